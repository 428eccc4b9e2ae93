/*
 * Holds the views of the device information screen as final fields, each set once from a
 * constructor argument, so callers read them directly instead of searching the layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_device_information that the device information screen reads: the loading
 * overlay (ll, tvProgress, tvStatus), the content (scrollLayout), the header figures, the tabs and
 * the pager.
 */
public final class DeviceInfoBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout ll;
    public final ImageView backButton;
    public final AppCompatButton ivSS;
    public final ConstraintLayout scrollLayout;
    public final LinearLayout nativeAd;
    public final TextView tvOsName;
    public final ProgressBar pbStorage;
    public final TextView tvDeviceName;
    public final View separator;
    public final TabLayout tabLayoutInfo;
    public final View tabLine;
    public final TextView tvProgress;
    public final TextView tvStatus;
    public final TextView tvStorageCount;
    public final ViewPager2 vpInfo;

    /**
     * After root, the parameters follow the alphabetical order of their own names, not the order
     * of the fields. Several share a type (three ConstraintLayouts, five TextViews), so a
     * misordered call still compiles and silently swaps views, for example txtPercent with
     * txtScanning.
     */
    public DeviceInfoBinding(ConstraintLayout root, ConstraintLayout animLayout, ImageView backArrow, AppCompatButton btnClean,
                             ConstraintLayout dataLayout, LinearLayout nativeAd, TextView osVersionTv, ProgressBar pgStorage,
                             TextView phoneModelTv, View separator, TabLayout tabLayout, View tabLine, TextView txtPercent,
                             TextView txtScanning, TextView txtUsedS, ViewPager2 viewPager) {
        // Nothing is checked for null; each view is stored exactly as passed.
        this.root = root;
        // Argument names differ from field names here and below: animLayout is stored as ll,
        // btnClean as ivSS and dataLayout as scrollLayout.
        this.ll = animLayout;
        this.backButton = backArrow;
        this.ivSS = btnClean;
        this.scrollLayout = dataLayout;
        this.nativeAd = nativeAd;
        this.tvOsName = osVersionTv;
        this.pbStorage = pgStorage;
        this.tvDeviceName = phoneModelTv;
        this.separator = separator;
        this.tabLayoutInfo = tabLayout;
        this.tabLine = tabLine;
        this.tvProgress = txtPercent;
        this.tvStatus = txtScanning;
        this.tvStorageCount = txtUsedS;
        this.vpInfo = viewPager;
    }
}
