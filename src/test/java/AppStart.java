import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way the phone does: the manifest's launcher activity, through the
 * Application class, with the main looper running on. Each screen the app opens is followed; for
 * each one the activity's name and its visible texts are printed and a screenshot is written to
 * target/screens/ (or the directory in the system property screens.dir).
 *
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** How long the looper runs on each screen, at most, waiting for it to open the next one. */
    private static final Duration SCREEN_TIME = Duration.ofSeconds(30);
    /**
     * 30 s in steps of 250 ms gives at most 120 checks per screen.
     */
    private static final Duration STEP = Duration.ofMillis(250);
    /**
     * Bounds the walk, so screens that keep opening each other cannot run forever.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        // Must come before the first screen, because the splash looks this package up when it
        // starts.
        installWebView(app);
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName());
        // Stops after MAX_SCREENS, or once a screen opens nothing within SCREEN_TIME.
        for (int screen = 1; screen <= MAX_SCREENS && intent != null; screen++) {
            String name = intent.getComponent().getClassName();
            try {
                Class<? extends Activity> type = activityClass(intent);
                // setup() runs create, start, resume and visible, so the views are laid out before
                // their texts are read.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                Activity activity = controller.get();
                // The looper runs before the report, so texts and screenshot show the screen after
                // its delayed work.
                Intent next = runUntilNextScreen(app);
                report(screen, activity, dir);
                intent = next;
            } catch (Throwable failure) {
                System.out.println("Screen " + screen + ": " + name + " failed:");
                failure.printStackTrace(System.out);
                // Rethrown after the screen's name is printed, so the test still fails.
                throw failure;
            }
        }
        if (intent == null) {
            System.out.println("No further screen was opened.");
        }
    }

    /**
     * A phone has the WebView package; the splash checks for it before it goes on.
     */
    static void installWebView(Application app) {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.applicationInfo = new ApplicationInfo();
        webView.applicationInfo.packageName = webView.packageName;
        webView.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(webView);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Runs the main looper on in small steps until an activity is started, or SCREEN_TIME has
     * passed; returns the started activity's intent, or null.
     */
    static Intent runUntilNextScreen(Application app) {
        for (Duration passed = Duration.ZERO; passed.compareTo(SCREEN_TIME) < 0; passed = passed.plus(STEP)) {
            // Idling for a duration moves the clock forward, so delayed posts such as timers run.
            ShadowLooper.idleMainLooper(STEP.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent with no component cannot be built as an activity here, so it is taken off
            // the queue and skipped.
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    static void report(int screen, Activity activity, File dir) throws Exception {
        String name = activity.getClass().getName();
        System.out.println("Screen " + screen + ": " + name);
        View root = activity.getWindow().getDecorView();
        for (String text : visibleTexts(root)) {
            System.out.println("    " + text);
        }
        // For example, screen 3 of class Home is written as 03_Home.png.
        File png = new File(dir, String.format("%02d_%s.png", screen, activity.getClass().getSimpleName()));
        if (screenshot(root, png)) {
            System.out.println("    screenshot: " + png.getPath());
        }
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so none of its texts are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Trimmed and joined onto one line, so each text prints as a single indented line.
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static boolean screenshot(View root, File png) throws Exception {
        int width = root.getWidth();
        int height = root.getHeight();
        // A root that was never laid out has no size and createBitmap would throw on it, so no
        // file is written.
        if (width <= 0 || height <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled with white first; any area the views leave undrawn would otherwise be transparent
        // in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return true;
    }
}
