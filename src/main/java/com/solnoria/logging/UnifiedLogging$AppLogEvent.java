package com.solnoria.logging;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class UnifiedLogging$AppLogEvent
        extends GeneratedMessageLite<UnifiedLogging$AppLogEvent, UnifiedLogging$AppLogEvent.Builder> implements MessageLiteOrBuilder {
    public static final int DEVICEBATTERY_FIELD_NUMBER = 7;
    public static final int DEVICECHARACTERISTIC_FIELD_NUMBER = 2;
    public static final int DEVICERSSI_FIELD_NUMBER = 6;
    public static final int LOCATIONUPDATE_FIELD_NUMBER = 14;
    public static final int METADATA_FIELD_NUMBER = 1;
    public static final int POICHECKSUM_FIELD_NUMBER = 8;
    public static final int POIDETECTION_FIELD_NUMBER = 12;
    public static final int POISETTINGS_FIELD_NUMBER = 13;
    public static final int POIUPDATE_FIELD_NUMBER = 11;
    public static final int RELEVANTTILE_FIELD_NUMBER = 5;
    public static final int SOUND_FIELD_NUMBER = 9;
    public static final int SPEEDLIMIT_FIELD_NUMBER = 10;
    public static final int SYSTEMINFORMATION_FIELD_NUMBER = 15;
    public static final int TRIPMANAGER_FIELD_NUMBER = 4;
    public static final int TRIPUPDATE_FIELD_NUMBER = 3;
    private static volatile Parser<UnifiedLogging$AppLogEvent> PARSER;
    private int bitField0_;
    private int eventCase_;
    private Object event_;
    private UnifiedLogging$AppLogMetaData metaData_;
    private static final UnifiedLogging$AppLogEvent DEFAULT_INSTANCE;

    private UnifiedLogging$AppLogEvent() {
        this.eventCase_ = 0;
    }

    static {
        UnifiedLogging$AppLogEvent appLogEvent = new UnifiedLogging$AppLogEvent();
        DEFAULT_INSTANCE = appLogEvent;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLogging$AppLogEvent.class, appLogEvent);
    }

    public static UnifiedLogging$AppLogEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnifiedLogging$AppLogEvent defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public enum EventCase {
        DEVICECHARACTERISTIC(2),
        TRIPUPDATE(3),
        TRIPMANAGER(4),
        RELEVANTTILE(5),
        DEVICERSSI(6),
        DEVICEBATTERY(7),
        POICHECKSUM(8),
        SOUND(9),
        SPEEDLIMIT(10),
        POIUPDATE(11),
        POIDETECTION(12),
        POISETTINGS(13),
        LOCATIONUPDATE(14),
        SYSTEMINFORMATION(15),
        EVENT_NOT_SET(0);
        
        private final int value;

        private EventCase(int value) {
            this.value = value;
        }

        public static EventCase forNumber(int value) {
            if (value == 0) {
                return EVENT_NOT_SET;
            }
            switch (value) {
                case 2:
                    return DEVICECHARACTERISTIC;
                case 3:
                    return TRIPUPDATE;
                case 4:
                    return TRIPMANAGER;
                case 5:
                    return RELEVANTTILE;
                case 6:
                    return DEVICERSSI;
                case 7:
                    return DEVICEBATTERY;
                case 8:
                    return POICHECKSUM;
                case 9:
                    return SOUND;
                case 10:
                    return SPEEDLIMIT;
                case 11:
                    return POIUPDATE;
                case 12:
                    return POIDETECTION;
                case 13:
                    return POISETTINGS;
                case 14:
                    return LOCATIONUPDATE;
                case 15:
                    return SYSTEMINFORMATION;
                default:
                    return null;
            }
        }
    }

    public EventCase getEventCase() {
        return EventCase.forNumber(this.eventCase_);
    }

    private void clearEvent() {
        this.eventCase_ = 0;
        this.event_ = null;
    }

    public boolean hasMetaData() {
        return (this.bitField0_ & 1) != 0;
    }

    public UnifiedLogging$AppLogMetaData getMetaData() {
        UnifiedLogging$AppLogMetaData appLogMetaData = this.metaData_;
        return appLogMetaData == null ? UnifiedLogging$AppLogMetaData.getDefaultInstance() : appLogMetaData;
    }

    private void setMetaData(UnifiedLogging$AppLogMetaData value) {
        value.getClass();
        this.metaData_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeMetaData(UnifiedLogging$AppLogMetaData value) {
        value.getClass();
        UnifiedLogging$AppLogMetaData appLogMetaData = this.metaData_;
        if (appLogMetaData == null || appLogMetaData == UnifiedLogging$AppLogMetaData.getDefaultInstance()) {
            this.metaData_ = value;
        } else {
            this.metaData_ = UnifiedLogging$AppLogMetaData.newBuilder(this.metaData_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearMetaData() {
        this.metaData_ = null;
        this.bitField0_ &= -2;
    }

    public boolean hasDeviceCharacteristic() {
        return this.eventCase_ == 2;
    }

    public UnifiedLoggingEvents$DeviceCharacteristicEvent getDeviceCharacteristic() {
        return this.eventCase_ == 2 ? (UnifiedLoggingEvents$DeviceCharacteristicEvent) this.event_ : UnifiedLoggingEvents$DeviceCharacteristicEvent.getDefaultInstance();
    }

    private void setDeviceCharacteristic(UnifiedLoggingEvents$DeviceCharacteristicEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 2;
    }

    private void mergeDeviceCharacteristic(UnifiedLoggingEvents$DeviceCharacteristicEvent value) {
        value.getClass();
        if (this.eventCase_ == 2 && this.event_ != UnifiedLoggingEvents$DeviceCharacteristicEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$DeviceCharacteristicEvent.Builder) UnifiedLoggingEvents$DeviceCharacteristicEvent.newBuilder((UnifiedLoggingEvents$DeviceCharacteristicEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 2;
    }

    private void clearDeviceCharacteristic() {
        if (this.eventCase_ == 2) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasTripUpdate() {
        return this.eventCase_ == 3;
    }

    public UnifiedLoggingEvents$TripUpdateEvent getTripUpdate() {
        return this.eventCase_ == 3 ? (UnifiedLoggingEvents$TripUpdateEvent) this.event_ : UnifiedLoggingEvents$TripUpdateEvent.getDefaultInstance();
    }

    private void setTripUpdate(UnifiedLoggingEvents$TripUpdateEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 3;
    }

    private void mergeTripUpdate(UnifiedLoggingEvents$TripUpdateEvent value) {
        value.getClass();
        if (this.eventCase_ == 3 && this.event_ != UnifiedLoggingEvents$TripUpdateEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$TripUpdateEvent.Builder) UnifiedLoggingEvents$TripUpdateEvent.newBuilder((UnifiedLoggingEvents$TripUpdateEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 3;
    }

    private void clearTripUpdate() {
        if (this.eventCase_ == 3) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasTripManager() {
        return this.eventCase_ == 4;
    }

    public UnifiedLoggingEvents$TripManagerEvent getTripManager() {
        return this.eventCase_ == 4 ? (UnifiedLoggingEvents$TripManagerEvent) this.event_ : UnifiedLoggingEvents$TripManagerEvent.getDefaultInstance();
    }

    private void setTripManager(UnifiedLoggingEvents$TripManagerEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 4;
    }

    private void mergeTripManager(UnifiedLoggingEvents$TripManagerEvent value) {
        value.getClass();
        if (this.eventCase_ == 4 && this.event_ != UnifiedLoggingEvents$TripManagerEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$TripManagerEvent.Builder) UnifiedLoggingEvents$TripManagerEvent.newBuilder((UnifiedLoggingEvents$TripManagerEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 4;
    }

    private void clearTripManager() {
        if (this.eventCase_ == 4) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasRelevantTile() {
        return this.eventCase_ == 5;
    }

    public UnifiedLoggingEvents$RelevantTileEvent getRelevantTile() {
        return this.eventCase_ == 5 ? (UnifiedLoggingEvents$RelevantTileEvent) this.event_ : UnifiedLoggingEvents$RelevantTileEvent.getDefaultInstance();
    }

    private void setRelevantTile(UnifiedLoggingEvents$RelevantTileEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 5;
    }

    private void mergeRelevantTile(UnifiedLoggingEvents$RelevantTileEvent value) {
        value.getClass();
        if (this.eventCase_ == 5 && this.event_ != UnifiedLoggingEvents$RelevantTileEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$RelevantTileEvent.Builder) UnifiedLoggingEvents$RelevantTileEvent.newBuilder((UnifiedLoggingEvents$RelevantTileEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 5;
    }

    private void clearRelevantTile() {
        if (this.eventCase_ == 5) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasDeviceRssi() {
        return this.eventCase_ == 6;
    }

    public UnifiedLoggingEvents$DeviceRssiEvent getDeviceRssi() {
        return this.eventCase_ == 6 ? (UnifiedLoggingEvents$DeviceRssiEvent) this.event_ : UnifiedLoggingEvents$DeviceRssiEvent.getDefaultInstance();
    }

    private void setDeviceRssi(UnifiedLoggingEvents$DeviceRssiEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 6;
    }

    private void mergeDeviceRssi(UnifiedLoggingEvents$DeviceRssiEvent value) {
        value.getClass();
        if (this.eventCase_ == 6 && this.event_ != UnifiedLoggingEvents$DeviceRssiEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$DeviceRssiEvent.Builder) UnifiedLoggingEvents$DeviceRssiEvent.newBuilder((UnifiedLoggingEvents$DeviceRssiEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 6;
    }

    private void clearDeviceRssi() {
        if (this.eventCase_ == 6) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasDeviceBattery() {
        return this.eventCase_ == 7;
    }

    public UnifiedLoggingEvents$DeviceBatteryEvent getDeviceBattery() {
        return this.eventCase_ == 7 ? (UnifiedLoggingEvents$DeviceBatteryEvent) this.event_ : UnifiedLoggingEvents$DeviceBatteryEvent.getDefaultInstance();
    }

    private void setDeviceBattery(UnifiedLoggingEvents$DeviceBatteryEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 7;
    }

    private void mergeDeviceBattery(UnifiedLoggingEvents$DeviceBatteryEvent value) {
        value.getClass();
        if (this.eventCase_ == 7 && this.event_ != UnifiedLoggingEvents$DeviceBatteryEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$DeviceBatteryEvent.Builder) UnifiedLoggingEvents$DeviceBatteryEvent.newBuilder((UnifiedLoggingEvents$DeviceBatteryEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 7;
    }

    private void clearDeviceBattery() {
        if (this.eventCase_ == 7) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasPoiChecksum() {
        return this.eventCase_ == 8;
    }

    public UnifiedLoggingEvents$PoiChecksumEvent getPoiChecksum() {
        return this.eventCase_ == 8 ? (UnifiedLoggingEvents$PoiChecksumEvent) this.event_ : UnifiedLoggingEvents$PoiChecksumEvent.getDefaultInstance();
    }

    private void setPoiChecksum(UnifiedLoggingEvents$PoiChecksumEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 8;
    }

    private void mergePoiChecksum(UnifiedLoggingEvents$PoiChecksumEvent value) {
        value.getClass();
        if (this.eventCase_ == 8 && this.event_ != UnifiedLoggingEvents$PoiChecksumEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$PoiChecksumEvent.Builder) UnifiedLoggingEvents$PoiChecksumEvent.newBuilder((UnifiedLoggingEvents$PoiChecksumEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 8;
    }

    private void clearPoiChecksum() {
        if (this.eventCase_ == 8) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasSound() {
        return this.eventCase_ == 9;
    }

    public UnifiedLoggingEvents$SoundEvent getSound() {
        return this.eventCase_ == 9 ? (UnifiedLoggingEvents$SoundEvent) this.event_ : UnifiedLoggingEvents$SoundEvent.getDefaultInstance();
    }

    private void setSound(UnifiedLoggingEvents$SoundEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 9;
    }

    private void mergeSound(UnifiedLoggingEvents$SoundEvent value) {
        value.getClass();
        if (this.eventCase_ == 9 && this.event_ != UnifiedLoggingEvents$SoundEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$SoundEvent.Builder) UnifiedLoggingEvents$SoundEvent.newBuilder((UnifiedLoggingEvents$SoundEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 9;
    }

    private void clearSound() {
        if (this.eventCase_ == 9) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasSpeedLimit() {
        return this.eventCase_ == 10;
    }

    public UnifiedLoggingEvents$SpeedLimitEvent getSpeedLimit() {
        return this.eventCase_ == 10 ? (UnifiedLoggingEvents$SpeedLimitEvent) this.event_ : UnifiedLoggingEvents$SpeedLimitEvent.getDefaultInstance();
    }

    private void setSpeedLimit(UnifiedLoggingEvents$SpeedLimitEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 10;
    }

    private void mergeSpeedLimit(UnifiedLoggingEvents$SpeedLimitEvent value) {
        value.getClass();
        if (this.eventCase_ == 10 && this.event_ != UnifiedLoggingEvents$SpeedLimitEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$SpeedLimitEvent.Builder) UnifiedLoggingEvents$SpeedLimitEvent.newBuilder((UnifiedLoggingEvents$SpeedLimitEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 10;
    }

    private void clearSpeedLimit() {
        if (this.eventCase_ == 10) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasPoiUpdate() {
        return this.eventCase_ == 11;
    }

    public UnifiedLoggingEvents$PoiUpdateEvent getPoiUpdate() {
        return this.eventCase_ == 11 ? (UnifiedLoggingEvents$PoiUpdateEvent) this.event_ : UnifiedLoggingEvents$PoiUpdateEvent.getDefaultInstance();
    }

    private void setPoiUpdate(UnifiedLoggingEvents$PoiUpdateEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 11;
    }

    private void mergePoiUpdate(UnifiedLoggingEvents$PoiUpdateEvent value) {
        value.getClass();
        if (this.eventCase_ == 11 && this.event_ != UnifiedLoggingEvents$PoiUpdateEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$PoiUpdateEvent.Builder) UnifiedLoggingEvents$PoiUpdateEvent.newBuilder((UnifiedLoggingEvents$PoiUpdateEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 11;
    }

    private void clearPoiUpdate() {
        if (this.eventCase_ == 11) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasPoiDetection() {
        return this.eventCase_ == 12;
    }

    public UnifiedLoggingEvents$PoiDetectionEvent getPoiDetection() {
        return this.eventCase_ == 12 ? (UnifiedLoggingEvents$PoiDetectionEvent) this.event_ : UnifiedLoggingEvents$PoiDetectionEvent.getDefaultInstance();
    }

    private void setPoiDetection(UnifiedLoggingEvents$PoiDetectionEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 12;
    }

    private void mergePoiDetection(UnifiedLoggingEvents$PoiDetectionEvent value) {
        value.getClass();
        if (this.eventCase_ == 12 && this.event_ != UnifiedLoggingEvents$PoiDetectionEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$PoiDetectionEvent.Builder) UnifiedLoggingEvents$PoiDetectionEvent.newBuilder((UnifiedLoggingEvents$PoiDetectionEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 12;
    }

    private void clearPoiDetection() {
        if (this.eventCase_ == 12) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasPoiSettings() {
        return this.eventCase_ == 13;
    }

    public UnifiedLoggingEvents$PoiSettingsEvent getPoiSettings() {
        return this.eventCase_ == 13 ? (UnifiedLoggingEvents$PoiSettingsEvent) this.event_ : UnifiedLoggingEvents$PoiSettingsEvent.getDefaultInstance();
    }

    private void setPoiSettings(UnifiedLoggingEvents$PoiSettingsEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 13;
    }

    private void mergePoiSettings(UnifiedLoggingEvents$PoiSettingsEvent value) {
        value.getClass();
        if (this.eventCase_ == 13 && this.event_ != UnifiedLoggingEvents$PoiSettingsEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$PoiSettingsEvent.Builder) UnifiedLoggingEvents$PoiSettingsEvent.newBuilder((UnifiedLoggingEvents$PoiSettingsEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 13;
    }

    private void clearPoiSettings() {
        if (this.eventCase_ == 13) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasLocationUpdate() {
        return this.eventCase_ == 14;
    }

    public UnifiedLoggingEvents$LocationUpdateEvent getLocationUpdate() {
        return this.eventCase_ == 14 ? (UnifiedLoggingEvents$LocationUpdateEvent) this.event_ : UnifiedLoggingEvents$LocationUpdateEvent.getDefaultInstance();
    }

    private void setLocationUpdate(UnifiedLoggingEvents$LocationUpdateEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 14;
    }

    private void mergeLocationUpdate(UnifiedLoggingEvents$LocationUpdateEvent value) {
        value.getClass();
        if (this.eventCase_ == 14 && this.event_ != UnifiedLoggingEvents$LocationUpdateEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$LocationUpdateEvent.Builder) UnifiedLoggingEvents$LocationUpdateEvent.newBuilder((UnifiedLoggingEvents$LocationUpdateEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 14;
    }

    private void clearLocationUpdate() {
        if (this.eventCase_ == 14) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public boolean hasSystemInformation() {
        return this.eventCase_ == 15;
    }

    public UnifiedLoggingEvents$SystemInformationEvent getSystemInformation() {
        return this.eventCase_ == 15 ? (UnifiedLoggingEvents$SystemInformationEvent) this.event_ : UnifiedLoggingEvents$SystemInformationEvent.getDefaultInstance();
    }

    private void setSystemInformation(UnifiedLoggingEvents$SystemInformationEvent value) {
        value.getClass();
        this.event_ = value;
        this.eventCase_ = 15;
    }

    private void mergeSystemInformation(UnifiedLoggingEvents$SystemInformationEvent value) {
        value.getClass();
        if (this.eventCase_ == 15 && this.event_ != UnifiedLoggingEvents$SystemInformationEvent.getDefaultInstance()) {
            this.event_ = ((UnifiedLoggingEvents$SystemInformationEvent.Builder) UnifiedLoggingEvents$SystemInformationEvent.newBuilder((UnifiedLoggingEvents$SystemInformationEvent) this.event_).mergeFrom(value)).buildPartial();
        } else {
            this.event_ = value;
        }
        this.eventCase_ = 15;
    }

    private void clearSystemInformation() {
        if (this.eventCase_ == 15) {
            this.eventCase_ = 0;
            this.event_ = null;
        }
    }

    public static UnifiedLogging$AppLogEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLogging$AppLogEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UnifiedLogging$AppLogEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLogging$AppLogEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UnifiedLogging$AppLogEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLogging$AppLogEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UnifiedLogging$AppLogEvent parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UnifiedLogging$AppLogEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UnifiedLogging$AppLogEvent parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UnifiedLogging$AppLogEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UnifiedLogging$AppLogEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UnifiedLogging$AppLogEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<UnifiedLogging$AppLogEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedLogging$AppLogEvent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static void withDeviceBattery(UnifiedLogging$AppLogEvent event, UnifiedLoggingEvents$DeviceBatteryEvent value) {
        event.setDeviceBattery(value);
    }

    public static void withDeviceCharacteristic(UnifiedLogging$AppLogEvent event, UnifiedLoggingEvents$DeviceCharacteristicEvent value) {
        event.setDeviceCharacteristic(value);
    }

    public static void withDeviceRssi(UnifiedLogging$AppLogEvent event, UnifiedLoggingEvents$DeviceRssiEvent value) {
        event.setDeviceRssi(value);
    }

    public static void withLocationUpdate(UnifiedLogging$AppLogEvent event, UnifiedLoggingEvents$LocationUpdateEvent value) {
        event.setLocationUpdate(value);
    }

    public static void withMetaData(UnifiedLogging$AppLogEvent event, UnifiedLogging$AppLogMetaData value) {
        event.setMetaData(value);
    }

    public static void withPoiChecksum(UnifiedLogging$AppLogEvent event, UnifiedLoggingEvents$PoiChecksumEvent value) {
        event.setPoiChecksum(value);
    }

    public static void withPoiDetection(UnifiedLogging$AppLogEvent event, UnifiedLoggingEvents$PoiDetectionEvent value) {
        event.setPoiDetection(value);
    }

    public static void withPoiUpdate(UnifiedLogging$AppLogEvent event, UnifiedLoggingEvents$PoiUpdateEvent value) {
        event.setPoiUpdate(value);
    }

    public static void withSpeedLimit(UnifiedLogging$AppLogEvent event, UnifiedLoggingEvents$SpeedLimitEvent value) {
        event.setSpeedLimit(value);
    }

    public static void withTripManager(UnifiedLogging$AppLogEvent event, UnifiedLoggingEvents$TripManagerEvent value) {
        event.setTripManager(value);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedLogging$AppLogEvent, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UnifiedLogging$AppLogEvent.defaultInstanceForBuilder());
        }

        public Builder setMetaData(UnifiedLogging$AppLogMetaData value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withMetaData(this.instance, value);
            return this;
        }

        public Builder setDeviceCharacteristic(UnifiedLoggingEvents$DeviceCharacteristicEvent value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withDeviceCharacteristic(this.instance, value);
            return this;
        }

        public Builder setTripManager(UnifiedLoggingEvents$TripManagerEvent value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withTripManager(this.instance, value);
            return this;
        }

        public Builder setDeviceRssi(UnifiedLoggingEvents$DeviceRssiEvent value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withDeviceRssi(this.instance, value);
            return this;
        }

        public Builder setDeviceBattery(UnifiedLoggingEvents$DeviceBatteryEvent value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withDeviceBattery(this.instance, value);
            return this;
        }

        public Builder setPoiChecksum(UnifiedLoggingEvents$PoiChecksumEvent value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withPoiChecksum(this.instance, value);
            return this;
        }

        public Builder setSpeedLimit(UnifiedLoggingEvents$SpeedLimitEvent value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withSpeedLimit(this.instance, value);
            return this;
        }

        public Builder setPoiUpdate(UnifiedLoggingEvents$PoiUpdateEvent value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withPoiUpdate(this.instance, value);
            return this;
        }

        public Builder setPoiDetection(UnifiedLoggingEvents$PoiDetectionEvent value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withPoiDetection(this.instance, value);
            return this;
        }

        public Builder setLocationUpdate(UnifiedLoggingEvents$LocationUpdateEvent value) {
            copyOnWrite();
            UnifiedLogging$AppLogEvent.withLocationUpdate(this.instance, value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLogging$AppLogEvent();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0001\u0001\u0001\u000f\u000f\u0000\u0000\u0000\u0001\u1009\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000\n<\u0000\u000b<\u0000\f<\u0000\r<\u0000\u000e<\u0000\u000f<\u0000", new Object[]{"event_", "eventCase_", "bitField0_", "metaData_", UnifiedLoggingEvents$DeviceCharacteristicEvent.class, UnifiedLoggingEvents$TripUpdateEvent.class, UnifiedLoggingEvents$TripManagerEvent.class, UnifiedLoggingEvents$RelevantTileEvent.class, UnifiedLoggingEvents$DeviceRssiEvent.class, UnifiedLoggingEvents$DeviceBatteryEvent.class, UnifiedLoggingEvents$PoiChecksumEvent.class, UnifiedLoggingEvents$SoundEvent.class, UnifiedLoggingEvents$SpeedLimitEvent.class, UnifiedLoggingEvents$PoiUpdateEvent.class, UnifiedLoggingEvents$PoiDetectionEvent.class, UnifiedLoggingEvents$PoiSettingsEvent.class, UnifiedLoggingEvents$LocationUpdateEvent.class, UnifiedLoggingEvents$SystemInformationEvent.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedLogging$AppLogEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLogging$AppLogEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                ErrorUtil.unsupported();
                return null;
        }
    }
}
