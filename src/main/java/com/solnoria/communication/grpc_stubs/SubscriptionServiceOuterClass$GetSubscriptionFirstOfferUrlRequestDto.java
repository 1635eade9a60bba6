package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.solnoria.communication_types.dto.DeviceDtoOuterClass$DeviceDto;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto, com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto.Builder> implements MessageLiteOrBuilder {
    private static final SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto DEFAULT_INSTANCE;
    public static final int DEVICE_FIELD_NUMBER = 1;
    private static volatile Parser<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto> PARSER = null;
    public static final int RETURNURL_FIELD_NUMBER = 2;
    private int bitField0_;
    private DeviceDtoOuterClass$DeviceDto device_;
    private String returnUrl_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto, com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto.Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto.builderDefaultInstance());
        }

        public Builder setDevice(DeviceDtoOuterClass$DeviceDto value) {
            copyOnWrite();
            SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto.assignDevice(this.instance, value);
            return this;
        }

        public Builder setReturnUrl(String value) {
            copyOnWrite();
            SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto.assignReturnUrl(this.instance, value);
            return this;
        }
    }

    private SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto() {
    }

    static {
        SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto defaultInstance = new SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto.class, defaultInstance);
    }

    public static void assignDevice(SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto dto, DeviceDtoOuterClass$DeviceDto device) {
        dto.setDevice(device);
    }

    public static void assignReturnUrl(SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto dto, String returnUrl) {
        dto.setReturnUrl(returnUrl);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto builderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public boolean hasDevice() {
        return (this.bitField0_ & 1) != 0;
    }

    public DeviceDtoOuterClass$DeviceDto getDevice() {
        DeviceDtoOuterClass$DeviceDto deviceDto = this.device_;
        return deviceDto == null ? DeviceDtoOuterClass$DeviceDto.getDefaultInstance() : deviceDto;
    }

    private void setDevice(DeviceDtoOuterClass$DeviceDto value) {
        value.getClass();
        this.device_ = value;
        this.bitField0_ |= 1;
    }

    private void clearDevice() {
        this.device_ = null;
        this.bitField0_ &= -2;
    }

    private void mergeDevice(DeviceDtoOuterClass$DeviceDto value) {
        value.getClass();
        DeviceDtoOuterClass$DeviceDto deviceDto = this.device_;
        if (deviceDto == null || deviceDto == DeviceDtoOuterClass$DeviceDto.getDefaultInstance()) {
            this.device_ = value;
        } else {
            this.device_ = DeviceDtoOuterClass$DeviceDto.newBuilder(this.device_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public String getReturnUrl() {
        return this.returnUrl_;
    }

    public ByteString getReturnUrlBytes() {
        return ByteString.copyFromUtf8(this.returnUrl_);
    }

    private void setReturnUrl(String value) {
        value.getClass();
        this.returnUrl_ = value;
    }

    private void clearReturnUrl() {
        this.returnUrl_ = getDefaultInstance().getReturnUrl();
    }

    private void setReturnUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.returnUrl_ = value.toStringUtf8();
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto.Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto.Builder newBuilder(SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u0208", new Object[]{"bitField0_", "device_", "returnUrl_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlRequestDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                ErrorUtil.unexpectedCase();
                return null;
        }
    }
}
