package com.solnoria.communication_types.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UploadStatusDtoOuterClass {
    private UploadStatusDtoOuterClass() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public interface UploadStatusDtoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>.UploadStatusType uploadStatusType = 1;</code>
         *
         * @return The enum numeric value on the wire for uploadStatusType.
         */
        int
        getUploadStatusTypeValue();

        /**
         * <code>.UploadStatusType uploadStatusType = 1;</code>
         *
         * @return The uploadStatusType.
         */
        UploadStatusTypeOuterClass.UploadStatusType getUploadStatusType();
    }

    public static final class UploadStatusDto extends
            GeneratedMessageLite<
                    UploadStatusDto, UploadStatusDto.Builder> implements
            UploadStatusDtoOrBuilder {
        public static final int UPLOADSTATUSTYPE_FIELD_NUMBER = 1;
        private static final UploadStatusDto DEFAULT_INSTANCE;
        private static volatile Parser<UploadStatusDto> PARSER;

        static {
            UploadStatusDto defaultInstance = new UploadStatusDto();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    UploadStatusDto.class, defaultInstance);
        }

        private int uploadStatusType_;

        private UploadStatusDto() {
        }

        public static UploadStatusDto parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UploadStatusDto parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UploadStatusDto parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UploadStatusDto parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UploadStatusDto parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static UploadStatusDto parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UploadStatusDto parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static UploadStatusDto parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UploadStatusDto parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UploadStatusDto parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UploadStatusDto parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static UploadStatusDto parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UploadStatusDto.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static UploadStatusDto.Builder newBuilder(UploadStatusDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <code>.UploadStatusType uploadStatusType = 1;</code>
         *
         * @return The enum numeric value on the wire for uploadStatusType.
         */
        @Override
        public int
        getUploadStatusTypeValue() {
            return uploadStatusType_;
        }

        /**
         * <code>.UploadStatusType uploadStatusType = 1;</code>
         *
         * @return The uploadStatusType.
         */
        @Override
        public UploadStatusTypeOuterClass.UploadStatusType getUploadStatusType() {
            UploadStatusTypeOuterClass.UploadStatusType result = UploadStatusTypeOuterClass.UploadStatusType.forNumber(uploadStatusType_);
            return result == null ? UploadStatusTypeOuterClass.UploadStatusType.UNRECOGNIZED : result;
        }

        /**
         * <code>.UploadStatusType uploadStatusType = 1;</code>
         *
         * @param value The enum numeric value on the wire for uploadStatusType to set.
         */
        private void setUploadStatusTypeValue(int value) {
            uploadStatusType_ = value;
        }

        /**
         * <code>.UploadStatusType uploadStatusType = 1;</code>
         *
         * @param value The uploadStatusType to set.
         */
        private void setUploadStatusType(UploadStatusTypeOuterClass.UploadStatusType value) {
            uploadStatusType_ = value.getNumber();

        }

        /**
         * <code>.UploadStatusType uploadStatusType = 1;</code>
         */
        private void clearUploadStatusType() {

            uploadStatusType_ = 0;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UploadStatusDto();
                }
                case NEW_BUILDER: {
                    return new UploadStatusDto.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "uploadStatusType_",
                    };
                    String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<UploadStatusDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (UploadStatusDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UploadStatusDto>(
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

        /**
         * Protobuf type {@code UploadStatusDto}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UploadStatusDto, Builder> implements
                UploadStatusDtoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>.UploadStatusType uploadStatusType = 1;</code>
             *
             * @return The enum numeric value on the wire for uploadStatusType.
             */
            @Override
            public int
            getUploadStatusTypeValue() {
                return instance.getUploadStatusTypeValue();
            }

            /**
             * <code>.UploadStatusType uploadStatusType = 1;</code>
             *
             * @param value The enum numeric value on the wire for uploadStatusType to set.
             * @return This builder for chaining.
             */
            public UploadStatusDto.Builder setUploadStatusTypeValue(int value) {
                copyOnWrite();
                instance.setUploadStatusTypeValue(value);
                return this;
            }

            /**
             * <code>.UploadStatusType uploadStatusType = 1;</code>
             *
             * @return The uploadStatusType.
             */
            @Override
            public UploadStatusTypeOuterClass.UploadStatusType getUploadStatusType() {
                return instance.getUploadStatusType();
            }

            /**
             * <code>.UploadStatusType uploadStatusType = 1;</code>
             *
             * @param value The uploadStatusType to set.
             * @return This builder for chaining.
             */
            public UploadStatusDto.Builder setUploadStatusType(UploadStatusTypeOuterClass.UploadStatusType value) {
                copyOnWrite();
                instance.setUploadStatusType(value);
                return this;
            }

            /**
             * <code>.UploadStatusType uploadStatusType = 1;</code>
             *
             * @return This builder for chaining.
             */
            public UploadStatusDto.Builder clearUploadStatusType() {
                copyOnWrite();
                instance.clearUploadStatusType();
                return this;
            }
        }

        public static UploadStatusDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UploadStatusDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
