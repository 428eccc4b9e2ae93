/*
 * Binds a fixed list of player settings rows, each with a title, an optional subtitle and an
 * optional icon. A row stays in the list but collapses to zero size when isItemVisible finds its
 * player command unavailable, and an empty subtitle or icon slot hides its view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.junk.cleaner.appszone.R;

public final class SettingsListAdapter extends ListAdapter {
    public final String[] titles;
    public final String[] subtitles;
    public final Drawable[] icons;
    public final PlayerControls host;

    public SettingsListAdapter(PlayerControls context, String[] items, Drawable[] images) {
        this.host = context;
        this.titles = items;
        // Created with the titles' length, so each subtitle is null, and its view hidden, until an
        // entry is written into this public array.
        this.subtitles = new String[items.length];
        // The images array must be at least as long as items, because onBindViewHolder indexes it
        // for every title position.
        this.icons = images;
    }

    @Override
    public final int getItemCount() {
        return this.titles.length;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(ViewHolder v, int i) {
        SettingsAdapter holder = (SettingsAdapter) v;
        View itemView = holder.itemView;
        if (isItemVisible(i)) {
            // Visible rows match the parent's width and wrap their height (-1, -2), while hidden
            // rows get 0×0 params and take no space.
            itemView.setLayoutParams(new ItemLayoutParams(-1, -2));
        } else {
            itemView.setLayoutParams(new ItemLayoutParams(0, 0));
        }

        holder.titleView.setText(this.titles[i]);

        String subtitleItem = this.subtitles[i];
        TextView subtitleView = holder.subtitleView;
        if (subtitleItem == null) {
            // 8 is View.GONE, so a missing subtitle takes no room in the row.
            subtitleView.setVisibility(8);
        } else {
            subtitleView.setText(subtitleItem);
        }

        Drawable iconItem = this.icons[i];
        ImageView iconView = holder.iconView;
        if (iconItem == null) {
            iconView.setVisibility(8);
        } else {
            iconView.setImageDrawable(iconItem);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingsAdapter(this.host, LayoutInflater.from(this.host.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false));
    }

    // Row 0 depends on command 13, row 1 on commands 30 and 29; other rows are always shown.
    public final boolean isItemVisible(int position) {
        // Without a player, every row is hidden.
        PlayerRef player = this.host.player;
        if (player != null) {
            if (position == 0) {
                return ((ExoPlayerApi) player).isCommandAvailable(13);
            }
            if (position != 1 || ((ExoPlayerApi) player).isCommandAvailable(30) && ((ExoPlayerApi) this.host.player).isCommandAvailable(29)) {
                return true;
            }
        }
        return false;
    }
}
