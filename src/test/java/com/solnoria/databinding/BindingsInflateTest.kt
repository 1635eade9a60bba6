/*
 * Lists every generated *Binding class file under target/classes and loads each class by
 * reflection. It inflates each binding's layout into a FrameLayout from a themed context, choosing
 * the call from the methods the class has. Failures are collected per binding rather than stopping
 * at the first one, then reported together. A minimum count guards against an empty or wrong
 * directory passing silently.
 */
package com.solnoria.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.solnoria.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInTheBuildInflatesItsLayout() {
        // Wrapping the context in AppTheme lets theme attributes referenced by the layouts
        // resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // This is a relative path, so it depends on the working directory being the module root
        // with built classes present.
        val dir = File("target/classes/com/solnoria/databinding")
        // layouts that host a NavHostFragment inflate only inside their activity
        val hostsFragments = setOf("ActivityLaunchBinding", "ActivityMainBinding")
        // dir.list() returns null when the directory is missing, and the !! then fails the test at
        // once.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") } - hostsFragments
        val failures = mutableListOf<String>()
        for (name in names) {
            val binding = Class.forName("com.solnoria.databinding.$name")
            try {
                val root = when {
                    // a binding with bind alone (FragmentMapBinding): its fragment inflates the layout, then binds it
                    binding.methods.none { it.name == "inflate" } -> {
                        // Maps the binding name to a layout name; for example FragmentMapBinding
                        // becomes FragmentMap, then Fragment_Map, then fragment_map. The
                        // lookbehind stops an underscore from being added before the first letter.
                        val layout = name.removeSuffix("Binding").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
                        // Looks up the layout id by field name on R$layout and inflates it with
                        // attachToRoot false.
                        val view = inflater.inflate(Class.forName("com.solnoria.R\$layout").getField(layout).getInt(null), FrameLayout(context), false)
                        binding.getMethod("bind", View::class.java).invoke(null, view)
                    }
                    // When there is a 3-argument inflate, it is preferred over the 2-argument one.
                    binding.methods.any { it.name == "inflate" && it.parameterCount == 3 } ->
                        binding.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                            .invoke(null, inflater, FrameLayout(context), false)
                    else -> binding.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                }
                // && binds tighter than ||, so this passes if the class has no getRoot and the
                // result is non-null, or if getRoot returns a View.
                assertTrue(name, binding.methods.none { it.name == "getRoot" } && root != null || binding.getMethod("getRoot").invoke(root) is View)
            } catch (e: Throwable) {
                // e.cause unwraps the InvocationTargetException thrown by the reflective call;
                // each message is cut to 300 characters.
                failures += "$name: ${(e.cause ?: e).toString().take(300)}"
            }
        }
        // The assertion message is the count, so a short list reports how many bindings were
        // found.
        assertTrue(names.size.toString(), names.size > 50)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
