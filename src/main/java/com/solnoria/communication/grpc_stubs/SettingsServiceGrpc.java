/*
 * Provides the client stubs and the server binding for two unary calls, GetUserSettings and
 * SaveUserSettings. Every stub method looks up the cached method descriptor and hands it to a gRPC
 * ClientCalls helper, which makes it callback-based, blocking, or future-based. On the server,
 * bindService registers each descriptor with a MethodHandlers carrying ID 0 or 1, and that ID
 * routes each request to the matching AsyncService method. The descriptor getters share the class
 * lock, and getServiceDescriptor calls both method getters while it holds that lock.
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
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;


/**
 * Client stubs and server binding for solnoria.protobuf.SettingsService. Both unary methods share
 * descriptors that are built lazily and cached in the fields below.
 */
public abstract class SettingsServiceGrpc {
    /**
     * Null until the first getter call; volatile so a thread that reads it outside the lock sees
     * either null or a fully built descriptor.
     */
    private static volatile MethodDescriptor<SettingsServiceOuterClass.GetUserSettingsRequestDto, SettingsServiceOuterClass.GetUserSettingsResponseDto> getGetUserSettingsMethod;
    private static volatile MethodDescriptor<SettingsServiceOuterClass.SaveUserSettingsRequestDto, SettingsServiceOuterClass.SaveUserSettingsResponseDto> getSaveUserSettingsMethod;
    /**
     * Built from both method descriptors and cached the same way, so the server definition and the
     * clients share the same instances.
     */
    private static volatile ServiceDescriptor serviceDescriptor;

    /**
     * Server-side handlers; each default replies with an UNIMPLEMENTED status, so an
     * implementation overrides only the calls it supports.
     */
    public interface AsyncService {
        default void getUserSettings(SettingsServiceOuterClass.GetUserSettingsRequestDto request, StreamObserver<SettingsServiceOuterClass.GetUserSettingsResponseDto> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(SettingsServiceGrpc.getGetUserSettingsMethod(), responseObserver);
        }

        default void saveUserSettings(SettingsServiceOuterClass.SaveUserSettingsRequestDto request, StreamObserver<SettingsServiceOuterClass.SaveUserSettingsResponseDto> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(SettingsServiceGrpc.getSaveUserSettingsMethod(), responseObserver);
        }
    }

    /**
     * Built once under the class lock and reused afterwards. The full name is
     * "solnoria.protobuf.SettingsService/GetUserSettings", and client and server must use the same
     * one.
     */
    public static MethodDescriptor<SettingsServiceOuterClass.GetUserSettingsRequestDto, SettingsServiceOuterClass.GetUserSettingsResponseDto> getGetUserSettingsMethod() {
        // Fast path: reads the volatile field once into a local, so after the first build no lock
        // is taken.
        MethodDescriptor<SettingsServiceOuterClass.GetUserSettingsRequestDto, SettingsServiceOuterClass.GetUserSettingsResponseDto> methodDescriptor = getGetUserSettingsMethod;
        if (methodDescriptor == null) {
            synchronized (SettingsServiceGrpc.class) {
                // Re-read under the lock because another thread may have built the descriptor
                // between the first check and entering synchronized; skipping this would build a
                // second instance and overwrite the first.
                methodDescriptor = getGetUserSettingsMethod;
                if (methodDescriptor == null) {
                    // UNARY means one request and one response; the marshallers use the
                    // protobuf-lite default instances to turn messages into bytes and back.
                    MethodDescriptor<SettingsServiceOuterClass.GetUserSettingsRequestDto, SettingsServiceOuterClass.GetUserSettingsResponseDto> build = MethodDescriptor.<SettingsServiceOuterClass.GetUserSettingsRequestDto, SettingsServiceOuterClass.GetUserSettingsResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.SettingsService", "GetUserSettings")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(SettingsServiceOuterClass.GetUserSettingsRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(SettingsServiceOuterClass.GetUserSettingsResponseDto.getDefaultInstance())).build();
                    // Published only after build() returns, so readers on the fast path never see
                    // a partly built descriptor.
                    getGetUserSettingsMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Same once-only construction as the getter above, giving the name
     * "solnoria.protobuf.SettingsService/SaveUserSettings".
     */
    public static MethodDescriptor<SettingsServiceOuterClass.SaveUserSettingsRequestDto, SettingsServiceOuterClass.SaveUserSettingsResponseDto> getSaveUserSettingsMethod() {
        // Same two-check pattern, on the same class lock that the other getter and
        // getServiceDescriptor use.
        MethodDescriptor<SettingsServiceOuterClass.SaveUserSettingsRequestDto, SettingsServiceOuterClass.SaveUserSettingsResponseDto> methodDescriptor = getSaveUserSettingsMethod;
        if (methodDescriptor == null) {
            synchronized (SettingsServiceGrpc.class) {
                methodDescriptor = getSaveUserSettingsMethod;
                if (methodDescriptor == null) {
                    // Only the name and message types differ from the GetUserSettings descriptor;
                    // both are unary and both use protobuf-lite marshallers.
                    MethodDescriptor<SettingsServiceOuterClass.SaveUserSettingsRequestDto, SettingsServiceOuterClass.SaveUserSettingsResponseDto> build = MethodDescriptor.<SettingsServiceOuterClass.SaveUserSettingsRequestDto, SettingsServiceOuterClass.SaveUserSettingsResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.SettingsService", "SaveUserSettings")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(SettingsServiceOuterClass.SaveUserSettingsRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(SettingsServiceOuterClass.SaveUserSettingsResponseDto.getDefaultInstance())).build();
                    getSaveUserSettingsMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    public static SettingsServiceBlockingStub newBlockingStub(Channel channel) {
        // The factory is how the library creates the stub; it receives the channel together with
        // the call options the library chooses.
        AbstractStub.StubFactory<SettingsServiceBlockingStub> stubFactory = new AbstractStub.StubFactory<SettingsServiceBlockingStub>() {
            @Override
            public SettingsServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new SettingsServiceBlockingStub(channel, callOptions, 0);
            }
        };
        return AbstractBlockingStub.newStub(stubFactory, channel);
    }

    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor serviceDescriptor2;
        ServiceDescriptor serviceDescriptor3 = serviceDescriptor;
        if (serviceDescriptor3 == null) {
            // The method getters called inside this block lock the same class monitor again, which
            // Java allows because the lock is reentrant.
            synchronized (SettingsServiceGrpc.class) {
                serviceDescriptor2 = serviceDescriptor;
                if (serviceDescriptor2 == null) {
                    // The service name must match the service part of each method's full name, and
                    // both methods must be added for the server definition to list them.
                    serviceDescriptor2 = ServiceDescriptor.newBuilder("solnoria.protobuf.SettingsService").addMethod(getGetUserSettingsMethod()).addMethod(getSaveUserSettingsMethod()).build();
                    serviceDescriptor = serviceDescriptor2;
                }
            }
            // Reached only on the slow path; returns the instance that was found or built under
            // the lock.
            serviceDescriptor3 = serviceDescriptor2;
        }
        return serviceDescriptor3;
    }

    /**
     * bindService is final, so subclasses change behaviour only by overriding the AsyncService
     * methods, not the routing.
     */
    public static abstract class SettingsServiceImplBase implements BindableService, AsyncService {
        @Override
        public final ServerServiceDefinition bindService() {
            return SettingsServiceGrpc.bindService(this);
        }
    }

    public static final ServerServiceDefinition bindService(AsyncService service) {
        // IDs 0 and 1 must match the cases in MethodHandlers.invoke; a new method needs a new ID
        // in both places. asyncUnaryCall means only the unary invoke is ever reached.
        return ServerServiceDefinition.builder(getServiceDescriptor()).addMethod(getGetUserSettingsMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(service, 0))).addMethod(getSaveUserSettingsMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(service, 1))).build();
    }

    /**
     * Implements all four handler shapes, but bindService registers it only as a unary handler.
     */
    public static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final int methodId;
        private final AsyncService serviceImpl;

        public MethodHandlers(AsyncService serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @Override
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            // For example, a handler built with ID 1 casts the request to
            // SaveUserSettingsRequestDto and calls saveUserSettings; the casts hold only because
            // bindService pairs each ID with its own descriptor. Any other ID throws
            // AssertionError.
            switch (this.methodId) {
                case 0:
                    this.serviceImpl.getUserSettings((SettingsServiceOuterClass.GetUserSettingsRequestDto) request, (StreamObserver) responseObserver);
                    return;
                case 1:
                    this.serviceImpl.saveUserSettings((SettingsServiceOuterClass.SaveUserSettingsRequestDto) request, (StreamObserver) responseObserver);
                    return;
                default:
                    throw new AssertionError();
            }
        }

        @Override
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            // Neither registered method streams, so reaching this form means a handler was
            // registered with the wrong call type.
            throw new AssertionError();
        }
    }

    /**
     * Calls return at once; the response or error arrives later on the given StreamObserver.
     */
    public static final class SettingsServiceStub extends AbstractAsyncStub<SettingsServiceStub> {
        private SettingsServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public SettingsServiceStub(Channel channel, CallOptions callOptions, int i) {
            // The int argument is not used; construction goes to the private constructor.
            this(channel, callOptions);
        }

        @Override
        public SettingsServiceStub build(Channel channel, CallOptions callOptions) {
            return new SettingsServiceStub(channel, callOptions);
        }

        public void getUserSettings(SettingsServiceOuterClass.GetUserSettingsRequestDto request, StreamObserver<SettingsServiceOuterClass.GetUserSettingsResponseDto> responseObserver) {
            // Opens a new ClientCall for each invocation, using this stub's current call options
            // such as deadline.
            ClientCalls.asyncUnaryCall(getChannel().newCall(SettingsServiceGrpc.getGetUserSettingsMethod(), getCallOptions()), request, responseObserver);
        }

        public void saveUserSettings(SettingsServiceOuterClass.SaveUserSettingsRequestDto request, StreamObserver<SettingsServiceOuterClass.SaveUserSettingsResponseDto> responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(SettingsServiceGrpc.getSaveUserSettingsMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Blocks the calling thread, and turns a failed call into a checked StatusException so callers
     * must handle it.
     */
    public static final class SettingsServiceBlockingV2Stub extends AbstractBlockingStub<SettingsServiceBlockingV2Stub> {
        private SettingsServiceBlockingV2Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public SettingsServiceBlockingV2Stub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        @Override
        public SettingsServiceBlockingV2Stub build(Channel channel, CallOptions callOptions) {
            return new SettingsServiceBlockingV2Stub(channel, callOptions);
        }

        public SettingsServiceOuterClass.GetUserSettingsResponseDto getUserSettings(SettingsServiceOuterClass.GetUserSettingsRequestDto request) throws StatusException {
            try {
                return ClientCalls.blockingUnaryCall(getChannel(), SettingsServiceGrpc.getGetUserSettingsMethod(), getCallOptions(), request);
            } catch (StatusRuntimeException e) {
                // Keeps both the status and the trailers from the runtime exception, so no error
                // detail is lost in the conversion.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SettingsServiceOuterClass.SaveUserSettingsResponseDto saveUserSettings(SettingsServiceOuterClass.SaveUserSettingsRequestDto request) throws StatusException {
            try {
                return ClientCalls.blockingUnaryCall(getChannel(), SettingsServiceGrpc.getSaveUserSettingsMethod(), getCallOptions(), request);
            } catch (StatusRuntimeException e) {
                throw e.getStatus().asException(e.getTrailers());
            }
        }
    }

    /**
     * Blocks the calling thread; a failed call surfaces as the unchecked StatusRuntimeException
     * thrown by blockingUnaryCall.
     */
    public static final class SettingsServiceBlockingStub extends AbstractBlockingStub<SettingsServiceBlockingStub> {
        private SettingsServiceBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public SettingsServiceBlockingStub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        @Override
        public SettingsServiceBlockingStub build(Channel channel, CallOptions callOptions) {
            return new SettingsServiceBlockingStub(channel, callOptions);
        }

        public SettingsServiceOuterClass.GetUserSettingsResponseDto getUserSettings(SettingsServiceOuterClass.GetUserSettingsRequestDto request) {
            return ClientCalls.blockingUnaryCall(getChannel(), SettingsServiceGrpc.getGetUserSettingsMethod(), getCallOptions(), request);
        }

        public SettingsServiceOuterClass.SaveUserSettingsResponseDto saveUserSettings(SettingsServiceOuterClass.SaveUserSettingsRequestDto request) {
            return ClientCalls.blockingUnaryCall(getChannel(), SettingsServiceGrpc.getSaveUserSettingsMethod(), getCallOptions(), request);
        }
    }

    /**
     * Each call returns a ListenableFuture at once; a failed call completes that future with the
     * error instead of throwing.
     */
    public static final class SettingsServiceFutureStub extends AbstractFutureStub<SettingsServiceFutureStub> {
        private SettingsServiceFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public SettingsServiceFutureStub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        @Override
        public SettingsServiceFutureStub build(Channel channel, CallOptions callOptions) {
            return new SettingsServiceFutureStub(channel, callOptions);
        }

        public ListenableFuture<SettingsServiceOuterClass.GetUserSettingsResponseDto> getUserSettings(SettingsServiceOuterClass.GetUserSettingsRequestDto request) {
            // A new ClientCall is opened for every invocation, so one stub can run several calls
            // at the same time.
            return ClientCalls.futureUnaryCall(getChannel().newCall(SettingsServiceGrpc.getGetUserSettingsMethod(), getCallOptions()), request);
        }

        public ListenableFuture<SettingsServiceOuterClass.SaveUserSettingsResponseDto> saveUserSettings(SettingsServiceOuterClass.SaveUserSettingsRequestDto request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(SettingsServiceGrpc.getSaveUserSettingsMethod(), getCallOptions()), request);
        }
    }
}
