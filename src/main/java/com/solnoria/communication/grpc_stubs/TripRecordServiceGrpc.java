/*
 * Describes the three unary calls of the trip record service and connects them to client stubs and
 * to a server implementation. Each call has a lazily built method descriptor. Four stub kinds
 * share these descriptors: callback, blocking, checked-exception blocking and future. The server
 * side uses the same descriptors. On the server, bindService wraps an AsyncService in one
 * MethodHandlers per call, each tagged with an integer id that invoke switches on to reach the
 * matching service method. The descriptors and the service descriptor sit in volatile static
 * fields and are built once under the class lock, so every caller gets the same instances.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.common.util.concurrent.ListenableFuture;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;


/**
 * Holds only static members and nested types, and is declared abstract, so it cannot be
 * instantiated directly.
 */
public abstract class TripRecordServiceGrpc {

    /**
     * Client and server must use the same name, because each method's wire path is built from it.
     * For example, FetchTripDetails becomes "solnoria.protobuf.TripRecordService/FetchTripDetails".
     */
    private static final java.lang.String SERVICE_NAME = "solnoria.protobuf.TripRecordService";

    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<TripRecordServiceOuterClass.FetchTripDetailsRequestDto,
            TripRecordServiceOuterClass.FetchTripDetailsResponseDto> getFetchTripDetailsMethod;

    /**
     * Returns the FetchTripDetails descriptor, building it on first use with double-checked
     * locking; once the field is set, later calls return it without taking the lock.
     */
    public static io.grpc.MethodDescriptor<TripRecordServiceOuterClass.FetchTripDetailsRequestDto,
            TripRecordServiceOuterClass.FetchTripDetailsResponseDto> getFetchTripDetailsMethod() {
        // The local copy lets the fast path read the volatile field once and return exactly the
        // value it tested, even if another thread writes the field meanwhile.
        io.grpc.MethodDescriptor<TripRecordServiceOuterClass.FetchTripDetailsRequestDto, TripRecordServiceOuterClass.FetchTripDetailsResponseDto> getFetchTripDetailsMethod;
        if ((getFetchTripDetailsMethod = TripRecordServiceGrpc.getFetchTripDetailsMethod) == null) {
            // Only threads that saw null reach this lock; the second null check inside stops a
            // thread that lost the race from building a second descriptor.
            synchronized (TripRecordServiceGrpc.class) {
                if ((getFetchTripDetailsMethod = TripRecordServiceGrpc.getFetchTripDetailsMethod) == null) {
                    // The field and the local are assigned together; the volatile write publishes
                    // the fully built descriptor, so a fast-path reader never sees a half-built
                    // one. UNARY means one request and one response, and each marshaller uses the
                    // message's default instance as the prototype for parsing bytes into that
                    // type.
                    TripRecordServiceGrpc.getFetchTripDetailsMethod = getFetchTripDetailsMethod =
                            io.grpc.MethodDescriptor.<TripRecordServiceOuterClass.FetchTripDetailsRequestDto, TripRecordServiceOuterClass.FetchTripDetailsResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "FetchTripDetails"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(TripRecordServiceOuterClass.FetchTripDetailsRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(TripRecordServiceOuterClass.FetchTripDetailsResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        // On every path this is non-null: either the cached value or the one just built.
        return getFetchTripDetailsMethod;
    }

    /**
     * Cache for the FetchTripOverview descriptor; it stays null until getFetchTripOverviewMethod
     * first runs.
     */
    private static volatile io.grpc.MethodDescriptor<TripRecordServiceOuterClass.FetchTripOverviewRequestDto,
            TripRecordServiceOuterClass.FetchTripOverviewResponseDto> getFetchTripOverviewMethod;

    /**
     * Same lazy, double-checked build as getFetchTripDetailsMethod, with the method name
     * FetchTripOverview and the overview request and response types.
     */
    public static io.grpc.MethodDescriptor<TripRecordServiceOuterClass.FetchTripOverviewRequestDto,
            TripRecordServiceOuterClass.FetchTripOverviewResponseDto> getFetchTripOverviewMethod() {
        io.grpc.MethodDescriptor<TripRecordServiceOuterClass.FetchTripOverviewRequestDto, TripRecordServiceOuterClass.FetchTripOverviewResponseDto> getFetchTripOverviewMethod;
        if ((getFetchTripOverviewMethod = TripRecordServiceGrpc.getFetchTripOverviewMethod) == null) {
            synchronized (TripRecordServiceGrpc.class) {
                if ((getFetchTripOverviewMethod = TripRecordServiceGrpc.getFetchTripOverviewMethod) == null) {
                    TripRecordServiceGrpc.getFetchTripOverviewMethod = getFetchTripOverviewMethod =
                            io.grpc.MethodDescriptor.<TripRecordServiceOuterClass.FetchTripOverviewRequestDto, TripRecordServiceOuterClass.FetchTripOverviewResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "FetchTripOverview"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(TripRecordServiceOuterClass.FetchTripOverviewRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(TripRecordServiceOuterClass.FetchTripOverviewResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getFetchTripOverviewMethod;
    }

    /**
     * Cache for the SubmitTrip descriptor; it stays null until getSubmitTripMethod first runs.
     */
    private static volatile io.grpc.MethodDescriptor<TripRecordServiceOuterClass.TripSubmissionRequestDto,
            TripRecordServiceOuterClass.TripSubmissionResponseDto> getSubmitTripMethod;

    /**
     * Same lazy, double-checked build as the other getters, with the method name SubmitTrip and
     * the submission request and response types.
     */
    public static io.grpc.MethodDescriptor<TripRecordServiceOuterClass.TripSubmissionRequestDto,
            TripRecordServiceOuterClass.TripSubmissionResponseDto> getSubmitTripMethod() {
        io.grpc.MethodDescriptor<TripRecordServiceOuterClass.TripSubmissionRequestDto, TripRecordServiceOuterClass.TripSubmissionResponseDto> getSubmitTripMethod;
        if ((getSubmitTripMethod = TripRecordServiceGrpc.getSubmitTripMethod) == null) {
            synchronized (TripRecordServiceGrpc.class) {
                if ((getSubmitTripMethod = TripRecordServiceGrpc.getSubmitTripMethod) == null) {
                    TripRecordServiceGrpc.getSubmitTripMethod = getSubmitTripMethod =
                            io.grpc.MethodDescriptor.<TripRecordServiceOuterClass.TripSubmissionRequestDto, TripRecordServiceOuterClass.TripSubmissionResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SubmitTrip"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(TripRecordServiceOuterClass.TripSubmissionRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(TripRecordServiceOuterClass.TripSubmissionResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getSubmitTripMethod;
    }

    /**
     * Base for server implementations. A subclass overrides the AsyncService defaults it supports,
     * and the instance can be registered wherever a BindableService is accepted.
     */
    public static abstract class TripRecordServiceImplBase implements io.grpc.BindableService, AsyncService {

        @java.lang.Override
        public final ServerServiceDefinition bindService() {
            // This is final, so every subclass is bound through the static bindService and gets
            // the same three routes. Calls the subclass does not override answer with
            // UNIMPLEMENTED from the AsyncService defaults.
            return TripRecordServiceGrpc.bindService(this);
        }
    }

    /**
     * A stub to allow clients to do asynchronous rpc calls to service TripRecordService.
     */
    public static final class TripRecordServiceStub extends io.grpc.stub.AbstractAsyncStub<TripRecordServiceStub> {
        /**
         * The base stub stores the channel and options; getChannel and getCallOptions return them
         * for every call below.
         */
        private TripRecordServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        // Used by the stub factory classes.
        public TripRecordServiceStub(Channel channel, CallOptions callOptions, int ignored) {
            // The int carries no meaning and is dropped; it only gives this public constructor a
            // signature distinct from the private one.
            this(channel, callOptions);
        }

        /**
         * The base stub calls this when a with-method such as withDeadline needs a copy carrying
         * new options; it returns a fresh stub and leaves this one unchanged.
         */
        @java.lang.Override
        public TripRecordServiceStub build(Channel channel, CallOptions callOptions) {
            return new TripRecordServiceStub(channel, callOptions);
        }

        public void fetchTripDetails(TripRecordServiceOuterClass.FetchTripDetailsRequestDto request,
                                     StreamObserver<TripRecordServiceOuterClass.FetchTripDetailsResponseDto> responseObserver) {
            // Starts the call and returns at once. The reply comes later on responseObserver
            // through onNext and onCompleted; a failing status comes through onError.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getFetchTripDetailsMethod(), getCallOptions()), request, responseObserver);
        }

        public void fetchTripOverview(TripRecordServiceOuterClass.FetchTripOverviewRequestDto request,
                                      StreamObserver<TripRecordServiceOuterClass.FetchTripOverviewResponseDto> responseObserver) {
            // Non-blocking like fetchTripDetails; the outcome arrives on the observer, not as a
            // return value.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getFetchTripOverviewMethod(), getCallOptions()), request, responseObserver);
        }

        public void submitTrip(TripRecordServiceOuterClass.TripSubmissionRequestDto request,
                               StreamObserver<TripRecordServiceOuterClass.TripSubmissionResponseDto> responseObserver) {
            // Non-blocking as well; any failure status reaches responseObserver.onError rather
            // than being thrown here.
            ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSubmitTripMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * A stub to allow clients to do synchronous rpc calls to service TripRecordService.
     */
    public static final class TripRecordServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<TripRecordServiceBlockingStub> {
        private TripRecordServiceBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        // Used by the stub factory classes.
        public TripRecordServiceBlockingStub(Channel channel, CallOptions callOptions, int ignored) {
            // Delegates to the private constructor; the int argument is discarded.
            this(channel, callOptions);
        }

        @java.lang.Override
        public TripRecordServiceBlockingStub build(Channel channel, CallOptions callOptions) {
            // Copies the stub with new call options, as for the callback stub.
            return new TripRecordServiceBlockingStub(channel, callOptions);
        }

        public TripRecordServiceOuterClass.FetchTripDetailsResponseDto fetchTripDetails(TripRecordServiceOuterClass.FetchTripDetailsRequestDto request) {
            // Blocks the calling thread until the single reply arrives; a non-OK status is thrown
            // as the unchecked StatusRuntimeException.
            return ClientCalls.blockingUnaryCall(
                    getChannel(), getFetchTripDetailsMethod(), getCallOptions(), request);
        }

        public TripRecordServiceOuterClass.FetchTripOverviewResponseDto fetchTripOverview(TripRecordServiceOuterClass.FetchTripOverviewRequestDto request) {
            // Blocks until the overview reply or a StatusRuntimeException.
            return ClientCalls.blockingUnaryCall(
                    getChannel(), getFetchTripOverviewMethod(), getCallOptions(), request);
        }

        public TripRecordServiceOuterClass.TripSubmissionResponseDto submitTrip(TripRecordServiceOuterClass.TripSubmissionRequestDto request) {
            // Blocks until the submission reply arrives or the call fails with a
            // StatusRuntimeException.
            return ClientCalls.blockingUnaryCall(
                    getChannel(), getSubmitTripMethod(), getCallOptions(), request);
        }
    }

    /**
     * A stub to allow clients to do limited synchronous rpc calls to service TripRecordService.
     */
    public static final class TripRecordServiceBlockingV2Stub extends io.grpc.stub.AbstractBlockingStub<TripRecordServiceBlockingV2Stub> {
        private TripRecordServiceBlockingV2Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        // Used by the stub factory classes.
        public TripRecordServiceBlockingV2Stub(Channel channel, CallOptions callOptions, int ignored) {
            // Delegates to the private constructor, ignoring the int.
            this(channel, callOptions);
        }

        @java.lang.Override
        public TripRecordServiceBlockingV2Stub build(Channel channel, CallOptions callOptions) {
            // Returns a copy carrying the given options; the calls behave the same on the copy.
            return new TripRecordServiceBlockingV2Stub(channel, callOptions);
        }

        /**
         * Same blocking call as in TripRecordServiceBlockingStub, but a failure surfaces as the
         * checked StatusException, so callers must catch or declare it.
         */
        public TripRecordServiceOuterClass.FetchTripDetailsResponseDto fetchTripDetails(TripRecordServiceOuterClass.FetchTripDetailsRequestDto request) throws io.grpc.StatusException {
            try {
                return ClientCalls.blockingUnaryCall(
                        getChannel(), getFetchTripDetailsMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // Rebuilds the failure as a checked exception with the same status and trailers;
                // for example, a NOT_FOUND status stays NOT_FOUND with its trailers intact.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public TripRecordServiceOuterClass.FetchTripOverviewResponseDto fetchTripOverview(TripRecordServiceOuterClass.FetchTripOverviewRequestDto request) throws io.grpc.StatusException {
            try {
                return ClientCalls.blockingUnaryCall(
                        getChannel(), getFetchTripOverviewMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // Converts the unchecked failure to StatusException the same way, keeping the
                // status and trailers.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public TripRecordServiceOuterClass.TripSubmissionResponseDto submitTrip(TripRecordServiceOuterClass.TripSubmissionRequestDto request) throws io.grpc.StatusException {
            try {
                return ClientCalls.blockingUnaryCall(
                        getChannel(), getSubmitTripMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // Same conversion: status and trailers pass through unchanged into the checked
                // exception.
                throw e.getStatus().asException(e.getTrailers());
            }
        }
    }

    /**
     * A stub to allow clients to do future-style rpc calls to service TripRecordService.
     */
    public static final class TripRecordServiceFutureStub extends io.grpc.stub.AbstractFutureStub<TripRecordServiceFutureStub> {
        private TripRecordServiceFutureStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        // Used by the stub factory classes.
        public TripRecordServiceFutureStub(Channel channel, CallOptions callOptions, int ignored) {
            // Delegates to the private constructor; the int is unused.
            this(channel, callOptions);
        }

        @java.lang.Override
        public TripRecordServiceFutureStub build(Channel channel, CallOptions callOptions) {
            // Makes a new future stub with the given options.
            return new TripRecordServiceFutureStub(channel, callOptions);
        }

        public ListenableFuture<TripRecordServiceOuterClass.FetchTripDetailsResponseDto> fetchTripDetails(
                TripRecordServiceOuterClass.FetchTripDetailsRequestDto request) {
            // Returns a ListenableFuture at once; it completes with the reply or fails with the
            // call's status error.
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(getFetchTripDetailsMethod(), getCallOptions()), request);
        }

        public ListenableFuture<TripRecordServiceOuterClass.FetchTripOverviewResponseDto> fetchTripOverview(
                TripRecordServiceOuterClass.FetchTripOverviewRequestDto request) {
            // Non-blocking; the result or the failure arrives through the returned future.
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(getFetchTripOverviewMethod(), getCallOptions()), request);
        }

        public ListenableFuture<TripRecordServiceOuterClass.TripSubmissionResponseDto> submitTrip(
                TripRecordServiceOuterClass.TripSubmissionRequestDto request) {
            // Non-blocking; the submission reply or the failing status completes the returned
            // future.
            return ClientCalls.futureUnaryCall(
                    getChannel().newCall(getSubmitTripMethod(), getCallOptions()), request);
        }
    }

    /**
     * These ids tie each registered handler to one branch of MethodHandlers.invoke. They only need
     * to be distinct, and bindService must pass the id that matches the descriptor it registers.
     */
    private static final int METHODID_FETCH_TRIP_DETAILS = 2;
    private static final int METHODID_FETCH_TRIP_OVERVIEW = 1;
    /**
     * SubmitTrip is 0, so a call to solnoria.protobuf.TripRecordService/SubmitTrip reaches the
     * handler built with id 0. That handler's invoke takes the METHODID_SUBMIT_TRIP branch and
     * calls serviceImpl.submitTrip.
     */
    private static final int METHODID_SUBMIT_TRIP = 0;

    /**
     * There is one instance per registered call. It implements all four server call shapes, but
     * bindService registers it only through asyncUnaryCall.
     */
    public static final class MethodHandlers<Req, Resp> implements
            ServerCalls.UnaryMethod<Req, Resp>,
            ServerCalls.ServerStreamingMethod<Req, Resp>,
            ServerCalls.ClientStreamingMethod<Req, Resp>,
            ServerCalls.BidiStreamingMethod<Req, Resp> {
        /**
         * Every branch of invoke delegates to this implementation; bindService gives the same
         * service to all three handlers.
         */
        private final AsyncService serviceImpl;
        /**
         * Fixed at construction; it selects the branch taken in invoke for every request to this
         * handler.
         */
        private final int methodId;

        public MethodHandlers(AsyncService serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            // The request and observer arrive untyped, and the casts in each branch hold because
            // bindService pairs each id with the descriptor whose marshallers produce those exact
            // types.
            switch (methodId) {
                case METHODID_FETCH_TRIP_DETAILS:
                    serviceImpl.fetchTripDetails((TripRecordServiceOuterClass.FetchTripDetailsRequestDto) request,
                            (StreamObserver<TripRecordServiceOuterClass.FetchTripDetailsResponseDto>) responseObserver);
                    break;
                case METHODID_FETCH_TRIP_OVERVIEW:
                    serviceImpl.fetchTripOverview((TripRecordServiceOuterClass.FetchTripOverviewRequestDto) request,
                            (StreamObserver<TripRecordServiceOuterClass.FetchTripOverviewResponseDto>) responseObserver);
                    break;
                case METHODID_SUBMIT_TRIP:
                    serviceImpl.submitTrip((TripRecordServiceOuterClass.TripSubmissionRequestDto) request,
                            (StreamObserver<TripRecordServiceOuterClass.TripSubmissionResponseDto>) responseObserver);
                    break;
                default:
                    // Reached only for an id other than the three constants, which bindService
                    // never passes.
                    throw new AssertionError();
            }
        }

        @java.lang.Override
        @java.lang.SuppressWarnings("unchecked")
        public StreamObserver<Req> invoke(
                StreamObserver<Resp> responseObserver) {
            // None of the three calls streams, and bindService registers these handlers only as
            // unary, so reaching this overload means that pairing was broken.
            throw new AssertionError();
        }
    }

    /**
     * Cached service descriptor listing all three calls; getServiceDescriptor builds it once.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    /**
     * Same double-checked lazy build as the method getters. The getters called inside also lock
     * the class monitor, and Java monitors are reentrant, so this nested locking cannot deadlock.
     */
    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (TripRecordServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // Every method added must carry SERVICE_NAME; a new call has to be listed here
                    // and also registered in bindService.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getSubmitTripMethod())
                            .addMethod(getFetchTripOverviewMethod())
                            .addMethod(getFetchTripDetailsMethod())
                            .build();
                }
            }
        }
        return result;
    }

    /**
     * Server-side contract with one method per call. Each method receives the decoded request and
     * an observer for the single reply.
     */
    public interface AsyncService {

        default void fetchTripDetails(TripRecordServiceOuterClass.FetchTripDetailsRequestDto request,
                                      StreamObserver<TripRecordServiceOuterClass.FetchTripDetailsResponseDto> responseObserver) {
            // Default for a call the implementation leaves out: it fails the call with
            // UNIMPLEMENTED naming the full method, so the client gets an error instead of
            // waiting.
            ServerCalls.asyncUnimplementedUnaryCall(getFetchTripDetailsMethod(), responseObserver);
        }

        default void fetchTripOverview(TripRecordServiceOuterClass.FetchTripOverviewRequestDto request,
                                       StreamObserver<TripRecordServiceOuterClass.FetchTripOverviewResponseDto> responseObserver) {
            // Same UNIMPLEMENTED reply for FetchTripOverview when it is not overridden.
            ServerCalls.asyncUnimplementedUnaryCall(getFetchTripOverviewMethod(), responseObserver);
        }

        default void submitTrip(TripRecordServiceOuterClass.TripSubmissionRequestDto request,
                                StreamObserver<TripRecordServiceOuterClass.TripSubmissionResponseDto> responseObserver) {
            // Same UNIMPLEMENTED reply for SubmitTrip when it is not overridden.
            ServerCalls.asyncUnimplementedUnaryCall(getSubmitTripMethod(), responseObserver);
        }
    }

    public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
        // The builder checks that each handler's method belongs to this service, and build checks
        // that handlers and descriptor methods match one to one. Adding or removing a call in only
        // one of the two places therefore fails here rather than at request time.
        return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                .addMethod(
                        getSubmitTripMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        TripRecordServiceOuterClass.TripSubmissionRequestDto,
                                        TripRecordServiceOuterClass.TripSubmissionResponseDto>(
                                        service, METHODID_SUBMIT_TRIP)))
                .addMethod(
                        getFetchTripOverviewMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        TripRecordServiceOuterClass.FetchTripOverviewRequestDto,
                                        TripRecordServiceOuterClass.FetchTripOverviewResponseDto>(
                                        service, METHODID_FETCH_TRIP_OVERVIEW)))
                .addMethod(
                        getFetchTripDetailsMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        TripRecordServiceOuterClass.FetchTripDetailsRequestDto,
                                        TripRecordServiceOuterClass.FetchTripDetailsResponseDto>(
                                        service, METHODID_FETCH_TRIP_DETAILS)))
                .build();
    }
}
