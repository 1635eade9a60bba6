package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ErrorUtil;

public final class CarDiagnosticsService$ObdReadDto
        extends GeneratedMessageLite<CarDiagnosticsService$ObdReadDto, CarDiagnosticsService$ObdReadDto.Builder>
        implements CarDiagnosticsService$ObdReadDtoOrBuilder {
    public static final int DESCRIPTION_FIELD_NUMBER = 1;
    private static final CarDiagnosticsService$ObdReadDto DEFAULT_INSTANCE;
    public static final int PARAMETERID_FIELD_NUMBER = 3;
    private static volatile Parser<CarDiagnosticsService$ObdReadDto> PARSER = null;
    public static final int SERVICEID_FIELD_NUMBER = 2;
    public static final int VALUES_FIELD_NUMBER = 4;

    private CarDiagnosticsService$ObdReadDto() {}

    static {
        CarDiagnosticsService$ObdReadDto defaultInstance = new CarDiagnosticsService$ObdReadDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CarDiagnosticsService$ObdReadDto.class, defaultInstance);
    }

    public static CarDiagnosticsService$ObdReadDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private String description_ = "";
    private int parameterId_;
    private int serviceId_;
    private Internal.ProtobufList<String> values_ = emptyProtobufList();

    public String getDescription() {
        return this.description_;
    }

    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    public int getServiceId() {
        return this.serviceId_;
    }

    public int getParameterId() {
        return this.parameterId_;
    }

    public List<String> getValuesList() {
        return this.values_;
    }

    public int getValuesCount() {
        return this.values_.size();
    }

    public String getValues(int i) {
        return this.values_.get(i);
    }

    public ByteString getValuesBytes(int i) {
        return ByteString.copyFromUtf8(this.values_.get(i));
    }

    private void setDescriptionBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        this.description_ = byteString.toStringUtf8();
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CarDiagnosticsService$ObdReadDto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CarDiagnosticsService$ObdReadDto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CarDiagnosticsService$ObdReadDto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private void setDescription(String str) {
        str.getClass();
        this.description_ = str;
    }

    private void clearDescription() {
        setDescription(getDefaultInstance().getDescription());
    }

    private void setServiceId(int i) {
        this.serviceId_ = i;
    }

    private void clearServiceId() {
        setServiceId(0);
    }

    private void setParameterId(int i) {
        this.parameterId_ = i;
    }

    private void clearParameterId() {
        setParameterId(0);
    }

    private void ensureValuesIsMutable() {
        Internal.ProtobufList<String> protobufList = this.values_;
        if (!protobufList.isModifiable()) {
            this.values_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setValues(int i, String str) {
        str.getClass();
        ensureValuesIsMutable();
        this.values_.set(i, str);
    }

    private void addValues(String str) {
        str.getClass();
        ensureValuesIsMutable();
        this.values_.add(str);
    }

    private void addAllValues(Iterable<String> iterable) {
        ensureValuesIsMutable();
        AbstractMessageLite.addAll(iterable, this.values_);
    }

    private void clearValues() {
        this.values_ = emptyProtobufList();
    }

    private void addValuesBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        ensureValuesIsMutable();
        this.values_.add(byteString.toStringUtf8());
    }

    // Static accessors through which the Builder modifies its wrapped instance.
    public static void accessAddAllValues(CarDiagnosticsService$ObdReadDto dto, Iterable iterable) {
        dto.addAllValues(iterable);
    }

    public static void accessSetDescription(CarDiagnosticsService$ObdReadDto dto, String s) {
        dto.setDescription(s);
    }

    public static void accessSetParameterId(int i, CarDiagnosticsService$ObdReadDto dto) {
        dto.setParameterId(i);
    }

    public static void accessSetServiceId(int i, CarDiagnosticsService$ObdReadDto dto) {
        dto.setServiceId(i);
    }

    public static CarDiagnosticsService$ObdReadDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CarDiagnosticsService$ObdReadDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CarDiagnosticsService$ObdReadDto dto) {
        return DEFAULT_INSTANCE.createBuilder(dto);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CarDiagnosticsService$ObdReadDto, Builder> implements CarDiagnosticsService$ObdReadDtoOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(CarDiagnosticsService$ObdReadDto.defaultInstance());
        }

        public final Builder setServiceId(int i) {
            copyOnWrite();
            CarDiagnosticsService$ObdReadDto.accessSetServiceId(i, this.instance);
            return this;
        }

        public final Builder setParameterId(int i) {
            copyOnWrite();
            CarDiagnosticsService$ObdReadDto.accessSetParameterId(i, this.instance);
            return this;
        }

        public final Builder setDescription(String value) {
            copyOnWrite();
            CarDiagnosticsService$ObdReadDto.accessSetDescription(this.instance, value);
            return this;
        }

        public final Builder addAllValues(Iterable<String> iterable) {
            copyOnWrite();
            CarDiagnosticsService$ObdReadDto.accessAddAllValues(this.instance, iterable);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CarDiagnosticsService$ObdReadDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"description_", "serviceId_", "parameterId_", "values_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002\u0004\u0003\u0004\u0004\u021a", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CarDiagnosticsService$ObdReadDto> tmpParser = PARSER;
                if (tmpParser == null) {
                    synchronized (CarDiagnosticsService$ObdReadDto.class) {
                        tmpParser = PARSER;
                        if (tmpParser == null) {
                            tmpParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpParser;
                        }
                    }
                }
                return tmpParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                ErrorUtil.unreachable();
                return null;
        }
    }
}
