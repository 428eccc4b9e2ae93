/*
 * Pairs a class with a TypeFactory in two final public fields.
 */
package unnamed;

public final class ClassFactoryPair {
    public final Class type;
    public final TypeFactory factory;

    public ClassFactoryPair(Class type, TypeFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
