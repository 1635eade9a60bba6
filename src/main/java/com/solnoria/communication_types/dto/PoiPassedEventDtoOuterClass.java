package com.solnoria.communication_types.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PoiPassedEventDtoOuterClass {
    private PoiPassedEventDtoOuterClass() {
        super();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extension) {
    }

    public interface PoiPassedEventDtoOrBuilder extends
            // @@protoc_insertion_point(interface_extends:PoiPassedEventDto)
            MessageLiteOrBuilder {

        /**
         * <code>.UserDto userDto = 1;</code>
         * @return Whether the userDto field is set.
         */
        boolean hasUserDto();
        /**
         * <code>.UserDto userDto = 1;</code>
         * @return The userDto.
         */
        UserDtoOuterClass.UserDto getUserDto();

        /**
         * <code>.LocationInfoDto locationInfo = 2;</code>
         * @return Whether the locationInfo field is set.
         */
        boolean hasLocationInfo();
        /**
         * <code>.LocationInfoDto locationInfo = 2;</code>
         * @return The locationInfo.
         */
        LocationInfoDtoOuterClass.LocationInfoDto getLocationInfo();

        /**
         * <code>int32 poiId = 3;</code>
         * @return The poiId.
         */
        int getPoiId();

        /**
         * <code>int32 poiVersion = 4;</code>
         * @return The poiVersion.
         */
        int getPoiVersion();

        /**
         * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
         * @return Whether the timeOfEvent field is set.
         */
        boolean hasTimeOfEvent();
        /**
         * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
         * @return The timeOfEvent.
         */
        Timestamp getTimeOfEvent();
    }
    /**
     * Protobuf type {@code PoiPassedEventDto}
     */
    public  static final class PoiPassedEventDto extends
            GeneratedMessageLite<
                    PoiPassedEventDto, PoiPassedEventDto.Builder> implements
            // @@protoc_insertion_point(message_implements:PoiPassedEventDto)
            PoiPassedEventDtoOrBuilder {
        private PoiPassedEventDto() {
        }
        public static final int USERDTO_FIELD_NUMBER = 1;
        private UserDtoOuterClass.UserDto userDto_;
        /**
         * <code>.UserDto userDto = 1;</code>
         */
        @java.lang.Override
        public boolean hasUserDto() {
            return userDto_ != null;
        }
        /**
         * <code>.UserDto userDto = 1;</code>
         */
        @java.lang.Override
        public UserDtoOuterClass.UserDto getUserDto() {
            return userDto_ == null ? UserDtoOuterClass.UserDto.getDefaultInstance() : userDto_;
        }
        /**
         * <code>.UserDto userDto = 1;</code>
         */
        private void setUserDto(UserDtoOuterClass.UserDto value) {
            value.getClass();
            userDto_ = value;

        }
        /**
         * <code>.UserDto userDto = 1;</code>
         */
        private void mergeUserDto(UserDtoOuterClass.UserDto value) {
            value.getClass();
            if (userDto_ != null &&
                    userDto_ != UserDtoOuterClass.UserDto.getDefaultInstance()) {
                userDto_ =
                        UserDtoOuterClass.UserDto.newBuilder(userDto_).mergeFrom(value).buildPartial();
            } else {
                userDto_ = value;
            }

        }
        /**
         * <code>.UserDto userDto = 1;</code>
         */
        private void clearUserDto() {  userDto_ = null;

        }

        public static final int LOCATIONINFO_FIELD_NUMBER = 2;
        private LocationInfoDtoOuterClass.LocationInfoDto locationInfo_;
        /**
         * <code>.LocationInfoDto locationInfo = 2;</code>
         */
        @java.lang.Override
        public boolean hasLocationInfo() {
            return locationInfo_ != null;
        }
        /**
         * <code>.LocationInfoDto locationInfo = 2;</code>
         */
        @java.lang.Override
        public LocationInfoDtoOuterClass.LocationInfoDto getLocationInfo() {
            return locationInfo_ == null ? LocationInfoDtoOuterClass.LocationInfoDto.getDefaultInstance() : locationInfo_;
        }
        /**
         * <code>.LocationInfoDto locationInfo = 2;</code>
         */
        private void setLocationInfo(LocationInfoDtoOuterClass.LocationInfoDto value) {
            value.getClass();
            locationInfo_ = value;

        }
        /**
         * <code>.LocationInfoDto locationInfo = 2;</code>
         */
        private void mergeLocationInfo(LocationInfoDtoOuterClass.LocationInfoDto value) {
            value.getClass();
            if (locationInfo_ != null &&
                    locationInfo_ != LocationInfoDtoOuterClass.LocationInfoDto.getDefaultInstance()) {
                locationInfo_ =
                        LocationInfoDtoOuterClass.LocationInfoDto.newBuilder(locationInfo_).mergeFrom(value).buildPartial();
            } else {
                locationInfo_ = value;
            }

        }
        /**
         * <code>.LocationInfoDto locationInfo = 2;</code>
         */
        private void clearLocationInfo() {  locationInfo_ = null;

        }

        public static final int POIID_FIELD_NUMBER = 3;
        private int poiId_;
        /**
         * <code>int32 poiId = 3;</code>
         * @return The poiId.
         */
        @java.lang.Override
        public int getPoiId() {
            return poiId_;
        }
        /**
         * <code>int32 poiId = 3;</code>
         * @param value The poiId to set.
         */
        private void setPoiId(int value) {

            poiId_ = value;
        }
        /**
         * <code>int32 poiId = 3;</code>
         */
        private void clearPoiId() {

            poiId_ = 0;
        }

        public static final int POIVERSION_FIELD_NUMBER = 4;
        private int poiVersion_;
        /**
         * <code>int32 poiVersion = 4;</code>
         * @return The poiVersion.
         */
        @java.lang.Override
        public int getPoiVersion() {
            return poiVersion_;
        }
        /**
         * <code>int32 poiVersion = 4;</code>
         * @param value The poiVersion to set.
         */
        private void setPoiVersion(int value) {

            poiVersion_ = value;
        }
        /**
         * <code>int32 poiVersion = 4;</code>
         */
        private void clearPoiVersion() {

            poiVersion_ = 0;
        }

        public static final int TIMEOFEVENT_FIELD_NUMBER = 5;
        private Timestamp timeOfEvent_;
        /**
         * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
         */
        @java.lang.Override
        public boolean hasTimeOfEvent() {
            return timeOfEvent_ != null;
        }
        /**
         * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
         */
        @java.lang.Override
        public Timestamp getTimeOfEvent() {
            return timeOfEvent_ == null ? Timestamp.getDefaultInstance() : timeOfEvent_;
        }
        /**
         * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
         */
        private void setTimeOfEvent(Timestamp value) {
            value.getClass();
            timeOfEvent_ = value;

        }
        /**
         * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
         */
        private void mergeTimeOfEvent(Timestamp value) {
            value.getClass();
            if (timeOfEvent_ != null &&
                    timeOfEvent_ != Timestamp.getDefaultInstance()) {
                timeOfEvent_ =
                        Timestamp.newBuilder(timeOfEvent_).mergeFrom(value).buildPartial();
            } else {
                timeOfEvent_ = value;
            }

        }
        /**
         * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
         */
        private void clearTimeOfEvent() {  timeOfEvent_ = null;

        }

        public static PoiPassedEventDto parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static PoiPassedEventDto parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static PoiPassedEventDto parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static PoiPassedEventDto parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static PoiPassedEventDto parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static PoiPassedEventDto parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static PoiPassedEventDto parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static PoiPassedEventDto parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static PoiPassedEventDto parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static PoiPassedEventDto parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static PoiPassedEventDto parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static PoiPassedEventDto parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(PoiPassedEventDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code PoiPassedEventDto}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PoiPassedEventDto, Builder> implements
                // @@protoc_insertion_point(builder_implements:PoiPassedEventDto)
                PoiPassedEventDtoOrBuilder {
            // Construct using com.solnoria.communication_types.dto.PoiPassedEventDtoOuterClass.PoiPassedEventDto.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.UserDto userDto = 1;</code>
             */
            @java.lang.Override
            public boolean hasUserDto() {
                return instance.hasUserDto();
            }
            /**
             * <code>.UserDto userDto = 1;</code>
             */
            @java.lang.Override
            public UserDtoOuterClass.UserDto getUserDto() {
                return instance.getUserDto();
            }
            /**
             * <code>.UserDto userDto = 1;</code>
             */
            public Builder setUserDto(UserDtoOuterClass.UserDto value) {
                copyOnWrite();
                instance.setUserDto(value);
                return this;
            }
            /**
             * <code>.UserDto userDto = 1;</code>
             */
            public Builder setUserDto(
                    UserDtoOuterClass.UserDto.Builder builderForValue) {
                copyOnWrite();
                instance.setUserDto(builderForValue.build());
                return this;
            }
            /**
             * <code>.UserDto userDto = 1;</code>
             */
            public Builder mergeUserDto(UserDtoOuterClass.UserDto value) {
                copyOnWrite();
                instance.mergeUserDto(value);
                return this;
            }
            /**
             * <code>.UserDto userDto = 1;</code>
             */
            public Builder clearUserDto() {  copyOnWrite();
                instance.clearUserDto();
                return this;
            }

            /**
             * <code>.LocationInfoDto locationInfo = 2;</code>
             */
            @java.lang.Override
            public boolean hasLocationInfo() {
                return instance.hasLocationInfo();
            }
            /**
             * <code>.LocationInfoDto locationInfo = 2;</code>
             */
            @java.lang.Override
            public LocationInfoDtoOuterClass.LocationInfoDto getLocationInfo() {
                return instance.getLocationInfo();
            }
            /**
             * <code>.LocationInfoDto locationInfo = 2;</code>
             */
            public Builder setLocationInfo(LocationInfoDtoOuterClass.LocationInfoDto value) {
                copyOnWrite();
                instance.setLocationInfo(value);
                return this;
            }
            /**
             * <code>.LocationInfoDto locationInfo = 2;</code>
             */
            public Builder setLocationInfo(
                    LocationInfoDtoOuterClass.LocationInfoDto.Builder builderForValue) {
                copyOnWrite();
                instance.setLocationInfo(builderForValue.build());
                return this;
            }
            /**
             * <code>.LocationInfoDto locationInfo = 2;</code>
             */
            public Builder mergeLocationInfo(LocationInfoDtoOuterClass.LocationInfoDto value) {
                copyOnWrite();
                instance.mergeLocationInfo(value);
                return this;
            }
            /**
             * <code>.LocationInfoDto locationInfo = 2;</code>
             */
            public Builder clearLocationInfo() {  copyOnWrite();
                instance.clearLocationInfo();
                return this;
            }

            /**
             * <code>int32 poiId = 3;</code>
             * @return The poiId.
             */
            @java.lang.Override
            public int getPoiId() {
                return instance.getPoiId();
            }
            /**
             * <code>int32 poiId = 3;</code>
             * @param value The poiId to set.
             * @return This builder for chaining.
             */
            public Builder setPoiId(int value) {
                copyOnWrite();
                instance.setPoiId(value);
                return this;
            }
            /**
             * <code>int32 poiId = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearPoiId() {
                copyOnWrite();
                instance.clearPoiId();
                return this;
            }

            /**
             * <code>int32 poiVersion = 4;</code>
             * @return The poiVersion.
             */
            @java.lang.Override
            public int getPoiVersion() {
                return instance.getPoiVersion();
            }
            /**
             * <code>int32 poiVersion = 4;</code>
             * @param value The poiVersion to set.
             * @return This builder for chaining.
             */
            public Builder setPoiVersion(int value) {
                copyOnWrite();
                instance.setPoiVersion(value);
                return this;
            }
            /**
             * <code>int32 poiVersion = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearPoiVersion() {
                copyOnWrite();
                instance.clearPoiVersion();
                return this;
            }

            /**
             * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
             */
            @java.lang.Override
            public boolean hasTimeOfEvent() {
                return instance.hasTimeOfEvent();
            }
            /**
             * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
             */
            @java.lang.Override
            public Timestamp getTimeOfEvent() {
                return instance.getTimeOfEvent();
            }
            /**
             * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
             */
            public Builder setTimeOfEvent(Timestamp value) {
                copyOnWrite();
                instance.setTimeOfEvent(value);
                return this;
            }
            /**
             * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
             */
            public Builder setTimeOfEvent(
                    Timestamp.Builder builderForValue) {
                copyOnWrite();
                instance.setTimeOfEvent(builderForValue.build());
                return this;
            }
            /**
             * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
             */
            public Builder mergeTimeOfEvent(Timestamp value) {
                copyOnWrite();
                instance.mergeTimeOfEvent(value);
                return this;
            }
            /**
             * <code>.google.protobuf.Timestamp timeOfEvent = 5;</code>
             */
            public Builder clearTimeOfEvent() {  copyOnWrite();
                instance.clearTimeOfEvent();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:PoiPassedEventDto)
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PoiPassedEventDto();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "userDto_",
                            "locationInfo_",
                            "poiId_",
                            "poiVersion_",
                            "timeOfEvent_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002\t" +
                                    "\u0003\u0004\u0004\u0004\u0005\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<PoiPassedEventDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (PoiPassedEventDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<PoiPassedEventDto>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:PoiPassedEventDto)
        private static final PoiPassedEventDto DEFAULT_INSTANCE;
        static {
            // New instances are implicitly initialized to their default values, so we need to do nothing.
            PoiPassedEventDto defaultInstance = new PoiPassedEventDto();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    PoiPassedEventDto.class, defaultInstance);
        }

        public static PoiPassedEventDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<PoiPassedEventDto> PARSER;

        public static Parser<PoiPassedEventDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
