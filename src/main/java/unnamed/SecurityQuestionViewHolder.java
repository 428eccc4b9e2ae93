/*
 * Holds a security question binding and a Glide RequestManager, passing the binding's root, cast
 * to ConstraintLayout, to BaseViewHolder.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestManager;

public final class SecurityQuestionViewHolder extends BaseViewHolder {

    public final FragmentSecurityQuestionBinding binding;
    public final RequestManager listener;

    public SecurityQuestionViewHolder(FragmentSecurityQuestionBinding binding, RequestManager listener) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.listener = listener;
    }
}
