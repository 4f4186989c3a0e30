// Stand-in for Google datatransport's SynchronizationGuard (X3.a_2, obfuscated; its classes are package-private in the served runtime): the critical-section callback.
package X3

class a_2 {
    interface a_3 {
        fun execute(): Any?
    }
}
