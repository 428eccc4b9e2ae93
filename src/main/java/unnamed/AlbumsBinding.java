/*
 * Holds eight untyped fields that each constructor fills with a different group of objects: the
 * parts of an ad session (partner, web view, script, verification resources, content URL, custom
 * reference data, context type), three sets of layout views, or the inputs for running one
 * WorkManager work item. Callers read the fields back by casting to the type the constructor they
 * used stored. create is the checked entry point for the ad session form and always picks the
 * NATIVE context type. The constructor taking a ViewPager2 also fills the eight app-locker view
 * fields.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class AlbumsBinding {
    /**
     * Typed as Object because each constructor stores a different kind of value here. Cast it
     * according to the constructor that built the instance.
     */
    public final Object partner;
    public final Object webView;
    public final Object scriptResources;
    public final Object scriptResourcesById;
    public final Object scriptContent;
    public final Object customReferenceData;
    public final Object contentUrl;
    public Object contextType;
    // The app locker home's views, under the names LockHomeFragment reads them by.
    public Object allAppsLayout;
    public Object allAppsTv;
    public Object backArrow;
    public Object lockedAppsLayout;
    public Object lockedAppsTv;
    public Object viewPager;
    public Object nativeAd;
    public Object resetPassword;

    /**
     * Copies the verification resources into a list and also indexes each one under a fresh random
     * UUID string. A null list leaves both the list and the map empty rather than null.
     */
    public AlbumsBinding(MediaUtils partner, WebView webView, String scriptContent, List verificationScriptResources, String contentUrl, String customReferenceData, AdSessionContextType contextType) {
        this.scriptResources = new ArrayList();
        this.scriptResourcesById = new HashMap();
        this.partner = partner;
        this.webView = webView;
        this.scriptContent = scriptContent;
        this.contextType = contextType;
        if (verificationScriptResources != null) {
            ((ArrayList)this.scriptResources).addAll(verificationScriptResources);
            for (VerificationScriptResource verificationScriptResource : (List<VerificationScriptResource>) verificationScriptResources) {
                // A new UUID for each element gives every occurrence its own key, so a resource
                // listed twice appears twice in the map, just as in the list.
                String id = UUID.randomUUID().toString();
                ((HashMap)this.scriptResourcesById).put(id, verificationScriptResource);
            }
        }

        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    /**
     * Logs and returns null when the custom reference data is longer than 256 characters: 256
     * passes, 257 fails, and null data passes. The web view is always null in this form.
     */
    public static AlbumsBinding create(MediaUtils partner, String scriptContent, List verificationScriptResources, String contentUrl, String customReferenceData) {
        NullChecks.checkNotNull(scriptContent, "OM SDK JS script content is null");
        NullChecks.checkNotNull(verificationScriptResources, "VerificationScriptResources is null");
        if (customReferenceData != null && customReferenceData.length() > 256) {
            ErrorLog.log("CustomReferenceData is greater than 256 characters");
            return null;
        }
        return new AlbumsBinding(partner, null, scriptContent, verificationScriptResources, contentUrl, customReferenceData, AdSessionContextType.NATIVE);
    }

    /**
     * Stores the views in argument order, from partner for the second argument to contextType for
     * the ninth.
     */
    public AlbumsBinding(ConstraintLayout rootView, ImageView previousAd, MaterialButton countdown, ConstraintLayout btnSkip, ConstraintLayout ivSkip, ConstraintLayout ll1, ProgressBar llAdmobAds, RecyclerView nativeAdViewHeight, RecyclerView cvNativeAd) {
        this.partner = previousAd;
        this.webView = countdown;
        this.scriptResources = btnSkip;
        this.scriptResourcesById = ivSkip;
        this.scriptContent = ll1;
        this.customReferenceData = llAdmobAds;
        this.contentUrl = nativeAdViewHeight;
        this.contextType = cvNativeAd;
    }

    /**
     * Each view lands in two fields, a generic one and its locker name, so both sets of names
     * refer to the same objects. Here webView holds the TextView and partner the ImageView.
     */
    public AlbumsBinding(ConstraintLayout rootView, ConstraintLayout view11, TextView ad, ImageView ivApi, ConstraintLayout btnClose, TextView tvTime, ViewPager2 svBannerAd, LinearLayout llSkip, ImageView appIcon) {
        this.scriptResources = view11;
        this.webView = ad;
        this.partner = ivApi;
        this.scriptResourcesById = btnClose;
        this.scriptContent = tvTime;
        this.customReferenceData = svBannerAd;
        this.contentUrl = llSkip;
        this.contextType = appIcon;
        this.allAppsLayout = view11;
        this.allAppsTv = ad;
        this.backArrow = ivApi;
        this.lockedAppsLayout = btnClose;
        this.lockedAppsTv = tvTime;
        this.viewPager = svBannerAd;
        this.nativeAd = llSkip;
        this.resetPassword = appIcon;
    }

    /**
     * The mapping differs from the other view constructors: webView holds the MaterialButton and
     * customReferenceData holds the second ImageView.
     */
    public AlbumsBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivAgain, ConstraintLayout btnAdmob, ConstraintLayout llMain, ConstraintLayout imgEmpty, LinearLayout homeAdViewHeight, RecyclerView home, MaterialButton btnReward) {
        this.partner = ivBack;
        this.customReferenceData = ivAgain;
        this.scriptResources = btnAdmob;
        this.scriptResourcesById = llMain;
        this.scriptContent = imgEmpty;
        this.contextType = homeAdViewHeight;
        this.contentUrl = home;
        this.webView = btnReward;
    }

    public AlbumsBinding(Context context, androidx.work.Configuration config, TaskExecutor taskExecutor, ForegroundProcessor listenerRegistry, WorkDatabase workDatabase, WorkSpec resultParams, ArrayList tags) {
        this.partner = config;
        this.webView = taskExecutor;
        this.scriptResources = listenerRegistry;
        this.scriptResourcesById = workDatabase;
        this.scriptContent = resultParams;
        this.customReferenceData = tags;
        // Keeps the application context rather than the one passed in, so the instance does not
        // hold on to an Activity. context must be non-null.
        Context applicationContext = context.getApplicationContext();
        this.contentUrl = applicationContext;
        this.contextType = new MultiStateHolder(22);
    }
}
