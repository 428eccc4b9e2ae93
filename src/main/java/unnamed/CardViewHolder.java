/*
 * Holds a card item's binding and click callback, and passes the binding's root, cast to
 * MaterialCardView, to the base holder constructor.
 */
package unnamed;

import com.google.android.material.card.MaterialCardView;

public final class CardViewHolder extends BaseItemHolder {

    public final CardItemBinding binding;
    public final CardClickCallback callback;

    public CardViewHolder(CardClickCallback callback, CardItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.callback = callback;
        this.binding = binding;
    }
}
