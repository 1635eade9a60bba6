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

public final class UnifiedLoggingEvents$PoiSettingsEvent extends GeneratedMessageLite<UnifiedLoggingEvents$PoiSettingsEvent, UnifiedLoggingEvents$PoiSettingsEvent.Builder> implements MessageLiteOrBuilder {
   private static final UnifiedLoggingEvents$PoiSettingsEvent DEFAULT_INSTANCE = new UnifiedLoggingEvents$PoiSettingsEvent();
   public static final int POISETTINGS_FIELD_NUMBER = 1;
   private static volatile Parser<UnifiedLoggingEvents$PoiSettingsEvent> PARSER;
   private Internal.ProtobufList<UnifiedLoggingEvents$PoiSetting> poiSettings_ = emptyProtobufList();

   static {
      GeneratedMessageLite.registerDefaultInstance(UnifiedLoggingEvents$PoiSettingsEvent.class, DEFAULT_INSTANCE);
   }

   private UnifiedLoggingEvents$PoiSettingsEvent() {
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent getDefaultInstanceForBuilder() {
      return DEFAULT_INSTANCE;
   }

   private void addAllPoiSettings(Iterable<? extends UnifiedLoggingEvents$PoiSetting> settings) {
      this.ensurePoiSettingsIsMutable();
      AbstractMessageLite.addAll(settings, this.poiSettings_);
   }

   private void addPoiSettings(int index, UnifiedLoggingEvents$PoiSetting setting) {
      setting.getClass();
      this.ensurePoiSettingsIsMutable();
      this.poiSettings_.add(index, setting);
   }

   private void addPoiSettings(UnifiedLoggingEvents$PoiSetting setting) {
      setting.getClass();
      this.ensurePoiSettingsIsMutable();
      this.poiSettings_.add(setting);
   }

   private void clearPoiSettings() {
      this.poiSettings_ = emptyProtobufList();
   }

   private void ensurePoiSettingsIsMutable() {
      Internal.ProtobufList<UnifiedLoggingEvents$PoiSetting> settings = this.poiSettings_;
      if (settings.isModifiable() ^ true) {
         this.poiSettings_ = GeneratedMessageLite.mutableCopy(settings);
      }

   }

   public static UnifiedLoggingEvents$PoiSettingsEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent.Builder newBuilder() {
      return (UnifiedLoggingEvents$PoiSettingsEvent.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent.Builder newBuilder(UnifiedLoggingEvents$PoiSettingsEvent event) {
      return (UnifiedLoggingEvents$PoiSettingsEvent.Builder)DEFAULT_INSTANCE.createBuilder(event);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UnifiedLoggingEvents$PoiSettingsEvent parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static Parser<UnifiedLoggingEvents$PoiSettingsEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void removePoiSettings(int index) {
      this.ensurePoiSettingsIsMutable();
      this.poiSettings_.remove(index);
   }

   private void setPoiSettings(int index, UnifiedLoggingEvents$PoiSetting setting) {
      setting.getClass();
      this.ensurePoiSettingsIsMutable();
      this.poiSettings_.set(index, setting);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new UnifiedLoggingEvents$PoiSettingsEvent();
      case NEW_BUILDER:
         return new UnifiedLoggingEvents$PoiSettingsEvent.Builder(0);
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"poiSettings_", UnifiedLoggingEvents$PoiSetting.class};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser<UnifiedLoggingEvents$PoiSettingsEvent> current = PARSER;
         Parser<UnifiedLoggingEvents$PoiSettingsEvent> result = current;
         if (current == null) {
            synchronized(UnifiedLoggingEvents$PoiSettingsEvent.class) {
               Parser<UnifiedLoggingEvents$PoiSettingsEvent> locked = PARSER;
               result = locked;
               if (locked == null) {
                  result = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                  PARSER = result;
               }
            }
         }

         return result;
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         ErrorUtil.unsupported();
         return null;
      }
   }

   public UnifiedLoggingEvents$PoiSetting getPoiSettings(int index) {
      return this.poiSettings_.get(index);
   }

   public int getPoiSettingsCount() {
      return this.poiSettings_.size();
   }

   public List<UnifiedLoggingEvents$PoiSetting> getPoiSettingsList() {
      return this.poiSettings_;
   }

   public UnifiedLoggingEvents$PoiSettingOrBuilder getPoiSettingsOrBuilder(int index) {
      return this.poiSettings_.get(index);
   }

   public List<? extends UnifiedLoggingEvents$PoiSettingOrBuilder> getPoiSettingsOrBuilderList() {
      return this.poiSettings_;
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UnifiedLoggingEvents$PoiSettingsEvent, UnifiedLoggingEvents$PoiSettingsEvent.Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(UnifiedLoggingEvents$PoiSettingsEvent.getDefaultInstanceForBuilder());
      }

      public Builder(int unused) {
         this();
      }
   }
}
