/*
 * Starts the launcher activity under Robolectric and checks that the splash starts a following
 * screen and finishes itself. The first test installs a package under the Google WebView name and
 * resolves the launcher through the package manager. It then derives the expected screen from
 * RemoteFlags. The second test leaves that package out and checks only that the splash moves on.
 * Both advance the main looper in 250 ms steps, at most 120 of them, until a started activity
 * appears.
 */
package com.torteren.junk.cleaner.appszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.torteren.junk.cleaner.appszone.presentation.activity.LanguageActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.OnBoardingScreenActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.RemoteFlags;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * On a first run the launcher activity, started through the app, leaves the splash for the
     * first screen its own flags pick: language, onboarding, premium, else main.
     */
    @Test
    public void firstRunOpensTheScreenTheSplashPicks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application from the manifest, so this confirms the manifest's
        // application class is the one in use.
        assertTrue(app instanceof MyBaseApp);
        // Registered with the shadow package manager so that any lookup of this package name finds
        // it installed.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.applicationInfo = new ApplicationInfo();
        webView.applicationInfo.packageName = webView.packageName;
        shadowOf(app.getPackageManager()).installPackage(webView);

        // Comes from the manifest's MAIN/LAUNCHER entry; it is null when no activity declares one.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(type, launcher).setup().get();

        Intent next = null;
        // Each step moves the looper clock by 250 ms and runs what falls due, so delayed posts in
        // the splash fire; 120 steps cover 30 s of looper time. The loop stops at the first
        // started activity.
        for (int step = 0; step < 120 && next == null; step++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);

        // The flags are read when the assertion runs. For example, with languageFirstRun false and
        // onboardingFirstRun true, OnBoardingScreenActivity is expected whatever premiumFirstRun
        // holds.
        Class<?> expected = RemoteFlags.languageFirstRun ? LanguageActivity.class
                : RemoteFlags.onboardingFirstRun ? OnBoardingScreenActivity.class
                : RemoteFlags.premiumFirstRun ? PremiumActivity.class
                : MainActivity.class;
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Without the Google WebView package (another package provides WebView), the splash still goes on. */
    @Test
    public void splashGoesOnWithoutTheGoogleWebViewPackage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent next = null;
        for (int step = 0; step < 120 && next == null; step++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the splash opened no screen", next);
        assertTrue(splash.isFinishing());
    }
}
