package com.solnoria.communication_types.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class SolnoriaDeviceInfoDtoOuterClass {
    private SolnoriaDeviceInfoDtoOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface SolnoriaDeviceInfoDtoOrBuilder extends
        MessageLiteOrBuilder {

        /**
         * <code>string solnoriaDeviceSerialNumber = 1;</code>
         */
        String getSolnoriaDeviceSerialNumber();

        /**
         * <code>string solnoriaDeviceSerialNumber = 1;</code>
         */
        ByteString getSolnoriaDeviceSerialNumberBytes();
    }

    /**
     * Protobuf type {@code SolnoriaDeviceInfoDto}
     */
    public  static final class SolnoriaDeviceInfoDto extends
        GeneratedMessageLite<
                SolnoriaDeviceInfoDto, SolnoriaDeviceInfoDto.Builder> implements
        // @@protoc_insertion_point(message_implements:SolnoriaDeviceInfoDto)
            SolnoriaDeviceInfoDtoOrBuilder {
        private SolnoriaDeviceInfoDto() {
            solnoriaDeviceSerialNumber_ = "";
        }

        public static final int SAPHEDEVICESERIALNUMBER_FIELD_NUMBER = 1;
        private String solnoriaDeviceSerialNumber_;

        /**
         * <code>string solnoriaDeviceSerialNumber = 1;</code>
         */
        @Override
        public String getSolnoriaDeviceSerialNumber() {
            return solnoriaDeviceSerialNumber_;
        }

        /**
         * <code>string solnoriaDeviceSerialNumber = 1;</code>
         */
        @Override
        public ByteString
        getSolnoriaDeviceSerialNumberBytes() {
            return ByteString.copyFromUtf8(solnoriaDeviceSerialNumber_);
        }

        /**
         * <code>string solnoriaDeviceSerialNumber = 1;</code>
         */
        private void setSolnoriaDeviceSerialNumber(
                String value) {
            value.getClass();
            solnoriaDeviceSerialNumber_ = value;
        }

        /**
         * <code>string solnoriaDeviceSerialNumber = 1;</code>
         */
        private void clearSolnoriaDeviceSerialNumber() {

            solnoriaDeviceSerialNumber_ = getDefaultInstance().getSolnoriaDeviceSerialNumber();
        }

        /**
         * <code>string solnoriaDeviceSerialNumber = 1;</code>
         */
        private void setSolnoriaDeviceSerialNumberBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            solnoriaDeviceSerialNumber_ = value.toStringUtf8();

        }

        public static SolnoriaDeviceInfoDto parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SolnoriaDeviceInfoDto parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SolnoriaDeviceInfoDto parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SolnoriaDeviceInfoDto parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SolnoriaDeviceInfoDto parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SolnoriaDeviceInfoDto parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SolnoriaDeviceInfoDto parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SolnoriaDeviceInfoDto parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SolnoriaDeviceInfoDto parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SolnoriaDeviceInfoDto parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SolnoriaDeviceInfoDto parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SolnoriaDeviceInfoDto parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SolnoriaDeviceInfoDto.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static SolnoriaDeviceInfoDto.Builder newBuilder(SolnoriaDeviceInfoDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code SolnoriaDeviceInfoDto}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SolnoriaDeviceInfoDto, Builder> implements
                // @@protoc_insertion_point(builder_implements:SolnoriaDeviceInfoDto)
                SolnoriaDeviceInfoDtoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string solnoriaDeviceSerialNumber = 1;</code>
             */
            @Override
            public String getSolnoriaDeviceSerialNumber() {
                return instance.getSolnoriaDeviceSerialNumber();
            }

            /**
             * <code>string solnoriaDeviceSerialNumber = 1;</code>
             */
            @Override
            public ByteString
            getSolnoriaDeviceSerialNumberBytes() {
                return instance.getSolnoriaDeviceSerialNumberBytes();
            }

            /**
             * <code>string solnoriaDeviceSerialNumber = 1;</code>
             */
            public Builder setSolnoriaDeviceSerialNumber(
                    String value) {
                copyOnWrite();
                instance.setSolnoriaDeviceSerialNumber(value);
                return this;
            }

            /**
             * <code>string solnoriaDeviceSerialNumber = 1;</code>
             */
            public Builder clearSolnoriaDeviceSerialNumber() {
                copyOnWrite();
                instance.clearSolnoriaDeviceSerialNumber();
                return this;
            }

            /**
             * <code>string solnoriaDeviceSerialNumber = 1;</code>
             */
            public Builder setSolnoriaDeviceSerialNumberBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSolnoriaDeviceSerialNumberBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:SolnoriaDeviceInfoDto)
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SolnoriaDeviceInfoDto();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "solnoriaDeviceSerialNumber_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001"
                                    + "\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<SolnoriaDeviceInfoDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (SolnoriaDeviceInfoDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<SolnoriaDeviceInfoDto>(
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
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:SolnoriaDeviceInfoDto)
        private static final SolnoriaDeviceInfoDto DEFAULT_INSTANCE;
        static {
            SolnoriaDeviceInfoDto defaultInstance = new SolnoriaDeviceInfoDto();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    SolnoriaDeviceInfoDto.class, defaultInstance);
        }

        public static SolnoriaDeviceInfoDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<SolnoriaDeviceInfoDto> PARSER;

        public static com.google.protobuf.Parser<SolnoriaDeviceInfoDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
