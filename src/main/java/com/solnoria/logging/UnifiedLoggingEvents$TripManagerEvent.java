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

public final class UnifiedLoggingEvents$TripManagerEvent extends
        GeneratedMessageLite<UnifiedLoggingEvents$TripManagerEvent, UnifiedLoggingEvents$TripManagerEvent.Builder> implements
        MessageLiteOrBuilder {
    private UnifiedLoggingEvents$TripManagerEvent() {
        tripEvent_ = 0;
    }
    public static final int TRIPEVENT_FIELD_NUMBER = 1;
    private int tripEvent_;
    /**
     * @return The enum numeric value on the wire for tripEvent.
     */
    public int getTripEventValue() {
        return this.tripEvent_;
    }
    /**
     * @return The tripEvent, or UNRECOGNIZED for an unknown wire value.
     */
    public UnifiedLoggingEvents$TripEvent getTripEvent() {
        UnifiedLoggingEvents$TripEvent result = UnifiedLoggingEvents$TripEvent.forNumber(this.tripEvent_);
        return result == null ? UnifiedLoggingEvents$TripEvent.UNRECOGNIZED : result;
    }
    /**
     * @param value The enum numeric value on the wire for tripEvent to set.
     */
    private void setTripEventValue(int value) {
        this.tripEvent_ = value;
    }
    /**
     * @param value The tripEvent to set.
     */
    private void setTripEvent(UnifiedLoggingEvents$TripEvent value) {
        this.tripEvent_ = value.getNumber();
    }
    /**
     * Sets the trip event on the given message; used by the builder.
     */
    public static void applyTripEvent(UnifiedLoggingEvents$TripManagerEvent event, UnifiedLoggingEvents$TripEvent value) {
        event.setTripEvent(value);
    }
    private void clearTripEvent() {
        this.tripEvent_ = 0;
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UnifiedLoggingEvents$TripManagerEvent parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripManagerEvent.Builder newBuilder() {
        return (UnifiedLoggingEvents$TripManagerEvent.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static UnifiedLoggingEvents$TripManagerEvent.Builder newBuilder(UnifiedLoggingEvents$TripManagerEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UnifiedLoggingEvents$TripManagerEvent, UnifiedLoggingEvents$TripManagerEvent.Builder> implements
            MessageLiteOrBuilder {

        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$TripManagerEvent.defaultInstance());
        }

        /**
         * @param value The tripEvent to set.
         * @return This builder for chaining.
         */
        public Builder setTripEvent(UnifiedLoggingEvents$TripEvent value) {
            copyOnWrite();
            UnifiedLoggingEvents$TripManagerEvent.applyTripEvent(instance, value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UnifiedLoggingEvents$TripManagerEvent();
            }
            case NEW_BUILDER: {
                return new UnifiedLoggingEvents$TripManagerEvent.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "tripEvent_",
                };
                String info =
                        "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UnifiedLoggingEvents$TripManagerEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$TripManagerEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UnifiedLoggingEvents$TripManagerEvent>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                break;
            }
            default: {
                ErrorUtil.unsupportedOperation();
                break;
            }
        }
        return null;
    }

    private static final UnifiedLoggingEvents$TripManagerEvent DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new UnifiedLoggingEvents$TripManagerEvent();
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$TripManagerEvent.class, DEFAULT_INSTANCE);
    }

    public static UnifiedLoggingEvents$TripManagerEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnifiedLoggingEvents$TripManagerEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UnifiedLoggingEvents$TripManagerEvent> PARSER;

    public static Parser<UnifiedLoggingEvents$TripManagerEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
