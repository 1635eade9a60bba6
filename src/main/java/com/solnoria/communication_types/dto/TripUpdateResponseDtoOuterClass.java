package com.solnoria.communication_types.dto;

public final class TripUpdateResponseDtoOuterClass {
  private TripUpdateResponseDtoOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface TripUpdateResponseDtoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:TripUpdateResponseDto)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.PoiUpdateDto PoiUpdate = 1;</code>
     * @return Whether the poiUpdate field is set.
     */
    boolean hasPoiUpdate();
    /**
     * <code>.PoiUpdateDto PoiUpdate = 1;</code>
     * @return The poiUpdate.
     */
    PoiUpdateDtoOuterClass.PoiUpdateDto getPoiUpdate();

    /**
     * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
     * @return Whether the poiUpdateChecksum field is set.
     */
    boolean hasPoiUpdateChecksum();
    /**
     * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
     * @return The poiUpdateChecksum.
     */
    PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto getPoiUpdateChecksum();

    /**
     * <code>.TileVersionDto RelevantTileVersion = 3;</code>
     * @return Whether the relevantTileVersion field is set.
     */
    boolean hasRelevantTileVersion();
    /**
     * <code>.TileVersionDto RelevantTileVersion = 3;</code>
     * @return The relevantTileVersion.
     */
    TileVersionDtoOuterClass.TileVersionDto getRelevantTileVersion();

    public TripUpdateResponseDto.ResponseCase getResponseCase();
  }
  /**
   * Protobuf type {@code TripUpdateResponseDto}
   */
  public static  final class TripUpdateResponseDto extends
      com.google.protobuf.GeneratedMessageLite<
          TripUpdateResponseDto, TripUpdateResponseDto.Builder> implements
      // @@protoc_insertion_point(message_implements:TripUpdateResponseDto)
      TripUpdateResponseDtoOrBuilder {
    private TripUpdateResponseDto() {
    }
    private int responseCase_ = 0;
    private java.lang.Object response_;
    public enum ResponseCase {
      POIUPDATE(1),
      POIUPDATECHECKSUM(2),
      RELEVANTTILEVERSION(3),
      RESPONSE_NOT_SET(0);
      private final int value;
      private ResponseCase(int value) {
        this.value = value;
      }
      
      @java.lang.Deprecated
      public static ResponseCase valueOf(int value) {
        return forNumber(value);
      }

      public static ResponseCase forNumber(int value) {
        switch (value) {
          case 1: return POIUPDATE;
          case 2: return POIUPDATECHECKSUM;
          case 3: return RELEVANTTILEVERSION;
          case 0: return RESPONSE_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @java.lang.Override
    public ResponseCase getResponseCase() {
      return ResponseCase.forNumber(
          responseCase_);
    }

    private void clearResponse() {
      responseCase_ = 0;
      response_ = null;
    }

    public static final int POIUPDATE_FIELD_NUMBER = 1;
    /**
     * <code>.PoiUpdateDto PoiUpdate = 1;</code>
     * @return Whether the poiUpdate field is set.
     */
    @java.lang.Override
    public boolean hasPoiUpdate() {
      return responseCase_ == 1;
    }
    /**
     * <code>.PoiUpdateDto PoiUpdate = 1;</code>
     * @return The poiUpdate.
     */
    @java.lang.Override
    public PoiUpdateDtoOuterClass.PoiUpdateDto getPoiUpdate() {
      if (responseCase_ == 1) {
         return (PoiUpdateDtoOuterClass.PoiUpdateDto) response_;
      }
      return PoiUpdateDtoOuterClass.PoiUpdateDto.getDefaultInstance();
    }
    /**
     * <code>.PoiUpdateDto PoiUpdate = 1;</code>
     */
    private void setPoiUpdate(PoiUpdateDtoOuterClass.PoiUpdateDto value) {
      value.getClass();
    response_ = value;
      responseCase_ = 1;
    }
    /**
     * <code>.PoiUpdateDto PoiUpdate = 1;</code>
     */
    private void mergePoiUpdate(PoiUpdateDtoOuterClass.PoiUpdateDto value) {
      value.getClass();
      if (responseCase_ == 1
          && response_ != PoiUpdateDtoOuterClass.PoiUpdateDto.getDefaultInstance()) {
        response_ = PoiUpdateDtoOuterClass.PoiUpdateDto.newBuilder((PoiUpdateDtoOuterClass.PoiUpdateDto) response_)
            .mergeFrom(value).buildPartial();
      } else {
        response_ = value;
      }
      responseCase_ = 1;
    }
    /**
     * <code>.PoiUpdateDto PoiUpdate = 1;</code>
     */
    private void clearPoiUpdate() {
      if (responseCase_ == 1) {
        responseCase_ = 0;
        response_ = null;
      }
    }

    public static final int POIUPDATECHECKSUM_FIELD_NUMBER = 2;
    /**
     * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
     * @return Whether the poiUpdateChecksum field is set.
     */
    @java.lang.Override
    public boolean hasPoiUpdateChecksum() {
      return responseCase_ == 2;
    }
    /**
     * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
     * @return The poiUpdateChecksum.
     */
    @java.lang.Override
    public PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto getPoiUpdateChecksum() {
      if (responseCase_ == 2) {
         return (PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto) response_;
      }
      return PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto.getDefaultInstance();
    }
    /**
     * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
     */
    private void setPoiUpdateChecksum(PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto value) {
      value.getClass();
    response_ = value;
      responseCase_ = 2;
    }
    /**
     * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
     */
    private void mergePoiUpdateChecksum(PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto value) {
      value.getClass();
      if (responseCase_ == 2
          && response_ != PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto.getDefaultInstance()) {
        response_ = PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto.newBuilder((PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto) response_)
            .mergeFrom(value).buildPartial();
      } else {
        response_ = value;
      }
      responseCase_ = 2;
    }
    /**
     * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
     */
    private void clearPoiUpdateChecksum() {
      if (responseCase_ == 2) {
        responseCase_ = 0;
        response_ = null;
      }
    }

    public static final int RELEVANTTILEVERSION_FIELD_NUMBER = 3;
    /**
     * <code>.TileVersionDto RelevantTileVersion = 3;</code>
     * @return Whether the relevantTileVersion field is set.
     */
    @java.lang.Override
    public boolean hasRelevantTileVersion() {
      return responseCase_ == 3;
    }
    /**
     * <code>.TileVersionDto RelevantTileVersion = 3;</code>
     * @return The relevantTileVersion.
     */
    @java.lang.Override
    public TileVersionDtoOuterClass.TileVersionDto getRelevantTileVersion() {
      if (responseCase_ == 3) {
         return (TileVersionDtoOuterClass.TileVersionDto) response_;
      }
      return TileVersionDtoOuterClass.TileVersionDto.getDefaultInstance();
    }
    /**
     * <code>.TileVersionDto RelevantTileVersion = 3;</code>
     */
    private void setRelevantTileVersion(TileVersionDtoOuterClass.TileVersionDto value) {
      value.getClass();
    response_ = value;
      responseCase_ = 3;
    }
    /**
     * <code>.TileVersionDto RelevantTileVersion = 3;</code>
     */
    private void mergeRelevantTileVersion(TileVersionDtoOuterClass.TileVersionDto value) {
      value.getClass();
      if (responseCase_ == 3
          && response_ != TileVersionDtoOuterClass.TileVersionDto.getDefaultInstance()) {
        response_ = TileVersionDtoOuterClass.TileVersionDto.newBuilder((TileVersionDtoOuterClass.TileVersionDto) response_)
            .mergeFrom(value).buildPartial();
      } else {
        response_ = value;
      }
      responseCase_ = 3;
    }
    /**
     * <code>.TileVersionDto RelevantTileVersion = 3;</code>
     */
    private void clearRelevantTileVersion() {
      if (responseCase_ == 3) {
        responseCase_ = 0;
        response_ = null;
      }
    }

    public static TripUpdateResponseDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TripUpdateResponseDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TripUpdateResponseDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TripUpdateResponseDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TripUpdateResponseDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TripUpdateResponseDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TripUpdateResponseDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TripUpdateResponseDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TripUpdateResponseDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TripUpdateResponseDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TripUpdateResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TripUpdateResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TripUpdateResponseDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code TripUpdateResponseDto}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TripUpdateResponseDto, Builder> implements
        // @@protoc_insertion_point(builder_implements:TripUpdateResponseDto)
        TripUpdateResponseDtoOrBuilder {
      // Construct using com.solnoria.communication_types.dto.TripUpdateResponseDtoOuterClass.TripUpdateResponseDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public ResponseCase getResponseCase() {
        return instance.getResponseCase();
      }

      public Builder clearResponse() {
        copyOnWrite();
        instance.clearResponse();
        return this;
      }


      /**
       * <code>.PoiUpdateDto PoiUpdate = 1;</code>
       * @return Whether the poiUpdate field is set.
       */
      @java.lang.Override
      public boolean hasPoiUpdate() {
        return instance.hasPoiUpdate();
      }
      /**
       * <code>.PoiUpdateDto PoiUpdate = 1;</code>
       * @return The poiUpdate.
       */
      @java.lang.Override
      public PoiUpdateDtoOuterClass.PoiUpdateDto getPoiUpdate() {
        return instance.getPoiUpdate();
      }
      /**
       * <code>.PoiUpdateDto PoiUpdate = 1;</code>
       */
      public Builder setPoiUpdate(PoiUpdateDtoOuterClass.PoiUpdateDto value) {
        copyOnWrite();
        instance.setPoiUpdate(value);
        return this;
        }
      /**
       * <code>.PoiUpdateDto PoiUpdate = 1;</code>
       */
      public Builder setPoiUpdate(
          PoiUpdateDtoOuterClass.PoiUpdateDto.Builder builderForValue) {
        copyOnWrite();
        instance.setPoiUpdate(builderForValue.build());
        return this;
      }
      /**
       * <code>.PoiUpdateDto PoiUpdate = 1;</code>
       */
      public Builder mergePoiUpdate(PoiUpdateDtoOuterClass.PoiUpdateDto value) {
        copyOnWrite();
        instance.mergePoiUpdate(value);
        return this;
      }
      /**
       * <code>.PoiUpdateDto PoiUpdate = 1;</code>
       */
      public Builder clearPoiUpdate() {  copyOnWrite();
        instance.clearPoiUpdate();
        return this;
      }

      /**
       * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
       * @return Whether the poiUpdateChecksum field is set.
       */
      @java.lang.Override
      public boolean hasPoiUpdateChecksum() {
        return instance.hasPoiUpdateChecksum();
      }
      /**
       * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
       * @return The poiUpdateChecksum.
       */
      @java.lang.Override
      public PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto getPoiUpdateChecksum() {
        return instance.getPoiUpdateChecksum();
      }
      /**
       * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
       */
      public Builder setPoiUpdateChecksum(PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto value) {
        copyOnWrite();
        instance.setPoiUpdateChecksum(value);
        return this;
        }
      /**
       * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
       */
      public Builder setPoiUpdateChecksum(
          PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto.Builder builderForValue) {
        copyOnWrite();
        instance.setPoiUpdateChecksum(builderForValue.build());
        return this;
      }
      /**
       * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
       */
      public Builder mergePoiUpdateChecksum(PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto value) {
        copyOnWrite();
        instance.mergePoiUpdateChecksum(value);
        return this;
      }
      /**
       * <code>.PoiUpdateChecksumDto PoiUpdateChecksum = 2;</code>
       */
      public Builder clearPoiUpdateChecksum() {  copyOnWrite();
        instance.clearPoiUpdateChecksum();
        return this;
      }

      /**
       * <code>.TileVersionDto RelevantTileVersion = 3;</code>
       * @return Whether the relevantTileVersion field is set.
       */
      @java.lang.Override
      public boolean hasRelevantTileVersion() {
        return instance.hasRelevantTileVersion();
      }
      /**
       * <code>.TileVersionDto RelevantTileVersion = 3;</code>
       * @return The relevantTileVersion.
       */
      @java.lang.Override
      public TileVersionDtoOuterClass.TileVersionDto getRelevantTileVersion() {
        return instance.getRelevantTileVersion();
      }
      /**
       * <code>.TileVersionDto RelevantTileVersion = 3;</code>
       */
      public Builder setRelevantTileVersion(TileVersionDtoOuterClass.TileVersionDto value) {
        copyOnWrite();
        instance.setRelevantTileVersion(value);
        return this;
        }
      /**
       * <code>.TileVersionDto RelevantTileVersion = 3;</code>
       */
      public Builder setRelevantTileVersion(
          TileVersionDtoOuterClass.TileVersionDto.Builder builderForValue) {
        copyOnWrite();
        instance.setRelevantTileVersion(builderForValue.build());
        return this;
      }
      /**
       * <code>.TileVersionDto RelevantTileVersion = 3;</code>
       */
      public Builder mergeRelevantTileVersion(TileVersionDtoOuterClass.TileVersionDto value) {
        copyOnWrite();
        instance.mergeRelevantTileVersion(value);
        return this;
      }
      /**
       * <code>.TileVersionDto RelevantTileVersion = 3;</code>
       */
      public Builder clearRelevantTileVersion() {  copyOnWrite();
        instance.clearRelevantTileVersion();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TripUpdateResponseDto)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TripUpdateResponseDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "response_",
              "responseCase_",
              PoiUpdateDtoOuterClass.PoiUpdateDto.class,
              PoiUpdateChecksumDtoOuterClass.PoiUpdateChecksumDto.class,
              TileVersionDtoOuterClass.TileVersionDto.class,
            };
            java.lang.String info =
                "\u0000\u0003\u0001\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001<\u0000\u0002" +
                "<\u0000\u0003<\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TripUpdateResponseDto> parser = PARSER;
          if (parser == null) {
            synchronized (TripUpdateResponseDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TripUpdateResponseDto>(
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


    // @@protoc_insertion_point(class_scope:TripUpdateResponseDto)
    private static final TripUpdateResponseDto DEFAULT_INSTANCE;
    static {
      TripUpdateResponseDto defaultInstance = new TripUpdateResponseDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TripUpdateResponseDto.class, defaultInstance);
    }

    public static TripUpdateResponseDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TripUpdateResponseDto> PARSER;

    public static com.google.protobuf.Parser<TripUpdateResponseDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  // @@protoc_insertion_point(outer_class_scope)
}
