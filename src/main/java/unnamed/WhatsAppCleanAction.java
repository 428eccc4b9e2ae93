/*
 * Supplies one of two results for the WhatsApp cleaning screen, chosen by the action id fixed at
 * construction. Id 0 inflates the screen's layout, looks up each required child view in a fixed
 * order and, only if every lookup succeeds, returns a WACleanBinding built from those views;
 * otherwise it reports the first view it could not find. Any other id clears the activity's
 * scan-cancel flag and, when the activity holds a WhatsappState, asks the activity's ads manager
 * to show an interstitial whose callback gets the current binding, the activity and that state. An
 * instance keeps only the id and the activity, and its only shared state is what it reads from or
 * writes to that activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.core.utils.seekbar.RangeSeekBarView;
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WhatsappState;

/**
 * Implements ResultSupplier, so callers get the outcome from invoke(). The declared result type is
 * Object: a caller using id 0 must cast the result to WACleanBinding and must handle null if
 * ErrorReporter.fail returns. Every other id yields VoidResult.INSTANCE.
 */
public final class WhatsAppCleanAction implements ResultSupplier {
    /**
     * Picks the branch that invoke() runs. Exactly 0 builds the binding; every other value,
     * negative ones included, takes the default branch. Because the field is final, one instance
     * always runs the same branch for its whole life.
     */
    public final int actionId;
    /**
     * The screen whose inflater, resources, scan flag, state, binding, ad host and ads manager
     * invoke() uses. Both branches use it without a null check, so a null activity passed to the
     * constructor ends in a NullPointerException on the first invoke().
     */
    public final WACleanActivity activity;

    /**
     * Stores both arguments unchecked and does nothing else: no view is inflated and no flag
     * changes until invoke() is called. Building an action has no effect on the activity, so it
     * can be created long before it runs.
     */
    public WhatsAppCleanAction(WACleanActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Does fresh work on each call and caches nothing. Calling an id-0 instance twice inflates two
     * separate view trees and returns two distinct bindings. Calling a non-zero instance twice
     * clears the flag twice and may ask for two interstitials.
     */
    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        WACleanActivity activity = this.activity;
        // Only the value 0 has its own case. Any other value, for example 1 or -5, falls through
        // to default, so the switch never skips both branches.
        switch (actionId) {
            case 0:
                int defaultMode = WACleanActivity.DEFAULT_MODE;
                // The inflater comes from the activity, so the new views are created with the
                // activity as their context and take on its theme, not the application's.
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // The parent is null and attachToRoot is false, so the returned tree is detached:
                // whoever receives the binding must attach the root view, for example with
                // setContentView. With no parent, any layout parameters set on the layout's root
                // element are not turned into LayoutParams here.
                View root = layoutInflater.inflate(R.layout.activity_whatsapp_clean, null, false);
                // Binds every required view; on the first missing one, reports its id below
                int missingId = R.id.alreadyCleaned;
                // Every lookup starts from root, and a null result counts as a missing view:
                // control skips all the nested blocks and goes to the error report after them. A
                // view that has the id but is of another class does not count as missing. The cast
                // throws ClassCastException instead, and no message naming the id is built.
                ConstraintLayout alreadyCleaned = (ConstraintLayout) ViewFinder.findView(root, R.id.alreadyCleaned);
                if (alreadyCleaned != null) {
                    // missingId is set before each lookup, not after it. When a lookup returns
                    // null, the variable therefore already holds that view's id. A new lookup
                    // added without its own assignment would make a failure report the id of the
                    // view before it.
                    missingId = R.id.animJunkCleaning;
                    // animJunkCleaning is not among the arguments given to WACleanBinding. The
                    // null check still makes its presence in the layout a precondition for getting
                    // any binding at all, so removing it from the layout makes id 0 fail.
                    LottieAnimationView animJunkCleaning = (LottieAnimationView) ViewFinder.findView(root, R.id.animJunkCleaning);
                    if (animJunkCleaning != null) {
                        missingId = R.id.animationView;
                        // animationView is handled like animJunkCleaning: it must exist and be a
                        // LottieAnimationView, but it is not passed on. If it is deleted from the
                        // layout, the whole binding fails even though the result never refers to
                        // it.
                        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findView(root, R.id.animationView);
                        if (animationView != null) {
                            missingId = R.id.audioArrowBtn;
                            // audioArrowBtn becomes the third constructor argument. The
                            // constructor takes its arguments by position, so their order, not the
                            // local names, decides which binding field receives each view.
                            // Swapping two same-typed arguments would compile and silently wire
                            // the wrong view.
                            ImageView audioArrowBtn = (ImageView) ViewFinder.findView(root, R.id.audioArrowBtn);
                            if (audioArrowBtn != null) {
                                missingId = R.id.audioConstraintsMain;
                                // audioConstraintsMain must be a RelativeLayout or a subclass for
                                // the cast to pass. It is required but not handed to the binding.
                                RelativeLayout audioConstraintsMain = (RelativeLayout) ViewFinder.findView(root, R.id.audioConstraintsMain);
                                if (audioConstraintsMain != null) {
                                    missingId = R.id.audioFilesSizeTv;
                                    // Passed fourth. A TextView subclass such as a Button would
                                    // also pass this cast, because the check is by class
                                    // assignability.
                                    TextView audioFilesSizeTv = (TextView) ViewFinder.findView(root, R.id.audioFilesSizeTv);
                                    if (audioFilesSizeTv != null) {
                                        missingId = R.id.audioRecycler;
                                        // Passed fifth. The cast targets the androidx RecyclerView
                                        // named in the imports, so a view of any RecyclerView
                                        // class outside that hierarchy throws here instead of
                                        // being reported as missing.
                                        RecyclerView audioRecycler = (RecyclerView) ViewFinder.findView(root, R.id.audioRecycler);
                                        if (audioRecycler != null) {
                                            missingId = R.id.audioWithLineView;
                                            // Required but not passed on. The LinearLayout cast
                                            // means a layout change to another container type
                                            // throws ClassCastException at this step.
                                            LinearLayout audioWithLineView = (LinearLayout) ViewFinder.findView(root, R.id.audioWithLineView);
                                            if (audioWithLineView != null) {
                                                missingId = R.id.backArrow;
                                                // backArrow is the sixth constructor argument.
                                                ImageView backArrow = (ImageView) ViewFinder.findView(root, R.id.backArrow);
                                                if (backArrow != null) {
                                                    missingId = R.id.bannerTop;
                                                    // bannerTop only has to be present as a
                                                    // LinearLayout; the binding never receives it.
                                                    LinearLayout bannerTop = (LinearLayout) ViewFinder.findView(root, R.id.bannerTop);
                                                    if (bannerTop != null) {
                                                        missingId = R.id.btnShowResult;
                                                        // btnShowResult must be a MaterialCardView and is
                                                        // the seventh argument.
                                                        MaterialCardView btnShowResult = (MaterialCardView) ViewFinder.findView(root, R.id.btnShowResult);
                                                        if (btnShowResult != null) {
                                                            missingId = R.id.cacheFilesArrow;
                                                            // cacheFilesArrow starts a run of four lookups in a
                                                            // row, up to cacheFilesRecycler, whose views are all
                                                            // required but none of which is passed to the
                                                            // binding.
                                                            ImageView cacheFilesArrow = (ImageView) ViewFinder.findView(root, R.id.cacheFilesArrow);
                                                            if (cacheFilesArrow != null) {
                                                                missingId = R.id.cacheFilesFilesSizeTv;
                                                                // Second of the four views checked here and not
                                                                // handed on. Its id, cacheFilesFilesSizeTv, is what
                                                                // the error message names if it is absent.
                                                                TextView cacheFilesFilesSizeTv = (TextView) ViewFinder.findView(root, R.id.cacheFilesFilesSizeTv);
                                                                if (cacheFilesFilesSizeTv != null) {
                                                                    missingId = R.id.cacheFilesLineView;
                                                                    // Third of that run. As with the other LinearLayout
                                                                    // lookups, a different container class in the layout
                                                                    // throws here.
                                                                    LinearLayout cacheFilesLineView = (LinearLayout) ViewFinder.findView(root, R.id.cacheFilesLineView);
                                                                    if (cacheFilesLineView != null) {
                                                                        missingId = R.id.cacheFilesRecycler;
                                                                        // Last of that run. A RecyclerView is required, yet
                                                                        // WACleanBinding gets only the audio, documents,
                                                                        // image and video RecyclerViews.
                                                                        RecyclerView cacheFilesRecycler = (RecyclerView) ViewFinder.findView(root, R.id.cacheFilesRecycler);
                                                                        if (cacheFilesRecycler != null) {
                                                                            missingId = R.id.cleanAnimLayout;
                                                                            // cleanAnimLayout is the eighth argument.
                                                                            ConstraintLayout cleanAnimLayout = (ConstraintLayout) ViewFinder.findView(root, R.id.cleanAnimLayout);
                                                                            if (cleanAnimLayout != null) {
                                                                                missingId = R.id.collectWhatsappAnim;
                                                                                // collectWhatsappAnim is checked for presence and
                                                                                // type only and is not passed on.
                                                                                ConstraintLayout collectWhatsappAnim = (ConstraintLayout) ViewFinder.findView(root, R.id.collectWhatsappAnim);
                                                                                if (collectWhatsappAnim != null) {
                                                                                    missingId = R.id.deleteCard;
                                                                                    // deleteCard, a MaterialCardView, fills the ninth
                                                                                    // position.
                                                                                    MaterialCardView deleteCard = (MaterialCardView) ViewFinder.findView(root, R.id.deleteCard);
                                                                                    if (deleteCard != null) {
                                                                                        missingId = R.id.documentsArrow;
                                                                                        // documentsArrow starts three consecutive arguments,
                                                                                        // the tenth to the twelfth, given in the same order
                                                                                        // as these lookups.
                                                                                        ImageView documentsArrow = (ImageView) ViewFinder.findView(root, R.id.documentsArrow);
                                                                                        if (documentsArrow != null) {
                                                                                            missingId = R.id.documentsFilesSizeTv;
                                                                                            // Passed eleventh, right after documentsArrow.
                                                                                            TextView documentsFilesSizeTv = (TextView) ViewFinder.findView(root, R.id.documentsFilesSizeTv);
                                                                                            if (documentsFilesSizeTv != null) {
                                                                                                missingId = R.id.documentsRecycler;
                                                                                                // Passed twelfth. This is the last of the three
                                                                                                // documents views that reach the binding.
                                                                                                RecyclerView documentsRecycler = (RecyclerView) ViewFinder.findView(root, R.id.documentsRecycler);
                                                                                                if (documentsRecycler != null) {
                                                                                                    missingId = R.id.documentsWithLineView;
                                                                                                    // documentsWithLineView is required but left out of
                                                                                                    // the binding.
                                                                                                    LinearLayout documentsWithLineView = (LinearLayout) ViewFinder.findView(root, R.id.documentsWithLineView);
                                                                                                    if (documentsWithLineView != null) {
                                                                                                        missingId = R.id.dot_gray;
                                                                                                        // The id uses an underscore, dot_gray, while the
                                                                                                        // local is dotGray. The error message would show the
                                                                                                        // resource name, not the local name. The view is not
                                                                                                        // passed on.
                                                                                                        ImageView dotGray = (ImageView) ViewFinder.findView(root, R.id.dot_gray);
                                                                                                        if (dotGray != null) {
                                                                                                            missingId = R.id.dot_green;
                                                                                                            // dot_green is treated like dot_gray: it must be an
                                                                                                            // ImageView and present, and it is not used in the
                                                                                                            // result.
                                                                                                            ImageView dotGreen = (ImageView) ViewFinder.findView(root, R.id.dot_green);
                                                                                                            if (dotGreen != null) {
                                                                                                                missingId = R.id.firstLayout;
                                                                                                                // firstLayout is the thirteenth argument. It is the
                                                                                                                // last lookup before root itself is cast.
                                                                                                                ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findView(root, R.id.firstLayout);
                                                                                                                if (firstLayout != null) {
                                                                                                                    // This cast happens only after twenty-five lookups
                                                                                                                    // have succeeded. If the layout's top element is not
                                                                                                                    // a ConstraintLayout, a ClassCastException is thrown
                                                                                                                    // here and no missing-view message is produced.
                                                                                                                    // rootLayout is later passed as both the first and
                                                                                                                    // the fourteenth constructor arguments, so those two
                                                                                                                    // binding fields refer to the same object.
                                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                                                    // missingId changes only when the next lookup
                                                                                                                    // starts, so the root cast above never affects which
                                                                                                                    // id a later failure reports.
                                                                                                                    missingId = R.id.imageArrow;
                                                                                                                    // imageArrow is passed fifteenth, right after the
                                                                                                                    // second copy of rootLayout.
                                                                                                                    ImageView imageArrow = (ImageView) ViewFinder.findView(root, R.id.imageArrow);
                                                                                                                    if (imageArrow != null) {
                                                                                                                        missingId = R.id.imageFilesSizeTv;
                                                                                                                        // imageFilesSizeTv goes sixteenth.
                                                                                                                        TextView imageFilesSizeTv = (TextView) ViewFinder.findView(root, R.id.imageFilesSizeTv);
                                                                                                                        if (imageFilesSizeTv != null) {
                                                                                                                            missingId = R.id.imageLayoutWithLineView;
                                                                                                                            // imageLayoutWithLineView is required but not passed
                                                                                                                            // on.
                                                                                                                            LinearLayout imageLayoutWithLineView = (LinearLayout) ViewFinder.findView(root, R.id.imageLayoutWithLineView);
                                                                                                                            if (imageLayoutWithLineView != null) {
                                                                                                                                missingId = R.id.imageRecycler;
                                                                                                                                // imageRecycler is the seventeenth argument.
                                                                                                                                RecyclerView imageRecycler = (RecyclerView) ViewFinder.findView(root, R.id.imageRecycler);
                                                                                                                                if (imageRecycler != null) {
                                                                                                                                    missingId = R.id.imageView2;
                                                                                                                                    // imageView2 and the next lookup, imageView3, are
                                                                                                                                    // checked only; neither reaches the binding.
                                                                                                                                    ImageView imageView2 = (ImageView) ViewFinder.findView(root, R.id.imageView2);
                                                                                                                                    if (imageView2 != null) {
                                                                                                                                        missingId = R.id.imageView3;
                                                                                                                                        // Second of the two plain ImageView checks; removing
                                                                                                                                        // either from the layout blocks the binding.
                                                                                                                                        ImageView imageView3 = (ImageView) ViewFinder.findView(root, R.id.imageView3);
                                                                                                                                        if (imageView3 != null) {
                                                                                                                                            missingId = R.id.junkCard;
                                                                                                                                            // junkCard must be a LinearLayout and goes
                                                                                                                                            // eighteenth.
                                                                                                                                            LinearLayout junkCard = (LinearLayout) ViewFinder.findView(root, R.id.junkCard);
                                                                                                                                            if (junkCard != null) {
                                                                                                                                                missingId = R.id.junkView;
                                                                                                                                                // This is the only lookup with no cast, so any View
                                                                                                                                                // class with this id is accepted. It is passed
                                                                                                                                                // nineteenth.
                                                                                                                                                View junkView = ViewFinder.findView(root, R.id.junkView);
                                                                                                                                                if (junkView != null) {
                                                                                                                                                    missingId = R.id.linearLayout4;
                                                                                                                                                    // linearLayout4 is required but not passed.
                                                                                                                                                    LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findView(root, R.id.linearLayout4);
                                                                                                                                                    if (linearLayout4 != null) {
                                                                                                                                                        missingId = R.id.ly_app_not_installed;
                                                                                                                                                        // ly_app_not_installed is the twentieth argument.
                                                                                                                                                        // Its reported name keeps the underscores of the id.
                                                                                                                                                        LinearLayout lyAppNotInstalled = (LinearLayout) ViewFinder.findView(root, R.id.ly_app_not_installed);
                                                                                                                                                        if (lyAppNotInstalled != null) {
                                                                                                                                                            missingId = R.id.ly_top_ads;
                                                                                                                                                            // ly_top_ads starts three lookups in a row, through
                                                                                                                                                            // ly_wa_data, whose views are checked and then
                                                                                                                                                            // dropped.
                                                                                                                                                            LinearLayout lyTopAds = (LinearLayout) ViewFinder.findView(root, R.id.ly_top_ads);
                                                                                                                                                            if (lyTopAds != null) {
                                                                                                                                                                missingId = R.id.ly_total_storage;
                                                                                                                                                                // ly_total_storage is the second of that run and
                                                                                                                                                                // must be a ConstraintLayout.
                                                                                                                                                                ConstraintLayout lyTotalStorage = (ConstraintLayout) ViewFinder.findView(root, R.id.ly_total_storage);
                                                                                                                                                                if (lyTotalStorage != null) {
                                                                                                                                                                    missingId = R.id.ly_wa_data;
                                                                                                                                                                    // ly_wa_data closes the run of unpassed lookups
                                                                                                                                                                    // before the two ad containers.
                                                                                                                                                                    ConstraintLayout lyWaData = (ConstraintLayout) ViewFinder.findView(root, R.id.ly_wa_data);
                                                                                                                                                                    if (lyWaData != null) {
                                                                                                                                                                        missingId = R.id.nativeAd;
                                                                                                                                                                        // nativeAd goes twenty-first.
                                                                                                                                                                        LinearLayout nativeAd = (LinearLayout) ViewFinder.findView(root, R.id.nativeAd);
                                                                                                                                                                        if (nativeAd != null) {
                                                                                                                                                                            missingId = R.id.nativeAdTop;
                                                                                                                                                                            // nativeAdTop goes twenty-second, right after
                                                                                                                                                                            // nativeAd. Both are LinearLayouts, so swapping them
                                                                                                                                                                            // in the call would still compile.
                                                                                                                                                                            LinearLayout nativeAdTop = (LinearLayout) ViewFinder.findView(root, R.id.nativeAdTop);
                                                                                                                                                                            if (nativeAdTop != null) {
                                                                                                                                                                                missingId = R.id.progressClean;
                                                                                                                                                                                // progressClean must be the app's own
                                                                                                                                                                                // RangeSeekBarView or a subclass, and it is the
                                                                                                                                                                                // twenty-third argument. The standard SeekBar would
                                                                                                                                                                                // fail this cast.
                                                                                                                                                                                RangeSeekBarView progressClean = (RangeSeekBarView) ViewFinder.findView(root, R.id.progressClean);
                                                                                                                                                                                if (progressClean != null) {
                                                                                                                                                                                    missingId = R.id.screenTitle;
                                                                                                                                                                                    // screenTitle is passed twenty-fourth.
                                                                                                                                                                                    TextView screenTitle = (TextView) ViewFinder.findView(root, R.id.screenTitle);
                                                                                                                                                                                    if (screenTitle != null) {
                                                                                                                                                                                        missingId = R.id.secondLayout;
                                                                                                                                                                                        // secondLayout must be a NestedScrollView and goes
                                                                                                                                                                                        // twenty-fifth.
                                                                                                                                                                                        NestedScrollView secondLayout = (NestedScrollView) ViewFinder.findView(root, R.id.secondLayout);
                                                                                                                                                                                        if (secondLayout != null) {
                                                                                                                                                                                            missingId = R.id.selectedIconAudio;
                                                                                                                                                                                            // selectedIconAudio is twenty-sixth. It starts five
                                                                                                                                                                                            // selected-icon lookups, of which four reach the
                                                                                                                                                                                            // binding.
                                                                                                                                                                                            ImageView selectedIconAudio = (ImageView) ViewFinder.findView(root, R.id.selectedIconAudio);
                                                                                                                                                                                            if (selectedIconAudio != null) {
                                                                                                                                                                                                missingId = R.id.selectedIconCacheFiles;
                                                                                                                                                                                                // selectedIconCacheFiles is the one selected icon
                                                                                                                                                                                                // that is required but not passed to the binding.
                                                                                                                                                                                                ImageView selectedIconCacheFiles = (ImageView) ViewFinder.findView(root, R.id.selectedIconCacheFiles);
                                                                                                                                                                                                if (selectedIconCacheFiles != null) {
                                                                                                                                                                                                    missingId = R.id.selectedIconDocument;
                                                                                                                                                                                                    // selectedIconDocument is twenty-seventh.
                                                                                                                                                                                                    ImageView selectedIconDocument = (ImageView) ViewFinder.findView(root, R.id.selectedIconDocument);
                                                                                                                                                                                                    if (selectedIconDocument != null) {
                                                                                                                                                                                                        missingId = R.id.selectedIconImages;
                                                                                                                                                                                                        // selectedIconImages is twenty-eighth.
                                                                                                                                                                                                        ImageView selectedIconImages = (ImageView) ViewFinder.findView(root, R.id.selectedIconImages);
                                                                                                                                                                                                        if (selectedIconImages != null) {
                                                                                                                                                                                                            missingId = R.id.selectedIconVideo;
                                                                                                                                                                                                            // selectedIconVideo is twenty-ninth, the last of the
                                                                                                                                                                                                            // selected icons.
                                                                                                                                                                                                            ImageView selectedIconVideo = (ImageView) ViewFinder.findView(root, R.id.selectedIconVideo);
                                                                                                                                                                                                            if (selectedIconVideo != null) {
                                                                                                                                                                                                                missingId = R.id.textView36;
                                                                                                                                                                                                                // textView36 starts three lookups in a row, through
                                                                                                                                                                                                                // titleTv, that are only checked.
                                                                                                                                                                                                                TextView textView36 = (TextView) ViewFinder.findView(root, R.id.textView36);
                                                                                                                                                                                                                if (textView36 != null) {
                                                                                                                                                                                                                    missingId = R.id.tickAnim;
                                                                                                                                                                                                                    // tickAnim must be a LottieAnimationView. Like the
                                                                                                                                                                                                                    // other two Lottie views, it is not passed on.
                                                                                                                                                                                                                    LottieAnimationView tickAnim = (LottieAnimationView) ViewFinder.findView(root, R.id.tickAnim);
                                                                                                                                                                                                                    if (tickAnim != null) {
                                                                                                                                                                                                                        missingId = R.id.titleTv;
                                                                                                                                                                                                                        // titleTv is the last of those three unpassed
                                                                                                                                                                                                                        // lookups.
                                                                                                                                                                                                                        TextView titleTv = (TextView) ViewFinder.findView(root, R.id.titleTv);
                                                                                                                                                                                                                        if (titleTv != null) {
                                                                                                                                                                                                                            missingId = R.id.toolbarLayout;
                                                                                                                                                                                                                            // toolbarLayout is the thirtieth argument.
                                                                                                                                                                                                                            ConstraintLayout toolbarLayout = (ConstraintLayout) ViewFinder.findView(root, R.id.toolbarLayout);
                                                                                                                                                                                                                            if (toolbarLayout != null) {
                                                                                                                                                                                                                                missingId = R.id.tvAlreadyCleaned;
                                                                                                                                                                                                                                // tvAlreadyCleaned is required but not passed, even
                                                                                                                                                                                                                                // though alreadyCleaned itself is passed second.
                                                                                                                                                                                                                                TextView tvAlreadyCleaned = (TextView) ViewFinder.findView(root, R.id.tvAlreadyCleaned);
                                                                                                                                                                                                                                if (tvAlreadyCleaned != null) {
                                                                                                                                                                                                                                    missingId = R.id.tvBtnCleanJunk;
                                                                                                                                                                                                                                    // tvBtnCleanJunk is thirty-first.
                                                                                                                                                                                                                                    TextView tvBtnCleanJunk = (TextView) ViewFinder.findView(root, R.id.tvBtnCleanJunk);
                                                                                                                                                                                                                                    if (tvBtnCleanJunk != null) {
                                                                                                                                                                                                                                        missingId = R.id.tvShowResult;
                                                                                                                                                                                                                                        // tvShowResult is checked only, although
                                                                                                                                                                                                                                        // btnShowResult is passed seventh.
                                                                                                                                                                                                                                        TextView tvShowResult = (TextView) ViewFinder.findView(root, R.id.tvShowResult);
                                                                                                                                                                                                                                        if (tvShowResult != null) {
                                                                                                                                                                                                                                            missingId = R.id.txt_junk_size;
                                                                                                                                                                                                                                            // txt_junk_size is the thirty-second argument.
                                                                                                                                                                                                                                            TextView txtJunkSize = (TextView) ViewFinder.findView(root, R.id.txt_junk_size);
                                                                                                                                                                                                                                            if (txtJunkSize != null) {
                                                                                                                                                                                                                                                missingId = R.id.txt_total_storage;
                                                                                                                                                                                                                                                // txt_total_storage is required but not passed; only
                                                                                                                                                                                                                                                // the following txt_total_storage_use reaches the
                                                                                                                                                                                                                                                // binding.
                                                                                                                                                                                                                                                TextView txtTotalStorage = (TextView) ViewFinder.findView(root, R.id.txt_total_storage);
                                                                                                                                                                                                                                                if (txtTotalStorage != null) {
                                                                                                                                                                                                                                                    missingId = R.id.txt_total_storage_use;
                                                                                                                                                                                                                                                    // txt_total_storage_use is thirty-third.
                                                                                                                                                                                                                                                    TextView txtTotalStorageUse = (TextView) ViewFinder.findView(root, R.id.txt_total_storage_use);
                                                                                                                                                                                                                                                    if (txtTotalStorageUse != null) {
                                                                                                                                                                                                                                                        missingId = R.id.txt_whatsapp;
                                                                                                                                                                                                                                                        // txt_whatsapp is checked only.
                                                                                                                                                                                                                                                        TextView txtWhatsapp = (TextView) ViewFinder.findView(root, R.id.txt_whatsapp);
                                                                                                                                                                                                                                                        if (txtWhatsapp != null) {
                                                                                                                                                                                                                                                            missingId = R.id.videoFileArrow;
                                                                                                                                                                                                                                                            // videoFileArrow is thirty-fourth.
                                                                                                                                                                                                                                                            ImageView videoFileArrow = (ImageView) ViewFinder.findView(root, R.id.videoFileArrow);
                                                                                                                                                                                                                                                            if (videoFileArrow != null) {
                                                                                                                                                                                                                                                                missingId = R.id.videoFileCard;
                                                                                                                                                                                                                                                                // videoFileCard is required but not passed.
                                                                                                                                                                                                                                                                LinearLayout videoFileCard = (LinearLayout) ViewFinder.findView(root, R.id.videoFileCard);
                                                                                                                                                                                                                                                                if (videoFileCard != null) {
                                                                                                                                                                                                                                                                    missingId = R.id.videoFilesRecycler;
                                                                                                                                                                                                                                                                    // videoFilesRecycler is thirty-fifth.
                                                                                                                                                                                                                                                                    RecyclerView videoFilesRecycler = (RecyclerView) ViewFinder.findView(root, R.id.videoFilesRecycler);
                                                                                                                                                                                                                                                                    if (videoFilesRecycler != null) {
                                                                                                                                                                                                                                                                        missingId = R.id.videoFilesSizeTv;
                                                                                                                                                                                                                                                                        // videoFilesSizeTv is the thirty-sixth and final
                                                                                                                                                                                                                                                                        // argument. This is the last of the 63 lookups, so
                                                                                                                                                                                                                                                                        // once it succeeds the layout has every required
                                                                                                                                                                                                                                                                        // view.
                                                                                                                                                                                                                                                                        TextView videoFilesSizeTv = (TextView) ViewFinder.findView(root, R.id.videoFilesSizeTv);
                                                                                                                                                                                                                                                                        if (videoFilesSizeTv != null) {
                                                                                                                                                                                                                                                                            // Reached only when all 63 lookups returned non-null
                                                                                                                                                                                                                                                                            // views of the expected types. The 36 arguments hold
                                                                                                                                                                                                                                                                            // 35 distinct objects, because rootLayout appears
                                                                                                                                                                                                                                                                            // twice, and 29 of the views found above are left
                                                                                                                                                                                                                                                                            // out. To add a field to WACleanBinding, insert the
                                                                                                                                                                                                                                                                            // matching lookup above and put its argument at the
                                                                                                                                                                                                                                                                            // matching position here.
                                                                                                                                                                                                                                                                            return new WACleanBinding(rootLayout, alreadyCleaned, audioArrowBtn, audioFilesSizeTv, audioRecycler, backArrow, btnShowResult, cleanAnimLayout, deleteCard, documentsArrow, documentsFilesSizeTv, documentsRecycler, firstLayout, rootLayout, imageArrow, imageFilesSizeTv, imageRecycler, junkCard, junkView, lyAppNotInstalled, nativeAd, nativeAdTop, progressClean, screenTitle, secondLayout, selectedIconAudio, selectedIconDocument, selectedIconImages, selectedIconVideo, toolbarLayout, tvBtnCleanJunk, txtJunkSize, txtTotalStorageUse, videoFileArrow, videoFilesRecycler, videoFilesSizeTv);
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached whenever a lookup returned null. At that point missingId holds that
                // view's id, and getResourceName turns it into the package:type/entry form; a
                // missing tickAnim, for example, gives a message ending in id/tickAnim. Only the
                // first absent view is named, even if later ones are missing too, because the
                // lookups stop at the first null.
                ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                // If ErrorReporter.fail returns rather than throwing, an id-0 caller gets null
                // here instead of a binding and must check for it before using any view.
                return null;
            default:
                // The flag is cleared on every non-zero call, before the state check, so it is
                // reset even when no interstitial is requested.
                activity.scanCancelRequested = false;
                // The field is read once into a local, so the null check and the callback both see
                // the same state object even if the activity's field is reassigned later.
                WhatsappState whatsappState = activity.whatsappState;
                // Without a state, no ad is requested and no binding is read. The flag reset above
                // still applies, and the method still returns VoidResult.INSTANCE.
                if (whatsappState != null) {
                    // The binding is fetched at call time and captured by the callback, so the
                    // callback holds the binding that was current when the ad was requested, not
                    // one fetched later.
                    WACleanBinding binding = activity.getBinding();
                    // The request passes the activity's ad host, the placement
                    // AdConfig.WHATSAPP_SCREEN and a fixed string key. The callback is built from
                    // the binding, the activity, the captured state and the literal 20, given as
                    // it stands. Nothing returned by showInterstitial is used.
                    activity.getAdsManager().showInterstitial(activity.getAdHost(), AdConfig.WHATSAPP_SCREEN, "KEY_FOR_WHATSAPP_BTN_INTER", new InterstitialCallback(binding, activity, whatsappState, 20));
                }
                // Returned on every non-zero path, whether or not an ad was requested, so a caller
                // cannot tell from the result which of the two happened.
                return VoidResult.INSTANCE;
        }
    }
}
