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

public final class UnifiedLoggingEvents$RelevantTileEvent extends GeneratedMessageLite<UnifiedLoggingEvents$RelevantTileEvent, UnifiedLoggingEvents$RelevantTileEvent.Builder> implements MessageLiteOrBuilder
{
   private static final UnifiedLoggingEvents$RelevantTileEvent DEFAULT_INSTANCE;
   private static volatile Parser<UnifiedLoggingEvents$RelevantTileEvent> PARSER;

   private UnifiedLoggingEvents$RelevantTileEvent() {
   }

   public static UnifiedLoggingEvents$RelevantTileEvent defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static UnifiedLoggingEvents$RelevantTileEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static UnifiedLoggingEvents$RelevantTileEvent.Builder newBuilder() {
      return (UnifiedLoggingEvents$RelevantTileEvent.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static UnifiedLoggingEvents$RelevantTileEvent.Builder newBuilder(UnifiedLoggingEvents$RelevantTileEvent event) {
      return (UnifiedLoggingEvents$RelevantTileEvent.Builder)DEFAULT_INSTANCE.createBuilder(event);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(CodedInputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(InputStream stream, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static UnifiedLoggingEvents$RelevantTileEvent parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static Parser<UnifiedLoggingEvents$RelevantTileEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new UnifiedLoggingEvents$RelevantTileEvent();
      case NEW_BUILDER:
         return new UnifiedLoggingEvents$RelevantTileEvent.Builder(0);
      case BUILD_MESSAGE_INFO:
         return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser = PARSER;
         if(parser == null) {
            synchronized(UnifiedLoggingEvents$RelevantTileEvent.class) {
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

   static {
      UnifiedLoggingEvents$RelevantTileEvent instance = new UnifiedLoggingEvents$RelevantTileEvent();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(UnifiedLoggingEvents$RelevantTileEvent.class, instance);
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UnifiedLoggingEvents$RelevantTileEvent, UnifiedLoggingEvents$RelevantTileEvent.Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(UnifiedLoggingEvents$RelevantTileEvent.defaultInstance());
      }

      // The argument is ignored.
      public Builder(int unused) {
         this();
      }
   }
}
