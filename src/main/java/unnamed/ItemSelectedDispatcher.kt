package unnamed

import android.view.View
import android.widget.AdapterView

/** Kind 2: the security question step's spinner; the chosen position becomes pendingIndex. */
class ItemSelectedDispatcher(private val fragment: SecurityQuestionFragment, private val kind: Int) : AdapterView.OnItemSelectedListener {
    /**
     * kind is not read here. Every selection only records its position.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.pendingIndex = position
    }

    /**
     * When nothing is selected, pendingIndex keeps its last value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
