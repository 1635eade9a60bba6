package com.solnoria.logging;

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

public final class UnifiedLoggingEvents$PlatformInformation extends GeneratedMessageLite<UnifiedLoggingEvents$PlatformInformation, Builder> implements MessageLiteOrBuilder {
    private static final UnifiedLoggingEvents$PlatformInformation DEFAULT_INSTANCE;
    public static final int IOSVERSION_FIELD_NUMBER = 2;
    public static final int MANUFACTURER_FIELD_NUMBER = 5;
    public static final int MODEL_FIELD_NUMBER = 4;
    private static volatile Parser<UnifiedLoggingEvents$PlatformInformation> PARSER = null;
    public static final int PLATFORM_FIELD_NUMBER = 1;
    public static final int SDK_FIELD_NUMBER = 3;
    private int platform_;
    private String iosVersion_ = "";
    private String sdk_ = "";
    private String model_ = "";
    private String manufacturer_ = "";

    private UnifiedLoggingEvents$PlatformInformation() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedLoggingEvents$PlatformInformation, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$PlatformInformation.defaultInstanceForBuilder());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$PlatformInformation();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"platform_", "iosVersion_", "sdk_", "model_", "manufacturer_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedLoggingEvents$PlatformInformation> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$PlatformInformation.class) {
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
                ErrorUtil.fail();
                return null;
        }
    }

    static {
        UnifiedLoggingEvents$PlatformInformation unifiedLoggingEvents$PlatformInformation = new UnifiedLoggingEvents$PlatformInformation();
        DEFAULT_INSTANCE = unifiedLoggingEvents$PlatformInformation;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$PlatformInformation.class, unifiedLoggingEvents$PlatformInformation);
    }

    public static UnifiedLoggingEvents$PlatformInformation defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public UnifiedLoggingEvents$PlatformName getPlatform() {
        UnifiedLoggingEvents$PlatformName forNumber = UnifiedLoggingEvents$PlatformName.forNumber(this.platform_);
        return forNumber == null ? UnifiedLoggingEvents$PlatformName.UNRECOGNIZED : forNumber;
    }

    private void setPlatform(UnifiedLoggingEvents$PlatformName unifiedLoggingEvents$PlatformName) {
        this.platform_ = unifiedLoggingEvents$PlatformName.getNumber();
    }

    public int getPlatformValue() {
        return this.platform_;
    }

    private void setPlatformValue(int i) {
        this.platform_ = i;
    }

    private void clearPlatform() {
        this.platform_ = 0;
    }

    public String getIosVersion() {
        return this.iosVersion_;
    }

    public ByteString getIosVersionBytes() {
        return ByteString.copyFromUtf8(this.iosVersion_);
    }

    private void setIosVersion(String str) {
        str.getClass();
        this.iosVersion_ = str;
    }

    private void clearIosVersion() {
        this.iosVersion_ = getDefaultInstance().getIosVersion();
    }

    private void setIosVersionBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.iosVersion_ = byteString.toStringUtf8();
    }

    public String getSdk() {
        return this.sdk_;
    }

    public ByteString getSdkBytes() {
        return ByteString.copyFromUtf8(this.sdk_);
    }

    private void setSdk(String str) {
        str.getClass();
        this.sdk_ = str;
    }

    private void clearSdk() {
        this.sdk_ = getDefaultInstance().getSdk();
    }

    private void setSdkBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sdk_ = byteString.toStringUtf8();
    }

    public String getModel() {
        return this.model_;
    }

    public ByteString getModelBytes() {
        return ByteString.copyFromUtf8(this.model_);
    }

    private void setModel(String str) {
        str.getClass();
        this.model_ = str;
    }

    private void clearModel() {
        this.model_ = getDefaultInstance().getModel();
    }

    private void setModelBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.model_ = byteString.toStringUtf8();
    }

    public String getManufacturer() {
        return this.manufacturer_;
    }

    public ByteString getManufacturerBytes() {
        return ByteString.copyFromUtf8(this.manufacturer_);
    }

    private void setManufacturer(String str) {
        str.getClass();
        this.manufacturer_ = str;
    }

    private void clearManufacturer() {
        this.manufacturer_ = getDefaultInstance().getManufacturer();
    }

    private void setManufacturerBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.manufacturer_ = byteString.toStringUtf8();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedLoggingEvents$PlatformInformation unifiedLoggingEvents$PlatformInformation) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(unifiedLoggingEvents$PlatformInformation);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UnifiedLoggingEvents$PlatformInformation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<UnifiedLoggingEvents$PlatformInformation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UnifiedLoggingEvents$PlatformInformation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
