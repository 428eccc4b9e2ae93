// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** A special effect of a fragment operation. */
public abstract class EffectInfo {
    public Operation operation;

    public interface Operation {
        void c(Object container);
    }
}
