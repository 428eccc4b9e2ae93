/*
 * Supplies a value of type T and tests candidate values.
 */
package unnamed;

public interface ValueSupplier<T> {

  boolean test(T value);

  T getValue();
}
