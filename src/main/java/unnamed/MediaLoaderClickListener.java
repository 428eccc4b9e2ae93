/*
 * Handles the media loader screen's buttons, with the mode picking which one. Mode 0 toggles
 * select-all based on the label currently shown. Mode 1 either opens the compress screen for a
 * result, or totals the selected items' sizes and shows a delete confirmation. Mode 2 logs a "no
 * files" event and then shows an interstitial ad. Mode 3 runs the activity's back handling, and
 * any other mode closes the screen. Analytics events go through a shared FirebaseAnalytics
 * instance that is created on first use, and every logging failure is swallowed so the button's
 * action still runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.LargeVideosActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.PhotoCompressActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.ArrayList;

public final class MediaLoaderClickListener
    implements View.OnClickListener
{

    public final int mode;
    public final MediaLoaderActivity loaderActivity;

    public MediaLoaderClickListener(MediaLoaderActivity medialoaderactivity, int i)
    {
        mode = i;
        loaderActivity = medialoaderactivity;
    }

    @Override
    public final void onClick(View view)
    {
        int i = 0;
        switch (mode)
        {
        case 0:
        {
            ScreenBinding binding = loaderActivity.binding;
            if (binding == null)
            {
                // Throws the Kotlin lateinit error if binding was never set; the throw null after
                // it only ends the branch.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The label text decides the action: if it already shows the unselect-all string, this
            // click deselects everything; otherwise it selects everything.
            if (((TextView)binding.getSelectAllView()).getText().equals(loaderActivity.getString(R.string.unselect_all)))
            {
                loaderActivity.getActivity();
                try
                {
                    // Creates the shared analytics instance on first use. If appContext is null it
                    // stays null, and the throw below is caught, so the event is simply not
                    // logged.
                    if (AnalyticsHolder.firebaseAnalytics == null)
                    {
                        Context context = MyBaseApp.appContext;
                        if (context != null)
                        {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }
                    FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                    if (analytics == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    analytics.logEvent(StringUtils2.trim("Photo_clean_unselect_all_btn").toString(), new Bundle());
                }
                catch (Exception exception) { }
                loaderActivity.updateSelectAll(false);
            } else
            {
                loaderActivity.getActivity();
                try
                {
                    if (AnalyticsHolder.firebaseAnalytics == null)
                    {
                        Context context = MyBaseApp.appContext;
                        if (context != null)
                        {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }
                    FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                    if (analytics == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    analytics.logEvent(StringUtils2.trim("Photo_clean_Select_all_btn").toString(), new Bundle());
                }
                catch (Exception exception) { }
                loaderActivity.updateSelectAll(true);
            }
            return;
        }

        case 1:
            // In the compress flow, PhotoCompressActivity is started through the activity's result
            // launcher and no deletion happens here.
            if (loaderActivity.isCompressFlow)
            {
                loaderActivity.getResultLauncher().launch(new Intent(loaderActivity.getActivity(), PhotoCompressActivity.class), null);
            } else
            {
                ArrayList selected = MediaLoaderActivity.selectedItems;
                int size = selected.size();
                long l1 = 0L;
                // Adds up the size field of every selected item as a long; items of 1000 and 2500
                // give 3500, which is then formatted by formatFileSize.
                while (i < size)
                {
                    Object item = selected.get(i);
                    i++;
                    l1 += ((MediaItem)item).size;
                }
                Activity host = loaderActivity.getActivity();
                StringBuilder stringbuilder = (new StringBuilder("(")).append(ContinuationKeys.formatFileSize(l1));
                String type = loaderActivity.type;
                if (type == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
                // Any type other than "photos" gets the video wording, so the message reads like
                // "(<size> photos) " followed by the delete text for that type.
                stringbuilder = stringbuilder.append(type.equals("photos") ? " photos)" : " videos)").append(" ");
                type = loaderActivity.type;
                if (type == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
                String message = stringbuilder.append(type.equals("photos") ? loaderActivity.getString(R.string.photos_delete_msg)
                        : loaderActivity.getString(R.string.videos_delete_msg)).toString();
                type = loaderActivity.type;
                if (type == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
                // The dialog title, message and delete text all follow the same photos-or-videos
                // choice, with delete and cancel as the two button labels.
                String title = loaderActivity.getString(type.equals("photos") ? R.string.delete_photos : R.string.delete_videos);
                String s = loaderActivity.getString(R.string.delete);
                String s1 = loaderActivity.getString(R.string.cancel);
                ContinuationKeys.showConfirmDialog(host, message, title, s, s1, R.drawable.img_delete_dialog, new MediaLoaderAction(loaderActivity, 1), new DialogCallback(17));
            }
            return;

        case 2:
        {
            loaderActivity.getActivity();
            String s2 = loaderActivity.type;
            if (s2 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("type");
                throw null;
            }
            // For example, type "photos" gives the event name "photos_No_Files_Got_It_Btn".
            String eventName = s2.concat("_No_Files_Got_It_Btn");
            try
            {
                if (AnalyticsHolder.firebaseAnalytics == null)
                {
                    Context context = MyBaseApp.appContext;
                    if (context != null)
                    {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        AnalyticsHolder.firebaseAnalytics = instance;
                    }
                }
                FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                if (analytics == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                analytics.logEvent(StringUtils2.trim(eventName).toString(), new Bundle());
            }
            catch (Exception exception) { }
            // The ad is shown whether or not the event was logged.
            loaderActivity.showInterstitialAd();
            return;
        }

        case 3:
        {
            loaderActivity.btnBackButtonHandling();
            return;
        }

        // Any mode other than 0 to 3 lands here; videos open LargeVideosActivity before this
        // screen finishes, while photos just finish.
        default:
        {
            String s3 = loaderActivity.type;
            if (s3 == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("type");
                throw null;
            }
            if (s3.equals("photos"))
            {
                Log.d("ttt", "photos click");
                loaderActivity.finish();
            } else
            {
                Log.d("ttt", "videos click");
                // MainActivity.exitDialogVisible is passed on as the boolean extra "notification".
                loaderActivity.startActivity((new Intent(loaderActivity, LargeVideosActivity.class)).putExtra("notification", MainActivity.exitDialogVisible));
                loaderActivity.finish();
            }
            return;
        }
        }
    }
}
