/*
 * Finds every view of one result card once and fails at bind time if the layout lacks any of them;
 * the fields are typed Object, so users cast them to the view types they need.
 */
package unnamed;

import android.view.View;

import com.torteren.junk.cleaner.appszone.R;

/**
 * One tool card of the result hub (item_result_card): icon, title, description, the action label,
 * the tappable action area and the card itself.
 */
public final class CardBinding {
    public final Object cardRoot;
    public final Object icon;
    public final Object title;
    public final Object description;
    public final Object actionText;
    public final Object clickArea;

    private CardBinding(View cardRoot) {
        this.cardRoot = cardRoot;
        this.icon = require(cardRoot, R.id.cardIcon);
        this.title = require(cardRoot, R.id.cardTitle);
        this.description = require(cardRoot, R.id.cardDescription);
        this.actionText = require(cardRoot, R.id.cardAction);
        this.clickArea = require(cardRoot, R.id.cardClickArea);
    }

    /**
     * Throws with the missing id's resource name, so a layout without cardAction fails here
     * instead of at first use.
     */
    private static View require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static CardBinding bind(View view) {
        return new CardBinding(view);
    }
}
