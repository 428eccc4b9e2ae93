/* Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform), which the registry does not serve. Nothing requires consent here: the info update succeeds at once, no consent form is required or shown, and ads may be requested. */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
