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

public final class UnifiedLoggingEvents$SystemPermissions extends GeneratedMessageLite<UnifiedLoggingEvents$SystemPermissions, UnifiedLoggingEvents$SystemPermissions.Builder> implements MessageLiteOrBuilder {
    public static final int BLEGRANTED_FIELD_NUMBER = 1;
    private static final UnifiedLoggingEvents$SystemPermissions DEFAULT_INSTANCE;
    public static final int LOCATIONACCESS_FIELD_NUMBER = 2;
    private static volatile Parser<UnifiedLoggingEvents$SystemPermissions> PARSER;
    private boolean bleGranted_;
    private String locationAccess_ = "";

    private UnifiedLoggingEvents$SystemPermissions() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedLoggingEvents$SystemPermissions, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$SystemPermissions.defaultInstance());
        }
    }

    public static UnifiedLoggingEvents$SystemPermissions defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean getBleGranted() {
        return this.bleGranted_;
    }

    private void setBleGranted(boolean bleGranted) {
        this.bleGranted_ = bleGranted;
    }

    private void clearBleGranted() {
        this.bleGranted_ = false;
    }

    public String getLocationAccess() {
        return this.locationAccess_;
    }

    public ByteString getLocationAccessBytes() {
        return ByteString.copyFromUtf8(this.locationAccess_);
    }

    private void setLocationAccess(String locationAccess) {
        locationAccess.getClass();
        this.locationAccess_ = locationAccess;
    }

    private void clearLocationAccess() {
        this.locationAccess_ = getDefaultInstance().getLocationAccess();
    }

    private void setLocationAccessBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.locationAccess_ = byteString.toStringUtf8();
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UnifiedLoggingEvents$SystemPermissions parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemPermissions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedLoggingEvents$SystemPermissions permissions) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(permissions);
    }

    public static UnifiedLoggingEvents$SystemPermissions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UnifiedLoggingEvents$SystemPermissions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$SystemPermissions();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002Ȉ", new Object[]{"bleGranted_", "locationAccess_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedLoggingEvents$SystemPermissions> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$SystemPermissions.class) {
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
                ErrorUtil.unsupportedOperation();
                return null;
        }
    }

    static {
        UnifiedLoggingEvents$SystemPermissions permissions = new UnifiedLoggingEvents$SystemPermissions();
        DEFAULT_INSTANCE = permissions;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$SystemPermissions.class, permissions);
    }
}
