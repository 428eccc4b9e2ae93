/*
 * Callback that receives a view, five int arguments and an int array.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutListener extends ViewListener {
    void onViewAction(View view, int first, int second, int third, int fourth, int fifth, int[] result);
}
