// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** A media session controller with one pending command. */
public abstract class SessionController {
    public Command pendingCommand;

    public interface Command {
        void execute();
    }
}
