package com.solnoria.communication.grpc_stubs;

import unnamed.ErrorUtil;

/**
 * <pre>
 * 차량 진단 정보 등록 요청 DTO
 * </pre>
 *
 * Protobuf type {@code RegisterCarDiagnosticDataRequestDto}
 */
public final class CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto extends
    com.google.protobuf.GeneratedMessageLite<
        CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto, CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto() {
    deviceIdentificationNumber_ = "";
    vin_ = "";
    obdProtocol_ = "";
    obdReads_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int DEVICEIDENTIFICATIONNUMBER_FIELD_NUMBER = 1;
  private java.lang.String deviceIdentificationNumber_;
  /**
   * <pre>
   * 기기 식별 번호
   * </pre>
   *
   * <code>string deviceIdentificationNumber = 1;</code>
   */
  public java.lang.String getDeviceIdentificationNumber() {
    return deviceIdentificationNumber_;
  }
  /**
   * <pre>
   * 기기 식별 번호
   * </pre>
   *
   * <code>string deviceIdentificationNumber = 1;</code>
   */
  public com.google.protobuf.ByteString
      getDeviceIdentificationNumberBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(deviceIdentificationNumber_);
  }
  /**
   * <pre>
   * 기기 식별 번호
   * </pre>
   *
   * <code>string deviceIdentificationNumber = 1;</code>
   */
  private void setDeviceIdentificationNumber(
      java.lang.String value) {
    value.getClass();
    deviceIdentificationNumber_ = value;
  }
  /**
   * <pre>
   * 기기 식별 번호
   * </pre>
   *
   * <code>string deviceIdentificationNumber = 1;</code>
   */
  private void clearDeviceIdentificationNumber() {

    deviceIdentificationNumber_ = getDefaultInstance().getDeviceIdentificationNumber();
  }
  /**
   * <pre>
   * 기기 식별 번호
   * </pre>
   *
   * <code>string deviceIdentificationNumber = 1;</code>
   */
  private void setDeviceIdentificationNumberBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    deviceIdentificationNumber_ = value.toStringUtf8();
  }

  public static final int VIN_FIELD_NUMBER = 2;
  private java.lang.String vin_;
  /**
   * <pre>
   * 차대번호
   * </pre>
   *
   * <code>string vin = 2;</code>
   */
  public java.lang.String getVin() {
    return vin_;
  }
  /**
   * <pre>
   * 차대번호
   * </pre>
   *
   * <code>string vin = 2;</code>
   */
  public com.google.protobuf.ByteString
      getVinBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(vin_);
  }
  /**
   * <pre>
   * 차대번호
   * </pre>
   *
   * <code>string vin = 2;</code>
   */
  private void setVin(
      java.lang.String value) {
    value.getClass();
    vin_ = value;
  }
  /**
   * <pre>
   * 차대번호
   * </pre>
   *
   * <code>string vin = 2;</code>
   */
  private void clearVin() {

    vin_ = getDefaultInstance().getVin();
  }
  /**
   * <pre>
   * 차대번호
   * </pre>
   *
   * <code>string vin = 2;</code>
   */
  private void setVinBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    vin_ = value.toStringUtf8();
  }

  public static final int READTIME_FIELD_NUMBER = 3;
  private com.google.protobuf.Timestamp readTime_;
  /**
   * <pre>
   * 읽은 시간
   * </pre>
   *
   * <code>.google.protobuf.Timestamp readTime = 3;</code>
   */
  public boolean hasReadTime() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * 읽은 시간
   * </pre>
   *
   * <code>.google.protobuf.Timestamp readTime = 3;</code>
   */
  public com.google.protobuf.Timestamp getReadTime() {
    return readTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : readTime_;
  }
  /**
   * <pre>
   * 읽은 시간
   * </pre>
   *
   * <code>.google.protobuf.Timestamp readTime = 3;</code>
   */
  private void setReadTime(com.google.protobuf.Timestamp value) {
    value.getClass();
    readTime_ = value;
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * 읽은 시간
   * </pre>
   *
   * <code>.google.protobuf.Timestamp readTime = 3;</code>
   */
  private void mergeReadTime(com.google.protobuf.Timestamp value) {
    value.getClass();
    if (readTime_ != null &&
        readTime_ != com.google.protobuf.Timestamp.getDefaultInstance()) {
      readTime_ =
        com.google.protobuf.Timestamp.newBuilder(readTime_).mergeFrom(value).buildPartial();
    } else {
      readTime_ = value;
    }
    bitField0_ |= 0x00000001;
  }
  /**
   * <pre>
   * 읽은 시간
   * </pre>
   *
   * <code>.google.protobuf.Timestamp readTime = 3;</code>
   */
  private void clearReadTime() {
    readTime_ = null;
    bitField0_ = (bitField0_ & ~0x00000001);
  }

  public static final int OBDPROTOCOL_FIELD_NUMBER = 4;
  private java.lang.String obdProtocol_;
  /**
   * <pre>
   * 차량의 OBD-II 프로토콜
   * </pre>
   *
   * <code>string obdProtocol = 4;</code>
   */
  public java.lang.String getObdProtocol() {
    return obdProtocol_;
  }
  /**
   * <pre>
   * 차량의 OBD-II 프로토콜
   * </pre>
   *
   * <code>string obdProtocol = 4;</code>
   */
  public com.google.protobuf.ByteString
      getObdProtocolBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(obdProtocol_);
  }
  /**
   * <pre>
   * 차량의 OBD-II 프로토콜
   * </pre>
   *
   * <code>string obdProtocol = 4;</code>
   */
  private void setObdProtocol(
      java.lang.String value) {
    value.getClass();
    obdProtocol_ = value;
  }
  /**
   * <pre>
   * 차량의 OBD-II 프로토콜
   * </pre>
   *
   * <code>string obdProtocol = 4;</code>
   */
  private void clearObdProtocol() {

    obdProtocol_ = getDefaultInstance().getObdProtocol();
  }
  /**
   * <pre>
   * 차량의 OBD-II 프로토콜
   * </pre>
   *
   * <code>string obdProtocol = 4;</code>
   */
  private void setObdProtocolBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    obdProtocol_ = value.toStringUtf8();
  }

  public static final int OBDREADS_FIELD_NUMBER = 5;
  private com.google.protobuf.Internal.ProtobufList<CarDiagnosticsService$ObdReadDto> obdReads_;
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  public java.util.List<CarDiagnosticsService$ObdReadDto> getObdReadsList() {
    return obdReads_;
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  public java.util.List<? extends CarDiagnosticsService$ObdReadDtoOrBuilder>
      getObdReadsOrBuilderList() {
    return obdReads_;
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  public int getObdReadsCount() {
    return obdReads_.size();
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  public CarDiagnosticsService$ObdReadDto getObdReads(int index) {
    return obdReads_.get(index);
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  public CarDiagnosticsService$ObdReadDtoOrBuilder getObdReadsOrBuilder(
      int index) {
    return obdReads_.get(index);
  }
  private void ensureObdReadsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<CarDiagnosticsService$ObdReadDto> tmp = obdReads_;
    if (!tmp.isModifiable()) {
      obdReads_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  private void setObdReads(
      int index, CarDiagnosticsService$ObdReadDto value) {
    value.getClass();
    ensureObdReadsIsMutable();
    obdReads_.set(index, value);
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  private void addObdReads(CarDiagnosticsService$ObdReadDto value) {
    value.getClass();
    ensureObdReadsIsMutable();
    obdReads_.add(value);
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  private void addObdReads(
      int index, CarDiagnosticsService$ObdReadDto value) {
    value.getClass();
    ensureObdReadsIsMutable();
    obdReads_.add(index, value);
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  private void addAllObdReads(
      java.lang.Iterable<? extends CarDiagnosticsService$ObdReadDto> values) {
    ensureObdReadsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, obdReads_);
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  private void clearObdReads() {
    obdReads_ = emptyProtobufList();
  }
  /**
   * <pre>
   * OBD 정보
   * </pre>
   *
   * <code>repeated .ObdReadDto obdReads = 5;</code>
   */
  private void removeObdReads(int index) {
    ensureObdReadsIsMutable();
    obdReads_.remove(index);
  }

  public static final int DEVICEREAD_FIELD_NUMBER = 6;
  private CarDiagnosticsService$DeviceReadDto deviceRead_;
  /**
   * <pre>
   * 기기 정보
   * </pre>
   *
   * <code>.DeviceReadDto deviceRead = 6;</code>
   */
  public boolean hasDeviceRead() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * 기기 정보
   * </pre>
   *
   * <code>.DeviceReadDto deviceRead = 6;</code>
   */
  public CarDiagnosticsService$DeviceReadDto getDeviceRead() {
    return deviceRead_ == null ? CarDiagnosticsService$DeviceReadDto.getDefaultInstance() : deviceRead_;
  }
  /**
   * <pre>
   * 기기 정보
   * </pre>
   *
   * <code>.DeviceReadDto deviceRead = 6;</code>
   */
  private void setDeviceRead(CarDiagnosticsService$DeviceReadDto value) {
    value.getClass();
    deviceRead_ = value;
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * 기기 정보
   * </pre>
   *
   * <code>.DeviceReadDto deviceRead = 6;</code>
   */
  private void mergeDeviceRead(CarDiagnosticsService$DeviceReadDto value) {
    value.getClass();
    if (deviceRead_ != null &&
        deviceRead_ != CarDiagnosticsService$DeviceReadDto.getDefaultInstance()) {
      deviceRead_ =
        CarDiagnosticsService$DeviceReadDto.newBuilder(deviceRead_).mergeFrom(value).buildPartial();
    } else {
      deviceRead_ = value;
    }
    bitField0_ |= 0x00000002;
  }
  /**
   * <pre>
   * 기기 정보
   * </pre>
   *
   * <code>.DeviceReadDto deviceRead = 6;</code>
   */
  private void clearDeviceRead() {
    deviceRead_ = null;
    bitField0_ = (bitField0_ & ~0x00000002);
  }

  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   * 차량 진단 정보 등록 요청 DTO
   * </pre>
   *
   * Protobuf type {@code RegisterCarDiagnosticDataRequestDto}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    // Construct using CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 기기 식별 번호
     * </pre>
     *
     * <code>string deviceIdentificationNumber = 1;</code>
     */
    public Builder setDeviceIdentificationNumber(
        java.lang.String value) {
      copyOnWrite();
      instance.setDeviceIdentificationNumber(value);
      return this;
    }

    /**
     * <pre>
     * 차대번호
     * </pre>
     *
     * <code>string vin = 2;</code>
     */
    public Builder setVin(
        java.lang.String value) {
      copyOnWrite();
      instance.setVin(value);
      return this;
    }

    /**
     * <pre>
     * 읽은 시간
     * </pre>
     *
     * <code>.google.protobuf.Timestamp readTime = 3;</code>
     */
    public Builder setReadTime(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      copyOnWrite();
      instance.setReadTime(builderForValue.build());
      return this;
    }

    /**
     * <pre>
     * 차량의 OBD-II 프로토콜
     * </pre>
     *
     * <code>string obdProtocol = 4;</code>
     */
    public Builder setObdProtocol(
        java.lang.String value) {
      copyOnWrite();
      instance.setObdProtocol(value);
      return this;
    }

    /**
     * <pre>
     * OBD 정보
     * </pre>
     *
     * <code>repeated .ObdReadDto obdReads = 5;</code>
     */
    public Builder addObdReads(
        CarDiagnosticsService$ObdReadDto.Builder builderForValue) {
      copyOnWrite();
      instance.addObdReads(builderForValue.build());
      return this;
    }

    /**
     * <pre>
     * 기기 정보
     * </pre>
     *
     * <code>.DeviceReadDto deviceRead = 6;</code>
     */
    public Builder setDeviceRead(
        CarDiagnosticsService$DeviceReadDto.Builder builderForValue) {
      copyOnWrite();
      instance.setDeviceRead(builderForValue.build());
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  public final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "deviceIdentificationNumber_",
            "vin_",
            "readTime_",
            "obdProtocol_",
            "obdReads_",
            CarDiagnosticsService$ObdReadDto.class,
            "deviceRead_",
          };
          java.lang.String info =
              "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u1009\u0000\u0004\u0208\u0005\u001b\u0006\u1009\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto> parser = PARSER;
        if (parser == null) {
          synchronized (CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto>(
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
    ErrorUtil.unsupportedOperation();
    return null;
  }

  private static final CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto DEFAULT_INSTANCE;
  static {
    CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto defaultInstance = new CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto.class, defaultInstance);
  }

  public static CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto> PARSER;

  public static com.google.protobuf.Parser<CarDiagnosticsService$RegisterCarDiagnosticDataRequestDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
