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

public final class SubscriptionServiceOuterClass$CreateSubscriptionRequestDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$CreateSubscriptionRequestDto, SubscriptionServiceOuterClass$CreateSubscriptionRequestDto.Builder> implements MessageLiteOrBuilder {
    private static final SubscriptionServiceOuterClass$CreateSubscriptionRequestDto DEFAULT_INSTANCE;
    private static volatile Parser<SubscriptionServiceOuterClass$CreateSubscriptionRequestDto> PARSER = null;
    public static final int RETURNURL_FIELD_NUMBER = 2;
    public static final int SKU_FIELD_NUMBER = 1;
    public static final int SUBSCRIPTIONIDTOCONVERT_FIELD_NUMBER = 4;
    public static final int VOUCHERCODE_FIELD_NUMBER = 3;
    private String returnUrl_ = "";
    private String sku_ = "";
    private String subscriptionIdToConvert_ = "";
    private String voucherCode_ = "";

    private SubscriptionServiceOuterClass$CreateSubscriptionRequestDto() {
    }

    public static void assignReturnUrl(SubscriptionServiceOuterClass$CreateSubscriptionRequestDto dto, String value) {
        dto.setReturnUrl(value);
    }

    public static void assignSku(SubscriptionServiceOuterClass$CreateSubscriptionRequestDto dto, String value) {
        dto.setSku(value);
    }

    public static void assignVoucherCode(SubscriptionServiceOuterClass$CreateSubscriptionRequestDto dto, String value) {
        dto.setVoucherCode(value);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto getDefault() {
        return DEFAULT_INSTANCE;
    }

    private void setSku(String value) {
        value.getClass();
        this.sku_ = value;
    }

    private void clearSku() {
        this.sku_ = getDefaultInstance().getSku();
    }

    public String getSku() {
        return this.sku_;
    }

    public ByteString getSkuBytes() {
        return ByteString.copyFromUtf8(this.sku_);
    }

    private void setSkuBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sku_ = value.toStringUtf8();
    }

    private void setReturnUrl(String value) {
        value.getClass();
        this.returnUrl_ = value;
    }

    private void clearReturnUrl() {
        this.returnUrl_ = getDefaultInstance().getReturnUrl();
    }

    public String getReturnUrl() {
        return this.returnUrl_;
    }

    public ByteString getReturnUrlBytes() {
        return ByteString.copyFromUtf8(this.returnUrl_);
    }

    private void setReturnUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.returnUrl_ = value.toStringUtf8();
    }

    private void setVoucherCode(String value) {
        value.getClass();
        this.voucherCode_ = value;
    }

    private void clearVoucherCode() {
        this.voucherCode_ = getDefaultInstance().getVoucherCode();
    }

    public String getVoucherCode() {
        return this.voucherCode_;
    }

    public ByteString getVoucherCodeBytes() {
        return ByteString.copyFromUtf8(this.voucherCode_);
    }

    private void setVoucherCodeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.voucherCode_ = value.toStringUtf8();
    }

    private void setSubscriptionIdToConvert(String value) {
        value.getClass();
        this.subscriptionIdToConvert_ = value;
    }

    private void clearSubscriptionIdToConvert() {
        this.subscriptionIdToConvert_ = getDefaultInstance().getSubscriptionIdToConvert();
    }

    @Deprecated
    public String getSubscriptionIdToConvert() {
        return this.subscriptionIdToConvert_;
    }

    @Deprecated
    public ByteString getSubscriptionIdToConvertBytes() {
        return ByteString.copyFromUtf8(this.subscriptionIdToConvert_);
    }

    private void setSubscriptionIdToConvertBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.subscriptionIdToConvert_ = value.toStringUtf8();
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(ByteBuffer data2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(ByteBuffer data2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(ByteString data2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(ByteString data2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(byte[] data2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(byte[] data2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(InputStream input2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(InputStream input2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseDelimitedFrom(InputStream input2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseDelimitedFrom(InputStream input2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input2, extensionRegistry2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(CodedInputStream input2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input2);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto parseFrom(CodedInputStream input2, ExtensionRegistryLite extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input2, extensionRegistry2);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$CreateSubscriptionRequestDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$CreateSubscriptionRequestDto, Builder> implements MessageLiteOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$CreateSubscriptionRequestDto.getDefault());
        }

        public Builder setSku(String value) {
            copyOnWrite();
            SubscriptionServiceOuterClass$CreateSubscriptionRequestDto.assignSku(this.instance, value);
            return this;
        }

        public Builder setReturnUrl(String value) {
            copyOnWrite();
            SubscriptionServiceOuterClass$CreateSubscriptionRequestDto.assignReturnUrl(this.instance, value);
            return this;
        }

        public Builder setVoucherCode(String value) {
            copyOnWrite();
            SubscriptionServiceOuterClass$CreateSubscriptionRequestDto.assignVoucherCode(this.instance, value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$CreateSubscriptionRequestDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ", new Object[]{"sku_", "returnUrl_", "voucherCode_", "subscriptionIdToConvert_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$CreateSubscriptionRequestDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$CreateSubscriptionRequestDto.class) {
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
        SubscriptionServiceOuterClass$CreateSubscriptionRequestDto defaultInstance = new SubscriptionServiceOuterClass$CreateSubscriptionRequestDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$CreateSubscriptionRequestDto.class, defaultInstance);
    }

    public static SubscriptionServiceOuterClass$CreateSubscriptionRequestDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$CreateSubscriptionRequestDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
