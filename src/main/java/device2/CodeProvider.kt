/*
 * Returns the integer code from CodeSource, read again on each call.
 */
package device2

import app.ui.CodeSource

object CodeProvider {
    fun getCode(): Int = CodeSource.code()
}
