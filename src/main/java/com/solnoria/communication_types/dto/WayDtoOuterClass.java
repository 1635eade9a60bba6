package com.solnoria.communication_types.dto;

public final class WayDtoOuterClass {
  private WayDtoOuterClass() {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface WayDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string wayId = 1;</code>
     * @return The wayId.
     */
    java.lang.String getWayId();
    /**
     * <code>string wayId = 1;</code>
     * @return The bytes for wayId.
     */
    com.google.protobuf.ByteString
        getWayIdBytes();

    /**
     * <code>string wayName = 2;</code>
     * @return The wayName.
     */
    java.lang.String getWayName();
    /**
     * <code>string wayName = 2;</code>
     * @return The bytes for wayName.
     */
    com.google.protobuf.ByteString
        getWayNameBytes();

    /**
     * <code>WayType wayType = 3;</code>
     * @return The enum numeric value on the wire for wayType.
     */
    int getWayTypeValue();
    /**
     * <code>WayType wayType = 3;</code>
     * @return The wayType.
     */
    com.solnoria.communication_types.dto.WayTypeOuterClass.WayType getWayType();

    /**
     * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
     * @return Whether the speedLimitMeterPerSecond field is set.
     */
    boolean hasSpeedLimitMeterPerSecond();
    /**
     * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
     * @return The speedLimitMeterPerSecond.
     */
    com.google.protobuf.FloatValue getSpeedLimitMeterPerSecond();

    /**
     * <code>bool isOneWay = 5;</code>
     * @return The isOneWay.
     */
    boolean getIsOneWay();

    /**
     * <code>string polyline = 6;</code>
     * @return The polyline.
     */
    java.lang.String getPolyline();
    /**
     * <code>string polyline = 6;</code>
     * @return The bytes for polyline.
     */
    com.google.protobuf.ByteString
        getPolylineBytes();

    /**
     * <code>double lengthMeter = 7;</code>
     * @return The lengthMeter.
     */
    double getLengthMeter();

    /**
     * <code>BoundingBoxDto boundingBox = 8;</code>
     * @return Whether the boundingBox field is set.
     */
    boolean hasBoundingBox();
    /**
     * <code>BoundingBoxDto boundingBox = 8;</code>
     * @return The boundingBox.
     */
    com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto getBoundingBox();
  }
  /**
   * Protobuf type {@code WayDto}
   */
  public  static final class WayDto extends
      com.google.protobuf.GeneratedMessageLite<
          WayDto, WayDto.Builder> implements
      WayDtoOrBuilder {
    private WayDto() {
      wayId_ = "";
      wayName_ = "";
      polyline_ = "";
    }
    public static final int WAYID_FIELD_NUMBER = 1;
    private java.lang.String wayId_;
    /**
     * <code>string wayId = 1;</code>
     * @return The wayId.
     */
    @java.lang.Override
    public java.lang.String getWayId() {
      return wayId_;
    }
    /**
     * <code>string wayId = 1;</code>
     * @return The bytes for wayId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getWayIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(wayId_);
    }
    /**
     * <code>string wayId = 1;</code>
     * @param value The wayId to set.
     */
    private void setWayId(
        java.lang.String value) {
      value.getClass();
  wayId_ = value;
    }
    /**
     * <code>string wayId = 1;</code>
     */
    private void clearWayId() {

      wayId_ = getDefaultInstance().getWayId();
    }
    /**
     * <code>string wayId = 1;</code>
     * @param value The bytes for wayId to set.
     */
    private void setWayIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      wayId_ = value.toStringUtf8();

    }

    public static final int WAYNAME_FIELD_NUMBER = 2;
    private java.lang.String wayName_;
    /**
     * <code>string wayName = 2;</code>
     * @return The wayName.
     */
    @java.lang.Override
    public java.lang.String getWayName() {
      return wayName_;
    }
    /**
     * <code>string wayName = 2;</code>
     * @return The bytes for wayName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getWayNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(wayName_);
    }
    /**
     * <code>string wayName = 2;</code>
     * @param value The wayName to set.
     */
    private void setWayName(
        java.lang.String value) {
      value.getClass();
  wayName_ = value;
    }
    /**
     * <code>string wayName = 2;</code>
     */
    private void clearWayName() {

      wayName_ = getDefaultInstance().getWayName();
    }
    /**
     * <code>string wayName = 2;</code>
     * @param value The bytes for wayName to set.
     */
    private void setWayNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      wayName_ = value.toStringUtf8();

    }

    public static final int WAYTYPE_FIELD_NUMBER = 3;
    private int wayType_;
    /**
     * <code>WayType wayType = 3;</code>
     * @return The enum numeric value on the wire for wayType.
     */
    @java.lang.Override
    public int getWayTypeValue() {
      return wayType_;
    }
    /**
     * <code>WayType wayType = 3;</code>
     * @return The wayType.
     */
    @java.lang.Override
    public com.solnoria.communication_types.dto.WayTypeOuterClass.WayType getWayType() {
      com.solnoria.communication_types.dto.WayTypeOuterClass.WayType result = com.solnoria.communication_types.dto.WayTypeOuterClass.WayType.forNumber(wayType_);
      return result == null ? com.solnoria.communication_types.dto.WayTypeOuterClass.WayType.UNRECOGNIZED : result;
    }
    /**
     * <code>WayType wayType = 3;</code>
     * @param value The enum numeric value on the wire for wayType to set.
     */
    private void setWayTypeValue(int value) {
        wayType_ = value;
    }
    /**
     * <code>WayType wayType = 3;</code>
     * @param value The wayType to set.
     */
    private void setWayType(com.solnoria.communication_types.dto.WayTypeOuterClass.WayType value) {
      wayType_ = value.getNumber();

    }
    /**
     * <code>WayType wayType = 3;</code>
     */
    private void clearWayType() {

      wayType_ = 0;
    }

    public static final int SPEEDLIMITMETERPERSECOND_FIELD_NUMBER = 4;
    private com.google.protobuf.FloatValue speedLimitMeterPerSecond_;
    /**
     * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
     * @return Whether the speedLimitMeterPerSecond field is set.
     */
    @java.lang.Override
    public boolean hasSpeedLimitMeterPerSecond() {
      return speedLimitMeterPerSecond_ != null;
    }
    /**
     * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
     * @return The speedLimitMeterPerSecond.
     */
    @java.lang.Override
    public com.google.protobuf.FloatValue getSpeedLimitMeterPerSecond() {
      return speedLimitMeterPerSecond_ == null ? com.google.protobuf.FloatValue.getDefaultInstance() : speedLimitMeterPerSecond_;
    }
    /**
     * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
     */
    private void setSpeedLimitMeterPerSecond(com.google.protobuf.FloatValue value) {
      value.getClass();
  speedLimitMeterPerSecond_ = value;

      }
    /**
     * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeSpeedLimitMeterPerSecond(com.google.protobuf.FloatValue value) {
      value.getClass();
  if (speedLimitMeterPerSecond_ != null &&
          speedLimitMeterPerSecond_ != com.google.protobuf.FloatValue.getDefaultInstance()) {
        speedLimitMeterPerSecond_ =
          com.google.protobuf.FloatValue.newBuilder(speedLimitMeterPerSecond_).mergeFrom(value).buildPartial();
      } else {
        speedLimitMeterPerSecond_ = value;
      }

    }
    /**
     * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
     */
    private void clearSpeedLimitMeterPerSecond() {  speedLimitMeterPerSecond_ = null;

    }

    public static final int ISONEWAY_FIELD_NUMBER = 5;
    private boolean isOneWay_;
    /**
     * <code>bool isOneWay = 5;</code>
     * @return The isOneWay.
     */
    @java.lang.Override
    public boolean getIsOneWay() {
      return isOneWay_;
    }
    /**
     * <code>bool isOneWay = 5;</code>
     * @param value The isOneWay to set.
     */
    private void setIsOneWay(boolean value) {

      isOneWay_ = value;
    }
    /**
     * <code>bool isOneWay = 5;</code>
     */
    private void clearIsOneWay() {

      isOneWay_ = false;
    }

    public static final int POLYLINE_FIELD_NUMBER = 6;
    private java.lang.String polyline_;
    /**
     * <code>string polyline = 6;</code>
     * @return The polyline.
     */
    @java.lang.Override
    public java.lang.String getPolyline() {
      return polyline_;
    }
    /**
     * <code>string polyline = 6;</code>
     * @return The bytes for polyline.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPolylineBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(polyline_);
    }
    /**
     * <code>string polyline = 6;</code>
     * @param value The polyline to set.
     */
    private void setPolyline(
        java.lang.String value) {
      value.getClass();
  polyline_ = value;
    }
    /**
     * <code>string polyline = 6;</code>
     */
    private void clearPolyline() {

      polyline_ = getDefaultInstance().getPolyline();
    }
    /**
     * <code>string polyline = 6;</code>
     * @param value The bytes for polyline to set.
     */
    private void setPolylineBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      polyline_ = value.toStringUtf8();

    }

    public static final int LENGTHMETER_FIELD_NUMBER = 7;
    private double lengthMeter_;
    /**
     * <code>double lengthMeter = 7;</code>
     * @return The lengthMeter.
     */
    @java.lang.Override
    public double getLengthMeter() {
      return lengthMeter_;
    }
    /**
     * <code>double lengthMeter = 7;</code>
     * @param value The lengthMeter to set.
     */
    private void setLengthMeter(double value) {

      lengthMeter_ = value;
    }
    /**
     * <code>double lengthMeter = 7;</code>
     */
    private void clearLengthMeter() {

      lengthMeter_ = 0D;
    }

    public static final int BOUNDINGBOX_FIELD_NUMBER = 8;
    private com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto boundingBox_;
    /**
     * <code>BoundingBoxDto boundingBox = 8;</code>
     * @return Whether the boundingBox field is set.
     */
    @java.lang.Override
    public boolean hasBoundingBox() {
      return boundingBox_ != null;
    }
    /**
     * <code>BoundingBoxDto boundingBox = 8;</code>
     * @return The boundingBox.
     */
    @java.lang.Override
    public com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto getBoundingBox() {
      return boundingBox_ == null ? com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto.getDefaultInstance() : boundingBox_;
    }
    /**
     * <code>BoundingBoxDto boundingBox = 8;</code>
     */
    private void setBoundingBox(com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto value) {
      value.getClass();
  boundingBox_ = value;

      }
    /**
     * <code>BoundingBoxDto boundingBox = 8;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeBoundingBox(com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto value) {
      value.getClass();
  if (boundingBox_ != null &&
          boundingBox_ != com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto.getDefaultInstance()) {
        boundingBox_ =
          com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto.newBuilder(boundingBox_).mergeFrom(value).buildPartial();
      } else {
        boundingBox_ = value;
      }

    }
    /**
     * <code>BoundingBoxDto boundingBox = 8;</code>
     */
    private void clearBoundingBox() {  boundingBox_ = null;

    }

    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code WayDto}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto, Builder> implements
        com.solnoria.communication_types.dto.WayDtoOuterClass.WayDtoOrBuilder {
      // Construct using com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string wayId = 1;</code>
       * @return The wayId.
       */
      @java.lang.Override
      public java.lang.String getWayId() {
        return instance.getWayId();
      }
      /**
       * <code>string wayId = 1;</code>
       * @return The bytes for wayId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getWayIdBytes() {
        return instance.getWayIdBytes();
      }
      /**
       * <code>string wayId = 1;</code>
       * @param value The wayId to set.
       * @return This builder for chaining.
       */
      public Builder setWayId(
          java.lang.String value) {
        copyOnWrite();
        instance.setWayId(value);
        return this;
      }
      /**
       * <code>string wayId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearWayId() {
        copyOnWrite();
        instance.clearWayId();
        return this;
      }
      /**
       * <code>string wayId = 1;</code>
       * @param value The bytes for wayId to set.
       * @return This builder for chaining.
       */
      public Builder setWayIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setWayIdBytes(value);
        return this;
      }

      /**
       * <code>string wayName = 2;</code>
       * @return The wayName.
       */
      @java.lang.Override
      public java.lang.String getWayName() {
        return instance.getWayName();
      }
      /**
       * <code>string wayName = 2;</code>
       * @return The bytes for wayName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getWayNameBytes() {
        return instance.getWayNameBytes();
      }
      /**
       * <code>string wayName = 2;</code>
       * @param value The wayName to set.
       * @return This builder for chaining.
       */
      public Builder setWayName(
          java.lang.String value) {
        copyOnWrite();
        instance.setWayName(value);
        return this;
      }
      /**
       * <code>string wayName = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearWayName() {
        copyOnWrite();
        instance.clearWayName();
        return this;
      }
      /**
       * <code>string wayName = 2;</code>
       * @param value The bytes for wayName to set.
       * @return This builder for chaining.
       */
      public Builder setWayNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setWayNameBytes(value);
        return this;
      }

      /**
       * <code>WayType wayType = 3;</code>
       * @return The enum numeric value on the wire for wayType.
       */
      @java.lang.Override
      public int getWayTypeValue() {
        return instance.getWayTypeValue();
      }
      /**
       * <code>WayType wayType = 3;</code>
       * @param value The enum numeric value on the wire for wayType to set.
       * @return This builder for chaining.
       */
      public Builder setWayTypeValue(int value) {
        copyOnWrite();
        instance.setWayTypeValue(value);
        return this;
      }
      /**
       * <code>WayType wayType = 3;</code>
       * @return The wayType.
       */
      @java.lang.Override
      public com.solnoria.communication_types.dto.WayTypeOuterClass.WayType getWayType() {
        return instance.getWayType();
      }
      /**
       * <code>WayType wayType = 3;</code>
       * @param value The wayType to set.
       * @return This builder for chaining.
       */
      public Builder setWayType(com.solnoria.communication_types.dto.WayTypeOuterClass.WayType value) {
        copyOnWrite();
        instance.setWayType(value);
        return this;
      }
      /**
       * <code>WayType wayType = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearWayType() {
        copyOnWrite();
        instance.clearWayType();
        return this;
      }

      /**
       * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
       * @return Whether the speedLimitMeterPerSecond field is set.
       */
      @java.lang.Override
      public boolean hasSpeedLimitMeterPerSecond() {
        return instance.hasSpeedLimitMeterPerSecond();
      }
      /**
       * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
       * @return The speedLimitMeterPerSecond.
       */
      @java.lang.Override
      public com.google.protobuf.FloatValue getSpeedLimitMeterPerSecond() {
        return instance.getSpeedLimitMeterPerSecond();
      }
      /**
       * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
       */
      public Builder setSpeedLimitMeterPerSecond(com.google.protobuf.FloatValue value) {
        copyOnWrite();
        instance.setSpeedLimitMeterPerSecond(value);
        return this;
        }
      /**
       * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
       */
      public Builder setSpeedLimitMeterPerSecond(
          com.google.protobuf.FloatValue.Builder builderForValue) {
        copyOnWrite();
        instance.setSpeedLimitMeterPerSecond(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
       */
      public Builder mergeSpeedLimitMeterPerSecond(com.google.protobuf.FloatValue value) {
        copyOnWrite();
        instance.mergeSpeedLimitMeterPerSecond(value);
        return this;
      }
      /**
       * <code>.google.protobuf.FloatValue speedLimitMeterPerSecond = 4;</code>
       */
      public Builder clearSpeedLimitMeterPerSecond() {  copyOnWrite();
        instance.clearSpeedLimitMeterPerSecond();
        return this;
      }

      /**
       * <code>bool isOneWay = 5;</code>
       * @return The isOneWay.
       */
      @java.lang.Override
      public boolean getIsOneWay() {
        return instance.getIsOneWay();
      }
      /**
       * <code>bool isOneWay = 5;</code>
       * @param value The isOneWay to set.
       * @return This builder for chaining.
       */
      public Builder setIsOneWay(boolean value) {
        copyOnWrite();
        instance.setIsOneWay(value);
        return this;
      }
      /**
       * <code>bool isOneWay = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsOneWay() {
        copyOnWrite();
        instance.clearIsOneWay();
        return this;
      }

      /**
       * <code>string polyline = 6;</code>
       * @return The polyline.
       */
      @java.lang.Override
      public java.lang.String getPolyline() {
        return instance.getPolyline();
      }
      /**
       * <code>string polyline = 6;</code>
       * @return The bytes for polyline.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPolylineBytes() {
        return instance.getPolylineBytes();
      }
      /**
       * <code>string polyline = 6;</code>
       * @param value The polyline to set.
       * @return This builder for chaining.
       */
      public Builder setPolyline(
          java.lang.String value) {
        copyOnWrite();
        instance.setPolyline(value);
        return this;
      }
      /**
       * <code>string polyline = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearPolyline() {
        copyOnWrite();
        instance.clearPolyline();
        return this;
      }
      /**
       * <code>string polyline = 6;</code>
       * @param value The bytes for polyline to set.
       * @return This builder for chaining.
       */
      public Builder setPolylineBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPolylineBytes(value);
        return this;
      }

      /**
       * <code>double lengthMeter = 7;</code>
       * @return The lengthMeter.
       */
      @java.lang.Override
      public double getLengthMeter() {
        return instance.getLengthMeter();
      }
      /**
       * <code>double lengthMeter = 7;</code>
       * @param value The lengthMeter to set.
       * @return This builder for chaining.
       */
      public Builder setLengthMeter(double value) {
        copyOnWrite();
        instance.setLengthMeter(value);
        return this;
      }
      /**
       * <code>double lengthMeter = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearLengthMeter() {
        copyOnWrite();
        instance.clearLengthMeter();
        return this;
      }

      /**
       * <code>BoundingBoxDto boundingBox = 8;</code>
       * @return Whether the boundingBox field is set.
       */
      @java.lang.Override
      public boolean hasBoundingBox() {
        return instance.hasBoundingBox();
      }
      /**
       * <code>BoundingBoxDto boundingBox = 8;</code>
       * @return The boundingBox.
       */
      @java.lang.Override
      public com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto getBoundingBox() {
        return instance.getBoundingBox();
      }
      /**
       * <code>BoundingBoxDto boundingBox = 8;</code>
       */
      public Builder setBoundingBox(com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto value) {
        copyOnWrite();
        instance.setBoundingBox(value);
        return this;
        }
      /**
       * <code>BoundingBoxDto boundingBox = 8;</code>
       */
      public Builder setBoundingBox(
          com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto.Builder builderForValue) {
        copyOnWrite();
        instance.setBoundingBox(builderForValue.build());
        return this;
      }
      /**
       * <code>BoundingBoxDto boundingBox = 8;</code>
       */
      public Builder mergeBoundingBox(com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto value) {
        copyOnWrite();
        instance.mergeBoundingBox(value);
        return this;
      }
      /**
       * <code>BoundingBoxDto boundingBox = 8;</code>
       */
      public Builder clearBoundingBox() {  copyOnWrite();
        instance.clearBoundingBox();
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "wayId_",
              "wayName_",
              "wayType_",
              "speedLimitMeterPerSecond_",
              "isOneWay_",
              "polyline_",
              "lengthMeter_",
              "boundingBox_",
            };
            java.lang.String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003" +
                "\f\u0004\t\u0005\u0007\u0006\u0208\u0007\u0000\b\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto>(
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


    private static final com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto DEFAULT_INSTANCE;
    static {
      WayDto defaultInstance = new WayDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        WayDto.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.WayDtoOuterClass.WayDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<WayDto> PARSER;

    public static com.google.protobuf.Parser<WayDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface BoundingBoxDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>LocationDto minLongitudeAndLatitude = 1;</code>
     * @return Whether the minLongitudeAndLatitude field is set.
     */
    boolean hasMinLongitudeAndLatitude();
    /**
     * <code>LocationDto minLongitudeAndLatitude = 1;</code>
     * @return The minLongitudeAndLatitude.
     */
    com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto getMinLongitudeAndLatitude();

    /**
     * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
     * @return Whether the maxLongitudeAndLatitude field is set.
     */
    boolean hasMaxLongitudeAndLatitude();
    /**
     * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
     * @return The maxLongitudeAndLatitude.
     */
    com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto getMaxLongitudeAndLatitude();
  }
  /**
   * Protobuf type {@code BoundingBoxDto}
   */
  public  static final class BoundingBoxDto extends
      com.google.protobuf.GeneratedMessageLite<
          BoundingBoxDto, BoundingBoxDto.Builder> implements
      BoundingBoxDtoOrBuilder {
    private BoundingBoxDto() {
    }
    public static final int MINLONGITUDEANDLATITUDE_FIELD_NUMBER = 1;
    private com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto minLongitudeAndLatitude_;
    /**
     * <code>LocationDto minLongitudeAndLatitude = 1;</code>
     * @return Whether the minLongitudeAndLatitude field is set.
     */
    @java.lang.Override
    public boolean hasMinLongitudeAndLatitude() {
      return minLongitudeAndLatitude_ != null;
    }
    /**
     * <code>LocationDto minLongitudeAndLatitude = 1;</code>
     * @return The minLongitudeAndLatitude.
     */
    @java.lang.Override
    public com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto getMinLongitudeAndLatitude() {
      return minLongitudeAndLatitude_ == null ? com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.getDefaultInstance() : minLongitudeAndLatitude_;
    }
    /**
     * <code>LocationDto minLongitudeAndLatitude = 1;</code>
     */
    private void setMinLongitudeAndLatitude(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
      value.getClass();
  minLongitudeAndLatitude_ = value;

      }
    /**
     * <code>LocationDto minLongitudeAndLatitude = 1;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeMinLongitudeAndLatitude(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
      value.getClass();
  if (minLongitudeAndLatitude_ != null &&
          minLongitudeAndLatitude_ != com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.getDefaultInstance()) {
        minLongitudeAndLatitude_ =
          com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.newBuilder(minLongitudeAndLatitude_).mergeFrom(value).buildPartial();
      } else {
        minLongitudeAndLatitude_ = value;
      }

    }
    /**
     * <code>LocationDto minLongitudeAndLatitude = 1;</code>
     */
    private void clearMinLongitudeAndLatitude() {  minLongitudeAndLatitude_ = null;

    }

    public static final int MAXLONGITUDEANDLATITUDE_FIELD_NUMBER = 2;
    private com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto maxLongitudeAndLatitude_;
    /**
     * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
     * @return Whether the maxLongitudeAndLatitude field is set.
     */
    @java.lang.Override
    public boolean hasMaxLongitudeAndLatitude() {
      return maxLongitudeAndLatitude_ != null;
    }
    /**
     * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
     * @return The maxLongitudeAndLatitude.
     */
    @java.lang.Override
    public com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto getMaxLongitudeAndLatitude() {
      return maxLongitudeAndLatitude_ == null ? com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.getDefaultInstance() : maxLongitudeAndLatitude_;
    }
    /**
     * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
     */
    private void setMaxLongitudeAndLatitude(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
      value.getClass();
  maxLongitudeAndLatitude_ = value;

      }
    /**
     * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeMaxLongitudeAndLatitude(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
      value.getClass();
  if (maxLongitudeAndLatitude_ != null &&
          maxLongitudeAndLatitude_ != com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.getDefaultInstance()) {
        maxLongitudeAndLatitude_ =
          com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.newBuilder(maxLongitudeAndLatitude_).mergeFrom(value).buildPartial();
      } else {
        maxLongitudeAndLatitude_ = value;
      }

    }
    /**
     * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
     */
    private void clearMaxLongitudeAndLatitude() {  maxLongitudeAndLatitude_ = null;

    }

    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code BoundingBoxDto}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto, Builder> implements
        com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDtoOrBuilder {
      // Construct using com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>LocationDto minLongitudeAndLatitude = 1;</code>
       * @return Whether the minLongitudeAndLatitude field is set.
       */
      @java.lang.Override
      public boolean hasMinLongitudeAndLatitude() {
        return instance.hasMinLongitudeAndLatitude();
      }
      /**
       * <code>LocationDto minLongitudeAndLatitude = 1;</code>
       * @return The minLongitudeAndLatitude.
       */
      @java.lang.Override
      public com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto getMinLongitudeAndLatitude() {
        return instance.getMinLongitudeAndLatitude();
      }
      /**
       * <code>LocationDto minLongitudeAndLatitude = 1;</code>
       */
      public Builder setMinLongitudeAndLatitude(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
        copyOnWrite();
        instance.setMinLongitudeAndLatitude(value);
        return this;
        }
      /**
       * <code>LocationDto minLongitudeAndLatitude = 1;</code>
       */
      public Builder setMinLongitudeAndLatitude(
          com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.Builder builderForValue) {
        copyOnWrite();
        instance.setMinLongitudeAndLatitude(builderForValue.build());
        return this;
      }
      /**
       * <code>LocationDto minLongitudeAndLatitude = 1;</code>
       */
      public Builder mergeMinLongitudeAndLatitude(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
        copyOnWrite();
        instance.mergeMinLongitudeAndLatitude(value);
        return this;
      }
      /**
       * <code>LocationDto minLongitudeAndLatitude = 1;</code>
       */
      public Builder clearMinLongitudeAndLatitude() {  copyOnWrite();
        instance.clearMinLongitudeAndLatitude();
        return this;
      }

      /**
       * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
       * @return Whether the maxLongitudeAndLatitude field is set.
       */
      @java.lang.Override
      public boolean hasMaxLongitudeAndLatitude() {
        return instance.hasMaxLongitudeAndLatitude();
      }
      /**
       * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
       * @return The maxLongitudeAndLatitude.
       */
      @java.lang.Override
      public com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto getMaxLongitudeAndLatitude() {
        return instance.getMaxLongitudeAndLatitude();
      }
      /**
       * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
       */
      public Builder setMaxLongitudeAndLatitude(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
        copyOnWrite();
        instance.setMaxLongitudeAndLatitude(value);
        return this;
        }
      /**
       * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
       */
      public Builder setMaxLongitudeAndLatitude(
          com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.Builder builderForValue) {
        copyOnWrite();
        instance.setMaxLongitudeAndLatitude(builderForValue.build());
        return this;
      }
      /**
       * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
       */
      public Builder mergeMaxLongitudeAndLatitude(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
        copyOnWrite();
        instance.mergeMaxLongitudeAndLatitude(value);
        return this;
      }
      /**
       * <code>LocationDto maxLongitudeAndLatitude = 2;</code>
       */
      public Builder clearMaxLongitudeAndLatitude() {  copyOnWrite();
        instance.clearMaxLongitudeAndLatitude();
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "minLongitudeAndLatitude_",
              "maxLongitudeAndLatitude_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto>(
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


    private static final com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto DEFAULT_INSTANCE;
    static {
      BoundingBoxDto defaultInstance = new BoundingBoxDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        BoundingBoxDto.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.WayDtoOuterClass.BoundingBoxDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BoundingBoxDto> PARSER;

    public static com.google.protobuf.Parser<BoundingBoxDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
