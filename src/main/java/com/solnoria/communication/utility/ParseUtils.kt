/*
 * Turns feature-service protobuf responses into app models and maps the geospatial `PoiType` enum
 * onto the gRPC `PoiType` enum. `toModel` builds a `FeatureInfo` by calling
 * `extractActivationKeys`, which in turn calls `extractDeviceKeys` for the nested device keys.
 * `Timestamp.toInstant` converts protobuf timestamps on its own. None of these functions keeps
 * state between calls.
 */
package com.solnoria.communication.utility

import com.google.protobuf.Timestamp
import com.solnoria.communication.ActivationKeys
import com.solnoria.communication.DeviceKey
import com.solnoria.communication.FeatureInfo
import com.solnoria.communication.FeatureKey
import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass
import com.solnoria.communication_types.dto.PoiTypeOuterClass
import com.solnoria.geospatial.types.poi.PoiType
import java.time.Instant

/**
 * Returns null only when the activation-keys submessage is absent, because protobuf getters would
 * otherwise hand back an empty default instance. Feature keys for which `FeatureKey.fromDto`
 * yields null are dropped, and `toSet` merges equal keys.
 */
internal fun FeatureServiceOuterClass.FeatureInfoResponseDto.extractActivationKeys(): ActivationKeys? {
	if (!this.hasActivationKeys()) return null
	return this.activationKeys.run {
        ActivationKeys(
            this.extractDeviceKeys(),
            this.featureKeysList.mapNotNull { FeatureKey.fromDto(it) }.toSet()
        )
    }
}

/**
 * Builds one `DeviceKey` per DTO in list order, passing the constructor arguments by position.
 * Device types become their enum `toString` names, and `subscriptionId.value` is read without a
 * presence check.
 */
internal fun FeatureServiceOuterClass.ActivationKeysDto.extractDeviceKeys(): List<DeviceKey> {
    return (this.deviceKeysList ?: listOf()).map {
        return@map DeviceKey(
            it.validForDeviceTypesList.map { dt -> dt.toString() }, //TODO: Clean this
            it.activationCode,
            it.isFloatingKey,
            it.isKeyVacant,
            it.displayName,
            it.deviceSerialNumber,
            it.subscriptionId.value
        )
    }
}

/**
 * The `when` is used as an expression, so adding a `PoiType` constant stops compilation until a
 * branch is added here. `SPEED_LIMIT_CHANGE`, `ROAD`, `SPEED_LIMITED_ROAD`,
 * `ADVISORY_SPEED_LIMITED_ROAD` and `UNRECOGNIZED` all map to `UNRECOGNIZED`, which in
 * protobuf-java has no wire number, unlike `UNKNOWN`, which maps to `PoiTypeUnknown`.
 */
internal fun PoiType.toGrpcModel(): PoiTypeOuterClass.PoiType? {
    return when (this) {
        PoiType.SPOT_CHECK -> {
            PoiTypeOuterClass.PoiType.PoiTypeSpotCheck
        }
        PoiType.DANGER -> {
            PoiTypeOuterClass.PoiType.PoiTypeDanger
        }
        PoiType.CAMERA -> {
            PoiTypeOuterClass.PoiType.PoiTypeCamera
        }
        PoiType.ACCIDENT -> {
            PoiTypeOuterClass.PoiType.PoiTypeAccident
        }
        PoiType.AVERAGE_SPEED_CAMERA -> {
            PoiTypeOuterClass.PoiType.PoiTypeAverageSpeedCamera
        }
        PoiType.CONGESTION -> {
            PoiTypeOuterClass.PoiType.PoiTypeCongestion
        }
        PoiType.SPEED_LIMIT_CHANGE -> {
            PoiTypeOuterClass.PoiType.UNRECOGNIZED
        }
        PoiType.UNKNOWN -> {
            PoiTypeOuterClass.PoiType.PoiTypeUnknown
        }
        PoiType.ROAD -> {
            PoiTypeOuterClass.PoiType.UNRECOGNIZED
        }
        PoiType.FIXED_SPEED_CAMERA -> {
            PoiTypeOuterClass.PoiType.PoiTypeFixedSpeedCamera
        }
        PoiType.LAW_ENFORCEMENT -> {
            PoiTypeOuterClass.PoiType.PoiTypeLawEnforcement
        }
        PoiType.MOBILE_SPEED_CAMERA -> {
            PoiTypeOuterClass.PoiType.PoiTypeMobileSpeedCamera
        }
        // The constant names on the two sides differ here and for `ROAD_WORK`
        // (`PoiTypeRoadworks`).
        PoiType.TRAFFIC_LIGHT_CAMERA -> {
			PoiTypeOuterClass.PoiType.PoiTypeRedLightCamera
        }

		PoiType.SPEED_AND_RED_LIGHT_CAMERA -> {
			PoiTypeOuterClass.PoiType.PoiTypeSpeedAndRedLightCamera
		}
        PoiType.ROAD_WORK -> {
            PoiTypeOuterClass.PoiType.PoiTypeRoadworks
        }
        PoiType.ANIMAL_NEARBY -> {
            PoiTypeOuterClass.PoiType.PoiTypeAnimalNearby
        }
        PoiType.CAR_ON_SHOULDER -> {
            PoiTypeOuterClass.PoiType.PoiTypeCarOnShoulder
        }
        PoiType.DELAY -> {
            PoiTypeOuterClass.PoiType.PoiTypeDelay
        }
        PoiType.ROAD_WORK_BLOCKED -> {
            PoiTypeOuterClass.PoiType.PoiTypeRoadworksBlocked
        }
        PoiType.SCHOOL_ROAD -> {
            PoiTypeOuterClass.PoiType.PoiTypeSchoolRoad
        }
        PoiType.SPEED_LIMITED_ROAD -> {
            PoiTypeOuterClass.PoiType.UNRECOGNIZED
        }
        PoiType.ADVISORY_SPEED_LIMITED_ROAD -> {
            PoiTypeOuterClass.PoiType.UNRECOGNIZED
        }
		PoiType.DISTANCE_CONTROL_CAMERA -> {
			PoiTypeOuterClass.PoiType.PoiTypeDistanceControlCamera
		}
		PoiType.HELICOPTER_SPEED_CAMERA -> {
			PoiTypeOuterClass.PoiType.PoiTypeHelicopterSpeedCamera
		}
		PoiType.EMERGENCY_VEHICLE -> {
			PoiTypeOuterClass.PoiType.PoiTypeEmergencyVehicle
		}
        PoiType.UNRECOGNIZED -> {
            PoiTypeOuterClass.PoiType.UNRECOGNIZED
        }
    }
}

/**
 * Adds the nanos to the seconds; for example, seconds=1 and nanos=500000000 give 1.5 s after the
 * epoch. A value outside `Instant`'s range throws `DateTimeException`.
 */
internal fun Timestamp.toInstant() = Instant.ofEpochSecond(this.seconds, this.nanos.toLong())

/**
 * `FeatureInfo` takes its arguments by position: activation keys (which may be null), SKUs
 * available for in-app purchase, active-subscription flag, and purchases-allowed flag.
 */
internal fun FeatureServiceOuterClass.FeatureInfoResponseDto.toModel() =
    FeatureInfo(
        this.extractActivationKeys(),
        this.skusAvaliableForIapList,
        this.hasActiveSubscription,
        this.isPurchasesAllowed,
    )
