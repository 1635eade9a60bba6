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

public final class SubscriptionServiceOuterClass$SubscriptionConversionOpportunity extends GeneratedMessageLite<SubscriptionServiceOuterClass$SubscriptionConversionOpportunity, SubscriptionServiceOuterClass$SubscriptionConversionOpportunity.Builder> implements SubscriptionServiceOuterClass$SubscriptionConversionOpportunityOrBuilder {
    public static final int CONVERSIONINFORMATION_FIELD_NUMBER = 2;
    private static final SubscriptionServiceOuterClass$SubscriptionConversionOpportunity DEFAULT_INSTANCE;
    private static volatile Parser<SubscriptionServiceOuterClass$SubscriptionConversionOpportunity> PARSER = null;
    public static final int TIER_FIELD_NUMBER = 1;
    private int bitField0_;
    private SaleDto$PostponedBillingStartInformation conversionInformation_;
    private int tier_;

    private SubscriptionServiceOuterClass$SubscriptionConversionOpportunity() {
    }

    // Default instance accessor used by the Builder.
    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$SubscriptionConversionOpportunity> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getTierValue() {
        return this.tier_;
    }

    public SubscriptionServiceOuterClass$SubscriptionTier getTier() {
        SubscriptionServiceOuterClass$SubscriptionTier tier = SubscriptionServiceOuterClass$SubscriptionTier.forNumber(this.tier_);
        return tier == null ? SubscriptionServiceOuterClass$SubscriptionTier.UNRECOGNIZED : tier;
    }

    private void setTierValue(int i) {
        this.tier_ = i;
    }

    private void setTier(SubscriptionServiceOuterClass$SubscriptionTier tier) {
        this.tier_ = tier.getNumber();
    }

    private void clearTier() {
        this.tier_ = 0;
    }

    @Deprecated
    public boolean hasConversionInformation() {
        return (this.bitField0_ & 1) != 0;
    }

    @Deprecated
    public SaleDto$PostponedBillingStartInformation getConversionInformation() {
        SaleDto$PostponedBillingStartInformation value = this.conversionInformation_;
        return value == null ? SaleDto$PostponedBillingStartInformation.getDefaultInstance() : value;
    }

    private void setConversionInformation(SaleDto$PostponedBillingStartInformation value) {
        value.getClass();
        this.conversionInformation_ = value;
        this.bitField0_ |= 1;
    }

    private void clearConversionInformation() {
        this.conversionInformation_ = null;
        this.bitField0_ &= -2;
    }

    private void mergeConversionInformation(SaleDto$PostponedBillingStartInformation value) {
        value.getClass();
        SaleDto$PostponedBillingStartInformation current = this.conversionInformation_;
        if (current == null || current == SaleDto$PostponedBillingStartInformation.getDefaultInstance()) {
            this.conversionInformation_ = value;
        } else {
            this.conversionInformation_ = SaleDto$PostponedBillingStartInformation.newBuilder(this.conversionInformation_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SubscriptionServiceOuterClass$SubscriptionConversionOpportunity parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$SubscriptionConversionOpportunity prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$SubscriptionConversionOpportunity();
            case NEW_BUILDER:
                return new Builder(0);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\f\u0002\u1009\0", new Object[]{"bitField0_", "tier_", "conversionInformation_"});
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$SubscriptionConversionOpportunity> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$SubscriptionConversionOpportunity.class) {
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
        SubscriptionServiceOuterClass$SubscriptionConversionOpportunity instance = new SubscriptionServiceOuterClass$SubscriptionConversionOpportunity();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$SubscriptionConversionOpportunity.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$SubscriptionConversionOpportunity, Builder> implements SubscriptionServiceOuterClass$SubscriptionConversionOpportunityOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$SubscriptionConversionOpportunity.defaultInstance());
        }
    }
}
