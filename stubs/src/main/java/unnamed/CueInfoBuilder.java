// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** The settings and text of one WebVTT cue. */
public class CueInfoBuilder {
    public CharSequence text;

    public WebvttCueBuilder toCueBuilder() {
        WebvttCueBuilder builder = new WebvttCueBuilder();
        builder.text = text;
        return builder;
    }
}
