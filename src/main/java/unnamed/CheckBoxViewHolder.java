/*
 * View holder for a row whose root is a LinearLayout and whose content is a CheckBox; clicking the
 * checkbox runs an ActionClickListener of kind 6 that carries this holder and the adapter.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.LinearLayout;

public final class CheckBoxViewHolder extends BaseViewHolder {
    public final ApkJunkAdapter listener;
    public final FragmentSecurityQuestionBinding binding;

    public CheckBoxViewHolder(ApkJunkAdapter adapter, FragmentSecurityQuestionBinding binding) {
        super(((LinearLayout)binding.root));
        this.listener = adapter;
        this.binding = binding;
        ((CheckBox)binding.content).setOnClickListener(new ActionClickListener(6, this, adapter));
    }
}
