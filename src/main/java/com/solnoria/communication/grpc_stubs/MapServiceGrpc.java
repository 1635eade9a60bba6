/*
 * Describes the map service's single unary ListDirections call for both sides of gRPC. Clients get
 * four stub flavours that send the request over a channel using one shared method descriptor. They
 * differ only in how the reply arrives: observer callback, blocking return, blocking return with a
 * checked exception, or future. Servers extend MapServiceImplBase or pass an AsyncService to
 * bindService, which wraps it in MethodHandlers so incoming calls are routed by method id to
 * listDirections. Both descriptors are built lazily once under the class lock and reused by every
 * stub and binding.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class MapServiceGrpc {

  /**
   * The full method name becomes this service name, a slash, then the method name.
   */
  private static final String SERVICE_NAME = "solnoria.protobuf.MapService";

  /**
   * Volatile so a thread that reads a non-null value also sees the fully built descriptor, which
   * the double-checked locking below relies on.
   */
  private static volatile io.grpc.MethodDescriptor<com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto,
      com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto> getListDirectionsMethod;

  public static io.grpc.MethodDescriptor<com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto,
      com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto> getListDirectionsMethod() {
    io.grpc.MethodDescriptor<com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto, com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto> getListDirectionsMethod;
    // Reads the volatile field once into a local for a cheap fast path; the second check under the
    // lock stops two threads that both saw null from each building a descriptor.
    if ((getListDirectionsMethod = MapServiceGrpc.getListDirectionsMethod) == null) {
      synchronized (MapServiceGrpc.class) {
        if ((getListDirectionsMethod = MapServiceGrpc.getListDirectionsMethod) == null) {
          // The field is written only after build() returns, so no thread sees a half-built
          // descriptor; the marshallers use the default message instances as parsing prototypes.
          MapServiceGrpc.getListDirectionsMethod = getListDirectionsMethod =
              io.grpc.MethodDescriptor.<com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto, com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListDirections"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto.getDefaultInstance()))
              .build();
        }
      }
    }
    return getListDirectionsMethod;
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    // Same double-checked pattern. Calling getListDirectionsMethod while holding the class lock
    // works because Java monitors are reentrant, and the service then lists the same cached method
    // instance the stubs use.
    if (result == null) {
      synchronized (MapServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getListDirectionsMethod())
              .build();
        }
      }
    }
    return result;
  }

  
  /**
   * Creates an async stub on the channel with default call options.
   */
  public static MapServiceStub newStub(io.grpc.Channel channel) {
    // gRPC calls the factory's newStub with this channel and default CallOptions; stubs with
    // changed options later come from build.
    return io.grpc.stub.AbstractAsyncStub.newStub(new MapServiceStubFactory(), channel);
  }

  /**
   * The default body answers ListDirections with an UNIMPLEMENTED status, so an implementation
   * that skips the override still compiles and clients get an error instead of waiting.
   */
  public interface AsyncService {

    @java.lang.Deprecated default public void listDirections(
        com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto request,
        io.grpc.stub.StreamObserver<com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListDirectionsMethod(), responseObserver);
    }
  }

  
  /**
   * Servers subclass this, override listDirections and register the instance; bindService is final
   * so the routing through MethodHandlers stays fixed.
   */
  public static abstract class MapServiceImplBase
      implements AsyncService, io.grpc.BindableService {

    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return MapServiceGrpc.bindService(this);
    }
  }

  
  /**
   * Calls return at once and the reply or error is delivered to the caller's StreamObserver;
   * option changes such as deadlines yield a new stub through build.
   */
  public static final class MapServiceStub
      extends io.grpc.stub.AbstractAsyncStub<MapServiceStub> {
    private MapServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    // Lets the stub factories reach the private constructor.
    public MapServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions, int unused) {
      // The int is ignored; it only gives this public constructor a signature distinct from the
      // private one.
      this(channel, callOptions);
    }

    @java.lang.Override
    public MapServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MapServiceStub(channel, callOptions);
    }

    @java.lang.Deprecated
    public void listDirections(com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto request,
        io.grpc.stub.StreamObserver<com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto> responseObserver) {
      // Opens a new ClientCall per invocation with this stub's options; the observer gets onNext
      // once then onCompleted, or onError with the failing status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListDirectionsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  
  public static final class MapServiceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<MapServiceBlockingV2Stub> {
    private MapServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    // Lets the stub factories reach the private constructor.
    public MapServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions, int unused) {
      this(channel, callOptions);
    }

    @java.lang.Override
    public MapServiceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MapServiceBlockingV2Stub(channel, callOptions);
    }

    @java.lang.Deprecated
    public com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto listDirections(com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto request) throws io.grpc.StatusException {
      try {
        return io.grpc.stub.ClientCalls.blockingUnaryCall(
            getChannel(), getListDirectionsMethod(), getCallOptions(), request);
      } catch (io.grpc.StatusRuntimeException e) {
        // Rebuilds a checked StatusException from the same status and trailers, so the error code,
        // description and trailing metadata survive the conversion.
        throw e.getStatus().asException(e.getTrailers());
      }
    }
  }

  
  /**
   * Waits on the calling thread for the reply and throws the unchecked StatusRuntimeException if
   * the call fails.
   */
  public static final class MapServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<MapServiceBlockingStub> {
    private MapServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    // Lets the stub factories reach the private constructor.
    public MapServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions, int unused) {
      this(channel, callOptions);
    }

    @java.lang.Override
    public MapServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MapServiceBlockingStub(channel, callOptions);
    }

    @java.lang.Deprecated
    public com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto listDirections(com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListDirectionsMethod(), getCallOptions(), request);
    }
  }

  
  /**
   * The returned future completes with the response or fails with the call's status; cancelling it
   * cancels the call.
   */
  public static final class MapServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<MapServiceFutureStub> {
    private MapServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    // Lets the stub factories reach the private constructor.
    public MapServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions, int unused) {
      this(channel, callOptions);
    }

    @java.lang.Override
    public MapServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new MapServiceFutureStub(channel, callOptions);
    }

    @java.lang.Deprecated
    public ListenableFuture<com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto> listDirections(
        com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListDirectionsMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch key shared by bindService and MethodHandlers; a further service method would need a
   * distinct id and its own switch case.
   */
  private static final int METHODID_LIST_DIRECTIONS = 0;

  /**
   * gRPC invokes this adapter for each incoming call. Only the unary invoke has a case, because
   * the service defines no streaming methods.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    public MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_LIST_DIRECTIONS:
          // The unchecked casts hold because bindService pairs this id only with the
          // ListDirections request and response types.
          serviceImpl.listDirections((com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto) request,
              (io.grpc.stub.StreamObserver<com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto>) responseObserver);
          break;
        default:
          // Reached only for a handler built with an id that has no case, for example any value
          // other than 0.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          // Every id lands here, since no streaming method is registered.
          throw new AssertionError();
      }
    }
  }

  /**
   * Combines the cached service descriptor with a unary handler that forwards ListDirections calls
   * to the given service.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getListDirectionsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto,
              com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto>(
                service, METHODID_LIST_DIRECTIONS)))
        .build();
  }
}
