/*
 * Adds nothing to BaseLayer, so every behaviour is inherited unchanged.
 */
package unnamed;

public final class DefaultShapeLayer extends BaseLayer {
}
