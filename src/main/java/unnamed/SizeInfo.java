package unnamed;

/**
 * Two values returned together. The code reads them under the names of its use: text and days
 * (an app's last use), name and uri (an album).
 */
public final class SizeInfo {
    public final Object first;
    public final Object second;

    public final Object text;
    public final Object days;
    public final Object name;
    public final Object uri;

    /**
     * The alias fields copy first and second once. All are final, so they always agree.
     */
    public SizeInfo(Object first, Object second) {
        this.first = first;
        this.second = second;
        this.text = first;
        this.days = second;
        this.name = first;
        this.uri = second;
    }
}
