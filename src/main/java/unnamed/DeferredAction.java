/*
 * Abstract unit of work that subclasses carry out in execute.
 */
package unnamed;

public abstract class DeferredAction {
    public abstract void execute();
}
