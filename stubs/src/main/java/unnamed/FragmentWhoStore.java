// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentWhoStore {
    Fragment findFragmentByWho(String who);
}
