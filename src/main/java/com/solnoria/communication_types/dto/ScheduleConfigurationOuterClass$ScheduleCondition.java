package com.solnoria.communication_types.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ErrorUtil;

public final class ScheduleConfigurationOuterClass$ScheduleCondition extends GeneratedMessageLite<ScheduleConfigurationOuterClass$ScheduleCondition, ScheduleConfigurationOuterClass$ScheduleCondition.Builder> implements ScheduleConfigurationOuterClass$ScheduleConditionOrBuilder {
  private static final ScheduleConfigurationOuterClass$ScheduleCondition DEFAULT_INSTANCE;
  public static final int DAYOFWEEK_FIELD_NUMBER = 2;
  private static volatile Parser<ScheduleConfigurationOuterClass$ScheduleCondition> PARSER = null;
  public static final int TIMECONDITION_FIELD_NUMBER = 1;
  private Object condition_;
  private int conditionCase_;

  static {
    ScheduleConfigurationOuterClass$ScheduleCondition scheduleConfigurationOuterClass$ScheduleCondition = new ScheduleConfigurationOuterClass$ScheduleCondition();
    DEFAULT_INSTANCE = scheduleConfigurationOuterClass$ScheduleCondition;
    GeneratedMessageLite.registerDefaultInstance(ScheduleConfigurationOuterClass$ScheduleCondition.class, scheduleConfigurationOuterClass$ScheduleCondition);
  }

  private ScheduleConfigurationOuterClass$ScheduleCondition() {
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public enum ConditionCase {
    TIMECONDITION(1),
    DAYOFWEEK(2),
    CONDITION_NOT_SET(0);
    
    private final int value;

    private ConditionCase(int i) {
      this.value = i;
    }

    public static ConditionCase forNumber(int i) {
      if (i == 0) {
        return CONDITION_NOT_SET;
      }
      if (i == 1) {
        return TIMECONDITION;
      }
      if (i != 2) {
        return null;
      }
      return DAYOFWEEK;
    }
  }

  public ConditionCase getConditionCase() {
    return ConditionCase.forNumber(this.conditionCase_);
  }

  private void clearCondition() {
    this.conditionCase_ = 0;
    this.condition_ = null;
  }

  public boolean hasTimeCondition() {
    return this.conditionCase_ == 1;
  }

  public ScheduleConfigurationOuterClass$TimeRange getTimeCondition() {
    if (this.conditionCase_ == 1) {
      return (ScheduleConfigurationOuterClass$TimeRange) this.condition_;
    }
    return ScheduleConfigurationOuterClass$TimeRange.getDefaultInstance();
  }

  private void setTimeCondition(ScheduleConfigurationOuterClass$TimeRange scheduleConfigurationOuterClass$TimeRange) {
    scheduleConfigurationOuterClass$TimeRange.getClass();
    this.condition_ = scheduleConfigurationOuterClass$TimeRange;
    this.conditionCase_ = 1;
  }

  private void mergeTimeCondition(ScheduleConfigurationOuterClass$TimeRange scheduleConfigurationOuterClass$TimeRange) {
    scheduleConfigurationOuterClass$TimeRange.getClass();
    if (this.conditionCase_ != 1 || this.condition_ == ScheduleConfigurationOuterClass$TimeRange.getDefaultInstance()) {
      this.condition_ = scheduleConfigurationOuterClass$TimeRange;
    } else {
      this.condition_ = ScheduleConfigurationOuterClass$TimeRange.newBuilder((ScheduleConfigurationOuterClass$TimeRange) this.condition_).mergeFrom(scheduleConfigurationOuterClass$TimeRange).buildPartial();
    }
    this.conditionCase_ = 1;
  }

  private void clearTimeCondition() {
    if (this.conditionCase_ == 1) {
      this.conditionCase_ = 0;
      this.condition_ = null;
    }
  }

  public boolean hasDayOfWeek() {
    return this.conditionCase_ == 2;
  }

  public ScheduleConfigurationOuterClass$DayOfWeek getDayOfWeek() {
    if (this.conditionCase_ == 2) {
      return (ScheduleConfigurationOuterClass$DayOfWeek) this.condition_;
    }
    return ScheduleConfigurationOuterClass$DayOfWeek.getDefaultInstance();
  }

  private void setDayOfWeek(ScheduleConfigurationOuterClass$DayOfWeek scheduleConfigurationOuterClass$DayOfWeek) {
    scheduleConfigurationOuterClass$DayOfWeek.getClass();
    this.condition_ = scheduleConfigurationOuterClass$DayOfWeek;
    this.conditionCase_ = 2;
  }

  private void mergeDayOfWeek(ScheduleConfigurationOuterClass$DayOfWeek scheduleConfigurationOuterClass$DayOfWeek) {
    scheduleConfigurationOuterClass$DayOfWeek.getClass();
    if (this.conditionCase_ != 2 || this.condition_ == ScheduleConfigurationOuterClass$DayOfWeek.getDefaultInstance()) {
      this.condition_ = scheduleConfigurationOuterClass$DayOfWeek;
    } else {
      this.condition_ = ScheduleConfigurationOuterClass$DayOfWeek.newBuilder((ScheduleConfigurationOuterClass$DayOfWeek) this.condition_).mergeFrom(scheduleConfigurationOuterClass$DayOfWeek).buildPartial();
    }
    this.conditionCase_ = 2;
  }

  private void clearDayOfWeek() {
    if (this.conditionCase_ == 2) {
      this.conditionCase_ = 0;
      this.condition_ = null;
    }
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
  }

  public static ScheduleConfigurationOuterClass$ScheduleCondition parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
    return (ScheduleConfigurationOuterClass$ScheduleCondition) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(ScheduleConfigurationOuterClass$ScheduleCondition scheduleConfigurationOuterClass$ScheduleCondition) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(scheduleConfigurationOuterClass$ScheduleCondition);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<ScheduleConfigurationOuterClass$ScheduleCondition, Builder> implements ScheduleConfigurationOuterClass$ScheduleConditionOrBuilder {
    public Builder(int i) {
      this();
    }

    private Builder() {
      super(ScheduleConfigurationOuterClass$ScheduleCondition.defaultInstance());
    }
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE:
        return new ScheduleConfigurationOuterClass$ScheduleCondition();
      case NEW_BUILDER:
        return new Builder(0);
      case BUILD_MESSAGE_INFO:
        Object[] objArr = {"condition_", "conditionCase_", ScheduleConfigurationOuterClass$TimeRange.class, ScheduleConfigurationOuterClass$DayOfWeek.class};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000", objArr);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<ScheduleConfigurationOuterClass$ScheduleCondition> parser = PARSER;
        if (parser == null) {
          synchronized (ScheduleConfigurationOuterClass$ScheduleCondition.class) {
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

  public static ScheduleConfigurationOuterClass$ScheduleCondition getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<ScheduleConfigurationOuterClass$ScheduleCondition> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
