package com.solnoria.communication_types.dto;

public final class DeviceDtoOuterClass {
  private DeviceDtoOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface DeviceDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *Model of the device
     * </pre>
     *
     * @return Whether the model field is set.
     */
    boolean hasModel();
    /**
     * <pre>
     *Model of the device
     * </pre>
     *
     * @return The model.
     */
    com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto getModel();

    /**
     * <pre>
     *Serial number of the device
     * </pre>
     *
     * @return The serialNumber.
     */
    java.lang.String getSerialNumber();
    /**
     * <pre>
     *Serial number of the device
     * </pre>
     *
     * @return The bytes for serialNumber.
     */
    com.google.protobuf.ByteString
        getSerialNumberBytes();

    /**
     * <pre>
     *Bootloader version of the device
     * </pre>
     *
     * @return Whether the bootloaderVersion field is set.
     */
    boolean hasBootloaderVersion();
    /**
     * <pre>
     *Bootloader version of the device
     * </pre>
     *
     * @return The bootloaderVersion.
     */
    com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto getBootloaderVersion();

    /**
     * <pre>
     *Firmware version of the device
     * </pre>
     *
     * @return Whether the firmwareVersion field is set.
     */
    boolean hasFirmwareVersion();
    /**
     * <pre>
     *Firmware version of the device
     * </pre>
     *
     * @return The firmwareVersion.
     */
    com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto getFirmwareVersion();
  }
  /**
   * <pre>
   * Describes a device
   * </pre>
   */
  public static final class DeviceDto extends
      com.google.protobuf.GeneratedMessageLite<
          DeviceDto, DeviceDto.Builder> implements
      DeviceDtoOrBuilder {
    private DeviceDto() {
      serialNumber_ = "";
    }
    public static final int MODEL_FIELD_NUMBER = 1;
    private com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto model_;
    /**
     * <pre>
     *Model of the device
     * </pre>
     */
    @java.lang.Override
    public boolean hasModel() {
      return model_ != null;
    }
    /**
     * <pre>
     *Model of the device
     * </pre>
     */
    @java.lang.Override
    public com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto getModel() {
      return model_ == null ? com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto.getDefaultInstance() : model_;
    }
    /**
     * <pre>
     *Model of the device
     * </pre>
     */
    private void setModel(com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto value) {
      value.getClass();
      model_ = value;
    }
    /**
     * <pre>
     *Model of the device
     * </pre>
     */
    private void mergeModel(com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto value) {
      value.getClass();
      if (model_ != null &&
          model_ != com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto.getDefaultInstance()) {
        model_ =
          com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto.newBuilder(model_).mergeFrom(value).buildPartial();
      } else {
        model_ = value;
      }
    }
    /**
     * <pre>
     *Model of the device
     * </pre>
     */
    private void clearModel() {  model_ = null;
}

    public static final int SERIALNUMBER_FIELD_NUMBER = 2;
    private java.lang.String serialNumber_;
    /**
     * <pre>
     *Serial number of the device
     * </pre>
     *
     * @return The serialNumber.
     */
    @java.lang.Override
    public java.lang.String getSerialNumber() {
      return serialNumber_;
    }
    /**
     * <pre>
     *Serial number of the device
     * </pre>
     *
     * @return The bytes for serialNumber.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSerialNumberBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(serialNumber_);
    }
    /**
     * <pre>
     *Serial number of the device
     * </pre>
     *
     * @param value The serialNumber to set.
     */
    private void setSerialNumber(
        java.lang.String value) {
      value.getClass();
  
      serialNumber_ = value;
    }
    /**
     * <pre>
     *Serial number of the device
     * </pre>
     */
    private void clearSerialNumber() {
      
      serialNumber_ = getDefaultInstance().getSerialNumber();
    }
    /**
     * <pre>
     *Serial number of the device
     * </pre>
     *
     * @param value The bytes for serialNumber to set.
     */
    private void setSerialNumberBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      serialNumber_ = value.toStringUtf8();
      
    }

    public static final int BOOTLOADERVERSION_FIELD_NUMBER = 3;
    private com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto bootloaderVersion_;
    /**
     * <pre>
     *Bootloader version of the device
     * </pre>
     */
    @java.lang.Override
    public boolean hasBootloaderVersion() {
      return bootloaderVersion_ != null;
    }
    /**
     * <pre>
     *Bootloader version of the device
     * </pre>
     */
    @java.lang.Override
    public com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto getBootloaderVersion() {
      return bootloaderVersion_ == null ? com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto.getDefaultInstance() : bootloaderVersion_;
    }
    /**
     * <pre>
     *Bootloader version of the device
     * </pre>
     */
    private void setBootloaderVersion(com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto value) {
      value.getClass();
      bootloaderVersion_ = value;
    }
    /**
     * <pre>
     *Bootloader version of the device
     * </pre>
     */
    private void mergeBootloaderVersion(com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto value) {
      value.getClass();
      if (bootloaderVersion_ != null &&
          bootloaderVersion_ != com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto.getDefaultInstance()) {
        bootloaderVersion_ =
          com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto.newBuilder(bootloaderVersion_).mergeFrom(value).buildPartial();
      } else {
        bootloaderVersion_ = value;
      }
    }
    /**
     * <pre>
     *Bootloader version of the device
     * </pre>
     */
    private void clearBootloaderVersion() {  bootloaderVersion_ = null;
}

    public static final int FIRMWAREVERSION_FIELD_NUMBER = 4;
    private com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto firmwareVersion_;
    /**
     * <pre>
     *Firmware version of the device
     * </pre>
     */
    @java.lang.Override
    public boolean hasFirmwareVersion() {
      return firmwareVersion_ != null;
    }
    /**
     * <pre>
     *Firmware version of the device
     * </pre>
     */
    @java.lang.Override
    public com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto getFirmwareVersion() {
      return firmwareVersion_ == null ? com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto.getDefaultInstance() : firmwareVersion_;
    }
    /**
     * <pre>
     *Firmware version of the device
     * </pre>
     */
    private void setFirmwareVersion(com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto value) {
      value.getClass();
      firmwareVersion_ = value;
    }
    /**
     * <pre>
     *Firmware version of the device
     * </pre>
     */
    private void mergeFirmwareVersion(com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto value) {
      value.getClass();
      if (firmwareVersion_ != null &&
          firmwareVersion_ != com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto.getDefaultInstance()) {
        firmwareVersion_ =
          com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto.newBuilder(firmwareVersion_).mergeFrom(value).buildPartial();
      } else {
        firmwareVersion_ = value;
      }
    }
    /**
     * <pre>
     *Firmware version of the device
     * </pre>
     */
    private void clearFirmwareVersion() {  firmwareVersion_ = null;
}

    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Describes a device
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto, Builder> implements
        com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDtoOrBuilder {
      // Construct using com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *Model of the device
       * </pre>
       */
      @java.lang.Override
      public boolean hasModel() {
        return instance.hasModel();
      }
      /**
       * <pre>
       *Model of the device
       * </pre>
       */
      @java.lang.Override
      public com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto getModel() {
        return instance.getModel();
      }
      /**
       * <pre>
       *Model of the device
       * </pre>
       */
      public Builder setModel(com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto value) {
        copyOnWrite();
        instance.setModel(value);
        return this;
        }
      /**
       * <pre>
       *Model of the device
       * </pre>
       */
      public Builder setModel(
          com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto.Builder builderForValue) {
        copyOnWrite();
        instance.setModel(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *Model of the device
       * </pre>
       */
      public Builder mergeModel(com.solnoria.communication_types.dto.DeviceModelDtoOuterClass.DeviceModelDto value) {
        copyOnWrite();
        instance.mergeModel(value);
        return this;
      }
      /**
       * <pre>
       *Model of the device
       * </pre>
       */
      public Builder clearModel() {  copyOnWrite();
        instance.clearModel();
        return this;
      }

      /**
       * <pre>
       *Serial number of the device
       * </pre>
       *
       * @return The serialNumber.
       */
      @java.lang.Override
      public java.lang.String getSerialNumber() {
        return instance.getSerialNumber();
      }
      /**
       * <pre>
       *Serial number of the device
       * </pre>
       *
       * @return The bytes for serialNumber.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSerialNumberBytes() {
        return instance.getSerialNumberBytes();
      }
      /**
       * <pre>
       *Serial number of the device
       * </pre>
       *
       * @param value The serialNumber to set.
       * @return This builder for chaining.
       */
      public Builder setSerialNumber(
          java.lang.String value) {
        copyOnWrite();
        instance.setSerialNumber(value);
        return this;
      }
      /**
       * <pre>
       *Serial number of the device
       * </pre>
       *
       * @return This builder for chaining.
       */
      public Builder clearSerialNumber() {  copyOnWrite();
        instance.clearSerialNumber();
        return this;
      }
      /**
       * <pre>
       *Serial number of the device
       * </pre>
       *
       * @param value The bytes for serialNumber to set.
       * @return This builder for chaining.
       */
      public Builder setSerialNumberBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSerialNumberBytes(value);
        return this;
      }

      /**
       * <pre>
       *Bootloader version of the device
       * </pre>
       */
      @java.lang.Override
      public boolean hasBootloaderVersion() {
        return instance.hasBootloaderVersion();
      }
      /**
       * <pre>
       *Bootloader version of the device
       * </pre>
       */
      @java.lang.Override
      public com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto getBootloaderVersion() {
        return instance.getBootloaderVersion();
      }
      /**
       * <pre>
       *Bootloader version of the device
       * </pre>
       */
      public Builder setBootloaderVersion(com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto value) {
        copyOnWrite();
        instance.setBootloaderVersion(value);
        return this;
        }
      /**
       * <pre>
       *Bootloader version of the device
       * </pre>
       */
      public Builder setBootloaderVersion(
          com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto.Builder builderForValue) {
        copyOnWrite();
        instance.setBootloaderVersion(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *Bootloader version of the device
       * </pre>
       */
      public Builder mergeBootloaderVersion(com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto value) {
        copyOnWrite();
        instance.mergeBootloaderVersion(value);
        return this;
      }
      /**
       * <pre>
       *Bootloader version of the device
       * </pre>
       */
      public Builder clearBootloaderVersion() {  copyOnWrite();
        instance.clearBootloaderVersion();
        return this;
      }

      /**
       * <pre>
       *Firmware version of the device
       * </pre>
       */
      @java.lang.Override
      public boolean hasFirmwareVersion() {
        return instance.hasFirmwareVersion();
      }
      /**
       * <pre>
       *Firmware version of the device
       * </pre>
       */
      @java.lang.Override
      public com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto getFirmwareVersion() {
        return instance.getFirmwareVersion();
      }
      /**
       * <pre>
       *Firmware version of the device
       * </pre>
       */
      public Builder setFirmwareVersion(com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto value) {
        copyOnWrite();
        instance.setFirmwareVersion(value);
        return this;
        }
      /**
       * <pre>
       *Firmware version of the device
       * </pre>
       */
      public Builder setFirmwareVersion(
          com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto.Builder builderForValue) {
        copyOnWrite();
        instance.setFirmwareVersion(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *Firmware version of the device
       * </pre>
       */
      public Builder mergeFirmwareVersion(com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto value) {
        copyOnWrite();
        instance.mergeFirmwareVersion(value);
        return this;
      }
      /**
       * <pre>
       *Firmware version of the device
       * </pre>
       */
      public Builder clearFirmwareVersion() {  copyOnWrite();
        instance.clearFirmwareVersion();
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
          return new com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "model_",
              "serialNumber_",
              "bootloaderVersion_",
              "firmwareVersion_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002\u0208" +
                "\u0003\t\u0004\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto> parser = PARSER;
          if (parser == null) {
            synchronized (com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto>(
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


    private static final com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto DEFAULT_INSTANCE;
    static {
      DeviceDto defaultInstance = new DeviceDto();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DeviceDto.class, defaultInstance);
    }

    public static com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeviceDto> PARSER;

    public static com.google.protobuf.Parser<DeviceDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
