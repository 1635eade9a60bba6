/*
 * Describes the remote authentication service to gRPC and provides client stubs and a server base
 * class for its two calls. One call is a bidirectional stream of anonymous-client token messages;
 * the other is a unary call that sends client app info and returns a version. Method descriptors
 * and the service descriptor are built lazily and cached in volatile statics, so every stub and
 * the server binding share one instance of each. On the server, bindService routes each call to
 * MethodHandlers, which dispatches on an integer id to the subclass's override.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.common.util.concurrent.ListenableFuture;
import static io.grpc.MethodDescriptor.generateFullMethodName;

public final class AuthenticationServiceGrpc {

  /**
   * The private constructor keeps the class a namespace for static members and nested types.
   */
  private AuthenticationServiceGrpc() {}

  /**
   * Prefixes every full method name, for example
   * "solnoria.protobuf.AuthenticationService/GetMinimumSupportedVersion". It must match the server's
   * package and service name, or calls are rejected as unimplemented.
   */
  public static final java.lang.String SERVICE_NAME = "solnoria.protobuf.AuthenticationService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<com.solnoria.communication_types.dto.AnonymousClientRequestTokenDtoOuterClass.AnonymousClientRequestTokenDto,
      com.solnoria.communication_types.dto.AnonymousClientResponseTokenDtoOuterClass.AnonymousClientResponseTokenDto> getGetTokenAnonymousClientMethod;

  /**
   * Returns the shared descriptor for the token call. It is typed BIDI_STREAMING, so each side may
   * send any number of messages. Its marshallers are built from the DTOs' default instances, which
   * supply the parsers for incoming bytes.
   */
  public static io.grpc.MethodDescriptor<com.solnoria.communication_types.dto.AnonymousClientRequestTokenDtoOuterClass.AnonymousClientRequestTokenDto,
      com.solnoria.communication_types.dto.AnonymousClientResponseTokenDtoOuterClass.AnonymousClientResponseTokenDto> getGetTokenAnonymousClientMethod() {
    io.grpc.MethodDescriptor<com.solnoria.communication_types.dto.AnonymousClientRequestTokenDtoOuterClass.AnonymousClientRequestTokenDto, com.solnoria.communication_types.dto.AnonymousClientResponseTokenDtoOuterClass.AnonymousClientResponseTokenDto> getGetTokenAnonymousClientMethod;
    // Fast path: the volatile field is read once into a local, and once it is set, later calls
    // return without taking the lock.
    if ((getGetTokenAnonymousClientMethod = AuthenticationServiceGrpc.getGetTokenAnonymousClientMethod) == null) {
      synchronized (AuthenticationServiceGrpc.class) {
        // The field is checked again under the lock, because another thread may have built the
        // descriptor between the first check and taking the lock. Without this second check, two
        // threads racing on first use would each build a descriptor.
        if ((getGetTokenAnonymousClientMethod = AuthenticationServiceGrpc.getGetTokenAnonymousClientMethod) == null) {
          // Assigns the field and the local together. The volatile write publishes the fully built
          // descriptor, so threads taking the fast path never see a partly built one.
          AuthenticationServiceGrpc.getGetTokenAnonymousClientMethod = getGetTokenAnonymousClientMethod =
              io.grpc.MethodDescriptor.<com.solnoria.communication_types.dto.AnonymousClientRequestTokenDtoOuterClass.AnonymousClientRequestTokenDto, com.solnoria.communication_types.dto.AnonymousClientResponseTokenDtoOuterClass.AnonymousClientResponseTokenDto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetTokenAnonymousClient"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.solnoria.communication_types.dto.AnonymousClientRequestTokenDtoOuterClass.AnonymousClientRequestTokenDto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.solnoria.communication_types.dto.AnonymousClientResponseTokenDtoOuterClass.AnonymousClientResponseTokenDto.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the local copy, which is already known to be non-null, instead of reading the
    // volatile field again.
    return getGetTokenAnonymousClientMethod;
  }

  private static volatile io.grpc.MethodDescriptor<com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto,
      com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto> getGetMinimumSupportedVersionMethod;

  /**
   * Uses the same lazy, double-checked pattern as the token descriptor, but is typed UNARY:
   * exactly one ClientAppInfoDto request and one VersionDto response.
   */
  public static io.grpc.MethodDescriptor<com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto,
      com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto> getGetMinimumSupportedVersionMethod() {
    io.grpc.MethodDescriptor<com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto, com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto> getGetMinimumSupportedVersionMethod;
    if ((getGetMinimumSupportedVersionMethod = AuthenticationServiceGrpc.getGetMinimumSupportedVersionMethod) == null) {
      synchronized (AuthenticationServiceGrpc.class) {
        if ((getGetMinimumSupportedVersionMethod = AuthenticationServiceGrpc.getGetMinimumSupportedVersionMethod) == null) {
          AuthenticationServiceGrpc.getGetMinimumSupportedVersionMethod = getGetMinimumSupportedVersionMethod =
              io.grpc.MethodDescriptor.<com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto, com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetMinimumSupportedVersion"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetMinimumSupportedVersionMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AuthenticationServiceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory lets AbstractStub.newStub construct this stub despite its private
    // constructor, using default call options. The blocking and future stubs are created the same
    // way.
    io.grpc.stub.AbstractStub.StubFactory<AuthenticationServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AuthenticationServiceStub>() {
        @java.lang.Override
        public AuthenticationServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AuthenticationServiceStub(channel, callOptions);
        }
      };
    return AuthenticationServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AuthenticationServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub built here exposes only the version query.
    io.grpc.stub.AbstractStub.StubFactory<AuthenticationServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AuthenticationServiceBlockingStub>() {
        @java.lang.Override
        public AuthenticationServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AuthenticationServiceBlockingStub(channel, callOptions);
        }
      };
    return AuthenticationServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AuthenticationServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<AuthenticationServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AuthenticationServiceFutureStub>() {
        @java.lang.Override
        public AuthenticationServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AuthenticationServiceFutureStub(channel, callOptions);
        }
      };
    return AuthenticationServiceFutureStub.newStub(factory, channel);
  }

  /**
   * Cached service descriptor, built once in getServiceDescriptor and shared by every later
   * caller, including bindService.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AuthenticationServiceGrpc.class) {
        result = serviceDescriptor;
        // Both method getters are called while this thread holds the class lock, and they lock the
        // same monitor. Java monitors are reentrant, so the nested locking cannot deadlock.
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getGetTokenAnonymousClientMethod())
              .addMethod(getGetMinimumSupportedVersionMethod())
              .build();
        }
      }
    }
    return result;
  }

  /**
   * Server base class. Subclasses override the two call methods; any method left as it is answers
   * the client with an UNIMPLEMENTED status.
   */
  public static abstract class AuthenticationServiceImplBase implements io.grpc.BindableService {

    public io.grpc.stub.StreamObserver<com.solnoria.communication_types.dto.AnonymousClientRequestTokenDtoOuterClass.AnonymousClientRequestTokenDto> getTokenAnonymousClient(
        io.grpc.stub.StreamObserver<com.solnoria.communication_types.dto.AnonymousClientResponseTokenDtoOuterClass.AnonymousClientResponseTokenDto> responseObserver) {
      // Replies UNIMPLEMENTED and returns an observer that discards whatever the client sends
      // afterwards.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getGetTokenAnonymousClientMethod(), responseObserver);
    }

    public void getMinimumSupportedVersion(com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto request,
        io.grpc.stub.StreamObserver<com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMinimumSupportedVersionMethod(), responseObserver);
    }

    /**
     * Declared final so subclasses cannot change the routing. Each descriptor is paired with a
     * ServerCalls adapter of the same call style and a MethodHandlers instance tagged with that
     * call's id.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getGetTokenAnonymousClientMethod(),
            io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
              new MethodHandlers<
                com.solnoria.communication_types.dto.AnonymousClientRequestTokenDtoOuterClass.AnonymousClientRequestTokenDto,
                com.solnoria.communication_types.dto.AnonymousClientResponseTokenDtoOuterClass.AnonymousClientResponseTokenDto>(
                  this, METHODID_GET_TOKEN_ANONYMOUS_CLIENT)))
          .addMethod(
            getGetMinimumSupportedVersionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto,
                com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto>(
                  this, METHODID_GET_MINIMUM_SUPPORTED_VERSION)))
          .build();
    }
  }

  /**
   * Async stub for both calls. The inherited option-changing methods call build to get a copy with
   * new call options on the same channel.
   */
  public static final class AuthenticationServiceStub extends io.grpc.stub.AbstractAsyncStub<AuthenticationServiceStub> {
    private AuthenticationServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AuthenticationServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AuthenticationServiceStub(channel, callOptions);
    }

    public io.grpc.stub.StreamObserver<com.solnoria.communication_types.dto.AnonymousClientRequestTokenDtoOuterClass.AnonymousClientRequestTokenDto> getTokenAnonymousClient(
        io.grpc.stub.StreamObserver<com.solnoria.communication_types.dto.AnonymousClientResponseTokenDtoOuterClass.AnonymousClientResponseTokenDto> responseObserver) {
      // Starts the stream at once and returns the observer the caller writes requests to.
      // Responses, errors and completion arrive on responseObserver.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getGetTokenAnonymousClientMethod(), getCallOptions()), responseObserver);
    }

    public void getMinimumSupportedVersion(com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto request,
        io.grpc.stub.StreamObserver<com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto> responseObserver) {
      // Sends the one request and delivers the response and completion to responseObserver without
      // blocking the caller.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMinimumSupportedVersionMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * This stub has no method for the token stream, only the unary version query.
   */
  public static final class AuthenticationServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<AuthenticationServiceBlockingStub> {
    private AuthenticationServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AuthenticationServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AuthenticationServiceBlockingStub(channel, callOptions);
    }

    public com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto getMinimumSupportedVersion(com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto request) {
      // Blocks the calling thread until the server answers. A failed call surfaces as a thrown
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMinimumSupportedVersionMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based stub, also limited to the unary version query.
   */
  public static final class AuthenticationServiceFutureStub extends io.grpc.stub.AbstractFutureStub<AuthenticationServiceFutureStub> {
    private AuthenticationServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AuthenticationServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AuthenticationServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto> getMinimumSupportedVersion(
        com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto request) {
      // Returns immediately. The ListenableFuture later completes with the VersionDto or fails
      // with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMinimumSupportedVersionMethod(), getCallOptions()), request);
    }
  }

  /**
   * These ids tie each MethodHandlers instance to one call. They must stay distinct and match the
   * cases in both invoke methods.
   */
  private static final int METHODID_GET_MINIMUM_SUPPORTED_VERSION = 0;
  private static final int METHODID_GET_TOKEN_ANONYMOUS_CLIENT = 1;

  /**
   * Implements all four ServerCalls method interfaces so one class can serve every call style.
   * Each adapter calls only the invoke overload for its own style.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AuthenticationServiceImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(AuthenticationServiceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Unary entry point: id 0 reaches getMinimumSupportedVersion. The token call, id 1, is bound
      // as bidi streaming and never comes here, so any other id raises the AssertionError.
      switch (methodId) {
        case METHODID_GET_MINIMUM_SUPPORTED_VERSION:
          serviceImpl.getMinimumSupportedVersion((com.solnoria.communication_types.dto.ClientAppInfoDtoOuterClass.ClientAppInfoDto) request,
              (io.grpc.stub.StreamObserver<com.solnoria.communication_types.dto.VersionDtoOuterClass.VersionDto>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Streaming entry point: id 1 returns the service's request observer, cast back to the
      // generic Req type. Id 0 is bound as unary and never arrives here.
      switch (methodId) {
        case METHODID_GET_TOKEN_ANONYMOUS_CLIENT:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.getTokenAnonymousClient(
              (io.grpc.stub.StreamObserver<com.solnoria.communication_types.dto.AnonymousClientResponseTokenDtoOuterClass.AnonymousClientResponseTokenDto>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

}
