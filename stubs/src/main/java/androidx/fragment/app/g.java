// Stand-in for a library internal that the decompiled unnamed/TaskDispatcher names in kinds nothing in the app reaches:
// only the members it names (the obfuscated transition effect of the fragment library build the app was made with).
package androidx.fragment.app;

import java.util.List;

/** The transition effect of a set of fragment operations. */
public abstract class g {
    public List<Object> c;
}
