/*
 * Holds the response to a request for available subscription options: a repeated list of option
 * messages and one enum-valued voucher validation result stored as its raw integer. It is a
 * protobuf-lite message, so all encoding, decoding and builder plumbing run through
 * GeneratedMessageLite, which calls back into dynamicMethod to get new instances, the schema
 * description, the default instance or the shared parser. A single registered default instance
 * seeds every builder and parser. Instances are read through the public getters, while every
 * mutation goes through the private setters, which keep the option list copy-on-write.
 */
package com.solnoria.communication.grpc_stubs;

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

public final class SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto
  extends GeneratedMessageLite<SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto, SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.Builder>
  implements MessageLiteOrBuilder
{
  /**
   * Wire tag number of the repeated option list; changing it breaks compatibility with
   * already-encoded data.
   */
  public static final int SUBSCRIPTIONOPTIONS_FIELD_NUMBER = 1;
  private static final SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto DEFAULT_INSTANCE;
  /**
   * Created lazily in the GET_PARSER branch; volatile so that a parser published by one thread is
   * seen fully built by the others.
   */
  private static volatile Parser<SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto> PARSER = null;
  /**
   * Wire tag number of the voucher result field.
   */
  public static final int VALIDATEVOUCHERRESULT_FIELD_NUMBER = 2;
  /**
   * Raw enum number kept as an int so that values unknown to this build survive a parse and
   * re-encode; a value of 0 is the field's default and is what clearValidateVoucherResult
   * restores.
   */
  private int validateVoucherResult_;
  /**
   * Starts as the library's shared empty list, which must never be modified in place;
   * ensureSubscriptionOptionsIsMutable swaps in a private modifiable list before any write.
   */
  private Internal.ProtobufList<SubscriptionServiceOuterClass$SubscriptionOption> subscriptionOptions_ = GeneratedMessageLite.emptyProtobufList();

  /**
   * Registers the default instance by class so the library can find it when parsing or building;
   * this must finish before any parse or newBuilder call, which the class initializer guarantees.
   */
  static
  {
    SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto defaultInstance = new SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.class, defaultInstance);
  }

  private SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto()
  {
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto defaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Makes the list writable first, then lets the library append every element; a null element is
   * handled by the library's own checks rather than here.
   */
  private void addAllSubscriptionOptions(Iterable<? extends SubscriptionServiceOuterClass$SubscriptionOption> iterable)
  {
    ensureSubscriptionOptionsIsMutable();
    AbstractMessageLite.addAll(iterable, this.subscriptionOptions_);
  }

  /**
   * Inserts at index, shifting later options right; a null option throws before the list is
   * touched, and an index outside 0..size throws from the list itself.
   */
  private void addSubscriptionOptions(int index, SubscriptionServiceOuterClass$SubscriptionOption option)
  {
    if (option != null)
    {
      ensureSubscriptionOptionsIsMutable();
      this.subscriptionOptions_.add(index, option);
      return;
    }
    throw new NullPointerException();
  }

  private void addSubscriptionOptions(SubscriptionServiceOuterClass$SubscriptionOption option)
  {
    if (option != null)
    {
      ensureSubscriptionOptionsIsMutable();
      this.subscriptionOptions_.add(option);
      return;
    }
    throw new NullPointerException();
  }

  /**
   * Drops the current list by pointing back to the shared empty list instead of clearing it, so a
   * list that other instances share is never altered.
   */
  private void clearSubscriptionOptions()
  {
    this.subscriptionOptions_ = GeneratedMessageLite.emptyProtobufList();
  }

  private void clearValidateVoucherResult()
  {
    this.validateVoucherResult_ = 0;
  }

  /**
   * Copy-on-write guard: a list that is not modifiable, such as the shared empty list or one
   * frozen after a build, is replaced by a modifiable copy, so the first write pays for the copy
   * and later writes reuse it.
   */
  private void ensureSubscriptionOptionsIsMutable()
  {
    Internal.ProtobufList<SubscriptionServiceOuterClass$SubscriptionOption> options = this.subscriptionOptions_;
    if (!options.isModifiable())
      this.subscriptionOptions_ = GeneratedMessageLite.mutableCopy(options);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.Builder newBuilder()
  {
    return (SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.Builder)DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * The builder starts as a copy of the given message's contents, so changes to it leave the
   * original untouched.
   */
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.Builder newBuilder(SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto dto)
  {
    return (SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.Builder)DEFAULT_INSTANCE.createBuilder(dto);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from one stream.
   */
  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseDelimitedFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(ByteString bytes)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(ByteString bytes, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(CodedInputStream stream)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(ByteBuffer buffer)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
  }

  public static Parser<SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Goes through the copy-on-write guard first even for a removal, because the current list may be
   * the shared or frozen one.
   */
  private void removeSubscriptionOptions(int index)
  {
    ensureSubscriptionOptionsIsMutable();
    this.subscriptionOptions_.remove(index);
  }

  private void setSubscriptionOptions(int index, SubscriptionServiceOuterClass$SubscriptionOption option)
  {
    if (option != null)
    {
      ensureSubscriptionOptionsIsMutable();
      this.subscriptionOptions_.set(index, option);
      return;
    }
    throw new NullPointerException();
  }

  /**
   * Stores only the enum's number; a null result throws NullPointerException when getNumber is
   * called on it.
   */
  private void setValidateVoucherResult(SubscriptionServiceOuterClass$ValidateVoucherResult result)
  {
    this.validateVoucherResult_ = result.getNumber();
  }

  /**
   * Accepts any int with no range check, which lets a caller keep a number that the enum does not
   * define.
   */
  private void setValidateVoucherResultValue(int value)
  {
    this.validateVoucherResult_ = value;
  }

  /**
   * Single entry point the library uses to reach this type's internals; each case answers one
   * MethodToInvoke request, and the cases that only act and have nothing to return fall through to
   * the final null.
   */
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE:
      return new SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto();
    case NEW_BUILDER:
      return new SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.Builder(0);
    case BUILD_MESSAGE_INFO:
      // The schema string and the object array describe the two fields to the library; the array
      // names the Java fields and the element class of the list, so renaming subscriptionOptions_
      // or validateVoucherResult_ breaks encoding and decoding.
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\001\000\001\033\002\f", new Object[] { "subscriptionOptions_", SubscriptionServiceOuterClass$SubscriptionOption.class, "validateVoucherResult_" });
    case GET_DEFAULT_INSTANCE:
      return DEFAULT_INSTANCE;
    case GET_PARSER:
    {
      // Double-checked locking: the unlocked read handles the common case, and the second read
      // inside the lock stops two threads from each creating a parser.
      Parser<SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto> parser = PARSER;
      if (parser == null)
      {
        synchronized (SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.class)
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
      // The message has no required fields, so it always reports itself initialized and the SET
      // case below needs to store nothing.
      return (byte)1;
    case SET_MEMOIZED_IS_INITIALIZED:
      break;
    default:
      // Requests not listed above fall through to this call and then to the null return.
      ErrorUtil.reportUnsupported();
      break;
    }
    return null;
  }

  public SubscriptionServiceOuterClass$SubscriptionOption getSubscriptionOptions(int index)
  {
    return this.subscriptionOptions_.get(index);
  }

  public int getSubscriptionOptionsCount()
  {
    return this.subscriptionOptions_.size();
  }

  /**
   * Returns the live backing list itself rather than a copy, so callers see whatever list the
   * message currently holds.
   */
  public List<SubscriptionServiceOuterClass$SubscriptionOption> getSubscriptionOptionsList()
  {
    return this.subscriptionOptions_;
  }

  public SubscriptionServiceOuterClass$SubscriptionOptionOrBuilder getSubscriptionOptionsOrBuilder(int index)
  {
    return this.subscriptionOptions_.get(index);
  }

  public List<? extends SubscriptionServiceOuterClass$SubscriptionOptionOrBuilder> getSubscriptionOptionsOrBuilderList()
  {
    return this.subscriptionOptions_;
  }

  /**
   * Maps the stored number back to an enum constant; a number that forNumber does not know, for
   * example one sent by a peer with a newer schema, yields UNRECOGNIZED here, while
   * getValidateVoucherResultValue still returns the exact number.
   */
  public SubscriptionServiceOuterClass$ValidateVoucherResult getValidateVoucherResult()
  {
    int value = this.validateVoucherResult_;
    SubscriptionServiceOuterClass$ValidateVoucherResult result = SubscriptionServiceOuterClass$ValidateVoucherResult.forNumber(value);
    if (result == null)
      result = SubscriptionServiceOuterClass$ValidateVoucherResult.UNRECOGNIZED;
    return result;
  }

  public int getValidateVoucherResultValue()
  {
    return this.validateVoucherResult_;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto, SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.Builder>
    implements MessageLiteOrBuilder
  {
    /**
     * The int argument is ignored; the constructor exists so dynamicMethod's NEW_BUILDER case can
     * create a builder through the private constructor.
     */
    public Builder(int unused)
    {
      this();
    }

    private Builder()
    {
      // Every builder starts from the shared default instance, so a new builder describes an empty
      // message with no options and a result value of 0.
      super(SubscriptionServiceOuterClass$GetAvailableSubscriptionOptionsResponseDto.defaultInstance());
    }
  }
}
