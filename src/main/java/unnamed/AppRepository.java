/*
 * Binds Google Mobile Ads native ads into a LinearLayout and keeps at most one loaded ad per
 * instance between a load and a show. requestAd checks the ad gates and, while no ad is cached and
 * the loading flag is still true, clears the flag and calls loadAd. loadAd maps a placement key to
 * an ad unit string and starts an AdLoader whose listeners receive this instance. showAd takes the
 * cached nativeAd, fills a large, small or split layout through the static Populate methods,
 * reports it through onAdShown and clears the cache. addShimmerAdLayout can fill the same
 * container first, and each Populate call replaces its contents.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.core.ads.shimmer_effect.shimmer_effect.ShimmerFrameLayout;

public final class AppRepository implements NativeAdController, NativeAdHelper {
    /**
     * Its isConnected() is one of the gates in requestAd; no load starts while it returns false.
     */
    public final ConnectivityRepository settings;
    /**
     * Its isSubscribed() suppresses ads twice: in requestAd before loading and in showAd before
     * rendering a cached ad.
     */
    public final AppPreferences adPolicy;
    /**
     * Its isEnabled() is the last gate checked in requestAd.
     */
    public final AppConfig networkChecker;
    /**
     * Notified through onAdSkipped when requestAd declines to load. It may be null, and each use
     * in this class checks for that. Replace it through setAdCallback so the previous one is
     * released.
     */
    public AdCallback adCallback;
    /**
     * Starts true, and requestAd sets it false just before a load. Within this class only the
     * constructor sets it to true, so later requestAd calls on the same instance start no further
     * load unless it is set true again.
     */
    public boolean loading;

    public AppRepository(ConnectivityRepository settings, AppPreferences adPolicy, AppConfig networkChecker) {
        this.settings = settings;
        this.adPolicy = adPolicy;
        this.networkChecker = networkChecker;
        this.loading = true;
    }

    /**
     * The ad waiting to be shown. It is stored through setNativeAd and set back to null by showAd
     * after a successful render, so showAd draws each stored ad at most once.
     */
    public NativeAd nativeAd;

    /**
     * Renders adObject into the large layout and makes it the only child of adContainer.
     * isCTABtnTop chooses between the top-CTA layout and the standard one. Anything that is not a
     * NativeAd is ignored and leaves the container untouched.
     */
    public static void PopulateLargeNativeAd(int gradientNumber, boolean isCTABtnTop, Activity activity, LinearLayout adContainer, Object adObject) {
        if (adObject instanceof NativeAd) {
            View layout;
            if (isCTABtnTop) {
                layout = LayoutInflater.from(activity).inflate(R.layout.large_native_top_cta, null);
            } else {
                layout = LayoutInflater.from(activity).inflate(R.layout.native_layout_ads, null);
            }
            try {
                ViewParent parent = layout.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeAllViews();
                }
            } catch (Exception unused) {
            }
            NativeAd nativeAd = (NativeAd) adObject;
            // Both large layouts need ad_view as a NativeAdView and cardView as a RelativeLayout,
            // or the calls below fail.
            View findViewById = layout.findViewById(R.id.ad_view);
            NativeAdView nativeAdView = (NativeAdView) findViewById;
            View findViewById2 = layout.findViewById(R.id.cardView);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById2;
            // The media view is registered before the content check, so an ad without media
            // content hides it instead of leaving an empty area.
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            MediaView mediaView = nativeAdView.getMediaView();
            if (mediaView != null) {
                if (nativeAd.getMediaContent() == null) {
                    mediaView.setVisibility(View.GONE);
                } else {
                    mediaView.setVisibility(View.VISIBLE);
                    mediaView.setOnHierarchyChangeListener(new HierarchyChangeListener());
                }
            }
            // Both gradient stops use the same color, giving the card a solid fill with 30-pixel
            // corners. This parse sits outside any try, so a malformed AdConfig.adBackgroundColor
            // throws IllegalArgumentException out of this method.
            int colorMain = Color.parseColor(AdConfig.adBackgroundColor);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setColors(new int[]{colorMain, colorMain});
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(30.0f);
            relativeLayout.setBackground(gradientDrawable);
            Button callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action);
            // These asset views must be registered on nativeAdView before setNativeAd runs at the
            // end, because that call ties the ad to them.
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setCallToActionView(callToActionView);
            // A bad color string or a missing CTA button ends up in the catch. The button keeps
            // its layout background, and the text and icon binding below still runs.
            try {
                int colorMish1, colorMish2;
                // Example: gradientNumber 0 paints ctaStartColor to ctaEndColor from left to
                // right. A value of 1, or any other non-zero value, puts ctaAlternateColor in both
                // stops, which gives a flat fill.
                if (gradientNumber == 0) {
                    colorMish1 = Color.parseColor(AdConfig.ctaStartColor);
                    colorMish2 = Color.parseColor(AdConfig.ctaEndColor);
                } else {
                    colorMish1 = Color.parseColor(AdConfig.ctaAlternateColor);
                    colorMish2 = colorMish1;
                }
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                gradientDrawable2.setColors(new int[]{colorMish1, colorMish2});
                gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
                // GradientDrawable corner radii are in pixels, so the same value looks rounder on
                // low-density screens.
                if (AdConfig.squareCtaButton) {
                    gradientDrawable2.setCornerRadius(7.0f);
                } else {
                    gradientDrawable2.setCornerRadius(70.0f);
                }
                callToActionView.setBackground(gradientDrawable2);
            } catch (Exception unused2) {
            }
            // Each text asset follows the same rule. A null asset hides its view; otherwise the
            // view is shown and filled. A view not found in the layout is skipped rather than
            // causing a failure.
            if (nativeAd.getHeadline() == null) {
                View headlineView = nativeAdView.getHeadlineView();
                if (headlineView != null) {
                    headlineView.setVisibility(View.GONE);
                }
            } else {
                View headlineView2 = nativeAdView.getHeadlineView();
                if (headlineView2 != null) {
                    headlineView2.setVisibility(View.VISIBLE);
                    ((TextView) headlineView2).setText(nativeAd.getHeadline());
                }
            }
            if (nativeAd.getCallToAction() == null) {
                View callToActionView2 = nativeAdView.getCallToActionView();
                if (callToActionView2 != null) {
                    callToActionView2.setVisibility(View.GONE);
                }
            } else {
                View callToActionView3 = nativeAdView.getCallToActionView();
                if (callToActionView3 != null) {
                    callToActionView3.setVisibility(View.VISIBLE);
                    ((Button) callToActionView3).setText(nativeAd.getCallToAction());
                }
            }
            if (nativeAd.getBody() == null) {
                View bodyView = nativeAdView.getBodyView();
                if (bodyView != null) {
                    bodyView.setVisibility(View.GONE);
                }
            } else {
                View bodyView2 = nativeAdView.getBodyView();
                if (bodyView2 != null) {
                    bodyView2.setVisibility(View.VISIBLE);
                    ((TextView) bodyView2).setText(nativeAd.getBody());
                }
            }
            // The drawable is set before the view is made visible, and the icon view stays hidden
            // when the ad has no icon.
            View iconView = nativeAdView.getIconView();
            if (iconView != null) {
                if (nativeAd.getIcon() == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    ImageView imageView = (ImageView) iconView;
                    NativeAd.Image icon = nativeAd.getIcon();
                    imageView.setImageDrawable(icon.getDrawable());
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            // Called only after every asset view is registered and filled.
            nativeAdView.setNativeAd(nativeAd);
            // Clearing the container removes a shimmer placeholder or a previous ad, so the
            // container ends up holding only this layout.
            adContainer.setVisibility(View.VISIBLE);
            try {
                adContainer.removeAllViews();
            } catch (Exception ignored) {
            }
            adContainer.addView(layout);
        }
    }

    /**
     * Fills adContainer with a placeholder while an ad loads. It picks one of the same four
     * layouts the large and small Populate methods use, paints it with shimmer colors and wraps it
     * in the root of shimmer_layout. Example: isLargeAd false and isCTABtnTop true selects
     * small_native_with_cta_top.
     */
    public static void addShimmerAdLayout(LinearLayout adContainer, boolean isMediaVisible, boolean isCTABtnTop, boolean isLargeAd, Activity activity) {
        View adLayout;
        if (isLargeAd) {
            if (isCTABtnTop) {
                adLayout = LayoutInflater.from(activity).inflate(R.layout.large_native_top_cta, null);
            } else {
                adLayout = LayoutInflater.from(activity).inflate(R.layout.native_layout_ads, null);
            }
        } else if (isCTABtnTop) {
            adLayout = LayoutInflater.from(activity).inflate(R.layout.small_native_with_cta_top, null);
        } else {
            adLayout = LayoutInflater.from(activity).inflate(R.layout.small_native_layout, null);
        }
        applyShimmerColors(isMediaVisible, activity, adLayout, isLargeAd);
        View shimmerLayoutView = LayoutInflater.from(activity).inflate(R.layout.shimmer_layout, null);
        // The root of shimmer_layout must be a ShimmerFrameLayout. Otherwise this cast throws
        // ClassCastException to the caller, because it is outside any try.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) shimmerLayoutView;
        try {
            ViewParent shimmerParent = shimmerFrameLayout.getParent();
            if (shimmerParent != null) {
                ((ViewGroup) shimmerParent).removeAllViews();
            }
        } catch (Exception ignored) {
        }
        adContainer.setVisibility(View.VISIBLE);
        try {
            adContainer.removeAllViews();
        } catch (Exception ignored2) {
        }
        // The ad layout goes inside the shimmer frame, and the frame replaces whatever the
        // container held.
        shimmerFrameLayout.addView(adLayout);
        adContainer.addView(shimmerFrameLayout);
    }

    /**
     * Uses the same binding steps as PopulateLargeNativeAd, applied to the small layouts, with no
     * media view. Here the card color parse is inside the try, so a bad color leaves both the card
     * and the CTA unstyled while text and icon are still bound.
     */
    public static void PopulateSmallNativeAd(int gradientNumber, boolean isCTABtnTop, Activity activity, LinearLayout adContainer, Object adObject) {
        if (adObject instanceof NativeAd) {
            View layout;
            if (isCTABtnTop) {
                layout = LayoutInflater.from(activity).inflate(R.layout.small_native_with_cta_top, null);
            } else {
                layout = LayoutInflater.from(activity).inflate(R.layout.small_native_layout, null);
            }
            try {
                ViewParent parent = layout.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeAllViews();
                }
            } catch (Exception unused) {
            }
            NativeAd nativeAd = (NativeAd) adObject;
            View findViewById = layout.findViewById(R.id.ad_view);
            NativeAdView nativeAdView = (NativeAdView) findViewById;
            // cardView must be a RelativeLayout; any other type throws ClassCastException out of
            // this method.
            View findViewById2 = layout.findViewById(R.id.cardView);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById2;
            Button callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action);
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(callToActionView);
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            try {
                int colorMain = Color.parseColor(AdConfig.adBackgroundColor);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                gradientDrawable.setColors(new int[]{colorMain, colorMain});
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(30.0f);
                relativeLayout.setBackground(gradientDrawable);
                int colorMish1, colorMish2;
                // Example: 0 gives the ctaStartColor-to-ctaEndColor gradient, and any other value
                // gives a solid ctaAlternateColor.
                if (gradientNumber == 0) {
                    colorMish1 = Color.parseColor(AdConfig.ctaStartColor);
                    colorMish2 = Color.parseColor(AdConfig.ctaEndColor);
                } else {
                    colorMish1 = Color.parseColor(AdConfig.ctaAlternateColor);
                    colorMish2 = colorMish1;
                }
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                gradientDrawable2.setColors(new int[]{colorMish1, colorMish2});
                gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
                if (AdConfig.squareCtaButton) {
                    gradientDrawable2.setCornerRadius(7.0f);
                } else {
                    gradientDrawable2.setCornerRadius(70.0f);
                }
                callToActionView.setBackground(gradientDrawable2);
            } catch (Exception unused2) {
            }
            if (nativeAd.getHeadline() == null) {
                View headlineView = nativeAdView.getHeadlineView();
                if (headlineView != null) {
                    headlineView.setVisibility(View.GONE);
                }
            } else {
                View headlineView2 = nativeAdView.getHeadlineView();
                if (headlineView2 != null) {
                    headlineView2.setVisibility(View.VISIBLE);
                    ((TextView) headlineView2).setText(nativeAd.getHeadline());
                }
            }
            if (nativeAd.getCallToAction() == null) {
                View callToActionView2 = nativeAdView.getCallToActionView();
                if (callToActionView2 != null) {
                    callToActionView2.setVisibility(View.GONE);
                }
            } else {
                View callToActionView3 = nativeAdView.getCallToActionView();
                if (callToActionView3 != null) {
                    callToActionView3.setVisibility(View.VISIBLE);
                    ((Button) callToActionView3).setText(nativeAd.getCallToAction());
                }
            }
            if (nativeAd.getBody() == null) {
                View bodyView = nativeAdView.getBodyView();
                if (bodyView != null) {
                    bodyView.setVisibility(View.GONE);
                }
            } else {
                View bodyView2 = nativeAdView.getBodyView();
                if (bodyView2 != null) {
                    bodyView2.setVisibility(View.VISIBLE);
                    ((TextView) bodyView2).setText(nativeAd.getBody());
                }
            }
            View iconView = nativeAdView.getIconView();
            if (iconView != null) {
                if (nativeAd.getIcon() == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    ImageView imageView = (ImageView) iconView;
                    NativeAd.Image icon = nativeAd.getIcon();
                    imageView.setImageDrawable(icon.getDrawable());
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            // Binding happens before the layout is attached; the filled layout then replaces
            // whatever the container held.
            nativeAdView.setNativeAd(nativeAd);
            adContainer.setVisibility(View.VISIBLE);
            try {
                adContainer.removeAllViews();
            } catch (Exception ignored) {
            }
            adContainer.addView(layout);
        }
    }

    /**
     * Binds the ad into split_native_layout, which uses ly_ad_view and ly_bg in place of ad_view
     * and cardView. This layout has no CTA position choice and no media view. Styling failures are
     * swallowed in the same way as in PopulateSmallNativeAd.
     */
    public static void PopulateSplitNativeAd(int gradientNumber, Activity activity, LinearLayout frameLayout, Object adObject) {
        if (adObject instanceof NativeAd) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.split_native_layout, null);
            try {
                ViewParent parent = inflate.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeAllViews();
                }
            } catch (Exception unused) {
            }
            NativeAd nativeAd = (NativeAd) adObject;
            View findViewById = inflate.findViewById(R.id.ly_ad_view);
            NativeAdView adView = (NativeAdView) findViewById;
            View findViewById2 = inflate.findViewById(R.id.ly_bg);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById2;
            Button button = (Button) adView.findViewById(R.id.ad_call_to_action);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(button);
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            try {
                int colorMain = Color.parseColor(AdConfig.adBackgroundColor);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                gradientDrawable.setColors(new int[]{colorMain, colorMain});
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(30.0f);
                relativeLayout.setBackground(gradientDrawable);
                int colorMish1, colorMish2;
                if (gradientNumber == 0) {
                    colorMish1 = Color.parseColor(AdConfig.ctaStartColor);
                    colorMish2 = Color.parseColor(AdConfig.ctaEndColor);
                } else {
                    colorMish1 = Color.parseColor(AdConfig.ctaAlternateColor);
                    colorMish2 = colorMish1;
                }
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                gradientDrawable2.setColors(new int[]{colorMish1, colorMish2});
                gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
                if (AdConfig.squareCtaButton) {
                    gradientDrawable2.setCornerRadius(7.0f);
                } else {
                    gradientDrawable2.setCornerRadius(70.0f);
                }
                button.setBackground(gradientDrawable2);
            } catch (Exception unused2) {
            }
            // Null assets hide their views, and present ones are shown and filled, as in the other
            // two layouts.
            if (nativeAd.getHeadline() == null) {
                View headlineView = adView.getHeadlineView();
                if (headlineView != null) {
                    headlineView.setVisibility(View.GONE);
                }
            } else {
                View headlineView2 = adView.getHeadlineView();
                if (headlineView2 != null) {
                    headlineView2.setVisibility(View.VISIBLE);
                    ((TextView) headlineView2).setText(nativeAd.getHeadline());
                }
            }
            if (nativeAd.getCallToAction() == null) {
                View callToActionView = adView.getCallToActionView();
                if (callToActionView != null) {
                    callToActionView.setVisibility(View.GONE);
                }
            } else {
                View callToActionView2 = adView.getCallToActionView();
                if (callToActionView2 != null) {
                    callToActionView2.setVisibility(View.VISIBLE);
                    ((Button) callToActionView2).setText(nativeAd.getCallToAction());
                }
            }
            if (nativeAd.getBody() == null) {
                View bodyView = adView.getBodyView();
                if (bodyView != null) {
                    bodyView.setVisibility(View.GONE);
                }
            } else {
                View bodyView2 = adView.getBodyView();
                if (bodyView2 != null) {
                    bodyView2.setVisibility(View.VISIBLE);
                    ((TextView) bodyView2).setText(nativeAd.getBody());
                }
            }
            View iconView = adView.getIconView();
            if (iconView != null) {
                if (nativeAd.getIcon() == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    ImageView imageView = (ImageView) iconView;
                    NativeAd.Image icon = nativeAd.getIcon();
                    imageView.setImageDrawable(icon.getDrawable());
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            adView.setNativeAd(nativeAd);
            // frameLayout ends with this layout as its only child.
            frameLayout.setVisibility(View.VISIBLE);
            try {
                frameLayout.removeAllViews();
            } catch (Exception unused3) {
            }
            frameLayout.addView(inflate);
        }
    }

    /**
     * Paints the placeholder views of an inflated ad layout with the shimmer color and gives the
     * CTA a shimmer drawable. Every step shares one try, so a missing or differently typed view
     * stops painting at that point and the later views keep their layout colors.
     */
    public static void applyShimmerColors(boolean isMediaVisible, Activity activity, View view, boolean isLargeAd) {
        try {
            int shimmerColor = activity.getColor(R.color.shimmer);
            AppCompatButton button = (AppCompatButton) view.findViewById(R.id.ad_call_to_action);
            ShapeableImageView appIcon = (ShapeableImageView) view.findViewById(R.id.ad_app_icon);
            TextView adsTextAds = (TextView) view.findViewById(R.id.ads_text_ads);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll);
            // ad_media is touched only for large layouts or when the caller says media is visible.
            // A layout without that view would otherwise raise a NullPointerException here and
            // skip the remaining paints.
            if (isMediaVisible || isLargeAd) {
                ((MediaView) view.findViewById(R.id.ad_media)).setBackgroundColor(shimmerColor);
            }
            button.setBackground(activity.getDrawable(R.drawable.shimmer_new_ads_btn));
            appIcon.setBackgroundColor(shimmerColor);
            linearLayout.setBackgroundColor(shimmerColor);
            adsTextAds.setBackgroundColor(shimmerColor);
        } catch (Exception ignored) {
        }
    }

    /**
     * Resolves the placement key to an ad unit id from string resources and starts one native ad
     * request. Video ads start muted. Both listeners receive this instance and the activity, and
     * the event listener also receives the original key.
     */
    public final void loadAd(Activity activity, String str) {
        String adUnitId2;
        switch (str) {
            case "main_native":
                adUnitId2 = activity.getString(R.string.main_native);
                break;
            case "onboarding_native_1":
                adUnitId2 = activity.getString(R.string.onboarding_native_1);
                break;
            case "onboarding_native_2":
                adUnitId2 = activity.getString(R.string.onboarding_native_2);
                break;
            case "onboarding_native_3":
                adUnitId2 = activity.getString(R.string.onboarding_native_3);
                break;
            case "speed_test_native":
                adUnitId2 = activity.getString(R.string.speed_test_native);
                break;
            case "language_native":
                adUnitId2 = activity.getString(R.string.language_native);
                break;
            case "device_info_native":
                adUnitId2 = activity.getString(R.string.device_info_native);
                break;
            case "settings_native":
                adUnitId2 = activity.getString(R.string.settings_native);
                break;
            case "tools_native":
                adUnitId2 = activity.getString(R.string.tools_native);
                break;
            case "exit_native":
                adUnitId2 = activity.getString(R.string.exit_native);
                break;

            case "KEY_FOR_JUNK_CLEAN_NATIVE":
                adUnitId2 = activity.getString(R.string.clean_junk_native);
                break;
            case "KEY_FOR_WA_CLEAN_NATIVE":
                adUnitId2 = activity.getString(R.string.wa_clean_native);
                break;
            case "KEY_FOR_APP_DUPLICATE_NATIVE":
                adUnitId2 = activity.getString(R.string.app_duplicate_native);
                break;
            case "KEY_FOR_APP_MANAGER_NATIVE":
                adUnitId2 = activity.getString(R.string.app_manager_native);
                break;
            case "KEY_FOR_BATTERY_DRAINING_NATIVE":
                adUnitId2 = activity.getString(R.string.battery_draining_native);
                break;
            case "KEY_FOR_NOTIFICATION_BLOCKER_NATIVE":
                adUnitId2 = activity.getString(R.string.notification_blocker_native);
                break;
            case "KEY_FOR_NETWORK_TRAFFIC_NATIVE":
                adUnitId2 = activity.getString(R.string.network_traffic_native);
                break;
            case "KEY_FOR_LARGE_FILES_NATIVE":
                adUnitId2 = activity.getString(R.string.large_files_native);
                break;
            case "KEY_FOR_APP_LOCKER_NATIVE":
                adUnitId2 = activity.getString(R.string.app_locker_native);
                break;
            case "KEY_FOR_APP_REPORT_NATIVE":
                adUnitId2 = activity.getString(R.string.app_report_native);
                break;
            case "KEY_FOR_COMPRESS_NATIVE":
                adUnitId2 = activity.getString(R.string.compress_native);
                break;
            case "KEY_FOR_MEDIA_LOADER_NATIVE":
                adUnitId2 = activity.getString(R.string.media_loader_native);
                break;

            // Reached by any key not listed, including the all_native key that showAd uses for
            // preloading. Such a key loads the exit_native unit and raises no error.
            default:
                adUnitId2 = activity.getString(R.string.exit_native);
                break;
        }
        String adUnitId = adUnitId2;
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        builder.forNativeAd(new NativeAdLoadedListener(this, activity));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new NativeAdEventForwarder(this, activity, str)).build();
        // The request is asynchronous: this method returns before any ad arrives and stores
        // nothing itself.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Either reports a skip or starts a single load. The gates are the global AdConfig switch, the
     * caller's flag, subscription, connectivity and then networkChecker. If any gate fails,
     * onAdSkipped is called on the current callback when one is set. Exceptions from the checks or
     * from the load are swallowed.
     */
    public final void requestAd(Activity activity, boolean isAdEnable, String str) {
        try {
            if (AdConfig.adsDisabled || !isAdEnable || this.adPolicy.isSubscribed() || !this.settings.isConnected() || !this.networkChecker.isEnabled()) {
                AdCallback adCallback = this.adCallback;
                if (adCallback != null) {
                    adCallback.onAdSkipped();
                }
            } else if (this.nativeAd == null && this.loading) {
                // Cleared before loadAd, so a repeat call that arrives before the ad does not
                // start a second request.
                this.loading = false;
                loadAd(activity, str);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Renders the cached ad into adContainer, or asks for one when it cannot render. On the
     * disabled or subscribed path, requestAd reports the skip. With no cached ad, it tries to
     * start a load and this call shows nothing. isLargeAd takes precedence over isSplitNativeAd,
     * so both true gives the large layout. isCTAOnTop has no effect on the split layout.
     */
    public final void showAd(int backgroundType, boolean isCTAOnTop, String placementKey, boolean isLargeAd, Activity activity, boolean isAdEnable, LinearLayout adContainer, boolean preloadNext, boolean isSplitNativeAd, Invokable onAdShown) {
        if (!isAdEnable || this.adPolicy.isSubscribed()) {
            requestAd(activity, isAdEnable, placementKey);
            return;
        }
        // Read once into a local so that the render, the callback and the later clear all use the
        // same ad.
        NativeAd tempAd = this.nativeAd;
        if (tempAd == null) {
            requestAd(activity, isAdEnable, placementKey);
            return;
        }
        try {
            if (isLargeAd) {
                PopulateLargeNativeAd(backgroundType, isCTAOnTop, activity, adContainer, tempAd);
            } else if (isSplitNativeAd) {
                PopulateSplitNativeAd(backgroundType, activity, adContainer, tempAd);
            } else {
                PopulateSmallNativeAd(backgroundType, isCTAOnTop, activity, adContainer, tempAd);
            }
            // Runs only after a populate returns normally. If a populate throws, the catch below
            // leaves nativeAd cached, and the next showAd tries the same ad again.
            onAdShown.invoke(tempAd);
            // Clearing the cache matters because requestAd loads only while nativeAd is null.
            this.nativeAd = null;
            if (preloadNext) {
                // The preload uses the all_native key, which loadAd maps to the exit_native unit.
                // It still passes through the loading flag, so it starts a request only if that
                // flag is true again.
                requestAd(activity, isAdEnable, "all_native");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the previous callback before storing the new one. Passing null releases and clears
     * it. Passing the current callback releases it and then keeps the released object.
     */
    public final void setAdCallback(AdCallback adCallback) {
        AdCallback adCallback2 = this.adCallback;
        if (adCallback2 != null) {
            adCallback2.release();
        }
        this.adCallback = adCallback;
    }

    // The names the splash and the base screens use for the same steps.

    public final void setCallback(AdCallback adCallback) {
        setAdCallback(adCallback);
    }

    /** Preloads a native ad for the placement key so a later showAd can draw it. */
    public final void loadNative(Activity activity, boolean isAdEnable, String placementKey) {
        // Applies the same gates and single-load rule as requestAd, so this call may only report a
        // skip or do nothing.
        requestAd(activity, isAdEnable, placementKey);
    }

    /**
     * A non-null ad stored here is what the next showAd renders, and while one is held requestAd
     * starts no other load.
     */
    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
