/*
 * Returns the level from LevelSource, read again on each call.
 */
package device2

import app.ui.LevelSource

object LevelProvider {
    fun getLevel(): Int = LevelSource.level()
}
