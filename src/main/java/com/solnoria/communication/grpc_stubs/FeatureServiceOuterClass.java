package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.ExtensionRegistryLite;

public final class FeatureServiceOuterClass {
  private FeatureServiceOuterClass() {}

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface CanUserObtainDeviceKeyForDeviceRequestDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasDevice();
    com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto getDevice();
  }
  public static  final class CanUserObtainDeviceKeyForDeviceRequestDto extends
      com.google.protobuf.GeneratedMessageLite<
          CanUserObtainDeviceKeyForDeviceRequestDto, CanUserObtainDeviceKeyForDeviceRequestDto.Builder> implements
      
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDtoOrBuilder {
    private CanUserObtainDeviceKeyForDeviceRequestDto() {
    }
    public static final int DEVICE_FIELD_NUMBER = 1;
    private com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto device_;
    public boolean hasDevice() {
      return device_ != null;
    }
    public com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto getDevice() {
      return device_ == null ? com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.getDefaultInstance() : device_;
    }
    private void setDevice(com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto value) {
    value.getClass();
  device_ = value;
      
    }
    private void mergeDevice(com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto value) {
    value.getClass();
  if (device_ != null &&
        device_ != com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.getDefaultInstance()) {
      device_ =
        com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.newBuilder(device_).mergeFrom(value).buildPartial();
    } else {
      device_ = value;
    }
    
  }
    private void clearDevice() {  device_ = null;
      
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto, Builder>
        implements
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      public boolean hasDevice() {
        return instance.hasDevice();
      }
      public com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto getDevice() {
        return instance.getDevice();
      }
      public Builder setDevice(com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto value) {
        copyOnWrite();
        instance.setDevice(value);
        return this;
      }
      public Builder setDevice(
          com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.Builder builderForValue) {
        copyOnWrite();
        instance.setDevice(builderForValue.build());
        return this;
      }
      public Builder mergeDevice(com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto value) {
        copyOnWrite();
        instance.mergeDevice(value);
        return this;
      }
      public Builder clearDevice() {  copyOnWrite();
        instance.clearDevice();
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
          return new CanUserObtainDeviceKeyForDeviceRequestDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "device_",
            };
            String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CanUserObtainDeviceKeyForDeviceRequestDto> parser = PARSER;
          if (parser == null) {
            synchronized (CanUserObtainDeviceKeyForDeviceRequestDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CanUserObtainDeviceKeyForDeviceRequestDto>(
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


    private static final com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto DEFAULT_INSTANCE;
    static {
      CanUserObtainDeviceKeyForDeviceRequestDto defaultInstance = new CanUserObtainDeviceKeyForDeviceRequestDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CanUserObtainDeviceKeyForDeviceRequestDto.class, defaultInstance);
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CanUserObtainDeviceKeyForDeviceRequestDto> PARSER;

    public static com.google.protobuf.Parser<CanUserObtainDeviceKeyForDeviceRequestDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface CanUserObtainDeviceKeyForDeviceResponseDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean getCanObtainDeviceKey();
  }
  public static  final class CanUserObtainDeviceKeyForDeviceResponseDto extends
      com.google.protobuf.GeneratedMessageLite<
          CanUserObtainDeviceKeyForDeviceResponseDto, CanUserObtainDeviceKeyForDeviceResponseDto.Builder> implements
      
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDtoOrBuilder {
    private CanUserObtainDeviceKeyForDeviceResponseDto() {
    }
    public static final int CANOBTAINDEVICEKEY_FIELD_NUMBER = 1;
    private boolean canObtainDeviceKey_;
    public boolean getCanObtainDeviceKey() {
      return canObtainDeviceKey_;
    }
    private void setCanObtainDeviceKey(boolean value) {
      
      canObtainDeviceKey_ = value;
    }
    private void clearCanObtainDeviceKey() {
      
      canObtainDeviceKey_ = false;
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto, Builder>
        implements
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      public boolean getCanObtainDeviceKey() {
        return instance.getCanObtainDeviceKey();
      }
      public Builder setCanObtainDeviceKey(boolean value) {
        copyOnWrite();
        instance.setCanObtainDeviceKey(value);
        return this;
      }
      public Builder clearCanObtainDeviceKey() {
        copyOnWrite();
        instance.clearCanObtainDeviceKey();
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
          return new CanUserObtainDeviceKeyForDeviceResponseDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "canObtainDeviceKey_",
            };
            String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<CanUserObtainDeviceKeyForDeviceResponseDto> parser = PARSER;
          if (parser == null) {
            synchronized (CanUserObtainDeviceKeyForDeviceResponseDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<CanUserObtainDeviceKeyForDeviceResponseDto>(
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


    private static final com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto DEFAULT_INSTANCE;
    static {
      CanUserObtainDeviceKeyForDeviceResponseDto defaultInstance = new CanUserObtainDeviceKeyForDeviceResponseDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        CanUserObtainDeviceKeyForDeviceResponseDto.class, defaultInstance);
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CanUserObtainDeviceKeyForDeviceResponseDto> PARSER;

    public static com.google.protobuf.Parser<CanUserObtainDeviceKeyForDeviceResponseDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface DeviceKeyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.util.List<String>
        getValidForDeviceTypesList();
    int getValidForDeviceTypesCount();
    String getValidForDeviceTypes(int index);
    com.google.protobuf.ByteString
        getValidForDeviceTypesBytes(int index);

    String getActivationCode();
    com.google.protobuf.ByteString
        getActivationCodeBytes();

    boolean getIsFloatingKey();

    boolean getIsKeyVacant();

    String getDisplayName();
    com.google.protobuf.ByteString
        getDisplayNameBytes();

    String getDeviceSerialNumber();
    com.google.protobuf.ByteString
        getDeviceSerialNumberBytes();
  }
  public static  final class DeviceKey extends
      com.google.protobuf.GeneratedMessageLite<
          DeviceKey, DeviceKey.Builder> implements
      
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKeyOrBuilder {
    private DeviceKey() {
      validForDeviceTypes_ = emptyProtobufList();
      activationCode_ = "";
      displayName_ = "";
      deviceSerialNumber_ = "";
    }
    public static final int VALIDFORDEVICETYPES_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<String> validForDeviceTypes_;
    public java.util.List<String>
        getValidForDeviceTypesList() {
      return validForDeviceTypes_;
    }
    public int getValidForDeviceTypesCount() {
      return validForDeviceTypes_.size();
    }
    public String getValidForDeviceTypes(int index) {
      return validForDeviceTypes_.get(index);
    }
    public com.google.protobuf.ByteString
        getValidForDeviceTypesBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          validForDeviceTypes_.get(index));
    }
    private void ensureValidForDeviceTypesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<String> tmp = validForDeviceTypes_;
      if (!tmp.isModifiable()) {
        validForDeviceTypes_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setValidForDeviceTypes(
        int index, String value) {
      value.getClass();
  ensureValidForDeviceTypesIsMutable();
      validForDeviceTypes_.set(index, value);
    }
    private void addValidForDeviceTypes(
        String value) {
      value.getClass();
  ensureValidForDeviceTypesIsMutable();
      validForDeviceTypes_.add(value);
    }
    private void addAllValidForDeviceTypes(
        Iterable<String> values) {
      ensureValidForDeviceTypesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, validForDeviceTypes_);
    }
    private void clearValidForDeviceTypes() {
      validForDeviceTypes_ = emptyProtobufList();
    }
    private void addValidForDeviceTypesBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureValidForDeviceTypesIsMutable();
      validForDeviceTypes_.add(value.toStringUtf8());
    }

    public static final int ACTIVATIONCODE_FIELD_NUMBER = 2;
    private String activationCode_;
    public String getActivationCode() {
      return activationCode_;
    }
    public com.google.protobuf.ByteString
        getActivationCodeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(activationCode_);
    }
    private void setActivationCode(
        String value) {
      value.getClass();
  
      activationCode_ = value;
    }
    private void clearActivationCode() {
      
      activationCode_ = getDefaultInstance().getActivationCode();
    }
    private void setActivationCodeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      activationCode_ = value.toStringUtf8();
      
    }

    public static final int ISFLOATINGKEY_FIELD_NUMBER = 3;
    private boolean isFloatingKey_;
    public boolean getIsFloatingKey() {
      return isFloatingKey_;
    }
    private void setIsFloatingKey(boolean value) {
      
      isFloatingKey_ = value;
    }
    private void clearIsFloatingKey() {
      
      isFloatingKey_ = false;
    }

    public static final int ISKEYVACANT_FIELD_NUMBER = 4;
    private boolean isKeyVacant_;
    public boolean getIsKeyVacant() {
      return isKeyVacant_;
    }
    private void setIsKeyVacant(boolean value) {
      
      isKeyVacant_ = value;
    }
    private void clearIsKeyVacant() {
      
      isKeyVacant_ = false;
    }

    public static final int DISPLAYNAME_FIELD_NUMBER = 5;
    private String displayName_;
    public String getDisplayName() {
      return displayName_;
    }
    public com.google.protobuf.ByteString
        getDisplayNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(displayName_);
    }
    private void setDisplayName(
        String value) {
      value.getClass();
  
      displayName_ = value;
    }
    private void clearDisplayName() {
      
      displayName_ = getDefaultInstance().getDisplayName();
    }
    private void setDisplayNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      displayName_ = value.toStringUtf8();
      
    }

    public static final int DEVICESERIALNUMBER_FIELD_NUMBER = 6;
    private String deviceSerialNumber_;
    public String getDeviceSerialNumber() {
      return deviceSerialNumber_;
    }
    public com.google.protobuf.ByteString
        getDeviceSerialNumberBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceSerialNumber_);
    }
    private void setDeviceSerialNumber(
        String value) {
      value.getClass();
  
      deviceSerialNumber_ = value;
    }
    private void clearDeviceSerialNumber() {
      
      deviceSerialNumber_ = getDefaultInstance().getDeviceSerialNumber();
    }
    private void setDeviceSerialNumberBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      deviceSerialNumber_ = value.toStringUtf8();
      
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey, Builder>
        implements
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKeyOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      public java.util.List<String>
          getValidForDeviceTypesList() {
        return java.util.Collections.unmodifiableList(
            instance.getValidForDeviceTypesList());
      }
      public int getValidForDeviceTypesCount() {
        return instance.getValidForDeviceTypesCount();
      }
      public String getValidForDeviceTypes(int index) {
        return instance.getValidForDeviceTypes(index);
      }
      public com.google.protobuf.ByteString
          getValidForDeviceTypesBytes(int index) {
        return instance.getValidForDeviceTypesBytes(index);
      }
      public Builder setValidForDeviceTypes(
          int index, String value) {
        copyOnWrite();
        instance.setValidForDeviceTypes(index, value);
        return this;
      }
      public Builder addValidForDeviceTypes(
          String value) {
        copyOnWrite();
        instance.addValidForDeviceTypes(value);
        return this;
      }
      public Builder addAllValidForDeviceTypes(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllValidForDeviceTypes(values);
        return this;
      }
      public Builder clearValidForDeviceTypes() {
        copyOnWrite();
        instance.clearValidForDeviceTypes();
        return this;
      }
      public Builder addValidForDeviceTypesBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addValidForDeviceTypesBytes(value);
        return this;
      }

      
      public String getActivationCode() {
        return instance.getActivationCode();
      }
      public com.google.protobuf.ByteString
          getActivationCodeBytes() {
        return instance.getActivationCodeBytes();
      }
      public Builder setActivationCode(
          String value) {
        copyOnWrite();
        instance.setActivationCode(value);
        return this;
      }
      public Builder clearActivationCode() {
        copyOnWrite();
        instance.clearActivationCode();
        return this;
      }
      public Builder setActivationCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setActivationCodeBytes(value);
        return this;
      }

      
      public boolean getIsFloatingKey() {
        return instance.getIsFloatingKey();
      }
      public Builder setIsFloatingKey(boolean value) {
        copyOnWrite();
        instance.setIsFloatingKey(value);
        return this;
      }
      public Builder clearIsFloatingKey() {
        copyOnWrite();
        instance.clearIsFloatingKey();
        return this;
      }

      
      public boolean getIsKeyVacant() {
        return instance.getIsKeyVacant();
      }
      public Builder setIsKeyVacant(boolean value) {
        copyOnWrite();
        instance.setIsKeyVacant(value);
        return this;
      }
      public Builder clearIsKeyVacant() {
        copyOnWrite();
        instance.clearIsKeyVacant();
        return this;
      }

      
      public String getDisplayName() {
        return instance.getDisplayName();
      }
      public com.google.protobuf.ByteString
          getDisplayNameBytes() {
        return instance.getDisplayNameBytes();
      }
      public Builder setDisplayName(
          String value) {
        copyOnWrite();
        instance.setDisplayName(value);
        return this;
      }
      public Builder clearDisplayName() {
        copyOnWrite();
        instance.clearDisplayName();
        return this;
      }
      public Builder setDisplayNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDisplayNameBytes(value);
        return this;
      }

      
      public String getDeviceSerialNumber() {
        return instance.getDeviceSerialNumber();
      }
      public com.google.protobuf.ByteString
          getDeviceSerialNumberBytes() {
        return instance.getDeviceSerialNumberBytes();
      }
      public Builder setDeviceSerialNumber(
          String value) {
        copyOnWrite();
        instance.setDeviceSerialNumber(value);
        return this;
      }
      public Builder clearDeviceSerialNumber() {
        copyOnWrite();
        instance.clearDeviceSerialNumber();
        return this;
      }
      public Builder setDeviceSerialNumberBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceSerialNumberBytes(value);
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
          return new DeviceKey();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "validForDeviceTypes_",
              "activationCode_",
              "isFloatingKey_",
              "isKeyVacant_",
              "displayName_",
              "deviceSerialNumber_",
            };
            String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u021a\u0002" +
              "\u0208\u0003\u0007\u0004\u0007\u0005\u0208\u0006\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<DeviceKey> parser = PARSER;
          if (parser == null) {
            synchronized (DeviceKey.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DeviceKey>(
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


    private static final com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey DEFAULT_INSTANCE;
    static {
      DeviceKey defaultInstance = new DeviceKey();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DeviceKey.class, defaultInstance);
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DeviceKey> PARSER;

    public static com.google.protobuf.Parser<DeviceKey> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ActivationKeysDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.util.List<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey> 
        getDeviceKeysList();
    com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey getDeviceKeys(int index);
    int getDeviceKeysCount();

    java.util.List<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> getFeatureKeysList();
    int getFeatureKeysCount();
    com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey getFeatureKeys(int index);

    java.util.List<Integer>
        getFeatureKeysValueList();
    int getFeatureKeysValue(int index);
  }
  public static  final class ActivationKeysDto extends
      com.google.protobuf.GeneratedMessageLite<
          ActivationKeysDto, ActivationKeysDto.Builder> implements
      
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDtoOrBuilder {
    private ActivationKeysDto() {
      deviceKeys_ = emptyProtobufList();
      featureKeys_ = emptyIntList();
    }
    public static final int DEVICEKEYS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey> deviceKeys_;
    public java.util.List<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey> getDeviceKeysList() {
      return deviceKeys_;
    }
    public java.util.List<? extends com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKeyOrBuilder> 
        getDeviceKeysOrBuilderList() {
      return deviceKeys_;
    }
    public int getDeviceKeysCount() {
      return deviceKeys_.size();
    }
    public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey getDeviceKeys(int index) {
      return deviceKeys_.get(index);
    }
    public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKeyOrBuilder getDeviceKeysOrBuilder(
        int index) {
      return deviceKeys_.get(index);
    }
    private void ensureDeviceKeysIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey> tmp = deviceKeys_;
      if (!tmp.isModifiable()) {
        deviceKeys_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setDeviceKeys(
        int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey value) {
      value.getClass();
  ensureDeviceKeysIsMutable();
      deviceKeys_.set(index, value);
    }
    private void addDeviceKeys(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey value) {
      value.getClass();
  ensureDeviceKeysIsMutable();
      deviceKeys_.add(value);
    }
    private void addDeviceKeys(
        int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey value) {
      value.getClass();
  ensureDeviceKeysIsMutable();
      deviceKeys_.add(index, value);
    }
    private void addAllDeviceKeys(
        Iterable<? extends com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey> values) {
      ensureDeviceKeysIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, deviceKeys_);
    }
    private void clearDeviceKeys() {
      deviceKeys_ = emptyProtobufList();
    }
    private void removeDeviceKeys(int index) {
      ensureDeviceKeysIsMutable();
      deviceKeys_.remove(index);
    }

    public static final int FEATUREKEYS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.IntList featureKeys_;
    private static final com.google.protobuf.Internal.ListAdapter.Converter<
        Integer, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> featureKeys_converter_ =
            new com.google.protobuf.Internal.ListAdapter.Converter<
                Integer, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey>() {
              public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey convert(Integer from) {
                com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey result = com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey.forNumber(from);
                return result == null ? com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey.UNRECOGNIZED : result;
              }
            };
    public java.util.List<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> getFeatureKeysList() {
      return new com.google.protobuf.Internal.ListAdapter<
          Integer, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey>(featureKeys_, featureKeys_converter_);
    }
    public int getFeatureKeysCount() {
      return featureKeys_.size();
    }
    public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey getFeatureKeys(int index) {
      return featureKeys_converter_.convert(featureKeys_.getInt(index));
    }
    public java.util.List<Integer>
        getFeatureKeysValueList() {
      return featureKeys_;
    }
    public int getFeatureKeysValue(int index) {
      return featureKeys_.getInt(index);
    }
    private void ensureFeatureKeysIsMutable() {
      com.google.protobuf.Internal.IntList tmp = featureKeys_;
      if (!tmp.isModifiable()) {
        featureKeys_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setFeatureKeys(
        int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value) {
      value.getClass();
  ensureFeatureKeysIsMutable();
      featureKeys_.setInt(index, value.getNumber());
    }
    private void addFeatureKeys(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value) {
      value.getClass();
  ensureFeatureKeysIsMutable();
      featureKeys_.addInt(value.getNumber());
    }
    private void addAllFeatureKeys(
        Iterable<? extends com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> values) {
      ensureFeatureKeysIsMutable();
      for (com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value : values) {
        featureKeys_.addInt(value.getNumber());
      }
    }
    private void clearFeatureKeys() {
      featureKeys_ = emptyIntList();
    }
    private void setFeatureKeysValue(
        int index, int value) {
      ensureFeatureKeysIsMutable();
      featureKeys_.setInt(index, value);
    }
    private void addFeatureKeysValue(int value) {
      ensureFeatureKeysIsMutable();
      featureKeys_.addInt(value);
    }
    private void addAllFeatureKeysValue(
        Iterable<Integer> values) {
      ensureFeatureKeysIsMutable();
      for (Integer value : values) {
        featureKeys_.addInt(value);
      }
    }
    private int featureKeysMemoizedSerializedSize;

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto, Builder>
        implements
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      public java.util.List<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey> getDeviceKeysList() {
        return java.util.Collections.unmodifiableList(
            instance.getDeviceKeysList());
      }
      public int getDeviceKeysCount() {
        return instance.getDeviceKeysCount();
      }
      public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey getDeviceKeys(int index) {
        return instance.getDeviceKeys(index);
      }
      public Builder setDeviceKeys(
          int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey value) {
        copyOnWrite();
        instance.setDeviceKeys(index, value);
        return this;
      }
      public Builder setDeviceKeys(
          int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey.Builder builderForValue) {
        copyOnWrite();
        instance.setDeviceKeys(index, builderForValue.build());
        return this;
      }
      public Builder addDeviceKeys(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey value) {
        copyOnWrite();
        instance.addDeviceKeys(value);
        return this;
      }
      public Builder addDeviceKeys(
          int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey value) {
        copyOnWrite();
        instance.addDeviceKeys(index, value);
        return this;
      }
      public Builder addDeviceKeys(
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey.Builder builderForValue) {
        copyOnWrite();
        instance.addDeviceKeys(builderForValue.build());
        return this;
      }
      public Builder addDeviceKeys(
          int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey.Builder builderForValue) {
        copyOnWrite();
        instance.addDeviceKeys(index, builderForValue.build());
        return this;
      }
      public Builder addAllDeviceKeys(
          Iterable<? extends com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey> values) {
        copyOnWrite();
        instance.addAllDeviceKeys(values);
        return this;
      }
      public Builder clearDeviceKeys() {
        copyOnWrite();
        instance.clearDeviceKeys();
        return this;
      }
      public Builder removeDeviceKeys(int index) {
        copyOnWrite();
        instance.removeDeviceKeys(index);
        return this;
      }

      
      public java.util.List<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> getFeatureKeysList() {
        return instance.getFeatureKeysList();
      }
      public int getFeatureKeysCount() {
        return instance.getFeatureKeysCount();
      }
      public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey getFeatureKeys(int index) {
        return instance.getFeatureKeys(index);
      }
      public Builder setFeatureKeys(
          int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value) {
        copyOnWrite();
        instance.setFeatureKeys(index, value);
        return this;
      }
      public Builder addFeatureKeys(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value) {
        copyOnWrite();
        instance.addFeatureKeys(value);
        return this;
      }
      public Builder addAllFeatureKeys(
          Iterable<? extends com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> values) {
        copyOnWrite();
        instance.addAllFeatureKeys(values);
        return this;
      }
      public Builder clearFeatureKeys() {
        copyOnWrite();
        instance.clearFeatureKeys();
        return this;
      }

      
      public java.util.List<Integer>
          getFeatureKeysValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getFeatureKeysValueList());
      }
      public int getFeatureKeysValue(int index) {
        return instance.getFeatureKeysValue(index);
      }
      public Builder setFeatureKeysValue(
          int index, int value) {
        copyOnWrite();
        instance.setFeatureKeysValue(index, value);
        return this;
      }
      public Builder addFeatureKeysValue(int value) {
        copyOnWrite();
        instance.addFeatureKeysValue(value);
        return this;
      }
      public Builder addAllFeatureKeysValue(
          Iterable<Integer> values) {
        copyOnWrite();
        instance.addAllFeatureKeysValue(values);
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
          return new ActivationKeysDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "deviceKeys_",
              com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.DeviceKey.class,
              "featureKeys_",
            };
            String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002" +
              ",";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<ActivationKeysDto> parser = PARSER;
          if (parser == null) {
            synchronized (ActivationKeysDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ActivationKeysDto>(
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


    private static final com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto DEFAULT_INSTANCE;
    static {
      ActivationKeysDto defaultInstance = new ActivationKeysDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ActivationKeysDto.class, defaultInstance);
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ActivationKeysDto> PARSER;

    public static com.google.protobuf.Parser<ActivationKeysDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface FeatureInfoRequestDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasDevice();
    com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto getDevice();
  }
  public static  final class FeatureInfoRequestDto extends
      com.google.protobuf.GeneratedMessageLite<
          FeatureInfoRequestDto, FeatureInfoRequestDto.Builder> implements
      
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDtoOrBuilder {
    private FeatureInfoRequestDto() {
    }
    public static final int DEVICE_FIELD_NUMBER = 1;
    private com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto device_;
    public boolean hasDevice() {
      return device_ != null;
    }
    public com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto getDevice() {
      return device_ == null ? com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.getDefaultInstance() : device_;
    }
    private void setDevice(com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto value) {
    value.getClass();
  device_ = value;
      
    }
    private void mergeDevice(com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto value) {
    value.getClass();
  if (device_ != null &&
        device_ != com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.getDefaultInstance()) {
      device_ =
        com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.newBuilder(device_).mergeFrom(value).buildPartial();
    } else {
      device_ = value;
    }
    
  }
    private void clearDevice() {  device_ = null;
      
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto, Builder>
        implements
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      public boolean hasDevice() {
        return instance.hasDevice();
      }
      public com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto getDevice() {
        return instance.getDevice();
      }
      public Builder setDevice(com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto value) {
        copyOnWrite();
        instance.setDevice(value);
        return this;
      }
      public Builder setDevice(
          com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto.Builder builderForValue) {
        copyOnWrite();
        instance.setDevice(builderForValue.build());
        return this;
      }
      public Builder mergeDevice(com.solnoria.communication_types.dto.DeviceDtoOuterClass.DeviceDto value) {
        copyOnWrite();
        instance.mergeDevice(value);
        return this;
      }
      public Builder clearDevice() {  copyOnWrite();
        instance.clearDevice();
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
          return new FeatureInfoRequestDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "device_",
            };
            String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<FeatureInfoRequestDto> parser = PARSER;
          if (parser == null) {
            synchronized (FeatureInfoRequestDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FeatureInfoRequestDto>(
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


    private static final com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto DEFAULT_INSTANCE;
    static {
      FeatureInfoRequestDto defaultInstance = new FeatureInfoRequestDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        FeatureInfoRequestDto.class, defaultInstance);
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoRequestDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FeatureInfoRequestDto> PARSER;

    public static com.google.protobuf.Parser<FeatureInfoRequestDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface FeatureInfoResponseDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasActivationKeys();
    com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto getActivationKeys();

    java.util.List<String>
        getSkusAvaliableForIapList();
    int getSkusAvaliableForIapCount();
    String getSkusAvaliableForIap(int index);
    com.google.protobuf.ByteString
        getSkusAvaliableForIapBytes(int index);

    boolean getHasActiveSubscription();

    boolean getIsPurchasesAllowed();

    boolean hasGoodsForSale();
    com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto getGoodsForSale();
  }
  public static  final class FeatureInfoResponseDto extends
      com.google.protobuf.GeneratedMessageLite<
          FeatureInfoResponseDto, FeatureInfoResponseDto.Builder> implements
      
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDtoOrBuilder {
    private FeatureInfoResponseDto() {
      skusAvaliableForIap_ = emptyProtobufList();
    }
    public static final int ACTIVATIONKEYS_FIELD_NUMBER = 1;
    private com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto activationKeys_;
    public boolean hasActivationKeys() {
      return activationKeys_ != null;
    }
    public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto getActivationKeys() {
      return activationKeys_ == null ? com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto.getDefaultInstance() : activationKeys_;
    }
    private void setActivationKeys(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto value) {
    value.getClass();
  activationKeys_ = value;
      
    }
    private void mergeActivationKeys(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto value) {
    value.getClass();
  if (activationKeys_ != null &&
        activationKeys_ != com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto.getDefaultInstance()) {
      activationKeys_ =
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto.newBuilder(activationKeys_).mergeFrom(value).buildPartial();
    } else {
      activationKeys_ = value;
    }
    
  }
    private void clearActivationKeys() {  activationKeys_ = null;
      
    }

    public static final int SKUSAVALIABLEFORIAP_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<String> skusAvaliableForIap_;
    public java.util.List<String>
        getSkusAvaliableForIapList() {
      return skusAvaliableForIap_;
    }
    public int getSkusAvaliableForIapCount() {
      return skusAvaliableForIap_.size();
    }
    public String getSkusAvaliableForIap(int index) {
      return skusAvaliableForIap_.get(index);
    }
    public com.google.protobuf.ByteString
        getSkusAvaliableForIapBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          skusAvaliableForIap_.get(index));
    }
    private void ensureSkusAvaliableForIapIsMutable() {
      com.google.protobuf.Internal.ProtobufList<String> tmp = skusAvaliableForIap_;
      if (!tmp.isModifiable()) {
        skusAvaliableForIap_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setSkusAvaliableForIap(
        int index, String value) {
      value.getClass();
  ensureSkusAvaliableForIapIsMutable();
      skusAvaliableForIap_.set(index, value);
    }
    private void addSkusAvaliableForIap(
        String value) {
      value.getClass();
  ensureSkusAvaliableForIapIsMutable();
      skusAvaliableForIap_.add(value);
    }
    private void addAllSkusAvaliableForIap(
        Iterable<String> values) {
      ensureSkusAvaliableForIapIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, skusAvaliableForIap_);
    }
    private void clearSkusAvaliableForIap() {
      skusAvaliableForIap_ = emptyProtobufList();
    }
    private void addSkusAvaliableForIapBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureSkusAvaliableForIapIsMutable();
      skusAvaliableForIap_.add(value.toStringUtf8());
    }

    public static final int HASACTIVESUBSCRIPTION_FIELD_NUMBER = 3;
    private boolean hasActiveSubscription_;
    public boolean getHasActiveSubscription() {
      return hasActiveSubscription_;
    }
    private void setHasActiveSubscription(boolean value) {
      
      hasActiveSubscription_ = value;
    }
    private void clearHasActiveSubscription() {
      
      hasActiveSubscription_ = false;
    }

    public static final int ISPURCHASESALLOWED_FIELD_NUMBER = 4;
    private boolean isPurchasesAllowed_;
    public boolean getIsPurchasesAllowed() {
      return isPurchasesAllowed_;
    }
    private void setIsPurchasesAllowed(boolean value) {
      
      isPurchasesAllowed_ = value;
    }
    private void clearIsPurchasesAllowed() {
      
      isPurchasesAllowed_ = false;
    }

    public static final int GOODSFORSALE_FIELD_NUMBER = 5;
    private com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto goodsForSale_;
    public boolean hasGoodsForSale() {
      return goodsForSale_ != null;
    }
    public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto getGoodsForSale() {
      return goodsForSale_ == null ? com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto.getDefaultInstance() : goodsForSale_;
    }
    private void setGoodsForSale(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto value) {
    value.getClass();
  goodsForSale_ = value;
      
    }
    private void mergeGoodsForSale(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto value) {
    value.getClass();
  if (goodsForSale_ != null &&
        goodsForSale_ != com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto.getDefaultInstance()) {
      goodsForSale_ =
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto.newBuilder(goodsForSale_).mergeFrom(value).buildPartial();
    } else {
      goodsForSale_ = value;
    }
    
  }
    private void clearGoodsForSale() {  goodsForSale_ = null;
      
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto, Builder>
        implements
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      public boolean hasActivationKeys() {
        return instance.hasActivationKeys();
      }
      public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto getActivationKeys() {
        return instance.getActivationKeys();
      }
      public Builder setActivationKeys(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto value) {
        copyOnWrite();
        instance.setActivationKeys(value);
        return this;
      }
      public Builder setActivationKeys(
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto.Builder builderForValue) {
        copyOnWrite();
        instance.setActivationKeys(builderForValue.build());
        return this;
      }
      public Builder mergeActivationKeys(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.ActivationKeysDto value) {
        copyOnWrite();
        instance.mergeActivationKeys(value);
        return this;
      }
      public Builder clearActivationKeys() {  copyOnWrite();
        instance.clearActivationKeys();
        return this;
      }

      
      public java.util.List<String>
          getSkusAvaliableForIapList() {
        return java.util.Collections.unmodifiableList(
            instance.getSkusAvaliableForIapList());
      }
      public int getSkusAvaliableForIapCount() {
        return instance.getSkusAvaliableForIapCount();
      }
      public String getSkusAvaliableForIap(int index) {
        return instance.getSkusAvaliableForIap(index);
      }
      public com.google.protobuf.ByteString
          getSkusAvaliableForIapBytes(int index) {
        return instance.getSkusAvaliableForIapBytes(index);
      }
      public Builder setSkusAvaliableForIap(
          int index, String value) {
        copyOnWrite();
        instance.setSkusAvaliableForIap(index, value);
        return this;
      }
      public Builder addSkusAvaliableForIap(
          String value) {
        copyOnWrite();
        instance.addSkusAvaliableForIap(value);
        return this;
      }
      public Builder addAllSkusAvaliableForIap(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllSkusAvaliableForIap(values);
        return this;
      }
      public Builder clearSkusAvaliableForIap() {
        copyOnWrite();
        instance.clearSkusAvaliableForIap();
        return this;
      }
      public Builder addSkusAvaliableForIapBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addSkusAvaliableForIapBytes(value);
        return this;
      }

      
      public boolean getHasActiveSubscription() {
        return instance.getHasActiveSubscription();
      }
      public Builder setHasActiveSubscription(boolean value) {
        copyOnWrite();
        instance.setHasActiveSubscription(value);
        return this;
      }
      public Builder clearHasActiveSubscription() {
        copyOnWrite();
        instance.clearHasActiveSubscription();
        return this;
      }

      
      public boolean getIsPurchasesAllowed() {
        return instance.getIsPurchasesAllowed();
      }
      public Builder setIsPurchasesAllowed(boolean value) {
        copyOnWrite();
        instance.setIsPurchasesAllowed(value);
        return this;
      }
      public Builder clearIsPurchasesAllowed() {
        copyOnWrite();
        instance.clearIsPurchasesAllowed();
        return this;
      }

      
      public boolean hasGoodsForSale() {
        return instance.hasGoodsForSale();
      }
      public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto getGoodsForSale() {
        return instance.getGoodsForSale();
      }
      public Builder setGoodsForSale(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto value) {
        copyOnWrite();
        instance.setGoodsForSale(value);
        return this;
      }
      public Builder setGoodsForSale(
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto.Builder builderForValue) {
        copyOnWrite();
        instance.setGoodsForSale(builderForValue.build());
        return this;
      }
      public Builder mergeGoodsForSale(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto value) {
        copyOnWrite();
        instance.mergeGoodsForSale(value);
        return this;
      }
      public Builder clearGoodsForSale() {  copyOnWrite();
        instance.clearGoodsForSale();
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
          return new FeatureInfoResponseDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "activationKeys_",
              "skusAvaliableForIap_",
              "hasActiveSubscription_",
              "isPurchasesAllowed_",
              "goodsForSale_",
            };
            String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\t\u0002\u021a" +
              "\u0003\u0007\u0004\u0007\u0005\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<FeatureInfoResponseDto> parser = PARSER;
          if (parser == null) {
            synchronized (FeatureInfoResponseDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<FeatureInfoResponseDto>(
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


    private static final com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto DEFAULT_INSTANCE;
    static {
      FeatureInfoResponseDto defaultInstance = new FeatureInfoResponseDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        FeatureInfoResponseDto.class, defaultInstance);
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureInfoResponseDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<FeatureInfoResponseDto> PARSER;

    public static com.google.protobuf.Parser<FeatureInfoResponseDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public enum FeatureKey
      implements com.google.protobuf.Internal.EnumLite {
    ParkingWidget(0),
    Navigation(1),
    CarIntegration(2),
    SpeedLimits(3),
    ReportPoiRoadsideEnabled(4),
    DirectionalAlarmsSettingsEnabled(5),
    /**
     * <code>ReportSpeedLimitEnabled = 6 [deprecated = true];</code>
     */
    @java.lang.Deprecated ReportSpeedLimitEnabled(6),
    VoiceAlarmEnabled(7),
    ReportMapChangeSpeedLimit(8),
    UNRECOGNIZED(-1),
    ;

    public static final int ParkingWidget_VALUE = 0;
    public static final int Navigation_VALUE = 1;
    public static final int CarIntegration_VALUE = 2;
    public static final int SpeedLimits_VALUE = 3;
    public static final int ReportPoiRoadsideEnabled_VALUE = 4;
    public static final int DirectionalAlarmsSettingsEnabled_VALUE = 5;
    /**
     * <code>ReportSpeedLimitEnabled = 6 [deprecated = true];</code>
     */
    @java.lang.Deprecated public static final int ReportSpeedLimitEnabled_VALUE = 6;
    public static final int VoiceAlarmEnabled_VALUE = 7;
    public static final int ReportMapChangeSpeedLimit_VALUE = 8;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static FeatureKey valueOf(int value) {
      return forNumber(value);
    }

    public static FeatureKey forNumber(int value) {
      switch (value) {
        case 0: return ParkingWidget;
        case 1: return Navigation;
        case 2: return CarIntegration;
        case 3: return SpeedLimits;
        case 4: return ReportPoiRoadsideEnabled;
        case 5: return DirectionalAlarmsSettingsEnabled;
        case 6: return ReportSpeedLimitEnabled;
        case 7: return VoiceAlarmEnabled;
        case 8: return ReportMapChangeSpeedLimit;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<FeatureKey>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        FeatureKey> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FeatureKey>() {
            public FeatureKey findValueByNumber(int number) {
              return FeatureKey.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return FeatureKeyVerifier.INSTANCE;
    }

    private static final class FeatureKeyVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new FeatureKeyVerifier();
            public boolean isInRange(int number) {
              return FeatureKey.forNumber(number) != null;
            }
          };

    private final int value;

    private FeatureKey(int value) {
      this.value = value;
    }
  }

  public interface GoodsForSaleResponseDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.util.List<String>
        getCanObtainDeviceKeyForDeviceTypesList();
    int getCanObtainDeviceKeyForDeviceTypesCount();
    String getCanObtainDeviceKeyForDeviceTypes(int index);
    com.google.protobuf.ByteString
        getCanObtainDeviceKeyForDeviceTypesBytes(int index);

    java.util.List<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> getFeatureKeysForSaleList();
    int getFeatureKeysForSaleCount();
    com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey getFeatureKeysForSale(int index);

    java.util.List<Integer>
        getFeatureKeysForSaleValueList();
    int getFeatureKeysForSaleValue(int index);
  }
  public static  final class GoodsForSaleResponseDto extends
      com.google.protobuf.GeneratedMessageLite<
          GoodsForSaleResponseDto, GoodsForSaleResponseDto.Builder> implements
      
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDtoOrBuilder {
    private GoodsForSaleResponseDto() {
      canObtainDeviceKeyForDeviceTypes_ = emptyProtobufList();
      featureKeysForSale_ = emptyIntList();
    }
    public static final int CANOBTAINDEVICEKEYFORDEVICETYPES_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<String> canObtainDeviceKeyForDeviceTypes_;
    public java.util.List<String>
        getCanObtainDeviceKeyForDeviceTypesList() {
      return canObtainDeviceKeyForDeviceTypes_;
    }
    public int getCanObtainDeviceKeyForDeviceTypesCount() {
      return canObtainDeviceKeyForDeviceTypes_.size();
    }
    public String getCanObtainDeviceKeyForDeviceTypes(int index) {
      return canObtainDeviceKeyForDeviceTypes_.get(index);
    }
    public com.google.protobuf.ByteString
        getCanObtainDeviceKeyForDeviceTypesBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          canObtainDeviceKeyForDeviceTypes_.get(index));
    }
    private void ensureCanObtainDeviceKeyForDeviceTypesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<String> tmp = canObtainDeviceKeyForDeviceTypes_;
      if (!tmp.isModifiable()) {
        canObtainDeviceKeyForDeviceTypes_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setCanObtainDeviceKeyForDeviceTypes(
        int index, String value) {
      value.getClass();
  ensureCanObtainDeviceKeyForDeviceTypesIsMutable();
      canObtainDeviceKeyForDeviceTypes_.set(index, value);
    }
    private void addCanObtainDeviceKeyForDeviceTypes(
        String value) {
      value.getClass();
  ensureCanObtainDeviceKeyForDeviceTypesIsMutable();
      canObtainDeviceKeyForDeviceTypes_.add(value);
    }
    private void addAllCanObtainDeviceKeyForDeviceTypes(
        Iterable<String> values) {
      ensureCanObtainDeviceKeyForDeviceTypesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, canObtainDeviceKeyForDeviceTypes_);
    }
    private void clearCanObtainDeviceKeyForDeviceTypes() {
      canObtainDeviceKeyForDeviceTypes_ = emptyProtobufList();
    }
    private void addCanObtainDeviceKeyForDeviceTypesBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureCanObtainDeviceKeyForDeviceTypesIsMutable();
      canObtainDeviceKeyForDeviceTypes_.add(value.toStringUtf8());
    }

    public static final int FEATUREKEYSFORSALE_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.IntList featureKeysForSale_;
    private static final com.google.protobuf.Internal.ListAdapter.Converter<
        Integer, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> featureKeysForSale_converter_ =
            new com.google.protobuf.Internal.ListAdapter.Converter<
                Integer, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey>() {
              public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey convert(Integer from) {
                com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey result = com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey.forNumber(from);
                return result == null ? com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey.UNRECOGNIZED : result;
              }
            };
    public java.util.List<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> getFeatureKeysForSaleList() {
      return new com.google.protobuf.Internal.ListAdapter<
          Integer, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey>(featureKeysForSale_, featureKeysForSale_converter_);
    }
    public int getFeatureKeysForSaleCount() {
      return featureKeysForSale_.size();
    }
    public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey getFeatureKeysForSale(int index) {
      return featureKeysForSale_converter_.convert(featureKeysForSale_.getInt(index));
    }
    public java.util.List<Integer>
        getFeatureKeysForSaleValueList() {
      return featureKeysForSale_;
    }
    public int getFeatureKeysForSaleValue(int index) {
      return featureKeysForSale_.getInt(index);
    }
    private void ensureFeatureKeysForSaleIsMutable() {
      com.google.protobuf.Internal.IntList tmp = featureKeysForSale_;
      if (!tmp.isModifiable()) {
        featureKeysForSale_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setFeatureKeysForSale(
        int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value) {
      value.getClass();
  ensureFeatureKeysForSaleIsMutable();
      featureKeysForSale_.setInt(index, value.getNumber());
    }
    private void addFeatureKeysForSale(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value) {
      value.getClass();
  ensureFeatureKeysForSaleIsMutable();
      featureKeysForSale_.addInt(value.getNumber());
    }
    private void addAllFeatureKeysForSale(
        Iterable<? extends com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> values) {
      ensureFeatureKeysForSaleIsMutable();
      for (com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value : values) {
        featureKeysForSale_.addInt(value.getNumber());
      }
    }
    private void clearFeatureKeysForSale() {
      featureKeysForSale_ = emptyIntList();
    }
    private void setFeatureKeysForSaleValue(
        int index, int value) {
      ensureFeatureKeysForSaleIsMutable();
      featureKeysForSale_.setInt(index, value);
    }
    private void addFeatureKeysForSaleValue(int value) {
      ensureFeatureKeysForSaleIsMutable();
      featureKeysForSale_.addInt(value);
    }
    private void addAllFeatureKeysForSaleValue(
        Iterable<Integer> values) {
      ensureFeatureKeysForSaleIsMutable();
      for (Integer value : values) {
        featureKeysForSale_.addInt(value);
      }
    }
    private int featureKeysForSaleMemoizedSerializedSize;

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto, Builder>
        implements
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      public java.util.List<String>
          getCanObtainDeviceKeyForDeviceTypesList() {
        return java.util.Collections.unmodifiableList(
            instance.getCanObtainDeviceKeyForDeviceTypesList());
      }
      public int getCanObtainDeviceKeyForDeviceTypesCount() {
        return instance.getCanObtainDeviceKeyForDeviceTypesCount();
      }
      public String getCanObtainDeviceKeyForDeviceTypes(int index) {
        return instance.getCanObtainDeviceKeyForDeviceTypes(index);
      }
      public com.google.protobuf.ByteString
          getCanObtainDeviceKeyForDeviceTypesBytes(int index) {
        return instance.getCanObtainDeviceKeyForDeviceTypesBytes(index);
      }
      public Builder setCanObtainDeviceKeyForDeviceTypes(
          int index, String value) {
        copyOnWrite();
        instance.setCanObtainDeviceKeyForDeviceTypes(index, value);
        return this;
      }
      public Builder addCanObtainDeviceKeyForDeviceTypes(
          String value) {
        copyOnWrite();
        instance.addCanObtainDeviceKeyForDeviceTypes(value);
        return this;
      }
      public Builder addAllCanObtainDeviceKeyForDeviceTypes(
          Iterable<String> values) {
        copyOnWrite();
        instance.addAllCanObtainDeviceKeyForDeviceTypes(values);
        return this;
      }
      public Builder clearCanObtainDeviceKeyForDeviceTypes() {
        copyOnWrite();
        instance.clearCanObtainDeviceKeyForDeviceTypes();
        return this;
      }
      public Builder addCanObtainDeviceKeyForDeviceTypesBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addCanObtainDeviceKeyForDeviceTypesBytes(value);
        return this;
      }

      
      public java.util.List<com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> getFeatureKeysForSaleList() {
        return instance.getFeatureKeysForSaleList();
      }
      public int getFeatureKeysForSaleCount() {
        return instance.getFeatureKeysForSaleCount();
      }
      public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey getFeatureKeysForSale(int index) {
        return instance.getFeatureKeysForSale(index);
      }
      public Builder setFeatureKeysForSale(
          int index, com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value) {
        copyOnWrite();
        instance.setFeatureKeysForSale(index, value);
        return this;
      }
      public Builder addFeatureKeysForSale(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey value) {
        copyOnWrite();
        instance.addFeatureKeysForSale(value);
        return this;
      }
      public Builder addAllFeatureKeysForSale(
          Iterable<? extends com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.FeatureKey> values) {
        copyOnWrite();
        instance.addAllFeatureKeysForSale(values);
        return this;
      }
      public Builder clearFeatureKeysForSale() {
        copyOnWrite();
        instance.clearFeatureKeysForSale();
        return this;
      }

      
      public java.util.List<Integer>
          getFeatureKeysForSaleValueList() {
        return java.util.Collections.unmodifiableList(
            instance.getFeatureKeysForSaleValueList());
      }
      public int getFeatureKeysForSaleValue(int index) {
        return instance.getFeatureKeysForSaleValue(index);
      }
      public Builder setFeatureKeysForSaleValue(
          int index, int value) {
        copyOnWrite();
        instance.setFeatureKeysForSaleValue(index, value);
        return this;
      }
      public Builder addFeatureKeysForSaleValue(int value) {
        copyOnWrite();
        instance.addFeatureKeysForSaleValue(value);
        return this;
      }
      public Builder addAllFeatureKeysForSaleValue(
          Iterable<Integer> values) {
        copyOnWrite();
        instance.addAllFeatureKeysForSaleValue(values);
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
          return new GoodsForSaleResponseDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "canObtainDeviceKeyForDeviceTypes_",
              "featureKeysForSale_",
            };
            String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u021a\u0002" +
              ",";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<GoodsForSaleResponseDto> parser = PARSER;
          if (parser == null) {
            synchronized (GoodsForSaleResponseDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GoodsForSaleResponseDto>(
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


    private static final com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto DEFAULT_INSTANCE;
    static {
      GoodsForSaleResponseDto defaultInstance = new GoodsForSaleResponseDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GoodsForSaleResponseDto.class, defaultInstance);
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.GoodsForSaleResponseDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GoodsForSaleResponseDto> PARSER;

    public static com.google.protobuf.Parser<GoodsForSaleResponseDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface RegisterPurchaseRequestDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    String getPurchaseToken();
    com.google.protobuf.ByteString
        getPurchaseTokenBytes();

    int getPlatformValue();
    com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.SalesPlatform getPlatform();

    String getSku();
    com.google.protobuf.ByteString
        getSkuBytes();

    String getOrderId();
    com.google.protobuf.ByteString
        getOrderIdBytes();
  }
  public static  final class RegisterPurchaseRequestDto extends
      com.google.protobuf.GeneratedMessageLite<
          RegisterPurchaseRequestDto, RegisterPurchaseRequestDto.Builder> implements
      
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDtoOrBuilder {
    private RegisterPurchaseRequestDto() {
      purchaseToken_ = "";
      sku_ = "";
      orderId_ = "";
    }
    public static final int PURCHASETOKEN_FIELD_NUMBER = 1;
    private String purchaseToken_;
    public String getPurchaseToken() {
      return purchaseToken_;
    }
    public com.google.protobuf.ByteString
        getPurchaseTokenBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(purchaseToken_);
    }
    private void setPurchaseToken(
        String value) {
      value.getClass();
  
      purchaseToken_ = value;
    }
    private void clearPurchaseToken() {
      
      purchaseToken_ = getDefaultInstance().getPurchaseToken();
    }
    private void setPurchaseTokenBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      purchaseToken_ = value.toStringUtf8();
      
    }

    public static final int PLATFORM_FIELD_NUMBER = 2;
    private int platform_;
    public int getPlatformValue() {
      return platform_;
    }
    public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.SalesPlatform getPlatform() {
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.SalesPlatform result = com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.SalesPlatform.forNumber(platform_);
      return result == null ? com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.SalesPlatform.UNRECOGNIZED : result;
    }
    private void setPlatformValue(int value) {
      
      platform_ = value;
    }
    private void setPlatform(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.SalesPlatform value) {
      platform_ = value.getNumber();
      
    }
    private void clearPlatform() {
      
      platform_ = 0;
    }

    public static final int SKU_FIELD_NUMBER = 3;
    private String sku_;
    public String getSku() {
      return sku_;
    }
    public com.google.protobuf.ByteString
        getSkuBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sku_);
    }
    private void setSku(
        String value) {
      value.getClass();
  
      sku_ = value;
    }
    private void clearSku() {
      
      sku_ = getDefaultInstance().getSku();
    }
    private void setSkuBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sku_ = value.toStringUtf8();
      
    }

    public static final int ORDERID_FIELD_NUMBER = 4;
    private String orderId_;
    public String getOrderId() {
      return orderId_;
    }
    public com.google.protobuf.ByteString
        getOrderIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(orderId_);
    }
    private void setOrderId(
        String value) {
      value.getClass();
  
      orderId_ = value;
    }
    private void clearOrderId() {
      
      orderId_ = getDefaultInstance().getOrderId();
    }
    private void setOrderIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      orderId_ = value.toStringUtf8();
      
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto, Builder>
        implements
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      public String getPurchaseToken() {
        return instance.getPurchaseToken();
      }
      public com.google.protobuf.ByteString
          getPurchaseTokenBytes() {
        return instance.getPurchaseTokenBytes();
      }
      public Builder setPurchaseToken(
          String value) {
        copyOnWrite();
        instance.setPurchaseToken(value);
        return this;
      }
      public Builder clearPurchaseToken() {
        copyOnWrite();
        instance.clearPurchaseToken();
        return this;
      }
      public Builder setPurchaseTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPurchaseTokenBytes(value);
        return this;
      }

      
      public int getPlatformValue() {
        return instance.getPlatformValue();
      }
      public Builder setPlatformValue(int value) {
        copyOnWrite();
        instance.setPlatformValue(value);
        return this;
      }
      public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.SalesPlatform getPlatform() {
        return instance.getPlatform();
      }
      public Builder setPlatform(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.SalesPlatform value) {
        copyOnWrite();
        instance.setPlatform(value);
        return this;
      }
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }

      
      public String getSku() {
        return instance.getSku();
      }
      public com.google.protobuf.ByteString
          getSkuBytes() {
        return instance.getSkuBytes();
      }
      public Builder setSku(
          String value) {
        copyOnWrite();
        instance.setSku(value);
        return this;
      }
      public Builder clearSku() {
        copyOnWrite();
        instance.clearSku();
        return this;
      }
      public Builder setSkuBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSkuBytes(value);
        return this;
      }

      
      public String getOrderId() {
        return instance.getOrderId();
      }
      public com.google.protobuf.ByteString
          getOrderIdBytes() {
        return instance.getOrderIdBytes();
      }
      public Builder setOrderId(
          String value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }
      public Builder setOrderIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOrderIdBytes(value);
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
          return new RegisterPurchaseRequestDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "purchaseToken_",
              "platform_",
              "sku_",
              "orderId_",
            };
            String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\f\u0003\u0208\u0004\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<RegisterPurchaseRequestDto> parser = PARSER;
          if (parser == null) {
            synchronized (RegisterPurchaseRequestDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<RegisterPurchaseRequestDto>(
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


    private static final com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto DEFAULT_INSTANCE;
    static {
      RegisterPurchaseRequestDto defaultInstance = new RegisterPurchaseRequestDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        RegisterPurchaseRequestDto.class, defaultInstance);
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseRequestDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RegisterPurchaseRequestDto> PARSER;

    public static com.google.protobuf.Parser<RegisterPurchaseRequestDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface RegisterPurchaseResponseDtoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getResultValue();
    com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResult getResult();
  }
  public static  final class RegisterPurchaseResponseDto extends
      com.google.protobuf.GeneratedMessageLite<
          RegisterPurchaseResponseDto, RegisterPurchaseResponseDto.Builder> implements
      
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDtoOrBuilder {
    private RegisterPurchaseResponseDto() {
    }
    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;
    public int getResultValue() {
      return result_;
    }
    public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResult getResult() {
      com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResult result = com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResult.forNumber(result_);
      return result == null ? com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResult.UNRECOGNIZED : result;
    }
    private void setResultValue(int value) {
      
      result_ = value;
    }
    private void setResult(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResult value) {
      result_ = value.getNumber();
      
    }
    private void clearResult() {
      
      result_ = 0;
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto, Builder>
        implements
        com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      public int getResultValue() {
        return instance.getResultValue();
      }
      public Builder setResultValue(int value) {
        copyOnWrite();
        instance.setResultValue(value);
        return this;
      }
      public com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResult getResult() {
        return instance.getResult();
      }
      public Builder setResult(com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResult value) {
        copyOnWrite();
        instance.setResult(value);
        return this;
      }
      public Builder clearResult() {
        copyOnWrite();
        instance.clearResult();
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
          return new RegisterPurchaseResponseDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "result_",
            };
            String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<RegisterPurchaseResponseDto> parser = PARSER;
          if (parser == null) {
            synchronized (RegisterPurchaseResponseDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<RegisterPurchaseResponseDto>(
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


    private static final com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto DEFAULT_INSTANCE;
    static {
      RegisterPurchaseResponseDto defaultInstance = new RegisterPurchaseResponseDto();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        RegisterPurchaseResponseDto.class, defaultInstance);
    }

    public static com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.RegisterPurchaseResponseDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RegisterPurchaseResponseDto> PARSER;

    public static com.google.protobuf.Parser<RegisterPurchaseResponseDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public enum SalesPlatform
      implements com.google.protobuf.Internal.EnumLite {
    SalesPlatformUndefined(0),
    SalesPlatformGooglePlay(1),
    SalesPlatformAppleAppStore(2),
    UNRECOGNIZED(-1),
    ;

    public static final int SalesPlatformUndefined_VALUE = 0;
    public static final int SalesPlatformGooglePlay_VALUE = 1;
    public static final int SalesPlatformAppleAppStore_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static SalesPlatform valueOf(int value) {
      return forNumber(value);
    }

    public static SalesPlatform forNumber(int value) {
      switch (value) {
        case 0: return SalesPlatformUndefined;
        case 1: return SalesPlatformGooglePlay;
        case 2: return SalesPlatformAppleAppStore;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<SalesPlatform>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        SalesPlatform> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<SalesPlatform>() {
            public SalesPlatform findValueByNumber(int number) {
              return SalesPlatform.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return SalesPlatformVerifier.INSTANCE;
    }

    private static final class SalesPlatformVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SalesPlatformVerifier();
            public boolean isInRange(int number) {
              return SalesPlatform.forNumber(number) != null;
            }
          };

    private final int value;

    private SalesPlatform(int value) {
      this.value = value;
    }
  }

  public enum RegisterPurchaseResult
      implements com.google.protobuf.Internal.EnumLite {
    RegisterPurchaseResultUndefined(0),
    RegisterPurchaseResultOk(1),
    RegisterPurchaseResultFailed(2),
    RegisterPurchaseResultFailedCouldNotRegisterPurchaseToUser(3),
    UNRECOGNIZED(-1),
    ;

    public static final int RegisterPurchaseResultUndefined_VALUE = 0;
    public static final int RegisterPurchaseResultOk_VALUE = 1;
    public static final int RegisterPurchaseResultFailed_VALUE = 2;
    public static final int RegisterPurchaseResultFailedCouldNotRegisterPurchaseToUser_VALUE = 3;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static RegisterPurchaseResult valueOf(int value) {
      return forNumber(value);
    }

    public static RegisterPurchaseResult forNumber(int value) {
      switch (value) {
        case 0: return RegisterPurchaseResultUndefined;
        case 1: return RegisterPurchaseResultOk;
        case 2: return RegisterPurchaseResultFailed;
        case 3: return RegisterPurchaseResultFailedCouldNotRegisterPurchaseToUser;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<RegisterPurchaseResult>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        RegisterPurchaseResult> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<RegisterPurchaseResult>() {
            public RegisterPurchaseResult findValueByNumber(int number) {
              return RegisterPurchaseResult.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return RegisterPurchaseResultVerifier.INSTANCE;
    }

    private static final class RegisterPurchaseResultVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new RegisterPurchaseResultVerifier();
            public boolean isInRange(int number) {
              return RegisterPurchaseResult.forNumber(number) != null;
            }
          };

    private final int value;

    private RegisterPurchaseResult(int value) {
      this.value = value;
    }
  }
}
