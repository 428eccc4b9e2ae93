/*
 * View holder for one list item: binds the ItemViews root and sends taps on its click area to the
 * given adapter through an ActionClickListener3.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemClickHolder extends BaseViewHolder {
    public final ItemViews binding;

    public ItemClickHolder(EmptyFilesAdapter listener, ItemViews binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        ((ConstraintLayout) binding.clickArea).setOnClickListener(new ActionClickListener3(this, listener, binding, 5));
    }
}
