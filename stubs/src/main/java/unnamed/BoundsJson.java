// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import org.json.JSONObject;

/** Describes a rectangle on screen as JSON. */
public final class BoundsJson {
    private BoundsJson() {
    }

    public static JSONObject create(int x, int y, int width, int height) {
        return null;
    }
}
