/*
 * Returns one of three values chosen by kind: a random Base64 token, a new DefaultComponent, or a
 * class looked up by name.
 */
package unnamed;

import android.util.Base64;

public final class SupplierSentinel implements ValueSupplier {
    public final int kind;

    public SupplierSentinel(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        byte[] bytes;
        int i = this.kind;
        Class cls = null;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Any kind other than 0, 1 or 2 throws.
                    throw new IllegalStateException();
                } else {
                    try {
                        cls = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                        return cls;
                    } catch (Exception e) {
                        // If the lookup fails, the error goes to ErrorHandler.handle and null is
                        // returned.
                        ErrorHandler.handle(e);
                        return cls;
                    }
                }
            } else {
                return new DefaultComponent();
            }
        } else {
            // Twelve bytes encode to exactly sixteen Base64 characters, so no padding appears.
            bytes = new byte[12];
            SessionIdGenerator.random.nextBytes(bytes);
            // 10 = URL_SAFE | NO_WRAP
            return Base64.encodeToString(bytes, 10);
        }
    }
}
