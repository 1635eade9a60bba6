package com.solnoria.communication_types.dto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import unnamed.ErrorUtil;

public final class SaleDto$VoucherInformation extends
        GeneratedMessageLite<SaleDto$VoucherInformation, SaleDto$VoucherInformation.Builder> implements
        MessageLiteOrBuilder {
  private int bitField0_;
  public static final int VOUCHERCODE_FIELD_NUMBER = 1;
  private java.lang.String voucherCode_ = "";

  public java.lang.String getVoucherCode() {
    return voucherCode_;
  }

  public com.google.protobuf.ByteString
      getVoucherCodeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(voucherCode_);
  }

  public boolean hasVoucherCode() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  private void setVoucherCode(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    voucherCode_ = value;
  }

  private void clearVoucherCode() {
    bitField0_ = (bitField0_ & ~0x00000001);
    voucherCode_ = getDefaultInstance().getVoucherCode();
  }

  private void setVoucherCodeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    voucherCode_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int VOUCHERVALUE_FIELD_NUMBER = 2;
  private SaleDto$PostponedBillingStartInformation voucherValue_;

  public boolean hasVoucherValue() {
    return ((bitField0_ & 0x00000002) != 0);
  }

  public SaleDto$PostponedBillingStartInformation getVoucherValue() {
    return voucherValue_ == null ? SaleDto$PostponedBillingStartInformation.getDefaultInstance() : voucherValue_;
  }

  private void setVoucherValue(SaleDto$PostponedBillingStartInformation value) {
    value.getClass();
  voucherValue_ = value;
    bitField0_ |= 0x00000002;
    }

  private void clearVoucherValue() {  voucherValue_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  private void mergeVoucherValue(SaleDto$PostponedBillingStartInformation value) {
    value.getClass();
  if (voucherValue_ != null &&
        voucherValue_ != SaleDto$PostponedBillingStartInformation.getDefaultInstance()) {
      voucherValue_ =
        SaleDto$PostponedBillingStartInformation.newBuilder(voucherValue_).mergeFrom(value).buildPartial();
    } else {
      voucherValue_ = value;
    }
    bitField0_ |= 0x00000002;
   }

  public static SaleDto$VoucherInformation parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SaleDto$VoucherInformation parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SaleDto$VoucherInformation parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SaleDto$VoucherInformation parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SaleDto$VoucherInformation parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SaleDto$VoucherInformation parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SaleDto$VoucherInformation parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SaleDto$VoucherInformation parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SaleDto$VoucherInformation parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SaleDto$VoucherInformation parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SaleDto$VoucherInformation parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SaleDto$VoucherInformation parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SaleDto$VoucherInformation prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SaleDto$VoucherInformation, Builder> implements
      MessageLiteOrBuilder {
    public Builder(int i) {
      this();
    }

    private Builder() {
      super(SaleDto$VoucherInformation.defaultInstance());
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SaleDto$VoucherInformation();
      }
      case NEW_BUILDER: {
        return new Builder(0);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "voucherCode_",
            "voucherValue_",
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1208\u0000" +
              "\u0002\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SaleDto$VoucherInformation> parser = PARSER;
        if (parser == null) {
          synchronized (SaleDto$VoucherInformation.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SaleDto$VoucherInformation>(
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
      ErrorUtil.fail();
      break;
    }
    }
    return null;
  }


  private static final SaleDto$VoucherInformation DEFAULT_INSTANCE;
  static {
    SaleDto$VoucherInformation defaultInstance = new SaleDto$VoucherInformation();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      SaleDto$VoucherInformation.class, defaultInstance);
  }

  private SaleDto$VoucherInformation() {}

  public static SaleDto$VoucherInformation defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SaleDto$VoucherInformation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SaleDto$VoucherInformation> PARSER;

  public static com.google.protobuf.Parser<SaleDto$VoucherInformation> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
