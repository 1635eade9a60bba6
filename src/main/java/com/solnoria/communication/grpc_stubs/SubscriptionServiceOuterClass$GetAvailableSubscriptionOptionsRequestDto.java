package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.AbstractMessageLite;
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

public final class SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto extends
    GeneratedMessageLite<
        SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto,
        SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto.Builder> implements
    MessageLiteOrBuilder {
  private SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto() {
  }

  /**
   * Sets the voucher code on the given message; used by the builder.
   */
  public static void applyVoucherCode(
      SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto dto, String value) {
    dto.setVoucherCode(value);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final int VOUCHERCODE_FIELD_NUMBER = 1;
  private String voucherCode_ = "";
  /**
   * <code>string voucherCode = 1;</code>
   * @return The voucherCode.
   */
  public String getVoucherCode() {
    return voucherCode_;
  }
  /**
   * <code>string voucherCode = 1;</code>
   * @return The bytes for voucherCode.
   */
  public ByteString
      getVoucherCodeBytes() {
    return ByteString.copyFromUtf8(voucherCode_);
  }
  /**
   * <code>string voucherCode = 1;</code>
   * @param value The voucherCode to set.
   */
  private void setVoucherCode(
      String value) {
    value.getClass();
  voucherCode_ = value;
  }
  /**
   * <code>string voucherCode = 1;</code>
   */
  private void clearVoucherCode() {
    voucherCode_ = getDefaultInstance().getVoucherCode();
  }
  /**
   * <code>string voucherCode = 1;</code>
   * @param value The bytes for voucherCode to set.
   */
  private void setVoucherCodeBytes(
            ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    voucherCode_ = value.toStringUtf8();
  }

  public static final int SUBSCRIPTIONIDTOCONVERT_FIELD_NUMBER = 2;
  private String subscriptionIdToConvert_ = "";
  /**
   * <code>string subscriptionIdToConvert = 2;</code>
   * @return The subscriptionIdToConvert.
   */
  @Deprecated
  public String getSubscriptionIdToConvert() {
    return subscriptionIdToConvert_;
  }
  /**
   * <code>string subscriptionIdToConvert = 2;</code>
   * @return The bytes for subscriptionIdToConvert.
   */
  @Deprecated
  public ByteString
      getSubscriptionIdToConvertBytes() {
    return ByteString.copyFromUtf8(subscriptionIdToConvert_);
  }
  /**
   * <code>string subscriptionIdToConvert = 2;</code>
   * @param value The subscriptionIdToConvert to set.
   */
  private void setSubscriptionIdToConvert(
      String value) {
    value.getClass();
  subscriptionIdToConvert_ = value;
  }
  /**
   * <code>string subscriptionIdToConvert = 2;</code>
   */
  private void clearSubscriptionIdToConvert() {
    subscriptionIdToConvert_ = getDefaultInstance().getSubscriptionIdToConvert();
  }
  /**
   * <code>string subscriptionIdToConvert = 2;</code>
   * @param value The bytes for subscriptionIdToConvert to set.
   */
  private void setSubscriptionIdToConvertBytes(
            ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    subscriptionIdToConvert_ = value.toStringUtf8();
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto, Builder> implements
      MessageLiteOrBuilder {
    public Builder(int ignored) {
      this();
    }

    // Construct using SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setVoucherCode(
        String value) {
      copyOnWrite();
      SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto.applyVoucherCode(instance, value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto();
      }
      case NEW_BUILDER: {
        return new Builder(0);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "voucherCode_",
            "subscriptionIdToConvert_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto> parser = PARSER;
        if (parser == null) {
          synchronized (SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto>(
                          DEFAULT_INSTANCE);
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
    ErrorUtil.fail();
    return null;
  }

  private static final SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto DEFAULT_INSTANCE;
  static {
    SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto defaultInstance = new SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto.class, defaultInstance);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto> PARSER;

  public static Parser<SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsRequestDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
