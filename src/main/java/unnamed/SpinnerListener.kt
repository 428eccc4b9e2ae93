package unnamed

import android.view.View
import android.widget.AdapterView

/** Keeps the question chosen in a security question spinner (kind 3: the questions screen). */
class SpinnerListener(val questions: List<*>, val kind: Int) : AdapterView.OnItemSelectedListener {
    /**
     * Starts at 0, so the first question counts as chosen before any selection.
     */
    var selectedIndex = 0

    /**
     * Null when the index is past the end, as with an empty list.
     */
    val selectedQuestion: Any? get() = questions.getOrNull(selectedIndex)

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedIndex = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
