/*
 * Assembles the navigation template's two action strips: a map strip built from mapActions, and a
 * primary strip whose contents depend on whether the main action is the stop action, whether voice
 * instructions are enabled and whether isAlpha holds. init creates the builder and sets up the
 * strips with the search action as the main action. Later calls to setupActionStrips,
 * updateMapActionStrip or updateMuteAlarmsAction rewrite the strips on that same builder. The pan
 * mode listener copies the template's pan state into panMode.
 */
package com.solnoria.auto.map.ui

import android.app.Application

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.core.graphics.drawable.IconCompat

import com.solnoria.design_system.R
import com.solnoria.logging.Logger
import com.solnoria.notifications.VoiceNavigationInstructions
import com.solnoria.utility.Preferences
import com.solnoria.utility.isAlpha

import org.koin.android.ext.android.get

class MainMapTemplateHelper(
    private val carContext: CarContext,
    private val preferences: Preferences,
    private val searchAction: Action,
    private val stopAction: Action,
    private val reportAction: Action,
    private val settingsAction: Action,
    private var muteAlarmsAction: Action,
    private var mapActions: List<Action>,
) : BaseMapTemplateHelper(carContext) {

    init {
        builder = NavigationTemplate.Builder()
        setupActionStrips(searchAction)
    }

    private fun addMapActionsToMapActionStrip() {
        // An empty list returns early, so whatever map strip was set before stays on the builder.
        if (mapActions.isEmpty()) return
        
        val actionStrip = ActionStrip.Builder().apply {
            mapActions.forEach { addAction(it) }
        }.build()
        
        builder.setMapActionStrip(actionStrip)
    }
    
    override fun getSearchAction(): Action {
        return searchAction
    }
    
    override fun getStopAction(): Action {
        return stopAction
    }
    
    override fun setupActionStrips(mainAction: Action) {
        addMapActionsToMapActionStrip()

        val primaryActionStrip = ActionStrip.Builder()
            .addAction(mainAction)
            .addAction(settingsAction)

       // The speaker toggle appears only when voice instructions are enabled and stop is the main
       // action. Its icon reflects navigationMuted at the moment the strip is built, so a toggle
       // shows a new icon only once the strips are set up again.
       if (VoiceNavigationInstructions.isEnabled && mainAction == getStopAction()) {
           primaryActionStrip.addAction(
               Action.Builder()
                   .setIcon(
                       CarIcon.Builder(
                           IconCompat.createWithResource(
                               carContext,
                               if (preferences.navigationMuted) R.drawable.speaker_x else R.drawable.speaker_high
                           )
                       ).build()
                   )
                   .setFlags(Action.FLAG_IS_PERSISTENT)
                   .setOnClickListener {
                       // Toggle the mute state in the application-wide preferences
                       val appPreferences = (carContext.applicationContext as Application).get<Preferences>()
                       appPreferences.navigationMuted = !appPreferences.navigationMuted
                   }
                   .build()
           )
       }

        // This condition is the exact opposite of the speaker condition combined with isAlpha, so
        // the strip never holds both the speaker toggle and the mute alarms action.
        if ((!VoiceNavigationInstructions.isEnabled || mainAction != getStopAction()) && isAlpha()) {
            primaryActionStrip.addAction(muteAlarmsAction)
        }

        primaryActionStrip.addAction(reportAction)

        builder.setActionStrip(primaryActionStrip.build())
        builder.setPanModeListener { isInPanMode -> panMode = isInPanMode }
    }
    
    override fun updateMapActionStrip(mapActions: List<Action>) {
        this.mapActions = mapActions
        addMapActionsToMapActionStrip()
    }
    
    fun updateMuteAlarmsAction(muteAlarmsAction: Action) {
        this.muteAlarmsAction = muteAlarmsAction
        
        // Reuses the first action of the strip currently on the builder as the main action, so
        // whichever of search or stop was showing is kept while the mute alarms action is swapped.
        val currentActionStrip = builder.build().getActionStrip()
        val firstAction = currentActionStrip?.actions?.first()

        if (firstAction != null) {
            setupActionStrips(firstAction)
        }
    }

    companion object {
        private val TAG = Logger.LoggingSubsystem.AUTO.subSystemName + MainMapTemplateHelper::class.simpleName
    }
}
