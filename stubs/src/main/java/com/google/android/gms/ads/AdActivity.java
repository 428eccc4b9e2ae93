/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which the registry does not serve in a version with this API. No ad is ever served: loads answer through the failure callback. */
package com.google.android.gms.ads;

import android.app.Activity;

/** The SDK's full-screen ad activity; never started here since no ad is served. */
public class AdActivity extends Activity {
}
