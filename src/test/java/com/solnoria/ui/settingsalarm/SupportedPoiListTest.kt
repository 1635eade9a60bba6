package com.solnoria.ui.settingsalarm

import com.solnoria.FeatureToggleRouter
import com.solnoria.geospatial.types.poi.PoiType
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The alarm list offers per country the POI types the user's features allow, locked ones only when they can be bought. */
class SupportedPoiListTest {
    /** Every flag and purchase answer is false unless named. */
    private fun features(vararg on: String) = Proxy.newProxyInstance(
        FeatureToggleRouter::class.java.classLoader, arrayOf(FeatureToggleRouter::class.java),
    ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) method.name in on else null } as FeatureToggleRouter

    @Test
    fun countryAndFeaturesDecideTheList() {
        val german = SupportedPoiList.supportedPois("DE", features())
        assertTrue(PoiType.FIXED_SPEED_CAMERA in german)
        assertFalse(PoiType.SCHOOL_ROAD in german)
        assertFalse(PoiType.SPEED_LIMITED_ROAD in german)
        // Spain keeps school roads; "de" is no known country code and gets the default exclusions.
        assertTrue(PoiType.SCHOOL_ROAD in SupportedPoiList.supportedPois("ES", features()))
        assertFalse(PoiType.SCHOOL_ROAD in SupportedPoiList.supportedPois("de", features()))

        val buyable = features("mayUserPurchaseSpeedLimits")
        assertTrue(PoiType.SPEED_LIMITED_ROAD in SupportedPoiList.supportedPois("DE", buyable))
        assertTrue(SupportedPoiList.isLockedDueToMissingSubscriptionButPurchasable(PoiType.SPEED_LIMITED_ROAD, buyable))
        val owned = features("isSpeedLimitsSupportEnabled")
        assertEquals(
            listOf(false, false),
            listOf(
                SupportedPoiList.isLockedDueToMissingSubscriptionButPurchasable(PoiType.SPEED_LIMITED_ROAD, owned),
                SupportedPoiList.isLockedDueToMissingSubscriptionAndNotPurchasable(PoiType.SPEED_LIMITED_ROAD, owned),
            ),
        )
    }
}
