package unnamed

import android.view.View
import android.widget.EditText

/** View binding of fragment_security_question (kind 4): the views the step works with. */
class FragmentSecurityQuestionBinding(
    @JvmField val root: View,
    @JvmField val backArrow: View,
    @JvmField val answerInput: EditText,
    @JvmField val saveButton: View,
    @JvmField val skipButton: View,
    @JvmField val spinner: View,
    @JvmField val kind: Int
)
