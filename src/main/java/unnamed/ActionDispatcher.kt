/*
 * Wraps one fixed string and a case index into a one-argument function, which casts its input to
 * the type the chosen case expects and applies the string to it. Depending on the case, the string
 * is a settings key or label, a value passed to a helper, a query parameter for a dependency or
 * Preference table, or a value compared for equality. The index is fixed at construction, so every
 * invoke runs the same branch. Any index outside 0 to 28, including a negative one, falls to the
 * last branch.
 */
package unnamed

import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import com.braze.BrazeUser
import com.braze.jetpackcompose.banners.b
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep
import com.braze.ui.actions.brazeactions.steps.RemoveFromSubscriptionGroupStep
import com.braze.ui.banners.BannerView
import com.solnoria.MapTileProcessingTaskManager
import com.solnoria.TileProcessingTask
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_drive.SolnoriaDrive
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija
import com.solnoria.poi_detector.tiles.PoiDaoSync_Impl
import com.solnoria.ui.devicesettings.DeviceSettingsViewModel
import com.solnoria.utility.Preferences
import kotlin.Pair

class ActionDispatcher(val argument: String, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Throws ClassCastException when target is not the type the selected case casts to. Returns
     * whatever that branch's last expression yields: a Boolean, a list, a nullable Long, a new
     * state or a helper's result.
     */
    override fun invoke(target: Any?): Any? {
        return when (caseIndex) {
            0 -> AddToSubscriptionGroupStep.a(argument, target as BrazeUser)
            1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(target as SupportSQLiteDatabase, argument)
            2 -> (target as BannerView).b(argument)
            3 -> {
                val panel = target as SettingsRegistry
                // The mode is set to 1 before the label is applied.
                panel.setMode(1)
                panel.setLabel(argument)
            }
            4 -> (target as SettingsRegistry).setKey(argument)
            5 -> {
                val panel = target as SettingsRegistry
                // The codec is read before setKey, and the key is applied before the toolbar
                // setting is written with Unit.
                val codec = SettingsDefaults.toolbarVisibility
                panel.setKey(argument)
                panel.set(codec, Unit)
            }
            6 -> {
                val panel = target as SettingsRegistry
                panel.setKey(argument)
                panel.setLevel(0)
            }
            7 -> {
                val state = target as SettingsState
                // Builds a changed copy so the original state's map is left untouched. Removing a
                // key that is absent gives a state with equal values.
                val values = state.values.toMutableMap()
                values.remove(argument)
                state.copy(values = values)
            }
            8 -> (target as SettingsRegistry).setLabel(argument)
            // Yields true only when a row is returned and its count flag is nonzero.
            9 -> (target as DatabaseConnection).prepare(
                "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?",
            ).use { statement ->
                statement.bindText(1, argument)
                // The && short-circuits, so getLong runs only after step reports a row.
                statement.step() && (statement.getLong(0).toInt() != 0)
            }
            10 -> (target as DatabaseConnection).prepare(
                "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?",
            ).use { statement ->
                val collected = ArrayList<String>()
                statement.bindText(1, argument)
                while (statement.step()) {
                    collected.add(statement.getText(0))
                }
                collected
            }
            // True when none of this work spec's prerequisites names a workspec whose state
            // differs from 2. Prerequisite ids with no workspec row are not counted.
            11 -> (target as DatabaseConnection).prepare(
                "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN " + "(SELECT id FROM workspec WHERE state!=2)",
            ).use { statement ->
                statement.bindText(1, argument)
                statement.step() && (statement.getLong(0).toInt() != 0)
            }
            12 -> DeviceSettingsViewModel.applyDeviceName(argument, target as SolnoriaPeripheralInformation)
            13 -> androidx.navigation.fragment.e.q(argument, target as Pair<*, *>)
            14 -> {
                val panel = target as SettingsRegistry
                panel.setKey(argument)
                // Key first, then level 5.
                panel.setLevel(5)
            }
            15 -> {
                val panel = target as SettingsRegistry
                panel.setKey(argument)
                panel.setLevel(5)
            }
            16 -> MapTileProcessingTaskManager.matchesTaskKey(argument, target as TileProcessingTask)
            // Appends a space and the argument, so text "Trip" with argument "2" gives "Trip 2".
            17 -> (target as ItemEntry2).text + " $argument"
            18 -> {
                val panel = target as SettingsRegistry
                panel.setLabel(argument)
                panel.set(SettingsDefaults.floatSetting, 0.0f)
            }
            // Plain string equality, and case 20 matches it.
            19 -> (target as String) == argument
            20 -> (target as String) == argument
            21 -> {
                val panel = target as SettingsRegistry
                // The level is set to 0 before the key, the reverse order of case 6.
                panel.setLevel(0)
                panel.setKey(argument)
            }
            22 -> PoiDaoSync_Impl.runDeletePoisInTile(target as DatabaseConnection, argument)
            23 -> (target as DatabaseConnection).prepare(
                "SELECT long_value FROM Preference where `key`=?",
            ).use { statement ->
                statement.bindText(1, argument)
                // Yields null both when no row has the key and when its long_value is SQL NULL, so
                // callers cannot tell these apart.
                if (statement.step()) {
                    if (statement.isNull(0)) null else statement.getLong(0)
                } else null
            }
            24 -> Preferences.matchesPropertyKey(argument, target as String)
            25 -> RemoveFromSubscriptionGroupStep.a(argument, target as BrazeUser)
            26 -> SolnoriaDrive.applySerialNumber(argument, target as SolnoriaPeripheralInformation)
            27 -> SolnoriaDrive.applyModelNumber(argument, target as SolnoriaPeripheralInformation)
            28 -> SolnoriaDrive.applyBootLoaderVersion(argument, target as SolnoriaPeripheralInformation)
            else -> SolnoriaEvija.applyEvijaInformation(argument, target as SolnoriaPeripheralInformation)
        }
    }
}
