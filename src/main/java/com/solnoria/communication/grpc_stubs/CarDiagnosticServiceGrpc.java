/*
 * Declares the single unary RPC RegisterCarDiagnosticData and provides both the client stubs and
 * the server binding for it. The method and service descriptors are built lazily, once, and
 * shared: every stub resolves the method through getRegisterCarDiagnosticDataMethod, and the
 * service descriptor embeds that same instance. Clients choose an async, future, blocking or
 * blocking-V2 stub. Servers implement AsyncService or extend CarDiagnosticServiceImplBase and
 * register through bindService, which routes each call through MethodHandlers by method id.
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


public abstract class CarDiagnosticServiceGrpc {
    /**
     * Id that bindService stores in MethodHandlers and that MethodHandlers.invoke checks; it is
     * the only id that reaches the service.
     */
    private static final int METHODID_REGISTER_CAR_DIAGNOSTIC_DATA = 0;
    /**
     * This forms the wire path "solnoria.protobuf.CarDiagnosticService/RegisterCarDiagnosticData".
     * Client and server must agree on it.
     */
    public static final String SERVICE_NAME = "solnoria.protobuf.CarDiagnosticService";
    /**
     * Cached method descriptor. It is volatile so that the double-checked lock in
     * getRegisterCarDiagnosticDataMethod publishes a fully built instance to other threads.
     */
    private static volatile MethodDescriptor<CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto, CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto> getRegisterCarDiagnosticDataMethod;
    /**
     * Cached service descriptor, filled lazily by getServiceDescriptor with the same volatile
     * double-checked pattern.
     */
    private static volatile ServiceDescriptor serviceDescriptor;

    /**
     * Builds a server definition that routes RegisterCarDiagnosticData to the given service.
     * asyncUnaryCall wraps a MethodHandlers with id 0, whose unary invoke forwards each request
     * and its response observer to service.registerCarDiagnosticData.
     */
    public static final ServerServiceDefinition bindService(AsyncService service) {
        return ServerServiceDefinition.builder(getServiceDescriptor()).addMethod(getRegisterCarDiagnosticDataMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto, CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto>(service, METHODID_REGISTER_CAR_DIAGNOSTIC_DATA))).build();
    }

    /**
     * Returns the shared descriptor and creates it on first use. It reads the volatile field once
     * without locking, then reads it again under the class lock, so concurrent first calls build
     * at most one instance.
     */
    public static MethodDescriptor<CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto, CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto> getRegisterCarDiagnosticDataMethod() {
        MethodDescriptor<CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto, CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto> methodDescriptor = getRegisterCarDiagnosticDataMethod;
        if (methodDescriptor == null) {
            synchronized (CarDiagnosticServiceGrpc.class) {
                methodDescriptor = getRegisterCarDiagnosticDataMethod;
                if (methodDescriptor == null) {
                    // Sets the UNARY type and a full name formed from SERVICE_NAME and
                    // RegisterCarDiagnosticData. The protobuf-lite marshallers are built from each
                    // message's default instance, and setSampledToLocalTracing(true) marks these
                    // calls for local tracing.
                    MethodDescriptor<CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto, CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto> methodDescriptorBuild = MethodDescriptor.<CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto, CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RegisterCarDiagnosticData")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto.getDefaultInstance())).build();
                    // Storing the field before the lock is released lets later callers take the
                    // unlocked fast path.
                    getRegisterCarDiagnosticDataMethod = methodDescriptorBuild;
                    methodDescriptor = methodDescriptorBuild;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Creates the blocking stub through an inline factory. Its call throws the unchecked
     * StatusRuntimeException on failure, unlike the V2 variant.
     */
    public static CarDiagnosticServiceBlockingStub newBlockingStub(Channel channel) {
        return CarDiagnosticServiceBlockingStub.newStub(new AbstractStub.StubFactory<CarDiagnosticServiceBlockingStub>() {
            @Override // io.grpc.stub.AbstractStub.StubFactory
            public CarDiagnosticServiceBlockingStub newStub(Channel channel2, CallOptions callOptions) {
                return new CarDiagnosticServiceBlockingStub(channel2, callOptions, 0);
            }
        }, channel);
    }

    /**
     * Base class for server implementations: subclasses override registerCarDiagnosticData from
     * AsyncService, and bindService hands this object to the static bindService. Without an
     * override, calls get the UNIMPLEMENTED reply from the interface default.
     */
    public static abstract class CarDiagnosticServiceImplBase implements BindableService, AsyncService {
        @Override // io.grpc.BindableService
        public final ServerServiceDefinition bindService() {
            return CarDiagnosticServiceGrpc.bindService(this);
        }
    }

    /**
     * Async stub: the response and any error arrive on the caller's StreamObserver. AbstractStub
     * calls build to make copies with new call options, so build must return this same stub type.
     */
    public static final class CarDiagnosticServiceStub extends AbstractAsyncStub<CarDiagnosticServiceStub> {
        /**
         * The int argument is ignored; this constructor only forwards to the private one so that
         * factories outside this class can create stubs.
         */
        public CarDiagnosticServiceStub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        private CarDiagnosticServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        public CarDiagnosticServiceStub build(Channel channel, CallOptions callOptions) {
            return new CarDiagnosticServiceStub(channel, callOptions);
        }

        /**
         * Starts the call without blocking; newCall binds the shared method descriptor to this
         * stub's channel and current call options.
         */
        public void registerCarDiagnosticData(CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto carDiagnosticsService$RegisterCarDiagnosticDataRequestDto, StreamObserver<CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto> streamObserver) {
            ClientCalls.asyncUnaryCall(getChannel().newCall(CarDiagnosticServiceGrpc.getRegisterCarDiagnosticDataMethod(), getCallOptions()), carDiagnosticsService$RegisterCarDiagnosticDataRequestDto, streamObserver);
        }
    }

    /**
     * Blocking stub whose call turns the unchecked StatusRuntimeException into a checked
     * StatusException.
     */
    public static final class CarDiagnosticServiceBlockingV2Stub extends AbstractBlockingStub<CarDiagnosticServiceBlockingV2Stub> {
        public CarDiagnosticServiceBlockingV2Stub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        private CarDiagnosticServiceBlockingV2Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        public CarDiagnosticServiceBlockingV2Stub build(Channel channel, CallOptions callOptions) {
            return new CarDiagnosticServiceBlockingV2Stub(channel, callOptions);
        }

        public CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto registerCarDiagnosticData(CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto carDiagnosticsService$RegisterCarDiagnosticDataRequestDto) throws StatusException {
            try {
                return ClientCalls.blockingUnaryCall(getChannel(), CarDiagnosticServiceGrpc.getRegisterCarDiagnosticDataMethod(), getCallOptions(), carDiagnosticsService$RegisterCarDiagnosticDataRequestDto);
            } catch (StatusRuntimeException e) {
                // asException with the trailers keeps the server's trailing metadata on the
                // checked exception, together with the status.
                throw e.getStatus().asException(e.getTrailers());
            }
        }
    }

    /**
     * Blocking stub that lets StatusRuntimeException propagate unchanged to the caller.
     */
    public static final class CarDiagnosticServiceBlockingStub extends AbstractBlockingStub<CarDiagnosticServiceBlockingStub> {
        public CarDiagnosticServiceBlockingStub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        private CarDiagnosticServiceBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        public CarDiagnosticServiceBlockingStub build(Channel channel, CallOptions callOptions) {
            return new CarDiagnosticServiceBlockingStub(channel, callOptions);
        }

        public CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto registerCarDiagnosticData(CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto carDiagnosticsService$RegisterCarDiagnosticDataRequestDto) {
            return ClientCalls.blockingUnaryCall(getChannel(), CarDiagnosticServiceGrpc.getRegisterCarDiagnosticDataMethod(), getCallOptions(), carDiagnosticsService$RegisterCarDiagnosticDataRequestDto);
        }
    }

    /**
     * Future stub: the returned ListenableFuture completes with the response or fails with the
     * call's status.
     */
    public static final class CarDiagnosticServiceFutureStub extends AbstractFutureStub<CarDiagnosticServiceFutureStub> {
        public CarDiagnosticServiceFutureStub(Channel channel, CallOptions callOptions, int i) {
            this(channel, callOptions);
        }

        private CarDiagnosticServiceFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        public CarDiagnosticServiceFutureStub build(Channel channel, CallOptions callOptions) {
            return new CarDiagnosticServiceFutureStub(channel, callOptions);
        }

        public ListenableFuture<CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto> registerCarDiagnosticData(CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto carDiagnosticsService$RegisterCarDiagnosticDataRequestDto) {
            return ClientCalls.futureUnaryCall(getChannel().newCall(CarDiagnosticServiceGrpc.getRegisterCarDiagnosticDataMethod(), getCallOptions()), carDiagnosticsService$RegisterCarDiagnosticDataRequestDto);
        }
    }

    /**
     * Adapter that implements all four ServerCalls method shapes but serves only unary calls for
     * id 0. The streaming-shaped invoke throws AssertionError, and bindService registers this
     * class only as a unary handler.
     */
    public static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final int methodId;
        private final AsyncService serviceImpl;

        /**
         * The client-streaming and bidi-streaming interfaces share this signature, so this one
         * method covers both. bindService registers handlers only through asyncUnaryCall, so it
         * does not use this path.
         */
        @Override // io.grpc.stub.ServerCalls.ClientStreamingMethod
        public StreamObserver<Req> invoke(StreamObserver<Resp> streamObserver) {
            throw new AssertionError();
        }

        public MethodHandlers(AsyncService asyncService, int i) {
            this.serviceImpl = asyncService;
            this.methodId = i;
        }

        @Override // io.grpc.stub.ServerCalls.UnaryMethod
        public void invoke(Req req, StreamObserver<Resp> streamObserver) {
            // Only id 0 exists. Any other id throws AssertionError instead of reaching a
            // service method.
            if (this.methodId != 0) {
                throw new AssertionError();
            } else {
                // The raw StreamObserver cast lets the Resp-typed observer pass as the response
                // observer that the service method expects.
                this.serviceImpl.registerCarDiagnosticData((CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto) req, (StreamObserver) streamObserver);
            }
        }
    }

    /**
     * Server-side contract. The default answers every call with UNIMPLEMENTED, so an
     * implementation that overrides nothing still binds and responds.
     */
    public interface AsyncService {
        default void registerCarDiagnosticData(CarDiagnosticsService.RegisterCarDiagnosticDataRequestDto carDiagnosticsService$RegisterCarDiagnosticDataRequestDto, StreamObserver<CarDiagnosticsService.RegisterCarDiagnosticDataResponseDto> streamObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(CarDiagnosticServiceGrpc.getRegisterCarDiagnosticDataMethod(), streamObserver);
        }
    }

    /**
     * Returns the shared service descriptor, built once under the class lock. Building it calls
     * getRegisterCarDiagnosticDataMethod, which may take the same monitor; Java monitors are
     * reentrant, so this nested lock does not deadlock.
     */
    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor serviceDescriptor = CarDiagnosticServiceGrpc.serviceDescriptor;
        if (serviceDescriptor == null) {
            synchronized (CarDiagnosticServiceGrpc.class) {
                serviceDescriptor = CarDiagnosticServiceGrpc.serviceDescriptor;
                if (serviceDescriptor == null) {
                    // Names the service SERVICE_NAME and adds its only method. bindService builds
                    // its definition from this descriptor, so the methods listed here must match
                    // the handlers added there.
                    serviceDescriptor = ServiceDescriptor.newBuilder(SERVICE_NAME).addMethod(getRegisterCarDiagnosticDataMethod()).build();
                    CarDiagnosticServiceGrpc.serviceDescriptor = serviceDescriptor;
                }
            }
        }
        return serviceDescriptor;
    }
}
