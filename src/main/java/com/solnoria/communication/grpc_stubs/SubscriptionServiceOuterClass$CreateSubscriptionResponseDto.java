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

public final class SubscriptionServiceOuterClass$CreateSubscriptionResponseDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$CreateSubscriptionResponseDto, SubscriptionServiceOuterClass$CreateSubscriptionResponseDto.Builder> implements MessageLiteOrBuilder {
    private static final SubscriptionServiceOuterClass$CreateSubscriptionResponseDto DEFAULT_INSTANCE;
    public static final int FORWARDURL_FIELD_NUMBER = 1;
    private static volatile Parser<SubscriptionServiceOuterClass$CreateSubscriptionResponseDto> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 2;
    private String forwardUrl_ = "";
    private int result_;

    private SubscriptionServiceOuterClass$CreateSubscriptionResponseDto() {
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto getDefault() {
        return DEFAULT_INSTANCE;
    }

    private void setForwardUrl(String value) {
        value.getClass();
        this.forwardUrl_ = value;
    }

    private void clearForwardUrl() {
        this.forwardUrl_ = getDefaultInstance().getForwardUrl();
    }

    public String getForwardUrl() {
        return this.forwardUrl_;
    }

    public ByteString getForwardUrlBytes() {
        return ByteString.copyFromUtf8(this.forwardUrl_);
    }

    private void setForwardUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.forwardUrl_ = value.toStringUtf8();
    }

    public int getResultValue() {
        return this.result_;
    }

    private void setResultValue(int value) {
        this.result_ = value;
    }

    public SubscriptionServiceOuterClass$CreateSubscriptionResult getResult() {
        SubscriptionServiceOuterClass$CreateSubscriptionResult result = SubscriptionServiceOuterClass$CreateSubscriptionResult.forNumber(this.result_);
        return result == null ? SubscriptionServiceOuterClass$CreateSubscriptionResult.UNRECOGNIZED : result;
    }

    private void setResult(SubscriptionServiceOuterClass$CreateSubscriptionResult value) {
        this.result_ = value.getNumber();
    }

    private void clearResult() {
        this.result_ = 0;
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(ByteBuffer data2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(ByteBuffer data2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(ByteString data2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(ByteString data2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(byte[] data2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(byte[] data2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(InputStream input2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(InputStream input2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseDelimitedFrom(InputStream input2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseDelimitedFrom(InputStream input2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(CodedInputStream input2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto parseFrom(CodedInputStream input2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input2, extensionRegistry2);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$CreateSubscriptionResponseDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$CreateSubscriptionResponseDto, Builder> implements MessageLiteOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$CreateSubscriptionResponseDto.getDefault());
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$CreateSubscriptionResponseDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\f", new Object[]{"forwardUrl_", "result_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$CreateSubscriptionResponseDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$CreateSubscriptionResponseDto.class) {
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

    static {
        SubscriptionServiceOuterClass$CreateSubscriptionResponseDto defaultInstance = new SubscriptionServiceOuterClass$CreateSubscriptionResponseDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$CreateSubscriptionResponseDto.class, defaultInstance);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionResponseDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$CreateSubscriptionResponseDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
