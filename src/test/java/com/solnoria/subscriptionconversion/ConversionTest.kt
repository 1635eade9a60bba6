package com.solnoria.subscriptionconversion

import android.app.Application
import com.solnoria.communication.SubscriptionState
import com.solnoria.subscription.UsecaseResult
import com.solnoria.subscription.signedInGateway
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J36: the offered conversions of an owned subscription are fetched and one is carried out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversionTest {
    @Test
    fun ownedSubscriptionIsConvertedToTheOfferedPlan() = signedInGateway { manager, logger ->
        manager.createSubscription("app://return", "premium-monthly", null)
        val id = manager.getOwnedSubscriptions().single().subscriptionId

        val calculations = GetSubscriptionConversionCalculationsUseCase(logger, manager)()
        val offered = (calculations as GetSubscriptionConversionCalculationsUseCase.Result.Success).calculations
        assertEquals(listOf(id to "premium-annual"), offered.map { it.fromSubscriptionId to it.toSubscriptionId })

        val result = ConvertSubscriptionUseCase(logger, manager)(id, offered.single().toSubscriptionId)

        assertEquals(UsecaseResult.Success(Unit), result)
        // The converted subscription is still unpaid.
        assertEquals(SubscriptionState.PENDING, manager.getOwnedSubscriptions().single().state)
    }
}
