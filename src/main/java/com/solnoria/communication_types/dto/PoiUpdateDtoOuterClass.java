package com.solnoria.communication_types.dto;

public final class PoiUpdateDtoOuterClass {
  private PoiUpdateDtoOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface SpeedLimitValueOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasValue();
    com.google.protobuf.FloatValue getValue();
  }
  public  static final class SpeedLimitValue extends
      com.google.protobuf.GeneratedMessageLite<
          SpeedLimitValue, SpeedLimitValue.Builder> implements
      SpeedLimitValueOrBuilder {
    private SpeedLimitValue() {
    }
    public static final int VALUE_FIELD_NUMBER = 1;
    private com.google.protobuf.FloatValue value_;
    @java.lang.Override
    public boolean hasValue() {
      return value_ != null;
    }
    @java.lang.Override
    public com.google.protobuf.FloatValue getValue() {
      return value_ == null ? com.google.protobuf.FloatValue.getDefaultInstance() : value_;
    }
    private void setValue(com.google.protobuf.FloatValue value) {
      value.getClass();
      value_ = value;
    }
    private void mergeValue(com.google.protobuf.FloatValue value) {
      value.getClass();
      if (value_ != null &&
          value_ != com.google.protobuf.FloatValue.getDefaultInstance()) {
        value_ =
          com.google.protobuf.FloatValue.newBuilder(value_).mergeFrom(value).buildPartial();
      } else {
        value_ = value;
      }
    }
    private void clearValue() {  value_ = null;
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue, Builder> implements
        com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValueOrBuilder {
      // Construct using com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasValue() {
        return instance.hasValue();
      }
      @java.lang.Override
      public com.google.protobuf.FloatValue getValue() {
        return instance.getValue();
      }
      public Builder setValue(com.google.protobuf.FloatValue value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
        }
      public Builder setValue(
          com.google.protobuf.FloatValue.Builder builderForValue) {
        copyOnWrite();
        instance.setValue(builderForValue.build());
        return this;
      }
      public Builder mergeValue(com.google.protobuf.FloatValue value) {
        copyOnWrite();
        instance.mergeValue(value);
        return this;
      }
      public Builder clearValue() {  copyOnWrite();
        instance.clearValue();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object firstArg, java.lang.Object secondArg) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "value_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser =
                        new DefaultInstanceBasedParser<
                            com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue>(DEFAULT_INSTANCE);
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


    private static final com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue DEFAULT_INSTANCE;
    static {
      SpeedLimitValue defaultInstance = new SpeedLimitValue();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SpeedLimitValue.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SpeedLimitValue> PARSER;

    public static com.google.protobuf.Parser<SpeedLimitValue> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PoiUpdateDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getId();

    int getVersion();

    boolean hasClientState();
    com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue getClientState();

    boolean hasType();
    com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue getType();

    boolean hasUpdateTimestamp();
    com.google.protobuf.Timestamp getUpdateTimestamp();

    boolean hasSpeedLimit();
    com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue getSpeedLimit();

    boolean hasRoadName();
    com.google.protobuf.StringValue getRoadName();

    boolean hasCity();
    com.google.protobuf.StringValue getCity();

    boolean hasCountryCode();
    com.google.protobuf.StringValue getCountryCode();

    boolean hasGeometry();
    com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue getGeometry();
  }
  public  static final class PoiUpdateDto extends
      com.google.protobuf.GeneratedMessageLite<
          PoiUpdateDto, PoiUpdateDto.Builder> implements
      PoiUpdateDtoOrBuilder {
    private PoiUpdateDto() {
    }
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    @java.lang.Override
    public int getId() {
      return id_;
    }
    private void setId(int value) {

      id_ = value;
    }
    private void clearId() {

      id_ = 0;
    }

    public static final int VERSION_FIELD_NUMBER = 2;
    private int version_;
    @java.lang.Override
    public int getVersion() {
      return version_;
    }
    private void setVersion(int value) {

      version_ = value;
    }
    private void clearVersion() {

      version_ = 0;
    }

    public static final int CLIENTSTATE_FIELD_NUMBER = 3;
    private com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue clientState_;
    @java.lang.Override
    public boolean hasClientState() {
      return clientState_ != null;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue getClientState() {
      return clientState_ == null ? com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue.getDefaultInstance() : clientState_;
    }
    private void setClientState(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue value) {
      value.getClass();
      clientState_ = value;
    }
    private void mergeClientState(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue value) {
      value.getClass();
      if (clientState_ != null &&
          clientState_ != com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue.getDefaultInstance()) {
        clientState_ =
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue.newBuilder(clientState_).mergeFrom(value).buildPartial();
      } else {
        clientState_ = value;
      }
    }
    private void clearClientState() {  clientState_ = null;
    }

    public static final int TYPE_FIELD_NUMBER = 4;
    private com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue type_;
    @java.lang.Override
    public boolean hasType() {
      return type_ != null;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue getType() {
      return type_ == null ? com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue.getDefaultInstance() : type_;
    }
    private void setType(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue value) {
      value.getClass();
      type_ = value;
    }
    private void mergeType(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue value) {
      value.getClass();
      if (type_ != null &&
          type_ != com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue.getDefaultInstance()) {
        type_ =
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue.newBuilder(type_).mergeFrom(value).buildPartial();
      } else {
        type_ = value;
      }
    }
    private void clearType() {  type_ = null;
    }

    public static final int UPDATETIMESTAMP_FIELD_NUMBER = 5;
    private com.google.protobuf.Timestamp updateTimestamp_;
    @java.lang.Override
    public boolean hasUpdateTimestamp() {
      return updateTimestamp_ != null;
    }
    @java.lang.Override
    public com.google.protobuf.Timestamp getUpdateTimestamp() {
      return updateTimestamp_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : updateTimestamp_;
    }
    private void setUpdateTimestamp(com.google.protobuf.Timestamp value) {
      value.getClass();
      updateTimestamp_ = value;
    }
    private void mergeUpdateTimestamp(com.google.protobuf.Timestamp value) {
      value.getClass();
      if (updateTimestamp_ != null &&
          updateTimestamp_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
        updateTimestamp_ =
          com.google.protobuf.Timestamp.newBuilder(updateTimestamp_).mergeFrom(value).buildPartial();
      } else {
        updateTimestamp_ = value;
      }
    }
    private void clearUpdateTimestamp() {  updateTimestamp_ = null;
    }

    public static final int SPEEDLIMIT_FIELD_NUMBER = 6;
    private com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue speedLimit_;
    @java.lang.Override
    public boolean hasSpeedLimit() {
      return speedLimit_ != null;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue getSpeedLimit() {
      return speedLimit_ == null ? com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue.getDefaultInstance() : speedLimit_;
    }
    private void setSpeedLimit(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue value) {
      value.getClass();
      speedLimit_ = value;
    }
    private void mergeSpeedLimit(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue value) {
      value.getClass();
      if (speedLimit_ != null &&
          speedLimit_ != com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue.getDefaultInstance()) {
        speedLimit_ =
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue.newBuilder(speedLimit_).mergeFrom(value).buildPartial();
      } else {
        speedLimit_ = value;
      }
    }
    private void clearSpeedLimit() {  speedLimit_ = null;
    }

    public static final int ROADNAME_FIELD_NUMBER = 7;
    private com.google.protobuf.StringValue roadName_;
    @java.lang.Override
    public boolean hasRoadName() {
      return roadName_ != null;
    }
    @java.lang.Override
    public com.google.protobuf.StringValue getRoadName() {
      return roadName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : roadName_;
    }
    private void setRoadName(com.google.protobuf.StringValue value) {
      value.getClass();
      roadName_ = value;
    }
    private void mergeRoadName(com.google.protobuf.StringValue value) {
      value.getClass();
      if (roadName_ != null &&
          roadName_ != com.google.protobuf.StringValue.getDefaultInstance()) {
        roadName_ =
          com.google.protobuf.StringValue.newBuilder(roadName_).mergeFrom(value).buildPartial();
      } else {
        roadName_ = value;
      }
    }
    private void clearRoadName() {  roadName_ = null;
    }

    public static final int CITY_FIELD_NUMBER = 8;
    private com.google.protobuf.StringValue city_;
    @java.lang.Override
    public boolean hasCity() {
      return city_ != null;
    }
    @java.lang.Override
    public com.google.protobuf.StringValue getCity() {
      return city_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : city_;
    }
    private void setCity(com.google.protobuf.StringValue value) {
      value.getClass();
      city_ = value;
    }
    private void mergeCity(com.google.protobuf.StringValue value) {
      value.getClass();
      if (city_ != null &&
          city_ != com.google.protobuf.StringValue.getDefaultInstance()) {
        city_ =
          com.google.protobuf.StringValue.newBuilder(city_).mergeFrom(value).buildPartial();
      } else {
        city_ = value;
      }
    }
    private void clearCity() {  city_ = null;
    }

    public static final int COUNTRYCODE_FIELD_NUMBER = 9;
    private com.google.protobuf.StringValue countryCode_;
    @java.lang.Override
    public boolean hasCountryCode() {
      return countryCode_ != null;
    }
    @java.lang.Override
    public com.google.protobuf.StringValue getCountryCode() {
      return countryCode_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : countryCode_;
    }
    private void setCountryCode(com.google.protobuf.StringValue value) {
      value.getClass();
      countryCode_ = value;
    }
    private void mergeCountryCode(com.google.protobuf.StringValue value) {
      value.getClass();
      if (countryCode_ != null &&
          countryCode_ != com.google.protobuf.StringValue.getDefaultInstance()) {
        countryCode_ =
          com.google.protobuf.StringValue.newBuilder(countryCode_).mergeFrom(value).buildPartial();
      } else {
        countryCode_ = value;
      }
    }
    private void clearCountryCode() {  countryCode_ = null;
    }

    public static final int GEOMETRY_FIELD_NUMBER = 10;
    private com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue geometry_;
    @java.lang.Override
    public boolean hasGeometry() {
      return geometry_ != null;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue getGeometry() {
      return geometry_ == null ? com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue.getDefaultInstance() : geometry_;
    }
    private void setGeometry(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue value) {
      value.getClass();
      geometry_ = value;
    }
    private void mergeGeometry(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue value) {
      value.getClass();
      if (geometry_ != null &&
          geometry_ != com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue.getDefaultInstance()) {
        geometry_ =
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue.newBuilder(geometry_).mergeFrom(value).buildPartial();
      } else {
        geometry_ = value;
      }
    }
    private void clearGeometry() {  geometry_ = null;
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto, Builder> implements
        com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDtoOrBuilder {
      // Construct using com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getId() {
        return instance.getId();
      }
      public Builder setId(int value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      @java.lang.Override
      public int getVersion() {
        return instance.getVersion();
      }
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      @java.lang.Override
      public boolean hasClientState() {
        return instance.hasClientState();
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue getClientState() {
        return instance.getClientState();
      }
      public Builder setClientState(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue value) {
        copyOnWrite();
        instance.setClientState(value);
        return this;
        }
      public Builder setClientState(
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue.Builder builderForValue) {
        copyOnWrite();
        instance.setClientState(builderForValue.build());
        return this;
      }
      public Builder mergeClientState(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue value) {
        copyOnWrite();
        instance.mergeClientState(value);
        return this;
      }
      public Builder clearClientState() {  copyOnWrite();
        instance.clearClientState();
        return this;
      }

      @java.lang.Override
      public boolean hasType() {
        return instance.hasType();
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue getType() {
        return instance.getType();
      }
      public Builder setType(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue value) {
        copyOnWrite();
        instance.setType(value);
        return this;
        }
      public Builder setType(
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue.Builder builderForValue) {
        copyOnWrite();
        instance.setType(builderForValue.build());
        return this;
      }
      public Builder mergeType(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue value) {
        copyOnWrite();
        instance.mergeType(value);
        return this;
      }
      public Builder clearType() {  copyOnWrite();
        instance.clearType();
        return this;
      }

      @java.lang.Override
      public boolean hasUpdateTimestamp() {
        return instance.hasUpdateTimestamp();
      }
      @java.lang.Override
      public com.google.protobuf.Timestamp getUpdateTimestamp() {
        return instance.getUpdateTimestamp();
      }
      public Builder setUpdateTimestamp(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.setUpdateTimestamp(value);
        return this;
        }
      public Builder setUpdateTimestamp(
          com.google.protobuf.Timestamp.Builder builderForValue) {
        copyOnWrite();
        instance.setUpdateTimestamp(builderForValue.build());
        return this;
      }
      public Builder mergeUpdateTimestamp(com.google.protobuf.Timestamp value) {
        copyOnWrite();
        instance.mergeUpdateTimestamp(value);
        return this;
      }
      public Builder clearUpdateTimestamp() {  copyOnWrite();
        instance.clearUpdateTimestamp();
        return this;
      }

      @java.lang.Override
      public boolean hasSpeedLimit() {
        return instance.hasSpeedLimit();
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue getSpeedLimit() {
        return instance.getSpeedLimit();
      }
      public Builder setSpeedLimit(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue value) {
        copyOnWrite();
        instance.setSpeedLimit(value);
        return this;
        }
      public Builder setSpeedLimit(
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue.Builder builderForValue) {
        copyOnWrite();
        instance.setSpeedLimit(builderForValue.build());
        return this;
      }
      public Builder mergeSpeedLimit(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.SpeedLimitValue value) {
        copyOnWrite();
        instance.mergeSpeedLimit(value);
        return this;
      }
      public Builder clearSpeedLimit() {  copyOnWrite();
        instance.clearSpeedLimit();
        return this;
      }

      @java.lang.Override
      public boolean hasRoadName() {
        return instance.hasRoadName();
      }
      @java.lang.Override
      public com.google.protobuf.StringValue getRoadName() {
        return instance.getRoadName();
      }
      public Builder setRoadName(com.google.protobuf.StringValue value) {
        copyOnWrite();
        instance.setRoadName(value);
        return this;
        }
      public Builder setRoadName(
          com.google.protobuf.StringValue.Builder builderForValue) {
        copyOnWrite();
        instance.setRoadName(builderForValue.build());
        return this;
      }
      public Builder mergeRoadName(com.google.protobuf.StringValue value) {
        copyOnWrite();
        instance.mergeRoadName(value);
        return this;
      }
      public Builder clearRoadName() {  copyOnWrite();
        instance.clearRoadName();
        return this;
      }

      @java.lang.Override
      public boolean hasCity() {
        return instance.hasCity();
      }
      @java.lang.Override
      public com.google.protobuf.StringValue getCity() {
        return instance.getCity();
      }
      public Builder setCity(com.google.protobuf.StringValue value) {
        copyOnWrite();
        instance.setCity(value);
        return this;
        }
      public Builder setCity(
          com.google.protobuf.StringValue.Builder builderForValue) {
        copyOnWrite();
        instance.setCity(builderForValue.build());
        return this;
      }
      public Builder mergeCity(com.google.protobuf.StringValue value) {
        copyOnWrite();
        instance.mergeCity(value);
        return this;
      }
      public Builder clearCity() {  copyOnWrite();
        instance.clearCity();
        return this;
      }

      @java.lang.Override
      public boolean hasCountryCode() {
        return instance.hasCountryCode();
      }
      @java.lang.Override
      public com.google.protobuf.StringValue getCountryCode() {
        return instance.getCountryCode();
      }
      public Builder setCountryCode(com.google.protobuf.StringValue value) {
        copyOnWrite();
        instance.setCountryCode(value);
        return this;
        }
      public Builder setCountryCode(
          com.google.protobuf.StringValue.Builder builderForValue) {
        copyOnWrite();
        instance.setCountryCode(builderForValue.build());
        return this;
      }
      public Builder mergeCountryCode(com.google.protobuf.StringValue value) {
        copyOnWrite();
        instance.mergeCountryCode(value);
        return this;
      }
      public Builder clearCountryCode() {  copyOnWrite();
        instance.clearCountryCode();
        return this;
      }

      @java.lang.Override
      public boolean hasGeometry() {
        return instance.hasGeometry();
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue getGeometry() {
        return instance.getGeometry();
      }
      public Builder setGeometry(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue value) {
        copyOnWrite();
        instance.setGeometry(value);
        return this;
        }
      public Builder setGeometry(
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue.Builder builderForValue) {
        copyOnWrite();
        instance.setGeometry(builderForValue.build());
        return this;
      }
      public Builder mergeGeometry(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue value) {
        copyOnWrite();
        instance.mergeGeometry(value);
        return this;
      }
      public Builder clearGeometry() {  copyOnWrite();
        instance.clearGeometry();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object firstArg, java.lang.Object secondArg) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "id_",
              "version_",
              "clientState_",
              "type_",
              "updateTimestamp_",
              "speedLimit_",
              "roadName_",
              "city_",
              "countryCode_",
              "geometry_",
            };
            java.lang.String info =
                "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u000b\u0002\u000b\u0003"
                + "\t\u0004\t\u0005\t\u0006\t\u0007\t\b\t\t\t\n\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser =
                        new DefaultInstanceBasedParser<
                            com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto>(DEFAULT_INSTANCE);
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


    private static final com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto DEFAULT_INSTANCE;
    static {
      PoiUpdateDto defaultInstance = new PoiUpdateDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PoiUpdateDto.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiUpdateDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PoiUpdateDto> PARSER;

    public static com.google.protobuf.Parser<PoiUpdateDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PoiTypeValueOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getValueValue();
    com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType getValue();
  }
  public  static final class PoiTypeValue extends
      com.google.protobuf.GeneratedMessageLite<
          PoiTypeValue, PoiTypeValue.Builder> implements
      PoiTypeValueOrBuilder {
    private PoiTypeValue() {
    }
    public static final int VALUE_FIELD_NUMBER = 1;
    private int value_;
    @java.lang.Override
    public int getValueValue() {
      return value_;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType getValue() {
      com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType result = com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType.forNumber(value_);
      return result == null ? com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType.UNRECOGNIZED : result;
    }
    private void setValueValue(int value) {
      value_ = value;
    }
    private void setValue(com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType value) {
      value_ = value.getNumber();

    }
    private void clearValue() {

      value_ = 0;
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue, Builder> implements
        com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValueOrBuilder {
      // Construct using com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getValueValue() {
        return instance.getValueValue();
      }
      public Builder setValueValue(int value) {
        copyOnWrite();
        instance.setValueValue(value);
        return this;
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType getValue() {
        return instance.getValue();
      }
      public Builder setValue(com.solnoria.communication_types.dto.PoiTypeOuterClass.PoiType value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object firstArg, java.lang.Object secondArg) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "value_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser =
                        new DefaultInstanceBasedParser<
                            com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue>(DEFAULT_INSTANCE);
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


    private static final com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue DEFAULT_INSTANCE;
    static {
      PoiTypeValue defaultInstance = new PoiTypeValue();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PoiTypeValue.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiTypeValue getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PoiTypeValue> PARSER;

    public static com.google.protobuf.Parser<PoiTypeValue> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PoiGeometryValueOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasPointPoiGeometry();
    com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto getPointPoiGeometry();

    boolean hasLineStringPoiGeometry();
    com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto getLineStringPoiGeometry();

    boolean hasMultiLineStringPoiGeometry();
    com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto getMultiLineStringPoiGeometry();

    boolean hasPolygonalPoiGeometry();
    com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto getPolygonalPoiGeometry();

    boolean hasCircularPoiGeometry();
    com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto getCircularPoiGeometry();

    public com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue.ValueCase getValueCase();
  }
  public  static final class PoiGeometryValue extends
      com.google.protobuf.GeneratedMessageLite<
          PoiGeometryValue, PoiGeometryValue.Builder> implements
      PoiGeometryValueOrBuilder {
    private PoiGeometryValue() {
    }
    // Field number of the geometry currently held in value_, 0 when none is set.
    private int valueCase_ = 0;
    private java.lang.Object value_;
    public enum ValueCase {
      POINTPOIGEOMETRY(1),
      LINESTRINGPOIGEOMETRY(2),
      MULTILINESTRINGPOIGEOMETRY(3),
      POLYGONALPOIGEOMETRY(4),
      CIRCULARPOIGEOMETRY(5),
      VALUE_NOT_SET(0);
      private final int value;
      private ValueCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static ValueCase valueOf(int value) {
        return forNumber(value);
      }

      public static ValueCase forNumber(int value) {
        switch (value) {
          case 1: return POINTPOIGEOMETRY;
          case 2: return LINESTRINGPOIGEOMETRY;
          case 3: return MULTILINESTRINGPOIGEOMETRY;
          case 4: return POLYGONALPOIGEOMETRY;
          case 5: return CIRCULARPOIGEOMETRY;
          case 0: return VALUE_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    public ValueCase
    getValueCase() {
      return ValueCase.forNumber(
          valueCase_);
    }

    private void clearValue() {
      valueCase_ = 0;
      value_ = null;
    }

    public static final int POINTPOIGEOMETRY_FIELD_NUMBER = 1;
    @java.lang.Override
    public boolean hasPointPoiGeometry() {
      return valueCase_ == 1;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto getPointPoiGeometry() {
      if (valueCase_ == 1) {
         return (com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto) value_;
      }
      return com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto.getDefaultInstance();
    }
    private void setPointPoiGeometry(com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto value) {
      value.getClass();
    value_ = value;
      valueCase_ = 1;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergePointPoiGeometry(com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto value) {
      value.getClass();
    if (valueCase_ == 1 &&
        value_ != com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto.getDefaultInstance()) {
      value_ = com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto.newBuilder((com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto) value_)
          .mergeFrom(value).buildPartial();
    } else {
      value_ = value;
    }
      valueCase_ = 1;
    }
    private void clearPointPoiGeometry() {
      if (valueCase_ == 1) {
        valueCase_ = 0;
        value_ = null;
      }
    }

    public static final int LINESTRINGPOIGEOMETRY_FIELD_NUMBER = 2;
    @java.lang.Override
    public boolean hasLineStringPoiGeometry() {
      return valueCase_ == 2;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto getLineStringPoiGeometry() {
      if (valueCase_ == 2) {
         return (com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto) value_;
      }
      return com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto.getDefaultInstance();
    }
    private void setLineStringPoiGeometry(com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto value) {
      value.getClass();
    value_ = value;
      valueCase_ = 2;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeLineStringPoiGeometry(com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto value) {
      value.getClass();
    if (valueCase_ == 2 &&
        value_ != com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto.getDefaultInstance()) {
      value_ = com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto.newBuilder((com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto) value_)
          .mergeFrom(value).buildPartial();
    } else {
      value_ = value;
    }
      valueCase_ = 2;
    }
    private void clearLineStringPoiGeometry() {
      if (valueCase_ == 2) {
        valueCase_ = 0;
        value_ = null;
      }
    }

    public static final int MULTILINESTRINGPOIGEOMETRY_FIELD_NUMBER = 3;
    @java.lang.Override
    public boolean hasMultiLineStringPoiGeometry() {
      return valueCase_ == 3;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto getMultiLineStringPoiGeometry() {
      if (valueCase_ == 3) {
         return (com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto) value_;
      }
      return com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto.getDefaultInstance();
    }
    private void setMultiLineStringPoiGeometry(com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto value) {
      value.getClass();
    value_ = value;
      valueCase_ = 3;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeMultiLineStringPoiGeometry(com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto value) {
      value.getClass();
    if (valueCase_ == 3 &&
        value_ != com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto.getDefaultInstance()) {
      value_ = com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto.newBuilder((com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto) value_)
          .mergeFrom(value).buildPartial();
    } else {
      value_ = value;
    }
      valueCase_ = 3;
    }
    private void clearMultiLineStringPoiGeometry() {
      if (valueCase_ == 3) {
        valueCase_ = 0;
        value_ = null;
      }
    }

    public static final int POLYGONALPOIGEOMETRY_FIELD_NUMBER = 4;
    @java.lang.Override
    public boolean hasPolygonalPoiGeometry() {
      return valueCase_ == 4;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto getPolygonalPoiGeometry() {
      if (valueCase_ == 4) {
         return (com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto) value_;
      }
      return com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto.getDefaultInstance();
    }
    private void setPolygonalPoiGeometry(com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto value) {
      value.getClass();
    value_ = value;
      valueCase_ = 4;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergePolygonalPoiGeometry(com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto value) {
      value.getClass();
    if (valueCase_ == 4 &&
        value_ != com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto.getDefaultInstance()) {
      value_ = com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto.newBuilder((com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto) value_)
          .mergeFrom(value).buildPartial();
    } else {
      value_ = value;
    }
      valueCase_ = 4;
    }
    private void clearPolygonalPoiGeometry() {
      if (valueCase_ == 4) {
        valueCase_ = 0;
        value_ = null;
      }
    }

    public static final int CIRCULARPOIGEOMETRY_FIELD_NUMBER = 5;
    @java.lang.Override
    public boolean hasCircularPoiGeometry() {
      return valueCase_ == 5;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto getCircularPoiGeometry() {
      if (valueCase_ == 5) {
         return (com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto) value_;
      }
      return com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto.getDefaultInstance();
    }
    private void setCircularPoiGeometry(com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto value) {
      value.getClass();
    value_ = value;
      valueCase_ = 5;
    }
    @SuppressWarnings("ReferenceEquality")
    private void mergeCircularPoiGeometry(com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto value) {
      value.getClass();
    if (valueCase_ == 5 &&
        value_ != com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto.getDefaultInstance()) {
      value_ = com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto.newBuilder((com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto) value_)
          .mergeFrom(value).buildPartial();
    } else {
      value_ = value;
    }
      valueCase_ = 5;
    }
    private void clearCircularPoiGeometry() {
      if (valueCase_ == 5) {
        valueCase_ = 0;
        value_ = null;
      }
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue, Builder> implements
        com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValueOrBuilder {
      // Construct using com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public ValueCase
          getValueCase() {
        return instance.getValueCase();
      }

      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }


      @java.lang.Override
      public boolean hasPointPoiGeometry() {
        return instance.hasPointPoiGeometry();
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto getPointPoiGeometry() {
        return instance.getPointPoiGeometry();
      }
      public Builder setPointPoiGeometry(com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto value) {
        copyOnWrite();
        instance.setPointPoiGeometry(value);
        return this;
        }
      public Builder setPointPoiGeometry(
          com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto.Builder builderForValue) {
        copyOnWrite();
        instance.setPointPoiGeometry(builderForValue.build());
        return this;
      }
      public Builder mergePointPoiGeometry(com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto value) {
        copyOnWrite();
        instance.mergePointPoiGeometry(value);
        return this;
      }
      public Builder clearPointPoiGeometry() {  copyOnWrite();
        instance.clearPointPoiGeometry();
        return this;
      }

      @java.lang.Override
      public boolean hasLineStringPoiGeometry() {
        return instance.hasLineStringPoiGeometry();
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto getLineStringPoiGeometry() {
        return instance.getLineStringPoiGeometry();
      }
      public Builder setLineStringPoiGeometry(com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto value) {
        copyOnWrite();
        instance.setLineStringPoiGeometry(value);
        return this;
        }
      public Builder setLineStringPoiGeometry(
          com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto.Builder builderForValue) {
        copyOnWrite();
        instance.setLineStringPoiGeometry(builderForValue.build());
        return this;
      }
      public Builder mergeLineStringPoiGeometry(com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto value) {
        copyOnWrite();
        instance.mergeLineStringPoiGeometry(value);
        return this;
      }
      public Builder clearLineStringPoiGeometry() {  copyOnWrite();
        instance.clearLineStringPoiGeometry();
        return this;
      }

      @java.lang.Override
      public boolean hasMultiLineStringPoiGeometry() {
        return instance.hasMultiLineStringPoiGeometry();
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto getMultiLineStringPoiGeometry() {
        return instance.getMultiLineStringPoiGeometry();
      }
      public Builder setMultiLineStringPoiGeometry(com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto value) {
        copyOnWrite();
        instance.setMultiLineStringPoiGeometry(value);
        return this;
        }
      public Builder setMultiLineStringPoiGeometry(
          com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto.Builder builderForValue) {
        copyOnWrite();
        instance.setMultiLineStringPoiGeometry(builderForValue.build());
        return this;
      }
      public Builder mergeMultiLineStringPoiGeometry(com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto value) {
        copyOnWrite();
        instance.mergeMultiLineStringPoiGeometry(value);
        return this;
      }
      public Builder clearMultiLineStringPoiGeometry() {  copyOnWrite();
        instance.clearMultiLineStringPoiGeometry();
        return this;
      }

      @java.lang.Override
      public boolean hasPolygonalPoiGeometry() {
        return instance.hasPolygonalPoiGeometry();
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto getPolygonalPoiGeometry() {
        return instance.getPolygonalPoiGeometry();
      }
      public Builder setPolygonalPoiGeometry(com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto value) {
        copyOnWrite();
        instance.setPolygonalPoiGeometry(value);
        return this;
        }
      public Builder setPolygonalPoiGeometry(
          com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto.Builder builderForValue) {
        copyOnWrite();
        instance.setPolygonalPoiGeometry(builderForValue.build());
        return this;
      }
      public Builder mergePolygonalPoiGeometry(com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto value) {
        copyOnWrite();
        instance.mergePolygonalPoiGeometry(value);
        return this;
      }
      public Builder clearPolygonalPoiGeometry() {  copyOnWrite();
        instance.clearPolygonalPoiGeometry();
        return this;
      }

      @java.lang.Override
      public boolean hasCircularPoiGeometry() {
        return instance.hasCircularPoiGeometry();
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto getCircularPoiGeometry() {
        return instance.getCircularPoiGeometry();
      }
      public Builder setCircularPoiGeometry(com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto value) {
        copyOnWrite();
        instance.setCircularPoiGeometry(value);
        return this;
        }
      public Builder setCircularPoiGeometry(
          com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto.Builder builderForValue) {
        copyOnWrite();
        instance.setCircularPoiGeometry(builderForValue.build());
        return this;
      }
      public Builder mergeCircularPoiGeometry(com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto value) {
        copyOnWrite();
        instance.mergeCircularPoiGeometry(value);
        return this;
      }
      public Builder clearCircularPoiGeometry() {  copyOnWrite();
        instance.clearCircularPoiGeometry();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object firstArg, java.lang.Object secondArg) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "value_",
              "valueCase_",
              com.solnoria.communication_types.dto.PointPoiGeometryDtoOuterClass.PointPoiGeometryDto.class,
              com.solnoria.communication_types.dto.LineStringPoiGeometryDtoOuterClass.LineStringPoiGeometryDto.class,
              com.solnoria.communication_types.dto.MultiLineStringPoiGeometryDtoOuterClass.MultiLineStringPoiGeometryDto.class,
              com.solnoria.communication_types.dto.PolygonalPoiGeometryDtoOuterClass.PolygonalPoiGeometryDto.class,
              com.solnoria.communication_types.dto.CircularPoiGeometryDtoOuterClass.CircularPoiGeometryDto.class,
            };
            java.lang.String info =
                "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001<\u0000\u0002"
                + "<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser =
                        new DefaultInstanceBasedParser<
                            com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue>(DEFAULT_INSTANCE);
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


    private static final com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue DEFAULT_INSTANCE;
    static {
      PoiGeometryValue defaultInstance = new PoiGeometryValue();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PoiGeometryValue.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiGeometryValue getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PoiGeometryValue> PARSER;

    public static com.google.protobuf.Parser<PoiGeometryValue> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PoiClientStateValueOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getValueValue();
    com.solnoria.communication_types.dto.PoiClientStateOuterClass.PoiClientState getValue();
  }
  public  static final class PoiClientStateValue extends
      com.google.protobuf.GeneratedMessageLite<
          PoiClientStateValue, PoiClientStateValue.Builder> implements
      PoiClientStateValueOrBuilder {
    private PoiClientStateValue() {
    }
    public static final int VALUE_FIELD_NUMBER = 1;
    private int value_;
    @java.lang.Override
    public int getValueValue() {
      return value_;
    }
    @java.lang.Override
    public com.solnoria.communication_types.dto.PoiClientStateOuterClass.PoiClientState getValue() {
      com.solnoria.communication_types.dto.PoiClientStateOuterClass.PoiClientState result = com.solnoria.communication_types.dto.PoiClientStateOuterClass.PoiClientState.forNumber(value_);
      return result == null ? com.solnoria.communication_types.dto.PoiClientStateOuterClass.PoiClientState.UNRECOGNIZED : result;
    }
    private void setValueValue(int value) {
      value_ = value;
    }
    private void setValue(com.solnoria.communication_types.dto.PoiClientStateOuterClass.PoiClientState value) {
      value_ = value.getNumber();

    }
    private void clearValue() {

      value_ = 0;
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue, Builder> implements
        com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValueOrBuilder {
      // Construct using com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getValueValue() {
        return instance.getValueValue();
      }
      public Builder setValueValue(int value) {
        copyOnWrite();
        instance.setValueValue(value);
        return this;
      }
      @java.lang.Override
      public com.solnoria.communication_types.dto.PoiClientStateOuterClass.PoiClientState getValue() {
        return instance.getValue();
      }
      public Builder setValue(com.solnoria.communication_types.dto.PoiClientStateOuterClass.PoiClientState value) {
        copyOnWrite();
        instance.setValue(value);
        return this;
      }
      public Builder clearValue() {
        copyOnWrite();
        instance.clearValue();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object firstArg, java.lang.Object secondArg) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "value_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER =
                    parser =
                        new DefaultInstanceBasedParser<
                            com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue>(DEFAULT_INSTANCE);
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


    private static final com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue DEFAULT_INSTANCE;
    static {
      PoiClientStateValue defaultInstance = new PoiClientStateValue();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PoiClientStateValue.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.PoiUpdateDtoOuterClass.PoiClientStateValue getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PoiClientStateValue> PARSER;

    public static com.google.protobuf.Parser<PoiClientStateValue> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
