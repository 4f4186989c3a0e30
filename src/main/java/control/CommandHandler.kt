/*
 * Base for per-brand command receivers; onCommand does nothing unless a subclass overrides it.
 */
package control

import device3.CustomEvent

abstract class CommandHandler {
    open fun onCommand(device: DeviceEntry, cmd: CustomEvent.CommandType?, param: Any?) {}
}
