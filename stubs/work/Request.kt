// Stand-in for an outside SDK's request and its handler (not served), as ResultCallback's default kind names them; finishing does nothing.
package work

open class Request {
    open fun finish(tag: String?) {}

    interface Handler
}
