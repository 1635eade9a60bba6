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

public final class SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto
    extends GeneratedMessageLite<SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto, SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto.Builder>
    implements MessageLiteOrBuilder
{
    private SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto() {
    }
    public static final int SUBSCRIPTIONID_FIELD_NUMBER = 1;
    private String subscriptionId_ = "";
    public String getSubscriptionId() {
        return subscriptionId_;
    }

    public ByteString getSubscriptionIdBytes() {
        return ByteString.copyFromUtf8(subscriptionId_);
    }

    private void setSubscriptionId(String value) {
        Class<?> valueClass = value.getClass();
        subscriptionId_ = value;
    }

    private void setSubscriptionIdBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        subscriptionId_ = value.toStringUtf8();
    }

    private void clearSubscriptionId() {
        subscriptionId_ = getDefaultInstance().getSubscriptionId();
    }

    public static final int RETURNURL_FIELD_NUMBER = 2;
    private String returnUrl_ = "";
    public String getReturnUrl() {
        return returnUrl_;
    }

    public ByteString getReturnUrlBytes() {
        return ByteString.copyFromUtf8(returnUrl_);
    }

    private void setReturnUrl(String value) {
        Class<?> valueClass = value.getClass();
        returnUrl_ = value;
    }

    private void setReturnUrlBytes(ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
        returnUrl_ = value.toStringUtf8();
    }

    private void clearReturnUrl() {
        returnUrl_ = getDefaultInstance().getReturnUrl();
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(
        InputStream input)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseDelimitedFrom(
        InputStream input)
        throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(
        CodedInputStream input)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"dereference", "unchecked"})
    public final Object dynamicMethod(MethodToInvoke method,
                                      Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "subscriptionId_",
                    "returnUrl_",
                };
                String info =
                    "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto>(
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
    public static void updateSubscriptionId(
        SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto builder,
        String value) {
        builder.setSubscriptionId(value);
    }
    public static void updateReturnUrl(
        SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto builder,
        String value) {
        builder.setReturnUrl(value);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto DEFAULT_INSTANCE;
    static {
        SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto defaultInstance = new SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto.class, defaultInstance);
    }

    public static SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto> PARSER;

    public static com.google.protobuf.Parser<SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builder for {@link SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                SubscriptionServiceOuterClass$ChangePaymentMethodRequestDto, Builder> implements
            MessageLiteOrBuilder {
        // The argument is ignored.
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string subscriptionId = 1;</code>
         */
        public Builder setSubscriptionId(String value) {
            copyOnWrite();
            updateSubscriptionId(instance, value);
            return this;
        }

        /**
         * <code>string returnUrl = 2;</code>
         */
        public Builder setReturnUrl(String value) {
            copyOnWrite();
            updateReturnUrl(instance, value);
            return this;
        }
    }
}
