/*
 * Dispatches a click to one of several actions chosen by kind, with target as the object the
 * action works on. Kind 0 toggles an expandable section, kind 2 finishes the image viewer
 * activity, and kind 1 and all other kinds pass target and the clicked view to static handlers.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.torteren.junk.cleaner.appszone.presentation.activity.SettingsActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress.ViewImageActivity;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                ExpandToggle holder = (ExpandToggle) target;
                int i2 = SettingsActivity.DEFAULT_VALUE;
                View content = holder.getExpandableLayout();
                int visibility = content.getVisibility();
                View arrow = holder.getArrowView();
                // Visibility 0 is View.VISIBLE. A shown section is hidden with GONE (8) and its
                // arrow turned to 90 degrees; a hidden one is shown and its arrow turned to 270.
                if (visibility == 0) {
                    arrow.setRotation(90.0f);
                    boolean enabled = ToastUtils.notificationsEnabledFlag;
                    content.setVisibility(8);
                    return;
                }
                arrow.setRotation(270.0f);
                boolean enabled2 = ToastUtils.notificationsEnabledFlag;
                content.setVisibility(0);
                return;
            case 1:
                SoundImageView.b((SoundImageView) target, view);
                return;
            case 2:
                Activity activity = (ViewImageActivity) target;
                int i5 = ViewImageActivity.SCREEN_ID;
                activity.finish();
                return;
            default:
                // Any kind other than 0, 1 or 2 lands here, so target must be of this handler's
                // class or the cast fails.
                com.vungle.ads.internal.ui.view.n.a((com.vungle.ads.internal.ui.view.n) target, view);
                return;
        }
    }
}
