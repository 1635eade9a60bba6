package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.solnoria.communication_types.dto.FeatureKeyOuterClass$FeatureKey;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ErrorUtil;

public final class SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto, SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto.Builder> implements MessageLiteOrBuilder {
    public static final int CURRENCY_FIELD_NUMBER = 3;
    public static final int FEATUREKEYS_FIELD_NUMBER = 4;
    public static final int FORWARDURL_FIELD_NUMBER = 1;
    private static volatile Parser<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto> PARSER;
    public static final int PRICE_FIELD_NUMBER = 2;
    // Maps raw enum numbers to feature keys, falling back to UNRECOGNIZED for unknown numbers.
    private static final Internal.ListAdapter.Converter<Integer, FeatureKeyOuterClass$FeatureKey> featureKeys_converter_ = new Internal.ListAdapter.Converter<Integer, FeatureKeyOuterClass$FeatureKey>() {
        @Override // com.google.protobuf.Internal.ListAdapter.Converter
        public FeatureKeyOuterClass$FeatureKey convert(Integer number) {
            FeatureKeyOuterClass$FeatureKey key = FeatureKeyOuterClass$FeatureKey.forNumber(number);
            return key == null ? FeatureKeyOuterClass$FeatureKey.UNRECOGNIZED : key;
        }
    };
    private static final SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto DEFAULT_INSTANCE = new SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto();
    private int featureKeysMemoizedSerializedSize;
    private float price_;
    private String forwardUrl_ = "";
    private String currency_ = "";
    private Internal.IntList featureKeys_ = GeneratedMessageLite.emptyIntList();

    static {
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto.class, DEFAULT_INSTANCE);
    }

    private SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto() {
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void addAllFeatureKeys(Iterable<? extends FeatureKeyOuterClass$FeatureKey> values) {
        ensureFeatureKeysIsMutable();
        for (FeatureKeyOuterClass$FeatureKey key : values) {
            this.featureKeys_.addInt(key.getNumber());
        }
    }

    private void addAllFeatureKeysValue(Iterable<Integer> values) {
        ensureFeatureKeysIsMutable();
        for (Integer value : values) {
            int intValue = value;
            this.featureKeys_.addInt(intValue);
        }
    }

    private void addFeatureKeys(FeatureKeyOuterClass$FeatureKey key) {
        key.getClass();
        ensureFeatureKeysIsMutable();
        this.featureKeys_.addInt(key.getNumber());
    }

    private void addFeatureKeysValue(int value) {
        ensureFeatureKeysIsMutable();
        this.featureKeys_.addInt(value);
    }

    private void clearCurrency() {
        this.currency_ = getDefaultInstance().getCurrency();
    }

    private void clearFeatureKeys() {
        this.featureKeys_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearForwardUrl() {
        this.forwardUrl_ = getDefaultInstance().getForwardUrl();
    }

    private void clearPrice() {
        this.price_ = 0.0f;
    }

    private void ensureFeatureKeysIsMutable() {
        Internal.IntList keys = this.featureKeys_;
        if (!keys.isModifiable()) {
            this.featureKeys_ = GeneratedMessageLite.mutableCopy(keys);
        }
    }

    private void setCurrency(String currency) {
        currency.getClass();
        this.currency_ = currency;
    }

    private void setCurrencyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.currency_ = value.toStringUtf8();
    }

    private void setFeatureKeys(int index, FeatureKeyOuterClass$FeatureKey key) {
        key.getClass();
        ensureFeatureKeysIsMutable();
        this.featureKeys_.setInt(index, key.getNumber());
    }

    private void setFeatureKeysValue(int index, int value) {
        ensureFeatureKeysIsMutable();
        this.featureKeys_.setInt(index, value);
    }

    private void setForwardUrl(String forwardUrl) {
        forwardUrl.getClass();
        this.forwardUrl_ = forwardUrl;
    }

    private void setForwardUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.forwardUrl_ = value.toStringUtf8();
    }

    private void setPrice(float price) {
        this.price_ = price;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"forwardUrl_", "price_", "currency_", "featureKeys_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\u0001\0\u0001\u0208\u0002\u0001\u0003\u0208\u0004,", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                break;
            default:
                ErrorUtil.fail();
                break;
        }
        return null;
    }

    public String getForwardUrl() {
        return this.forwardUrl_;
    }

    public ByteString getForwardUrlBytes() {
        return ByteString.copyFromUtf8(this.forwardUrl_);
    }

    public float getPrice() {
        return this.price_;
    }

    public String getCurrency() {
        return this.currency_;
    }

    public ByteString getCurrencyBytes() {
        return ByteString.copyFromUtf8(this.currency_);
    }

    public List<FeatureKeyOuterClass$FeatureKey> getFeatureKeysList() {
        return new Internal.ListAdapter<>(this.featureKeys_, featureKeys_converter_);
    }

    public int getFeatureKeysCount() {
        return this.featureKeys_.size();
    }

    public FeatureKeyOuterClass$FeatureKey getFeatureKeys(int index) {
        return featureKeys_converter_.convert(Integer.valueOf(this.featureKeys_.getInt(index)));
    }

    public List<Integer> getFeatureKeysValueList() {
        return this.featureKeys_;
    }

    public int getFeatureKeysValue(int index) {
        return this.featureKeys_.getInt(index);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto, Builder> implements MessageLiteOrBuilder {
        // Used by dynamicMethod to create new builders.
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$GetSubscriptionFirstOfferUrlResponseDto.defaultInstance());
        }
    }
}
