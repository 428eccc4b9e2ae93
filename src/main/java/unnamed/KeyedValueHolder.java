/*
 * Pairs a fixed key with the options read from an OptionsSource at construction. The options field
 * stays reassignable afterwards.
 */
package unnamed;

public final class KeyedValueHolder implements KeyedValue {
    public final Object key;
    public Response options;

    public KeyedValueHolder(Object key, OptionsSource optionsSource) {
        this.key = key;
        this.options = optionsSource.options;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Response getOptions() {
        return this.options;
    }
}
