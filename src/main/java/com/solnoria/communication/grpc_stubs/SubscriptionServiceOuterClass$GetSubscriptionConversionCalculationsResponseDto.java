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

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ErrorUtil;

public final class SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto, com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto.Builder> implements MessageLiteOrBuilder {
    private static final SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto DEFAULT_INSTANCE;
    private static volatile Parser<SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto> PARSER = null;
    public static final int SUBSCRIPTIONCONVERSIONCALCULATIONS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<SubscriptionServiceOuterClass$SubscriptionConversionCalculation> subscriptionConversionCalculations_;

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto, com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto.Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto.builderDefaultInstance());
        }
    }

    private SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto() {
        this.subscriptionConversionCalculations_ = emptyProtobufList();
    }

    static {
        SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto defaultInstance = new SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto.class, defaultInstance);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto builderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void clearSubscriptionConversionCalculations() {
        this.subscriptionConversionCalculations_ = emptyProtobufList();
    }

    private void ensureSubscriptionConversionCalculationsIsMutable() {
        if (!this.subscriptionConversionCalculations_.isModifiable()) {
            this.subscriptionConversionCalculations_ = GeneratedMessageLite.mutableCopy(this.subscriptionConversionCalculations_);
        }
    }

    public SubscriptionServiceOuterClass$SubscriptionConversionCalculationOrBuilder getSubscriptionConversionCalculationsOrBuilder(int index) {
        return this.subscriptionConversionCalculations_.get(index);
    }

    private void removeSubscriptionConversionCalculations(int index) {
        ensureSubscriptionConversionCalculationsIsMutable();
        this.subscriptionConversionCalculations_.remove(index);
    }

    private void addSubscriptionConversionCalculations(SubscriptionServiceOuterClass$SubscriptionConversionCalculation value) {
        value.getClass();
        ensureSubscriptionConversionCalculationsIsMutable();
        this.subscriptionConversionCalculations_.add(value);
    }

    private void addSubscriptionConversionCalculations(int index, SubscriptionServiceOuterClass$SubscriptionConversionCalculation value) {
        value.getClass();
        ensureSubscriptionConversionCalculationsIsMutable();
        this.subscriptionConversionCalculations_.add(index, value);
    }

    private void addAllSubscriptionConversionCalculations(Iterable<? extends SubscriptionServiceOuterClass$SubscriptionConversionCalculation> values) {
        ensureSubscriptionConversionCalculationsIsMutable();
        AbstractMessageLite.addAll(values, this.subscriptionConversionCalculations_);
    }

    private void setSubscriptionConversionCalculations(int index, SubscriptionServiceOuterClass$SubscriptionConversionCalculation value) {
        value.getClass();
        ensureSubscriptionConversionCalculationsIsMutable();
        this.subscriptionConversionCalculations_.set(index, value);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto.Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto.Builder newBuilder(SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"subscriptionConversionCalculations_", SubscriptionServiceOuterClass$SubscriptionConversionCalculation.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$GetSubscriptionConversionCalculationsResponseDto.class) {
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
                ErrorUtil.unexpectedCase();
                return null;
        }
    }

    public List<SubscriptionServiceOuterClass$SubscriptionConversionCalculation> getSubscriptionConversionCalculationsList() {
        return this.subscriptionConversionCalculations_;
    }

    public List<? extends SubscriptionServiceOuterClass$SubscriptionConversionCalculationOrBuilder> getSubscriptionConversionCalculationsOrBuilderList() {
        return this.subscriptionConversionCalculations_;
    }

    public int getSubscriptionConversionCalculationsCount() {
        return this.subscriptionConversionCalculations_.size();
    }

    public SubscriptionServiceOuterClass$SubscriptionConversionCalculation getSubscriptionConversionCalculations(int index) {
        return this.subscriptionConversionCalculations_.get(index);
    }
}
