/*
 * Renders DevToolsBottomSheet through show, passing recording lambdas in chosen parameter
 * positions. It taps through the menu by visible text and checks the order of the recorded
 * actions.
 */
package com.solnoria.devtools

import android.app.Application
import com.solnoria.FeatureToggleRouter
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.ui.show
import com.solnoria.ui.tap
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The developer menu opens a group, starts a drive simulation and places a chosen mock POI. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevToolsBottomSheetTest {
    @Test
    fun driveAndMockPoiReachTheirActions() {
        val done = mutableListOf<String>()
        // A dynamic proxy that implements FeatureToggleRouter. It answers only equals and hashCode
        // and throws on anything else, so any read of a flag fails the test.
        val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureToggleRouter::class.java)) { proxy, method, args ->
            // Compose compares the parameters on recomposition; the flags themselves stay unread
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> error("not read")
            }
        } as FeatureToggleRouter
        // The arguments are positional, so adding or reordering a parameter shifts which lambda
        // records. The first records "dismiss", the third "drive", and the one after the POI type
        // list records the chosen POI.
        val sheet = show {
            DevToolsBottomSheet(
                { done += "dismiss" }, {}, { done += "drive" }, {}, {}, {}, {}, {}, listOf(PoiType.ACCIDENT, PoiType.SCHOOL_ROAD),
                { done += "poi ${it.name}" }, { false }, {}, {}, {}, {}, { false }, {}, { false }, flags, {}, {}, {}, {}, {},
            )
        }

        sheet.tap(DevGroup.USER_LOCATION.label)
        sheet.tap("Drive")
        // "Back" returns from the location group to the group list before the POI group is opened.
        sheet.tap("Back")
        sheet.tap(DevGroup.POI.label)
        sheet.tap("Select POI")
        sheet.tap("SCHOOL_ROAD")

        // Each chosen action is followed by a dismiss, giving the pairs drive/dismiss and
        // poi/dismiss in tap order.
        assertEquals(listOf("drive", "dismiss", "poi SCHOOL_ROAD", "dismiss"), done)
    }
}
