/*
 * Connects client and server code for one unary gRPC call that sends a
 * LinkUserWithIdentityProviderRequest and returns a LinkUserWithIdentityProviderResponse. There
 * are four client stub styles: asynchronous observer, blocking, blocking with checked exceptions,
 * and future. Each wraps a Channel plus CallOptions and issues the call through the same cached
 * MethodDescriptor from getLinkUserWithIdentityProviderMethod. On the server side, bindService
 * pairs that descriptor with a MethodHandlers instance that forwards each request to an
 * AsyncService implementation. Both descriptors are built lazily on first use under the
 * UserServiceGrpc class lock, then read through volatile fields without locking.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.common.util.concurrent.ListenableFuture;
import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;


/**
 * Descriptors, stub types and server binding for the solnoria.protobuf.UserService service, whose
 * only method is the unary call LinkUserWithIdentityProvider.
 */
public abstract class UserServiceGrpc {

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<UserServiceOuterClass.LinkUserWithIdentityProviderRequest,
      UserServiceOuterClass.LinkUserWithIdentityProviderResponse> getLinkUserWithIdentityProviderMethod;

  /**
   * Returns one shared descriptor, building it on the first call. Later calls return the same
   * instance, so every stub and the server binding agree on name, call type and marshallers.
   */
  public static MethodDescriptor<UserServiceOuterClass.LinkUserWithIdentityProviderRequest,
      UserServiceOuterClass.LinkUserWithIdentityProviderResponse> getLinkUserWithIdentityProviderMethod() {
    MethodDescriptor<UserServiceOuterClass.LinkUserWithIdentityProviderRequest, UserServiceOuterClass.LinkUserWithIdentityProviderResponse> getLinkUserWithIdentityProviderMethod;
    // Double-checked locking reads the volatile field once into a local and takes the class lock
    // only when it is null. The second check inside the lock means that when two threads race,
    // only the first one builds and publishes the descriptor.
    if ((getLinkUserWithIdentityProviderMethod = UserServiceGrpc.getLinkUserWithIdentityProviderMethod) == null) {
      synchronized (UserServiceGrpc.class) {
        if ((getLinkUserWithIdentityProviderMethod = UserServiceGrpc.getLinkUserWithIdentityProviderMethod) == null) {
          // The full name "solnoria.protobuf.UserService/LinkUserWithIdentityProvider" must match the
          // server's proto exactly, or the server cannot route the call. The marshallers use the
          // protobuf lite runtime, with the default instances as parsing prototypes.
          UserServiceGrpc.getLinkUserWithIdentityProviderMethod = getLinkUserWithIdentityProviderMethod = 
              MethodDescriptor.<UserServiceOuterClass.LinkUserWithIdentityProviderRequest, UserServiceOuterClass.LinkUserWithIdentityProviderResponse>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName(
                      "solnoria.protobuf.UserService", "LinkUserWithIdentityProvider"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      UserServiceOuterClass.LinkUserWithIdentityProviderRequest.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      UserServiceOuterClass.LinkUserWithIdentityProviderResponse.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLinkUserWithIdentityProviderMethod;
  }

  /**
   * Written once under the class lock; volatile, so a thread that sees it non-null also sees the
   * fully built object.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same lazy pattern as the method descriptor. The nested call to
   * getLinkUserWithIdentityProviderMethod takes the same class lock again, which works because
   * Java monitors are reentrant.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (UserServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder("solnoria.protobuf.UserService")
              .addMethod(getLinkUserWithIdentityProviderMethod())
              .build();
        }
      }
    }
    return result;
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static UserServiceBlockingStub newBlockingStub(
      Channel channel) {
    // AbstractStub.newStub calls this factory to create the stub. It can call the private
    // two-argument constructor because it is declared inside UserServiceGrpc.
    AbstractStub.StubFactory<UserServiceBlockingStub> factory =
      new AbstractStub.StubFactory<UserServiceBlockingStub>() {
        @Override
        public UserServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new UserServiceBlockingStub(channel, callOptions);
        }
      };
    return UserServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Base for server implementations: subclasses override linkUserWithIdentityProvider from
   * AsyncService. bindService is final, so registration always goes through the static bindService
   * below.
   */
  public static abstract class UserServiceImplBase implements BindableService, AsyncService {

    @Override
    public final ServerServiceDefinition bindService() {
      return UserServiceGrpc.bindService(this);
    }
  }

  public interface AsyncService {

    public default void linkUserWithIdentityProvider(UserServiceOuterClass.LinkUserWithIdentityProviderRequest request,
        io.grpc.stub.StreamObserver<UserServiceOuterClass.LinkUserWithIdentityProviderResponse> responseObserver) {
      // Unless overridden, closes every call with the UNIMPLEMENTED status instead of leaving it
      // open.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLinkUserWithIdentityProviderMethod(), responseObserver);
    }

  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service UserService.
   */
  public static final class UserServiceStub extends io.grpc.stub.AbstractAsyncStub<UserServiceStub> {
    private UserServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The int argument is never read. This public overload lets factory classes elsewhere in the
     * package build stubs, since the private constructor is only reachable inside UserServiceGrpc.
     */
    public UserServiceStub(
        Channel channel, CallOptions callOptions, int ignored) {
      this(channel, callOptions);
    }

    /**
     * The with... methods of AbstractStub, such as a deadline change, call build to copy the stub
     * with new CallOptions, so it must return this same stub type.
     */
    @Override
    public UserServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new UserServiceStub(channel, callOptions);
    }

    public void linkUserWithIdentityProvider(UserServiceOuterClass.LinkUserWithIdentityProviderRequest request,
        io.grpc.stub.StreamObserver<UserServiceOuterClass.LinkUserWithIdentityProviderResponse> responseObserver) {
      // Starts the call and returns at once; the response or the error arrives later on
      // responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getLinkUserWithIdentityProviderMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service UserService, failing with checked exceptions.
   */
  public static final class UserServiceBlockingV2Stub extends AbstractBlockingStub<UserServiceBlockingV2Stub> {
    private UserServiceBlockingV2Stub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * UserServiceBlockingV2StubFactory calls this overload; the int is ignored.
     */
    public UserServiceBlockingV2Stub(
        Channel channel, CallOptions callOptions, int ignored) {
      this(channel, callOptions);
    }

    @Override
    public UserServiceBlockingV2Stub build(
        Channel channel, CallOptions callOptions) {
      return new UserServiceBlockingV2Stub(channel, callOptions);
    }

    /**
     * Waits for the single response; any failure of the call reaches the caller as a checked
     * StatusException.
     */
    public UserServiceOuterClass.LinkUserWithIdentityProviderResponse linkUserWithIdentityProvider(UserServiceOuterClass.LinkUserWithIdentityProviderRequest request)
        throws StatusException {
      try {
        return ClientCalls.blockingUnaryCall(
            getChannel(), getLinkUserWithIdentityProviderMethod(), getCallOptions(), request);
      } catch (StatusRuntimeException e) {
        // Rethrows with the same status and trailers, so callers can still read response metadata
        // from the checked exception.
        throw e.getStatus().asException(e.getTrailers());
      }
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service UserService.
   */
  public static final class UserServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<UserServiceBlockingStub> {
    private UserServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    public UserServiceBlockingStub(
        Channel channel, CallOptions callOptions, int ignored) {
      this(channel, callOptions);
    }

    @Override
    public UserServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new UserServiceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the response arrives; failures surface as the unchecked StatusRuntimeException
     * thrown by ClientCalls.
     */
    public UserServiceOuterClass.LinkUserWithIdentityProviderResponse linkUserWithIdentityProvider(UserServiceOuterClass.LinkUserWithIdentityProviderRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLinkUserWithIdentityProviderMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do future-style rpc calls to service UserService.
   */
  public static final class UserServiceFutureStub extends io.grpc.stub.AbstractFutureStub<UserServiceFutureStub> {
    private UserServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    public UserServiceFutureStub(
        Channel channel, CallOptions callOptions, int ignored) {
      this(channel, callOptions);
    }

    @Override
    public UserServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new UserServiceFutureStub(channel, callOptions);
    }

    public ListenableFuture<UserServiceOuterClass.LinkUserWithIdentityProviderResponse> linkUserWithIdentityProvider(
        UserServiceOuterClass.LinkUserWithIdentityProviderRequest request) {
      // Returns immediately; the future completes with the response or fails with the call's error
      // status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getLinkUserWithIdentityProviderMethod(), getCallOptions()), request);
    }
  }

  /**
   * The index bindService passes to MethodHandlers and invoke switches on; both places must use
   * the same value.
   */
  private static final int METHODID_LINK_USER_WITH_IDENTITY_PROVIDER = 0;

  /**
   * Adapts the gRPC server call interfaces to AsyncService, with the target method chosen by
   * methodId. It implements all four call shapes, but bindService here registers it only as a
   * unary method.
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

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_LINK_USER_WITH_IDENTITY_PROVIDER:
          // The casts hold because bindService attaches this handler to the descriptor whose
          // request and response types match these.
          serviceImpl.linkUserWithIdentityProvider((UserServiceOuterClass.LinkUserWithIdentityProviderRequest) request,
              (io.grpc.stub.StreamObserver<UserServiceOuterClass.LinkUserWithIdentityProviderResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Serves client-streaming and bidirectional calls. No case exists, so every methodId,
      // including 0, ends in AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Builds the definition a gRPC server registers, from the cached service descriptor plus the
   * single unary method whose handler forwards to service.
   */
  public static final ServerServiceDefinition bindService(AsyncService service) {
    return ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getLinkUserWithIdentityProviderMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              UserServiceOuterClass.LinkUserWithIdentityProviderRequest,
              UserServiceOuterClass.LinkUserWithIdentityProviderResponse>(
                service, METHODID_LINK_USER_WITH_IDENTITY_PROVIDER)))
        .build();
  }
}
