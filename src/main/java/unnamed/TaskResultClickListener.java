/*
 * Click handler for the task result screen, where one class serves many buttons and the action
 * code given at construction picks the branch. Most branches first log an analytics event named
 * from the activity's source plus a fixed suffix. They then move to another feature screen, either
 * through the activity's openNextScreen or by starting the target activity directly. Branches 7
 * and 8 only call initialize or refresh on the activity. Each logging block swallows its
 * exceptions before the screen change runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.device_info_screen.DeviceInformationActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.dublicate_files_screen.DuplicateActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.large_file_screen.LargeFileActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.Channel;

public final class TaskResultClickListener implements View.OnClickListener {
    /**
     * Fixed per listener: values 0 to 9 select a named case, and every other value falls to the
     * large-file branch.
     */
    public final int action;
    public final TaskResultActivity activity;

    public TaskResultClickListener(TaskResultActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        TaskResultActivity activity = this.activity;
        switch (i) {
            case 0:
                int initialState = TaskResultActivity.DEFAULT_ZERO;
                activity.getActivity();
                // stringPlus joins the source and the suffix and writes a null source as "null".
                // With source "home" the event is "home_td_Battery_click", which is trimmed before
                // it is logged.
                String eventName = Intrinsics.stringPlus(activity.source, "_td_Battery_click");
                try {
                    // The FirebaseAnalytics instance is shared through AnalyticsHolder and created
                    // once from the application context; every branch below repeats this same lazy
                    // setup.
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
                    // If no application context was available, the instance stays null and
                    // LateinitChecks is called in place of logging.
                    if (firebaseAnalytics == null) {
                        LateinitChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    // The empty catch below swallows logging errors, so a logging failure does not
                    // stop the navigation that follows.
                    firebaseAnalytics.logEvent(StringTrimmer.trim(eventName).toString(), new Bundle());
                } catch (Exception ignored) {
                }
                // Battery branch: an empty type string and the value 1 go to openNextScreen along
                // with the target activity.
                activity.openNextScreen("", 1, BatteryDrainingAppsActivity.class);
                return;
            case 1:
                int initialState2 = TaskResultActivity.DEFAULT_ZERO;
                activity.getActivity();
                // With source "home" this gives "home_td_Junk_clean_click".
                String eventName2 = Intrinsics.stringPlus(activity.source, "_td_Junk_clean_click");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context2 = MyBaseApp.appContext;
                        if (context2 != null) {
                            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context2);
                            AnalyticsHolder.firebaseAnalytics = instance2;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics2 == null) {
                        LateinitChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics2.logEvent(StringTrimmer.trim(eventName2).toString(), new Bundle());
                } catch (Exception ignored) {
                }
                // On the first junk clean this branch leaves the screen directly.
                // CleanJunksActivity gets the FirstJunkClean extra, then the media player is
                // released, the native ad is cleared and this activity finishes.
                if (AppState.firstJunkClean) {
                    activity.startActivity(new Intent(activity.getActivity(), CleanJunksActivity.class).putExtra("FirstJunkClean", true));
                    activity.getMediaPlayerController().releasePlayer();
                    activity.clearNativeAd();
                    activity.finish();
                    return;
                }
                // Later junk cleans go through openNextScreen with type "junk" and value 1.
                activity.openNextScreen("junk", 1, CleanJunksActivity.class);
                return;
            case 2:
                int initialState3 = TaskResultActivity.DEFAULT_ZERO;
                activity.getActivity();
                String eventName3 = Intrinsics.stringPlus(activity.source, "_td_device_Info_click");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context3 = MyBaseApp.appContext;
                        if (context3 != null) {
                            FirebaseAnalytics instance3 = FirebaseAnalytics.getInstance(context3);
                            AnalyticsHolder.firebaseAnalytics = instance3;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics3 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics3 == null) {
                        LateinitChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics3.logEvent(StringTrimmer.trim(eventName3).toString(), new Bundle());
                } catch (Exception ignored) {
                }
                // Device info passes 0 where the battery and junk branches pass 1.
                activity.openNextScreen("", 0, DeviceInformationActivity.class);
                return;
            case 3:
                int initialState4 = TaskResultActivity.DEFAULT_ZERO;
                activity.getActivity();
                // Cases 3 and 4 log this same event and both open the media loader with type
                // "photos" and value 3.
                String eventName4 = Intrinsics.stringPlus(activity.source, "_td_Photo_clean_click");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context4 = MyBaseApp.appContext;
                        if (context4 != null) {
                            FirebaseAnalytics instance4 = FirebaseAnalytics.getInstance(context4);
                            AnalyticsHolder.firebaseAnalytics = instance4;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics4 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics4 == null) {
                        LateinitChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics4.logEvent(StringTrimmer.trim(eventName4).toString(), new Bundle());
                } catch (Exception ignored) {
                }
                activity.openNextScreen("photos", 3, MediaLoaderActivity.class);
                return;
            case 4:
                int initialState5 = TaskResultActivity.DEFAULT_ZERO;
                activity.getActivity();
                String eventName5 = Intrinsics.stringPlus(activity.source, "_td_Photo_clean_click");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context5 = MyBaseApp.appContext;
                        if (context5 != null) {
                            FirebaseAnalytics instance5 = FirebaseAnalytics.getInstance(context5);
                            AnalyticsHolder.firebaseAnalytics = instance5;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics5 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics5 == null) {
                        LateinitChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics5.logEvent(StringTrimmer.trim(eventName5).toString(), new Bundle());
                } catch (Exception ignored) {
                }
                activity.openNextScreen("photos", 3, MediaLoaderActivity.class);
                return;
            case 5:
                int initialState6 = TaskResultActivity.DEFAULT_ZERO;
                activity.getActivity();
                String eventName6 = Intrinsics.stringPlus(activity.source, "_td_Video_clean_click");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context6 = MyBaseApp.appContext;
                        if (context6 != null) {
                            FirebaseAnalytics instance6 = FirebaseAnalytics.getInstance(context6);
                            AnalyticsHolder.firebaseAnalytics = instance6;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics6 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics6 == null) {
                        LateinitChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics6.logEvent(StringTrimmer.trim(eventName6).toString(), new Bundle());
                } catch (Exception ignored) {
                }
                // Videos use the same media loader and the same value 3 as photos, with type
                // "videos".
                activity.openNextScreen("videos", 3, MediaLoaderActivity.class);
                return;
            case 6:
                int initialState7 = TaskResultActivity.DEFAULT_ZERO;
                activity.getActivity();
                String eventName7 = Intrinsics.stringPlus(activity.source, "_td_WA_clean_click");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context7 = MyBaseApp.appContext;
                        if (context7 != null) {
                            FirebaseAnalytics instance7 = FirebaseAnalytics.getInstance(context7);
                            AnalyticsHolder.firebaseAnalytics = instance7;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics7 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics7 == null) {
                        LateinitChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics7.logEvent(StringTrimmer.trim(eventName7).toString(), new Bundle());
                } catch (Exception ignored) {
                }
                Channel channel = AppUtils.permissionRequests;
                // With storage access, isResultPending is cleared, the WhatsApp cleaner opens with
                // type "whatsapp", the ad is cleared and this screen finishes.
                if (AppUtils.hasStorageAccess(activity.getActivity())) {
                    activity.isResultPending = false;
                    activity.startActivity(new Intent(activity.getActivity(), WACleanActivity.class).putExtra("type", "whatsapp"));
                    activity.clearNativeAd();
                    activity.finish();
                    return;
                }
                // Without storage access, the permission dialog is shown with TaskResultCallback
                // code 0 as its callback, and nothing is opened yet.
                AppUtils.showPermissionDialog(activity.getActivity(), true, new TaskResultCallback(activity, 0));
                return;
            case 7:
                int initialState8 = TaskResultActivity.DEFAULT_ZERO;
                // Action 7 skips analytics and only calls initialize.
                activity.initialize();
                return;
            case 8:
                int initialState9 = TaskResultActivity.DEFAULT_ZERO;
                // Action 8 skips analytics and only calls refresh.
                activity.refresh();
                return;
            case 9:
                int initialState10 = TaskResultActivity.DEFAULT_ZERO;
                activity.getActivity();
                String eventName8 = Intrinsics.stringPlus(activity.source, "_td_duplicate_file_click");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context8 = MyBaseApp.appContext;
                        if (context8 != null) {
                            FirebaseAnalytics instance8 = FirebaseAnalytics.getInstance(context8);
                            AnalyticsHolder.firebaseAnalytics = instance8;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics8 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics8 == null) {
                        LateinitChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics8.logEvent(StringTrimmer.trim(eventName8).toString(), new Bundle());
                } catch (Exception ignored) {
                }
                // Duplicate files open on top of this screen, which is not finished here, unlike
                // the first-junk and WhatsApp branches.
                activity.startActivity(new Intent(activity.getActivity(), DuplicateActivity.class));
                return;
            // Every action code not matched above, including negative ones, lands here and opens
            // the large-file screen.
            default:
                int initialState11 = TaskResultActivity.DEFAULT_ZERO;
                activity.getActivity();
                String eventName9 = Intrinsics.stringPlus(activity.source, "_td_Large_Click");
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context9 = MyBaseApp.appContext;
                        if (context9 != null) {
                            FirebaseAnalytics instance9 = FirebaseAnalytics.getInstance(context9);
                            AnalyticsHolder.firebaseAnalytics = instance9;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics9 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics9 == null) {
                        LateinitChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics9.logEvent(StringTrimmer.trim(eventName9).toString(), new Bundle());
                } catch (Exception ignored) {
                }
                // Like the duplicate branch, this starts the activity directly and does not finish
                // the result screen.
                activity.startActivity(new Intent(activity.getActivity(), LargeFileActivity.class));
                return;
        }
    }
}
