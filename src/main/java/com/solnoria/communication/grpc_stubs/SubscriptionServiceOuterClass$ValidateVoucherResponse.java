package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.solnoria.communication_types.dto.SaleDto$PostponedBillingStartInformation;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class SubscriptionServiceOuterClass$ValidateVoucherResponse extends GeneratedMessageLite<SubscriptionServiceOuterClass$ValidateVoucherResponse, SubscriptionServiceOuterClass$ValidateVoucherResponse.Builder> implements MessageLiteOrBuilder {
    private static final SubscriptionServiceOuterClass$ValidateVoucherResponse DEFAULT_INSTANCE = new SubscriptionServiceOuterClass$ValidateVoucherResponse();
    private static volatile Parser<SubscriptionServiceOuterClass$ValidateVoucherResponse> PARSER = null;
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int VOUCHERINFORMATION_FIELD_NUMBER = 2;
    private int bitField0_;
    private int result_;
    private SaleDto$PostponedBillingStartInformation voucherInformation_;

    private SubscriptionServiceOuterClass$ValidateVoucherResponse() {
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public int getResultValue() {
        return this.result_;
    }

    public SubscriptionServiceOuterClass$ValidateVoucherResult getResult() {
        SubscriptionServiceOuterClass$ValidateVoucherResult result = SubscriptionServiceOuterClass$ValidateVoucherResult.forNumber(this.result_);
        return result == null ? SubscriptionServiceOuterClass$ValidateVoucherResult.UNRECOGNIZED : result;
    }

    private void setResultValue(int value) {
        this.result_ = value;
    }

    private void setResult(SubscriptionServiceOuterClass$ValidateVoucherResult value) {
        this.result_ = value.getNumber();
    }

    private void clearResult() {
        this.result_ = 0;
    }

    public boolean hasVoucherInformation() {
        boolean z = (this.bitField0_ & 1) != 0;
        return z;
    }

    public SaleDto$PostponedBillingStartInformation getVoucherInformation() {
        SaleDto$PostponedBillingStartInformation saleDto$PostponedBillingStartInformation = this.voucherInformation_;
        return saleDto$PostponedBillingStartInformation == null ? SaleDto$PostponedBillingStartInformation.getDefaultInstance() : saleDto$PostponedBillingStartInformation;
    }

    private void setVoucherInformation(SaleDto$PostponedBillingStartInformation value) {
        value.getClass();
        this.voucherInformation_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeVoucherInformation(SaleDto$PostponedBillingStartInformation value) {
        value.getClass();
        SaleDto$PostponedBillingStartInformation saleDto$PostponedBillingStartInformation = this.voucherInformation_;
        if (saleDto$PostponedBillingStartInformation == null || saleDto$PostponedBillingStartInformation == SaleDto$PostponedBillingStartInformation.getDefaultInstance()) {
            this.voucherInformation_ = value;
        } else {
            this.voucherInformation_ = (SaleDto$PostponedBillingStartInformation) ((com.solnoria.communication_types.dto.SaleDto$PostponedBillingStartInformation.Builder) SaleDto$PostponedBillingStartInformation.newBuilder(this.voucherInformation_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearVoucherInformation() {
        this.voucherInformation_ = null;
        this.bitField0_ &= -2;
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$ValidateVoucherResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$ValidateVoucherResponse prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$ValidateVoucherResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u1009\u0000", new Object[]{"bitField0_", "result_", "voucherInformation_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$ValidateVoucherResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$ValidateVoucherResponse.class) {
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
        }
        ErrorUtil.c();
        return null;
    }

    public static SubscriptionServiceOuterClass$ValidateVoucherResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$ValidateVoucherResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$ValidateVoucherResponse.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$ValidateVoucherResponse, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$ValidateVoucherResponse.defaultInstance());
        }
    }
}
