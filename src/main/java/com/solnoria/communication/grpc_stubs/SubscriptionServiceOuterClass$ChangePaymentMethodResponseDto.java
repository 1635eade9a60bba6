package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto
    extends GeneratedMessageLite<SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto, SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto.Builder>
    implements MessageLiteOrBuilder
{
    private SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto() {
    }
    public static final int FORWARDURL_FIELD_NUMBER = 1;
    private String forwardUrl_ = "";
    public String getForwardUrl() {
        return forwardUrl_;
    }

    public ByteString getForwardUrlBytes() {
        return ByteString.copyFromUtf8(forwardUrl_);
    }

    private void setForwardUrl(String value) {
        Class<?> valueClass = value.getClass();
        forwardUrl_ = value;
    }

    private void setForwardUrlBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        forwardUrl_ = value.toStringUtf8();
    }

    private void clearForwardUrl() {
        forwardUrl_ = getDefaultInstance().getForwardUrl();
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(
        InputStream input)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseDelimitedFrom(
        InputStream input)
        throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"dereference", "unchecked"})
    public final Object dynamicMethod(MethodToInvoke method,
                                      Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "forwardUrl_",
                };
                String info =
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                ErrorUtil.unsupported();
                return null;
            }
        }
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto DEFAULT_INSTANCE;
    static {
        SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto defaultInstance = new SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto.class, defaultInstance);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto> PARSER;

    public static com.google.protobuf.Parser<SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builder for {@link SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                SubscriptionServiceOuterClass$ChangePaymentMethodResponseDto, Builder> implements
            MessageLiteOrBuilder {
        // The argument is ignored.
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
