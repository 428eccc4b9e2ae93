// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names (an obfuscated class of the fragment library build the app was made with).
package androidx.fragment.app;

import java.util.Collection;

public class u {
    public Collection<Object> n;
}
