package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's list rows. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds only the row's view and adds nothing to RecyclerView.ViewHolder.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
