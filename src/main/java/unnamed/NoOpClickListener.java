package unnamed;

import android.view.View;

/** A click that does nothing, for cards whose tool has no screen to open. */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Empty and final, so every click, even with a null view, is ignored.
     */
    @Override
    public final void onClick(View view) {
    }
}
