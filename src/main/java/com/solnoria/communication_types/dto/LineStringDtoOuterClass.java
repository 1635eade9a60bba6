package com.solnoria.communication_types.dto;

public final class LineStringDtoOuterClass {
  private LineStringDtoOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface LineStringDtoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:LineStringDto)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    java.util.List<com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto> 
        getLocationsList();
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto getLocations(int index);
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    int getLocationsCount();

    /**
     * <code>string polyLine = 2;</code>
     * @return The polyLine.
     */
    java.lang.String getPolyLine();
    /**
     * <code>string polyLine = 2;</code>
     * @return The bytes for polyLine.
     */
    com.google.protobuf.ByteString
        getPolyLineBytes();
  }
  /**
   * Protobuf type {@code LineStringDto}
   */
  public static final class LineStringDto extends
      com.google.protobuf.GeneratedMessageLite<
          LineStringDto, LineStringDto.Builder> implements
      // @@protoc_insertion_point(message_implements:LineStringDto)
      LineStringDtoOrBuilder {
    private LineStringDto() {
      locations_ = emptyProtobufList();
      polyLine_ = "";
    }
    public static final int LOCATIONS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto> locations_;
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    @java.lang.Override
    public java.util.List<com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto> getLocationsList() {
      return locations_;
    }
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    public java.util.List<? extends com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDtoOrBuilder> 
        getLocationsOrBuilderList() {
      return locations_;
    }
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    @java.lang.Override
    public int getLocationsCount() {
      return locations_.size();
    }
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    @java.lang.Override
    public com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto getLocations(int index) {
      return locations_.get(index);
    }
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    public com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDtoOrBuilder getLocationsOrBuilder(
        int index) {
      return locations_.get(index);
    }
    private void ensureLocationsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto> tmp = locations_;
      if (!tmp.isModifiable()) {
        locations_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    private void setLocations(
        int index, com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
      value.getClass();
  ensureLocationsIsMutable();
      locations_.set(index, value);
    }
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    private void addLocations(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
      value.getClass();
  ensureLocationsIsMutable();
      locations_.add(value);
    }
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    private void addLocations(
        int index, com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
      value.getClass();
  ensureLocationsIsMutable();
      locations_.add(index, value);
    }
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    private void addAllLocations(
        java.lang.Iterable<? extends com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto> values) {
      ensureLocationsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, locations_);
    }
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    private void clearLocations() {
      locations_ = emptyProtobufList();
    }
    /**
     * <code>repeated .LocationDto locations = 1;</code>
     */
    private void removeLocations(int index) {
      ensureLocationsIsMutable();
      locations_.remove(index);
    }

    public static final int POLYLINE_FIELD_NUMBER = 2;
    private java.lang.String polyLine_;
    /**
     * <code>string polyLine = 2;</code>
     * @return The polyLine.
     */
    @java.lang.Override
    public java.lang.String getPolyLine() {
      return polyLine_;
    }
    /**
     * <code>string polyLine = 2;</code>
     * @return The bytes for polyLine.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPolyLineBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(polyLine_);
    }
    /**
     * <code>string polyLine = 2;</code>
     * @param value The polyLine to set.
     */
    private void setPolyLine(
        java.lang.String value) {
      value.getClass();
      polyLine_ = value;
    }
    /**
     * <code>string polyLine = 2;</code>
     */
    private void clearPolyLine() {
      polyLine_ = getDefaultInstance().getPolyLine();
    }
    /**
     * <code>string polyLine = 2;</code>
     * @param value The bytes for polyLine to set.
     */
    private void setPolyLineBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      polyLine_ = value.toStringUtf8();
    }

    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code LineStringDto}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto, Builder> implements
        // @@protoc_insertion_point(builder_implements:LineStringDto)
        com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDtoOrBuilder {
      // Construct using com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      @java.lang.Override
      public java.util.List<com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto> getLocationsList() {
        return java.util.Collections.unmodifiableList(
            instance.getLocationsList());
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      @java.lang.Override
      public int getLocationsCount() {
        return instance.getLocationsCount();
      }/**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      @java.lang.Override
      public com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto getLocations(int index) {
        return instance.getLocations(index);
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      public Builder setLocations(
          int index, com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
        copyOnWrite();
        instance.setLocations(index, value);
        return this;
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      public Builder setLocations(
          int index, com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.Builder builderForValue) {
        copyOnWrite();
        instance.setLocations(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      public Builder addLocations(com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
        copyOnWrite();
        instance.addLocations(value);
        return this;
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      public Builder addLocations(
          int index, com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto value) {
        copyOnWrite();
        instance.addLocations(index, value);
        return this;
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      public Builder addLocations(
          com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.Builder builderForValue) {
        copyOnWrite();
        instance.addLocations(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      public Builder addLocations(
          int index, com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.Builder builderForValue) {
        copyOnWrite();
        instance.addLocations(index, builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      public Builder addAllLocations(
          java.lang.Iterable<? extends com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto> values) {
        copyOnWrite();
        instance.addAllLocations(values);
        return this;
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      public Builder clearLocations() {
        copyOnWrite();
        instance.clearLocations();
        return this;
      }
      /**
       * <code>repeated .LocationDto locations = 1;</code>
       */
      public Builder removeLocations(int index) {
        copyOnWrite();
        instance.removeLocations(index);
        return this;
      }

      /**
       * <code>string polyLine = 2;</code>
       * @return The polyLine.
       */
      @java.lang.Override
      public java.lang.String getPolyLine() {
        return instance.getPolyLine();
      }
      /**
       * <code>string polyLine = 2;</code>
       * @return The bytes for polyLine.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPolyLineBytes() {
        return instance.getPolyLineBytes();
      }
      /**
       * <code>string polyLine = 2;</code>
       * @param value The polyLine to set.
       */
      public Builder setPolyLine(
          java.lang.String value) {
        copyOnWrite();
        instance.setPolyLine(value);
        return this;
      }
      /**
       * <code>string polyLine = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPolyLine() {
        copyOnWrite();
        instance.clearPolyLine();
        return this;
      }
      /**
       * <code>string polyLine = 2;</code>
       * @param value The bytes for polyLine to set.
       * @return This builder for chaining.
       */
      public Builder setPolyLineBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPolyLineBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:LineStringDto)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "locations_",
              com.solnoria.communication_types.dto.LocationDtoOuterClass.LocationDto.class,
              "polyLine_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto>(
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


    // @@protoc_insertion_point(class_scope:LineStringDto)
    private static final com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto DEFAULT_INSTANCE;
    static {
      LineStringDto defaultInstance = new LineStringDto();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LineStringDto.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.LineStringDtoOuterClass.LineStringDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LineStringDto> PARSER;

    public static com.google.protobuf.Parser<LineStringDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
