package com.solnoria.communication.grpc_stubs;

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

public final class SettingsServiceOuterClass$SaveUserSettingsResponseDto extends GeneratedMessageLite<SettingsServiceOuterClass$SaveUserSettingsResponseDto, SettingsServiceOuterClass$SaveUserSettingsResponseDto.Builder> implements MessageLiteOrBuilder {
    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;
    private static final SettingsServiceOuterClass$SaveUserSettingsResponseDto DEFAULT_INSTANCE = new SettingsServiceOuterClass$SaveUserSettingsResponseDto();
    private static volatile Parser<SettingsServiceOuterClass$SaveUserSettingsResponseDto> PARSER;

    public static Builder newBuilder(final SettingsServiceOuterClass$SaveUserSettingsResponseDto settingsServiceOuterClass$SaveUserSettingsResponseDto) {
        return (Builder)SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE.createBuilder(settingsServiceOuterClass$SaveUserSettingsResponseDto);
    }

    private SettingsServiceOuterClass$SaveUserSettingsResponseDto() {
    }

    public int getResultValue() {
        return this.result_;
    }

    private void setResultValue(final int result_) {
        this.result_ = result_;
    }

    public SettingsServiceOuterClass$SaveSettingsResult getResult() {
        final SettingsServiceOuterClass$SaveSettingsResult forNumber = SettingsServiceOuterClass$SaveSettingsResult.forNumber(this.result_);
        return (forNumber == null) ? SettingsServiceOuterClass$SaveSettingsResult.UNRECOGNIZED : forNumber;
    }

    private void setResult(final SettingsServiceOuterClass$SaveSettingsResult settingsServiceOuterClass$SaveSettingsResult) {
        this.result_ = settingsServiceOuterClass$SaveSettingsResult.getNumber();
    }

    private void clearResult() {
        this.result_ = 0;
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto getDefaultInstance() {
        return SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE;
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto defaultInstance() {
        return SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, byteBuffer);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, byteString);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, array);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, array, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, inputStream);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, inputStream);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, codedInputStream);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsResponseDto parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<SettingsServiceOuterClass$SaveUserSettingsResponseDto> parser() {
        return SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object o, final Object o2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new SettingsServiceOuterClass$SaveUserSettingsResponseDto();
            }
            case NEW_BUILDER: {
                return new Builder(0);
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = {"result_"};
                return GeneratedMessageLite.newMessageInfo(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\f", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (SettingsServiceOuterClass$SaveUserSettingsResponseDto.PARSER == null) {
                    synchronized (SettingsServiceOuterClass$SaveUserSettingsResponseDto.class) {
                        if (SettingsServiceOuterClass$SaveUserSettingsResponseDto.PARSER == null) {
                            SettingsServiceOuterClass$SaveUserSettingsResponseDto.PARSER = new DefaultInstanceBasedParser<>(SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE);
                        }
                    }
                }
                return SettingsServiceOuterClass$SaveUserSettingsResponseDto.PARSER;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf((byte)1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                ErrorUtil.unsupported();
                return null;
            }
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsServiceOuterClass$SaveUserSettingsResponseDto.class, SettingsServiceOuterClass$SaveUserSettingsResponseDto.DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SettingsServiceOuterClass$SaveUserSettingsResponseDto, Builder> implements MessageLiteOrBuilder {
        public Builder(final int unused) {
            this();
        }

        private Builder() {
            super(SettingsServiceOuterClass$SaveUserSettingsResponseDto.defaultInstance());
        }
    }
}
