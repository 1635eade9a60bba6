package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;

import unnamed.ErrorUtil;

public final class TripRecordServiceOuterClass$TripOverviewEntryDto extends
    GeneratedMessageLite<TripRecordServiceOuterClass$TripOverviewEntryDto, TripRecordServiceOuterClass$TripOverviewEntryDto.Builder>
    implements TripRecordServiceOuterClass$TripOverviewEntryDtoOrBuilder {
  private TripRecordServiceOuterClass$TripOverviewEntryDto() {
  }
  private int bitField0_;
  public static final int TRIPID_FIELD_NUMBER = 1;
  private String tripId_ = "";
  /**
   * <code>string tripId = 1;</code>
   */
  public String getTripId() {
    return tripId_;
  }
  /**
   * <code>string tripId = 1;</code>
   */
  public ByteString
      getTripIdBytes() {
    return ByteString.copyFromUtf8(tripId_);
  }
  /**
   * <code>string tripId = 1;</code>
   */
  private void setTripId(
      String value) {
    value.getClass();
  tripId_ = value;
  }
  /**
   * <code>string tripId = 1;</code>
   */
  private void clearTripId() {

    tripId_ = getDefaultInstance().getTripId();
  }
  /**
   * <code>string tripId = 1;</code>
   */
  private void setTripIdBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    tripId_ = value.toStringUtf8();
  }

  public static final int METADATA_FIELD_NUMBER = 2;
  private TripRecordServiceOuterClass$TripOverviewEntryMetadataDto metadata_;
  /**
   * <code>TripOverviewEntryMetadataDto metadata = 2;</code>
   */
  public boolean hasMetadata() {
    return ((bitField0_ & 1) != 0);
  }
  /**
   * <code>TripOverviewEntryMetadataDto metadata = 2;</code>
   */
  public TripRecordServiceOuterClass$TripOverviewEntryMetadataDto getMetadata() {
    return metadata_ == null ? TripRecordServiceOuterClass$TripOverviewEntryMetadataDto.getDefaultInstance() : metadata_;
  }
  /**
   * <code>TripOverviewEntryMetadataDto metadata = 2;</code>
   */
  private void setMetadata(TripRecordServiceOuterClass$TripOverviewEntryMetadataDto value) {
    value.getClass();
  metadata_ = value;
    bitField0_ |= 1;
    }
  /**
   * <code>TripOverviewEntryMetadataDto metadata = 2;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeMetadata(TripRecordServiceOuterClass$TripOverviewEntryMetadataDto value) {
    value.getClass();
  if (metadata_ != null &&
        metadata_ != TripRecordServiceOuterClass$TripOverviewEntryMetadataDto.getDefaultInstance()) {
      metadata_ =
        TripRecordServiceOuterClass$TripOverviewEntryMetadataDto.newBuilder(metadata_).mergeFrom(value).buildPartial();
    } else {
      metadata_ = value;
    }
    bitField0_ |= 1;
  }
  /**
   * <code>TripOverviewEntryMetadataDto metadata = 2;</code>
   */
  private void clearMetadata() {  metadata_ = null;
    bitField0_ = (bitField0_ & ~1);
  }

  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TripRecordServiceOuterClass$TripOverviewEntryDto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(TripRecordServiceOuterClass$TripOverviewEntryDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        TripRecordServiceOuterClass$TripOverviewEntryDto, Builder> implements
      TripRecordServiceOuterClass$TripOverviewEntryDtoOrBuilder {
    public Builder(int ignored) {
      this();
    }

    private Builder() {
      super(TripRecordServiceOuterClass$TripOverviewEntryDto.defaultInstanceForBuilder());
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TripRecordServiceOuterClass$TripOverviewEntryDto();
      }
      case NEW_BUILDER: {
        return new Builder(0);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "bitField0_",
            "tripId_",
            "metadata_",
          };
          String info =
              "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u1009"
              + "\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<TripRecordServiceOuterClass$TripOverviewEntryDto> parser = PARSER;
        if (parser == null) {
          synchronized (TripRecordServiceOuterClass$TripOverviewEntryDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    default:
      ErrorUtil.throwUnsupported();
      break;
    }
    return null;
  }


  private static final TripRecordServiceOuterClass$TripOverviewEntryDto DEFAULT_INSTANCE;
  static {
    TripRecordServiceOuterClass$TripOverviewEntryDto defaultInstance = new TripRecordServiceOuterClass$TripOverviewEntryDto();

    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      TripRecordServiceOuterClass$TripOverviewEntryDto.class, defaultInstance);
  }

  // Default instance the builder starts from.
  public static TripRecordServiceOuterClass$TripOverviewEntryDto defaultInstanceForBuilder() {
    return DEFAULT_INSTANCE;
  }

  public static TripRecordServiceOuterClass$TripOverviewEntryDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<TripRecordServiceOuterClass$TripOverviewEntryDto> PARSER;

  public static Parser<TripRecordServiceOuterClass$TripOverviewEntryDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
