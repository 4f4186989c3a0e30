/*
 * Finds every generated view binding by listing the class files that end in Binding.class under
 * two packages on the test class path. It then calls each binding's static inflate(LayoutInflater,
 * ViewGroup, boolean) by reflection with a themed context. Failures are collected rather than
 * thrown at once, so one run lists every layout that does not inflate.
 */
package com.dalvevan.samsung.remote.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.dalvevan.samsung.remote.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every view binding (all 65) inflates its layout with the app's theme: each bound view is there, of its type. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    private fun bindings(pkg: String): List<Class<*>> {
        // getResources yields one URL for each class path entry holding the package, so bindings
        // split across directories are all found; File(uri) requires them to be directories.
        val dirs = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList().map { File(it.toURI()) }
        return dirs.flatMap { it.list()!!.filter { n -> n.endsWith("Binding.class") } }.map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflates() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_SamsungRemote)
        val inflater = LayoutInflater.from(context)
        val all = (bindings("com.dalvevan.samsung.remote.databinding") + bindings("remote.common.databinding")).distinct()
        // The count pins the set, so adding or removing a binding fails here until the number is
        // changed.
        assertEquals(65, all.size)
        val failures = all.mapNotNull { cls ->
            try {
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                // attachToRoot is false: the FrameLayout only supplies layout params, so the root
                // must come back with no parent.
                val binding = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                assertTrue(binding.root.javaClass.name, binding.root.parent == null)
                null
            } catch (e: Throwable) {
                "${cls.simpleName}: ${(e.cause ?: e)}"
            }
        }
        // Comparing with an empty string puts every failure, one per line, into the assertion
        // message.
        assertEquals("", failures.joinToString("\n"))
    }
}
