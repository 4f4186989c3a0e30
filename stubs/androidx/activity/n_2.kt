// Stand-in for an obfuscated AndroidX internal task (androidx.activity.n_2; not public in the served library) that SwitchRunnable kind 1 runs; it does nothing.
package androidx.activity

class n_2 {
    companion object {
        @JvmStatic
        fun a(task: n_2) {}
    }
}
