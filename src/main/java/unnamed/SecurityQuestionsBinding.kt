package unnamed

import android.view.View

/** View binding of activity_security_questions (kind 2): its root and the question spinner. */
class SecurityQuestionsBinding(
    @JvmField val kind: Int,
    @JvmField val root: View,
    @JvmField val spinnerQuestions: View
)
