/*
 * Tests a single View, returning true when the implementation accepts it.
 */
package unnamed;

import android.view.View;

public interface ViewPredicate {
    boolean accepts(View view);
}
