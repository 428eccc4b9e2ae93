package unnamed;

import java.net.URL;

/** A verification script an ad measurement session loads: its vendor, address and parameters. */
public final class VerificationScriptResource {
    public final String vendorKey;
    public final URL resourceUrl;
    public final String verificationParameters;

    /**
     * The values are kept exactly as given. None of them is checked for null.
     */
    public VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }
}
