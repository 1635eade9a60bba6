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

public final class SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto, SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto.Builder> implements MessageLiteOrBuilder {
    private static final SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto DEFAULT_INSTANCE;
    public static final int NEWSKU_FIELD_NUMBER = 2;
    private static volatile Parser<SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto> PARSER = null;
    public static final int SUBSCRIPTIONID_FIELD_NUMBER = 1;
    private String newSku_ = "";
    private String subscriptionId_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto, Builder> implements MessageLiteOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto.defaultInstance());
        }

        public Builder setSubscriptionId(String str) {
            copyOnWrite();
            ((SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto) this.instance).setSubscriptionId(str);
            return this;
        }

        public Builder setNewSku(String str) {
            copyOnWrite();
            ((SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto) this.instance).setNewSku(str);
            return this;
        }
    }

    private SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto() {
    }

    public String getSubscriptionId() {
        return this.subscriptionId_;
    }

    public ByteString getSubscriptionIdBytes() {
        return ByteString.copyFromUtf8(this.subscriptionId_);
    }

    private void setSubscriptionId(String value) {
        value.getClass();
        this.subscriptionId_ = value;
    }

    private void clearSubscriptionId() {
        this.subscriptionId_ = getDefaultInstance().getSubscriptionId();
    }

    private void setSubscriptionIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.subscriptionId_ = value.toStringUtf8();
    }

    public String getNewSku() {
        return this.newSku_;
    }

    public ByteString getNewSkuBytes() {
        return ByteString.copyFromUtf8(this.newSku_);
    }

    private void setNewSku(String value) {
        value.getClass();
        this.newSku_ = value;
    }

    private void clearNewSku() {
        this.newSku_ = getDefaultInstance().getNewSku();
    }

    private void setNewSkuBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.newSku_ = value.toStringUtf8();
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"subscriptionId_", "newSku_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto.class) {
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
                ErrorUtil.unsupportedOperation();
                return null;
        }
    }

    static {
        SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto defaultInstance = new SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto.class, defaultInstance);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void assignSubscriptionId(SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto message, String value) {
        message.setSubscriptionId(value);
    }

    public static void assignNewSku(SubscriptionServiceOuterClass$ChangeSubscriptionPlanRequestDto message, String value) {
        message.setNewSku(value);
    }
}
