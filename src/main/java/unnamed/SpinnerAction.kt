package unnamed

import android.widget.Spinner

/**
 * Posted on a spinner once it is laid out: its drop-down opens below the spinner instead of over
 * it. The kind names the spinner (0 period, 1 network).
 */
class SpinnerAction(private val spinner: Spinner, private val kind: Int) : Runnable {
    /**
     * Runs after layout, when height is known. The drop-down then starts one spinner height down.
     */
    override fun run() {
        spinner.dropDownVerticalOffset = spinner.height
    }
}
