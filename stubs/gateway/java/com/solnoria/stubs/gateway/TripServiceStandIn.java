/*
 * Stand-in for the backend gateway's TripService (part of the gateway stand-in, see GatewayStandIn):
 * the trip stream answers each location update with the POIs in range that the trip has not seen in
 * their current version, the ones that left range or were deleted, a checksum of what the trip now
 * holds (emergency vehicles among them), and the version of the tile it is in; GetTile streams a tile's ways and POIs; ReportPoi and
 * ReportMapChange are stored and change the POIs and ways that later updates and tiles carry.
 */
package com.solnoria.stubs.gateway;

import com.google.protobuf.DoubleValue;
import com.google.protobuf.Duration;
import com.google.protobuf.FloatValue;
import com.google.protobuf.StringValue;
import com.google.protobuf.Timestamp;
import com.solnoria.communication.grpc_stubs.TripServiceGrpc;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.EmergencyVehicleDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.GetTileRequestDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.GetTileResponseDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiClientState;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiClientStateValue;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiGeometryValue;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiTypeValue;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiUpdateChecksumDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiUpdateDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportMapChangeRequestDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportMapChangeResponseDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportPoiRequestDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.ReportPoiResponseDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.SpeedLimitValue;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.StaticPoiDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TileElementDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TileMetaDataDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TileVersionDto;
import solnoria.protobuf.AppServiceOuterClass.TripConfigurationDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateRequestDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateResponseDto;
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.WayDto;
import com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto;
import com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType;
import com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto;
import com.solnoria.communication_types.dto.ReportDtoOuterClass.ReportDto;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32C;

final class TripServiceStandIn extends TripServiceGrpc.TripServiceImplBase {
    private static final long TRIP_UPDATE_INTERVAL_SECONDS = 5;
    private final GatewayState state;

    TripServiceStandIn(GatewayState state) {
        this.state = state;
    }

    @Override
    public StreamObserver<TripUpdateRequestDto> update(StreamObserver<TripUpdateResponseDto> responses) {
        return new StreamObserver<TripUpdateRequestDto>() {
            /** POI id to the hash the trip holds. */
            private final Map<String, Integer> held = new HashMap<>();
            private String lastTile;
            private boolean configured;

            @Override
            public synchronized void onNext(TripUpdateRequestDto request) {
                if (!configured) {
                    configured = true;
                    responses.onNext(TripUpdateResponseDto.newBuilder().setTripConfigurationDto(
                            TripConfigurationDto.newBuilder().setTripUpdateIntervalSeconds(TRIP_UPDATE_INTERVAL_SECONDS))
                            .build());
                }
                if (!request.hasLocationInfo()) return;
                LocationDto location = request.getLocationInfo().getLocation();
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                for (GatewayState.Poi poi : state.pois.values()) {
                    boolean inRange = !poi.deleted
                            && GatewayState.distanceMeters(lat, lng, poi.latitude, poi.longitude) <= GatewayState.POI_RANGE_METERS;
                    Integer heldHash = held.get(poi.id);
                    if (inRange && (heldHash == null || heldHash != poi.hash())) {
                        held.put(poi.id, poi.hash());
                        responses.onNext(poiUpdate(poi, PoiClientState.PoiClientStateActive));
                    } else if (!inRange && heldHash != null) {
                        held.remove(poi.id);
                        responses.onNext(poiUpdate(poi, poi.deleted
                                ? PoiClientState.PoiClientStateDeleted : PoiClientState.PoiClientStateOutOfRange));
                    }
                }
                responses.onNext(TripUpdateResponseDto.newBuilder()
                        .setPoiUpdateChecksum(PoiUpdateChecksumDto.newBuilder().setNewValue(checksum(held))).build());
                String tile = GatewayState.tileId(lat, lng);
                if (!tile.equals(lastTile) && state.tileVersions.containsKey(tile)) {
                    lastTile = tile;
                    responses.onNext(TripUpdateResponseDto.newBuilder().setRelevantTileVersion(
                            TileVersionDto.newBuilder().setId(tile).setVersion(state.tileVersions.get(tile))).build());
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                responses.onCompleted();
            }
        };
    }

    /** CRC-32C over each held POI's hash as 4 little-endian bytes, in order of POI id. */
    private static long checksum(Map<String, Integer> held) {
        CRC32C crc = new CRC32C();
        for (int hash : new TreeMap<>(held).values()) {
            crc.update(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(hash).array());
        }
        return crc.getValue();
    }

    private static TripUpdateResponseDto poiUpdate(GatewayState.Poi poi, PoiClientState clientState) {
        PoiUpdateDto.Builder update = PoiUpdateDto.newBuilder()
                .setNewId(poi.id)
                .setHash(poi.hash())
                .setVersion(poi.version)
                .setClientState(PoiClientStateValue.newBuilder().setValue(clientState))
                .setType(PoiTypeValue.newBuilder().setValue(PoiType.valueOf(poi.type)))
                .setUpdateTimestamp(Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000))
                .setGeometry(geometry(poi));
        if (poi.speedLimitKmh != null) {
            update.setSpeedLimit(SpeedLimitValue.newBuilder().setValue(DoubleValue.of(poi.speedLimitKmh / 3.6)));
        }
        if (poi.vehicleSpeedMs != null) {
            // The vehicle's fix, as it reports it now.
            update.setEmergencyVehicle(EmergencyVehicleDto.newBuilder().setSpeedMs(poi.vehicleSpeedMs).setGpsAccuracy(5)
                    .setGpsTimestamp(Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000)));
        }
        return TripUpdateResponseDto.newBuilder().setPoiUpdate(update).build();
    }

    private static PoiGeometryValue geometry(GatewayState.Poi poi) {
        return PoiGeometryValue.newBuilder().setPointPoiGeometry(PointPoiGeometryDto.newBuilder()
                .setLocation(LocationDto.newBuilder().setLatitude(poi.latitude).setLongitude(poi.longitude))
                .addHeadings(poi.heading)).build();
    }

    @Override
    public void getTile(GetTileRequestDto request, StreamObserver<GetTileResponseDto> responses) {
        String tile = request.getTileId();
        Integer version = state.tileVersions.get(tile);
        if (version == null) {
            responses.onError(Status.NOT_FOUND.withDescription("no tile " + tile).asRuntimeException());
            return;
        }
        responses.onNext(GetTileResponseDto.newBuilder().setTileMetaData(TileMetaDataDto.newBuilder()
                .setTileVersion(TileVersionDto.newBuilder().setId(tile).setVersion(version))
                .setMaxTileInactivityDuration(Duration.newBuilder().setSeconds(7 * 24 * 3600))).build());
        for (GatewayState.Way way : state.ways.values()) {
            boolean inTile = false;
            for (double[] p : way.points) inTile |= GatewayState.tileId(p[0], p[1]).equals(tile);
            if (!inTile) continue;
            WayDto.WayType type = WayDto.WayType.valueOf(way.type);
            responses.onNext(GetTileResponseDto.newBuilder().setTileElement(TileElementDto.newBuilder().setWay(
                    WayDto.newBuilder()
                            .setWayId(way.id)
                            .setWayName(way.name)
                            .setWayType(type)
                            .setIsMotorway(type == WayDto.WayType.WayTypeMotorway)
                            .setSpeedLimitMeterPerSecond(FloatValue.of((float) (way.speedLimitKmh / 3.6)))
                            .setIsOneWay(way.oneWay)
                            .setEncodedPolyline(GatewayState.encodePolyline(way.points))
                            .setLengthMeter(GatewayState.wayLengthMeters(way)))).build());
        }
        for (GatewayState.Poi poi : state.pois.values()) {
            if (poi.deleted || poi.vehicleSpeedMs != null || !GatewayState.tileId(poi.latitude, poi.longitude).equals(tile)) continue;
            responses.onNext(GetTileResponseDto.newBuilder().setTileElement(TileElementDto.newBuilder().setStaticPoi(
                    StaticPoiDto.newBuilder().setId(poi.id).setPoiType(PoiType.valueOf(poi.type))
                            .setGeometry(geometry(poi)))).build());
        }
        responses.onCompleted();
    }

    /** A new report adds a POI where it was made; a rejection of a POI the trip saw deletes it. */
    @Override
    public void reportPoi(ReportPoiRequestDto request, StreamObserver<ReportPoiResponseDto> responses) {
        ReportDto report = request.getReport();
        state.reports.add(report);
        LocationDto at = report.getLocationInfo().getLocation();
        String reported = report.getPoiDetectionStateInfo().getNewPoiId();
        switch (report.getReportAction()) {
            case ReportActionNew:
                String type = poiTypeOf(report.getReportType());
                if (type == null) {
                    responses.onError(Status.INVALID_ARGUMENT.withDescription("report type "
                            + report.getReportType()).asRuntimeException());
                    return;
                }
                float heading = report.getLocationInfo().hasHeading() ? report.getLocationInfo().getHeading().getValue() : 0;
                state.addPoi(new GatewayState.Poi(state.newId("report"), type, at.getLatitude(), at.getLongitude(), heading, null));
                break;
            case ReportActionReject:
            case ReportActionConfirm:
            case ReportActionEdit:
                GatewayState.Poi poi = state.pois.get(reported);
                if (poi == null) {
                    responses.onError(Status.NOT_FOUND.withDescription("no POI " + reported).asRuntimeException());
                    return;
                }
                synchronized (poi) {
                    poi.deleted = report.getReportAction() == ReportDto.ReportAction.ReportActionReject;
                    poi.version++;
                }
                state.touchTile(poi.latitude, poi.longitude);
                break;
            default:
                break;
        }
        responses.onNext(ReportPoiResponseDto.getDefaultInstance());
        responses.onCompleted();
    }

    private static String poiTypeOf(ReportDto.ReportType type) {
        switch (type) {
            case ReportTypeMobileSpeedCamera: return "PoiTypeMobileSpeedCamera";
            case ReportTypeFixedSpeedCamera: return "PoiTypeFixedSpeedCamera";
            case ReportTypeDanger: return "PoiTypeDanger";
            case ReportTypeAccident: return "PoiTypeAccident";
            case ReportTypeCarOnShoulder: return "PoiTypeCarOnShoulder";
            case ReportTypeCongestion:
            case ReportTypeSlowMovingTraffic: return "PoiTypeCongestion";
            case ReportTypeAnimalNearby: return "PoiTypeAnimalNearby";
            default: return null;
        }
    }

    /** A reported speed limit becomes the speed limit of the nearest way (within 100 m). */
    @Override
    public void reportMapChange(ReportMapChangeRequestDto request, StreamObserver<ReportMapChangeResponseDto> responses) {
        state.reports.add(request);
        if (request.hasReportSpeedLimitChange()) {
            LocationDto at = request.getLocation();
            GatewayState.Way way = state.nearestWay(at.getLatitude(), at.getLongitude(), 100);
            if (way != null) {
                way.speedLimitKmh = request.getReportSpeedLimitChange().getReportedSpeedLimitMs() * 3.6;
                for (double[] p : way.points) state.touchTile(p[0], p[1]);
            }
        }
        responses.onNext(ReportMapChangeResponseDto.getDefaultInstance());
        responses.onCompleted();
    }
}
