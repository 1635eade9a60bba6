package com.solnoria.communication_types.dto;

public final class DeviceModelDtoOuterClass {
  private DeviceModelDtoOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface DeviceModelDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *Identifier of the device
     * </pre>
     *
     * @return The identifier.
     */
    int getIdentifier();

    /**
     * <pre>
     *Variant number of the device
     * </pre>
     *
     * @return The variant.
     */
    int getVariant();

    /**
     * <pre>
     *Design revision number
     * </pre>
     *
     * @return The designRevision.
     */
    int getDesignRevision();

    /**
     * <pre>
     *Hardware revision number
     * </pre>
     *
     * @return The hardwareRevision.
     */
    int getHardwareRevision();
  }
  /**
   * <pre>
   * Model of a device
   * </pre>
   */
  public static final class DeviceModelDto extends
      com.google.protobuf.GeneratedMessageLite<
          DeviceModelDto, DeviceModelDto.Builder> implements
      DeviceModelDtoOrBuilder {
    private DeviceModelDto() {
    }
    public static final int IDENTIFIER_FIELD_NUMBER = 1;
    private int identifier_;
    /**
     * <pre>
     *Identifier of the device
     * </pre>
     *
     * @return The identifier.
     */
    @java.lang.Override
    public int getIdentifier() {
      return identifier_;
    }
    /**
     * <pre>
     *Identifier of the device
     * </pre>
     *
     * @param value The identifier to set.
     */
    private void setIdentifier(int value) {
      
      identifier_ = value;
    }
    /**
     * <pre>
     *Identifier of the device
     * </pre>
     */
    private void clearIdentifier() {
      
      identifier_ = 0;
    }

    public static final int VARIANT_FIELD_NUMBER = 2;
    private int variant_;
    /**
     * <pre>
     *Variant number of the device
     * </pre>
     *
     * @return The variant.
     */
    @java.lang.Override
    public int getVariant() {
      return variant_;
    }
    /**
     * <pre>
     *Variant number of the device
     * </pre>
     *
     * @param value The variant to set.
     */
    private void setVariant(int value) {
      
      variant_ = value;
    }
    /**
     * <pre>
     *Variant number of the device
     * </pre>
     */
    private void clearVariant() {
      
      variant_ = 0;
    }

    public static final int DESIGNREVISION_FIELD_NUMBER = 3;
    private int designRevision_;
    /**
     * <pre>
     *Design revision number
     * </pre>
     *
     * @return The designRevision.
     */
    @java.lang.Override
    public int getDesignRevision() {
      return designRevision_;
    }
    /**
     * <pre>
     *Design revision number
     * </pre>
     *
     * @param value The designRevision to set.
     */
    private void setDesignRevision(int value) {
      
      designRevision_ = value;
    }
    /**
     * <pre>
     *Design revision number
     * </pre>
     */
    private void clearDesignRevision() {
      
      designRevision_ = 0;
    }

    public static final int HARDWAREREVISION_FIELD_NUMBER = 4;
    private int hardwareRevision_;
    /**
     * <pre>
     *Hardware revision number
     * </pre>
     *
     * @return The hardwareRevision.
     */
    @java.lang.Override
    public int getHardwareRevision() {
      return hardwareRevision_;
    }
    /**
     * <pre>
     *Hardware revision number
     * </pre>
     *
     * @param value The hardwareRevision to set.
     */
    private void setHardwareRevision(int value) {
      
      hardwareRevision_ = value;
    }
    /**
     * <pre>
     *Hardware revision number
     * </pre>
     */
    private void clearHardwareRevision() {
      
      hardwareRevision_ = 0;
    }

    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Model of a device
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto, Builder> implements
        com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDtoOrBuilder {
      // Construct using com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *Identifier of the device
       * </pre>
       *
       * @return The identifier.
       */
      @java.lang.Override
      public int getIdentifier() {
        return instance.getIdentifier();
      }
      /**
       * <pre>
       *Identifier of the device
       * </pre>
       *
       * @param value The identifier to set.
       * @return This builder for chaining.
       */
      public Builder setIdentifier(int value) {
        copyOnWrite();
        instance.setIdentifier(value);
        return this;
      }
      /**
       * <pre>
       *Identifier of the device
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearIdentifier() {  copyOnWrite();
        instance.clearIdentifier();
        return this;
      }

      /**
       * <pre>
       *Variant number of the device
       * </pre>
       *
       * @return The variant.
       */
      @java.lang.Override
      public int getVariant() {
        return instance.getVariant();
      }
      /**
       * <pre>
       *Variant number of the device
       * </pre>
       *
       * @param value The variant to set.
       * @return This builder for chaining.
       */
      public Builder setVariant(int value) {
        copyOnWrite();
        instance.setVariant(value);
        return this;
      }
      /**
       * <pre>
       *Variant number of the device
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearVariant() {  copyOnWrite();
        instance.clearVariant();
        return this;
      }

      /**
       * <pre>
       *Design revision number
       * </pre>
       *
       * @return The designRevision.
       */
      @java.lang.Override
      public int getDesignRevision() {
        return instance.getDesignRevision();
      }
      /**
       * <pre>
       *Design revision number
       * </pre>
       *
       * @param value The designRevision to set.
       * @return This builder for chaining.
       */
      public Builder setDesignRevision(int value) {
        copyOnWrite();
        instance.setDesignRevision(value);
        return this;
      }
      /**
       * <pre>
       *Design revision number
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearDesignRevision() {  copyOnWrite();
        instance.clearDesignRevision();
        return this;
      }

      /**
       * <pre>
       *Hardware revision number
       * </pre>
       *
       * @return The hardwareRevision.
       */
      @java.lang.Override
      public int getHardwareRevision() {
        return instance.getHardwareRevision();
      }
      /**
       * <pre>
       *Hardware revision number
       * </pre>
       *
       * @param value The hardwareRevision to set.
       * @return This builder for chaining.
       */
      public Builder setHardwareRevision(int value) {
        copyOnWrite();
        instance.setHardwareRevision(value);
        return this;
      }
      /**
       * <pre>
       *Hardware revision number
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearHardwareRevision() {  copyOnWrite();
        instance.clearHardwareRevision();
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
          return new com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "identifier_",
              "variant_",
              "designRevision_",
              "hardwareRevision_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004" +
                "\u0003\u0004\u0004\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto>(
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


    private static final com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto DEFAULT_INSTANCE;
    static {
      DeviceModelDto defaultInstance = new DeviceModelDto();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DeviceModelDto.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeviceModelDto> PARSER;

    public static com.google.protobuf.Parser<DeviceModelDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
