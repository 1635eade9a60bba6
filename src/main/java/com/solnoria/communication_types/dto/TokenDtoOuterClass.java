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

public final class TokenDtoOuterClass {
    private TokenDtoOuterClass() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public interface TokenDtoOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string accessToken = 4;</code>
         *
         * @return The accessToken.
         */
        String getAccessToken();

        /**
         * <code>string accessToken = 4;</code>
         *
         * @return The bytes for accessToken.
         */
        ByteString
        getAccessTokenBytes();

        /**
         * <code>string refreshToken = 5;</code>
         *
         * @return The refreshToken.
         */
        String getRefreshToken();

        /**
         * <code>string refreshToken = 5;</code>
         *
         * @return The bytes for refreshToken.
         */
        ByteString
        getRefreshTokenBytes();
    }

    public static final class TokenDto extends
            GeneratedMessageLite<
                    TokenDto, TokenDto.Builder> implements
            TokenDtoOrBuilder {
        public static final int ACCESSTOKEN_FIELD_NUMBER = 4;
        private static final TokenDto DEFAULT_INSTANCE;
        public static final int REFRESHTOKEN_FIELD_NUMBER = 5;
        private static volatile Parser<TokenDto> PARSER;

        static {
            TokenDto defaultInstance = new TokenDto();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    TokenDto.class, defaultInstance);
        }

        private String accessToken_ = "";
        private String refreshToken_ = "";

        private TokenDto() {
        }

        public static TokenDto parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static TokenDto parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TokenDto parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static TokenDto parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TokenDto parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static TokenDto parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TokenDto parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static TokenDto parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TokenDto parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TokenDto parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TokenDto parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static TokenDto parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TokenDto.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static TokenDto.Builder newBuilder(TokenDto prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <code>string accessToken = 4;</code>
         *
         * @return The accessToken.
         */
        @Override
        public String getAccessToken() {
            return accessToken_;
        }

        /**
         * <code>string accessToken = 4;</code>
         *
         * @return The bytes for accessToken.
         */
        @Override
        public ByteString
        getAccessTokenBytes() {
            return ByteString.copyFromUtf8(accessToken_);
        }

        /**
         * <code>string accessToken = 4;</code>
         *
         * @param value The accessToken to set.
         */
        private void setAccessToken(
                String value) {
            value.getClass();
            accessToken_ = value;
        }

        /**
         * <code>string accessToken = 4;</code>
         */
        private void clearAccessToken() {

            accessToken_ = getDefaultInstance().getAccessToken();
        }

        /**
         * <code>string accessToken = 4;</code>
         *
         * @param value The bytes for accessToken to set.
         */
        private void setAccessTokenBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            accessToken_ = value.toStringUtf8();

        }

        /**
         * <code>string refreshToken = 5;</code>
         *
         * @return The refreshToken.
         */
        @Override
        public String getRefreshToken() {
            return refreshToken_;
        }

        /**
         * <code>string refreshToken = 5;</code>
         *
         * @return The bytes for refreshToken.
         */
        @Override
        public ByteString
        getRefreshTokenBytes() {
            return ByteString.copyFromUtf8(refreshToken_);
        }

        /**
         * <code>string refreshToken = 5;</code>
         *
         * @param value The refreshToken to set.
         */
        private void setRefreshToken(
                String value) {
            value.getClass();
            refreshToken_ = value;
        }

        /**
         * <code>string refreshToken = 5;</code>
         */
        private void clearRefreshToken() {

            refreshToken_ = getDefaultInstance().getRefreshToken();
        }

        /**
         * <code>string refreshToken = 5;</code>
         *
         * @param value The bytes for refreshToken to set.
         */
        private void setRefreshTokenBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            refreshToken_ = value.toStringUtf8();

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TokenDto();
                }
                case NEW_BUILDER: {
                    return new TokenDto.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "accessToken_",
                            "refreshToken_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0004\u0005\u0002\u0000\u0000\u0000\u0004\u0208\u0005"
                                    +
                                    "\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<TokenDto> parser = PARSER;
                    if (parser == null) {
                        synchronized (TokenDto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<TokenDto>(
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
         * Protobuf type {@code TokenDto}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        TokenDto, Builder> implements
                TokenDtoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string accessToken = 4;</code>
             *
             * @return The accessToken.
             */
            @Override
            public String getAccessToken() {
                return instance.getAccessToken();
            }

            /**
             * <code>string accessToken = 4;</code>
             *
             * @return The bytes for accessToken.
             */
            @Override
            public ByteString
            getAccessTokenBytes() {
                return instance.getAccessTokenBytes();
            }

            /**
             * <code>string accessToken = 4;</code>
             *
             * @param value The accessToken to set.
             * @return This builder for chaining.
             */
            public TokenDto.Builder setAccessToken(
                    String value) {
                copyOnWrite();
                instance.setAccessToken(value);
                return this;
            }

            /**
             * <code>string accessToken = 4;</code>
             *
             * @return This builder for chaining.
             */
            public TokenDto.Builder clearAccessToken() {
                copyOnWrite();
                instance.clearAccessToken();
                return this;
            }

            /**
             * <code>string accessToken = 4;</code>
             *
             * @param value The bytes for accessToken to set.
             * @return This builder for chaining.
             */
            public TokenDto.Builder setAccessTokenBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAccessTokenBytes(value);
                return this;
            }

            /**
             * <code>string refreshToken = 5;</code>
             *
             * @return The refreshToken.
             */
            @Override
            public String getRefreshToken() {
                return instance.getRefreshToken();
            }

            /**
             * <code>string refreshToken = 5;</code>
             *
             * @return The bytes for refreshToken.
             */
            @Override
            public ByteString
            getRefreshTokenBytes() {
                return instance.getRefreshTokenBytes();
            }

            /**
             * <code>string refreshToken = 5;</code>
             *
             * @param value The refreshToken to set.
             * @return This builder for chaining.
             */
            public TokenDto.Builder setRefreshToken(
                    String value) {
                copyOnWrite();
                instance.setRefreshToken(value);
                return this;
            }

            /**
             * <code>string refreshToken = 5;</code>
             *
             * @return This builder for chaining.
             */
            public TokenDto.Builder clearRefreshToken() {
                copyOnWrite();
                instance.clearRefreshToken();
                return this;
            }

            /**
             * <code>string refreshToken = 5;</code>
             *
             * @param value The bytes for refreshToken to set.
             * @return This builder for chaining.
             */
            public TokenDto.Builder setRefreshTokenBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRefreshTokenBytes(value);
                return this;
            }
        }

        public static TokenDto getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TokenDto> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
