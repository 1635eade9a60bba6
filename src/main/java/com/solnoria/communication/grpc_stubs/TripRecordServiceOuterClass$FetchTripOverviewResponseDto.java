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

public final class TripRecordServiceOuterClass$FetchTripOverviewResponseDto extends GeneratedMessageLite<TripRecordServiceOuterClass$FetchTripOverviewResponseDto, TripRecordServiceOuterClass$FetchTripOverviewResponseDto.Builder> implements MessageLiteOrBuilder {
    private static final TripRecordServiceOuterClass$FetchTripOverviewResponseDto DEFAULT_INSTANCE = new TripRecordServiceOuterClass$FetchTripOverviewResponseDto();
    public static final int FOUNDENTRIES_FIELD_NUMBER = 1;
    private static volatile Parser<TripRecordServiceOuterClass$FetchTripOverviewResponseDto> PARSER = null;
    public static final int TOTALENTRIES_FIELD_NUMBER = 2;
    private Internal.ProtobufList<TripRecordServiceOuterClass$TripOverviewEntryDto> foundEntries_ = emptyProtobufList();
    private int totalEntries_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TripRecordServiceOuterClass$FetchTripOverviewResponseDto.class, DEFAULT_INSTANCE);
    }

    private TripRecordServiceOuterClass$FetchTripOverviewResponseDto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TripRecordServiceOuterClass$FetchTripOverviewResponseDto, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(TripRecordServiceOuterClass$FetchTripOverviewResponseDto.defaultInstance());
        }
    }

    public int getTotalEntries() {
        return this.totalEntries_;
    }

    private void setTotalEntries(int value) {
        this.totalEntries_ = value;
    }

    private void clearTotalEntries() {
        this.totalEntries_ = 0;
    }

    public List<TripRecordServiceOuterClass$TripOverviewEntryDto> getFoundEntriesList() {
        return this.foundEntries_;
    }

    public List<? extends TripRecordServiceOuterClass$TripOverviewEntryDtoOrBuilder> getFoundEntriesOrBuilderList() {
        return this.foundEntries_;
    }

    public int getFoundEntriesCount() {
        return this.foundEntries_.size();
    }

    public TripRecordServiceOuterClass$TripOverviewEntryDto getFoundEntries(int index) {
        return this.foundEntries_.get(index);
    }

    public TripRecordServiceOuterClass$TripOverviewEntryDtoOrBuilder getFoundEntriesOrBuilder(int index) {
        return this.foundEntries_.get(index);
    }

    private void ensureFoundEntriesIsMutable() {
        if (!this.foundEntries_.isModifiable()) {
            this.foundEntries_ = GeneratedMessageLite.mutableCopy(this.foundEntries_);
        }
    }

    private void setFoundEntries(int index, TripRecordServiceOuterClass$TripOverviewEntryDto value) {
        if (value != null) {
            ensureFoundEntriesIsMutable();
            this.foundEntries_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addFoundEntries(TripRecordServiceOuterClass$TripOverviewEntryDto value) {
        if (value != null) {
            ensureFoundEntriesIsMutable();
            this.foundEntries_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addFoundEntries(int index, TripRecordServiceOuterClass$TripOverviewEntryDto value) {
        if (value != null) {
            ensureFoundEntriesIsMutable();
            this.foundEntries_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllFoundEntries(Iterable<? extends TripRecordServiceOuterClass$TripOverviewEntryDto> values) {
        ensureFoundEntriesIsMutable();
        AbstractMessageLite.addAll(values, this.foundEntries_);
    }

    private void clearFoundEntries() {
        this.foundEntries_ = emptyProtobufList();
    }

    private void removeFoundEntries(int index) {
        ensureFoundEntriesIsMutable();
        this.foundEntries_.remove(index);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TripRecordServiceOuterClass$FetchTripOverviewResponseDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TripRecordServiceOuterClass$FetchTripOverviewResponseDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0004", new Object[]{"foundEntries_", TripRecordServiceOuterClass$TripOverviewEntryDto.class, "totalEntries_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TripRecordServiceOuterClass$FetchTripOverviewResponseDto> parser = PARSER;
                if (parser == null) {
                    synchronized (TripRecordServiceOuterClass$FetchTripOverviewResponseDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TripRecordServiceOuterClass$FetchTripOverviewResponseDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TripRecordServiceOuterClass$FetchTripOverviewResponseDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
