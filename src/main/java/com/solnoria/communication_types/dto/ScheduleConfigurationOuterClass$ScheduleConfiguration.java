package com.solnoria.communication_types.dto;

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

public final class ScheduleConfigurationOuterClass$ScheduleConfiguration extends GeneratedMessageLite<ScheduleConfigurationOuterClass$ScheduleConfiguration, ScheduleConfigurationOuterClass$ScheduleConfiguration.Builder> implements MessageLiteOrBuilder {
  private static final ScheduleConfigurationOuterClass$ScheduleConfiguration DEFAULT_INSTANCE;
  private static volatile Parser<ScheduleConfigurationOuterClass$ScheduleConfiguration> PARSER = null;
  public static final int SCHEDULES_FIELD_NUMBER = 1;
  private Internal.ProtobufList<ScheduleConfigurationOuterClass$Schedule> schedules_ = GeneratedMessageLite.emptyProtobufList();

  static {
    ScheduleConfigurationOuterClass$ScheduleConfiguration scheduleConfigurationOuterClass$ScheduleConfiguration = new ScheduleConfigurationOuterClass$ScheduleConfiguration();
    DEFAULT_INSTANCE = scheduleConfigurationOuterClass$ScheduleConfiguration;
    GeneratedMessageLite.registerDefaultInstance(ScheduleConfigurationOuterClass$ScheduleConfiguration.class, scheduleConfigurationOuterClass$ScheduleConfiguration);
  }

  private ScheduleConfigurationOuterClass$ScheduleConfiguration() {
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public List<ScheduleConfigurationOuterClass$Schedule> getSchedulesList() {
    return this.schedules_;
  }

  public List<? extends ScheduleConfigurationOuterClass$ScheduleOrBuilder> getSchedulesOrBuilderList() {
    return this.schedules_;
  }

  public int getSchedulesCount() {
    return this.schedules_.size();
  }

  public ScheduleConfigurationOuterClass$Schedule getSchedules(int i) {
    return (ScheduleConfigurationOuterClass$Schedule) this.schedules_.get(i);
  }

  public ScheduleConfigurationOuterClass$ScheduleOrBuilder getSchedulesOrBuilder(int i) {
    return (ScheduleConfigurationOuterClass$ScheduleOrBuilder) this.schedules_.get(i);
  }

  private void ensureSchedulesIsMutable() {
    Internal.ProtobufList<ScheduleConfigurationOuterClass$Schedule> protobufList = this.schedules_;
    if (!protobufList.isModifiable()) {
      this.schedules_ = GeneratedMessageLite.mutableCopy(protobufList);
    }
  }

  private void setSchedules(int i, ScheduleConfigurationOuterClass$Schedule scheduleConfigurationOuterClass$Schedule) {
    scheduleConfigurationOuterClass$Schedule.getClass();
    ensureSchedulesIsMutable();
    this.schedules_.set(i, scheduleConfigurationOuterClass$Schedule);
  }

  private void addSchedules(ScheduleConfigurationOuterClass$Schedule scheduleConfigurationOuterClass$Schedule) {
    scheduleConfigurationOuterClass$Schedule.getClass();
    ensureSchedulesIsMutable();
    this.schedules_.add(scheduleConfigurationOuterClass$Schedule);
  }

  private void addSchedules(int i, ScheduleConfigurationOuterClass$Schedule scheduleConfigurationOuterClass$Schedule) {
    scheduleConfigurationOuterClass$Schedule.getClass();
    ensureSchedulesIsMutable();
    this.schedules_.add(i, scheduleConfigurationOuterClass$Schedule);
  }

  private void addAllSchedules(Iterable<? extends ScheduleConfigurationOuterClass$Schedule> iterable) {
    ensureSchedulesIsMutable();
    AbstractMessageLite.addAll(iterable, this.schedules_);
  }

  private void clearSchedules() {
    this.schedules_ = GeneratedMessageLite.emptyProtobufList();
  }

  private void removeSchedules(int i) {
    ensureSchedulesIsMutable();
    this.schedules_.remove(i);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleConfiguration) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(ScheduleConfigurationOuterClass$ScheduleConfiguration scheduleConfigurationOuterClass$ScheduleConfiguration) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(scheduleConfigurationOuterClass$ScheduleConfiguration);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<ScheduleConfigurationOuterClass$ScheduleConfiguration, Builder> implements MessageLiteOrBuilder {
    public Builder(int i) {
      this();
    }

    private Builder() {
      super(ScheduleConfigurationOuterClass$ScheduleConfiguration.defaultInstance());
    }
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new ScheduleConfigurationOuterClass$ScheduleConfiguration();
      case NEW_BUILDER:
        return new Builder(0);
      case BUILD_MESSAGE_INFO:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"schedules_", ScheduleConfigurationOuterClass$Schedule.class});
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ScheduleConfigurationOuterClass$ScheduleConfiguration> parser = PARSER;
        if (parser == null) {
          synchronized (ScheduleConfigurationOuterClass$ScheduleConfiguration.class) {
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
        ErrorUtil.fail();
        return null;
    }
  }

  public static ScheduleConfigurationOuterClass$ScheduleConfiguration getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ScheduleConfigurationOuterClass$ScheduleConfiguration> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
