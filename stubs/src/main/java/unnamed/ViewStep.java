// Stand-in for a library internal that the decompiled unnamed/DispatchLambda names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** A DAO step that runs its delegate. */
public abstract class ViewStep {
    public RoomDaoAction delegate;
}
