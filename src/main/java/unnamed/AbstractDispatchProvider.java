/*
 * Abstract DispatchProvider subclass that adds no members of its own.
 */
package unnamed;

public abstract class AbstractDispatchProvider extends DispatchProvider {}
