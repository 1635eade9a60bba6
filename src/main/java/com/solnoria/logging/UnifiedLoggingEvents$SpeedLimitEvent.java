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

public final class UnifiedLoggingEvents$SpeedLimitEvent
        extends GeneratedMessageLite<UnifiedLoggingEvents$SpeedLimitEvent, UnifiedLoggingEvents$SpeedLimitEvent.Builder>
        implements MessageLiteOrBuilder {
    public static final int SPEEDLIMITMS_FIELD_NUMBER = 1;
    private static final UnifiedLoggingEvents$SpeedLimitEvent DEFAULT_INSTANCE;
    private static volatile Parser<UnifiedLoggingEvents$SpeedLimitEvent> PARSER;
    private double speedLimitMs_;

    static {
        UnifiedLoggingEvents$SpeedLimitEvent instance = new UnifiedLoggingEvents$SpeedLimitEvent();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$SpeedLimitEvent.class, instance);
    }

    private UnifiedLoggingEvents$SpeedLimitEvent() {
    }

    public static void assignSpeedLimitMs(UnifiedLoggingEvents$SpeedLimitEvent event, double value) {
        event.setSpeedLimitMs(value);
    }

    private void clearSpeedLimitMs() {
        speedLimitMs_ = 0.0;
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedLoggingEvents$SpeedLimitEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseDelimitedFrom(InputStream in,
                                                                          ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseDelimitedFrom(DEFAULT_INSTANCE, in, registry);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseDelimitedFrom(InputStream in)
            throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(ByteBuffer data,
                                                                 ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(ByteString data,
                                                                 ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(byte[] data,
                                                                 ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(InputStream in) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, in);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(InputStream in,
                                                                 ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, in, registry);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(CodedInputStream in) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, in);
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent parseFrom(CodedInputStream in,
                                                                 ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (UnifiedLoggingEvents$SpeedLimitEvent) GeneratedMessageLite
                .parseFrom(DEFAULT_INSTANCE, in, registry);
    }

    public static Parser<UnifiedLoggingEvents$SpeedLimitEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setSpeedLimitMs(double value) {
        speedLimitMs_ = value;
    }

    public static UnifiedLoggingEvents$SpeedLimitEvent getDefaultInstance() {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0000",
                        new Object[]{"speedLimitMs_"});
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$SpeedLimitEvent();
            case GET_PARSER: {
                Parser<UnifiedLoggingEvents$SpeedLimitEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$SpeedLimitEvent.class) {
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

    public double getSpeedLimitMs() {
        return speedLimitMs_;
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<UnifiedLoggingEvents$SpeedLimitEvent, Builder>
            implements MessageLiteOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$SpeedLimitEvent.defaultInstance());
        }

        public Builder setSpeedLimitMs(double value) {
            copyOnWrite();
            UnifiedLoggingEvents$SpeedLimitEvent.assignSpeedLimitMs(
                    instance, value);
            return this;
        }
    }
}
