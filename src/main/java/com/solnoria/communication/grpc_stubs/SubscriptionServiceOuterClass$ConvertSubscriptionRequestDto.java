package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.AbstractMessageLite;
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

public final class SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto, SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto.Builder> implements MessageLiteOrBuilder {
    public static final int FROMID_FIELD_NUMBER = 1;
    private static final SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto DEFAULT_INSTANCE = new SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto();
    private static volatile Parser<SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto> PARSER = null;
    public static final int TOID_FIELD_NUMBER = 2;
    private String fromId_ = "";
    private String toId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto.class, DEFAULT_INSTANCE);
    }

    private SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto() {
    }

    public static void applyFromId(SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto dto, String value) {
        dto.setFromId(value);
    }

    public static void applyToId(SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto dto, String value) {
        dto.setToId(value);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setFromId(String value) {
        if (value != null) {
            this.fromId_ = value;
            return;
        }
        throw null;
    }

    private void clearFromId() {
        this.fromId_ = getDefaultInstance().getFromId();
    }

    public String getFromId() {
        return this.fromId_;
    }

    public ByteString getFromIdBytes() {
        return ByteString.copyFromUtf8(this.fromId_);
    }

    private void setFromIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.fromId_ = value.toStringUtf8();
    }

    private void setToId(String value) {
        if (value != null) {
            this.toId_ = value;
            return;
        }
        throw null;
    }

    private void clearToId() {
        this.toId_ = getDefaultInstance().getToId();
    }

    public String getToId() {
        return this.toId_;
    }

    public ByteString getToIdBytes() {
        return ByteString.copyFromUtf8(this.toId_);
    }

    private void setToIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.toId_ = value.toStringUtf8();
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto convertSubscriptionRequestDto) {
        return DEFAULT_INSTANCE.createBuilder(convertSubscriptionRequestDto);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto.DEFAULT_INSTANCE);
        }

        public Builder setFromId(String value) {
            copyOnWrite();
            SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto.applyFromId(this.instance, value);
            return this;
        }

        public Builder setToId(String value) {
            copyOnWrite();
            SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto.applyToId(this.instance, value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"fromId_", "toId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto.class) {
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
                ErrorUtil.throwUnsupportedOperation();
                return null;
        }
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionRequestDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
}
