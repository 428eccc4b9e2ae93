/*
 * Shows a floating, draggable TextView over other apps with a tracked time for a category. show2
 * checks the overlay permission, removes any earlier overlay, reads the category's limit from
 * ConfigStore and its time from TimeProvider, then builds and styles the view and schedules a
 * TimerTick a second later. The tick and the click and touch listeners receive this object and
 * share its fields, such as elapsedTicks, lastValue and layoutParams. The window position is
 * restored from default shared preferences only after the view is attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.HashMap;
import java.util.Objects;

public final class FloatingTimerWindow {

    public static FloatingTimerWindow instance;

    public final Handler handler;

    public long lastValue;
    public long secondsLimit;
    public long startValue;

    public TextView overlayView;

    public final WindowManager windowManager;

    public final WindowManager.LayoutParams layoutParams;

    public int elapsedTicks;

    public TimerTick updateTask;

    {
        // new Handler() binds to the looper of the constructing thread, so that thread needs one,
        // and it runs the ticks.
        handler = new Handler();

        Context appContext = MyBaseApp.appContext;

        Object windowService = appContext.getSystemService("window");
        this.windowManager = (WindowManager) windowService;

        WindowManager.LayoutParams params;

        // Both branches make a wrap-content window that differs only in its window type, chosen by
        // whether the device runs API 26 or later.
        if (Build.VERSION.SDK_INT >= 26) {
            params = new WindowManager.LayoutParams(-2, -2, 2038, 1032, -3);
        } else {
            params = new WindowManager.LayoutParams(-2, -2, 2002, 1032, -3);
        }

        this.layoutParams = params;

    }



    public final void show2(String cat) {
        WindowManager windowManager = this.windowManager;
        Context appContext = MyBaseApp.appContext;

        if (!Settings.canDrawOverlays(appContext)) {
            Context toastContext = MyBaseApp.appContext;

            Toast.makeText(toastContext, (CharSequence) "2131689500 Draw Overlays Permission Denied", Toast.LENGTH_SHORT).show();
        } else {
            // Each show starts a fresh session: ticks restart at zero and any overlay still
            // attached is removed first, so repeated calls don't stack views; failures while
            // removing are ignored.
            this.elapsedTicks = 0;

            try {
                if (this.overlayView != null) {
                    if (windowManager != null) {
                        windowManager.removeView((View) overlayView);
                    }
                }
            } catch (Exception e) {
            }

            // With no ConfigStore yet an empty one is created, so no category has a limit and
            // timeSeconds stays -1.
            if (ConfigStore.instance == null) {
                ConfigStore store = new ConfigStore();
                store.limits = new HashMap();
                ConfigStore.instance = store;
            }

            ConfigStore instance = ConfigStore.instance;
            String strLimit;
            int timeSeconds=-1;
            // Limits are stored as strings: "600" gives 600 seconds, and a non-numeric value makes
            // parseInt throw out of show2.
            if (!instance.limits.isEmpty() && instance.limits.containsKey(cat)) {
                strLimit = (String) instance.limits.get(cat);
                timeSeconds = Integer.parseInt(strLimit);
            }



            // A limit of zero stands for a whole day
            if(timeSeconds==0){
                timeSeconds=24*60*60;
            }

            this.secondsLimit=timeSeconds;

            TimeProvider timeProvider = TimeProvider.instance;
            // startValue and lastValue both start from the provider's current time for the
            // category.
            this.startValue = timeProvider.getTime(cat);

            this.lastValue = timeProvider.getTime(cat);

            this.overlayView = new TextView(Objects.requireNonNull(MyBaseApp.appContext));
            TextView view = this.overlayView;
            view.setClickable(true);
            view = this.overlayView;
            String text = AppEvents.formatTime(this.startValue);
            view.setText((CharSequence) text);
            this.updateTask = new TimerTick(25, this, cat);
            // The first tick runs 1000 ms after show2.
            this.handler.postDelayed((Runnable) this.updateTask, 1000L);

            // Set padding
            view = this.overlayView;
            view.setPadding(10, 5, 10, 5);

            // Set text color
            view = this.overlayView;
            view.setTextColor(Color.parseColor("#ffffff"));

            Context resourcesContext = MyBaseApp.appContext;

            // Set drawable background
            view = this.overlayView;
            view.setBackground(resourcesContext.getResources().getDrawable(R.drawable.main_full_solid_radius));

            // Set click listener
            view = this.overlayView;
            view.setOnClickListener(new DebouncedClickListener(this));

            // Set touch listener
            view = this.overlayView;
            view.setOnTouchListener(new DragTouchListener(this));

            // Add the view
            windowManager.addView(this.overlayView, this.layoutParams);

            // Get saved positions
            view = this.overlayView;
            Context context = view.getContext();
            // Saved offsets are floats under motionX and motionY; without them x defaults to width
            // / 2.8 and y to minus height / 2.3, truncated to int. Example: 1080 by 2340 pixels
            // gives x 385 and y -1017.
            this.layoutParams.x = (int) PreferenceManager.getDefaultSharedPreferences(context)
                    .getFloat("motionX", (float) (context.getResources().getDisplayMetrics().widthPixels / 2.8));

            view = this.overlayView;
            Context context1 = view.getContext();
            this.layoutParams.y = (int) PreferenceManager.getDefaultSharedPreferences(context1)
                    .getFloat("motionY", (float) -(context1.getResources().getDisplayMetrics().heightPixels / 2.3));

            // updateViewLayout needs the view already added, so it follows addView; the overlay
            // appears at the old params and then moves to the saved position.
            windowManager.updateViewLayout(this.overlayView, this.layoutParams);
        }
    }


}
