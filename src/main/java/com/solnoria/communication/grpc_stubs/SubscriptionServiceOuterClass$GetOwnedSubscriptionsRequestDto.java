/*
 * Request message for listing owned subscriptions that declares no fields of its own, so every
 * instance encodes to an empty field set and every parse produces the same empty content. It
 * follows the protobuf-lite pattern: a registered default instance, static parse helpers that all
 * delegate to GeneratedMessageLite, and dynamicMethod, which the library calls back for instances,
 * schema information and a lazily created shared parser. Callers normally use getDefaultInstance
 * or newBuilder().build() to get a request to send.
 */
package com.solnoria.communication.grpc_stubs;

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

public final class SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto
  extends GeneratedMessageLite<SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto, SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.Builder>
  implements MessageLiteOrBuilder
{
  /**
   * Shared empty instance; because the type has no fields, it already equals any other instance.
   */
  private static final SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto DEFAULT_INSTANCE;
  /**
   * Starts as null and is filled in on the first GET_PARSER request.
   */
  private static volatile Parser<SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto> PARSER;

  /**
   * Registers the default instance with the library before any parse or builder call can ask for
   * it by class.
   */
  static
  {
    SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto defaultInstance = new SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.class, defaultInstance);
  }

  private SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto()
  {
  }

  /**
   * Returns the same object as getDefaultInstance; the nested Builder calls this one.
   */
  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto defaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.Builder newBuilder()
  {
    return (SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.Builder)DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Merges the given request into a fresh builder; with no fields there is nothing to copy, but
   * the call keeps the usual builder API.
   */
  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.Builder newBuilder(SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto dto)
  {
    return (SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.Builder)DEFAULT_INSTANCE.createBuilder(dto);
  }

  /**
   * Expects a varint length prefix before the message bytes, which lets a stream carry several
   * messages one after another.
   */
  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseDelimitedFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(ByteString bytes)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(ByteString bytes, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(CodedInputStream stream)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(ByteBuffer buffer)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
  }

  /**
   * Decodes the bytes against the default instance; any bytes that are valid protobuf still give
   * an instance with no declared fields set, while malformed input throws
   * InvalidProtocolBufferException.
   */
  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
  }

  /**
   * Hands out the same lazily created parser that dynamicMethod's GET_PARSER branch stores.
   */
  public static Parser<SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Library callback that answers each MethodToInvoke request for this type; requests that only
   * need an action and return nothing end at the final null.
   */
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE:
      return new SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto();
    case NEW_BUILDER:
      return new SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.Builder(0);
    case BUILD_MESSAGE_INFO:
      // The object array is null because the schema refers to no Java fields.
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
    case GET_DEFAULT_INSTANCE:
      return DEFAULT_INSTANCE;
    case GET_PARSER:
    {
      // Double-checked locking on the class: the volatile read avoids taking the lock once the
      // parser exists, and the re-read inside the lock keeps a single shared parser.
      Parser<SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto> parser = PARSER;
      if (parser == null)
      {
        synchronized (SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED:
      // With nothing to require, the message always reports itself initialized, so the SET request
      // has nothing to record.
      return (byte)1;
    case SET_MEMOIZED_IS_INITIALIZED:
      break;
    default:
      // Any request not handled above reaches this call and then returns null.
      ErrorUtil.reportUnsupported();
      break;
    }
    return null;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto, SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.Builder>
    implements MessageLiteOrBuilder
  {
    /**
     * The int argument is ignored; it only gives dynamicMethod's NEW_BUILDER case a reachable
     * constructor.
     */
    public Builder(int unused)
    {
      this();
    }

    private Builder()
    {
      // Seeds the builder with the shared default instance, so build() returns a request equal to
      // that instance.
      super(SubscriptionServiceOuterClass$GetOwnedSubscriptionsRequestDto.defaultInstance());
    }
  }
}
