package com.solnoria.logging;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class UnifiedLoggingEvents$PoiSetting extends GeneratedMessageLite<UnifiedLoggingEvents$PoiSetting, UnifiedLoggingEvents$PoiSetting.Builder> implements UnifiedLoggingEvents$PoiSettingOrBuilder {
    private static final UnifiedLoggingEvents$PoiSetting DEFAULT_INSTANCE;
    private static volatile Parser<UnifiedLoggingEvents$PoiSetting> PARSER = null;
    public static final int POITYPE_FIELD_NUMBER = 1;
    public static final int SETTINGSTATE_FIELD_NUMBER = 2;
    private int poiType_;
    private int settingState_;

    private UnifiedLoggingEvents$PoiSetting() {
    }

    public static UnifiedLoggingEvents$PoiSetting defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearPoiType() {
        this.poiType_ = 0;
    }

    private void clearSettingState() {
        this.settingState_ = 0;
    }

    public static UnifiedLoggingEvents$PoiSetting getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnifiedLoggingEvents$PoiSetting.Builder newBuilder() {
        return (UnifiedLoggingEvents$PoiSetting.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UnifiedLoggingEvents$PoiSetting parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<UnifiedLoggingEvents$PoiSetting> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPoiType(UnifiedLoggingEvents$PoiType poiType) {
        this.poiType_ = poiType.getNumber();
    }

    private void setPoiTypeValue(int value) {
        this.poiType_ = value;
    }

    private void setSettingState(UnifiedLoggingEvents$SettingState settingState) {
        this.settingState_ = settingState.getNumber();
    }

    private void setSettingStateValue(int value) {
        this.settingState_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$PoiSetting();
            case NEW_BUILDER:
                return new UnifiedLoggingEvents$PoiSetting.Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\f", new Object[]{"poiType_", "settingState_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UnifiedLoggingEvents$PoiSetting> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$PoiSetting.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                ErrorUtil.throwUnsupported();
                return null;
        }
    }

    public UnifiedLoggingEvents$PoiType getPoiType() {
        UnifiedLoggingEvents$PoiType type = UnifiedLoggingEvents$PoiType.forNumber(this.poiType_);
        return type == null ? UnifiedLoggingEvents$PoiType.UNRECOGNIZED : type;
    }

    public int getPoiTypeValue() {
        return this.poiType_;
    }

    public UnifiedLoggingEvents$SettingState getSettingState() {
        UnifiedLoggingEvents$SettingState state = UnifiedLoggingEvents$SettingState.forNumber(this.settingState_);
        return state == null ? UnifiedLoggingEvents$SettingState.UNRECOGNIZED : state;
    }

    public int getSettingStateValue() {
        return this.settingState_;
    }

    static {
        UnifiedLoggingEvents$PoiSetting setting = new UnifiedLoggingEvents$PoiSetting();
        DEFAULT_INSTANCE = setting;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$PoiSetting.class, setting);
    }

    public static UnifiedLoggingEvents$PoiSetting.Builder newBuilder(UnifiedLoggingEvents$PoiSetting setting) {
        return (UnifiedLoggingEvents$PoiSetting.Builder) DEFAULT_INSTANCE.createBuilder(setting);
    }

    public static UnifiedLoggingEvents$PoiSetting parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UnifiedLoggingEvents$PoiSetting parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UnifiedLoggingEvents$PoiSetting, UnifiedLoggingEvents$PoiSetting.Builder> implements UnifiedLoggingEvents$PoiSettingOrBuilder {
        public Builder(int unused) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$PoiSetting.defaultInstance());
        }
    }
}
