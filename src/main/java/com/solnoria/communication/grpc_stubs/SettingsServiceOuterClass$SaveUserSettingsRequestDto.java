package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.solnoria.communication_types.dto.UserSettingsDtoOuterClass$UserSettingsDto;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class SettingsServiceOuterClass$SaveUserSettingsRequestDto extends GeneratedMessageLite<SettingsServiceOuterClass$SaveUserSettingsRequestDto, SettingsServiceOuterClass$SaveUserSettingsRequestDto.Builder> implements MessageLiteOrBuilder {
    private int bitField0_;
    public static final int USERSETTINGS_FIELD_NUMBER = 1;
    private UserSettingsDtoOuterClass$UserSettingsDto userSettings_;
    private static final SettingsServiceOuterClass$SaveUserSettingsRequestDto DEFAULT_INSTANCE = new SettingsServiceOuterClass$SaveUserSettingsRequestDto();
    private static volatile Parser<SettingsServiceOuterClass$SaveUserSettingsRequestDto> PARSER;

    public static Builder newBuilder(final SettingsServiceOuterClass$SaveUserSettingsRequestDto settingsServiceOuterClass$SaveUserSettingsRequestDto) {
        return (Builder)SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE.createBuilder(settingsServiceOuterClass$SaveUserSettingsRequestDto);
    }

    private SettingsServiceOuterClass$SaveUserSettingsRequestDto() {
    }

    private void setUserSettings(final UserSettingsDtoOuterClass$UserSettingsDto userSettings_) {
        if (userSettings_ == null) {
            throw new NullPointerException();
        }
        this.userSettings_ = userSettings_;
        this.bitField0_ |= 0x1;
    }

    private void mergeUserSettings(final UserSettingsDtoOuterClass$UserSettingsDto userSettings_) {
        if (userSettings_ == null) {
            throw new NullPointerException();
        }
        if (this.userSettings_ != null && this.userSettings_ != UserSettingsDtoOuterClass$UserSettingsDto.getDefaultInstance()) {
            this.userSettings_ = UserSettingsDtoOuterClass$UserSettingsDto.newBuilder(this.userSettings_).mergeFrom(userSettings_).buildPartial();
        }
        else {
            this.userSettings_ = userSettings_;
        }
        this.bitField0_ |= 0x1;
    }

    public boolean hasUserSettings() {
        return (this.bitField0_ & 0x1) != 0x0;
    }

    public UserSettingsDtoOuterClass$UserSettingsDto getUserSettings() {
        if (this.userSettings_ == null) {
            return UserSettingsDtoOuterClass$UserSettingsDto.getDefaultInstance();
        }
        return this.userSettings_;
    }

    private void clearUserSettings() {
        this.userSettings_ = null;
        this.bitField0_ &= 0xFFFFFFFE;
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto getDefaultInstance() {
        return SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE;
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto defaultInstance() {
        return SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, byteBuffer);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, byteString);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, array);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, array, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, inputStream);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseDelimitedFrom(final InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, inputStream);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, codedInputStream);
    }

    public static SettingsServiceOuterClass$SaveUserSettingsRequestDto parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<SettingsServiceOuterClass$SaveUserSettingsRequestDto> parser() {
        return SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(final MethodToInvoke methodToInvoke, final Object o, final Object o2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                return new SettingsServiceOuterClass$SaveUserSettingsRequestDto();
            }
            case NEW_BUILDER: {
                return new Builder(0);
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = {"bitField0_", "userSettings_"};
                return GeneratedMessageLite.newMessageInfo(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE, "\0\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u1009\0", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (SettingsServiceOuterClass$SaveUserSettingsRequestDto.PARSER == null) {
                    synchronized (SettingsServiceOuterClass$SaveUserSettingsRequestDto.class) {
                        if (SettingsServiceOuterClass$SaveUserSettingsRequestDto.PARSER == null) {
                            SettingsServiceOuterClass$SaveUserSettingsRequestDto.PARSER = new DefaultInstanceBasedParser<>(SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE);
                        }
                    }
                }
                return SettingsServiceOuterClass$SaveUserSettingsRequestDto.PARSER;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf((byte)1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                ErrorUtil.unsupported();
                return null;
            }
        }
    }

    public static void setUserSettingsOf(final SettingsServiceOuterClass$SaveUserSettingsRequestDto settingsServiceOuterClass$SaveUserSettingsRequestDto, final UserSettingsDtoOuterClass$UserSettingsDto userSettings) {
        settingsServiceOuterClass$SaveUserSettingsRequestDto.setUserSettings(userSettings);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SettingsServiceOuterClass$SaveUserSettingsRequestDto.class, SettingsServiceOuterClass$SaveUserSettingsRequestDto.DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SettingsServiceOuterClass$SaveUserSettingsRequestDto, Builder> implements MessageLiteOrBuilder {
        public Builder(final int unused) {
            this();
        }

        private Builder() {
            super(SettingsServiceOuterClass$SaveUserSettingsRequestDto.defaultInstance());
        }

        public Builder setUserSettings(final com.solnoria.communication_types.dto.UserSettingsDtoOuterClass$UserSettingsDto.Builder builder) {
            this.copyOnWrite();
            SettingsServiceOuterClass$SaveUserSettingsRequestDto.setUserSettingsOf(this.instance, builder.build());
            return this;
        }
    }
}
