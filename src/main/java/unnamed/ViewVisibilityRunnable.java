/*
 * Runnable that sets the visibility of the View in the holder's u field: kind 0 sets 8
 * (View.GONE), and any other kind sets 0 (View.VISIBLE).
 */
package unnamed;

import android.view.View;

public final class ViewVisibilityRunnable implements Runnable {
	public final int kind;
    public final s5 holder;

    public ViewVisibilityRunnable(s5 holder, int kind) {
    	this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
    	int kind = this.kind;
        s5 holder = this.holder;
        switch (kind) {
        	case 0: {
        		View view = holder.u;
                view.setVisibility(8);
                break;
        	}
        	default: {
        		View view = holder.u;
                view.setVisibility(0);
        	}
        }
    }
}
