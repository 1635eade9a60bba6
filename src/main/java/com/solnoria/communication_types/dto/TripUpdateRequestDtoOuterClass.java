package com.solnoria.communication_types.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto;
import com.solnoria.communication_types.dto.LocationInfoDtoOuterClass.LocationInfoDto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TripUpdateRequestDtoOuterClass {
    private TripUpdateRequestDtoOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface TripUpdateRequestDtoOrBuilder extends MessageLiteOrBuilder {
        DeviceDto getDevice();

        LocationInfoDto getLocationInfo();

        String getTripUuid();

        ByteString getTripUuidBytes();

        @Deprecated
        ByteString getTripUuidDeprecated();

        boolean hasDevice();

        boolean hasLocationInfo();
    }

    public static final class TripUpdateRequestDto extends GeneratedMessageLite<TripUpdateRequestDto, TripUpdateRequestDto.Builder> implements TripUpdateRequestDtoOrBuilder {
        public static final int DEVICE_FIELD_NUMBER = 4;
        private static final TripUpdateRequestDto DEFAULT_INSTANCE;
        public static final int LOCATIONINFO_FIELD_NUMBER = 2;
        private static volatile Parser<TripUpdateRequestDto> PARSER;
        public static final int TRIPUUIDDEPRECATED_FIELD_NUMBER = 1;
        public static final int TRIPUUID_FIELD_NUMBER = 3;
        private DeviceDto device_;
        private LocationInfoDto locationInfo_;
        private ByteString tripUuidDeprecated_ = ByteString.EMPTY;
        private String tripUuid_ = "";

        private void clearDevice() {
            this.device_ = null;
        }

        private void clearLocationInfo() {
            this.locationInfo_ = null;
        }

        private void clearTripUuid() {
            this.tripUuid_ = getDefaultInstance().getTripUuid();
        }

        private void clearTripUuidDeprecated() {
            this.tripUuidDeprecated_ = getDefaultInstance().getTripUuidDeprecated();
        }

        public static TripUpdateRequestDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TripUpdateRequestDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<TripUpdateRequestDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setDevice(DeviceDto value) {
            value.getClass();
            this.device_ = value;
        }

        private void setLocationInfo(LocationInfoDto value) {
            value.getClass();
            this.locationInfo_ = value;
        }

        private void setTripUuid(String value) {
            value.getClass();
            this.tripUuid_ = value;
        }

        private void setTripUuidBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.tripUuid_ = value.toStringUtf8();
        }

        private void setTripUuidDeprecated(ByteString value) {
            value.getClass();
            this.tripUuidDeprecated_ = value;
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TripUpdateRequestDto, Builder> implements TripUpdateRequestDtoOrBuilder {
            private Builder() {
                super(TripUpdateRequestDto.DEFAULT_INSTANCE);
            }

            public Builder clearDevice() {
                copyOnWrite();
                this.instance.clearDevice();
                return this;
            }

            public Builder clearLocationInfo() {
                copyOnWrite();
                this.instance.clearLocationInfo();
                return this;
            }

            public Builder clearTripUuid() {
                copyOnWrite();
                this.instance.clearTripUuid();
                return this;
            }

            @Deprecated
            public Builder clearTripUuidDeprecated() {
                copyOnWrite();
                this.instance.clearTripUuidDeprecated();
                return this;
            }

            public DeviceDto getDevice() {
                return this.instance.getDevice();
            }

            public LocationInfoDto getLocationInfo() {
                return this.instance.getLocationInfo();
            }

            public String getTripUuid() {
                return this.instance.getTripUuid();
            }

            public ByteString getTripUuidBytes() {
                return this.instance.getTripUuidBytes();
            }

            @Deprecated
            public ByteString getTripUuidDeprecated() {
                return this.instance.getTripUuidDeprecated();
            }

            public boolean hasDevice() {
                return this.instance.hasDevice();
            }

            public boolean hasLocationInfo() {
                return this.instance.hasLocationInfo();
            }

            public Builder mergeDevice(DeviceDto value) {
                copyOnWrite();
                this.instance.mergeDevice(value);
                return this;
            }

            public Builder mergeLocationInfo(LocationInfoDto value) {
                copyOnWrite();
                this.instance.mergeLocationInfo(value);
                return this;
            }

            public Builder setDevice(DeviceDto value) {
                copyOnWrite();
                this.instance.setDevice(value);
                return this;
            }

            public Builder setDevice(DeviceDto.Builder builderForValue) {
                copyOnWrite();
                this.instance.setDevice(builderForValue.build());
                return this;
            }

            public Builder setLocationInfo(LocationInfoDto value) {
                copyOnWrite();
                this.instance.setLocationInfo(value);
                return this;
            }

            public Builder setLocationInfo(LocationInfoDto.Builder builderForValue) {
                copyOnWrite();
                this.instance.setLocationInfo(builderForValue.build());
                return this;
            }

            public Builder setTripUuid(String value) {
                copyOnWrite();
                this.instance.setTripUuid(value);
                return this;
            }

            public Builder setTripUuidBytes(ByteString value) {
                copyOnWrite();
                this.instance.setTripUuidBytes(value);
                return this;
            }

            @Deprecated
            public Builder setTripUuidDeprecated(ByteString value) {
                copyOnWrite();
                this.instance.setTripUuidDeprecated(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TripUpdateRequestDto();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\n\u0002	\u0003Ȉ\u0004	", new Object[]{"tripUuidDeprecated_", "locationInfo_", "tripUuid_", "device_"});
                case GET_PARSER:
                    Parser<TripUpdateRequestDto> tmpPR = PARSER;
                    if (tmpPR != null) {
                        return tmpPR;
                    }
                    synchronized (TripUpdateRequestDto.class) {
                        tmpPR = PARSER;
                        if (tmpPR == null) {
                            tmpPR = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpPR;
                        }
                    }
                    return tmpPR;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override // com.solnoria.communication_types.dto.TripUpdateRequestDtoOuterClass.TripUpdateRequestDtoOrBuilder
        public DeviceDto getDevice() {
            DeviceDto deviceDto = this.device_;
            if (deviceDto == null) {
                return DeviceDto.getDefaultInstance();
            }
            return deviceDto;
        }

        @Override // com.solnoria.communication_types.dto.TripUpdateRequestDtoOuterClass.TripUpdateRequestDtoOrBuilder
        public LocationInfoDto getLocationInfo() {
            LocationInfoDto locationInfoDto = this.locationInfo_;
            if (locationInfoDto == null) {
                return LocationInfoDto.getDefaultInstance();
            }
            return locationInfoDto;
        }

        @Override // com.solnoria.communication_types.dto.TripUpdateRequestDtoOuterClass.TripUpdateRequestDtoOrBuilder
        public String getTripUuid() {
            return this.tripUuid_;
        }

        @Override // com.solnoria.communication_types.dto.TripUpdateRequestDtoOuterClass.TripUpdateRequestDtoOrBuilder
        public ByteString getTripUuidBytes() {
            return ByteString.copyFromUtf8(this.tripUuid_);
        }

        @Override // com.solnoria.communication_types.dto.TripUpdateRequestDtoOuterClass.TripUpdateRequestDtoOrBuilder
        @Deprecated
        public ByteString getTripUuidDeprecated() {
            return this.tripUuidDeprecated_;
        }

        @Override // com.solnoria.communication_types.dto.TripUpdateRequestDtoOuterClass.TripUpdateRequestDtoOrBuilder
        public boolean hasDevice() {
            return this.device_ != null;
        }

        @Override // com.solnoria.communication_types.dto.TripUpdateRequestDtoOuterClass.TripUpdateRequestDtoOrBuilder
        public boolean hasLocationInfo() {
            return this.locationInfo_ != null;
        }

        private TripUpdateRequestDto() {
        }

        static {
            TripUpdateRequestDto defaultInstance = new TripUpdateRequestDto();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(TripUpdateRequestDto.class, defaultInstance);
        }

        private void mergeDevice(DeviceDto value) {
            value.getClass();
            DeviceDto deviceDto = this.device_;
            if (deviceDto == null || deviceDto == DeviceDto.getDefaultInstance()) {
                this.device_ = value;
            } else {
                this.device_ = DeviceDto.newBuilder(this.device_).mergeFrom(value).buildPartial();
            }
        }

        private void mergeLocationInfo(LocationInfoDto value) {
            value.getClass();
            LocationInfoDto locationInfoDto = this.locationInfo_;
            if (locationInfoDto == null || locationInfoDto == LocationInfoDto.getDefaultInstance()) {
                this.locationInfo_ = value;
            } else {
                this.locationInfo_ = LocationInfoDto.newBuilder(this.locationInfo_).mergeFrom(value).buildPartial();
            }
        }

        public static TripUpdateRequestDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TripUpdateRequestDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TripUpdateRequestDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TripUpdateRequestDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TripUpdateRequestDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TripUpdateRequestDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TripUpdateRequestDto parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TripUpdateRequestDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TripUpdateRequestDto parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TripUpdateRequestDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TripUpdateRequestDto parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TripUpdateRequestDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }
}
