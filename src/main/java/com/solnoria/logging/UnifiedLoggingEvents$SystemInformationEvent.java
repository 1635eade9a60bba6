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

public final class UnifiedLoggingEvents$SystemInformationEvent extends GeneratedMessageLite<UnifiedLoggingEvents$SystemInformationEvent, UnifiedLoggingEvents$SystemInformationEvent.Builder> implements MessageLiteOrBuilder {
    private static final UnifiedLoggingEvents$SystemInformationEvent DEFAULT_INSTANCE;
    public static final int PLATFORMINFORMATION_FIELD_NUMBER = 3;
    private static volatile Parser<UnifiedLoggingEvents$SystemInformationEvent> PARSER = null;
    public static final int SYSTEMIDS_FIELD_NUMBER = 1;
    public static final int SYSTEMINFORMATION_FIELD_NUMBER = 2;
    private int bitField0_;
    private UnifiedLoggingEvents$PlatformInformation platformInformation_;
    private UnifiedLoggingEvents$SystemIds systemIds_;
    private UnifiedLoggingEvents$SystemInformation systemInformation_;

    private UnifiedLoggingEvents$SystemInformationEvent() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedLoggingEvents$SystemInformationEvent, Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$SystemInformationEvent.defaultInstance());
        }
    }

    public static UnifiedLoggingEvents$SystemInformationEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean hasSystemIds() {
        return (this.bitField0_ & 1) != 0;
    }

    public UnifiedLoggingEvents$SystemIds getSystemIds() {
        UnifiedLoggingEvents$SystemIds systemIds = this.systemIds_;
        return systemIds == null ? UnifiedLoggingEvents$SystemIds.getDefaultInstance() : systemIds;
    }

    private void setSystemIds(UnifiedLoggingEvents$SystemIds systemIds) {
        systemIds.getClass();
        this.systemIds_ = systemIds;
        this.bitField0_ |= 1;
    }

    private void mergeSystemIds(UnifiedLoggingEvents$SystemIds systemIds) {
        systemIds.getClass();
        UnifiedLoggingEvents$SystemIds current = this.systemIds_;
        if (current == null || current == UnifiedLoggingEvents$SystemIds.getDefaultInstance()) {
            this.systemIds_ = systemIds;
        } else {
            this.systemIds_ = UnifiedLoggingEvents$SystemIds.newBuilder(this.systemIds_).mergeFrom(systemIds).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearSystemIds() {
        this.systemIds_ = null;
        this.bitField0_ &= -2;
    }

    public boolean hasSystemInformation() {
        return (this.bitField0_ & 2) != 0;
    }

    public UnifiedLoggingEvents$SystemInformation getSystemInformation() {
        UnifiedLoggingEvents$SystemInformation systemInformation = this.systemInformation_;
        return systemInformation == null ? UnifiedLoggingEvents$SystemInformation.getDefaultInstance() : systemInformation;
    }

    private void setSystemInformation(UnifiedLoggingEvents$SystemInformation systemInformation) {
        systemInformation.getClass();
        this.systemInformation_ = systemInformation;
        this.bitField0_ |= 2;
    }

    private void mergeSystemInformation(UnifiedLoggingEvents$SystemInformation systemInformation) {
        systemInformation.getClass();
        UnifiedLoggingEvents$SystemInformation current = this.systemInformation_;
        if (current == null || current == UnifiedLoggingEvents$SystemInformation.getDefaultInstance()) {
            this.systemInformation_ = systemInformation;
        } else {
            this.systemInformation_ = UnifiedLoggingEvents$SystemInformation.newBuilder(this.systemInformation_).mergeFrom(systemInformation).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearSystemInformation() {
        this.systemInformation_ = null;
        this.bitField0_ &= -3;
    }

    public boolean hasPlatformInformation() {
        return (this.bitField0_ & 4) != 0;
    }

    public UnifiedLoggingEvents$PlatformInformation getPlatformInformation() {
        UnifiedLoggingEvents$PlatformInformation platformInformation = this.platformInformation_;
        return platformInformation == null ? UnifiedLoggingEvents$PlatformInformation.getDefaultInstance() : platformInformation;
    }

    private void setPlatformInformation(UnifiedLoggingEvents$PlatformInformation platformInformation) {
        platformInformation.getClass();
        this.platformInformation_ = platformInformation;
        this.bitField0_ |= 4;
    }

    private void mergePlatformInformation(UnifiedLoggingEvents$PlatformInformation platformInformation) {
        platformInformation.getClass();
        UnifiedLoggingEvents$PlatformInformation current = this.platformInformation_;
        if (current == null || current == UnifiedLoggingEvents$PlatformInformation.getDefaultInstance()) {
            this.platformInformation_ = platformInformation;
        } else {
            this.platformInformation_ = UnifiedLoggingEvents$PlatformInformation.newBuilder(this.platformInformation_).mergeFrom(platformInformation).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void clearPlatformInformation() {
        this.platformInformation_ = null;
        this.bitField0_ &= -5;
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemInformationEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedLoggingEvents$SystemInformationEvent event) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(event);
    }

    public static UnifiedLoggingEvents$SystemInformationEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UnifiedLoggingEvents$SystemInformationEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$SystemInformationEvent();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001ဉ\u0000\u0002ဉ\u0001\u0003ဉ\u0002", new Object[]{"bitField0_", "systemIds_", "systemInformation_", "platformInformation_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedLoggingEvents$SystemInformationEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$SystemInformationEvent.class) {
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
        UnifiedLoggingEvents$SystemInformationEvent event = new UnifiedLoggingEvents$SystemInformationEvent();
        DEFAULT_INSTANCE = event;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$SystemInformationEvent.class, event);
    }
}
