package com.solnoria.communication_types.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.FloatValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LocationInfoDtoOuterClass {
  private LocationInfoDtoOuterClass() {
  }

  public static void registerAllExtensions(
          ExtensionRegistryLite registry) {
  }

  public interface LocationInfoDtoOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * <code>LocationDto location = 1;</code>
     *
     * @return Whether the location field is set.
     */
    boolean hasLocation();

    /**
     * <code>LocationDto location = 1;</code>
     *
     * @return The location.
     */
    LocationDtoOuterClass.LocationDto getLocation();

    /**
     * <code>double speedDeprecated = 2 [deprecated = true];</code>
     *
     * @return Whether the speedDeprecated field is set.
     * @deprecated LocationInfoDto.speedDeprecated is deprecated.
     */
    @Deprecated
    boolean hasSpeedDeprecated();

    /**
     * <code>double speedDeprecated = 2 [deprecated = true];</code>
     *
     * @return The speedDeprecated.
     * @deprecated LocationInfoDto.speedDeprecated is deprecated.
     */
    @Deprecated
    double getSpeedDeprecated();

    /**
     * <code>double headingDeprecated = 3 [deprecated = true];</code>
     *
     * @return Whether the headingDeprecated field is set.
     * @deprecated LocationInfoDto.headingDeprecated is deprecated.
     */
    @Deprecated
    boolean hasHeadingDeprecated();

    /**
     * <code>double headingDeprecated = 3 [deprecated = true];</code>
     *
     * @return The headingDeprecated.
     * @deprecated LocationInfoDto.headingDeprecated is deprecated.
     */
    @Deprecated
    double getHeadingDeprecated();

    /**
     * <code>double locationAccuracyDeprecated = 4 [deprecated = true];</code>
     *
     * @return Whether the locationAccuracyDeprecated field is set.
     * @deprecated LocationInfoDto.locationAccuracyDeprecated is deprecated.
     */
    @Deprecated
    boolean hasLocationAccuracyDeprecated();

    /**
     * <code>double locationAccuracyDeprecated = 4 [deprecated = true];</code>
     *
     * @return The locationAccuracyDeprecated.
     * @deprecated LocationInfoDto.locationAccuracyDeprecated is deprecated.
     */
    @Deprecated
    double getLocationAccuracyDeprecated();

    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     *
     * @return Whether the timestamp field is set.
     */
    boolean hasTimestamp();

    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     *
     * @return The timestamp.
     */
    Timestamp getTimestamp();

    /**
     * <code>.google.protobuf.FloatValue speed = 6;</code>
     *
     * @return Whether the speed field is set.
     */
    boolean hasSpeed();

    /**
     * <code>.google.protobuf.FloatValue speed = 6;</code>
     *
     * @return The speed.
     */
    FloatValue getSpeed();

    /**
     * <code>.google.protobuf.FloatValue heading = 7;</code>
     *
     * @return Whether the heading field is set.
     */
    boolean hasHeading();

    /**
     * <code>.google.protobuf.FloatValue heading = 7;</code>
     *
     * @return The heading.
     */
    FloatValue getHeading();

    /**
     * <code>.google.protobuf.FloatValue locationAccuracy = 8;</code>
     *
     * @return Whether the locationAccuracy field is set.
     */
    boolean hasLocationAccuracy();

    /**
     * <code>.google.protobuf.FloatValue locationAccuracy = 8;</code>
     *
     * @return The locationAccuracy.
     */
    FloatValue getLocationAccuracy();

    LocationInfoDto.SpeedValueCase getSpeedValueCase();

    LocationInfoDto.HeadingValueCase getHeadingValueCase();

    LocationInfoDto.LocationAccuracyValueCase getLocationAccuracyValueCase();
  }

  /**
   * Contains a location as well as the moment when it was recorded and
   * other related information.
   */
  public static final class LocationInfoDto extends
          GeneratedMessageLite<
                  LocationInfoDto, LocationInfoDto.Builder> implements
          LocationInfoDtoOrBuilder {
    private LocationInfoDto() {
    }

    public static final int SPEEDDEPRECATED_FIELD_NUMBER = 2;
    public static final int HEADINGDEPRECATED_FIELD_NUMBER = 3;
    public static final int LOCATIONACCURACYDEPRECATED_FIELD_NUMBER = 4;
    public static final int LOCATION_FIELD_NUMBER = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    public static final int SPEED_FIELD_NUMBER = 6;
    public static final int HEADING_FIELD_NUMBER = 7;
    public static final int LOCATIONACCURACY_FIELD_NUMBER = 8;
    private static final LocationInfoDto DEFAULT_INSTANCE = new LocationInfoDto();
    private static volatile Parser<LocationInfoDto> PARSER;
    private int speedValueCase_ = 0;
    private Object speedValue_;
    private int headingValueCase_ = 0;
    private Object headingValue_;
    private int locationAccuracyValueCase_ = 0;
    private Object locationAccuracyValue_;
    private LocationDtoOuterClass.LocationDto location_;
    private Timestamp timestamp_;
    private FloatValue speed_;
    private FloatValue heading_;
    private FloatValue locationAccuracy_;

    static {
      GeneratedMessageLite.registerDefaultInstance(
              LocationInfoDto.class, DEFAULT_INSTANCE);
    }

    public static LocationInfoDto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationInfoDto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationInfoDto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationInfoDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationInfoDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationInfoDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationInfoDto parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationInfoDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LocationInfoDto parseDelimitedFrom(InputStream input)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationInfoDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LocationInfoDto parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationInfoDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LocationInfoDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LocationInfoDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<LocationInfoDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public LocationInfoDto.SpeedValueCase getSpeedValueCase() {
      return LocationInfoDto.SpeedValueCase.forNumber(
              speedValueCase_);
    }

    private void clearSpeedValue() {
      speedValueCase_ = 0;
      speedValue_ = null;
    }

    @Override
    public LocationInfoDto.HeadingValueCase getHeadingValueCase() {
      return LocationInfoDto.HeadingValueCase.forNumber(
              headingValueCase_);
    }

    private void clearHeadingValue() {
      headingValueCase_ = 0;
      headingValue_ = null;
    }

    @Override
    public LocationInfoDto.LocationAccuracyValueCase getLocationAccuracyValueCase() {
      return LocationInfoDto.LocationAccuracyValueCase.forNumber(
              locationAccuracyValueCase_);
    }

    private void clearLocationAccuracyValue() {
      locationAccuracyValueCase_ = 0;
      locationAccuracyValue_ = null;
    }

    @Override
    public boolean hasLocation() {
      return location_ != null;
    }

    @Override
    public LocationDtoOuterClass.LocationDto getLocation() {
      // container == null means the pb is empty
      return location_ == null
              ? LocationDtoOuterClass.LocationDto.getDefaultInstance()
              : location_;
    }

    private void setLocation(LocationDtoOuterClass.LocationDto value) {
      value.getClass();
      location_ = value;
    }

    /**
     * merge some fields: a new LocationDto to the old one
     */
    private void mergeLocation(LocationDtoOuterClass.LocationDto value) {
      value.getClass();
      // container == null means the pb is empty
      if (location_ != null &&
              location_ != LocationDtoOuterClass.LocationDto.getDefaultInstance()) {
        location_ =
                LocationDtoOuterClass.LocationDto.newBuilder(location_)
                        .mergeFrom(value).buildPartial();
      } else {
        location_ = value;
      }
    }

    private void clearLocation() {
      location_ = null;
    }

    /**
     * @deprecated LocationInfoDto.speedDeprecated is deprecated.
     */
    @Deprecated
    @Override
    public boolean hasSpeedDeprecated() {
      return speedValueCase_ == 2;
    }

    /**
     * @deprecated LocationInfoDto.speedDeprecated is deprecated.
     */
    @Deprecated
    @Override
    public double getSpeedDeprecated() {
      if (speedValueCase_ == 2) {
        return (Double) speedValue_;
      }
      return 0D;
    }

    private void setSpeedDeprecated(double value) {
      speedValueCase_ = 2;
      speedValue_ = value;
    }

    private void clearSpeedDeprecated() {
      if (speedValueCase_ == 2) {
        speedValueCase_ = 0;
        speedValue_ = null;
      }
    }

    /**
     * @deprecated LocationInfoDto.headingDeprecated is deprecated.
     */
    @Deprecated
    @Override
    public boolean hasHeadingDeprecated() {
      return headingValueCase_ == 3;
    }

    /**
     * @deprecated LocationInfoDto.headingDeprecated is deprecated.
     */
    @Deprecated
    @Override
    public double getHeadingDeprecated() {
      if (headingValueCase_ == 3) {
        return (Double) headingValue_;
      }
      return 0D;
    }

    private void setHeadingDeprecated(double value) {
      headingValueCase_ = 3;
      headingValue_ = value;
    }

    private void clearHeadingDeprecated() {
      if (headingValueCase_ == 3) {
        headingValueCase_ = 0;
        headingValue_ = null;
      }
    }

    /**
     * @deprecated LocationInfoDto.locationAccuracyDeprecated is deprecated.
     */
    @Deprecated
    @Override
    public boolean hasLocationAccuracyDeprecated() {
      return locationAccuracyValueCase_ == 4;
    }

    /**
     * @deprecated LocationInfoDto.locationAccuracyDeprecated is deprecated.
     */
    @Deprecated
    @Override
    public double getLocationAccuracyDeprecated() {
      if (locationAccuracyValueCase_ == 4) {
        return (Double) locationAccuracyValue_;
      }
      return 0D;
    }

    private void setLocationAccuracyDeprecated(double value) {
      locationAccuracyValueCase_ = 4;
      locationAccuracyValue_ = value;
    }

    private void clearLocationAccuracyDeprecated() {
      if (locationAccuracyValueCase_ == 4) {
        locationAccuracyValueCase_ = 0;
        locationAccuracyValue_ = null;
      }
    }

    @Override
    public boolean hasTimestamp() {
      return timestamp_ != null;
    }

    @Override
    public Timestamp getTimestamp() {
      // container == null means the pb is empty
      return timestamp_ == null
              ? Timestamp.getDefaultInstance()
              : timestamp_;
    }

    private void setTimestamp(Timestamp value) {
      value.getClass();
      timestamp_ = value;
    }

    /**
     * merge some fields: a new Timestamp to the old one
     */
    private void mergeTimestamp(Timestamp value) {
      value.getClass();
      // container == null means the pb is empty
      if (timestamp_ != null &&
              timestamp_ != Timestamp.getDefaultInstance()) {
        timestamp_ =
                Timestamp.newBuilder(timestamp_)
                        .mergeFrom(value).buildPartial();
      } else {
        timestamp_ = value;
      }
    }

    private void clearTimestamp() {
      timestamp_ = null;
    }

    @Override
    public boolean hasSpeed() {
      return speed_ != null;
    }

    @Override
    public FloatValue getSpeed() {
      // container == null means the pb is empty
      return speed_ == null
              ? FloatValue.getDefaultInstance()
              : speed_;
    }

    private void setSpeed(FloatValue value) {
      value.getClass();
      speed_ = value;
    }

    /**
     * merge some fields: a new FloatValue to the old one
     */
    private void mergeSpeed(FloatValue value) {
      value.getClass();
      // container == null means the pb is empty
      if (speed_ != null &&
              speed_ != FloatValue.getDefaultInstance()) {
        speed_ =
                FloatValue.newBuilder(speed_)
                        .mergeFrom(value).buildPartial();
      } else {
        speed_ = value;
      }
    }

    private void clearSpeed() {
      speed_ = null;
    }

    @Override
    public boolean hasHeading() {
      return heading_ != null;
    }

    @Override
    public FloatValue getHeading() {
      // container == null means the pb is empty
      return heading_ == null
              ? FloatValue.getDefaultInstance()
              : heading_;
    }

    private void setHeading(FloatValue value) {
      value.getClass();
      heading_ = value;
    }

    /**
     * merge some fields: a new FloatValue to the old one
     */
    private void mergeHeading(FloatValue value) {
      value.getClass();
      // container == null means the pb is empty
      if (heading_ != null &&
              heading_ != FloatValue.getDefaultInstance()) {
        heading_ =
                FloatValue.newBuilder(heading_)
                        .mergeFrom(value).buildPartial();
      } else {
        heading_ = value;
      }
    }

    private void clearHeading() {
      heading_ = null;
    }

    @Override
    public boolean hasLocationAccuracy() {
      return locationAccuracy_ != null;
    }

    @Override
    public FloatValue getLocationAccuracy() {
      // container == null means the pb is empty
      return locationAccuracy_ == null
              ? FloatValue.getDefaultInstance()
              : locationAccuracy_;
    }

    private void setLocationAccuracy(FloatValue value) {
      value.getClass();
      locationAccuracy_ = value;
    }

    /**
     * merge some fields: a new FloatValue to the old one
     */
    private void mergeLocationAccuracy(FloatValue value) {
      value.getClass();
      // container == null means the pb is empty
      if (locationAccuracy_ != null &&
              locationAccuracy_ != FloatValue.getDefaultInstance()) {
        locationAccuracy_ =
                FloatValue.newBuilder(locationAccuracy_)
                        .mergeFrom(value).buildPartial();
      } else {
        locationAccuracy_ = value;
      }
    }

    private void clearLocationAccuracy() {
      locationAccuracy_ = null;
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LocationInfoDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
                  "speedValue_",
                  "speedValueCase_",
                  "headingValue_",
                  "headingValueCase_",
                  "locationAccuracyValue_",
                  "locationAccuracyValueCase_",
                  "location_",
                  "timestamp_",
                  "speed_",
                  "heading_",
                  "locationAccuracy_",
          };
          String info =
                  "\u0000\b\u0003\u0000\u0001\b\b\u0000\u0000\u0000\u0001\t\u00023" +
                          "\u0000\u00033\u0001\u00043\u0002\u0005\t\u0006\t\u0007\t\b\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<LocationInfoDto> parser = PARSER;
          if (parser == null) {
            synchronized (LocationInfoDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<LocationInfoDto>(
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

    public enum SpeedValueCase {
      SPEEDDEPRECATED(2),
      SPEEDVALUE_NOT_SET(0);

      private final int value;

      private SpeedValueCase(int value) {
        this.value = value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static SpeedValueCase valueOf(int value) {
        return forNumber(value);
      }

      public static SpeedValueCase forNumber(int value) {
        switch (value) {
          case 2:
            return SPEEDDEPRECATED;
          case 0:
            return SPEEDVALUE_NOT_SET;
          default:
            return null;
        }
      }

      public int getNumber() {
        return this.value;
      }
    }

    public enum HeadingValueCase {
      HEADINGDEPRECATED(3),
      HEADINGVALUE_NOT_SET(0);

      private final int value;

      private HeadingValueCase(int value) {
        this.value = value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static HeadingValueCase valueOf(int value) {
        return forNumber(value);
      }

      public static HeadingValueCase forNumber(int value) {
        switch (value) {
          case 3:
            return HEADINGDEPRECATED;
          case 0:
            return HEADINGVALUE_NOT_SET;
          default:
            return null;
        }
      }

      public int getNumber() {
        return this.value;
      }
    }

    public enum LocationAccuracyValueCase {
      LOCATIONACCURACYDEPRECATED(4),
      LOCATIONACCURACYVALUE_NOT_SET(0);

      private final int value;

      private LocationAccuracyValueCase(int value) {
        this.value = value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static LocationAccuracyValueCase valueOf(int value) {
        return forNumber(value);
      }

      public static LocationAccuracyValueCase forNumber(int value) {
        switch (value) {
          case 4:
            return LOCATIONACCURACYDEPRECATED;
          case 0:
            return LOCATIONACCURACYVALUE_NOT_SET;
          default:
            return null;
        }
      }

      public int getNumber() {
        return this.value;
      }
    }

    /**
     * Builder for {@link LocationInfoDto}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LocationInfoDto, Builder> implements
            LocationInfoDtoOrBuilder {
      // Construct using
      // com.solnoria.communication_types.dto.
      //     LocationInfoDtoOuterClass.LocationInfoDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public LocationInfoDto.SpeedValueCase getSpeedValueCase() {
        return instance.getSpeedValueCase();
      }

      public Builder clearSpeedValue() {
        copyOnWrite();
        instance.clearSpeedValue();
        return this;
      }

      @Override
      public LocationInfoDto.HeadingValueCase getHeadingValueCase() {
        return instance.getHeadingValueCase();
      }

      public Builder clearHeadingValue() {
        copyOnWrite();
        instance.clearHeadingValue();
        return this;
      }

      @Override
      public LocationInfoDto.LocationAccuracyValueCase getLocationAccuracyValueCase() {
        return instance.getLocationAccuracyValueCase();
      }

      public Builder clearLocationAccuracyValue() {
        copyOnWrite();
        instance.clearLocationAccuracyValue();
        return this;
      }

      @Override
      public boolean hasLocation() {
        return instance.hasLocation();
      }

      @Override
      public LocationDtoOuterClass.LocationDto getLocation() {
        return instance.getLocation();
      }

      public Builder setLocation(LocationDtoOuterClass.LocationDto value) {
        copyOnWrite();
        instance.setLocation(value);
        return this;
      }

      public Builder setLocation(
              LocationDtoOuterClass.LocationDto.Builder builderForValue) {
        copyOnWrite();
        instance.setLocation(builderForValue.build());
        return this;
      }

      /**
       * merge some fields: a new LocationDto to the old one
       */
      public Builder mergeLocation(LocationDtoOuterClass.LocationDto value) {
        copyOnWrite();
        instance.mergeLocation(value);
        return this;
      }

      public Builder clearLocation() {
        copyOnWrite();
        instance.clearLocation();
        return this;
      }

      /**
       * @deprecated LocationInfoDto.speedDeprecated is deprecated.
       */
      @Deprecated
      @Override
      public boolean hasSpeedDeprecated() {
        return instance.hasSpeedDeprecated();
      }

      /**
       * @deprecated LocationInfoDto.speedDeprecated is deprecated.
       */
      @Deprecated
      @Override
      public double getSpeedDeprecated() {
        return instance.getSpeedDeprecated();
      }

      /**
       * @deprecated LocationInfoDto.speedDeprecated is deprecated.
       */
      @Deprecated
      public Builder setSpeedDeprecated(double value) {
        copyOnWrite();
        instance.setSpeedDeprecated(value);
        return this;
      }

      /**
       * @deprecated LocationInfoDto.speedDeprecated is deprecated.
       */
      @Deprecated
      public Builder clearSpeedDeprecated() {
        copyOnWrite();
        instance.clearSpeedDeprecated();
        return this;
      }

      /**
       * @deprecated LocationInfoDto.headingDeprecated is deprecated.
       */
      @Deprecated
      @Override
      public boolean hasHeadingDeprecated() {
        return instance.hasHeadingDeprecated();
      }

      /**
       * @deprecated LocationInfoDto.headingDeprecated is deprecated.
       */
      @Deprecated
      @Override
      public double getHeadingDeprecated() {
        return instance.getHeadingDeprecated();
      }

      /**
       * @deprecated LocationInfoDto.headingDeprecated is deprecated.
       */
      @Deprecated
      public Builder setHeadingDeprecated(double value) {
        copyOnWrite();
        instance.setHeadingDeprecated(value);
        return this;
      }

      /**
       * @deprecated LocationInfoDto.headingDeprecated is deprecated.
       */
      @Deprecated
      public Builder clearHeadingDeprecated() {
        copyOnWrite();
        instance.clearHeadingDeprecated();
        return this;
      }

      /**
       * @deprecated LocationInfoDto.locationAccuracyDeprecated is deprecated.
       */
      @Deprecated
      @Override
      public boolean hasLocationAccuracyDeprecated() {
        return instance.hasLocationAccuracyDeprecated();
      }

      /**
       * @deprecated LocationInfoDto.locationAccuracyDeprecated is deprecated.
       */
      @Deprecated
      @Override
      public double getLocationAccuracyDeprecated() {
        return instance.getLocationAccuracyDeprecated();
      }

      /**
       * @deprecated LocationInfoDto.locationAccuracyDeprecated is deprecated.
       */
      @Deprecated
      public Builder setLocationAccuracyDeprecated(double value) {
        copyOnWrite();
        instance.setLocationAccuracyDeprecated(value);
        return this;
      }

      /**
       * @deprecated LocationInfoDto.locationAccuracyDeprecated is deprecated.
       */
      @Deprecated
      public Builder clearLocationAccuracyDeprecated() {
        copyOnWrite();
        instance.clearLocationAccuracyDeprecated();
        return this;
      }

      @Override
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }

      @Override
      public Timestamp getTimestamp() {
        return instance.getTimestamp();
      }

      public Builder setTimestamp(Timestamp value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }

      public Builder setTimestamp(
              Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setTimestamp(builderForValue.build());
        return this;
      }

      /**
       * merge some fields: a new Timestamp to the old one
       */
      public Builder mergeTimestamp(Timestamp value) {
        copyOnWrite();
        instance.mergeTimestamp(value);
        return this;
      }

      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @Override
      public boolean hasSpeed() {
        return instance.hasSpeed();
      }

      @Override
      public FloatValue getSpeed() {
        return instance.getSpeed();
      }

      public Builder setSpeed(FloatValue value) {
        copyOnWrite();
        instance.setSpeed(value);
        return this;
      }

      public Builder setSpeed(
              FloatValue.Builder builderForValue) {
        copyOnWrite();
        instance.setSpeed(builderForValue.build());
        return this;
      }

      /**
       * merge some fields: a new FloatValue to the old one
       */
      public Builder mergeSpeed(FloatValue value) {
        copyOnWrite();
        instance.mergeSpeed(value);
        return this;
      }

      public Builder clearSpeed() {
        copyOnWrite();
        instance.clearSpeed();
        return this;
      }

      @Override
      public boolean hasHeading() {
        return instance.hasHeading();
      }

      @Override
      public FloatValue getHeading() {
        return instance.getHeading();
      }

      public Builder setHeading(FloatValue value) {
        copyOnWrite();
        instance.setHeading(value);
        return this;
      }

      public Builder setHeading(
              FloatValue.Builder builderForValue) {
        copyOnWrite();
        instance.setHeading(builderForValue.build());
        return this;
      }

      /**
       * merge some fields: a new FloatValue to the old one
       */
      public Builder mergeHeading(FloatValue value) {
        copyOnWrite();
        instance.mergeHeading(value);
        return this;
      }

      public Builder clearHeading() {
        copyOnWrite();
        instance.clearHeading();
        return this;
      }

      @Override
      public boolean hasLocationAccuracy() {
        return instance.hasLocationAccuracy();
      }

      @Override
      public FloatValue getLocationAccuracy() {
        return instance.getLocationAccuracy();
      }

      public Builder setLocationAccuracy(FloatValue value) {
        copyOnWrite();
        instance.setLocationAccuracy(value);
        return this;
      }

      public Builder setLocationAccuracy(
              FloatValue.Builder builderForValue) {
        copyOnWrite();
        instance.setLocationAccuracy(builderForValue.build());
        return this;
      }

      /**
       * merge some fields: a new FloatValue to the old one
       */
      public Builder mergeLocationAccuracy(FloatValue value) {
        copyOnWrite();
        instance.mergeLocationAccuracy(value);
        return this;
      }

      public Builder clearLocationAccuracy() {
        copyOnWrite();
        instance.clearLocationAccuracy();
        return this;
      }
    }
  }
}
