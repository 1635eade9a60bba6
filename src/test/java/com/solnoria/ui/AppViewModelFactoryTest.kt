/*
 * Verifies that AppViewModelFactory builds view models from a Koin scope named SERVICE and passes
 * each screen's SavedStateHandle as the factory parameter. The test starts its own Koin with a
 * scoped Engine and a ScreenModel factory. It then builds two activities, only one carrying a
 * poiId extra, and asks each for a ScreenModel.
 */
package com.solnoria.ui

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solnoria.start.testLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Screens get their view models from the SERVICE scope through AppViewModelFactory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppViewModelFactoryTest {
    /**
     * Minimal types for the Koin module: ScreenModel keeps the handle and the engine it was built
     * with, so the assertions can inspect them.
     */
    class Engine
    class ScreenModel(val handle: SavedStateHandle, val engine: Engine) : ViewModel()

    /**
     * stopKoin clears the global context the test started, because a second startKoin while one is
     * running throws.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun modelsComeFromTheServiceScopeWithTheScreensSavedState() {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            modules(module {
                scope(named("SERVICE")) {
                    scoped { Engine() }
                    // Engine is scoped, so there is one per scope instance. ScreenModel is a
                    // factory that takes the SavedStateHandle from the parameters the view model
                    // factory passes in.
                    factory { (handle: SavedStateHandle) -> ScreenModel(handle, get()) }
                }
            })
        }
        val logger = testLogger(app)
        val factory = AppViewModelFactory(app, logger)
        val first = Robolectric.buildActivity(
            ComponentActivity::class.java,
            Intent().putExtra("poiId", 42)
        ).setup().get()
        val second = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        val a = ViewModelProvider(first, factory)[ScreenModel::class.java]
        val b = ViewModelProvider(second, factory)[ScreenModel::class.java]

        // The screen's arguments reach the model through its SavedStateHandle.
        assertEquals(42, a.handle.get<Int>("poiId"))
        /**
         * The second activity has no extras, so its handle holds no poiId and get returns null.
         */
        assertEquals(null, b.handle.get<Int>("poiId"))
        // Both models share the one SERVICE scope, so its scoped engine is the same instance.
        assertSame(a.engine, b.engine)
    }
}
