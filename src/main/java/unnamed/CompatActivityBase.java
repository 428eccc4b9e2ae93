package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompat base of the app's activities; screens and their helpers reach the activity as a
 * context through activityContext.
 */
public abstract class CompatActivityBase extends AppCompatActivity {

    /**
     * Not final, so a subclass may return another activity; the final names always give this one.
     */
    public Activity getActivityContext() {
        return this;
    }

    public final Activity activityContext() {
        return this;
    }

    // The same activity under the other names screens and their helpers use

    public Activity getActivity() {
        return this;
    }

    public final Activity activity() {
        return this;
    }

    public final Activity currentActivity() {
        return this;
    }

    public final Activity appContext() {
        return this;
    }

    public Activity getHostActivity() {
        return this;
    }

    /**
     * Throws ClassCastException unless this activity is a BaseActivity.
     */
    public final BaseActivity hostActivity() {
        return (BaseActivity) this;
    }
}
