package app.dialogads

import app.ui3.OpenAdLandingDialog

/**
 * Told when the app-open ad started from the landing dialog has closed (true) or failed to show
 * (its error): the landing dialog, if still up, goes away with it.
 */
class DialogAdListener(private val dialog: OpenAdLandingDialog) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        return Unit
    }
}
