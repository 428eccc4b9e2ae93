/*
 * Wraps a context for a fragment so that layouts inflated through it get this wrapper as their
 * context. Every system service except the layout inflater comes straight from the base context.
 * The inflater is cloned into this context once, on first request, and then reused.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * A fragment's context: the attached context, with a layout inflater that inflates in this
 * context (so inflated views see the fragment's context).
 */
public final class FragmentScopedContext extends ContextWrapper {
    public final Fragment fragment;
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public FragmentScopedContext(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }

    public FragmentScopedContext(LayoutInflater baseInflater, Fragment fragment) {
        super(baseInflater.getContext());
        this.baseInflater = baseInflater;
        this.fragment = fragment;
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        // The cached clone is built only once. Its source is the inflater given to the second
        // constructor, or else the base context's own inflater.
        if (inflater == null) {
            if (baseInflater == null) {
                baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            }
            inflater = baseInflater.cloneInContext(this);
        }
        return inflater;
    }
}
