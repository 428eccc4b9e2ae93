/*
 * Host-bound HostedAdapter that shares one static factory built with argument 22.
 */
package unnamed;

public final class FactoryHolder extends HostedAdapter {
    public static final FactoryFn factory = new FactoryFn(22);

    public FactoryHolder(AdapterHost adapterHost) {
        super(adapterHost);
    }
}
