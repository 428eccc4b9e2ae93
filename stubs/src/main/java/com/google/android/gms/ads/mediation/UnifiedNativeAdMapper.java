/* Stand-in for Google Mobile Ads (AdMob, com.google.android.gms:play-services-ads), which the registry does not serve in a version with this API. Only the members the app code names; nothing here is ever called with a served ad. */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Map;

/** Holds the assets of a mediated native ad. */
public class UnifiedNativeAdMapper {
    private String headline;
    private List<NativeAd.Image> images;
    private String body;
    private NativeAd.Image icon;
    private String callToAction;
    private String advertiser;
    private Double starRating;
    private String store;
    private String price;
    private Bundle extras = new Bundle();
    private VideoController videoController;
    private boolean overrideImpressionRecording;
    private boolean overrideClickHandling;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public Double getStarRating() {
        return starRating;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public boolean getOverrideImpressionRecording() {
        return overrideImpressionRecording;
    }

    public void setOverrideImpressionRecording(boolean value) {
        this.overrideImpressionRecording = value;
    }

    public boolean getOverrideClickHandling() {
        return overrideClickHandling;
    }

    public void setOverrideClickHandling(boolean value) {
        this.overrideClickHandling = value;
    }

    /**
     * The flag is dropped here, while the SDK's mapper keeps it and reports it back through its
     * own getter.
     */
    public void setHasVideoContent(boolean hasVideoContent) {
    }

    /**
     * The view is ignored here, while the SDK's mapper keeps it as the ad's media view.
     */
    public void setMediaView(View mediaView) {
    }

    /**
     * The view is ignored here, while the SDK's mapper keeps it as the AdChoices content.
     */
    public void setAdChoicesContent(View view) {
    }

    public void recordImpression() {
    }

    public void handleClick(View view) {
    }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
    }

    public void untrackView(View view) {
    }

    /** Sets the video controller. */
    public final void zza(VideoController videoController) {
        this.videoController = videoController;
    }

    /** Sets the extras. */
    public final void zzb(Bundle extras) {
        this.extras = extras;
    }
}
