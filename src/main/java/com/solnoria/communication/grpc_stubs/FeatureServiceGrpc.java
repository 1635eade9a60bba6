/*
 * Defines the client and server plumbing for the four unary calls of one service. Each descriptor
 * getter builds its method descriptor on first use under the class lock, and getServiceDescriptor
 * gathers all four, so every stub and the server binding share the same descriptor objects. The
 * four client stub kinds differ only in how they wait: the async stub reports to an observer, the
 * two blocking stubs return the response, and the future stub returns a ListenableFuture. On the
 * server, bindService wraps an AsyncService in one MethodHandlers per call, and each handler's
 * numeric id routes a decoded request to the matching service method.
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
 * Client stubs, server binding and method descriptors for the unary RPCs of service
 * "solnoria.protobuf.FeatureService". Every descriptor is built lazily and cached in a volatile
 * static field.
 */
public abstract class FeatureServiceGrpc {
    /**
     * Each of these four fields stays null until its getter first runs. Volatile lets the unlocked
     * first read in that getter see either null or a fully built descriptor, never a half-built
     * one.
     */
    private static volatile MethodDescriptor<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto, FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto> getCanUserObtainDeviceKeyForDeviceMethod;
    private static volatile MethodDescriptor<FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto, FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto> getGetDeviceSubscriptionStatesMethod;
    private static volatile MethodDescriptor<FeatureServiceOuterClass.FeatureInfoRequestDto, FeatureServiceOuterClass.FeatureInfoResponseDto> getGetFeatureInfoMethod;
    private static volatile MethodDescriptor<FeatureServiceOuterClass.RegisterPurchaseRequestDto, FeatureServiceOuterClass.RegisterPurchaseResponseDto> getRegisterPurchaseMethod;
    /**
     * Filled once by getServiceDescriptor, under the same class lock that guards the method
     * descriptors.
     */
    private static volatile ServiceDescriptor serviceDescriptor;

    /**
     * Server-side adapter that turns one gRPC handler callback into a call on the AsyncService,
     * with methodId selecting the target. The ids are assigned in bindService as 0
     * RegisterPurchase, 1 GetFeatureInfo, 2 CanUserObtainDeviceKeyForDevice and 3
     * GetDeviceSubscriptionStates, so the switch in invoke and that binding must be changed
     * together.
     */
    public static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        /**
         * Fixed per handler when bindService creates it, and read on every incoming call.
         */
        private final int methodId;
        private final AsyncService serviceImpl;

        public MethodHandlers(AsyncService serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * The request and observer casts are unchecked, and they hold only because bindService
         * pairs each id with the descriptor whose marshaller yields that request type. For
         * example, a handler built with id 2 receives a CanUserObtainDeviceKeyForDeviceRequestDto
         * and passes it to canUserObtainDeviceKeyForDevice.
         */
        @Override // io.grpc.stub.ServerCalls.UnaryMethod
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            int i = this.methodId;
            if (i == 0) {
                this.serviceImpl.registerPurchase((FeatureServiceOuterClass.RegisterPurchaseRequestDto) request, (StreamObserver) responseObserver);
            } else if (i == 1) {
                this.serviceImpl.getFeatureInfo((FeatureServiceOuterClass.FeatureInfoRequestDto) request, (StreamObserver) responseObserver);
            } else if (i == 2) {
                this.serviceImpl.canUserObtainDeviceKeyForDevice((FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto) request, (StreamObserver) responseObserver);
            } else if (i == 3) {
                this.serviceImpl.getDeviceSubscriptionStates((FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto) request, (StreamObserver) responseObserver);
            } else {
                // Reached only for an id outside 0 to 3, which means a handler was created with an
                // id this switch does not route.
                throw new AssertionError();
            }
        }

        /**
         * Streaming entry point required by the client-streaming and bidi-streaming interfaces.
         * bindService registers every handler through asyncUnaryCall, so it routes no call here,
         * and a call from anywhere else throws.
         */
        @Override // io.grpc.stub.ServerCalls.ClientStreamingMethod
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            throw new AssertionError();
        }
    }

    /**
     * Uses double-checked lazy initialisation. After the first call, the unlocked read returns the
     * cached descriptor without locking, and the second read inside the lock keeps two racing
     * threads from each building and publishing their own descriptor.
     */
    public static MethodDescriptor<FeatureServiceOuterClass.RegisterPurchaseRequestDto, FeatureServiceOuterClass.RegisterPurchaseResponseDto> getRegisterPurchaseMethod() {
        MethodDescriptor<FeatureServiceOuterClass.RegisterPurchaseRequestDto, FeatureServiceOuterClass.RegisterPurchaseResponseDto> methodDescriptor = getRegisterPurchaseMethod;
        if (methodDescriptor == null) {
            synchronized (FeatureServiceGrpc.class) {
                methodDescriptor = getRegisterPurchaseMethod;
                if (methodDescriptor == null) {
                    // The full name joins service and method with a slash, e.g.
                    // "solnoria.protobuf.FeatureService/RegisterPurchase". It must match the server's
                    // name exactly, or the call fails as unimplemented. The default instances give
                    // the lite marshallers the message type to parse into.
                    MethodDescriptor<FeatureServiceOuterClass.RegisterPurchaseRequestDto, FeatureServiceOuterClass.RegisterPurchaseResponseDto> build = MethodDescriptor.<FeatureServiceOuterClass.RegisterPurchaseRequestDto, FeatureServiceOuterClass.RegisterPurchaseResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.FeatureService", "RegisterPurchase")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(FeatureServiceOuterClass.RegisterPurchaseRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(FeatureServiceOuterClass.RegisterPurchaseResponseDto.getDefaultInstance())).build();
                    // The field is written only after build() has returned, so any thread reading
                    // it outside the lock sees either null or a complete descriptor.
                    getRegisterPurchaseMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Same lazy, locked pattern as getRegisterPurchaseMethod, with the full name
     * "solnoria.protobuf.FeatureService/GetFeatureInfo".
     */
    public static MethodDescriptor<FeatureServiceOuterClass.FeatureInfoRequestDto, FeatureServiceOuterClass.FeatureInfoResponseDto> getGetFeatureInfoMethod() {
        MethodDescriptor<FeatureServiceOuterClass.FeatureInfoRequestDto, FeatureServiceOuterClass.FeatureInfoResponseDto> methodDescriptor = getGetFeatureInfoMethod;
        if (methodDescriptor == null) {
            synchronized (FeatureServiceGrpc.class) {
                methodDescriptor = getGetFeatureInfoMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor<FeatureServiceOuterClass.FeatureInfoRequestDto, FeatureServiceOuterClass.FeatureInfoResponseDto> build = MethodDescriptor.<FeatureServiceOuterClass.FeatureInfoRequestDto, FeatureServiceOuterClass.FeatureInfoResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.FeatureService", "GetFeatureInfo")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(FeatureServiceOuterClass.FeatureInfoRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(FeatureServiceOuterClass.FeatureInfoResponseDto.getDefaultInstance())).build();
                    getGetFeatureInfoMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Same lazy, locked pattern. The server must expose
     * "solnoria.protobuf.FeatureService/CanUserObtainDeviceKeyForDevice" for calls through this
     * descriptor to succeed.
     */
    public static MethodDescriptor<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto, FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto> getCanUserObtainDeviceKeyForDeviceMethod() {
        MethodDescriptor<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto, FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto> methodDescriptor = getCanUserObtainDeviceKeyForDeviceMethod;
        if (methodDescriptor == null) {
            synchronized (FeatureServiceGrpc.class) {
                methodDescriptor = getCanUserObtainDeviceKeyForDeviceMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto, FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto> build = MethodDescriptor.<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto, FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.FeatureService", "CanUserObtainDeviceKeyForDevice")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto.getDefaultInstance())).build();
                    getCanUserObtainDeviceKeyForDeviceMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Same lazy, locked pattern, producing
     * "solnoria.protobuf.FeatureService/GetDeviceSubscriptionStates" and marked for local trace
     * sampling like the other three.
     */
    public static MethodDescriptor<FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto, FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto> getGetDeviceSubscriptionStatesMethod() {
        MethodDescriptor<FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto, FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto> methodDescriptor = getGetDeviceSubscriptionStatesMethod;
        if (methodDescriptor == null) {
            synchronized (FeatureServiceGrpc.class) {
                methodDescriptor = getGetDeviceSubscriptionStatesMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor<FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto, FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto> build = MethodDescriptor.<FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto, FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("solnoria.protobuf.FeatureService", "GetDeviceSubscriptionStates")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto.getDefaultInstance())).build();
                    getGetDeviceSubscriptionStatesMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Creates an async stub on the channel with default call options.
     */
    public static FeatureServiceStub newStub(Channel channel) {
        // The factory builds the stub through its public three-argument constructor, and
        // AbstractAsyncStub.newStub supplies the call options.
        return AbstractAsyncStub.newStub(new FeatureServiceStubFactory(), channel);
    }

    /**
     * Calls on the returned stub wait on the calling thread for the single response, and a non-OK
     * status surfaces as an unchecked StatusRuntimeException. The anonymous factory builds the
     * stub through its public three-argument constructor, as FeatureServiceStubFactory does for
     * the async stub.
     */
    public static FeatureServiceBlockingStub newBlockingStub(Channel channel) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<FeatureServiceBlockingStub>() {
            @Override
            public FeatureServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new FeatureServiceBlockingStub(channel, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Lazily builds the descriptor for the whole service under the same lock as the method
     * getters. Calling those getters here re-enters that lock, which a Java monitor allows for the
     * thread already holding it. The builder checks that each added method belongs to this service
     * name, so a mismatched full name fails here.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor serviceDescriptor2 = serviceDescriptor;
        if (serviceDescriptor2 == null) {
            synchronized (FeatureServiceGrpc.class) {
                serviceDescriptor2 = serviceDescriptor;
                if (serviceDescriptor2 == null) {
                    serviceDescriptor2 = ServiceDescriptor.newBuilder("solnoria.protobuf.FeatureService").addMethod(getRegisterPurchaseMethod()).addMethod(getGetFeatureInfoMethod()).addMethod(getCanUserObtainDeviceKeyForDeviceMethod()).addMethod(getGetDeviceSubscriptionStatesMethod()).build();
                    serviceDescriptor = serviceDescriptor2;
                }
            }
        }
        return serviceDescriptor2;
    }

    /**
     * Base class for server implementations: a subclass overrides the AsyncService methods it
     * serves, and the rest keep their UNIMPLEMENTED defaults. bindService is final, so
     * registration always goes through FeatureServiceGrpc.bindService and its fixed id table.
     */
    public static abstract class FeatureServiceImplBase implements BindableService, AsyncService {
        @Override // io.grpc.BindableService
        public final ServerServiceDefinition bindService() {
            return FeatureServiceGrpc.bindService(this);
        }
    }

    /**
     * Async client: each method starts the call and returns at once, and the response or failure
     * arrives later through the given observer's callbacks.
     */
    public static final class FeatureServiceStub extends AbstractAsyncStub<FeatureServiceStub> {
        /**
         * Public constructor for FeatureServiceStubFactory, which passes 0; it hands the channel
         * and options to the private constructor.
         */
        public FeatureServiceStub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        /**
         * AbstractStub calls this whenever a with-method such as withDeadline derives a copy with
         * changed call options; the copy keeps the same channel.
         */
        @Override // io.grpc.stub.AbstractStub
        public FeatureServiceStub build(Channel channel, CallOptions callOptions) {
            return new FeatureServiceStub(channel, callOptions);
        }

        private FeatureServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Each call opens a fresh ClientCall on the channel with this stub's current options,
         * sends the single request and half-closes. The observer then gets one onNext followed by
         * onCompleted, or gets onError.
         */
        public void registerPurchase(FeatureServiceOuterClass.RegisterPurchaseRequestDto request, StreamObserver<FeatureServiceOuterClass.RegisterPurchaseResponseDto> responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(FeatureServiceGrpc.getRegisterPurchaseMethod(), getCallOptions()), request, responseObserver);
        }

        public void getFeatureInfo(FeatureServiceOuterClass.FeatureInfoRequestDto request, StreamObserver<FeatureServiceOuterClass.FeatureInfoResponseDto> responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(FeatureServiceGrpc.getGetFeatureInfoMethod(), getCallOptions()), request, responseObserver);
        }

        public void canUserObtainDeviceKeyForDevice(FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto request, StreamObserver<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto> responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(FeatureServiceGrpc.getCanUserObtainDeviceKeyForDeviceMethod(), getCallOptions()), request, responseObserver);
        }

        public void getDeviceSubscriptionStates(FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto request, StreamObserver<FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto> responseObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(FeatureServiceGrpc.getGetDeviceSubscriptionStatesMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * Blocking client like FeatureServiceBlockingStub, except that failures come out as the
     * checked StatusException, so the compiler makes callers handle them.
     */
    public static final class FeatureServiceBlockingV2Stub extends AbstractBlockingStub<FeatureServiceBlockingV2Stub> {
        /**
         * Public constructor used by FeatureServiceBlockingV2StubFactory, which passes 0 as the
         * int.
         */
        public FeatureServiceBlockingV2Stub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        public FeatureServiceBlockingV2Stub build(Channel channel, CallOptions callOptions) {
            return new FeatureServiceBlockingV2Stub(channel, callOptions);
        }

        private FeatureServiceBlockingV2Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public FeatureServiceOuterClass.RegisterPurchaseResponseDto registerPurchase(FeatureServiceOuterClass.RegisterPurchaseRequestDto request) throws StatusException {
            try {
                return ClientCalls.blockingUnaryCall(getChannel(), FeatureServiceGrpc.getRegisterPurchaseMethod(), getCallOptions(), request);
            } catch (StatusRuntimeException e) {
                // Rewraps the unchecked failure as a checked exception with the same status and
                // trailers. For example, a call that runs past its deadline ends as a
                // StatusException with code DEADLINE_EXCEEDED.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        /**
         * Same conversion as registerPurchase: the status and trailers of the
         * StatusRuntimeException carry over into the thrown StatusException.
         */
        public FeatureServiceOuterClass.FeatureInfoResponseDto getFeatureInfo(FeatureServiceOuterClass.FeatureInfoRequestDto request) throws StatusException {
            try {
                return ClientCalls.blockingUnaryCall(getChannel(), FeatureServiceGrpc.getGetFeatureInfoMethod(), getCallOptions(), request);
            } catch (StatusRuntimeException e) {
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto canUserObtainDeviceKeyForDevice(FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto request) throws StatusException {
            try {
                return ClientCalls.blockingUnaryCall(getChannel(), FeatureServiceGrpc.getCanUserObtainDeviceKeyForDeviceMethod(), getCallOptions(), request);
            } catch (StatusRuntimeException e) {
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto getDeviceSubscriptionStates(FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto request) throws StatusException {
            try {
                return ClientCalls.blockingUnaryCall(getChannel(), FeatureServiceGrpc.getGetDeviceSubscriptionStatesMethod(), getCallOptions(), request);
            } catch (StatusRuntimeException e) {
                throw e.getStatus().asException(e.getTrailers());
            }
        }
    }

    /**
     * Blocking client: each call waits on the calling thread for the one response, and a non-OK
     * status is thrown as the unchecked StatusRuntimeException.
     */
    public static final class FeatureServiceBlockingStub extends AbstractBlockingStub<FeatureServiceBlockingStub> {
        public FeatureServiceBlockingStub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        public FeatureServiceBlockingStub build(Channel channel, CallOptions callOptions) {
            return new FeatureServiceBlockingStub(channel, callOptions);
        }

        private FeatureServiceBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Unlike the V2 stub, this one does no conversion: the StatusRuntimeException from
         * blockingUnaryCall reaches the caller as is.
         */
        public FeatureServiceOuterClass.RegisterPurchaseResponseDto registerPurchase(FeatureServiceOuterClass.RegisterPurchaseRequestDto request) {
            return ClientCalls.blockingUnaryCall(getChannel(), FeatureServiceGrpc.getRegisterPurchaseMethod(), getCallOptions(), request);
        }

        public FeatureServiceOuterClass.FeatureInfoResponseDto getFeatureInfo(FeatureServiceOuterClass.FeatureInfoRequestDto request) {
            return ClientCalls.blockingUnaryCall(getChannel(), FeatureServiceGrpc.getGetFeatureInfoMethod(), getCallOptions(), request);
        }

        public FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto canUserObtainDeviceKeyForDevice(FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto request) {
            return ClientCalls.blockingUnaryCall(getChannel(), FeatureServiceGrpc.getCanUserObtainDeviceKeyForDeviceMethod(), getCallOptions(), request);
        }

        public FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto getDeviceSubscriptionStates(FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto request) {
            return ClientCalls.blockingUnaryCall(getChannel(), FeatureServiceGrpc.getGetDeviceSubscriptionStatesMethod(), getCallOptions(), request);
        }
    }

    /**
     * Future client: each method starts the call and returns a ListenableFuture at once. A non-OK
     * status completes the future exceptionally with a StatusRuntimeException.
     */
    public static final class FeatureServiceFutureStub extends AbstractFutureStub<FeatureServiceFutureStub> {
        /**
         * Public constructor used by FeatureServiceFutureStubFactory, which passes 0 as the int.
         */
        public FeatureServiceFutureStub(Channel channel, CallOptions callOptions, int unused) {
            this(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        public FeatureServiceFutureStub build(Channel channel, CallOptions callOptions) {
            return new FeatureServiceFutureStub(channel, callOptions);
        }

        private FeatureServiceFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Cancelling the returned future also cancels the underlying call.
         */
        public ListenableFuture<FeatureServiceOuterClass.RegisterPurchaseResponseDto> registerPurchase(FeatureServiceOuterClass.RegisterPurchaseRequestDto request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(FeatureServiceGrpc.getRegisterPurchaseMethod(), getCallOptions()), request);
        }

        public ListenableFuture<FeatureServiceOuterClass.FeatureInfoResponseDto> getFeatureInfo(FeatureServiceOuterClass.FeatureInfoRequestDto request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(FeatureServiceGrpc.getGetFeatureInfoMethod(), getCallOptions()), request);
        }

        public ListenableFuture<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto> canUserObtainDeviceKeyForDevice(FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(FeatureServiceGrpc.getCanUserObtainDeviceKeyForDeviceMethod(), getCallOptions()), request);
        }

        public ListenableFuture<FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto> getDeviceSubscriptionStates(FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto request) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(FeatureServiceGrpc.getGetDeviceSubscriptionStatesMethod(), getCallOptions()), request);
        }
    }

    /**
     * Builds the server definition on getServiceDescriptor and registers each method with a unary
     * handler whose id matches the switch in MethodHandlers.invoke. The definition's builder
     * checks that the registered methods and the service descriptor hold the same set, so adding a
     * descriptor to only one side fails at build time.
     */
    public static final ServerServiceDefinition bindService(AsyncService service) {
        return ServerServiceDefinition.builder(getServiceDescriptor()).addMethod(getRegisterPurchaseMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(service, 0))).addMethod(getGetFeatureInfoMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(service, 1))).addMethod(getCanUserObtainDeviceKeyForDeviceMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(service, 2))).addMethod(getGetDeviceSubscriptionStatesMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(service, 3))).build();
    }

    /**
     * Server contract for the four calls. Each default answers with status UNIMPLEMENTED and sends
     * no response message. The declaration order here differs from the id order in bindService;
     * only that id table decides routing.
     */
    public interface AsyncService {
        default void canUserObtainDeviceKeyForDevice(FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceRequestDto request, StreamObserver<FeatureServiceOuterClass.CanUserObtainDeviceKeyForDeviceResponseDto> responseObserver) {
            // Closes the call with an UNIMPLEMENTED status whose description names this method's
            // full name, without looking at the request.
            ServerCalls.asyncUnimplementedUnaryCall(FeatureServiceGrpc.getCanUserObtainDeviceKeyForDeviceMethod(), responseObserver);
        }

        default void getDeviceSubscriptionStates(FeatureServiceOuterClass.GetDeviceSubscriptionStatesRequestDto request, StreamObserver<FeatureServiceOuterClass.GetDeviceSubscriptionStatesResponseDto> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(FeatureServiceGrpc.getGetDeviceSubscriptionStatesMethod(), responseObserver);
        }

        default void getFeatureInfo(FeatureServiceOuterClass.FeatureInfoRequestDto request, StreamObserver<FeatureServiceOuterClass.FeatureInfoResponseDto> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(FeatureServiceGrpc.getGetFeatureInfoMethod(), responseObserver);
        }

        default void registerPurchase(FeatureServiceOuterClass.RegisterPurchaseRequestDto request, StreamObserver<FeatureServiceOuterClass.RegisterPurchaseResponseDto> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(FeatureServiceGrpc.getRegisterPurchaseMethod(), responseObserver);
        }
    }
}
