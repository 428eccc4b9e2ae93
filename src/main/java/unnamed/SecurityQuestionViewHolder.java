package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SecurityQuestionViewHolder extends BaseViewHolder {

    public final FragmentSecurityQuestionBinding binding;
    public final ApplicationHolder listener;

    public SecurityQuestionViewHolder(FragmentSecurityQuestionBinding binding, ApplicationHolder listener) {
        // Uses the binding's root view as the item view.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.listener = listener;
    }
}
