// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.ArrayDeque;

/** MultiAdapter imports it as FragmentManager. */
public abstract class FragmentResultHost {
    public ArrayDeque<LaunchedFragmentRecord> mLaunchedFragments;
    public FragmentWhoStore mFragmentStore;
}
