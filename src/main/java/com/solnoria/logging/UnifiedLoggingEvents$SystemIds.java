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

public final class UnifiedLoggingEvents$SystemIds
        extends GeneratedMessageLite<UnifiedLoggingEvents$SystemIds, UnifiedLoggingEvents$SystemIds.Builder>
        implements MessageLiteOrBuilder {
    public static final int APPINSTALLID_FIELD_NUMBER = 1;
    private static final UnifiedLoggingEvents$SystemIds DEFAULT_INSTANCE;
    private static volatile Parser<UnifiedLoggingEvents$SystemIds> PARSER;
    public static final int PHONEID_FIELD_NUMBER = 3;
    public static final int USERID_FIELD_NUMBER = 2;
    private String appInstallId_ = "";
    private String phoneId_ = "";
    private String userId_ = "";

    static {
        UnifiedLoggingEvents$SystemIds instance = new UnifiedLoggingEvents$SystemIds();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$SystemIds.class, instance);
    }

    private UnifiedLoggingEvents$SystemIds() {
    }

    private void clearAppInstallId() {
        appInstallId_ = getDefaultInstance().getAppInstallId();
    }

    private void clearPhoneId() {
        phoneId_ = getDefaultInstance().getPhoneId();
    }

    private void clearUserId() {
        userId_ = getDefaultInstance().getUserId();
    }

    public static UnifiedLoggingEvents$SystemIds defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedLoggingEvents$SystemIds prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UnifiedLoggingEvents$SystemIds parseDelimitedFrom(InputStream in,
                                                                    ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseDelimitedFrom(DEFAULT_INSTANCE, in, registry);
    }

    public static UnifiedLoggingEvents$SystemIds parseDelimitedFrom(InputStream in)
            throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(ByteBuffer data,
                                                           ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(ByteString data,
                                                           ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(byte[] data,
                                                           ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(InputStream in) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, in);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(InputStream in,
                                                           ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, in, registry);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(CodedInputStream in) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, in);
    }

    public static UnifiedLoggingEvents$SystemIds parseFrom(CodedInputStream in,
                                                           ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SystemIds) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, in, registry);
    }

    public static Parser<UnifiedLoggingEvents$SystemIds> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAppInstallId(String value) {
        value.getClass();
        appInstallId_ = value;
    }

    private void setAppInstallIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        appInstallId_ = value.toStringUtf8();
    }

    private void setPhoneId(String value) {
        value.getClass();
        phoneId_ = value;
    }

    private void setPhoneIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        phoneId_ = value.toStringUtf8();
    }

    private void setUserId(String value) {
        value.getClass();
        userId_ = value;
    }

    private void setUserIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        userId_ = value.toStringUtf8();
    }

    public static UnifiedLoggingEvents$SystemIds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208",
                        new Object[]{"appInstallId_", "userId_", "phoneId_"});
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$SystemIds();
            case GET_PARSER: {
                Parser<UnifiedLoggingEvents$SystemIds> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$SystemIds.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                break;
        }
        ErrorUtil.throwUnsupported();
        return null;
    }

    public String getAppInstallId() {
        return appInstallId_;
    }

    public ByteString getAppInstallIdBytes() {
        return ByteString.copyFromUtf8(appInstallId_);
    }

    public String getPhoneId() {
        return phoneId_;
    }

    public ByteString getPhoneIdBytes() {
        return ByteString.copyFromUtf8(phoneId_);
    }

    public String getUserId() {
        return userId_;
    }

    public ByteString getUserIdBytes() {
        return ByteString.copyFromUtf8(userId_);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<UnifiedLoggingEvents$SystemIds, Builder>
            implements MessageLiteOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$SystemIds.defaultInstance());
        }
    }
}
