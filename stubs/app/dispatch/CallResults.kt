// Stand-in for an ad SDK's call result types (not served) that SwitchRunnable kind 0 hands to its callback.
package app.dispatch

open class CallResult

object CallResults {
    class Success : CallResult()
}
