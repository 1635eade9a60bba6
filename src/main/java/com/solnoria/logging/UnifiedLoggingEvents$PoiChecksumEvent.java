package com.solnoria.logging;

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

public final class UnifiedLoggingEvents$PoiChecksumEvent extends GeneratedMessageLite<UnifiedLoggingEvents$PoiChecksumEvent, Builder> implements MessageLiteOrBuilder {
    public static final int CHECKSUMVALID_FIELD_NUMBER = 1;
    private static final UnifiedLoggingEvents$PoiChecksumEvent DEFAULT_INSTANCE;
    private static volatile Parser<UnifiedLoggingEvents$PoiChecksumEvent> PARSER;
    private boolean checksumValid_;

    private UnifiedLoggingEvents$PoiChecksumEvent() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedLoggingEvents$PoiChecksumEvent, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$PoiChecksumEvent.defaultInstanceForBuilder());
        }

        public Builder setChecksumValid(boolean z) {
            copyOnWrite();
            UnifiedLoggingEvents$PoiChecksumEvent.assignChecksumValid(this.instance, z);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$PoiChecksumEvent();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"checksumValid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedLoggingEvents$PoiChecksumEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$PoiChecksumEvent.class) {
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
        UnifiedLoggingEvents$PoiChecksumEvent unifiedLoggingEvents$PoiChecksumEvent = new UnifiedLoggingEvents$PoiChecksumEvent();
        DEFAULT_INSTANCE = unifiedLoggingEvents$PoiChecksumEvent;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$PoiChecksumEvent.class, unifiedLoggingEvents$PoiChecksumEvent);
    }

    public static void assignChecksumValid(UnifiedLoggingEvents$PoiChecksumEvent unifiedLoggingEvents$PoiChecksumEvent, boolean z) {
        unifiedLoggingEvents$PoiChecksumEvent.setChecksumValid(z);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public boolean getChecksumValid() {
        return this.checksumValid_;
    }

    private void setChecksumValid(boolean z) {
        this.checksumValid_ = z;
    }

    private void clearChecksumValid() {
        this.checksumValid_ = false;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedLoggingEvents$PoiChecksumEvent unifiedLoggingEvents$PoiChecksumEvent) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(unifiedLoggingEvents$PoiChecksumEvent);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<UnifiedLoggingEvents$PoiChecksumEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UnifiedLoggingEvents$PoiChecksumEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
