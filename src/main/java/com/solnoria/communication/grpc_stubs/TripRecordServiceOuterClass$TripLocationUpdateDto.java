package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.InputStream;

import unnamed.ErrorUtil;

public final class TripRecordServiceOuterClass$TripLocationUpdateDto extends
    GeneratedMessageLite<TripRecordServiceOuterClass$TripLocationUpdateDto, TripRecordServiceOuterClass$TripLocationUpdateDto.Builder>
    implements TripRecordServiceOuterClass$TripLocationUpdateDtoOrBuilder {
  private TripRecordServiceOuterClass$TripLocationUpdateDto() {
  }
  private int bitField0_;
  public static final int TIME_FIELD_NUMBER = 1;
  private Timestamp time_;
  /**
   * <code>.google.protobuf.Timestamp time = 1;</code>
   */
  public boolean hasTime() {
    return ((bitField0_ & 1) != 0);
  }
  /**
   * <code>.google.protobuf.Timestamp time = 1;</code>
   */
  public Timestamp getTime() {
    return time_ == null ? Timestamp.getDefaultInstance() : time_;
  }
  /**
   * <code>.google.protobuf.Timestamp time = 1;</code>
   */
  private void setTime(Timestamp value) {
    value.getClass();
    time_ = value;
    bitField0_ |= 1;
    }
  /**
   * <code>.google.protobuf.Timestamp time = 1;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeTime(Timestamp value) {
    value.getClass();
    if (time_ != null &&
        time_ != Timestamp.getDefaultInstance()) {
      time_ =
        Timestamp.newBuilder(time_).mergeFrom(value).buildPartial();
    } else {
      time_ = value;
    }
    bitField0_ |= 1;
  }
  /**
   * <code>.google.protobuf.Timestamp time = 1;</code>
   */
  private void clearTime() {  time_ = null;
    bitField0_ = (bitField0_ & ~1);
  }

  public static final int LONGITUDE_FIELD_NUMBER = 2;
  private double longitude_;
  /**
   * <code>double longitude = 2;</code>
   */
  public double getLongitude() {
    return longitude_;
  }
  /**
   * <code>double longitude = 2;</code>
   */
  private void setLongitude(double value) {

    longitude_ = value;
  }
  /**
   * <code>double longitude = 2;</code>
   */
  private void clearLongitude() {

    longitude_ = 0D;
  }

  public static final int LATITUDE_FIELD_NUMBER = 3;
  private double latitude_;
  /**
   * <code>double latitude = 3;</code>
   */
  public double getLatitude() {
    return latitude_;
  }
  /**
   * <code>double latitude = 3;</code>
   */
  private void setLatitude(double value) {

    latitude_ = value;
  }
  /**
   * <code>double latitude = 3;</code>
   */
  private void clearLatitude() {

    latitude_ = 0D;
  }

  public static final int ACCURACY_FIELD_NUMBER = 4;
  private int accuracy_;
  /**
   * <code>int32 accuracy = 4;</code>
   */
  public int getAccuracy() {
    return accuracy_;
  }
  /**
   * <code>int32 accuracy = 4;</code>
   */
  private void setAccuracy(int value) {

    accuracy_ = value;
  }
  /**
   * <code>int32 accuracy = 4;</code>
   */
  private void clearAccuracy() {

    accuracy_ = 0;
  }

  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TripRecordServiceOuterClass$TripLocationUpdateDto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(TripRecordServiceOuterClass$TripLocationUpdateDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        TripRecordServiceOuterClass$TripLocationUpdateDto, Builder> implements
      TripRecordServiceOuterClass$TripLocationUpdateDtoOrBuilder {
    public Builder(int ignored) {
      this();
    }

    private Builder() {
      super(TripRecordServiceOuterClass$TripLocationUpdateDto.defaultInstanceForBuilder());
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TripRecordServiceOuterClass$TripLocationUpdateDto();
      }
      case NEW_BUILDER: {
        return new Builder(0);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "time_",
            "longitude_",
            "latitude_",
            "accuracy_",
          };
          String info =
              "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1009\u0000"
              + "\u0002\u0000\u0003\u0000\u0004\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<TripRecordServiceOuterClass$TripLocationUpdateDto> parser = PARSER;
        if (parser == null) {
          synchronized (TripRecordServiceOuterClass$TripLocationUpdateDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    default:
      ErrorUtil.throwUnsupported();
      break;
    }
    return null;
  }


  private static final TripRecordServiceOuterClass$TripLocationUpdateDto DEFAULT_INSTANCE;
  static {
    TripRecordServiceOuterClass$TripLocationUpdateDto defaultInstance = new TripRecordServiceOuterClass$TripLocationUpdateDto();

    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      TripRecordServiceOuterClass$TripLocationUpdateDto.class, defaultInstance);
  }

  // Default instance the builder starts from.
  public static TripRecordServiceOuterClass$TripLocationUpdateDto defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  public static TripRecordServiceOuterClass$TripLocationUpdateDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<TripRecordServiceOuterClass$TripLocationUpdateDto> PARSER;

  public static Parser<TripRecordServiceOuterClass$TripLocationUpdateDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
