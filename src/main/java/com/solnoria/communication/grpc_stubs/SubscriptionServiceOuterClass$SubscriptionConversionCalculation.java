package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.solnoria.communication_types.dto.SaleDto$PostponedBillingStartInformation;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class SubscriptionServiceOuterClass$SubscriptionConversionCalculation extends GeneratedMessageLite<SubscriptionServiceOuterClass$SubscriptionConversionCalculation, SubscriptionServiceOuterClass$SubscriptionConversionCalculation.Builder> implements SubscriptionServiceOuterClass$SubscriptionConversionCalculationOrBuilder {
    public static final int FROMSUBSCRIPTIONID_FIELD_NUMBER = 1;
    private static final SubscriptionServiceOuterClass$SubscriptionConversionCalculation DEFAULT_INSTANCE;
    private static volatile Parser<SubscriptionServiceOuterClass$SubscriptionConversionCalculation> PARSER = null;
    public static final int POSTPONEDBILLINGSTARTINFORMATION_FIELD_NUMBER = 3;
    public static final int TOSUBSCRIPTIONID_FIELD_NUMBER = 2;
    private int bitField0_;
    private String fromSubscriptionId_;
    private SaleDto$PostponedBillingStartInformation postponedBillingStartInformation_;
    private String toSubscriptionId_;

    private SubscriptionServiceOuterClass$SubscriptionConversionCalculation() {
        this.fromSubscriptionId_ = "";
        this.toSubscriptionId_ = "";
    }

    // Default instance accessor used by the Builder.
    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$SubscriptionConversionCalculation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getFromSubscriptionId() {
        return this.fromSubscriptionId_;
    }

    public ByteString getFromSubscriptionIdBytes() {
        return ByteString.copyFromUtf8(this.fromSubscriptionId_);
    }

    private void setFromSubscriptionId(String str) {
        str.getClass();
        this.fromSubscriptionId_ = str;
    }

    private void clearFromSubscriptionId() {
        this.fromSubscriptionId_ = getDefaultInstance().getFromSubscriptionId();
    }

    private void setFromSubscriptionIdBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.fromSubscriptionId_ = byteString.toStringUtf8();
    }

    public String getToSubscriptionId() {
        return this.toSubscriptionId_;
    }

    public ByteString getToSubscriptionIdBytes() {
        return ByteString.copyFromUtf8(this.toSubscriptionId_);
    }

    private void setToSubscriptionId(String str) {
        str.getClass();
        this.toSubscriptionId_ = str;
    }

    private void clearToSubscriptionId() {
        this.toSubscriptionId_ = getDefaultInstance().getToSubscriptionId();
    }

    private void setToSubscriptionIdBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.toSubscriptionId_ = byteString.toStringUtf8();
    }

    public boolean hasPostponedBillingStartInformation() {
        return (this.bitField0_ & 1) != 0;
    }

    public SaleDto$PostponedBillingStartInformation getPostponedBillingStartInformation() {
        SaleDto$PostponedBillingStartInformation value = this.postponedBillingStartInformation_;
        return value == null ? SaleDto$PostponedBillingStartInformation.getDefaultInstance() : value;
    }

    private void setPostponedBillingStartInformation(SaleDto$PostponedBillingStartInformation value) {
        value.getClass();
        this.postponedBillingStartInformation_ = value;
        this.bitField0_ |= 1;
    }

    private void clearPostponedBillingStartInformation() {
        this.postponedBillingStartInformation_ = null;
        this.bitField0_ &= -2;
    }

    private void mergePostponedBillingStartInformation(SaleDto$PostponedBillingStartInformation value) {
        value.getClass();
        SaleDto$PostponedBillingStartInformation current = this.postponedBillingStartInformation_;
        if (current == null || current == SaleDto$PostponedBillingStartInformation.getDefaultInstance()) {
            this.postponedBillingStartInformation_ = value;
        } else {
            this.postponedBillingStartInformation_ = SaleDto$PostponedBillingStartInformation.newBuilder(this.postponedBillingStartInformation_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionCalculation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$SubscriptionConversionCalculation prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$SubscriptionConversionCalculation();
            case NEW_BUILDER:
                return new Builder(0);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u1009\0", new Object[]{"bitField0_", "fromSubscriptionId_", "toSubscriptionId_", "postponedBillingStartInformation_"});
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$SubscriptionConversionCalculation> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$SubscriptionConversionCalculation.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                ErrorUtil.fail();
                return null;
        }
    }

    static {
        SubscriptionServiceOuterClass$SubscriptionConversionCalculation instance = new SubscriptionServiceOuterClass$SubscriptionConversionCalculation();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$SubscriptionConversionCalculation.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$SubscriptionConversionCalculation, Builder> implements SubscriptionServiceOuterClass$SubscriptionConversionCalculationOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$SubscriptionConversionCalculation.defaultInstance());
        }
    }
}
