package unnamed;

/**
 * Wraps a value together with per-item state. Equality and hash code depend
 * only on the wrapped value.
 */
public final class KeyedValue {

    /**
     * Used by equals and hashCode, so it must be non-null before either is called; the constructor
     * does not check.
     */
    public final Object value;

    public boolean selected;

    public ViewModelHolder history;

    public boolean enabled;

    public KeyedValue(Object value) {
        this.value = value;
        // Every instance starts with its own holder, so items never share this state.
        this.history = new ViewModelHolder(2);
    }

    @Override
    public final boolean equals(Object o) {
        // Compares by exact class and wrapped value only, so selected, enabled and history never
        // affect equality.
        return this == o || o != null && getClass() == o.getClass() && this.value.equals(((KeyedValue) o).value);
    }

    @Override
    public final int hashCode() {
        // Must stay consistent with equals, which is why only the wrapped value is hashed.
        return this.value.hashCode();
    }
}
