/*
 * Defines a protobuf-lite message type that declares no fields of its own. Every parse entry point
 * hands DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into dynamicMethod for new
 * mutable instances, the message schema and the shared parser. Builders start from the same
 * prototype. The static block registers that prototype when the class initialises.
 */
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

public final class SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto, SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto.Builder> implements MessageLiteOrBuilder {
    /**
     * Single shared prototype that parsers and builders derive from; it is declared above the
     * static block so that, since static initialisers run in textual order, registration sees a
     * non-null value.
     */
    private static final SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto DEFAULT_INSTANCE = new SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto();
    /**
     * Filled lazily under the class lock in dynamicMethod; volatile so a thread that reads it
     * outside the lock sees a fully constructed parser.
     */
    private static volatile Parser<SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto> PARSER;

    static {
        // Registers the prototype so the protobuf runtime can look it up by class without calling
        // getDefaultInstance.
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so instances come only from DEFAULT_INSTANCE or dynamicMethod's
     * NEW_MUTABLE_INSTANCE case.
     */
    private SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto() {
    }

    /**
     * Each parseFrom overload delegates with the prototype as template; malformed input raises
     * InvalidProtocolBufferException rather than returning null.
     */
    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Returns a builder started from the prototype with the given message merged into it.
     */
    public static Builder newBuilder(SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto convertSubscriptionResponseDto) {
        return DEFAULT_INSTANCE.createBuilder(convertSubscriptionResponseDto);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as one message; returns null if
     * the stream is already at its end.
     */
    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto, Builder> implements MessageLiteOrBuilder {
        /**
         * The int argument is ignored; this public constructor only gives dynamicMethod's
         * NEW_BUILDER case a way to reach the private no-argument one.
         */
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Runtime dispatch point: GeneratedMessageLite calls this with a method token; arg0 and
        // arg1 are not read by any case here.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                // Schema for the runtime's codec; the object array is null because the class has
                // no field names to bind.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto> parser = PARSER;
                // Double-checked locking: the unlocked read avoids contention once PARSER is set,
                // and the second read inside the lock stops two threads from each creating a
                // parser.
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Reports 1 for every instance, since no fields exist that could be required; the
            // matching SET case below therefore stores nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any token not handled above ends here; the following return only gives the
                // compiler a value for this path.
                ErrorUtil.throwUnsupportedOperation();
                return null;
        }
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    /**
     * Builder seeded from the shared prototype with nothing merged in.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Returns the same object as getDefaultInstance, so callers receive the shared prototype
     * rather than a fresh instance.
     */
    public static SubscriptionServiceOuterClass$ConvertSubscriptionResponseDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
