package com.solnoria.communication_types.dto;

public final class LocationDtoOuterClass {
  private LocationDtoOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static final class LocationDto extends
      com.google.protobuf.GeneratedMessageLite<
          LocationDto, LocationDto.Builder> implements
      LocationDtoOrBuilder {
    private LocationDto() {
    }
    private int latitudeValueCase_ = 0;
    private Object latitudeValue_;

    public enum LatitudeValueCase {
      LAT(1),
      LATITUDEVALUE_NOT_SET(0);
      private final int value;
      private LatitudeValueCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static LatitudeValueCase valueOf(int value) {
        return forNumber(value);
      }

      public static LatitudeValueCase forNumber(int value) {
        switch (value) {
          case 1: return LAT;
          case 0: return LATITUDEVALUE_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @Override
    public LatitudeValueCase getLatitudeValueCase() {
      return LatitudeValueCase.forNumber(
          latitudeValueCase_);
    }

    private void clearLatitudeValue() {
      latitudeValueCase_ = 0;
      latitudeValue_ = null;
    }

    private int longitudeValueCase_ = 0;
    private Object longitudeValue_;

    public enum LongitudeValueCase {
      LNG(2),
      LONGITUDEVALUE_NOT_SET(0);
      private final int value;
      private LongitudeValueCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static LongitudeValueCase valueOf(int value) {
        return forNumber(value);
      }

      public static LongitudeValueCase forNumber(int value) {
        switch (value) {
          case 2: return LNG;
          case 0: return LONGITUDEVALUE_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @Override
    public LongitudeValueCase getLongitudeValueCase() {
      return LongitudeValueCase.forNumber(
          longitudeValueCase_);
    }

    private void clearLongitudeValue() {
      longitudeValueCase_ = 0;
      longitudeValue_ = null;
    }

    public static final int LAT_FIELD_NUMBER = 1;
    /**
     * <code>double lat = 1 [deprecated = true];</code>
     * @return Whether the lat field is set.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public boolean hasLat() {
      return latitudeValueCase_ == 1;
    }
    /**
     * <code>double lat = 1 [deprecated = true];</code>
     * @return The lat.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public double getLat() {
      if (latitudeValueCase_ == 1) {
        return (double) ((Double) latitudeValue_);
      }
      return 0D;
    }
    /**
     * <code>double lat = 1 [deprecated = true];</code>
     * @param value The lat to set.
     */
    private void setLat(double value) {
      latitudeValueCase_ = 1;
      latitudeValue_ = value;
    }
    /**
     * <code>double lat = 1 [deprecated = true];</code>
     */
    private void clearLat() {
      if (latitudeValueCase_ == 1) {
        latitudeValueCase_ = 0;
        latitudeValue_ = null;
      }
    }

    public static final int LNG_FIELD_NUMBER = 2;
    /**
     * <code>double lng = 2 [deprecated = true];</code>
     * @return Whether the lng field is set.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public boolean hasLng() {
      return longitudeValueCase_ == 2;
    }
    /**
     * <code>double lng = 2 [deprecated = true];</code>
     * @return The lng.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public double getLng() {
      if (longitudeValueCase_ == 2) {
        return (double) ((Double) longitudeValue_);
      }
      return 0D;
    }
    /**
     * <code>double lng = 2 [deprecated = true];</code>
     * @param value The lng to set.
     */
    private void setLng(double value) {
      longitudeValueCase_ = 2;
      longitudeValue_ = value;
    }
    /**
     * <code>double lng = 2 [deprecated = true];</code>
     */
    private void clearLng() {
      if (longitudeValueCase_ == 2) {
        longitudeValueCase_ = 0;
        longitudeValue_ = null;
      }
    }

    public static final int LONGITUDE_FIELD_NUMBER = 3;
    private double longitude_;
    /**
     * <code>double longitude = 3;</code>
     * @return The longitude.
     */
    @java.lang.Override
    public double getLongitude() {
      return longitude_;
    }
    /**
     * <code>double longitude = 3;</code>
     * @param value The longitude to set.
     */
    private void setLongitude(double value) {
      
      longitude_ = value;
    }
    /**
     * <code>double longitude = 3;</code>
     */
    private void clearLongitude() {
      

      longitude_ = 0D;
    }

    public static final int LATITUDE_FIELD_NUMBER = 4;
    private double latitude_;
    /**
     * <code>double latitude = 4;</code>
     * @return The latitude.
     */
    @java.lang.Override
    public double getLatitude() {
      return latitude_;
    }
    /**
     * <code>double latitude = 4;</code>
     * @param value The latitude to set.
     */
    private void setLatitude(double value) {
      
      latitude_ = value;
    }
    /**
     * <code>double latitude = 4;</code>
     */
    private void clearLatitude() {
      

      latitude_ = 0D;
    }

    public static LocationDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LocationDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LocationDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LocationDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LocationDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LocationDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LocationDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LocationDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LocationDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LocationDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LocationDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LocationDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LocationDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LocationDto, Builder> implements
        LocationDtoOrBuilder {
      // Construct using com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public LatitudeValueCase getLatitudeValueCase() {
        return instance.getLatitudeValueCase();
      }

      public Builder clearLatitudeValue() {
        copyOnWrite();
        instance.clearLatitudeValue();
        return this;
      }

      @Override
      public LongitudeValueCase getLongitudeValueCase() {
        return instance.getLongitudeValueCase();
      }

      public Builder clearLongitudeValue() {
        copyOnWrite();
        instance.clearLongitudeValue();
        return this;
      }


      /**
       * <code>double lat = 1 [deprecated = true];</code>
       * @return Whether the lat field is set.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public boolean hasLat() {
        return instance.hasLat();
      }
      /**
       * <code>double lat = 1 [deprecated = true];</code>
       * @return The lat.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public double getLat() {
        return instance.getLat();
      }
      /**
       * <code>double lat = 1 [deprecated = true];</code>
       * @param value The lat to set.
       * @return This builder for chaining.
       */
      @Deprecated
      public Builder setLat(double value) {
        copyOnWrite();
        instance.setLat(value);
        return this;
      }
      /**
       * <code>double lat = 1 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated
      public Builder clearLat() {
        copyOnWrite();
        instance.clearLat();
        return this;
      }

      /**
       * <code>double lng = 2 [deprecated = true];</code>
       * @return Whether the lng field is set.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public boolean hasLng() {
        return instance.hasLng();
      }
      /**
       * <code>double lng = 2 [deprecated = true];</code>
       * @return The lng.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public double getLng() {
        return instance.getLng();
      }
      /**
       * <code>double lng = 2 [deprecated = true];</code>
       * @param value The lng to set.
       * @return This builder for chaining.
       */
      @Deprecated
      public Builder setLng(double value) {
        copyOnWrite();
        instance.setLng(value);
        return this;
      }
      /**
       * <code>double lng = 2 [deprecated = true];</code>
       * @return This builder for chaining.
       */
      @Deprecated
      public Builder clearLng() {
        copyOnWrite();
        instance.clearLng();
        return this;
      }

      /**
       * <code>double longitude = 3;</code>
       * @return The longitude.
       */
      @java.lang.Override
      public double getLongitude() {
        return instance.getLongitude();
      }
      /**
       * <code>double longitude = 3;</code>
       * @param value The longitude to set.
       * @return This builder for chaining.
       */
      public Builder setLongitude(double value) {
        copyOnWrite();
        instance.setLongitude(value);
        return this;
      }
      /**
       * <code>double longitude = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearLongitude() {
        copyOnWrite();
        instance.clearLongitude();
        return this;
      }

      /**
       * <code>double latitude = 4;</code>
       * @return The latitude.
       */
      @java.lang.Override
      public double getLatitude() {
        return instance.getLatitude();
      }
      /**
       * <code>double latitude = 4;</code>
       * @param value The latitude to set.
       * @return This builder for chaining.
       */
      public Builder setLatitude(double value) {
        copyOnWrite();
        instance.setLatitude(value);
        return this;
      }
      /**
       * <code>double latitude = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearLatitude() {
        copyOnWrite();
        instance.clearLatitude();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LocationDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "latitudeValue_",
              "latitudeValueCase_",
              "longitudeValue_",
              "longitudeValueCase_",
              "longitude_",
              "latitude_",
            };
            String info =
                "\u0000\u0004\u0002\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u00013\u0000\u0002" +
                "3\u0001\u0003\u0000\u0004\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LocationDto> parser = PARSER;
          if (parser == null) {
            synchronized (LocationDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LocationDto>(DEFAULT_INSTANCE);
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


    private static final LocationDto DEFAULT_INSTANCE;
    static {
      LocationDto defaultInstance = new LocationDto();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LocationDto.class, defaultInstance);
    }

    public static LocationDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LocationDto> PARSER;

    public static com.google.protobuf.Parser<LocationDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public interface LocationDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>double lat = 1 [deprecated = true];</code>
     * @return Whether the lat field is set.
     */
    @java.lang.Deprecated boolean hasLat();
    /**
     * <code>double lat = 1 [deprecated = true];</code>
     * @return The lat.
     */
    @java.lang.Deprecated double getLat();

    /**
     * <code>double lng = 2 [deprecated = true];</code>
     * @return Whether the lng field is set.
     */
    @java.lang.Deprecated boolean hasLng();
    /**
     * <code>double lng = 2 [deprecated = true];</code>
     * @return The lng.
     */
    @java.lang.Deprecated double getLng();

    /**
     * <code>double longitude = 3;</code>
     * @return The longitude.
     */
    double getLongitude();

    /**
     * <code>double latitude = 4;</code>
     * @return The latitude.
     */
    double getLatitude();

    public LocationDto.LatitudeValueCase getLatitudeValueCase();

    public LocationDto.LongitudeValueCase getLongitudeValueCase();
  }

}
