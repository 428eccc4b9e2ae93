/* Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle:vungle-ads, which the registry does not serve. It never serves an ad; only the members the app code names. */
package com.vungle.ads;

public class VungleError extends Exception {
    private final int code;
    private final String errorMessage;

    public VungleError(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
