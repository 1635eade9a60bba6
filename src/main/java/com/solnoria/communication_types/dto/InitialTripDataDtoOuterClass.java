package com.solnoria.communication_types.dto;

public final class InitialTripDataDtoOuterClass {
  private InitialTripDataDtoOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface InitialTripDataDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    @Deprecated java.util.List<com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto> 
        getPoisList();
    @Deprecated com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto getPois(int index);
    @Deprecated int getPoisCount();

    @Deprecated com.google.protobuf.ByteString getTripUuidDeprecated();

    float getUpdateCallPeriod();

    String getTripUuid();
    com.google.protobuf.ByteString
        getTripUuidBytes();
  }
  /**
   * Protobuf type {@code InitialTripDataDto}
   */
  public  static final class InitialTripDataDto extends
      com.google.protobuf.GeneratedMessageLite<
          InitialTripDataDto, InitialTripDataDto.Builder> implements
      InitialTripDataDtoOrBuilder {
    private InitialTripDataDto() {
      pois_ = emptyProtobufList();
      tripUuidDeprecated_ = com.google.protobuf.ByteString.EMPTY;
      tripUuid_ = "";
    }
    public static final int POIS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto> pois_;
    @Deprecated public java.util.List<com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto> getPoisList() {
      return pois_;
    }
    @Deprecated
    public java.util.List<? extends com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDtoOrBuilder> 
        getPoisOrBuilderList() {
      return pois_;
    }
    @Deprecated public int getPoisCount() {
      return pois_.size();
    }
    @Deprecated public com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto getPois(int index) {
      return pois_.get(index);
    }
    @Deprecated
    public com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDtoOrBuilder getPoisOrBuilder(
        int index) {
      return pois_.get(index);
    }
    private void ensurePoisIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto> tmp = pois_;
      if (!tmp.isModifiable()) {
        pois_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    private void setPois(
        int index, com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto value) {
      value.getClass();
  ensurePoisIsMutable();
      pois_.set(index, value);
    }
    private void addPois(com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto value) {
      value.getClass();
  ensurePoisIsMutable();
      pois_.add(value);
    }
    private void addPois(
        int index, com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto value) {
      value.getClass();
  ensurePoisIsMutable();
      pois_.add(index, value);
    }
    private void addAllPois(
        Iterable<? extends com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto> values) {
      ensurePoisIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, pois_);
    }
    private void clearPois() {
      pois_ = emptyProtobufList();
    }
    private void removePois(int index) {
      ensurePoisIsMutable();
      pois_.remove(index);
    }

    public static final int TRIPUUIDDEPRECATED_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString tripUuidDeprecated_;
    @Deprecated public com.google.protobuf.ByteString getTripUuidDeprecated() {
      return tripUuidDeprecated_;
    }
    private void setTripUuidDeprecated(com.google.protobuf.ByteString value) {
      value.getClass();
  
      tripUuidDeprecated_ = value;
    }
    private void clearTripUuidDeprecated() {
      
      tripUuidDeprecated_ = getDefaultInstance().getTripUuidDeprecated();
    }

    public static final int UPDATECALLPERIOD_FIELD_NUMBER = 3;
    private float updateCallPeriod_;
    @Override
    public float getUpdateCallPeriod() {
      return updateCallPeriod_;
    }
    private void setUpdateCallPeriod(float value) {
      
      updateCallPeriod_ = value;
    }
    private void clearUpdateCallPeriod() {
      
      updateCallPeriod_ = 0F;
    }

    public static final int TRIPUUID_FIELD_NUMBER = 4;
    private String tripUuid_;
    @Override
    public String getTripUuid() {
      return tripUuid_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTripUuidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(tripUuid_);
    }
    private void setTripUuid(
        String value) {
      value.getClass();
  
      tripUuid_ = value;
    }
    private void clearTripUuid() {
      
      tripUuid_ = getDefaultInstance().getTripUuid();
    }
    private void setTripUuidBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      tripUuid_ = value.toStringUtf8();
      
    }

    public static InitialTripDataDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InitialTripDataDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InitialTripDataDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InitialTripDataDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InitialTripDataDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static InitialTripDataDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static InitialTripDataDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static InitialTripDataDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static InitialTripDataDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static InitialTripDataDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static InitialTripDataDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static InitialTripDataDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(InitialTripDataDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code InitialTripDataDto}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          InitialTripDataDto, Builder> implements
        InitialTripDataDtoOrBuilder {
      // Construct using InitialTripDataDtoOuterClass.InitialTripDataDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Deprecated 
      @Override
      public java.util.List<com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto> getPoisList() {
        return java.util.Collections.unmodifiableList(
            instance.getPoisList());
      }
      @Deprecated 
      @Override
      public int getPoisCount() {
        return instance.getPoisCount();
      }
      @Deprecated 
      @Override
      public com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto getPois(int index) {
        return instance.getPois(index);
      }
      @Deprecated
      public Builder setPois(
          int index, com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto value) {
        copyOnWrite();
        instance.setPois(index, value);
        return this;
      }
      @Deprecated
      public Builder setPois(
          int index, com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto.Builder builderForValue) {
        copyOnWrite();
        instance.setPois(index,
            builderForValue.build());
        return this;
      }
      @Deprecated
      public Builder addPois(com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto value) {
        copyOnWrite();
        instance.addPois(value);
        return this;
      }
      @Deprecated
      public Builder addPois(
          int index, com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto value) {
        copyOnWrite();
        instance.addPois(index, value);
        return this;
      }
      @Deprecated
      public Builder addPois(
          com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto.Builder builderForValue) {
        copyOnWrite();
        instance.addPois(builderForValue.build());
        return this;
      }
      @Deprecated
      public Builder addPois(
          int index, com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto.Builder builderForValue) {
        copyOnWrite();
        instance.addPois(index,
            builderForValue.build());
        return this;
      }
      @Deprecated
      public Builder addAllPois(
          Iterable<? extends com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto> values) {
        copyOnWrite();
        instance.addAllPois(values);
        return this;
      }
      @Deprecated
      public Builder clearPois() {
        copyOnWrite();
        instance.clearPois();
        return this;
      }
      @Deprecated
      public Builder removePois(int index) {
        copyOnWrite();
        instance.removePois(index);
        return this;
      }

      @Deprecated
      @Override
      public com.google.protobuf.ByteString getTripUuidDeprecated() {
        return instance.getTripUuidDeprecated();
      }
      @Deprecated
      public Builder setTripUuidDeprecated(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTripUuidDeprecated(value);
        return this;
      }
      @Deprecated
      public Builder clearTripUuidDeprecated() {
        copyOnWrite();
        instance.clearTripUuidDeprecated();
        return this;
      }

      @Override
      public float getUpdateCallPeriod() {
        return instance.getUpdateCallPeriod();
      }
      public Builder setUpdateCallPeriod(float value) {
        copyOnWrite();
        instance.setUpdateCallPeriod(value);
        return this;
      }
      public Builder clearUpdateCallPeriod() {
        copyOnWrite();
        instance.clearUpdateCallPeriod();
        return this;
      }

      @Override
      public String getTripUuid() {
        return instance.getTripUuid();
      }
      @Override
      public com.google.protobuf.ByteString
          getTripUuidBytes() {
        return instance.getTripUuidBytes();
      }
      public Builder setTripUuid(
          String value) {
        copyOnWrite();
        instance.setTripUuid(value);
        return this;
      }
      public Builder clearTripUuid() {
        copyOnWrite();
        instance.clearTripUuid();
        return this;
      }
      public Builder setTripUuidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTripUuidBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new InitialTripDataDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "pois_",
              com.solnoria.communication_types.dto.PoiDtoOuterClass.PoiDto.class,
              "tripUuidDeprecated_",
              "updateCallPeriod_",
              "tripUuid_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u001b\u0002\n" +
                "\u0003\u0001\u0004\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<InitialTripDataDto> parser = PARSER;
          if (parser == null) {
            synchronized (InitialTripDataDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<InitialTripDataDto>(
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


    private static final InitialTripDataDto DEFAULT_INSTANCE;
    static {
      InitialTripDataDto defaultInstance = new InitialTripDataDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        InitialTripDataDto.class, defaultInstance);
    }

    public static InitialTripDataDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<InitialTripDataDto> PARSER;

    public static com.google.protobuf.Parser<InitialTripDataDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
