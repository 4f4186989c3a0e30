// Stand-in for an outside SDK's executor task listener (obfuscated k5.h_2.a; not served) that MultiArgRunnable kind 9 tells about a failure.
package k5

class h_2 {
    interface a {
        fun b(e: Exception)
    }
}
