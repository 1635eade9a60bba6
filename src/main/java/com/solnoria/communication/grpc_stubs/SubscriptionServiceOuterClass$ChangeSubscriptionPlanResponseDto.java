/*
 * Defines an empty protobuf-lite message type with no fields of its own. A single default instance
 * is created and registered in the static block. Every parse and builder entry point hands that
 * instance to GeneratedMessageLite, which calls back into dynamicMethod to get new mutable
 * instances, the parser and the schema info. Class initialization runs the static block before any
 * of these static methods, so DEFAULT_INSTANCE is set before any caller uses it.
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

public final class SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto extends GeneratedMessageLite<SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto, SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared prototype behind every static parse and newBuilder call; it is assigned once in the
     * static block and never replaced.
     */
    private static final SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER branch; volatile makes the double-checked locking there see
     * a fully constructed parser.
     */
    private static volatile Parser<SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto> PARSER;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto, Builder> implements MessageLiteOrBuilder {
        /**
         * dynamicMethod's NEW_BUILDER branch calls this public constructor; the int argument is
         * ignored and only selects the private constructor.
         */
        public Builder(int unused) {
            this();
        }

        private Builder() {
            // Seeds the builder with DEFAULT_INSTANCE through defaultInstance(), so a fresh
            // builder starts from the empty default; this builder adds no setters of its own.
            super(SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto.defaultInstance());
        }
    }

    /**
     * Private, so new objects come only from the NEW_MUTABLE_INSTANCE branch or the static block.
     */
    private SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto() {
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Callback that the GeneratedMessageLite runtime uses to create instances, builders, schema
     * info and the parser; arg0 and arg1 are not read in any branch.
     */
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                // The object array is null, so no field names are bound to the schema string.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads the volatile field once, then checks again under the class lock, so racing
                // threads end up sharing one parser.
                Parser<SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 unconditionally, so isInitialized checks on this type never report
                // missing content.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is stored, because the GET branch returns a constant.
                return null;
            default:
                // Any other MethodToInvoke value goes to ErrorUtil.unsupportedOperation; the null
                // return is reached only if that call returns normally.
                ErrorUtil.unsupportedOperation();
                return null;
        }
    }

    static {
        // Registration lets the runtime find the default instance from the class object alone.
        SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto defaultInstance = new SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto.class, defaultInstance);
    }

    /**
     * The parseFrom overloads differ only in input source and whether an extension registry is
     * passed; malformed input surfaces as InvalidProtocolBufferException.
     */
    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a length prefix first and then only that many bytes, so several messages can be read
     * in turn from one stream.
     */
    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Creates a builder that starts from the given prototype's content rather than from the empty
     * default.
     */
    public static Builder newBuilder(SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Returns the same object as getDefaultInstance; the Builder constructor calls this name.
     */
    public static SubscriptionServiceOuterClass$ChangeSubscriptionPlanResponseDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
