// Stand-in for the SamerObeid dialog library (com.SamerObeid.dialog), which the Maven registry
// does not serve. MainActivity calls its entry point before super.onCreate; the stand-in shows no
// dialog.
package com.SamerObeid.dialog;

import android.app.Activity;

public final class samer {
    private samer() {
    }

    public static void sD(Activity activity) {
    }
}
