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

public final class UnifiedLoggingEvents$TripUpdateEvent extends
        GeneratedMessageLite<UnifiedLoggingEvents$TripUpdateEvent, UnifiedLoggingEvents$TripUpdateEvent.Builder> implements
        MessageLiteOrBuilder {
    private UnifiedLoggingEvents$TripUpdateEvent() {
    }
    private int bitField0_;
    public static final int LOCATION_FIELD_NUMBER = 1;
    private UnifiedLoggingEvents$LocationUpdateEvent location_;
    public boolean hasLocation() {
        return ((this.bitField0_ & 1) != 0);
    }
    public UnifiedLoggingEvents$LocationUpdateEvent getLocation() {
        return location_ == null ? UnifiedLoggingEvents$LocationUpdateEvent.getDefaultInstance() : location_;
    }
    private void setLocation(UnifiedLoggingEvents$LocationUpdateEvent value) {
        value.getClass();
        this.location_ = value;
        this.bitField0_ |= 1;
    }
    private void mergeLocation(UnifiedLoggingEvents$LocationUpdateEvent value) {
        value.getClass();
        if (location_ != null &&
                location_ != UnifiedLoggingEvents$LocationUpdateEvent.getDefaultInstance()) {
            location_ = UnifiedLoggingEvents$LocationUpdateEvent.newBuilder(
                    location_).mergeFrom(value).buildPartial();
        } else {
            location_ = value;
        }
        this.bitField0_ |= 1;
    }
    private void clearLocation() {  location_ = null;
        this.bitField0_ = (bitField0_ & ~1);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnifiedLoggingEvents$TripUpdateEvent.Builder newBuilder() {
        return (UnifiedLoggingEvents$TripUpdateEvent.Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static UnifiedLoggingEvents$TripUpdateEvent.Builder newBuilder(UnifiedLoggingEvents$TripUpdateEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    UnifiedLoggingEvents$TripUpdateEvent, UnifiedLoggingEvents$TripUpdateEvent.Builder> implements
            MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$TripUpdateEvent.defaultInstance());
        }
    }


    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0,
            Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UnifiedLoggingEvents$TripUpdateEvent();
            }
            case NEW_BUILDER: {
                return new UnifiedLoggingEvents$TripUpdateEvent.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "location_",
                };
                String info =
                        "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<UnifiedLoggingEvents$TripUpdateEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$TripUpdateEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UnifiedLoggingEvents$TripUpdateEvent>(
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

    private static final UnifiedLoggingEvents$TripUpdateEvent DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new UnifiedLoggingEvents$TripUpdateEvent();
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$TripUpdateEvent.class, DEFAULT_INSTANCE);
    }

    public static UnifiedLoggingEvents$TripUpdateEvent defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnifiedLoggingEvents$TripUpdateEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UnifiedLoggingEvents$TripUpdateEvent> PARSER;

    public static Parser<UnifiedLoggingEvents$TripUpdateEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
