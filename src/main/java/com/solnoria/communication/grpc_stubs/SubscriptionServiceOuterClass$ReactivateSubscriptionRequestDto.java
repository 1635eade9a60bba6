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

public final class SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto, SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto.Builder> implements MessageLiteOrBuilder {
    private static final SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto DEFAULT_INSTANCE;
    private static volatile Parser<SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto> PARSER = null;
    public static final int RETURNURL_FIELD_NUMBER = 2;
    public static final int SUBSCRIPTIONID_FIELD_NUMBER = 1;
    private String subscriptionId_ = "";
    private String returnUrl_ = "";

    private SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto() {
    }

    public String getSubscriptionId() {
        return this.subscriptionId_;
    }

    public ByteString getSubscriptionIdBytes() {
        return ByteString.copyFromUtf8(this.subscriptionId_);
    }

    private void setSubscriptionId(String str) {
        str.getClass();
        this.subscriptionId_ = str;
    }

    private void setSubscriptionIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.subscriptionId_ = byteString.toStringUtf8();
    }

    private void clearSubscriptionId() {
        this.subscriptionId_ = getDefaultInstance().getSubscriptionId();
    }

    public String getReturnUrl() {
        return this.returnUrl_;
    }

    public ByteString getReturnUrlBytes() {
        return ByteString.copyFromUtf8(this.returnUrl_);
    }

    private void setReturnUrl(String str) {
        str.getClass();
        this.returnUrl_ = str;
    }

    private void setReturnUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.returnUrl_ = byteString.toStringUtf8();
    }

    private void clearReturnUrl() {
        this.returnUrl_ = getDefaultInstance().getReturnUrl();
    }

    // Accessors that let the Builder reach the private setters and the default instance.
    public static void setReturnUrlOf(SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto dto, String str) {
        dto.setReturnUrl(str);
    }

    public static void setSubscriptionIdOf(SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto dto, String str) {
        dto.setSubscriptionId(str);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto dto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(dto);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto.defaultInstance());
        }

        public Builder setReturnUrl(String str) {
            copyOnWrite();
            SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto.setReturnUrlOf(instance, str);
            return this;
        }

        public Builder setSubscriptionId(String str) {
            copyOnWrite();
            SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto.setSubscriptionIdOf(instance, str);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"subscriptionId_", "returnUrl_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto.class) {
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
        SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto subscriptionServiceOuterClass$ReactivateSubscriptionRequestDto = new SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto();
        DEFAULT_INSTANCE = subscriptionServiceOuterClass$ReactivateSubscriptionRequestDto;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto.class, subscriptionServiceOuterClass$ReactivateSubscriptionRequestDto);
    }

    public static SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$ReactivateSubscriptionRequestDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
