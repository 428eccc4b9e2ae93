package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;

public abstract class ToastUtils {
    public static boolean primaryFlag;
    public static boolean secondaryFlag;
    public static final ObservableValue intState = new ObservableValue(Integer.valueOf(1));
    public static final ObservableValue booleanState = new ObservableValue(Boolean.FALSE);
    public static final ObservableValue longState = new ObservableValue(Long.valueOf(0L));
    public static final String PACKAGE_NAME = "com.torteren.junk.cleaner.appszone";
    public static final ObservableValue secondBooleanState = new ObservableValue(Boolean.FALSE);
    public static final ObservableValue thirdBooleanState = new ObservableValue(Boolean.FALSE);
    public static final TaggedHandler handler = new TaggedHandler(3);
    /**
     * How the app was launched: 1 normally, 3 when junk was cleaned within the junk delay (the
     * splash sets it; the result screen sets 3 after a clean).
     */
    public static final ObservableValue launchType = intState;
    public static final ObservableValue junkState = intState;
    /**
     * Whether the junk scan has loaded its results in this session (the splash resets it).
     */
    public static final ObservableValue junksLoaded = booleanState;
    public static final ObservableValue junkPending = secondBooleanState;
    public static final ObservableValue hiddenFlag = thirdBooleanState;
    /**
     * Screen events shared by the feature screens: a true value asks the observing screens to
     * close.
     */
    public static final androidx.lifecycle.MutableLiveData<Boolean> events = new androidx.lifecycle.MutableLiveData<>();

    /**
     * The view is made visible before the animation, so it shows while sliding in. The offset
     * delays the start in milliseconds.
     */
    /** Same as slideInView, under the result hub's name. */
    public static void animateIn(View view, long offset, Activity context) {
        slideInView(view, offset, context);
    }

    public static final void slideInView(final View $this$slideInView, long offset, Activity context) {
        $this$slideInView.setVisibility(View.VISIBLE);
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        slideIn.setStartOffset(offset);
        $this$slideInView.startAnimation(slideIn);
    }

    /**
     * Maps a percentage to a label: 0 very low, 1-19 low, 20-50 good, 51-90 very good, anything
     * else excellent.
     */
    public static final int ratingLabel(int phoneSkinHealthPercentage) {
        int label;
        if (phoneSkinHealthPercentage == 0) {
            label = R.string.very_low;
        } else if (1 <= phoneSkinHealthPercentage ? phoneSkinHealthPercentage < 20 : false) {
            label = R.string.low;
        }else if (20<=phoneSkinHealthPercentage?phoneSkinHealthPercentage<51:false){
            label=R.string.good;
        }else if (50<=phoneSkinHealthPercentage?phoneSkinHealthPercentage<91:false){
            label=R.string.very_good;
        }else{
            label=R.string.excellentss;
        }

        return label;
    }

    public static final boolean areNotificationsEnabled(Context context) {
        // Notification permission is a runtime permission only from API 33. Earlier versions
        // report enabled without checking. 0 means granted.
        if (Build.VERSION.SDK_INT >= 33) {
            return AppState.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
        } else {
            return true;
        }
    }

    public static final void openMainTab(Activity $this$openMainTab, boolean check, int tabPos) {
        // Nothing starts when check is false. The tab position travels as the "tabPos" extra.
        if (check) {
            Intent intent = (new Intent($this$openMainTab, MainActivity.class)).putExtra("tabPos", tabPos);
            $this$openMainTab.startActivity(intent);
        }
    }

    public static final void setStatusBarColor(Activity $this$setStatusBarColor, int color) {
        Window window = $this$setStatusBarColor.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor($this$setStatusBarColor.getColor(color));
    }

    // The colour-and-root forms the screens call: icons follow the colour (see SystemBarUtils).
    public static void setStatusBarColor(Activity activity, int color, View rootView) {
        SystemBarUtils.setStatusBarColor(activity, color, rootView);
    }

    public static void setStatusBar(Activity activity, int color, View rootView) {
        SystemBarUtils.setStatusBarColor(activity, color, rootView);
    }

    public static void applyStatusBarColor(Activity activity, int color, View rootView) {
        SystemBarUtils.setStatusBarColor(activity, color, rootView);
    }

    public static void setStatusBarColorWithFlags(Activity activity, int color, View rootView) {
        SystemBarUtils.setStatusBarColor(activity, color, rootView);
    }

    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        SystemBarUtils.setStatusBarColorRes(activity, colorRes);
    }

    /**
     * Any failure while creating or showing the toast is swallowed.
     */
    public static void showToast(Activity activity, String message) {
        try {
            android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public static final void startPulseAnimation(View $this$startPulseAnimation, Activity context) {
        Animation pulse = AnimationUtils.loadAnimation(context, R.anim.pop_in_out);
        // A repeat count of -1 keeps the pulse repeating until the animation is cleared.
        pulse.setRepeatCount(-1);
        $this$startPulseAnimation.startAnimation(pulse);
    }

    /**
     * The dark and light variants differ only in the status bar appearance value passed at the
     * end. Exceptions are swallowed, so a failure can leave the window partly configured.
     */
    public static final void applyDarkEdgeToEdge(Activity $this$applyDarkEdgeToEdge, int statusBarColor, View rootView) {
        try {
            Window window = $this$applyDarkEdgeToEdge.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
            window.setStatusBarColor(statusBarColor);
            // The root view gets the same color, so the area behind the status bar matches once
            // content draws under it.
            if (rootView != null) {
                rootView.setBackgroundColor(statusBarColor);
            }

            // From here on, content is laid out behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            View view = window.getDecorView();
            // androidx picks the controller implementation by API level.
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
            controller.setAppearanceLightStatusBars(true);
            controller.setAppearanceLightNavigationBars(true);
        } catch (Exception e) {
        }
    }

    public static final void applyLightEdgeToEdge(Activity $this$applyLightEdgeToEdge, int statusBarColor, View rootView) {
        try {
            Window window = $this$applyLightEdgeToEdge.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
            window.setStatusBarColor(statusBarColor);
            if (rootView != null) {
                rootView.setBackgroundColor(statusBarColor);
            }

            WindowCompat.setDecorFitsSystemWindows(window, false);
            View view = window.getDecorView();
            // androidx picks the controller implementation by API level.
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(true);
        } catch (Exception e) {
        }
    }

    // Shared flags the screens read and set
    public static boolean enabled = true;
    /** Read where notification settings change; nothing depends on its value. */
    public static boolean notificationsEnabledFlag;
    public static boolean isEnabled = true;
    public static boolean debugMode = false;
    /**
     * Set when the battery scan has finished in this session.
     */
    public static boolean completed = false;

    /**
     * Values screens observe: the battery screen's close flag, the media loader's state and the
     * purchase state of the premium screen.
     */
    public static final ObservableValue statusLiveData = new ObservableValue(Boolean.FALSE);
    public static final ObservableValue stateEvents = new ObservableValue(null);

    /** Set when a feature card was tapped, before its screen opens. */
    public static boolean featureClicked = false;
    public static final ObservableValue purchaseState = new ObservableValue(null);

    /**
     * A screen that is leaving: when it is the last of its task, the home screen opens so the app
     * does not close (AppUtils.finishTask). Every name the screens use for it leads here.
     */
    public static void message(Activity activity, boolean isTaskRoot, int code) {
        AppUtils.finishTask(activity, isTaskRoot, code);
    }

    public static void show(Activity activity, boolean isTaskRoot, int code) {
        AppUtils.finishTask(activity, isTaskRoot, code);
    }

    public static void showExitPrompt(Activity activity, boolean isTaskRoot, int code) {
        AppUtils.finishTask(activity, isTaskRoot, code);
    }

    public static void finishScreen(Activity activity, boolean isTaskRoot, int code) {
        AppUtils.finishTask(activity, isTaskRoot, code);
    }

    public static void handleBack(Activity activity, boolean isTaskRoot, int code) {
        AppUtils.finishTask(activity, isTaskRoot, code);
    }

    public static void show(Activity activity, String message) {
        showToast(activity, message);
    }

    /**
     * The status bar in the given colour resource.
     */
    public static void actionColors(Activity activity, int colorRes) {
        SystemBarUtils.setStatusBarColorRes(activity, colorRes);
    }

    public static void applyBarColor(Activity activity, int color, View rootView) {
        SystemBarUtils.setStatusBarColor(activity, color, rootView);
    }

    public static boolean isNotificationAllowed(Context context) {
        return areNotificationsEnabled(context);
    }

    /**
     * The premium icon (and other call-to-action views) pulse to draw the eye.
     */
    public static void setupPremiumIcon(View view, Activity activity) {
        startPulseAnimation(view, activity);
    }

    public static void startAnimation(View view, Activity activity) {
        startPulseAnimation(view, activity);
    }

    public static void applyPressAnimation(View view, Activity activity) {
        startPulseAnimation(view, activity);
    }

    /**
     * The paths of the files picked on the media screens.
     */
    public static java.util.ArrayList<String> getSelectedPaths() {
        return SelectionStore.INSTANCE.paths();
    }
}
