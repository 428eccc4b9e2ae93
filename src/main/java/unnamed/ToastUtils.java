package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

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
     * The view is made visible before the animation, so it shows while sliding in. The offset
     * delays the start in milliseconds.
     */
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

    /**
     * Any failure while creating or showing the toast is swallowed.
     */
    public static void showToast(Activity activity, String message) {
        try {
            ToastMaker.make(activity, message).show();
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
            WindowInsetsHelper.setDecorFitsSystemWindows(window, false);
            View view = window.getDecorView();
            ExecutorBackend insetsListener = new ExecutorBackend(view);
            int sdkInt = Build.VERSION.SDK_INT;
            ArgChecks controller;
            // The controller implementation is picked by API level, and the last argument differs
            // between the tiers as shown.
            if (sdkInt >= 35) {
                controller = new InsetsControllerApi35(window, insetsListener, 1);
            } else if (sdkInt >= 30) {
                controller = new InsetsControllerCompatImpl(window, insetsListener, 1);
            } else if (sdkInt >= 26) {
                controller = new InsetsControllerApi26(window, insetsListener, 0);
            } else {
                controller = new InsetsControllerCompatImpl(window, insetsListener, 0);
            }
            controller.setStatusBarAppearance(true);
            controller.setNavigationBarAppearance(true);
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

            WindowInsetsHelper.setDecorFitsSystemWindows(window, false);
            View view = window.getDecorView();
            ExecutorBackend insetsListener = new ExecutorBackend(view);
            int sdkInt = Build.VERSION.SDK_INT;
            ArgChecks controller;
            if (sdkInt >= 35) {
                controller = new InsetsControllerApi35(window, insetsListener, 1);
            } else if (sdkInt >= 30) {
                controller = new InsetsControllerCompatImpl(window, insetsListener, 1);
            } else if (sdkInt >= 26) {
                controller = new InsetsControllerApi26(window, insetsListener, 0);
            } else {
                controller = new InsetsControllerCompatImpl(window, insetsListener, 0);
            }
            controller.setStatusBarAppearance(false);
            controller.setNavigationBarAppearance(true);
        } catch (Exception e) {
        }
    }
}
