package com.solnoria.communication.grpc_stubs;

import com.solnoria.communication_types.dto.AppDtoOuterClass;
import com.solnoria.communication_types.dto.DeviceDtoOuterClass;
import com.solnoria.communication_types.dto.MobileDeviceDtoOuterClass;

public final class NotificationServiceOuterClass {
    private NotificationServiceOuterClass() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public interface GetNotificationsRequestDtoOrBuilder extends
            // @@protoc_insertion_point(interface_extends:GetNotificationsRequestDto)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string appInstallationId = 1;</code>
         * @return The appInstallationId.
         */
        java.lang.String getAppInstallationId();
        /**
         * <code>string appInstallationId = 1;</code>
         * @return The bytes for appInstallationId.
         */
        com.google.protobuf.ByteString
        getAppInstallationIdBytes();

        /**
         * <code>.AppDto app = 2;</code>
         * @return Whether the app field is set.
         */
        boolean hasApp();
        /**
         * <code>.AppDto app = 2;</code>
         * @return The app.
         */
        AppDtoOuterClass.AppDto getApp();

        /**
         * <code>.MobileDeviceDto mobileDevice = 3;</code>
         * @return Whether the mobileDevice field is set.
         */
        boolean hasMobileDevice();
        /**
         * <code>.MobileDeviceDto mobileDevice = 3;</code>
         * @return The mobileDevice.
         */
        MobileDeviceDtoOuterClass.MobileDeviceDto getMobileDevice();

        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        java.util.List<DeviceDtoOuterClass.DeviceDto>
        getPairedDevicesList();
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        DeviceDtoOuterClass.DeviceDto getPairedDevices(int index);
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        int getPairedDevicesCount();

        /**
         * <code>bool hasOptInMarketing = 5;</code>
         * @return The hasOptInMarketing.
         */
        boolean getHasOptInMarketing();
    }
    /**
     * Protobuf type {@code GetNotificationsRequestDto}
     */
    public  static final class GetNotificationsRequestDto extends
            com.google.protobuf.GeneratedMessageLite<
                    GetNotificationsRequestDto, GetNotificationsRequestDto.Builder> implements
            // @@protoc_insertion_point(message_implements:GetNotificationsRequestDto)
            GetNotificationsRequestDtoOrBuilder {
        private GetNotificationsRequestDto() {
            appInstallationId_ = "";
            pairedDevices_ = emptyProtobufList();
        }
        public static final int APPINSTALLATIONID_FIELD_NUMBER = 1;
        private java.lang.String appInstallationId_;
        /**
         * <code>string appInstallationId = 1;</code>
         * @return The appInstallationId.
         */
        @java.lang.Override
        public java.lang.String getAppInstallationId() {
            return appInstallationId_;
        }
        /**
         * <code>string appInstallationId = 1;</code>
         * @return The bytes for appInstallationId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getAppInstallationIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(appInstallationId_);
        }
        /**
         * <code>string appInstallationId = 1;</code>
         * @param value The appInstallationId to set.
         */
        private void setAppInstallationId(
                java.lang.String value) {
            value.getClass();

            appInstallationId_ = value;
        }
        /**
         * <code>string appInstallationId = 1;</code>
         */
        private void clearAppInstallationId() {

            appInstallationId_ = getDefaultInstance().getAppInstallationId();
        }
        /**
         * <code>string appInstallationId = 1;</code>
         * @param value The bytes for appInstallationId to set.
         */
        private void setAppInstallationIdBytes(
                com.google.protobuf.ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            appInstallationId_ = value.toStringUtf8();

        }

        public static final int APP_FIELD_NUMBER = 2;
        private AppDtoOuterClass.AppDto app_;
        /**
         * <code>.AppDto app = 2;</code>
         * @return Whether the app field is set.
         */
        @java.lang.Override
        public boolean hasApp() {
            return app_ != null;
        }
        /**
         * <code>.AppDto app = 2;</code>
         * @return The app.
         */
        @java.lang.Override
        public AppDtoOuterClass.AppDto getApp() {
            return app_ == null ? AppDtoOuterClass.AppDto.getDefaultInstance() : app_;
        }
        /**
         * <code>.AppDto app = 2;</code>
         * @param value The app to set.
         */
        private void setApp(AppDtoOuterClass.AppDto value) {
            value.getClass();
            app_ = value;

        }
        /**
         * <code>.AppDto app = 2;</code>
         */
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        private void mergeApp(AppDtoOuterClass.AppDto value) {
            value.getClass();
            if (app_ != null &&
                    app_ != AppDtoOuterClass.AppDto.getDefaultInstance()) {
                app_ =
                        AppDtoOuterClass.AppDto.newBuilder(app_).mergeFrom(value).buildPartial();
            } else {
                app_ = value;
            }

        }
        /**
         * <code>.AppDto app = 2;</code>
         */
        private void clearApp() {  app_ = null;

        }

        public static final int MOBILEDEVICE_FIELD_NUMBER = 3;
        private MobileDeviceDtoOuterClass.MobileDeviceDto mobileDevice_;
        /**
         * <code>.MobileDeviceDto mobileDevice = 3;</code>
         * @return Whether the mobileDevice field is set.
         */
        @java.lang.Override
        public boolean hasMobileDevice() {
            return mobileDevice_ != null;
        }
        /**
         * <code>.MobileDeviceDto mobileDevice = 3;</code>
         * @return The mobileDevice.
         */
        @java.lang.Override
        public MobileDeviceDtoOuterClass.MobileDeviceDto getMobileDevice() {
            return mobileDevice_ == null ? MobileDeviceDtoOuterClass.MobileDeviceDto.getDefaultInstance() : mobileDevice_;
        }
        /**
         * <code>.MobileDeviceDto mobileDevice = 3;</code>
         * @param value The mobileDevice to set.
         */
        private void setMobileDevice(MobileDeviceDtoOuterClass.MobileDeviceDto value) {
            value.getClass();
            mobileDevice_ = value;

        }
        /**
         * <code>.MobileDeviceDto mobileDevice = 3;</code>
         */
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        private void mergeMobileDevice(MobileDeviceDtoOuterClass.MobileDeviceDto value) {
            value.getClass();
            if (mobileDevice_ != null &&
                    mobileDevice_ != MobileDeviceDtoOuterClass.MobileDeviceDto.getDefaultInstance()) {
                mobileDevice_ =
                        MobileDeviceDtoOuterClass.MobileDeviceDto.newBuilder(mobileDevice_).mergeFrom(value).buildPartial();
            } else {
                mobileDevice_ = value;
            }

        }
        /**
         * <code>.MobileDeviceDto mobileDevice = 3;</code>
         */
        private void clearMobileDevice() {  mobileDevice_ = null;

        }

        public static final int PAIREDDEVICES_FIELD_NUMBER = 4;
        private com.google.protobuf.Internal.ProtobufList<DeviceDtoOuterClass.DeviceDto> pairedDevices_;
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        @java.lang.Override
        public java.util.List<DeviceDtoOuterClass.DeviceDto> getPairedDevicesList() {
            return pairedDevices_;
        }
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        public java.util.List<? extends DeviceDtoOuterClass.DeviceDtoOrBuilder>
        getPairedDevicesOrBuilderList() {
            return pairedDevices_;
        }
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        @java.lang.Override
        public int getPairedDevicesCount() {
            return pairedDevices_.size();
        }
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        @java.lang.Override
        public DeviceDtoOuterClass.DeviceDto getPairedDevices(int index) {
            return pairedDevices_.get(index);
        }
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        public DeviceDtoOuterClass.DeviceDtoOrBuilder getPairedDevicesOrBuilder(
                int index) {
            return pairedDevices_.get(index);
        }
        private void ensurePairedDevicesIsMutable() {
            com.google.protobuf.Internal.ProtobufList<DeviceDtoOuterClass.DeviceDto> tmp = pairedDevices_;
            if (!tmp.isModifiable()) {
                pairedDevices_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        private void setPairedDevices(
                int index, DeviceDtoOuterClass.DeviceDto value) {
            value.getClass();
            ensurePairedDevicesIsMutable();
            pairedDevices_.set(index, value);
        }
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        private void addPairedDevices(DeviceDtoOuterClass.DeviceDto value) {
            value.getClass();
            ensurePairedDevicesIsMutable();
            pairedDevices_.add(value);
        }
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        private void addPairedDevices(
                int index, DeviceDtoOuterClass.DeviceDto value) {
            value.getClass();
            ensurePairedDevicesIsMutable();
            pairedDevices_.add(index, value);
        }
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        private void addAllPairedDevices(
                java.lang.Iterable<? extends DeviceDtoOuterClass.DeviceDto> values) {
            ensurePairedDevicesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, pairedDevices_);
        }
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        private void clearPairedDevices() {
            pairedDevices_ = emptyProtobufList();
        }
        /**
         * <code>repeated .DeviceDto pairedDevices = 4;</code>
         */
        private void removePairedDevices(int index) {
            ensurePairedDevicesIsMutable();
            pairedDevices_.remove(index);
        }

        public static final int HASOPTINMARKETING_FIELD_NUMBER = 5;
        private boolean hasOptInMarketing_;
        /**
         * <code>bool hasOptInMarketing = 5;</code>
         * @return The hasOptInMarketing.
         */
        @java.lang.Override
        public boolean getHasOptInMarketing() {
            return hasOptInMarketing_;
        }
        /**
         * <code>bool hasOptInMarketing = 5;</code>
         * @param value The hasOptInMarketing to set.
         */
        private void setHasOptInMarketing(boolean value) {

            hasOptInMarketing_ = value;
        }
        /**
         * <code>bool hasOptInMarketing = 5;</code>
         */
        private void clearHasOptInMarketing() {

            hasOptInMarketing_ = false;
        }

        public static GetNotificationsRequestDto parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static GetNotificationsRequestDto parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetNotificationsRequestDto parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static GetNotificationsRequestDto parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetNotificationsRequestDto parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static GetNotificationsRequestDto parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetNotificationsRequestDto parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static GetNotificationsRequestDto parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetNotificationsRequestDto parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static GetNotificationsRequestDto parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetNotificationsRequestDto parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static GetNotificationsRequestDto parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(GetNotificationsRequestDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code GetNotificationsRequestDto}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        GetNotificationsRequestDto, Builder> implements
                // @@protoc_insertion_point(builder_implements:GetNotificationsRequestDto)
                GetNotificationsRequestDtoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string appInstallationId = 1;</code>
             * @return The appInstallationId.
             */
            @java.lang.Override
            public java.lang.String getAppInstallationId() {
                return instance.getAppInstallationId();
            }
            /**
             * <code>string appInstallationId = 1;</code>
             * @return The bytes for appInstallationId.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getAppInstallationIdBytes() {
                return instance.getAppInstallationIdBytes();
            }
            /**
             * <code>string appInstallationId = 1;</code>
             * @param value The appInstallationId to set.
             * @return This builder for chaining.
             */
            public Builder setAppInstallationId(
                    java.lang.String value) {
                copyOnWrite();
                instance.setAppInstallationId(value);
                return this;
            }
            /**
             * <code>string appInstallationId = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearAppInstallationId() {
                copyOnWrite();
                instance.clearAppInstallationId();
                return this;
            }
            /**
             * <code>string appInstallationId = 1;</code>
             * @param value The bytes for appInstallationId to set.
             * @return This builder for chaining.
             */
            public Builder setAppInstallationIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAppInstallationIdBytes(value);
                return this;
            }

            /**
             * <code>.AppDto app = 2;</code>
             * @return Whether the app field is set.
             */
            @java.lang.Override
            public boolean hasApp() {
                return instance.hasApp();
            }
            /**
             * <code>.AppDto app = 2;</code>
             * @return The app.
             */
            @java.lang.Override
            public AppDtoOuterClass.AppDto getApp() {
                return instance.getApp();
            }
            /**
             * <code>.AppDto app = 2;</code>
             */
            public Builder setApp(AppDtoOuterClass.AppDto value) {
                copyOnWrite();
                instance.setApp(value);
                return this;
            }
            /**
             * <code>.AppDto app = 2;</code>
             */
            public Builder setApp(
                    AppDtoOuterClass.AppDto.Builder builderForValue) {
                copyOnWrite();
                instance.setApp(builderForValue.build());
                return this;
            }
            /**
             * <code>.AppDto app = 2;</code>
             */
            public Builder mergeApp(AppDtoOuterClass.AppDto value) {
                copyOnWrite();
                instance.mergeApp(value);
                return this;
            }
            /**
             * <code>.AppDto app = 2;</code>
             */
            public Builder clearApp() {  copyOnWrite();
                instance.clearApp();
                return this;
            }

            /**
             * <code>.MobileDeviceDto mobileDevice = 3;</code>
             * @return Whether the mobileDevice field is set.
             */
            @java.lang.Override
            public boolean hasMobileDevice() {
                return instance.hasMobileDevice();
            }
            /**
             * <code>.MobileDeviceDto mobileDevice = 3;</code>
             * @return The mobileDevice.
             */
            @java.lang.Override
            public MobileDeviceDtoOuterClass.MobileDeviceDto getMobileDevice() {
                return instance.getMobileDevice();
            }
            /**
             * <code>.MobileDeviceDto mobileDevice = 3;</code>
             */
            public Builder setMobileDevice(MobileDeviceDtoOuterClass.MobileDeviceDto value) {
                copyOnWrite();
                instance.setMobileDevice(value);
                return this;
            }
            /**
             * <code>.MobileDeviceDto mobileDevice = 3;</code>
             */
            public Builder setMobileDevice(
                    MobileDeviceDtoOuterClass.MobileDeviceDto.Builder builderForValue) {
                copyOnWrite();
                instance.setMobileDevice(builderForValue.build());
                return this;
            }
            /**
             * <code>.MobileDeviceDto mobileDevice = 3;</code>
             */
            public Builder mergeMobileDevice(MobileDeviceDtoOuterClass.MobileDeviceDto value) {
                copyOnWrite();
                instance.mergeMobileDevice(value);
                return this;
            }
            /**
             * <code>.MobileDeviceDto mobileDevice = 3;</code>
             */
            public Builder clearMobileDevice() {  copyOnWrite();
                instance.clearMobileDevice();
                return this;
            }

            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            @java.lang.Override
            public java.util.List<DeviceDtoOuterClass.DeviceDto> getPairedDevicesList() {
                return java.util.Collections.unmodifiableList(
                        instance.getPairedDevicesList());
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            @java.lang.Override
            public int getPairedDevicesCount() {
                return instance.getPairedDevicesCount();
            }/**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            @java.lang.Override
            public DeviceDtoOuterClass.DeviceDto getPairedDevices(int index) {
                return instance.getPairedDevices(index);
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            public Builder setPairedDevices(
                    int index, DeviceDtoOuterClass.DeviceDto value) {
                copyOnWrite();
                instance.setPairedDevices(index, value);
                return this;
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            public Builder setPairedDevices(
                    int index, DeviceDtoOuterClass.DeviceDto.Builder builderForValue) {
                copyOnWrite();
                instance.setPairedDevices(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            public Builder addPairedDevices(DeviceDtoOuterClass.DeviceDto value) {
                copyOnWrite();
                instance.addPairedDevices(value);
                return this;
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            public Builder addPairedDevices(
                    int index, DeviceDtoOuterClass.DeviceDto value) {
                copyOnWrite();
                instance.addPairedDevices(index, value);
                return this;
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            public Builder addPairedDevices(
                    DeviceDtoOuterClass.DeviceDto.Builder builderForValue) {
                copyOnWrite();
                instance.addPairedDevices(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            public Builder addPairedDevices(
                    int index, DeviceDtoOuterClass.DeviceDto.Builder builderForValue) {
                copyOnWrite();
                instance.addPairedDevices(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            public Builder addAllPairedDevices(
                    java.lang.Iterable<? extends DeviceDtoOuterClass.DeviceDto> values) {
                copyOnWrite();
                instance.addAllPairedDevices(values);
                return this;
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            public Builder clearPairedDevices() {
                copyOnWrite();
                instance.clearPairedDevices();
                return this;
            }
            /**
             * <code>repeated .DeviceDto pairedDevices = 4;</code>
             */
            public Builder removePairedDevices(int index) {
                copyOnWrite();
                instance.removePairedDevices(index);
                return this;
            }

            /**
             * <code>bool hasOptInMarketing = 5;</code>
             * @return The hasOptInMarketing.
             */
            @java.lang.Override
            public boolean getHasOptInMarketing() {
                return instance.getHasOptInMarketing();
            }
            /**
             * <code>bool hasOptInMarketing = 5;</code>
             * @param value The hasOptInMarketing to set.
             * @return This builder for chaining.
             */
            public Builder setHasOptInMarketing(boolean value) {
                copyOnWrite();
                instance.setHasOptInMarketing(value);
                return this;
            }
            /**
             * <code>bool hasOptInMarketing = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearHasOptInMarketing() {
                copyOnWrite();
                instance.clearHasOptInMarketing();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:GetNotificationsRequestDto)
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetNotificationsRequestDto();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "appInstallationId_",
                            "app_",
                            "mobileDevice_",
                            "pairedDevices_",
                            DeviceDtoOuterClass.DeviceDto.class,
                            "hasOptInMarketing_",
                    };
                    java.lang.String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0208\u0002" +
                                    "\t\u0003\t\u0004\u001b\u0005\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<GetNotificationsRequestDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetNotificationsRequestDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<GetNotificationsRequestDto>(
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


        // @@protoc_insertion_point(class_scope:GetNotificationsRequestDto)
        private static final GetNotificationsRequestDto DEFAULT_INSTANCE;
        static {
            GetNotificationsRequestDto defaultInstance = new GetNotificationsRequestDto();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    GetNotificationsRequestDto.class, defaultInstance);
        }

        public static GetNotificationsRequestDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GetNotificationsRequestDto> PARSER;
        public static com.google.protobuf.Parser<GetNotificationsRequestDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface GetNotificationsResponseDtoOrBuilder extends
            // @@protoc_insertion_point(interface_extends:GetNotificationsResponseDto)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        java.util.List<NotificationDto>
        getNotificationsList();
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        NotificationDto getNotifications(int index);
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        int getNotificationsCount();

        /**
         * <code>int32 refreshInterval = 2;</code>
         * @return The refreshInterval.
         */
        int getRefreshInterval();
    }
    /**
     * Protobuf type {@code GetNotificationsResponseDto}
     */
    public  static final class GetNotificationsResponseDto extends
            com.google.protobuf.GeneratedMessageLite<
                    GetNotificationsResponseDto, GetNotificationsResponseDto.Builder> implements
            // @@protoc_insertion_point(message_implements:GetNotificationsResponseDto)
            GetNotificationsResponseDtoOrBuilder {
        private GetNotificationsResponseDto() {
            notifications_ = emptyProtobufList();
        }
        public static final int NOTIFICATIONS_FIELD_NUMBER = 1;
        private com.google.protobuf.Internal.ProtobufList<NotificationDto> notifications_;
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        @java.lang.Override
        public java.util.List<NotificationDto> getNotificationsList() {
            return notifications_;
        }
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        public java.util.List<? extends NotificationDtoOrBuilder>
        getNotificationsOrBuilderList() {
            return notifications_;
        }
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        @java.lang.Override
        public int getNotificationsCount() {
            return notifications_.size();
        }
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        @java.lang.Override
        public NotificationDto getNotifications(int index) {
            return notifications_.get(index);
        }
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        public NotificationDtoOrBuilder getNotificationsOrBuilder(
                int index) {
            return notifications_.get(index);
        }
        private void ensureNotificationsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<NotificationDto> tmp = notifications_;
            if (!tmp.isModifiable()) {
                notifications_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        private void setNotifications(
                int index, NotificationDto value) {
            value.getClass();
            ensureNotificationsIsMutable();
            notifications_.set(index, value);
        }
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        private void addNotifications(NotificationDto value) {
            value.getClass();
            ensureNotificationsIsMutable();
            notifications_.add(value);
        }
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        private void addNotifications(
                int index, NotificationDto value) {
            value.getClass();
            ensureNotificationsIsMutable();
            notifications_.add(index, value);
        }
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        private void addAllNotifications(
                java.lang.Iterable<? extends NotificationDto> values) {
            ensureNotificationsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, notifications_);
        }
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        private void clearNotifications() {
            notifications_ = emptyProtobufList();
        }
        /**
         * <code>repeated .NotificationDto notifications = 1;</code>
         */
        private void removeNotifications(int index) {
            ensureNotificationsIsMutable();
            notifications_.remove(index);
        }

        public static final int REFRESHINTERVAL_FIELD_NUMBER = 2;
        private int refreshInterval_;
        /**
         * <code>int32 refreshInterval = 2;</code>
         * @return The refreshInterval.
         */
        @java.lang.Override
        public int getRefreshInterval() {
            return refreshInterval_;
        }
        /**
         * <code>int32 refreshInterval = 2;</code>
         * @param value The refreshInterval to set.
         */
        private void setRefreshInterval(int value) {

            refreshInterval_ = value;
        }
        /**
         * <code>int32 refreshInterval = 2;</code>
         */
        private void clearRefreshInterval() {

            refreshInterval_ = 0;
        }

        public static GetNotificationsResponseDto parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static GetNotificationsResponseDto parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetNotificationsResponseDto parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static GetNotificationsResponseDto parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetNotificationsResponseDto parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static GetNotificationsResponseDto parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GetNotificationsResponseDto parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static GetNotificationsResponseDto parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetNotificationsResponseDto parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static GetNotificationsResponseDto parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GetNotificationsResponseDto parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static GetNotificationsResponseDto parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(GetNotificationsResponseDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code GetNotificationsResponseDto}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        GetNotificationsResponseDto, Builder> implements
                // @@protoc_insertion_point(builder_implements:GetNotificationsResponseDto)
                GetNotificationsResponseDtoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            @java.lang.Override
            public java.util.List<NotificationDto> getNotificationsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getNotificationsList());
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            @java.lang.Override
            public int getNotificationsCount() {
                return instance.getNotificationsCount();
            }/**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            @java.lang.Override
            public NotificationDto getNotifications(int index) {
                return instance.getNotifications(index);
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            public Builder setNotifications(
                    int index, NotificationDto value) {
                copyOnWrite();
                instance.setNotifications(index, value);
                return this;
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            public Builder setNotifications(
                    int index, NotificationDto.Builder builderForValue) {
                copyOnWrite();
                instance.setNotifications(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            public Builder addNotifications(NotificationDto value) {
                copyOnWrite();
                instance.addNotifications(value);
                return this;
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            public Builder addNotifications(
                    int index, NotificationDto value) {
                copyOnWrite();
                instance.addNotifications(index, value);
                return this;
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            public Builder addNotifications(
                    NotificationDto.Builder builderForValue) {
                copyOnWrite();
                instance.addNotifications(builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            public Builder addNotifications(
                    int index, NotificationDto.Builder builderForValue) {
                copyOnWrite();
                instance.addNotifications(index, builderForValue.build());
                return this;
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            public Builder addAllNotifications(
                    java.lang.Iterable<? extends NotificationDto> values) {
                copyOnWrite();
                instance.addAllNotifications(values);
                return this;
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            public Builder clearNotifications() {
                copyOnWrite();
                instance.clearNotifications();
                return this;
            }
            /**
             * <code>repeated .NotificationDto notifications = 1;</code>
             */
            public Builder removeNotifications(int index) {
                copyOnWrite();
                instance.removeNotifications(index);
                return this;
            }

            /**
             * <code>int32 refreshInterval = 2;</code>
             * @return The refreshInterval.
             */
            @java.lang.Override
            public int getRefreshInterval() {
                return instance.getRefreshInterval();
            }
            /**
             * <code>int32 refreshInterval = 2;</code>
             * @param value The refreshInterval to set.
             * @return This builder for chaining.
             */
            public Builder setRefreshInterval(int value) {
                copyOnWrite();
                instance.setRefreshInterval(value);
                return this;
            }
            /**
             * <code>int32 refreshInterval = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearRefreshInterval() {
                copyOnWrite();
                instance.clearRefreshInterval();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:GetNotificationsResponseDto)
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GetNotificationsResponseDto();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "notifications_",
                            NotificationDto.class,
                            "refreshInterval_",
                    };
                    java.lang.String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<GetNotificationsResponseDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (GetNotificationsResponseDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<GetNotificationsResponseDto>(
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


        // @@protoc_insertion_point(class_scope:GetNotificationsResponseDto)
        private static final GetNotificationsResponseDto DEFAULT_INSTANCE;
        static {
            GetNotificationsResponseDto defaultInstance = new GetNotificationsResponseDto();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    GetNotificationsResponseDto.class, defaultInstance);
        }

        public static GetNotificationsResponseDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<GetNotificationsResponseDto> PARSER;
        public static com.google.protobuf.Parser<GetNotificationsResponseDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface NotificationDtoOrBuilder extends
            // @@protoc_insertion_point(interface_extends:NotificationDto)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         * @return The id.
         */
        java.lang.String getId();
        /**
         * <code>string id = 1;</code>
         * @return The bytes for id.
         */
        com.google.protobuf.ByteString
        getIdBytes();

        /**
         * <code>string title = 2;</code>
         * @return The title.
         */
        java.lang.String getTitle();
        /**
         * <code>string title = 2;</code>
         * @return The bytes for title.
         */
        com.google.protobuf.ByteString
        getTitleBytes();

        /**
         * <code>string summary = 3;</code>
         * @return The summary.
         */
        java.lang.String getSummary();
        /**
         * <code>string summary = 3;</code>
         * @return The bytes for summary.
         */
        com.google.protobuf.ByteString
        getSummaryBytes();

        /**
         * <code>string link = 4;</code>
         * @return The link.
         */
        java.lang.String getLink();
        /**
         * <code>string link = 4;</code>
         * @return The bytes for link.
         */
        com.google.protobuf.ByteString
        getLinkBytes();

        /**
         * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
         * @return Whether the publicationDate field is set.
         */
        boolean hasPublicationDate();
        /**
         * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
         * @return The publicationDate.
         */
        com.google.protobuf.Timestamp getPublicationDate();

        /**
         * <code>repeated string tags = 6;</code>
         * @return A list containing the tags.
         */
        java.util.List<java.lang.String>
        getTagsList();
        /**
         * <code>repeated string tags = 6;</code>
         * @return The count of tags.
         */
        int getTagsCount();
        /**
         * <code>repeated string tags = 6;</code>
         * @param index The index of the element to return.
         * @return The tags at the given index.
         */
        java.lang.String getTags(int index);
        /**
         * <code>repeated string tags = 6;</code>
         * @param index The index of the value to return.
         * @return The bytes of the tags at the given index.
         */
        com.google.protobuf.ByteString
        getTagsBytes(int index);

        /**
         * <code>string thumbnailImageUrl = 7;</code>
         * @return The thumbnailImageUrl.
         */
        java.lang.String getThumbnailImageUrl();
        /**
         * <code>string thumbnailImageUrl = 7;</code>
         * @return The bytes for thumbnailImageUrl.
         */
        com.google.protobuf.ByteString
        getThumbnailImageUrlBytes();

        /**
         * <code>bool showPushNotification = 8;</code>
         * @return The showPushNotification.
         */
        boolean getShowPushNotification();

        /**
         * <code>bool isImportant = 9;</code>
         * @return The isImportant.
         */
        boolean getIsImportant();
    }
    /**
     * Protobuf type {@code NotificationDto}
     */
    public  static final class NotificationDto extends
            com.google.protobuf.GeneratedMessageLite<
                    NotificationDto, NotificationDto.Builder> implements
            // @@protoc_insertion_point(message_implements:NotificationDto)
            NotificationDtoOrBuilder {
        private NotificationDto() {
            id_ = "";
            title_ = "";
            summary_ = "";
            link_ = "";
            tags_ = emptyProtobufList();
            thumbnailImageUrl_ = "";
        }
        public static final int ID_FIELD_NUMBER = 1;
        private java.lang.String id_;
        /**
         * <code>string id = 1;</code>
         * @return The id.
         */
        @java.lang.Override
        public java.lang.String getId() {
            return id_;
        }
        /**
         * <code>string id = 1;</code>
         * @return The bytes for id.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(id_);
        }
        /**
         * <code>string id = 1;</code>
         * @param value The id to set.
         */
        private void setId(
                java.lang.String value) {
            value.getClass();

            id_ = value;
        }
        /**
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }
        /**
         * <code>string id = 1;</code>
         * @param value The bytes for id to set.
         */
        private void setIdBytes(
                com.google.protobuf.ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            id_ = value.toStringUtf8();

        }

        public static final int TITLE_FIELD_NUMBER = 2;
        private java.lang.String title_;
        /**
         * <code>string title = 2;</code>
         * @return The title.
         */
        @java.lang.Override
        public java.lang.String getTitle() {
            return title_;
        }
        /**
         * <code>string title = 2;</code>
         * @return The bytes for title.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTitleBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(title_);
        }
        /**
         * <code>string title = 2;</code>
         * @param value The title to set.
         */
        private void setTitle(
                java.lang.String value) {
            value.getClass();

            title_ = value;
        }
        /**
         * <code>string title = 2;</code>
         */
        private void clearTitle() {

            title_ = getDefaultInstance().getTitle();
        }
        /**
         * <code>string title = 2;</code>
         * @param value The bytes for title to set.
         */
        private void setTitleBytes(
                com.google.protobuf.ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();

        }

        public static final int SUMMARY_FIELD_NUMBER = 3;
        private java.lang.String summary_;
        /**
         * <code>string summary = 3;</code>
         * @return The summary.
         */
        @java.lang.Override
        public java.lang.String getSummary() {
            return summary_;
        }
        /**
         * <code>string summary = 3;</code>
         * @return The bytes for summary.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSummaryBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(summary_);
        }
        /**
         * <code>string summary = 3;</code>
         * @param value The summary to set.
         */
        private void setSummary(
                java.lang.String value) {
            value.getClass();

            summary_ = value;
        }
        /**
         * <code>string summary = 3;</code>
         */
        private void clearSummary() {

            summary_ = getDefaultInstance().getSummary();
        }
        /**
         * <code>string summary = 3;</code>
         * @param value The bytes for summary to set.
         */
        private void setSummaryBytes(
                com.google.protobuf.ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            summary_ = value.toStringUtf8();

        }

        public static final int LINK_FIELD_NUMBER = 4;
        private java.lang.String link_;
        /**
         * <code>string link = 4;</code>
         * @return The link.
         */
        @java.lang.Override
        public java.lang.String getLink() {
            return link_;
        }
        /**
         * <code>string link = 4;</code>
         * @return The bytes for link.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLinkBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(link_);
        }
        /**
         * <code>string link = 4;</code>
         * @param value The link to set.
         */
        private void setLink(
                java.lang.String value) {
            value.getClass();

            link_ = value;
        }
        /**
         * <code>string link = 4;</code>
         */
        private void clearLink() {

            link_ = getDefaultInstance().getLink();
        }
        /**
         * <code>string link = 4;</code>
         * @param value The bytes for link to set.
         */
        private void setLinkBytes(
                com.google.protobuf.ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            link_ = value.toStringUtf8();

        }

        public static final int PUBLICATIONDATE_FIELD_NUMBER = 5;
        private com.google.protobuf.Timestamp publicationDate_;
        /**
         * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
         * @return Whether the publicationDate field is set.
         */
        @java.lang.Override
        public boolean hasPublicationDate() {
            return publicationDate_ != null;
        }
        /**
         * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
         * @return The publicationDate.
         */
        @java.lang.Override
        public com.google.protobuf.Timestamp getPublicationDate() {
            return publicationDate_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : publicationDate_;
        }
        /**
         * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
         * @param value The publicationDate to set.
         */
        private void setPublicationDate(com.google.protobuf.Timestamp value) {
            value.getClass();
            publicationDate_ = value;

        }
        /**
         * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
         */
        @java.lang.SuppressWarnings({"ReferenceEquality"})
        private void mergePublicationDate(com.google.protobuf.Timestamp value) {
            value.getClass();
            if (publicationDate_ != null &&
                    publicationDate_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
                publicationDate_ =
                        com.google.protobuf.Timestamp.newBuilder(publicationDate_).mergeFrom(value).buildPartial();
            } else {
                publicationDate_ = value;
            }

        }
        /**
         * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
         */
        private void clearPublicationDate() {  publicationDate_ = null;

        }

        public static final int TAGS_FIELD_NUMBER = 6;
        private com.google.protobuf.Internal.ProtobufList<java.lang.String> tags_;
        /**
         * <code>repeated string tags = 6;</code>
         * @return A list containing the tags.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getTagsList() {
            return tags_;
        }
        /**
         * <code>repeated string tags = 6;</code>
         * @return The count of tags.
         */
        @java.lang.Override
        public int getTagsCount() {
            return tags_.size();
        }
        /**
         * <code>repeated string tags = 6;</code>
         * @param index The index of the element to return.
         * @return The tags at the given index.
         */
        @java.lang.Override
        public java.lang.String getTags(int index) {
            return tags_.get(index);
        }
        /**
         * <code>repeated string tags = 6;</code>
         * @param index The index of the value to return.
         * @return The bytes of the tags at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTagsBytes(int index) {
            return com.google.protobuf.ByteString.copyFromUtf8(
                    tags_.get(index));
        }
        private void ensureTagsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = tags_;
            if (!tmp.isModifiable()) {
                tags_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated string tags = 6;</code>
         * @param index The index to set the value at.
         * @param value The tags to set.
         */
        private void setTags(
                int index, java.lang.String value) {
            value.getClass();
            ensureTagsIsMutable();
            tags_.set(index, value);
        }
        /**
         * <code>repeated string tags = 6;</code>
         * @param value The tags to add.
         */
        private void addTags(
                java.lang.String value) {
            value.getClass();
            ensureTagsIsMutable();
            tags_.add(value);
        }
        /**
         * <code>repeated string tags = 6;</code>
         * @param values The tags to add.
         */
        private void addAllTags(
                java.lang.Iterable<java.lang.String> values) {
            ensureTagsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, tags_);
        }
        /**
         * <code>repeated string tags = 6;</code>
         */
        private void clearTags() {
            tags_ = emptyProtobufList();
        }
        /**
         * <code>repeated string tags = 6;</code>
         * @param value The bytes of the tags to add.
         */
        private void addTagsBytes(
                com.google.protobuf.ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureTagsIsMutable();
            tags_.add(value.toStringUtf8());
        }

        public static final int THUMBNAILIMAGEURL_FIELD_NUMBER = 7;
        private java.lang.String thumbnailImageUrl_;
        /**
         * <code>string thumbnailImageUrl = 7;</code>
         * @return The thumbnailImageUrl.
         */
        @java.lang.Override
        public java.lang.String getThumbnailImageUrl() {
            return thumbnailImageUrl_;
        }
        /**
         * <code>string thumbnailImageUrl = 7;</code>
         * @return The bytes for thumbnailImageUrl.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getThumbnailImageUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(thumbnailImageUrl_);
        }
        /**
         * <code>string thumbnailImageUrl = 7;</code>
         * @param value The thumbnailImageUrl to set.
         */
        private void setThumbnailImageUrl(
                java.lang.String value) {
            value.getClass();

            thumbnailImageUrl_ = value;
        }
        /**
         * <code>string thumbnailImageUrl = 7;</code>
         */
        private void clearThumbnailImageUrl() {

            thumbnailImageUrl_ = getDefaultInstance().getThumbnailImageUrl();
        }
        /**
         * <code>string thumbnailImageUrl = 7;</code>
         * @param value The bytes for thumbnailImageUrl to set.
         */
        private void setThumbnailImageUrlBytes(
                com.google.protobuf.ByteString value) {
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            thumbnailImageUrl_ = value.toStringUtf8();

        }

        public static final int SHOWPUSHNOTIFICATION_FIELD_NUMBER = 8;
        private boolean showPushNotification_;
        /**
         * <code>bool showPushNotification = 8;</code>
         * @return The showPushNotification.
         */
        @java.lang.Override
        public boolean getShowPushNotification() {
            return showPushNotification_;
        }
        /**
         * <code>bool showPushNotification = 8;</code>
         * @param value The showPushNotification to set.
         */
        private void setShowPushNotification(boolean value) {

            showPushNotification_ = value;
        }
        /**
         * <code>bool showPushNotification = 8;</code>
         */
        private void clearShowPushNotification() {

            showPushNotification_ = false;
        }

        public static final int ISIMPORTANT_FIELD_NUMBER = 9;
        private boolean isImportant_;
        /**
         * <code>bool isImportant = 9;</code>
         * @return The isImportant.
         */
        @java.lang.Override
        public boolean getIsImportant() {
            return isImportant_;
        }
        /**
         * <code>bool isImportant = 9;</code>
         * @param value The isImportant to set.
         */
        private void setIsImportant(boolean value) {

            isImportant_ = value;
        }
        /**
         * <code>bool isImportant = 9;</code>
         */
        private void clearIsImportant() {

            isImportant_ = false;
        }

        public static NotificationDto parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static NotificationDto parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static NotificationDto parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static NotificationDto parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static NotificationDto parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static NotificationDto parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static NotificationDto parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static NotificationDto parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static NotificationDto parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static NotificationDto parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static NotificationDto parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static NotificationDto parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(NotificationDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code NotificationDto}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        NotificationDto, Builder> implements
                // @@protoc_insertion_point(builder_implements:NotificationDto)
                NotificationDtoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             * @return The id.
             */
            @java.lang.Override
            public java.lang.String getId() {
                return instance.getId();
            }
            /**
             * <code>string id = 1;</code>
             * @return The bytes for id.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }
            /**
             * <code>string id = 1;</code>
             * @param value The id to set.
             * @return This builder for chaining.
             */
            public Builder setId(
                    java.lang.String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }
            /**
             * <code>string id = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }
            /**
             * <code>string id = 1;</code>
             * @param value The bytes for id to set.
             * @return This builder for chaining.
             */
            public Builder setIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }

            /**
             * <code>string title = 2;</code>
             * @return The title.
             */
            @java.lang.Override
            public java.lang.String getTitle() {
                return instance.getTitle();
            }
            /**
             * <code>string title = 2;</code>
             * @return The bytes for title.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getTitleBytes() {
                return instance.getTitleBytes();
            }
            /**
             * <code>string title = 2;</code>
             * @param value The title to set.
             * @return This builder for chaining.
             */
            public Builder setTitle(
                    java.lang.String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }
            /**
             * <code>string title = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }
            /**
             * <code>string title = 2;</code>
             * @param value The bytes for title to set.
             * @return This builder for chaining.
             */
            public Builder setTitleBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }

            /**
             * <code>string summary = 3;</code>
             * @return The summary.
             */
            @java.lang.Override
            public java.lang.String getSummary() {
                return instance.getSummary();
            }
            /**
             * <code>string summary = 3;</code>
             * @return The bytes for summary.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getSummaryBytes() {
                return instance.getSummaryBytes();
            }
            /**
             * <code>string summary = 3;</code>
             * @param value The summary to set.
             * @return This builder for chaining.
             */
            public Builder setSummary(
                    java.lang.String value) {
                copyOnWrite();
                instance.setSummary(value);
                return this;
            }
            /**
             * <code>string summary = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearSummary() {
                copyOnWrite();
                instance.clearSummary();
                return this;
            }
            /**
             * <code>string summary = 3;</code>
             * @param value The bytes for summary to set.
             * @return This builder for chaining.
             */
            public Builder setSummaryBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSummaryBytes(value);
                return this;
            }

            /**
             * <code>string link = 4;</code>
             * @return The link.
             */
            @java.lang.Override
            public java.lang.String getLink() {
                return instance.getLink();
            }
            /**
             * <code>string link = 4;</code>
             * @return The bytes for link.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getLinkBytes() {
                return instance.getLinkBytes();
            }
            /**
             * <code>string link = 4;</code>
             * @param value The link to set.
             * @return This builder for chaining.
             */
            public Builder setLink(
                    java.lang.String value) {
                copyOnWrite();
                instance.setLink(value);
                return this;
            }
            /**
             * <code>string link = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearLink() {
                copyOnWrite();
                instance.clearLink();
                return this;
            }
            /**
             * <code>string link = 4;</code>
             * @param value The bytes for link to set.
             * @return This builder for chaining.
             */
            public Builder setLinkBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setLinkBytes(value);
                return this;
            }

            /**
             * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
             * @return Whether the publicationDate field is set.
             */
            @java.lang.Override
            public boolean hasPublicationDate() {
                return instance.hasPublicationDate();
            }
            /**
             * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
             * @return The publicationDate.
             */
            @java.lang.Override
            public com.google.protobuf.Timestamp getPublicationDate() {
                return instance.getPublicationDate();
            }
            /**
             * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
             */
            public Builder setPublicationDate(com.google.protobuf.Timestamp value) {
                copyOnWrite();
                instance.setPublicationDate(value);
                return this;
            }
            /**
             * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
             */
            public Builder setPublicationDate(
                    com.google.protobuf.Timestamp.Builder builderForValue) {
                copyOnWrite();
                instance.setPublicationDate(builderForValue.build());
                return this;
            }
            /**
             * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
             */
            public Builder mergePublicationDate(com.google.protobuf.Timestamp value) {
                copyOnWrite();
                instance.mergePublicationDate(value);
                return this;
            }
            /**
             * <code>.google.protobuf.Timestamp publicationDate = 5;</code>
             */
            public Builder clearPublicationDate() {  copyOnWrite();
                instance.clearPublicationDate();
                return this;
            }

            /**
             * <code>repeated string tags = 6;</code>
             * @return A list containing the tags.
             */
            @java.lang.Override
            public java.util.List<java.lang.String>
            getTagsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getTagsList());
            }
            /**
             * <code>repeated string tags = 6;</code>
             * @return The count of tags.
             */
            @java.lang.Override
            public int getTagsCount() {
                return instance.getTagsCount();
            }
            /**
             * <code>repeated string tags = 6;</code>
             * @param index The index of the element to return.
             * @return The tags at the given index.
             */
            @java.lang.Override
            public java.lang.String getTags(int index) {
                return instance.getTags(index);
            }
            /**
             * <code>repeated string tags = 6;</code>
             * @param index The index of the value to return.
             * @return The bytes of the tags at the given index.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getTagsBytes(int index) {
                return instance.getTagsBytes(index);
            }
            /**
             * <code>repeated string tags = 6;</code>
             * @param index The index to set the value at.
             * @param value The tags to set.
             * @return This builder for chaining.
             */
            public Builder setTags(
                    int index, java.lang.String value) {
                copyOnWrite();
                instance.setTags(index, value);
                return this;
            }
            /**
             * <code>repeated string tags = 6;</code>
             * @param value The tags to add.
             * @return This builder for chaining.
             */
            public Builder addTags(
                    java.lang.String value) {
                copyOnWrite();
                instance.addTags(value);
                return this;
            }
            /**
             * <code>repeated string tags = 6;</code>
             * @param values The tags to add.
             * @return This builder for chaining.
             */
            public Builder addAllTags(
                    java.lang.Iterable<java.lang.String> values) {
                copyOnWrite();
                instance.addAllTags(values);
                return this;
            }
            /**
             * <code>repeated string tags = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearTags() {
                copyOnWrite();
                instance.clearTags();
                return this;
            }
            /**
             * <code>repeated string tags = 6;</code>
             * @param value The bytes of the tags to add.
             * @return This builder for chaining.
             */
            public Builder addTagsBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.addTagsBytes(value);
                return this;
            }

            /**
             * <code>string thumbnailImageUrl = 7;</code>
             * @return The thumbnailImageUrl.
             */
            @java.lang.Override
            public java.lang.String getThumbnailImageUrl() {
                return instance.getThumbnailImageUrl();
            }
            /**
             * <code>string thumbnailImageUrl = 7;</code>
             * @return The bytes for thumbnailImageUrl.
             */
            @java.lang.Override
            public com.google.protobuf.ByteString
            getThumbnailImageUrlBytes() {
                return instance.getThumbnailImageUrlBytes();
            }
            /**
             * <code>string thumbnailImageUrl = 7;</code>
             * @param value The thumbnailImageUrl to set.
             * @return This builder for chaining.
             */
            public Builder setThumbnailImageUrl(
                    java.lang.String value) {
                copyOnWrite();
                instance.setThumbnailImageUrl(value);
                return this;
            }
            /**
             * <code>string thumbnailImageUrl = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearThumbnailImageUrl() {
                copyOnWrite();
                instance.clearThumbnailImageUrl();
                return this;
            }
            /**
             * <code>string thumbnailImageUrl = 7;</code>
             * @param value The bytes for thumbnailImageUrl to set.
             * @return This builder for chaining.
             */
            public Builder setThumbnailImageUrlBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setThumbnailImageUrlBytes(value);
                return this;
            }

            /**
             * <code>bool showPushNotification = 8;</code>
             * @return The showPushNotification.
             */
            @java.lang.Override
            public boolean getShowPushNotification() {
                return instance.getShowPushNotification();
            }
            /**
             * <code>bool showPushNotification = 8;</code>
             * @param value The showPushNotification to set.
             * @return This builder for chaining.
             */
            public Builder setShowPushNotification(boolean value) {
                copyOnWrite();
                instance.setShowPushNotification(value);
                return this;
            }
            /**
             * <code>bool showPushNotification = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearShowPushNotification() {
                copyOnWrite();
                instance.clearShowPushNotification();
                return this;
            }

            /**
             * <code>bool isImportant = 9;</code>
             * @return The isImportant.
             */
            @java.lang.Override
            public boolean getIsImportant() {
                return instance.getIsImportant();
            }
            /**
             * <code>bool isImportant = 9;</code>
             * @param value The isImportant to set.
             * @return This builder for chaining.
             */
            public Builder setIsImportant(boolean value) {
                copyOnWrite();
                instance.setIsImportant(value);
                return this;
            }
            /**
             * <code>bool isImportant = 9;</code>
             * @return This builder for chaining.
             */
            public Builder clearIsImportant() {
                copyOnWrite();
                instance.clearIsImportant();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:NotificationDto)
        }
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NotificationDto();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "id_",
                            "title_",
                            "summary_",
                            "link_",
                            "publicationDate_",
                            "tags_",
                            "thumbnailImageUrl_",
                            "showPushNotification_",
                            "isImportant_",
                    };
                    java.lang.String info =
                            "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003" +
                                    "\u0208\u0004\u0208\u0005\t\u0006\u021a\u0007\u0208\b\u0007\t\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<NotificationDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (NotificationDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<NotificationDto>(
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


        // @@protoc_insertion_point(class_scope:NotificationDto)
        private static final NotificationDto DEFAULT_INSTANCE;
        static {
            NotificationDto defaultInstance = new NotificationDto();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    NotificationDto.class, defaultInstance);
        }

        public static NotificationDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<NotificationDto> PARSER;
        public static com.google.protobuf.Parser<NotificationDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    // @@protoc_insertion_point(outer_class_scope)
}
