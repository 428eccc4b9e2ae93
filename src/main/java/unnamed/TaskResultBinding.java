/*
 * Holds the result hub's views in public final fields that the constructor fills once and nothing
 * changes afterwards; only the two ad slots are typed as LinearLayout, and every other view is
 * kept as a plain Object that a reader must cast before use.
 */
package unnamed;

import android.widget.LinearLayout;

/**
 * Views of the result hub (activity_next_steps) that the screen keeps: the header, the two ad
 * slots, the result block and the tool cards (each a CardBinding).
 */
public final class TaskResultBinding {
    public final Object rootView;
    public final Object backArrow;
    /**
     * Typed as a LinearLayout, so code filling the bottom ad slot can add views to it without a
     * cast.
     */
    public final LinearLayout bannerBottom;
    public final Object batterySaverCard;
    public final Object deviceInfoCard;
    public final Object duplicateFilesCard;
    public final Object junkCleanCard;
    public final Object junkResultLayout;
    public final Object largeFilesCard;
    public final Object lineView;
    /**
     * The native ad container, typed as a LinearLayout for the same reason as bannerBottom.
     */
    public final LinearLayout nativeAd;
    public final Object phoneCoolerCard;
    public final Object photoCleanCard;
    public final Object speakerCleanCard;
    public final Object titleTv;
    public final Object tvJunkSize;
    public final Object tvTaskCompleted;
    public final Object videoCleanCard;
    public final Object whatsappCacheCard;

    /**
     * Arguments come in the same order as the fields are declared; nothing is checked, so a null
     * is stored as null, and two swapped Object arguments still compile.
     */
    public TaskResultBinding(Object rootView, Object backArrow, LinearLayout bannerBottom, Object batterySaverCard,
            Object deviceInfoCard, Object duplicateFilesCard, Object junkCleanCard, Object junkResultLayout,
            Object largeFilesCard, Object lineView, LinearLayout nativeAd, Object phoneCoolerCard,
            Object photoCleanCard, Object speakerCleanCard, Object titleTv, Object tvJunkSize,
            Object tvTaskCompleted, Object videoCleanCard, Object whatsappCacheCard) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.bannerBottom = bannerBottom;
        this.batterySaverCard = batterySaverCard;
        this.deviceInfoCard = deviceInfoCard;
        this.duplicateFilesCard = duplicateFilesCard;
        this.junkCleanCard = junkCleanCard;
        this.junkResultLayout = junkResultLayout;
        this.largeFilesCard = largeFilesCard;
        this.lineView = lineView;
        this.nativeAd = nativeAd;
        this.phoneCoolerCard = phoneCoolerCard;
        this.photoCleanCard = photoCleanCard;
        this.speakerCleanCard = speakerCleanCard;
        this.titleTv = titleTv;
        this.tvJunkSize = tvJunkSize;
        this.tvTaskCompleted = tvTaskCompleted;
        this.videoCleanCard = videoCleanCard;
        this.whatsappCacheCard = whatsappCacheCard;
    }
}
