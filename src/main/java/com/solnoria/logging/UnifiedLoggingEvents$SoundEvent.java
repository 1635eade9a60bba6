package com.solnoria.logging;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class UnifiedLoggingEvents$SoundEvent extends GeneratedMessageLite<UnifiedLoggingEvents$SoundEvent, UnifiedLoggingEvents$SoundEvent.Builder> implements MessageLiteOrBuilder
{
   public static final int ISDEVICESOUND_FIELD_NUMBER = 1;
   public static final int ISTEST_FIELD_NUMBER = 2;
   private static final UnifiedLoggingEvents$SoundEvent DEFAULT_INSTANCE;
   private static volatile Parser<UnifiedLoggingEvents$SoundEvent> PARSER;
   private boolean isDeviceSound_;
   private boolean isTest_;

   private UnifiedLoggingEvents$SoundEvent() {
   }

   public static UnifiedLoggingEvents$SoundEvent defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void clearIsDeviceSound() {
      this.isDeviceSound_ = false;
   }

   private void clearIsTest() {
      this.isTest_ = false;
   }

   public static UnifiedLoggingEvents$SoundEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static UnifiedLoggingEvents$SoundEvent.Builder newBuilder() {
      return (UnifiedLoggingEvents$SoundEvent.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static UnifiedLoggingEvents$SoundEvent.Builder newBuilder(UnifiedLoggingEvents$SoundEvent event) {
      return (UnifiedLoggingEvents$SoundEvent.Builder)DEFAULT_INSTANCE.createBuilder(event);
   }

   public static UnifiedLoggingEvents$SoundEvent parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static UnifiedLoggingEvents$SoundEvent parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UnifiedLoggingEvents$SoundEvent parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static Parser<UnifiedLoggingEvents$SoundEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setIsDeviceSound(boolean isDeviceSound) {
      this.isDeviceSound_ = isDeviceSound;
   }

   private void setIsTest(boolean isTest) {
      this.isTest_ = isTest;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new UnifiedLoggingEvents$SoundEvent();
      case NEW_BUILDER:
         return new UnifiedLoggingEvents$SoundEvent.Builder(0);
      case BUILD_MESSAGE_INFO:
         Object[] fieldNames = new Object[]{"isDeviceSound_", "isTest_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0007", fieldNames);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if(parser == null) {
            synchronized(UnifiedLoggingEvents$SoundEvent.class) {
               Parser current = PARSER;
               if(current == null) {
                  DefaultInstanceBasedParser created = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = created;
                  current = created;
               }

               parser = current;
            }
         }

         return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
         return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         ErrorUtil.unsupportedOperation();
         return null;
      }
   }

   public boolean getIsDeviceSound() {
      return this.isDeviceSound_;
   }

   public boolean getIsTest() {
      return this.isTest_;
   }

   static {
      UnifiedLoggingEvents$SoundEvent instance = new UnifiedLoggingEvents$SoundEvent();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(UnifiedLoggingEvents$SoundEvent.class, instance);
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UnifiedLoggingEvents$SoundEvent, UnifiedLoggingEvents$SoundEvent.Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(UnifiedLoggingEvents$SoundEvent.defaultInstance());
      }

      // The argument is ignored.
      public Builder(int unused) {
         this();
      }
   }
}
