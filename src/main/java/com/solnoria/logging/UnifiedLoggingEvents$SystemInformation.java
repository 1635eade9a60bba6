package com.solnoria.logging;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ErrorUtil;

public final class UnifiedLoggingEvents$SystemInformation extends GeneratedMessageLite<UnifiedLoggingEvents$SystemInformation, UnifiedLoggingEvents$SystemInformation.Builder> implements MessageLiteOrBuilder {
    private static final UnifiedLoggingEvents$SystemInformation DEFAULT_INSTANCE;
    public static final int FEATURES_FIELD_NUMBER = 6;
    public static final int PAIREDSAPHEDEVICENAMES_FIELD_NUMBER = 5;
    private static volatile Parser<UnifiedLoggingEvents$SystemInformation> PARSER = null;
    public static final int SYSTEMPERMISSIONS_FIELD_NUMBER = 4;
    public static final int UPDATEINFO_FIELD_NUMBER = 3;
    public static final int VARIANT_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private Internal.ProtobufList<String> features_ = GeneratedMessageLite.emptyProtobufList();
    private String pairedSolnoriaDeviceNames_ = "";
    private UnifiedLoggingEvents$SystemPermissions systemPermissions_;
    private String updateInfo_ = "";
    private String variant_ = "";
    private String version_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UnifiedLoggingEvents$SystemInformation, UnifiedLoggingEvents$SystemInformation.Builder> implements MessageLiteOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(UnifiedLoggingEvents$SystemInformation.getBuilderDefaultInstance());
        }
    }

    static {
        UnifiedLoggingEvents$SystemInformation defaultInstance = new UnifiedLoggingEvents$SystemInformation();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$SystemInformation.class, defaultInstance);
    }

    private UnifiedLoggingEvents$SystemInformation() {
    }

    public String getVersion() {
        return this.version_;
    }

    public ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(this.version_);
    }

    private void setVersion(String str) {
        str.getClass();
        this.version_ = str;
    }

    private void setVersionBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.version_ = byteString.toStringUtf8();
    }

    private void clearVersion() {
        this.version_ = getDefaultInstance().getVersion();
    }

    public String getVariant() {
        return this.variant_;
    }

    public ByteString getVariantBytes() {
        return ByteString.copyFromUtf8(this.variant_);
    }

    private void setVariant(String str) {
        str.getClass();
        this.variant_ = str;
    }

    private void setVariantBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.variant_ = byteString.toStringUtf8();
    }

    private void clearVariant() {
        this.variant_ = getDefaultInstance().getVariant();
    }

    public String getUpdateInfo() {
        return this.updateInfo_;
    }

    public ByteString getUpdateInfoBytes() {
        return ByteString.copyFromUtf8(this.updateInfo_);
    }

    private void setUpdateInfo(String str) {
        str.getClass();
        this.updateInfo_ = str;
    }

    private void setUpdateInfoBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.updateInfo_ = byteString.toStringUtf8();
    }

    private void clearUpdateInfo() {
        this.updateInfo_ = getDefaultInstance().getUpdateInfo();
    }

    public boolean hasSystemPermissions() {
        return (this.bitField0_ & 1) != 0;
    }

    public UnifiedLoggingEvents$SystemPermissions getSystemPermissions() {
        UnifiedLoggingEvents$SystemPermissions unifiedLoggingEvents$SystemPermissions = this.systemPermissions_;
        return unifiedLoggingEvents$SystemPermissions == null ? UnifiedLoggingEvents$SystemPermissions.getDefaultInstance() : unifiedLoggingEvents$SystemPermissions;
    }

    private void setSystemPermissions(UnifiedLoggingEvents$SystemPermissions unifiedLoggingEvents$SystemPermissions) {
        unifiedLoggingEvents$SystemPermissions.getClass();
        this.systemPermissions_ = unifiedLoggingEvents$SystemPermissions;
        this.bitField0_ |= 1;
    }

    private void mergeSystemPermissions(UnifiedLoggingEvents$SystemPermissions unifiedLoggingEvents$SystemPermissions) {
        unifiedLoggingEvents$SystemPermissions.getClass();
        UnifiedLoggingEvents$SystemPermissions unifiedLoggingEvents$SystemPermissions2 = this.systemPermissions_;
        if (unifiedLoggingEvents$SystemPermissions2 == null || unifiedLoggingEvents$SystemPermissions2 == UnifiedLoggingEvents$SystemPermissions.getDefaultInstance()) {
            this.systemPermissions_ = unifiedLoggingEvents$SystemPermissions;
        } else {
            this.systemPermissions_ = UnifiedLoggingEvents$SystemPermissions.newBuilder(this.systemPermissions_).mergeFrom(unifiedLoggingEvents$SystemPermissions).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearSystemPermissions() {
        this.systemPermissions_ = null;
        this.bitField0_ &= -2;
    }

    public String getPairedSolnoriaDeviceNames() {
        return this.pairedSolnoriaDeviceNames_;
    }

    public ByteString getPairedSolnoriaDeviceNamesBytes() {
        return ByteString.copyFromUtf8(this.pairedSolnoriaDeviceNames_);
    }

    private void setPairedSolnoriaDeviceNames(String str) {
        str.getClass();
        this.pairedSolnoriaDeviceNames_ = str;
    }

    private void setPairedSolnoriaDeviceNamesBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.pairedSolnoriaDeviceNames_ = byteString.toStringUtf8();
    }

    private void clearPairedSolnoriaDeviceNames() {
        this.pairedSolnoriaDeviceNames_ = getDefaultInstance().getPairedSolnoriaDeviceNames();
    }

    public List<String> getFeaturesList() {
        return this.features_;
    }

    public int getFeaturesCount() {
        return this.features_.size();
    }

    public String getFeatures(int i) {
        return this.features_.get(i);
    }

    public ByteString getFeaturesBytes(int i) {
        return ByteString.copyFromUtf8(this.features_.get(i));
    }

    private void ensureFeaturesIsMutable() {
        Internal.ProtobufList<String> protobufList = this.features_;
        if (!protobufList.isModifiable()) {
            this.features_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setFeatures(int i, String str) {
        str.getClass();
        ensureFeaturesIsMutable();
        this.features_.set(i, str);
    }

    private void addFeatures(String str) {
        str.getClass();
        ensureFeaturesIsMutable();
        this.features_.add(str);
    }

    private void addAllFeatures(Iterable<String> iterable) {
        ensureFeaturesIsMutable();
        AbstractMessageLite.addAll(iterable, this.features_);
    }

    private void clearFeatures() {
        this.features_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addFeaturesBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureFeaturesIsMutable();
        this.features_.add(byteString.toStringUtf8());
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformation parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UnifiedLoggingEvents$SystemInformation parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UnifiedLoggingEvents$SystemInformation parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UnifiedLoggingEvents$SystemInformation unifiedLoggingEvents$SystemInformation) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(unifiedLoggingEvents$SystemInformation);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UnifiedLoggingEvents$SystemInformation();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO: {
                Object[] objArr = new Object[]{"bitField0_", "version_", "variant_", "updateInfo_", "systemPermissions_", "pairedSolnoriaDeviceNames_", "features_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u1009\u0000\u0005Ȉ\u0006Ț", objArr);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<UnifiedLoggingEvents$SystemInformation> parser = PARSER;
                if (parser == null) {
                    synchronized (UnifiedLoggingEvents$SystemInformation.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                break;
            default:
                ErrorUtil.onUnsupportedMethod();
                break;
        }
        return null;
    }

    public static UnifiedLoggingEvents$SystemInformation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UnifiedLoggingEvents$SystemInformation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UnifiedLoggingEvents$SystemInformation getBuilderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
