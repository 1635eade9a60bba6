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

public final class SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto, SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto.Builder> implements MessageLiteOrBuilder {
    public static final int FORWARDURL_FIELD_NUMBER = 1;
    private static final SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto DEFAULT_INSTANCE;
    private static volatile Parser<SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto> PARSER = null;
    private String forwardUrl_ = "";

    private SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto() {
    }

    public String getForwardUrl() {
        return this.forwardUrl_;
    }

    public ByteString getForwardUrlBytes() {
        return ByteString.copyFromUtf8(this.forwardUrl_);
    }

    private void setForwardUrl(String str) {
        str.getClass();
        this.forwardUrl_ = str;
    }

    private void setForwardUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.forwardUrl_ = byteString.toStringUtf8();
    }

    private void clearForwardUrl() {
        this.forwardUrl_ = getDefaultInstance().getForwardUrl();
    }

    // Default instance accessor used by the Builder.
    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto dto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(dto);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto.defaultInstance());
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"forwardUrl_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto.class) {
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
                ErrorUtil.fail();
                return null;
        }
    }

    static {
        SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto subscriptionServiceOuterClass$ReactivateSubscriptionResponseDto = new SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto();
        DEFAULT_INSTANCE = subscriptionServiceOuterClass$ReactivateSubscriptionResponseDto;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto.class, subscriptionServiceOuterClass$ReactivateSubscriptionResponseDto);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$ReactivateSubscriptionResponseDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
