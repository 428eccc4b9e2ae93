/*
 * Adapter for a list of AppEntry rows. Each row shows an app's name, its icon loaded through a
 * Glide RequestManager, and a switch set from the entry's enabled flag. onCreateViewHolder builds
 * the row binding only when every required child view is found, and onBindViewHolder fills those
 * views for the item at a given position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import com.torteren.junk.cleaner.appszone.R;

public final class NotificationAppsAdapter extends FileListAdapter {
    public AppDiffer differ;
    public final RequestManager eventHandler;

    public NotificationAppsAdapter(RequestManager applicationHolder) {
        super(new ItemDiffCallback(9));
        this.eventHandler = applicationHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationAppViewHolder viewHolder = (NotificationAppViewHolder) holder;
        AppEntry appEntry = (AppEntry) getItem(position);
        ProgressBinding2 binding = viewHolder.binding;
        NotificationAppsAdapter outerAdapter = viewHolder.adapter;

        ((TextView) binding.appNameTv).setText(appEntry.name);
        // Glide loads the icon asynchronously into the view; the request manager comes from the
        // holder's adapter reference.
        outerAdapter.eventHandler.load(appEntry.icon).into((ImageView) binding.appIconView);
        ((SwitchCompat) binding.isSelectedView).setChecked(appEntry.enabled);

    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_row_notification, parent, false);
        // id always holds the view currently being looked up; if appNameTv is missing, for
        // example, the lookups after it are skipped and the error names appNameTv.
        int id = R.id.appIconView;
        ImageView appIconView = (ImageView) ViewFinder.findChildViewById(inflatedView, id);
        if (appIconView != null) {
            id = R.id.appNameTv;
            TextView appNameView = (TextView) ViewFinder.findChildViewById(inflatedView, id);
            if (appNameView != null) {
                id = R.id.isSelectedView;
                SwitchCompat isSelectedView = (SwitchCompat) ViewFinder.findChildViewById(inflatedView, id);
                if (isSelectedView != null) {
                    id = R.id.topLayout;
                    ConstraintLayout topLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflatedView, id);
                    if (topLayout != null) {
                        Object companion = ProgressBinding2.COMPANION;
                        // The layout root must be a CardView for this cast to succeed; topLayout
                        // is checked for presence but is not put into the binding.
                        ProgressBinding2 binding = new ProgressBinding2(
                                (CardView) inflatedView,
                                appIconView,
                                appNameView,
                                isSelectedView
                        );
                        return new NotificationAppViewHolder(this, binding);
                    }
                }
            }
        }
        ThrowingHelper.throwNullPointer("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(id)));
        return null;
    }
}
