/*
 * Maps a fixed integer index to a zero-argument factory that produces one of a set of default
 * values. These include constants such as 1.0f, true, Unit and a zero FloatHolder, serializers for
 * lists, sealed types and wrapped types, companion-provided objects, a shared application context
 * and a dismissed-state value. Each instance stores its index at construction and decides what to
 * build only when invoked, so one class stands in for many distinct lambdas. Indices outside 0
 * through 28 fall through to the shared no-op callback instead of failing.
 */
package unnamed

import com.braze.models.FeatureFlag
import com.braze.storage.EventDuplicationValidatorDataStoreProvider.Companion as EventDuplicationValidatorDataStoreProviderCompanion
import com.braze.storage.FeatureFlagsDataStoreProvider.Companion as FeatureFlagsDataStoreProviderCompanion
import com.solnoria.communication.DeviceKey
import com.solnoria.ui.devicefirmwareupdate.FirmwareUpdateSheetKt

/**
 * The index is fixed for the instance's lifetime and is consulted on every call, so cases that
 * call a constructor build a new object each time, for example a fresh FloatHolder(0f) per call
 * for index 5.
 */
class DefaultValueFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> return SharedUtils.createDefault()
            1 -> return 1.0f
            2 -> return DeviceKey.listSerializer()
            3 -> {
                val defaultValue = DimensionDefaults.defaultValue
                return true
            }
            4 -> {
                val holder = DefaultsHolder.instance
                return EmptyProvider
            }
            5 -> return FloatHolder(0f)
            6 -> return ValueContainer(EmptyConfig())
            7 -> return AppContextHolder.appContext
            8 -> {
                val companion = EventDuplicationValidatorDataStoreProviderCompanion
                return companion.b()
            }
            9 -> {
                val companion = EventDuplicationValidatorDataStoreProviderCompanion
                return companion.a()
            }
            10 -> return WrappedSerializer(PrimarySerializer, 0)
            11 -> return FeatureFlag.d()
            12 -> {
                val companion = FeatureFlagsDataStoreProviderCompanion
                return companion.h()
            }
            13 -> {
                val companion = FeatureFlagsDataStoreProviderCompanion
                return companion.a()
            }
            14 -> {
                val companion = FeatureFlagsDataStoreProviderCompanion
                return companion.d()
            }
            15 -> {
                val companion = FeatureFlagsDataStoreProviderCompanion
                return companion.e()
            }
            16 -> {
                val companion = FeatureFlagsDataStoreProviderCompanion
                return companion.j()
            }
            17 -> {
                val companion = FeatureFlagsDataStoreProviderCompanion
                return companion.c()
            }
            // Indices 18, 20, 21 and 24 each return ConversationModel's companion serializer.
            18 -> {
                val Companion = ConversationModel.Companion
                return Companion.serializer()
            }
            19 -> {
                // The subclass and serializer arrays are paired by position, so reordering one
                // without the other would bind a subclass to the wrong serializer; the string is
                // the serial name of the base type, and the empty annotations array attaches no
                // class annotations.
                val baseClass = Field::class
                val subclasses = arrayOf(FieldVariant::class, FieldAlternative::class, FieldOption::class)
                val serializers = arrayOf(FieldVariantSerializer, FieldAlternativeSerializer, FieldOptionSerializer)
                val annotations = arrayOf<Annotation>()
                return SealedTypeSerializer(
                    "zendesk.conversationkit.android.model.Field",
                    baseClass,
                    subclasses,
                    serializers,
                    annotations
                )
            }
            20 -> {
                val Companion = ConversationModel.Companion
                return Companion.serializer()
            }
            21 -> {
                val Companion = ConversationModel.Companion
                return Companion.serializer()
            }
            // Indices 22 and 23 both wrap FieldTypeSerializer with a second argument of 0, the
            // same shape index 10 uses for PrimarySerializer.
            22 -> return WrappedSerializer(FieldTypeSerializer, 0)
            23 -> return WrappedSerializer(FieldTypeSerializer, 0)
            24 -> {
                val Companion = ConversationModel.Companion
                return Companion.serializer()
            }
            25 -> return Unit
            26 -> return ConversationModel.defaultInstance()
            27 -> return Unit
            28 -> return FirmwareUpdateSheetKt.createDismissedState()
        }
        // Reached only when the index matches none of the 29 cases above; for example, index 29 or
        // -1 yields the no-op callback.
        return FirmwareUpdateSheetKt.noOpCallback()
    }
}
