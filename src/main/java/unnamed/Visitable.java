/*
 * Single-method callback type whose accept method takes another Visitable.
 */
package unnamed;

public interface Visitable {
    void accept(Visitable visitable);
}
