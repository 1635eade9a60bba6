package com.solnoria.communication_types.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MobileDeviceDtoOuterClass {
  private MobileDeviceDtoOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public interface MobileDeviceDtoOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string identifier = 1;</code>
     * @return The identifier.
     */
    String getIdentifier();
    /**
     * <code>string identifier = 1;</code>
     * @return The bytes for identifier.
     */
    ByteString
        getIdentifierBytes();

    /**
     * <code>string displayName = 2;</code>
     * @return The displayName.
     */
    String getDisplayName();
    /**
     * <code>string displayName = 2;</code>
     * @return The bytes for displayName.
     */
    ByteString
        getDisplayNameBytes();

    /**
     * <code>MobileDeviceModelDto model = 3;</code>
     * @return Whether the model field is set.
     */
    boolean hasModel();
    /**
     * <code>MobileDeviceModelDto model = 3;</code>
     * @return The model.
     */
    MobileDeviceModelDtoOuterClass.MobileDeviceModelDto getModel();

    /**
     * <code>MobileOsDto os = 4;</code>
     * @return Whether the os field is set.
     */
    boolean hasOs();
    /**
     * <code>MobileOsDto os = 4;</code>
     * @return The os.
     */
    MobileOsDtoOuterClass.MobileOsDto getOs();

    /**
     * <code>string language = 5;</code>
     * @return The language.
     */
    String getLanguage();
    /**
     * <code>string language = 5;</code>
     * @return The bytes for language.
     */
    ByteString
        getLanguageBytes();

    /**
     * <code>string country = 6;</code>
     * @return The country.
     */
    String getCountry();
    /**
     * <code>string country = 6;</code>
     * @return The bytes for country.
     */
    ByteString
        getCountryBytes();
  }
  public static final class MobileDeviceDto extends
      GeneratedMessageLite<
          MobileDeviceDto, MobileDeviceDto.Builder> implements
      MobileDeviceDtoOrBuilder {
    private MobileDeviceDto() {
      identifier_ = "";
      displayName_ = "";
      language_ = "";
      country_ = "";
    }
    public static final int IDENTIFIER_FIELD_NUMBER = 1;
    private String identifier_;
    /**
     * <code>string identifier = 1;</code>
     * @return The identifier.
     */
    @Override
    public String getIdentifier() {
      return identifier_;
    }
    /**
     * <code>string identifier = 1;</code>
     * @return The bytes for identifier.
     */
    @Override
    public ByteString
        getIdentifierBytes() {
      return ByteString.copyFromUtf8(identifier_);
    }
    /**
     * <code>string identifier = 1;</code>
     * @param value The identifier to set.
     */
    private void setIdentifier(
        String value) {
      value.getClass();
  identifier_ = value;
    }
    /**
     * <code>string identifier = 1;</code>
     */
    private void clearIdentifier() {

      identifier_ = getDefaultInstance().getIdentifier();
    }
    /**
     * <code>string identifier = 1;</code>
     * @param value The bytes for identifier to set.
     */
    private void setIdentifierBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      identifier_ = value.toStringUtf8();

    }

    public static final int DISPLAYNAME_FIELD_NUMBER = 2;
    private String displayName_;
    /**
     * <code>string displayName = 2;</code>
     * @return The displayName.
     */
    @Override
    public String getDisplayName() {
      return displayName_;
    }
    /**
     * <code>string displayName = 2;</code>
     * @return The bytes for displayName.
     */
    @Override
    public ByteString
        getDisplayNameBytes() {
      return ByteString.copyFromUtf8(displayName_);
    }
    /**
     * <code>string displayName = 2;</code>
     * @param value The displayName to set.
     */
    private void setDisplayName(
        String value) {
      value.getClass();
  displayName_ = value;
    }
    /**
     * <code>string displayName = 2;</code>
     */
    private void clearDisplayName() {

      displayName_ = getDefaultInstance().getDisplayName();
    }
    /**
     * <code>string displayName = 2;</code>
     * @param value The bytes for displayName to set.
     */
    private void setDisplayNameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      displayName_ = value.toStringUtf8();

    }

    public static final int MODEL_FIELD_NUMBER = 3;
    private MobileDeviceModelDtoOuterClass.MobileDeviceModelDto model_;
    /**
     * <code>MobileDeviceModelDto model = 3;</code>
     */
    @Override
    public boolean hasModel() {
      return model_ != null;
    }
    /**
     * <code>MobileDeviceModelDto model = 3;</code>
     * @return The model.
     */
    @Override
    public MobileDeviceModelDtoOuterClass.MobileDeviceModelDto getModel() {
      return model_ == null ? MobileDeviceModelDtoOuterClass.MobileDeviceModelDto.getDefaultInstance() : model_;
    }
    /**
     * <code>MobileDeviceModelDto model = 3;</code>
     */
    private void setModel(MobileDeviceModelDtoOuterClass.MobileDeviceModelDto value) {
      value.getClass();
  model_ = value;

      }
    /**
     * <code>MobileDeviceModelDto model = 3;</code>
     */
    private void mergeModel(MobileDeviceModelDtoOuterClass.MobileDeviceModelDto value) {
      value.getClass();
  if (model_ != null &&
        model_ != MobileDeviceModelDtoOuterClass.MobileDeviceModelDto.getDefaultInstance()) {
      model_ =
        MobileDeviceModelDtoOuterClass.MobileDeviceModelDto.newBuilder(model_).mergeFrom(value).buildPartial();
    } else {
      model_ = value;
    }

    }
    /**
     * <code>MobileDeviceModelDto model = 3;</code>
     */
    private void clearModel() {  model_ = null;

    }

    public static final int OS_FIELD_NUMBER = 4;
    private MobileOsDtoOuterClass.MobileOsDto os_;
    /**
     * <code>MobileOsDto os = 4;</code>
     */
    @Override
    public boolean hasOs() {
      return os_ != null;
    }
    /**
     * <code>MobileOsDto os = 4;</code>
     * @return The os.
     */
    @Override
    public MobileOsDtoOuterClass.MobileOsDto getOs() {
      return os_ == null ? MobileOsDtoOuterClass.MobileOsDto.getDefaultInstance() : os_;
    }
    /**
     * <code>MobileOsDto os = 4;</code>
     */
    private void setOs(MobileOsDtoOuterClass.MobileOsDto value) {
      value.getClass();
  os_ = value;

      }
    /**
     * <code>MobileOsDto os = 4;</code>
     */
    private void mergeOs(MobileOsDtoOuterClass.MobileOsDto value) {
      value.getClass();
  if (os_ != null &&
        os_ != MobileOsDtoOuterClass.MobileOsDto.getDefaultInstance()) {
      os_ =
        MobileOsDtoOuterClass.MobileOsDto.newBuilder(os_).mergeFrom(value).buildPartial();
    } else {
      os_ = value;
    }

    }
    /**
     * <code>MobileOsDto os = 4;</code>
     */
    private void clearOs() {  os_ = null;

    }

    public static final int LANGUAGE_FIELD_NUMBER = 5;
    private String language_;
    /**
     * <code>string language = 5;</code>
     * @return The language.
     */
    @Override
    public String getLanguage() {
      return language_;
    }
    /**
     * <code>string language = 5;</code>
     * @return The bytes for language.
     */
    @Override
    public ByteString
        getLanguageBytes() {
      return ByteString.copyFromUtf8(language_);
    }
    /**
     * <code>string language = 5;</code>
     * @param value The language to set.
     */
    private void setLanguage(
        String value) {
      value.getClass();
  language_ = value;
    }
    /**
     * <code>string language = 5;</code>
     */
    private void clearLanguage() {

      language_ = getDefaultInstance().getLanguage();
    }
    /**
     * <code>string language = 5;</code>
     * @param value The bytes for language to set.
     */
    private void setLanguageBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      language_ = value.toStringUtf8();

    }

    public static final int COUNTRY_FIELD_NUMBER = 6;
    private String country_;
    /**
     * <code>string country = 6;</code>
     * @return The country.
     */
    @Override
    public String getCountry() {
      return country_;
    }
    /**
     * <code>string country = 6;</code>
     * @return The bytes for country.
     */
    @Override
    public ByteString
        getCountryBytes() {
      return ByteString.copyFromUtf8(country_);
    }
    /**
     * <code>string country = 6;</code>
     * @param value The country to set.
     */
    private void setCountry(
        String value) {
      value.getClass();
  country_ = value;
    }
    /**
     * <code>string country = 6;</code>
     */
    private void clearCountry() {

      country_ = getDefaultInstance().getCountry();
    }
    /**
     * <code>string country = 6;</code>
     * @param value The bytes for country to set.
     */
    private void setCountryBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      country_ = value.toStringUtf8();

    }

    public static MobileDeviceDto parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MobileDeviceDto parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileDeviceDto parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MobileDeviceDto parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileDeviceDto parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MobileDeviceDto parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MobileDeviceDto parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MobileDeviceDto parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MobileDeviceDto parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MobileDeviceDto parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MobileDeviceDto parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MobileDeviceDto parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MobileDeviceDto prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MobileDeviceDto, Builder> implements
        MobileDeviceDtoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string identifier = 1;</code>
       * @return The identifier.
       */
      @Override
      public String getIdentifier() {
        return instance.getIdentifier();
      }
      /**
       * <code>string identifier = 1;</code>
       * @return The bytes for identifier.
       */
      @Override
      public ByteString
          getIdentifierBytes() {
        return instance.getIdentifierBytes();
      }
      /**
       * <code>string identifier = 1;</code>
       * @param value The identifier to set.
       * @return This builder for chaining.
       */
      public Builder setIdentifier(
          String value) {
        copyOnWrite();
        instance.setIdentifier(value);
        return this;
       }
      /**
       * <code>string identifier = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearIdentifier() {
        copyOnWrite();
        instance.clearIdentifier();
        return this;
      }
      /**
       * <code>string identifier = 1;</code>
       * @param value The bytes for identifier to set.
       * @return This builder for chaining.
       */
      public Builder setIdentifierBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIdentifierBytes(value);
        return this;
      }

      /**
       * <code>string displayName = 2;</code>
       * @return The displayName.
       */
      @Override
      public String getDisplayName() {
        return instance.getDisplayName();
      }
      /**
       * <code>string displayName = 2;</code>
       * @return The bytes for displayName.
       */
      @Override
      public ByteString
          getDisplayNameBytes() {
        return instance.getDisplayNameBytes();
      }
      /**
       * <code>string displayName = 2;</code>
       * @param value The displayName to set.
       * @return This builder for chaining.
       */
      public Builder setDisplayName(
          String value) {
        copyOnWrite();
        instance.setDisplayName(value);
        return this;
       }
      /**
       * <code>string displayName = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDisplayName() {
        copyOnWrite();
        instance.clearDisplayName();
        return this;
      }
      /**
       * <code>string displayName = 2;</code>
       * @param value The bytes for displayName to set.
       * @return This builder for chaining.
       */
      public Builder setDisplayNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDisplayNameBytes(value);
        return this;
      }

      /**
       * <code>MobileDeviceModelDto model = 3;</code>
       */
      @Override
      public boolean hasModel() {
        return instance.hasModel();
      }
      /**
       * <code>MobileDeviceModelDto model = 3;</code>
       * @return The model.
       */
      @Override
      public MobileDeviceModelDtoOuterClass.MobileDeviceModelDto getModel() {
        return instance.getModel();
      }
      /**
       * <code>MobileDeviceModelDto model = 3;</code>
       */
      public Builder setModel(MobileDeviceModelDtoOuterClass.MobileDeviceModelDto value) {
        copyOnWrite();
        instance.setModel(value);
        return this;
        }
      /**
       * <code>MobileDeviceModelDto model = 3;</code>
       */
      public Builder setModel(
          MobileDeviceModelDtoOuterClass.MobileDeviceModelDto.Builder builderForValue) {
        copyOnWrite();
        instance.setModel(builderForValue.build());
        return this;
      }
      /**
       * <code>MobileDeviceModelDto model = 3;</code>
       */
      public Builder mergeModel(MobileDeviceModelDtoOuterClass.MobileDeviceModelDto value) {
        copyOnWrite();
        instance.mergeModel(value);
        return this;
      }
      /**
       * <code>MobileDeviceModelDto model = 3;</code>
       */
      public Builder clearModel() {  copyOnWrite();
        instance.clearModel();
        return this;
      }

      /**
       * <code>MobileOsDto os = 4;</code>
       */
      @Override
      public boolean hasOs() {
        return instance.hasOs();
      }
      /**
       * <code>MobileOsDto os = 4;</code>
       * @return The os.
       */
      @Override
      public MobileOsDtoOuterClass.MobileOsDto getOs() {
        return instance.getOs();
      }
      /**
       * <code>MobileOsDto os = 4;</code>
       */
      public Builder setOs(MobileOsDtoOuterClass.MobileOsDto value) {
        copyOnWrite();
        instance.setOs(value);
        return this;
        }
      /**
       * <code>MobileOsDto os = 4;</code>
       */
      public Builder setOs(
          MobileOsDtoOuterClass.MobileOsDto.Builder builderForValue) {
        copyOnWrite();
        instance.setOs(builderForValue.build());
        return this;
      }
      /**
       * <code>MobileOsDto os = 4;</code>
       */
      public Builder mergeOs(MobileOsDtoOuterClass.MobileOsDto value) {
        copyOnWrite();
        instance.mergeOs(value);
        return this;
      }
      /**
       * <code>MobileOsDto os = 4;</code>
       */
      public Builder clearOs() {  copyOnWrite();
        instance.clearOs();
        return this;
      }

      /**
       * <code>string language = 5;</code>
       * @return The language.
       */
      @Override
      public String getLanguage() {
        return instance.getLanguage();
      }
      /**
       * <code>string language = 5;</code>
       * @return The bytes for language.
       */
      @Override
      public ByteString
          getLanguageBytes() {
        return instance.getLanguageBytes();
      }
      /**
       * <code>string language = 5;</code>
       * @param value The language to set.
       * @return This builder for chaining.
       */
      public Builder setLanguage(
          String value) {
        copyOnWrite();
        instance.setLanguage(value);
        return this;
       }
      /**
       * <code>string language = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearLanguage() {
        copyOnWrite();
        instance.clearLanguage();
        return this;
      }
      /**
       * <code>string language = 5;</code>
       * @param value The bytes for language to set.
       * @return This builder for chaining.
       */
      public Builder setLanguageBytes(
          ByteString value) {
        copyOnWrite();
        instance.setLanguageBytes(value);
        return this;
      }

      /**
       * <code>string country = 6;</code>
       * @return The country.
       */
      @Override
      public String getCountry() {
        return instance.getCountry();
      }
      /**
       * <code>string country = 6;</code>
       * @return The bytes for country.
       */
      @Override
      public ByteString
          getCountryBytes() {
        return instance.getCountryBytes();
      }
      /**
       * <code>string country = 6;</code>
       * @param value The country to set.
       * @return This builder for chaining.
       */
      public Builder setCountry(
          String value) {
        copyOnWrite();
        instance.setCountry(value);
        return this;
       }
      /**
       * <code>string country = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearCountry() {
        copyOnWrite();
        instance.clearCountry();
        return this;
      }
      /**
       * <code>string country = 6;</code>
       * @param value The bytes for country to set.
       * @return This builder for chaining.
       */
      public Builder setCountryBytes(
          ByteString value) {
        copyOnWrite();
        instance.setCountryBytes(value);
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MobileDeviceDto();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "identifier_",
              "displayName_",
              "model_",
              "os_",
              "language_",
              "country_",
            };
            String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\t\u0004\t\u0005\u0208\u0006\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MobileDeviceDto> parser = PARSER;
          if (parser == null) {
            synchronized (MobileDeviceDto.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MobileDeviceDto>(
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


    private static final MobileDeviceDto DEFAULT_INSTANCE;
    static {
      MobileDeviceDto defaultInstance = new MobileDeviceDto();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MobileDeviceDto.class, defaultInstance);
    }

    public static MobileDeviceDto getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MobileDeviceDto> PARSER;

    public static Parser<MobileDeviceDto> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
