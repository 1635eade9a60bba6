package com.solnoria.logging;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class UnifiedLoggingEvents$LocationUpdateEvent extends
    GeneratedMessageLite<UnifiedLoggingEvents$LocationUpdateEvent, UnifiedLoggingEvents$LocationUpdateEvent.Builder> implements
    MessageLiteOrBuilder {
  private int bitField0_;
  public static final int DATE_FIELD_NUMBER = 1;
  private Timestamp date_;
  public static final int COORDINATE_FIELD_NUMBER = 2;
  private UnifiedLoggingEvents$Coordinate coordinate_;
  public static final int ACCURACY_FIELD_NUMBER = 3;
  private double accuracy_;
  public static final int SPEEDMS_FIELD_NUMBER = 4;
  private double speedMs_;
  public static final int HEADING_FIELD_NUMBER = 5;
  private double heading_;
  public static final int LOCATIONTIMESTAMP_FIELD_NUMBER = 6;
  private Timestamp locationTimestamp_;
  public static final int SOURCE_FIELD_NUMBER = 7;
  private String source_ = "";
  public static final int SPEEDLIMITMS_FIELD_NUMBER = 8;
  private double speedLimitMs_;
  public static final int WAYID_FIELD_NUMBER = 9;
  private String wayId_ = "";
  public static final int WAYTYPE_FIELD_NUMBER = 10;
  private String wayType_ = "";
  public static final int WAYNAME_FIELD_NUMBER = 11;
  private String wayName_ = "";

  private UnifiedLoggingEvents$LocationUpdateEvent() {
  }

  private void setDate(Timestamp value) {
    value.getClass();
    date_ = value;
    bitField0_ |= 1;
  }

  private void mergeDate(Timestamp date) {
    date.getClass();
    Timestamp date_2 = this.date_;
    if (date_2 != null && date_2 != Timestamp.getDefaultInstance()) {
      this.date_ = Timestamp.newBuilder(this.date_).mergeFrom(date).buildPartial();
    } else {
      this.date_ = date;
    }
    bitField0_ |= 1;
  }

  /**
   * <code>.google.protobuf.Timestamp date = 1;</code>
   */
  @SuppressWarnings("unused")
  public static void applyDate(UnifiedLoggingEvents$LocationUpdateEvent _this, Timestamp value) {
    _this.setDate(value);
  }

  private void clearDate() {
    date_ = null;
    bitField0_ &= -2;
  }

  private void setCoordinate(UnifiedLoggingEvents$Coordinate value) {
    value.getClass();
    coordinate_ = value;
    bitField0_ |= 2;
  }

  private void mergeCoordinate(UnifiedLoggingEvents$Coordinate value) {
    value.getClass();
    UnifiedLoggingEvents$Coordinate coordinate_2 = coordinate_;
    if (coordinate_2 != null && coordinate_2 != UnifiedLoggingEvents$Coordinate.getDefaultInstance()) {
      coordinate_ =
          UnifiedLoggingEvents$Coordinate.newBuilder(coordinate_).mergeFrom(value).buildPartial();
    } else {
      coordinate_ = value;
    }
    bitField0_ |= 2;
  }

  /**
   * <code>.Coordinate coordinate = 2;</code>
   */
  @SuppressWarnings("unused")
  public static void applyCoordinate(
      UnifiedLoggingEvents$LocationUpdateEvent _this,
      UnifiedLoggingEvents$Coordinate value) {
    _this.setCoordinate(value);
  }

  private void clearCoordinate() {
    coordinate_ = null;
    bitField0_ &= -3;
  }

  private void setAccuracy(double value) {
    accuracy_ = value;
  }

  /**
   * <code>double accuracy = 3;</code>
   */
  @SuppressWarnings("unused")
  public static void applyAccuracy(UnifiedLoggingEvents$LocationUpdateEvent _this, double value) {
    _this.setAccuracy(value);
  }

  private void clearAccuracy() {
    accuracy_ = 0D;
  }

  private void setSpeedMs(double value) {
    speedMs_ = value;
  }

  /**
   * <code>double speedMs = 4;</code>
   */
  @SuppressWarnings("unused")
  public static void applySpeedMs(UnifiedLoggingEvents$LocationUpdateEvent _this, double value) {
    _this.setSpeedMs(value);
  }

  private void clearSpeedMs() {
    speedMs_ = 0D;
  }

  private void setHeading(double value) {
    heading_ = value;
  }

  /**
   * <code>double heading = 5;</code>
   */
  @SuppressWarnings("unused")
  public static void applyHeading(UnifiedLoggingEvents$LocationUpdateEvent _this, double value) {
    _this.setHeading(value);
  }

  private void clearHeading() {
    heading_ = 0D;
  }

  private void setLocationTimestamp(Timestamp value) {
    value.getClass();
    locationTimestamp_ = value;
    bitField0_ |= 4;
  }

  private void mergeLocationTimestamp(Timestamp value) {
    value.getClass();
    Timestamp locationTimestamp_2 = locationTimestamp_;
    if (locationTimestamp_2 != null && locationTimestamp_2 != Timestamp.getDefaultInstance()) {
      locationTimestamp_ = Timestamp.newBuilder(locationTimestamp_).mergeFrom(value).buildPartial();
    } else {
      locationTimestamp_ = value;
    }
    bitField0_ |= 4;
  }

  /**
   * <code>.google.protobuf.Timestamp locationTimestamp = 6;</code>
   */
  @SuppressWarnings("unused")
  public static void applyLocationTimestamp(
      UnifiedLoggingEvents$LocationUpdateEvent _this,
      Timestamp value) {
    _this.setLocationTimestamp(value);
  }

  private void clearLocationTimestamp() {
    locationTimestamp_ = null;
    bitField0_ &= -5;
  }

  private void setSource(String value) {
    value.getClass();
    source_ = value;
  }

  /**
   * <code>string source = 7;</code>
   */
  @SuppressWarnings("unused")
  public static void applySource(UnifiedLoggingEvents$LocationUpdateEvent _this, String value) {
    _this.setSource(value);
  }

  private void setSourceBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    source_ = value.toStringUtf8();
  }

  private void clearSource() {
    source_ = getDefaultInstance().getSource();
  }

  private void setSpeedLimitMs(double value) {
    speedLimitMs_ = value;
  }

  /**
   * <code>double speedLimitMs = 8;</code>
   */
  @SuppressWarnings("unused")
  public static void applySpeedLimitMs(UnifiedLoggingEvents$LocationUpdateEvent _this, double value) {
    _this.setSpeedLimitMs(value);
  }

  private void clearSpeedLimitMs() {
    speedLimitMs_ = 0D;
  }

  private void setWayId(String value) {
    value.getClass();
    wayId_ = value;
  }

  /**
   * <code>string wayId = 9;</code>
   */
  @SuppressWarnings("unused")
  public static void applyWayId(UnifiedLoggingEvents$LocationUpdateEvent _this, String value) {
    _this.setWayId(value);
  }

  private void setWayIdBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    wayId_ = value.toStringUtf8();
  }

  private void clearWayId() {
    wayId_ = getDefaultInstance().getWayId();
  }

  private void setWayType(String value) {
    value.getClass();
    wayType_ = value;
  }

  /**
   * <code>string wayType = 10;</code>
   */
  @SuppressWarnings("unused")
  public static void applyWayType(UnifiedLoggingEvents$LocationUpdateEvent _this, String value) {
    _this.setWayType(value);
  }

  private void setWayTypeBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    wayType_ = value.toStringUtf8();
  }

  private void clearWayType() {
    wayType_ = getDefaultInstance().getWayType();
  }

  private void setWayName(String value) {
    value.getClass();
    wayName_ = value;
  }

  /**
   * <code>string wayName = 11;</code>
   */
  @SuppressWarnings("unused")
  public static void applyWayName(UnifiedLoggingEvents$LocationUpdateEvent _this, String value) {
    _this.setWayName(value);
  }

  private void setWayNameBytes(ByteString value) {
    checkByteStringIsUtf8(value);
    wayName_ = value.toStringUtf8();
  }

  private void clearWayName() {
    wayName_ = getDefaultInstance().getWayName();
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(UnifiedLoggingEvents$LocationUpdateEvent prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          UnifiedLoggingEvents$LocationUpdateEvent, Builder> implements
      MessageLiteOrBuilder {
    // The int argument is ignored; used when the message creates its own builder.
    public Builder(int i) {
      this();
    }

    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>.google.protobuf.Timestamp date = 1;</code>
     */
    public Builder setDate(Timestamp value) {
      copyOnWrite();
      applyDate(instance, value);
      return this;
    }

    /**
     * <code>.Coordinate coordinate = 2;</code>
     */
    public Builder setCoordinate(UnifiedLoggingEvents$Coordinate value) {
      copyOnWrite();
      applyCoordinate(instance, value);
      return this;
    }

    /**
     * <code>double accuracy = 3;</code>
     */
    public Builder setAccuracy(double value) {
      copyOnWrite();
      applyAccuracy(instance, value);
      return this;
    }

    /**
     * <code>double speedMs = 4;</code>
     */
    public Builder setSpeedMs(double value) {
      copyOnWrite();
      applySpeedMs(instance, value);
      return this;
    }

    /**
     * <code>double heading = 5;</code>
     */
    public Builder setHeading(double value) {
      copyOnWrite();
      applyHeading(instance, value);
      return this;
    }

    /**
     * <code>.google.protobuf.Timestamp locationTimestamp = 6;</code>
     */
    public Builder setLocationTimestamp(Timestamp value) {
      copyOnWrite();
      applyLocationTimestamp(instance, value);
      return this;
    }

    /**
     * <code>string source = 7;</code>
     */
    public Builder setSource(
        String value) {
      copyOnWrite();
      applySource(instance, value);
      return this;
    }

    /**
     * <code>double speedLimitMs = 8;</code>
     */
    public Builder setSpeedLimitMs(double value) {
      copyOnWrite();
      applySpeedLimitMs(instance, value);
      return this;
    }

    /**
     * <code>string wayId = 9;</code>
     */
    public Builder setWayId(String value) {
      copyOnWrite();
      applyWayId(instance, value);
      return this;
    }

    /**
     * <code>string wayType = 10;</code>
     */
    public Builder setWayType(String value) {
      copyOnWrite();
      applyWayType(instance, value);
      return this;
    }

    /**
     * <code>string wayName = 11;</code>
     */
    public Builder setWayName(String value) {
      copyOnWrite();
      applyWayName(instance, value);
      return this;
    }
  }


  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new UnifiedLoggingEvents$LocationUpdateEvent();
      case NEW_BUILDER:
        return new Builder(0);
      case BUILD_MESSAGE_INFO:
        {
          Object[] objects = new Object[] {
            "bitField0_",
            "date_",
            "coordinate_",
            "accuracy_",
            "speedMs_",
            "heading_",
            "locationTimestamp_",
            "source_",
            "speedLimitMs_",
            "wayId_",
            "wayType_",
            "wayName_",
          };
          String info = "\u0000\u000b\u0000\u0001\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u1009" +
              "\u0000\u0002\u1009\u0001\u0003\u0000\u0004\u0000\u0005\u0000\u0006\u1009\u0002\u0007" +
              "\u0208\b\u0000\t\u0208\n\u0208\u000b\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        com.google.protobuf.Parser<UnifiedLoggingEvents$LocationUpdateEvent> parser = PARSER;
        if (parser == null) {
          synchronized (UnifiedLoggingEvents$LocationUpdateEvent.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UnifiedLoggingEvents$LocationUpdateEvent>(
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
    default:
      ErrorUtil.unhandledCase();
      break;
    }
    return null;
  }


  /**
   * <code>.google.protobuf.Timestamp date = 1;</code>
   */
  @SuppressWarnings("unused")
  public Timestamp getDate() {
    return date_ == null ? Timestamp.getDefaultInstance() : date_;
  }
  /**
   * <code>.google.protobuf.Timestamp date = 1;</code>
   */
  @SuppressWarnings("unused")
  public boolean hasDate() {
    return ((bitField0_ & 1) != 0);
  }

  /**
   * <code>.Coordinate coordinate = 2;</code>
   */
  @SuppressWarnings("unused")
  public UnifiedLoggingEvents$Coordinate getCoordinate() {
    return coordinate_ == null ? UnifiedLoggingEvents$Coordinate.getDefaultInstance() : coordinate_;
  }
  /**
   * <code>.Coordinate coordinate = 2;</code>
   */
  @SuppressWarnings("unused")
  public boolean hasCoordinate() {
    return ((bitField0_ & 2) != 0);
  }

  /**
   * <code>double accuracy = 3;</code>
   */
  @SuppressWarnings("unused")
  public double getAccuracy() {
    return accuracy_;
  }

  /**
   * <code>double speedMs = 4;</code>
   */
  @SuppressWarnings("unused")
  public double getSpeedMs() {
    return speedMs_;
  }

  /**
   * <code>double heading = 5;</code>
   */
  @SuppressWarnings("unused")
  public double getHeading() {
    return heading_;
  }

  /**
   * <code>.google.protobuf.Timestamp locationTimestamp = 6;</code>
   */
  @SuppressWarnings("unused")
  public Timestamp getLocationTimestamp() {
    return locationTimestamp_ == null ? Timestamp.getDefaultInstance() : locationTimestamp_;
  }
  /**
   * <code>.google.protobuf.Timestamp locationTimestamp = 6;</code>
   */
  @SuppressWarnings("unused")
  public boolean hasLocationTimestamp() {
    return ((bitField0_ & 4) != 0);
  }

  /**
   * <code>string source = 7;</code>
   */
  @SuppressWarnings("unused")
  public String getSource() {
    return source_;
  }
  /**
   * <code>string source = 7;</code>
   */
  @SuppressWarnings("unused")
  public ByteString
      getSourceBytes() {
    return ByteString.copyFromUtf8(source_);
  }

  /**
   * <code>double speedLimitMs = 8;</code>
   */
  @SuppressWarnings("unused")
  public double getSpeedLimitMs() {
    return speedLimitMs_;
  }

  /**
   * <code>string wayId = 9;</code>
   */
  @SuppressWarnings("unused")
  public String getWayId() {
    return wayId_;
  }
  /**
   * <code>string wayId = 9;</code>
   */
  @SuppressWarnings("unused")
  public ByteString
      getWayIdBytes() {
    return ByteString.copyFromUtf8(wayId_);
  }

  /**
   * <code>string wayType = 10;</code>
   */
  @SuppressWarnings("unused")
  public String getWayType() {
    return wayType_;
  }
  /**
   * <code>string wayType = 10;</code>
   */
  @SuppressWarnings("unused")
  public ByteString
      getWayTypeBytes() {
    return ByteString.copyFromUtf8(wayType_);
  }

  /**
   * <code>string wayName = 11;</code>
   */
  @SuppressWarnings("unused")
  public String getWayName() {
    return wayName_;
  }
  /**
   * <code>string wayName = 11;</code>
   */
  @SuppressWarnings("unused")
  public ByteString
      getWayNameBytes() {
    return ByteString.copyFromUtf8(wayName_);
  }

  private static final UnifiedLoggingEvents$LocationUpdateEvent DEFAULT_INSTANCE;
  static {
    UnifiedLoggingEvents$LocationUpdateEvent defaultInstance = new UnifiedLoggingEvents$LocationUpdateEvent();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      UnifiedLoggingEvents$LocationUpdateEvent.class, defaultInstance);
  }

  public static UnifiedLoggingEvents$LocationUpdateEvent getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Same instance as getDefaultInstance(); the builder starts from it.
  public static UnifiedLoggingEvents$LocationUpdateEvent builderDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UnifiedLoggingEvents$LocationUpdateEvent> PARSER;

  public static com.google.protobuf.Parser<UnifiedLoggingEvents$LocationUpdateEvent> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

}
