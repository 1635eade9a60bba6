package com.solnoria.communication_types.dto;

public final class UserDtoOuterClass {
  private UserDtoOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface UserDtoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:UserDto)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string phoneId = 1 [deprecated = true];</code>
     * @deprecated UserDto.phoneId is deprecated.
     * @return The phoneId.
     */
    @java.lang.Deprecated java.lang.String getPhoneId();
    /**
     * <code>string phoneId = 1 [deprecated = true];</code>
     * @deprecated UserDto.phoneId is deprecated.
     * @return The bytes for phoneId.
     */
    @java.lang.Deprecated com.google.protobuf.ByteString
        getPhoneIdBytes();

    /**
     * <code>string phoneIdGuidString = 2;</code>
     * @return The phoneIdGuidString.
     */
    java.lang.String getPhoneIdGuidString();
    /**
     * <code>string phoneIdGuidString = 2;</code>
     * @return The bytes for phoneIdGuidString.
     */
    com.google.protobuf.ByteString
        getPhoneIdGuidStringBytes();

    /**
     * <code>int64 userId = 3 [deprecated = true];</code>
     * @deprecated UserDto.userId is deprecated.
     * @return The userId.
     */
    @java.lang.Deprecated long getUserId();

    /**
     * <code>int64 debugId = 4;</code>
     * @return The debugId.
     */
    long getDebugId();

    /**
     * <code>string userIdGuidString = 5;</code>
     * @return The userIdGuidString.
     */
    java.lang.String getUserIdGuidString();
    /**
     * <code>string userIdGuidString = 5;</code>
     * @return The bytes for userIdGuidString.
     */
    com.google.protobuf.ByteString
        getUserIdGuidStringBytes();

    /**
     * <code>string simcardCountry = 6;</code>
     * @return The simcardCountry.
     */
    java.lang.String getSimcardCountry();
    /**
     * <code>string simcardCountry = 6;</code>
     * @return The bytes for simcardCountry.
     */
    com.google.protobuf.ByteString
        getSimcardCountryBytes();

    /**
     * <code>string ipAdress = 7;</code>
     * @return The ipAdress.
     */
    java.lang.String getIpAdress();
    /**
     * <code>string ipAdress = 7;</code>
     * @return The bytes for ipAdress.
     */
    com.google.protobuf.ByteString
        getIpAdressBytes();

    /**
     * <code>string email = 8;</code>
     * @return The email.
     */
    java.lang.String getEmail();
    /**
     * <code>string email = 8;</code>
     * @return The bytes for email.
     */
    com.google.protobuf.ByteString
        getEmailBytes();

    /**
     * <code>string password = 9;</code>
     * @return The password.
     */
    java.lang.String getPassword();
    /**
     * <code>string password = 9;</code>
     * @return The bytes for password.
     */
    com.google.protobuf.ByteString
        getPasswordBytes();

    /**
     * <code>string phoneNumber = 10;</code>
     * @return The phoneNumber.
     */
    java.lang.String getPhoneNumber();
    /**
     * <code>string phoneNumber = 10;</code>
     * @return The bytes for phoneNumber.
     */
    com.google.protobuf.ByteString
        getPhoneNumberBytes();

    /**
     * <code>string locale = 11;</code>
     * @return The locale.
     */
    java.lang.String getLocale();
    /**
     * <code>string locale = 11;</code>
     * @return The bytes for locale.
     */
    com.google.protobuf.ByteString
        getLocaleBytes();

    /**
     * <code>int64 reportProviderId = 12;</code>
     * @return The reportProviderId.
     */
    long getReportProviderId();

    /**
     * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
     * @return Whether the clientAppInfoDto field is set.
     */
    boolean hasClientAppInfoDto();
    /**
     * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
     * @return The clientAppInfoDto.
     */
    ClientAppInfoDtoOuterClass.ClientAppInfoDto getClientAppInfoDto();

    /**
     * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
     * @return Whether the solnoriaDeviceInfoDto field is set.
     */
    boolean hasSolnoriaDeviceInfoDto();
    /**
     * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
     * @return The solnoriaDeviceInfoDto.
     */
    SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto getSolnoriaDeviceInfoDto();

    /**
     * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
     * @return Whether the phoneInfoDto field is set.
     */
    boolean hasPhoneInfoDto();
    /**
     * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
     * @return The phoneInfoDto.
     */
    PhoneInfoDtoOuterClass.PhoneInfoDto getPhoneInfoDto();

    /**
     * <code>string fullName = 17;</code>
     * @return The fullName.
     */
    java.lang.String getFullName();
    /**
     * <code>string fullName = 17;</code>
     * @return The bytes for fullName.
     */
    com.google.protobuf.ByteString
        getFullNameBytes();
  }
  /**
   * Protobuf type {@code UserDto}
   */
  public  static final class UserDto extends
      com.google.protobuf.GeneratedMessageLite<
          UserDto, UserDto.Builder> implements
      // @@protoc_insertion_point(message_implements:UserDto)
      UserDtoOrBuilder {
    private UserDto() {
      phoneId_ = "";
      phoneIdGuidString_ = "";
      userIdGuidString_ = "";
      simcardCountry_ = "";
      ipAdress_ = "";
      email_ = "";
      password_ = "";
      phoneNumber_ = "";
      locale_ = "";
      fullName_ = "";
    }

    public static final int PHONEID_FIELD_NUMBER = 1;
    private java.lang.String phoneId_;
    /**
     * <code>string phoneId = 1 [deprecated = true];</code>
     * @deprecated UserDto.phoneId is deprecated.
     * @return The phoneId.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.lang.String getPhoneId() {
      return phoneId_;
    }
    /**
     * <code>string phoneId = 1 [deprecated = true];</code>
     * @deprecated UserDto.phoneId is deprecated.
     * @return The bytes for phoneId.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public com.google.protobuf.ByteString
        getPhoneIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(phoneId_);
    }
    /**
     * <code>string phoneId = 1 [deprecated = true];</code>
     * @param value The phoneId to set.
     */
    private void setPhoneId(
        java.lang.String value) {
      value.getClass();
  phoneId_ = value;
    }
    /**
     * <code>string phoneId = 1 [deprecated = true];</code>
     */
    private void clearPhoneId() {

      phoneId_ = getDefaultInstance().getPhoneId();
    }
    /**
     * <code>string phoneId = 1 [deprecated = true];</code>
     * @param value The bytes for phoneId to set.
     */
    private void setPhoneIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      phoneId_ = value.toStringUtf8();

    }

    public static final int PHONEIDGUIDSTRING_FIELD_NUMBER = 2;
    private java.lang.String phoneIdGuidString_;
    /**
     * <code>string phoneIdGuidString = 2;</code>
     * @return The phoneIdGuidString.
     */
    @java.lang.Override
    public java.lang.String getPhoneIdGuidString() {
      return phoneIdGuidString_;
    }
    /**
     * <code>string phoneIdGuidString = 2;</code>
     * @return The bytes for phoneIdGuidString.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPhoneIdGuidStringBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(phoneIdGuidString_);
    }
    /**
     * <code>string phoneIdGuidString = 2;</code>
     * @param value The phoneIdGuidString to set.
     */
    private void setPhoneIdGuidString(
        java.lang.String value) {
      value.getClass();
  phoneIdGuidString_ = value;
    }
    /**
     * <code>string phoneIdGuidString = 2;</code>
     */
    private void clearPhoneIdGuidString() {

      phoneIdGuidString_ = getDefaultInstance().getPhoneIdGuidString();
    }
    /**
     * <code>string phoneIdGuidString = 2;</code>
     * @param value The bytes for phoneIdGuidString to set.
     */
    private void setPhoneIdGuidStringBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      phoneIdGuidString_ = value.toStringUtf8();

    }

    public static final int USERID_FIELD_NUMBER = 3;
    private long userId_;
    /**
     * <code>int64 userId = 3 [deprecated = true];</code>
     * @deprecated UserDto.userId is deprecated.
     * @return The userId.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>int64 userId = 3 [deprecated = true];</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {

      userId_ = value;
    }
    /**
     * <code>int64 userId = 3 [deprecated = true];</code>
     */
    private void clearUserId() {

      userId_ = 0L;
    }

    public static final int DEBUGID_FIELD_NUMBER = 4;
    private long debugId_;
    /**
     * <code>int64 debugId = 4;</code>
     * @return The debugId.
     */
    @java.lang.Override
    public long getDebugId() {
      return debugId_;
    }
    /**
     * <code>int64 debugId = 4;</code>
     * @param value The debugId to set.
     */
    private void setDebugId(long value) {

      debugId_ = value;
    }
    /**
     * <code>int64 debugId = 4;</code>
     */
    private void clearDebugId() {

      debugId_ = 0L;
    }

    public static final int USERIDGUIDSTRING_FIELD_NUMBER = 5;
    private java.lang.String userIdGuidString_;
    /**
     * <code>string userIdGuidString = 5;</code>
     * @return The userIdGuidString.
     */
    @java.lang.Override
    public java.lang.String getUserIdGuidString() {
      return userIdGuidString_;
    }
    /**
     * <code>string userIdGuidString = 5;</code>
     * @return The bytes for userIdGuidString.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUserIdGuidStringBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(userIdGuidString_);
    }
    /**
     * <code>string userIdGuidString = 5;</code>
     * @param value The userIdGuidString to set.
     */
    private void setUserIdGuidString(
        java.lang.String value) {
      value.getClass();
  userIdGuidString_ = value;
    }
    /**
     * <code>string userIdGuidString = 5;</code>
     */
    private void clearUserIdGuidString() {

      userIdGuidString_ = getDefaultInstance().getUserIdGuidString();
    }
    /**
     * <code>string userIdGuidString = 5;</code>
     * @param value The bytes for userIdGuidString to set.
     */
    private void setUserIdGuidStringBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      userIdGuidString_ = value.toStringUtf8();

    }

    public static final int SIMCARDCOUNTRY_FIELD_NUMBER = 6;
    private java.lang.String simcardCountry_;
    /**
     * <code>string simcardCountry = 6;</code>
     * @return The simcardCountry.
     */
    @java.lang.Override
    public java.lang.String getSimcardCountry() {
      return simcardCountry_;
    }
    /**
     * <code>string simcardCountry = 6;</code>
     * @return The bytes for simcardCountry.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSimcardCountryBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(simcardCountry_);
    }
    /**
     * <code>string simcardCountry = 6;</code>
     * @param value The simcardCountry to set.
     */
    private void setSimcardCountry(
        java.lang.String value) {
      value.getClass();
  simcardCountry_ = value;
    }
    /**
     * <code>string simcardCountry = 6;</code>
     */
    private void clearSimcardCountry() {

      simcardCountry_ = getDefaultInstance().getSimcardCountry();
    }
    /**
     * <code>string simcardCountry = 6;</code>
     * @param value The bytes for simcardCountry to set.
     */
    private void setSimcardCountryBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      simcardCountry_ = value.toStringUtf8();

    }

    public static final int IPADRESS_FIELD_NUMBER = 7;
    private java.lang.String ipAdress_;
    /**
     * <code>string ipAdress = 7;</code>
     * @return The ipAdress.
     */
    @java.lang.Override
    public java.lang.String getIpAdress() {
      return ipAdress_;
    }
    /**
     * <code>string ipAdress = 7;</code>
     * @return The bytes for ipAdress.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIpAdressBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ipAdress_);
    }
    /**
     * <code>string ipAdress = 7;</code>
     * @param value The ipAdress to set.
     */
    private void setIpAdress(
        java.lang.String value) {
      value.getClass();
  ipAdress_ = value;
    }
    /**
     * <code>string ipAdress = 7;</code>
     */
    private void clearIpAdress() {

      ipAdress_ = getDefaultInstance().getIpAdress();
    }
    /**
     * <code>string ipAdress = 7;</code>
     * @param value The bytes for ipAdress to set.
     */
    private void setIpAdressBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ipAdress_ = value.toStringUtf8();

    }

    public static final int EMAIL_FIELD_NUMBER = 8;
    private java.lang.String email_;
    /**
     * <code>string email = 8;</code>
     * @return The email.
     */
    @java.lang.Override
    public java.lang.String getEmail() {
      return email_;
    }
    /**
     * <code>string email = 8;</code>
     * @return The bytes for email.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEmailBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(email_);
    }
    /**
     * <code>string email = 8;</code>
     * @param value The email to set.
     */
    private void setEmail(
        java.lang.String value) {
      value.getClass();
  email_ = value;
    }
    /**
     * <code>string email = 8;</code>
     */
    private void clearEmail() {

      email_ = getDefaultInstance().getEmail();
    }
    /**
     * <code>string email = 8;</code>
     * @param value The bytes for email to set.
     */
    private void setEmailBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      email_ = value.toStringUtf8();

    }

    public static final int PASSWORD_FIELD_NUMBER = 9;
    private java.lang.String password_;
    /**
     * <code>string password = 9;</code>
     * @return The password.
     */
    @java.lang.Override
    public java.lang.String getPassword() {
      return password_;
    }
    /**
     * <code>string password = 9;</code>
     * @return The bytes for password.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPasswordBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(password_);
    }
    /**
     * <code>string password = 9;</code>
     * @param value The password to set.
     */
    private void setPassword(
        java.lang.String value) {
      value.getClass();
  password_ = value;
    }
    /**
     * <code>string password = 9;</code>
     */
    private void clearPassword() {

      password_ = getDefaultInstance().getPassword();
    }
    /**
     * <code>string password = 9;</code>
     * @param value The bytes for password to set.
     */
    private void setPasswordBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      password_ = value.toStringUtf8();

    }

    public static final int PHONENUMBER_FIELD_NUMBER = 10;
    private java.lang.String phoneNumber_;
    /**
     * <code>string phoneNumber = 10;</code>
     * @return The phoneNumber.
     */
    @java.lang.Override
    public java.lang.String getPhoneNumber() {
      return phoneNumber_;
    }
    /**
     * <code>string phoneNumber = 10;</code>
     * @return The bytes for phoneNumber.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPhoneNumberBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(phoneNumber_);
    }
    /**
     * <code>string phoneNumber = 10;</code>
     * @param value The phoneNumber to set.
     */
    private void setPhoneNumber(
        java.lang.String value) {
      value.getClass();
  phoneNumber_ = value;
    }
    /**
     * <code>string phoneNumber = 10;</code>
     */
    private void clearPhoneNumber() {

      phoneNumber_ = getDefaultInstance().getPhoneNumber();
    }
    /**
     * <code>string phoneNumber = 10;</code>
     * @param value The bytes for phoneNumber to set.
     */
    private void setPhoneNumberBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      phoneNumber_ = value.toStringUtf8();

    }

    public static final int LOCALE_FIELD_NUMBER = 11;
    private java.lang.String locale_;
    /**
     * <code>string locale = 11;</code>
     * @return The locale.
     */
    @java.lang.Override
    public java.lang.String getLocale() {
      return locale_;
    }
    /**
     * <code>string locale = 11;</code>
     * @return The bytes for locale.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLocaleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(locale_);
    }
    /**
     * <code>string locale = 11;</code>
     * @param value The locale to set.
     */
    private void setLocale(
        java.lang.String value) {
      value.getClass();
  locale_ = value;
    }
    /**
     * <code>string locale = 11;</code>
     */
    private void clearLocale() {

      locale_ = getDefaultInstance().getLocale();
    }
    /**
     * <code>string locale = 11;</code>
     * @param value The bytes for locale to set.
     */
    private void setLocaleBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      locale_ = value.toStringUtf8();

    }

    public static final int REPORTPROVIDERID_FIELD_NUMBER = 12;
    private long reportProviderId_;
    /**
     * <code>int64 reportProviderId = 12;</code>
     * @return The reportProviderId.
     */
    @java.lang.Override
    public long getReportProviderId() {
      return reportProviderId_;
    }
    /**
     * <code>int64 reportProviderId = 12;</code>
     * @param value The reportProviderId to set.
     */
    private void setReportProviderId(long value) {

      reportProviderId_ = value;
    }
    /**
     * <code>int64 reportProviderId = 12;</code>
     */
    private void clearReportProviderId() {

      reportProviderId_ = 0L;
    }

    public static final int CLIENTAPPINFODTO_FIELD_NUMBER = 13;
    private ClientAppInfoDtoOuterClass.ClientAppInfoDto clientAppInfoDto_;
    /**
     * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
     */
    @java.lang.Override
    public boolean hasClientAppInfoDto() {
      return clientAppInfoDto_ != null;
    }
    /**
     * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
     * @return The clientAppInfoDto.
     */
    @java.lang.Override
    public ClientAppInfoDtoOuterClass.ClientAppInfoDto getClientAppInfoDto() {
      return clientAppInfoDto_ == null ? ClientAppInfoDtoOuterClass.ClientAppInfoDto.getDefaultInstance() : clientAppInfoDto_;
    }
    /**
     * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
     */
    private void setClientAppInfoDto(ClientAppInfoDtoOuterClass.ClientAppInfoDto value) {
      value.getClass();
    clientAppInfoDto_ = value;

    }
    /**
     * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
     */
    private void mergeClientAppInfoDto(ClientAppInfoDtoOuterClass.ClientAppInfoDto value) {
      value.getClass();
    if (clientAppInfoDto_ != null &&
        clientAppInfoDto_ != ClientAppInfoDtoOuterClass.ClientAppInfoDto.getDefaultInstance()) {
      clientAppInfoDto_ =
        ClientAppInfoDtoOuterClass.ClientAppInfoDto.newBuilder(clientAppInfoDto_).mergeFrom(value).buildPartial();
    } else {
      clientAppInfoDto_ = value;
    }

    }
    /**
     * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
     */
    private void clearClientAppInfoDto() {  clientAppInfoDto_ = null;

    }

    public static final int SAPHEDEVICEINFODTO_FIELD_NUMBER = 14;
    private SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto_;
    /**
     * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
     */
    @java.lang.Override
    public boolean hasSolnoriaDeviceInfoDto() {
      return solnoriaDeviceInfoDto_ != null;
    }
    /**
     * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
     * @return The solnoriaDeviceInfoDto.
     */
    @java.lang.Override
    public SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto getSolnoriaDeviceInfoDto() {
      return solnoriaDeviceInfoDto_ == null ? SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto.getDefaultInstance() : solnoriaDeviceInfoDto_;
    }
    /**
     * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
     */
    private void setSolnoriaDeviceInfoDto(SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto value) {
      value.getClass();
    solnoriaDeviceInfoDto_ = value;

    }
    /**
     * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
     */
    private void mergeSolnoriaDeviceInfoDto(SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto value) {
      value.getClass();
    if (solnoriaDeviceInfoDto_ != null &&
        solnoriaDeviceInfoDto_ != SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto.getDefaultInstance()) {
      solnoriaDeviceInfoDto_ =
        SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto.newBuilder(solnoriaDeviceInfoDto_).mergeFrom(value).buildPartial();
    } else {
      solnoriaDeviceInfoDto_ = value;
    }

    }
    /**
     * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
     */
    private void clearSolnoriaDeviceInfoDto() {  solnoriaDeviceInfoDto_ = null;

    }

    public static final int PHONEINFODTO_FIELD_NUMBER = 15;
    private PhoneInfoDtoOuterClass.PhoneInfoDto phoneInfoDto_;
    /**
     * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
     */
    @java.lang.Override
    public boolean hasPhoneInfoDto() {
      return phoneInfoDto_ != null;
    }
    /**
     * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
     * @return The phoneInfoDto.
     */
    @java.lang.Override
    public PhoneInfoDtoOuterClass.PhoneInfoDto getPhoneInfoDto() {
      return phoneInfoDto_ == null ? PhoneInfoDtoOuterClass.PhoneInfoDto.getDefaultInstance() : phoneInfoDto_;
    }
    /**
     * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
     */
    private void setPhoneInfoDto(PhoneInfoDtoOuterClass.PhoneInfoDto value) {
      value.getClass();
    phoneInfoDto_ = value;

    }
    /**
     * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
     */
    private void mergePhoneInfoDto(PhoneInfoDtoOuterClass.PhoneInfoDto value) {
      value.getClass();
    if (phoneInfoDto_ != null &&
        phoneInfoDto_ != PhoneInfoDtoOuterClass.PhoneInfoDto.getDefaultInstance()) {
      phoneInfoDto_ =
        PhoneInfoDtoOuterClass.PhoneInfoDto.newBuilder(phoneInfoDto_).mergeFrom(value).buildPartial();
    } else {
      phoneInfoDto_ = value;
    }

    }
    /**
     * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
     */
    private void clearPhoneInfoDto() {  phoneInfoDto_ = null;

    }

    public static final int FULLNAME_FIELD_NUMBER = 17;
    private java.lang.String fullName_;
    /**
     * <code>string fullName = 17;</code>
     * @return The fullName.
     */
    @java.lang.Override
    public java.lang.String getFullName() {
      return fullName_;
    }
    /**
     * <code>string fullName = 17;</code>
     * @return The bytes for fullName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFullNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(fullName_);
    }
    /**
     * <code>string fullName = 17;</code>
     * @param value The fullName to set.
     */
    private void setFullName(
        java.lang.String value) {
      value.getClass();
  fullName_ = value;
    }
    /**
     * <code>string fullName = 17;</code>
     */
    private void clearFullName() {

      fullName_ = getDefaultInstance().getFullName();
    }
    /**
     * <code>string fullName = 17;</code>
     * @param value The bytes for fullName to set.
     */
    private void setFullNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      fullName_ = value.toStringUtf8();

    }

    public static UserDto parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UserDto parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserDto parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UserDto parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserDto parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UserDto parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserDto parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UserDto parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserDto parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UserDto parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserDto parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UserDto parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UserDto prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UserDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "phoneId_",
              "phoneIdGuidString_",
              "userId_",
              "debugId_",
              "userIdGuidString_",
              "simcardCountry_",
              "ipAdress_",
              "email_",
              "password_",
              "phoneNumber_",
              "locale_",
              "reportProviderId_",
              "clientAppInfoDto_",
              "solnoriaDeviceInfoDto_",
              "phoneInfoDto_",
              "fullName_",
            };
            java.lang.String info =
                "\u0000\u0010\u0000\u0000\u0001\u0011\u0010\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0002\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208" +
                "\u000b\u0208\f\u0002\r\t\u000e\t\u000f\t\u0011\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<UserDto> parser = PARSER;
          if (parser == null) {
            synchronized (UserDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<UserDto>(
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

    // @@protoc_insertion_point(class_scope:UserDto)
    private static final UserDto DEFAULT_INSTANCE;
    static {
      UserDto defaultInstance = new UserDto();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        UserDto.class, defaultInstance);
    }

    public static UserDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserDto> PARSER;

    public static com.google.protobuf.Parser<UserDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf type {@code UserDto}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          UserDto, Builder> implements
        // @@protoc_insertion_point(builder_implements:UserDto)
        UserDtoOrBuilder {
      // Construct using UserDtoOuterClass.UserDto.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string phoneId = 1 [deprecated = true];</code>
       * @deprecated UserDto.phoneId is deprecated.
       * @return The phoneId.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public java.lang.String getPhoneId() {
        return instance.getPhoneId();
      }
      /**
       * <code>string phoneId = 1 [deprecated = true];</code>
       * @deprecated UserDto.phoneId is deprecated.
       * @return The bytes for phoneId.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public com.google.protobuf.ByteString
          getPhoneIdBytes() {
        return instance.getPhoneIdBytes();
      }
      /**
       * <code>string phoneId = 1 [deprecated = true];</code>
       * @deprecated UserDto.phoneId is deprecated.
       * @param value The phoneId to set.
       * @return This builder for chaining.
       */
      @java.lang.Deprecated public Builder setPhoneId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPhoneId(value);
        return this;
      }
      /**
       * <code>string phoneId = 1 [deprecated = true];</code>
       * @deprecated UserDto.phoneId is deprecated.
       * @return This builder for chaining.
       */
      @java.lang.Deprecated public Builder clearPhoneId() {
        copyOnWrite();
        instance.clearPhoneId();
        return this;
      }
      /**
       * <code>string phoneId = 1 [deprecated = true];</code>
       * @deprecated UserDto.phoneId is deprecated.
       * @param value The bytes for phoneId to set.
       * @return This builder for chaining.
       */
      @java.lang.Deprecated public Builder setPhoneIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPhoneIdBytes(value);
        return this;
      }

      /**
       * <code>string phoneIdGuidString = 2;</code>
       * @return The phoneIdGuidString.
       */
      @java.lang.Override
      public java.lang.String getPhoneIdGuidString() {
        return instance.getPhoneIdGuidString();
      }
      /**
       * <code>string phoneIdGuidString = 2;</code>
       * @return The bytes for phoneIdGuidString.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPhoneIdGuidStringBytes() {
        return instance.getPhoneIdGuidStringBytes();
      }
      /**
       * <code>string phoneIdGuidString = 2;</code>
       * @param value The phoneIdGuidString to set.
       * @return This builder for chaining.
       */
      public Builder setPhoneIdGuidString(
          java.lang.String value) {
        copyOnWrite();
        instance.setPhoneIdGuidString(value);
        return this;
      }
      /**
       * <code>string phoneIdGuidString = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPhoneIdGuidString() {
        copyOnWrite();
        instance.clearPhoneIdGuidString();
        return this;
      }
      /**
       * <code>string phoneIdGuidString = 2;</code>
       * @param value The bytes for phoneIdGuidString to set.
       * @return This builder for chaining.
       */
      public Builder setPhoneIdGuidStringBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPhoneIdGuidStringBytes(value);
        return this;
      }

      /**
       * <code>int64 userId = 3 [deprecated = true];</code>
       * @deprecated UserDto.userId is deprecated.
       * @return The userId.
       */
      @java.lang.Override
      @java.lang.Deprecated
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>int64 userId = 3 [deprecated = true];</code>
       * @deprecated UserDto.userId is deprecated.
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      @java.lang.Deprecated public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>int64 userId = 3 [deprecated = true];</code>
       * @deprecated UserDto.userId is deprecated.
       * @return This builder for chaining.
       */
      @java.lang.Deprecated public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>int64 debugId = 4;</code>
       * @return The debugId.
       */
      @java.lang.Override
      public long getDebugId() {
        return instance.getDebugId();
      }
      /**
       * <code>int64 debugId = 4;</code>
       * @param value The debugId to set.
       * @return This builder for chaining.
       */
      public Builder setDebugId(long value) {
        copyOnWrite();
        instance.setDebugId(value);
        return this;
      }
      /**
       * <code>int64 debugId = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearDebugId() {
        copyOnWrite();
        instance.clearDebugId();
        return this;
      }

      /**
       * <code>string userIdGuidString = 5;</code>
       * @return The userIdGuidString.
       */
      @java.lang.Override
      public java.lang.String getUserIdGuidString() {
        return instance.getUserIdGuidString();
      }
      /**
       * <code>string userIdGuidString = 5;</code>
       * @return The bytes for userIdGuidString.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUserIdGuidStringBytes() {
        return instance.getUserIdGuidStringBytes();
      }
      /**
       * <code>string userIdGuidString = 5;</code>
       * @param value The userIdGuidString to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdGuidString(
          java.lang.String value) {
        copyOnWrite();
        instance.setUserIdGuidString(value);
        return this;
      }
      /**
       * <code>string userIdGuidString = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserIdGuidString() {
        copyOnWrite();
        instance.clearUserIdGuidString();
        return this;
      }
      /**
       * <code>string userIdGuidString = 5;</code>
       * @param value The bytes for userIdGuidString to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdGuidStringBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUserIdGuidStringBytes(value);
        return this;
      }

      /**
       * <code>string simcardCountry = 6;</code>
       * @return The simcardCountry.
       */
      @java.lang.Override
      public java.lang.String getSimcardCountry() {
        return instance.getSimcardCountry();
      }
      /**
       * <code>string simcardCountry = 6;</code>
       * @return The bytes for simcardCountry.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSimcardCountryBytes() {
        return instance.getSimcardCountryBytes();
      }
      /**
       * <code>string simcardCountry = 6;</code>
       * @param value The simcardCountry to set.
       * @return This builder for chaining.
       */
      public Builder setSimcardCountry(
          java.lang.String value) {
        copyOnWrite();
        instance.setSimcardCountry(value);
        return this;
      }
      /**
       * <code>string simcardCountry = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearSimcardCountry() {
        copyOnWrite();
        instance.clearSimcardCountry();
        return this;
      }
      /**
       * <code>string simcardCountry = 6;</code>
       * @param value The bytes for simcardCountry to set.
       * @return This builder for chaining.
       */
      public Builder setSimcardCountryBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSimcardCountryBytes(value);
        return this;
      }

      /**
       * <code>string ipAdress = 7;</code>
       * @return The ipAdress.
       */
      @java.lang.Override
      public java.lang.String getIpAdress() {
        return instance.getIpAdress();
      }
      /**
       * <code>string ipAdress = 7;</code>
       * @return The bytes for ipAdress.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIpAdressBytes() {
        return instance.getIpAdressBytes();
      }
      /**
       * <code>string ipAdress = 7;</code>
       * @param value The ipAdress to set.
       * @return This builder for chaining.
       */
      public Builder setIpAdress(
          java.lang.String value) {
        copyOnWrite();
        instance.setIpAdress(value);
        return this;
      }
      /**
       * <code>string ipAdress = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearIpAdress() {
        copyOnWrite();
        instance.clearIpAdress();
        return this;
      }
      /**
       * <code>string ipAdress = 7;</code>
       * @param value The bytes for ipAdress to set.
       * @return This builder for chaining.
       */
      public Builder setIpAdressBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIpAdressBytes(value);
        return this;
      }

      /**
       * <code>string email = 8;</code>
       * @return The email.
       */
      @java.lang.Override
      public java.lang.String getEmail() {
        return instance.getEmail();
      }
      /**
       * <code>string email = 8;</code>
       * @return The bytes for email.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getEmailBytes() {
        return instance.getEmailBytes();
      }
      /**
       * <code>string email = 8;</code>
       * @param value The email to set.
       * @return This builder for chaining.
       */
      public Builder setEmail(
          java.lang.String value) {
        copyOnWrite();
        instance.setEmail(value);
        return this;
      }
      /**
       * <code>string email = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearEmail() {
        copyOnWrite();
        instance.clearEmail();
        return this;
      }
      /**
       * <code>string email = 8;</code>
       * @param value The bytes for email to set.
       * @return This builder for chaining.
       */
      public Builder setEmailBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEmailBytes(value);
        return this;
      }

      /**
       * <code>string password = 9;</code>
       * @return The password.
       */
      @java.lang.Override
      public java.lang.String getPassword() {
        return instance.getPassword();
      }
      /**
       * <code>string password = 9;</code>
       * @return The bytes for password.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPasswordBytes() {
        return instance.getPasswordBytes();
      }
      /**
       * <code>string password = 9;</code>
       * @param value The password to set.
       * @return This builder for chaining.
       */
      public Builder setPassword(
          java.lang.String value) {
        copyOnWrite();
        instance.setPassword(value);
        return this;
      }
      /**
       * <code>string password = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearPassword() {
        copyOnWrite();
        instance.clearPassword();
        return this;
      }
      /**
       * <code>string password = 9;</code>
       * @param value The bytes for password to set.
       * @return This builder for chaining.
       */
      public Builder setPasswordBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPasswordBytes(value);
        return this;
      }

      /**
       * <code>string phoneNumber = 10;</code>
       * @return The phoneNumber.
       */
      @java.lang.Override
      public java.lang.String getPhoneNumber() {
        return instance.getPhoneNumber();
      }
      /**
       * <code>string phoneNumber = 10;</code>
       * @return The bytes for phoneNumber.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPhoneNumberBytes() {
        return instance.getPhoneNumberBytes();
      }
      /**
       * <code>string phoneNumber = 10;</code>
       * @param value The phoneNumber to set.
       * @return This builder for chaining.
       */
      public Builder setPhoneNumber(
          java.lang.String value) {
        copyOnWrite();
        instance.setPhoneNumber(value);
        return this;
      }
      /**
       * <code>string phoneNumber = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearPhoneNumber() {
        copyOnWrite();
        instance.clearPhoneNumber();
        return this;
      }
      /**
       * <code>string phoneNumber = 10;</code>
       * @param value The bytes for phoneNumber to set.
       * @return This builder for chaining.
       */
      public Builder setPhoneNumberBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPhoneNumberBytes(value);
        return this;
      }

      /**
       * <code>string locale = 11;</code>
       * @return The locale.
       */
      @java.lang.Override
      public java.lang.String getLocale() {
        return instance.getLocale();
      }
      /**
       * <code>string locale = 11;</code>
       * @return The bytes for locale.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getLocaleBytes() {
        return instance.getLocaleBytes();
      }
      /**
       * <code>string locale = 11;</code>
       * @param value The locale to set.
       * @return This builder for chaining.
       */
      public Builder setLocale(
          java.lang.String value) {
        copyOnWrite();
        instance.setLocale(value);
        return this;
      }
      /**
       * <code>string locale = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearLocale() {
        copyOnWrite();
        instance.clearLocale();
        return this;
      }
      /**
       * <code>string locale = 11;</code>
       * @param value The bytes for locale to set.
       * @return This builder for chaining.
       */
      public Builder setLocaleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLocaleBytes(value);
        return this;
      }

      /**
       * <code>int64 reportProviderId = 12;</code>
       * @return The reportProviderId.
       */
      @java.lang.Override
      public long getReportProviderId() {
        return instance.getReportProviderId();
      }
      /**
       * <code>int64 reportProviderId = 12;</code>
       * @param value The reportProviderId to set.
       * @return This builder for chaining.
       */
      public Builder setReportProviderId(long value) {
        copyOnWrite();
        instance.setReportProviderId(value);
        return this;
      }
      /**
       * <code>int64 reportProviderId = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearReportProviderId() {
        copyOnWrite();
        instance.clearReportProviderId();
        return this;
      }

      /**
       * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
       */
      @java.lang.Override
      public boolean hasClientAppInfoDto() {
        return instance.hasClientAppInfoDto();
      }
      /**
       * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
       * @return The clientAppInfoDto.
       */
      @java.lang.Override
      public ClientAppInfoDtoOuterClass.ClientAppInfoDto getClientAppInfoDto() {
        return instance.getClientAppInfoDto();
      }
      /**
       * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
       */
      public Builder setClientAppInfoDto(ClientAppInfoDtoOuterClass.ClientAppInfoDto value) {
        copyOnWrite();
        instance.setClientAppInfoDto(value);
        return this;
        }
      /**
       * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
       */
      public Builder setClientAppInfoDto(
          ClientAppInfoDtoOuterClass.ClientAppInfoDto.Builder builderForValue) {
        copyOnWrite();
        instance.setClientAppInfoDto(builderForValue.build());
        return this;
      }
      /**
       * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
       */
      public Builder mergeClientAppInfoDto(ClientAppInfoDtoOuterClass.ClientAppInfoDto value) {
        copyOnWrite();
        instance.mergeClientAppInfoDto(value);
        return this;
      }
      /**
       * <code>.ClientAppInfoDto clientAppInfoDto = 13;</code>
       */
      public Builder clearClientAppInfoDto() {  copyOnWrite();
        instance.clearClientAppInfoDto();
        return this;
      }

      /**
       * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
       */
      @java.lang.Override
      public boolean hasSolnoriaDeviceInfoDto() {
        return instance.hasSolnoriaDeviceInfoDto();
      }
      /**
       * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
       * @return The solnoriaDeviceInfoDto.
       */
      @java.lang.Override
      public SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto getSolnoriaDeviceInfoDto() {
        return instance.getSolnoriaDeviceInfoDto();
      }
      /**
       * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
       */
      public Builder setSolnoriaDeviceInfoDto(SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto value) {
        copyOnWrite();
        instance.setSolnoriaDeviceInfoDto(value);
        return this;
        }
      /**
       * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
       */
      public Builder setSolnoriaDeviceInfoDto(
          SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto.Builder builderForValue) {
        copyOnWrite();
        instance.setSolnoriaDeviceInfoDto(builderForValue.build());
        return this;
      }
      /**
       * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
       */
      public Builder mergeSolnoriaDeviceInfoDto(SolnoriaDeviceInfoDtoOuterClass.SolnoriaDeviceInfoDto value) {
        copyOnWrite();
        instance.mergeSolnoriaDeviceInfoDto(value);
        return this;
      }
      /**
       * <code>.SolnoriaDeviceInfoDto solnoriaDeviceInfoDto = 14;</code>
       */
      public Builder clearSolnoriaDeviceInfoDto() {  copyOnWrite();
        instance.clearSolnoriaDeviceInfoDto();
        return this;
      }

      /**
       * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
       */
      @java.lang.Override
      public boolean hasPhoneInfoDto() {
        return instance.hasPhoneInfoDto();
      }
      /**
       * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
       * @return The phoneInfoDto.
       */
      @java.lang.Override
      public PhoneInfoDtoOuterClass.PhoneInfoDto getPhoneInfoDto() {
        return instance.getPhoneInfoDto();
      }
      /**
       * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
       */
      public Builder setPhoneInfoDto(PhoneInfoDtoOuterClass.PhoneInfoDto value) {
        copyOnWrite();
        instance.setPhoneInfoDto(value);
        return this;
        }
      /**
       * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
       */
      public Builder setPhoneInfoDto(
          PhoneInfoDtoOuterClass.PhoneInfoDto.Builder builderForValue) {
        copyOnWrite();
        instance.setPhoneInfoDto(builderForValue.build());
        return this;
      }
      /**
       * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
       */
      public Builder mergePhoneInfoDto(PhoneInfoDtoOuterClass.PhoneInfoDto value) {
        copyOnWrite();
        instance.mergePhoneInfoDto(value);
        return this;
      }
      /**
       * <code>.PhoneInfoDto phoneInfoDto = 15;</code>
       */
      public Builder clearPhoneInfoDto() {  copyOnWrite();
        instance.clearPhoneInfoDto();
        return this;
      }

      /**
       * <code>string fullName = 17;</code>
       * @return The fullName.
       */
      @java.lang.Override
      public java.lang.String getFullName() {
        return instance.getFullName();
      }
      /**
       * <code>string fullName = 17;</code>
       * @return The bytes for fullName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFullNameBytes() {
        return instance.getFullNameBytes();
      }
      /**
       * <code>string fullName = 17;</code>
       * @param value The fullName to set.
       * @return This builder for chaining.
       */
      public Builder setFullName(
          java.lang.String value) {
        copyOnWrite();
        instance.setFullName(value);
        return this;
      }
      /**
       * <code>string fullName = 17;</code>
       * @return This builder for chaining.
       */
      public Builder clearFullName() {
        copyOnWrite();
        instance.clearFullName();
        return this;
      }
      /**
       * <code>string fullName = 17;</code>
       * @param value The bytes for fullName to set.
       * @return This builder for chaining.
       */
      public Builder setFullNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFullNameBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:UserDto)
    }

  }

  // @@protoc_insertion_point(outer_class_scope)
}
