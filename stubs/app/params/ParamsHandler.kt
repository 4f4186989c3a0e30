// Stand-in for an outside SDK's parameter handler (not served), as RemoteTask 1 names it; it does nothing.
package app.params

class ParamsHandler {
    companion object {
        fun handle(handler: ParamsHandler?, params: HashMap<*, *>?) {}
    }
}
