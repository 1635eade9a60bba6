/*
 * Connects the twelve unary RPCs of one gRPC service to both clients and servers. On the client
 * side, each stub method asks the matching static getter for its MethodDescriptor, which is built
 * once under the class lock and cached in a volatile field. It hands that descriptor, with the
 * stub's channel and call options, to a ClientCalls helper; the helpers differ only in how the
 * result comes back: an observer callback, a blocking return that fails with a checked or
 * unchecked exception, or a future. On the server side, bindService pairs each cached descriptor
 * with a MethodHandlers object carrying a METHODID int, and MethodHandlers.invoke switches on that
 * int to cast the request and call the matching AsyncService method. No call order is needed,
 * because every getter builds its descriptor on first use.
 */
package com.solnoria.communication.grpc_stubs;

import com.google.common.util.concurrent.ListenableFuture;
import static io.grpc.MethodDescriptor.generateFullMethodName;

import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;


/**
 * Static holder for the unary methods of solnoria.protobuf.SubscriptionService. It keeps one method
 * descriptor per RPC, three client stub flavours and the server binding. Everything here is
 * static, and the abstract class is never instantiated directly. The twelve RPCs must appear
 * consistently in four places: the descriptor getters, the METHODID constants with the switch in
 * MethodHandlers.invoke, bindService, and getServiceDescriptor.
 */
public abstract class SubscriptionServiceGrpc {

    /**
     * Prefix of every full method name, so "CreateSubscription" travels as
     * "solnoria.protobuf.SubscriptionService/CreateSubscription". It is also the name given to the
     * ServiceDescriptor. Client and server must use the identical string, or the server finds no
     * matching method and rejects the call as unimplemented.
     */
    private static final String SERVICE_NAME = "solnoria.protobuf.SubscriptionService";

    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.CancelSubscriptionRequestDto,
            SubscriptionServiceOuterClass.CancelSubscriptionResponseDto> getCancelSubscriptionMethod;

    /**
     * Lazily builds the CancelSubscription descriptor and returns that same instance on every
     * later call. Its path is "solnoria.protobuf.SubscriptionService/CancelSubscription". It is unary
     * and marshals with the protobuf lite runtime, parsing through the default instance of each
     * message type.
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.CancelSubscriptionRequestDto,
            SubscriptionServiceOuterClass.CancelSubscriptionResponseDto> getCancelSubscriptionMethod() {
        // The local copy lets the fast path read the volatile field once and return exactly what
        // it read. Because the local shadows the static field's name, this method always writes
        // the field as SubscriptionServiceGrpc.getCancelSubscriptionMethod. CancelSubscription is
        // routed on the server by METHODID_CANCEL_SUBSCRIPTION (2) and is the third method
        // registered in bindService and getServiceDescriptor.
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.CancelSubscriptionRequestDto, SubscriptionServiceOuterClass.CancelSubscriptionResponseDto> getCancelSubscriptionMethod;
        // Once the descriptor exists, callers return from here without taking any lock. Every stub
        // call after the first build takes this path.
        if ((getCancelSubscriptionMethod = SubscriptionServiceGrpc.getCancelSubscriptionMethod) == null) {
            // The class object is the one monitor shared by all twelve descriptor getters and
            // getServiceDescriptor, so the first-time construction of any descriptor is serialized
            // across the whole class.
            synchronized (SubscriptionServiceGrpc.class) {
                // Re-reading under the lock catches a descriptor that another thread built while
                // this one waited. Without this check, two threads could each build and publish a
                // separate instance. ServerServiceDefinition's builder rejects a bound method that
                // is not the same instance as the one in the service descriptor, so identity here
                // matters.
                if ((getCancelSubscriptionMethod = SubscriptionServiceGrpc.getCancelSubscriptionMethod) == null) {
                    // The chained assignment stores into the volatile field and the local
                    // together. The volatile write guarantees that any thread which later reads a
                    // non-null value also sees the fully built descriptor. The request and
                    // response types named here must be the same pair that the stubs, AsyncService
                    // and bindService use for CancelSubscription.
                    SubscriptionServiceGrpc.getCancelSubscriptionMethod = getCancelSubscriptionMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.CancelSubscriptionRequestDto, SubscriptionServiceOuterClass.CancelSubscriptionResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CancelSubscription"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.CancelSubscriptionRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.CancelSubscriptionResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        // Returns the local value read or built during this call and never re-reads the field, so
        // a caller gets exactly one consistent instance.
        return getCancelSubscriptionMethod;
    }

    /**
     * Null until getChangePaymentMethodMethod first runs, and never reset afterward. On the server
     * this RPC is routed by METHODID_CHANGE_PAYMENT_METHOD (4) and is the fifth method registered
     * in bindService and getServiceDescriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto,
            SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto> getChangePaymentMethodMethod;

    /**
     * Same lazy double-checked pattern as getCancelSubscriptionMethod. Its path is
     * "solnoria.protobuf.SubscriptionService/ChangePaymentMethod".
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto,
            SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto> getChangePaymentMethodMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto, SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto> getChangePaymentMethodMethod;
        if ((getChangePaymentMethodMethod = SubscriptionServiceGrpc.getChangePaymentMethodMethod) == null) {
            // A thread already inside getServiceDescriptor holds this monitor and re-enters it
            // freely, because Java monitors are reentrant. A thread that does not hold the lock
            // waits here until the holder leaves.
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getChangePaymentMethodMethod = SubscriptionServiceGrpc.getChangePaymentMethodMethod) == null) {
                    // The method name string given to generateFullMethodName must equal the name
                    // the server registers. If it were changed on one side only, the server would
                    // answer every ChangePaymentMethod call as unimplemented.
                    SubscriptionServiceGrpc.getChangePaymentMethodMethod = getChangePaymentMethodMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto, SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ChangePaymentMethod"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getChangePaymentMethodMethod;
    }

    /**
     * Cached descriptor for ChangeSubscriptionPlan. It is routed by
     * METHODID_CHANGE_SUBSCRIPTION_PLAN (5) and is the sixth entry in bindService and
     * getServiceDescriptor. The descriptor fields are declared in alphabetical order, unlike the
     * METHODID numbering.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto,
            SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto> getChangeSubscriptionPlanMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/ChangeSubscriptionPlan".
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto,
            SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto> getChangeSubscriptionPlanMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto, SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto> getChangeSubscriptionPlanMethod;
        if ((getChangeSubscriptionPlanMethod = SubscriptionServiceGrpc.getChangeSubscriptionPlanMethod) == null) {
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getChangeSubscriptionPlanMethod = SubscriptionServiceGrpc.getChangeSubscriptionPlanMethod) == null) {
                    // UNARY matches the call helpers chosen for this RPC elsewhere:
                    // asyncUnaryCall, blockingUnaryCall and futureUnaryCall in the stubs, and
                    // ServerCalls.asyncUnaryCall in bindService. Changing the type here without
                    // changing those would leave the descriptor describing a different call shape
                    // than the code that drives it.
                    SubscriptionServiceGrpc.getChangeSubscriptionPlanMethod = getChangeSubscriptionPlanMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto, SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ChangeSubscriptionPlan"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getChangeSubscriptionPlanMethod;
    }

    /**
     * Cached descriptor for ConvertSubscription, routed by METHODID_CONVERT_SUBSCRIPTION (10). It
     * is the eleventh method registered in bindService and getServiceDescriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto,
            SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto> getConvertSubscriptionMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/ConvertSubscription".
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto,
            SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto> getConvertSubscriptionMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto, SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto> getConvertSubscriptionMethod;
        if ((getConvertSubscriptionMethod = SubscriptionServiceGrpc.getConvertSubscriptionMethod) == null) {
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getConvertSubscriptionMethod = SubscriptionServiceGrpc.getConvertSubscriptionMethod) == null) {
                    // ProtoLiteUtils.marshaller serializes outgoing messages to bytes and parses
                    // incoming bytes with the parser of the given default instance. The request
                    // side therefore yields ConvertSubscriptionRequestDto and the response side
                    // ConvertSubscriptionResponseDto.
                    SubscriptionServiceGrpc.getConvertSubscriptionMethod = getConvertSubscriptionMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto, SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ConvertSubscription"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getConvertSubscriptionMethod;
    }

    /**
     * Cached descriptor for CreateSubscription, routed by METHODID_CREATE_SUBSCRIPTION (0). It is
     * the first method registered in bindService and getServiceDescriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.CreateSubscriptionRequestDto,
            SubscriptionServiceOuterClass.CreateSubscriptionResponseDto> getCreateSubscriptionMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/CreateSubscription".
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.CreateSubscriptionRequestDto,
            SubscriptionServiceOuterClass.CreateSubscriptionResponseDto> getCreateSubscriptionMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.CreateSubscriptionRequestDto, SubscriptionServiceOuterClass.CreateSubscriptionResponseDto> getCreateSubscriptionMethod;
        // After the first call from any stub, from bindService or from getServiceDescriptor, this
        // read is non-null and the locked block is skipped.
        if ((getCreateSubscriptionMethod = SubscriptionServiceGrpc.getCreateSubscriptionMethod) == null) {
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getCreateSubscriptionMethod = SubscriptionServiceGrpc.getCreateSubscriptionMethod) == null) {
                    // setSampledToLocalTracing(true) lets calls to this method be sampled into
                    // gRPC's local tracing. It changes nothing that is sent on the wire.
                    SubscriptionServiceGrpc.getCreateSubscriptionMethod = getCreateSubscriptionMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.CreateSubscriptionRequestDto, SubscriptionServiceOuterClass.CreateSubscriptionResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateSubscription"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.CreateSubscriptionRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.CreateSubscriptionResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getCreateSubscriptionMethod;
    }

    /**
     * Cached descriptor for GetAvailableSubscriptionOptions, routed by
     * METHODID_GET_AVAILABLE_SUBSCRIPTION_OPTIONS (7). It is the eighth method registered in
     * bindService and getServiceDescriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto,
            SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto> getGetAvailableSubscriptionOptionsMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/GetAvailableSubscriptionOptions".
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto,
            SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto> getGetAvailableSubscriptionOptionsMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto, SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto> getGetAvailableSubscriptionOptionsMethod;
        if ((getGetAvailableSubscriptionOptionsMethod = SubscriptionServiceGrpc.getGetAvailableSubscriptionOptionsMethod) == null) {
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getGetAvailableSubscriptionOptionsMethod = SubscriptionServiceGrpc.getGetAvailableSubscriptionOptionsMethod) == null) {
                    // Building the descriptor is local work only: it records the path, call type
                    // and marshallers and opens no connection. That is why it can run while
                    // holding the shared class lock.
                    SubscriptionServiceGrpc.getGetAvailableSubscriptionOptionsMethod = getGetAvailableSubscriptionOptionsMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto, SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetAvailableSubscriptionOptions"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetAvailableSubscriptionOptionsMethod;
    }

    /**
     * Cached descriptor for GetOwnedSubscriptions, routed by METHODID_GET_OWNED_SUBSCRIPTIONS (6).
     * It is the seventh method registered in bindService and getServiceDescriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto,
            SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto> getGetOwnedSubscriptionsMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/GetOwnedSubscriptions".
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto,
            SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto> getGetOwnedSubscriptionsMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto, SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto> getGetOwnedSubscriptionsMethod;
        if ((getGetOwnedSubscriptionsMethod = SubscriptionServiceGrpc.getGetOwnedSubscriptionsMethod) == null) {
            // The lock is taken only while this field is still null, so contention is limited to
            // the first callers that race to build it and to whoever else is building a descriptor
            // at that moment.
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getGetOwnedSubscriptionsMethod = SubscriptionServiceGrpc.getGetOwnedSubscriptionsMethod) == null) {
                    SubscriptionServiceGrpc.getGetOwnedSubscriptionsMethod = getGetOwnedSubscriptionsMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto, SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetOwnedSubscriptions"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetOwnedSubscriptionsMethod;
    }

    /**
     * Cached descriptor for GetSubscriptionConversionCalculations, routed by
     * METHODID_GET_SUBSCRIPTION_CONVERSION_CALCULATIONS (11). It is the twelfth and last method
     * registered in bindService and getServiceDescriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto,
            SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto> getGetSubscriptionConversionCalculationsMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/GetSubscriptionConversionCalculations".
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto,
            SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto> getGetSubscriptionConversionCalculationsMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto, SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto> getGetSubscriptionConversionCalculationsMethod;
        if ((getGetSubscriptionConversionCalculationsMethod = SubscriptionServiceGrpc.getGetSubscriptionConversionCalculationsMethod) == null) {
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getGetSubscriptionConversionCalculationsMethod = SubscriptionServiceGrpc.getGetSubscriptionConversionCalculationsMethod) == null) {
                    // The type arguments on newBuilder fix the descriptor's generic types. That is
                    // what lets the blocking stubs return
                    // GetSubscriptionConversionCalculationsResponseDto without a cast, and what
                    // makes the future stub's ListenableFuture carry that type.
                    SubscriptionServiceGrpc.getGetSubscriptionConversionCalculationsMethod = getGetSubscriptionConversionCalculationsMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto, SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetSubscriptionConversionCalculations"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetSubscriptionConversionCalculationsMethod;
    }

    /**
     * Cached descriptor for GetSubscriptionFirstOfferUrl, routed by
     * METHODID_GET_SUBSCRIPTION_FIRST_OFFER_URL (8). It is the ninth method registered in
     * bindService and getServiceDescriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto,
            SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto> getGetSubscriptionFirstOfferUrlMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/GetSubscriptionFirstOfferUrl".
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto,
            SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto> getGetSubscriptionFirstOfferUrlMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto, SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto> getGetSubscriptionFirstOfferUrlMethod;
        if ((getGetSubscriptionFirstOfferUrlMethod = SubscriptionServiceGrpc.getGetSubscriptionFirstOfferUrlMethod) == null) {
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getGetSubscriptionFirstOfferUrlMethod = SubscriptionServiceGrpc.getGetSubscriptionFirstOfferUrlMethod) == null) {
                    // Every getter publishes through the same chained-assignment form, so the
                    // local returned below and the shared field always hold the same instance once
                    // this line has run.
                    SubscriptionServiceGrpc.getGetSubscriptionFirstOfferUrlMethod = getGetSubscriptionFirstOfferUrlMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto, SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetSubscriptionFirstOfferUrl"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetSubscriptionFirstOfferUrlMethod;
    }

    /**
     * Cached descriptor for ReactivateSubscription, routed by METHODID_REACTIVATE_SUBSCRIPTION
     * (1). It is the second method registered in bindService and getServiceDescriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto,
            SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto> getReactivateSubscriptionMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/ReactivateSubscription".
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto,
            SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto> getReactivateSubscriptionMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto, SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto> getReactivateSubscriptionMethod;
        if ((getReactivateSubscriptionMethod = SubscriptionServiceGrpc.getReactivateSubscriptionMethod) == null) {
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getReactivateSubscriptionMethod = SubscriptionServiceGrpc.getReactivateSubscriptionMethod) == null) {
                    // The wire name "ReactivateSubscription" and the request and response message
                    // classes are fixed here. Each stub's reactivateSubscription method and the
                    // AsyncService default read them only through this getter.
                    SubscriptionServiceGrpc.getReactivateSubscriptionMethod = getReactivateSubscriptionMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto, SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ReactivateSubscription"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getReactivateSubscriptionMethod;
    }

    /**
     * Cached descriptor for UncancelSubscription, routed by METHODID_UNCANCEL_SUBSCRIPTION (3). It
     * is the fourth method registered in bindService and getServiceDescriptor. The request type is
     * written UncancelSubsriptionRequestDto in every place that names it, so a rename must touch
     * this field, the getter, each stub, AsyncService, bindService and invoke together.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto,
            SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto> getUncancelSubscriptionMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/UncancelSubscription", with
     * UncancelSubsriptionRequestDto as the request type.
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto,
            SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto> getUncancelSubscriptionMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto, SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto> getUncancelSubscriptionMethod;
        if ((getUncancelSubscriptionMethod = SubscriptionServiceGrpc.getUncancelSubscriptionMethod) == null) {
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getUncancelSubscriptionMethod = SubscriptionServiceGrpc.getUncancelSubscriptionMethod) == null) {
                    // Only the Java type names carry that spelling; the wire path is built from
                    // the string "UncancelSubscription" passed to generateFullMethodName.
                    SubscriptionServiceGrpc.getUncancelSubscriptionMethod = getUncancelSubscriptionMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto, SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UncancelSubscription"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getUncancelSubscriptionMethod;
    }

    /**
     * Cached descriptor for ValidateVoucher, routed by METHODID_VALIDATE_VOUCHER (9). It is the
     * tenth method registered in bindService and getServiceDescriptor.
     */
    private static volatile io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ValidateVoucherRequest,
            SubscriptionServiceOuterClass.ValidateVoucherResponse> getValidateVoucherMethod;

    /**
     * Same lazy double-checked pattern. Its path is
     * "solnoria.protobuf.SubscriptionService/ValidateVoucher". Its message types are
     * ValidateVoucherRequest and ValidateVoucherResponse, without the Dto suffix the other RPCs
     * use.
     */
    public static io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ValidateVoucherRequest,
            SubscriptionServiceOuterClass.ValidateVoucherResponse> getValidateVoucherMethod() {
        io.grpc.MethodDescriptor<SubscriptionServiceOuterClass.ValidateVoucherRequest, SubscriptionServiceOuterClass.ValidateVoucherResponse> getValidateVoucherMethod;
        if ((getValidateVoucherMethod = SubscriptionServiceGrpc.getValidateVoucherMethod) == null) {
            synchronized (SubscriptionServiceGrpc.class) {
                if ((getValidateVoucherMethod = SubscriptionServiceGrpc.getValidateVoucherMethod) == null) {
                    SubscriptionServiceGrpc.getValidateVoucherMethod = getValidateVoucherMethod =
                            io.grpc.MethodDescriptor.<SubscriptionServiceOuterClass.ValidateVoucherRequest, SubscriptionServiceOuterClass.ValidateVoucherResponse>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ValidateVoucher"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ValidateVoucherRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SubscriptionServiceOuterClass.ValidateVoucherResponse.getDefaultInstance()))
                                    .build();
                }
            }
        }
        // Like the other getters, this returns the cached instance. ServerServiceDefinition
        // compares the instances used in bindService and in getServiceDescriptor for this method
        // by identity.
        return getValidateVoucherMethod;
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static SubscriptionServiceBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        // The anonymous factory can call the private two-argument constructor because it is nested
        // in the same top-level class. The channel it receives is the one newStub passes back, and
        // it shadows the outer parameter of the same name.
        io.grpc.stub.AbstractStub.StubFactory<SubscriptionServiceBlockingStub> factory =
                new io.grpc.stub.AbstractStub.StubFactory<SubscriptionServiceBlockingStub>() {
                    @Override
                    public SubscriptionServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
                        return new SubscriptionServiceBlockingStub(channel, callOptions);
                    }
                };
        // AbstractBlockingStub.newStub calls the factory with default call options. Deadlines and
        // other options are added later through the stub's with* methods, each of which goes
        // through build to produce a new instance.
        return SubscriptionServiceBlockingStub.newStub(factory, channel);
    }

    /**
     * Base class for server implementations. A subclass overrides the AsyncService methods it
     * serves, and any method it leaves alone answers with UNIMPLEMENTED through the interface
     * defaults. As a BindableService, an instance can be registered with a gRPC server directly.
     */
    public static abstract class SubscriptionServiceImplBase implements io.grpc.BindableService, AsyncService {

        /**
         * Final, so every subclass binds through the same static bindService and cannot register a
         * different method table.
         */
        @Override
        public final ServerServiceDefinition bindService() {
            // Passing this works because the class is an AsyncService. Each handler in the
            // returned definition forwards to this instance's overrides.
            return SubscriptionServiceGrpc.bindService(this);
        }
    }

    /**
     * Asynchronous client. Each method starts the RPC and returns at once, and the single response
     * or the failure is delivered later to the caller's StreamObserver. Instances are immutable:
     * the with* methods inherited from AbstractStub create a fresh stub with changed options
     * through build.
     */
    public static final class SubscriptionServiceStub
            extends io.grpc.stub.AbstractAsyncStub<SubscriptionServiceStub> {
        /**
         * Private, so outside this top-level class a stub is created only through build or the
         * public three-argument constructor.
         */
        private SubscriptionServiceStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        // Entry point for the stub factories outside this class.
        public SubscriptionServiceStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions, int unused) {
            // The int parameter is ignored. It exists only to give the public constructor a
            // signature distinct from the private two-argument one it delegates to, and the stub
            // factories pass 0 for it.
            this(channel, callOptions);
        }

        /**
         * AbstractStub calls this whenever a with* method changes the options. Returning the
         * concrete type keeps the RPC methods available on the copy.
         */
        @Override
        public SubscriptionServiceStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new SubscriptionServiceStub(channel, callOptions);
        }

        /**
         * Opens a new ClientCall bound to the cached CreateSubscription descriptor and this stub's
         * options. asyncUnaryCall then sends the request and half-closes. The observer later
         * receives one onNext followed by onCompleted, or a single onError carrying the failure
         * status.
         */
        public void createSubscription(SubscriptionServiceOuterClass.CreateSubscriptionRequestDto request,
                                       io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.CreateSubscriptionResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getCreateSubscriptionMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * A fresh ClientCall is created on every invocation, so one stub can have many
         * ReactivateSubscription calls in flight at once, each reporting to its own observer.
         */
        public void reactivateSubscription(SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto request,
                                           io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getReactivateSubscriptionMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * The observer's callbacks run on an executor chosen by the channel or the call options,
         * not on the thread that called cancelSubscription. Code inside them must not assume it
         * runs where the call was made.
         */
        public void cancelSubscription(SubscriptionServiceOuterClass.CancelSubscriptionRequestDto request,
                                       io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.CancelSubscriptionResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getCancelSubscriptionMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * Takes UncancelSubsriptionRequestDto, the request type fixed by
         * getUncancelSubscriptionMethod; passing any other message type does not compile.
         */
        public void uncancelSubscription(SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto request,
                                         io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getUncancelSubscriptionMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * If starting the call throws, asyncUnaryCall cancels the call and rethrows. The exception
         * then reaches the caller directly instead of the observer.
         */
        public void changePaymentMethod(SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto request,
                                        io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getChangePaymentMethodMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * A deadline set on the stub, for example through withDeadlineAfter, comes in through
         * getCallOptions() and applies to each plan change sent. When it expires, the observer
         * gets onError with DEADLINE_EXCEEDED.
         */
        public void changeSubscriptionPlan(SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto request,
                                           io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getChangeSubscriptionPlanMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * Nothing is returned; the caller learns the owned subscriptions only through onNext on
         * the observer.
         */
        public void getOwnedSubscriptions(SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto request,
                                          io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetOwnedSubscriptionsMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * The descriptor is fetched on every call through its getter. After the first build, that
         * getter returns the cached instance without locking.
         */
        public void getAvailableSubscriptionOptions(SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto request,
                                                    io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetAvailableSubscriptionOptionsMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * The stub methods use the lower-camel RPC names, while the descriptor getters add a get
         * prefix and a Method suffix, which gives getGetSubscriptionFirstOfferUrlMethod for this
         * RPC.
         */
        public void getSubscriptionFirstOfferUrl(SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto request,
                                                 io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetSubscriptionFirstOfferUrlMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * ValidateVoucher uses ValidateVoucherRequest and ValidateVoucherResponse, the message
         * names without the Dto suffix. The observer's type argument must be the latter.
         */
        public void validateVoucher(SubscriptionServiceOuterClass.ValidateVoucherRequest request,
                                    io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ValidateVoucherResponse> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getValidateVoucherMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * A server error status, a cancellation or a transport failure is reported as onError on
         * the observer, and onCompleted is not called in that case.
         */
        public void convertSubscription(SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto request,
                                        io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getConvertSubscriptionMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * Same non-blocking shape as the other methods. This RPC's descriptor is the last one
         * registered in bindService and getServiceDescriptor.
         */
        public void getSubscriptionConversionCalculations(SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto request,
                                                          io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto> responseObserver) {
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetSubscriptionConversionCalculationsMethod(), getCallOptions()), request, responseObserver);
        }

    }

    /**
     * Blocking client whose methods declare the checked StatusException, so the compiler makes
     * callers handle RPC failure. Apart from that, it issues the same blocking unary calls as
     * SubscriptionServiceBlockingStub.
     */
    public static final class SubscriptionServiceBlockingV2Stub
            extends io.grpc.stub.AbstractBlockingStub<SubscriptionServiceBlockingV2Stub> {
        private SubscriptionServiceBlockingV2Stub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        // Entry point for the stub factories outside this class.
        public SubscriptionServiceBlockingV2Stub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions, int unused) {
            // Ignores its int argument and delegates to the private constructor. The separate
            // BlockingV2 stub factory creates stubs through this constructor.
            this(channel, callOptions);
        }

        @Override
        public SubscriptionServiceBlockingV2Stub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // Returns a V2 stub rather than a plain blocking stub, so copies made by with* methods
            // keep the checked-exception API.
            return new SubscriptionServiceBlockingV2Stub(channel, callOptions);
        }

        /**
         * Blocks the calling thread until the response arrives or the call fails; on success the
         * response message is returned directly.
         */
        public SubscriptionServiceOuterClass.CreateSubscriptionResponseDto createSubscription(SubscriptionServiceOuterClass.CreateSubscriptionRequestDto request) throws io.grpc.StatusException {
            // The try covers only the blocking call. Any StatusRuntimeException it throws is
            // converted below, while other runtime exceptions pass through untouched.
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getCreateSubscriptionMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // asException(trailers) builds a checked StatusException with the same status
                // code, description and cause, plus the server's trailing metadata. The caught
                // StatusRuntimeException itself is not attached as the cause.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto reactivateSubscription(SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getReactivateSubscriptionMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // Callers can branch on getStatus().getCode() of the thrown StatusException; an
                // unreachable server, for instance, surfaces as UNAVAILABLE.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.CancelSubscriptionResponseDto cancelSubscription(SubscriptionServiceOuterClass.CancelSubscriptionRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getCancelSubscriptionMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // The trailers are passed explicitly because a bare getStatus().asException()
                // would drop any metadata the server attached to the failure.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto uncancelSubscription(SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getUncancelSubscriptionMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // If the calling thread is interrupted while waiting, blockingUnaryCall cancels
                // the call and throws a CANCELLED StatusRuntimeException, which is converted here
                // like any other.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto changePaymentMethod(SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getChangePaymentMethodMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // The conversion keeps the exact status code from the server, so an error for a
                // rejected payment change reaches the caller with its original code.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto changeSubscriptionPlan(SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getChangeSubscriptionPlanMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // Each method repeats the same try and catch, so a method added to this class
                // needs the same wrapper to keep failures checked.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto getOwnedSubscriptions(SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getGetOwnedSubscriptionsMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // Without a deadline in the call options, nothing here limits how long
                // getOwnedSubscriptions waits for the server.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto getAvailableSubscriptionOptions(SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getGetAvailableSubscriptionOptionsMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // Options such as a deadline come from getCallOptions(), so they apply to this
                // call just as they do in the other stubs.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto getSubscriptionFirstOfferUrl(SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getGetSubscriptionFirstOfferUrlMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // The response message is returned only on success; on failure the caller gets no
                // partial response, only the StatusException.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.ValidateVoucherResponse validateVoucher(SubscriptionServiceOuterClass.ValidateVoucherRequest request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getValidateVoucherMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // ValidateVoucher failures arrive here the same way as any other RPC's failures,
                // with no special handling in this stub.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto convertSubscription(SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getConvertSubscriptionMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // The status and trailers of a failed conversion are carried into the checked
                // exception unchanged.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

        public SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto getSubscriptionConversionCalculations(SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto request) throws io.grpc.StatusException {
            try {
                return io.grpc.stub.ClientCalls.blockingUnaryCall(
                        getChannel(), getGetSubscriptionConversionCalculationsMethod(), getCallOptions(), request);
            } catch (io.grpc.StatusRuntimeException e) {
                // The last RPC in this stub follows the same wrapper pattern; nothing in this
                // class depends on the order of its methods.
                throw e.getStatus().asException(e.getTrailers());
            }
        }

    }

    /**
     * Blocking client that lets failures escape as the unchecked StatusRuntimeException thrown by
     * blockingUnaryCall. It is the one stub type with a static creator in this class,
     * newBlockingStub.
     */
    public static final class SubscriptionServiceBlockingStub
            extends io.grpc.stub.AbstractBlockingStub<SubscriptionServiceBlockingStub> {
        private SubscriptionServiceBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        // Entry point for the stub factories outside this class.
        public SubscriptionServiceBlockingStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions, int unused) {
            // Same ignored-int delegation as the other stubs, giving outside code a public way to
            // build this stub from an existing channel and options.
            this(channel, callOptions);
        }

        @Override
        public SubscriptionServiceBlockingStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // Keeps copies made through with* methods as SubscriptionServiceBlockingStub, so the
            // unchecked-failure API is preserved.
            return new SubscriptionServiceBlockingStub(channel, callOptions);
        }

        /**
         * Blocks until the server answers. A deadline in the call options bounds the wait; without
         * one, nothing here limits it.
         */
        public SubscriptionServiceOuterClass.CreateSubscriptionResponseDto createSubscription(SubscriptionServiceOuterClass.CreateSubscriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getCreateSubscriptionMethod(), getCallOptions(), request);
        }

        /**
         * A failure is thrown as StatusRuntimeException straight out of this method. Callers that
         * do not catch it let it propagate up their own stack.
         */
        public SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto reactivateSubscription(SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getReactivateSubscriptionMethod(), getCallOptions(), request);
        }

        /**
         * Each call creates its own underlying ClientCall, so concurrent callers can share one
         * blocking stub while each thread waits for its own response.
         */
        public SubscriptionServiceOuterClass.CancelSubscriptionResponseDto cancelSubscription(SubscriptionServiceOuterClass.CancelSubscriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getCancelSubscriptionMethod(), getCallOptions(), request);
        }

        /**
         * Takes UncancelSubsriptionRequestDto, matching the descriptor; the response is
         * UncancelSubscriptionResponseDto.
         */
        public SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto uncancelSubscription(SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getUncancelSubscriptionMethod(), getCallOptions(), request);
        }

        /**
         * An interrupt on the waiting thread cancels the call and surfaces here as a CANCELLED
         * StatusRuntimeException.
         */
        public SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto changePaymentMethod(SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getChangePaymentMethodMethod(), getCallOptions(), request);
        }

        public SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto changeSubscriptionPlan(SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getChangeSubscriptionPlanMethod(), getCallOptions(), request);
        }

        /**
         * The response is returned as the complete message; the blocking helper waits for the
         * single reply and the end of the call before returning.
         */
        public SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto getOwnedSubscriptions(SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetOwnedSubscriptionsMethod(), getCallOptions(), request);
        }

        public SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto getAvailableSubscriptionOptions(SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetAvailableSubscriptionOptionsMethod(), getCallOptions(), request);
        }

        public SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto getSubscriptionFirstOfferUrl(SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetSubscriptionFirstOfferUrlMethod(), getCallOptions(), request);
        }

        /**
         * Uses the ValidateVoucher message types that carry no Dto suffix.
         */
        public SubscriptionServiceOuterClass.ValidateVoucherResponse validateVoucher(SubscriptionServiceOuterClass.ValidateVoucherRequest request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getValidateVoucherMethod(), getCallOptions(), request);
        }

        public SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto convertSubscription(SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getConvertSubscriptionMethod(), getCallOptions(), request);
        }

        /**
         * Same blocking pattern as the rest, bound to the last of the twelve descriptors.
         */
        public SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto getSubscriptionConversionCalculations(SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto request) {
            return io.grpc.stub.ClientCalls.blockingUnaryCall(
                    getChannel(), getGetSubscriptionConversionCalculationsMethod(), getCallOptions(), request);
        }

    }

    /**
     * Client whose methods return a ListenableFuture at once. The future completes with the
     * response or fails with a StatusRuntimeException, and cancelling the future cancels the
     * underlying RPC.
     */
    public static final class SubscriptionServiceFutureStub
            extends io.grpc.stub.AbstractFutureStub<SubscriptionServiceFutureStub> {
        private SubscriptionServiceFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        // Entry point for the stub factories outside this class.
        public SubscriptionServiceFutureStub(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions, int unused) {
            // Ignores its int argument; the separate future stub factory reaches this stub through
            // this constructor.
            this(channel, callOptions);
        }

        @Override
        public SubscriptionServiceFutureStub build(
                io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // Keeps copies made through with* methods as future stubs.
            return new SubscriptionServiceFutureStub(channel, callOptions);
        }

        /**
         * futureUnaryCall starts the call before returning, so the request is already on its way
         * when the caller receives the future.
         */
        public ListenableFuture<SubscriptionServiceOuterClass.CancelSubscriptionResponseDto> cancelSubscription(
                SubscriptionServiceOuterClass.CancelSubscriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getCancelSubscriptionMethod(), getCallOptions()), request);
        }

        /**
         * The stub's methods are listed here in alphabetical order, unlike the other stubs. Only
         * the method names tie them to their descriptors, so the order makes no difference.
         */
        public ListenableFuture<SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto> changePaymentMethod(
                SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getChangePaymentMethodMethod(), getCallOptions()), request);
        }

        /**
         * Calling get() on the returned future blocks the caller. Adding a listener instead keeps
         * the waiting asynchronous.
         */
        public ListenableFuture<SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto> changeSubscriptionPlan(
                SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getChangeSubscriptionPlanMethod(), getCallOptions()), request);
        }

        public ListenableFuture<SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto> convertSubscription(
                SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getConvertSubscriptionMethod(), getCallOptions()), request);
        }

        /**
         * A failed CreateSubscription call fails the future with the status as a
         * StatusRuntimeException, which get() wraps in an ExecutionException.
         */
        public ListenableFuture<SubscriptionServiceOuterClass.CreateSubscriptionResponseDto> createSubscription(
                SubscriptionServiceOuterClass.CreateSubscriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getCreateSubscriptionMethod(), getCallOptions()), request);
        }

        public ListenableFuture<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto> getAvailableSubscriptionOptions(
                SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetAvailableSubscriptionOptionsMethod(), getCallOptions()), request);
        }

        public ListenableFuture<SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto> getOwnedSubscriptions(
                SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetOwnedSubscriptionsMethod(), getCallOptions()), request);
        }

        public ListenableFuture<SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto> getSubscriptionConversionCalculations(
                SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetSubscriptionConversionCalculationsMethod(), getCallOptions()), request);
        }

        public ListenableFuture<SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto> getSubscriptionFirstOfferUrl(
                SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getGetSubscriptionFirstOfferUrlMethod(), getCallOptions()), request);
        }

        public ListenableFuture<SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto> reactivateSubscription(
                SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getReactivateSubscriptionMethod(), getCallOptions()), request);
        }

        /**
         * Takes UncancelSubsriptionRequestDto, the request type fixed by
         * getUncancelSubscriptionMethod.
         */
        public ListenableFuture<SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto> uncancelSubscription(
                SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getUncancelSubscriptionMethod(), getCallOptions()), request);
        }

        /**
         * Uses the suffix-less ValidateVoucher message types, so the future's type is
         * ListenableFuture of ValidateVoucherResponse.
         */
        public ListenableFuture<SubscriptionServiceOuterClass.ValidateVoucherResponse> validateVoucher(
                SubscriptionServiceOuterClass.ValidateVoucherRequest request) {
            return io.grpc.stub.ClientCalls.futureUnaryCall(
                    getChannel().newCall(getValidateVoucherMethod(), getCallOptions()), request);
        }

    }

    /**
     * Integer tags that tie each registered handler to a branch of MethodHandlers.invoke. They
     * must be distinct and each needs its own case there, but they never leave the process and are
     * never sent on the wire.
     */
    private static final int METHODID_CREATE_SUBSCRIPTION = 0;
    private static final int METHODID_REACTIVATE_SUBSCRIPTION = 1;
    private static final int METHODID_CANCEL_SUBSCRIPTION = 2;
    private static final int METHODID_UNCANCEL_SUBSCRIPTION = 3;
    private static final int METHODID_CHANGE_PAYMENT_METHOD = 4;
    /**
     * The numbering follows the order of registration in bindService and getServiceDescriptor, but
     * the switch only needs the values to be unique.
     */
    private static final int METHODID_CHANGE_SUBSCRIPTION_PLAN = 5;
    private static final int METHODID_GET_OWNED_SUBSCRIPTIONS = 6;
    private static final int METHODID_GET_AVAILABLE_SUBSCRIPTION_OPTIONS = 7;
    private static final int METHODID_GET_SUBSCRIPTION_FIRST_OFFER_URL = 8;
    private static final int METHODID_VALIDATE_VOUCHER = 9;
    private static final int METHODID_CONVERT_SUBSCRIPTION = 10;
    /**
     * Highest id in use. Any methodId outside 0 to 11 reaches invoke's default branch and throws
     * AssertionError.
     */
    private static final int METHODID_GET_SUBSCRIPTION_CONVERSION_CALCULATIONS = 11;

    /**
     * Server-side contract with one default method per RPC, each answering with an UNIMPLEMENTED
     * status. Implementations override the RPCs they serve and reply through the observer,
     * normally with one onNext followed by onCompleted, or with onError.
     */
    public interface AsyncService {

        default void createSubscription(SubscriptionServiceOuterClass.CreateSubscriptionRequestDto request,
                                        io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.CreateSubscriptionResponseDto> responseObserver) {
            // asyncUnimplementedUnaryCall calls onError with Status.UNIMPLEMENTED and a
            // description naming the full method, e.g. "Method
            // solnoria.protobuf.SubscriptionService/CreateSubscription is unimplemented". The
            // request is ignored.
            ServerCalls.asyncUnimplementedUnaryCall(getCreateSubscriptionMethod(), responseObserver);
        }

        default void reactivateSubscription(SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto request,
                                            io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto> responseObserver) {
            // An implementation that does not override this method still registers the RPC through
            // bindService, so clients get UNIMPLEMENTED rather than an unknown-method error from a
            // different source.
            ServerCalls.asyncUnimplementedUnaryCall(getReactivateSubscriptionMethod(), responseObserver);
        }

        default void cancelSubscription(SubscriptionServiceOuterClass.CancelSubscriptionRequestDto request,
                                        io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.CancelSubscriptionResponseDto> responseObserver) {
            // The default uses the cached descriptor only to build the error message, so calling
            // it never changes any shared state.
            ServerCalls.asyncUnimplementedUnaryCall(getCancelSubscriptionMethod(), responseObserver);
        }

        default void uncancelSubscription(SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto request,
                                          io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto> responseObserver) {
            // An override must accept UncancelSubsriptionRequestDto, the request type fixed by the
            // descriptor.
            ServerCalls.asyncUnimplementedUnaryCall(getUncancelSubscriptionMethod(), responseObserver);
        }

        default void changePaymentMethod(SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto request,
                                         io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto> responseObserver) {
            // An override that returns without calling onNext, onCompleted or onError leaves the
            // client's call waiting until its deadline or a cancellation ends it.
            ServerCalls.asyncUnimplementedUnaryCall(getChangePaymentMethodMethod(), responseObserver);
        }

        default void changeSubscriptionPlan(SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto request,
                                            io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(getChangeSubscriptionPlanMethod(), responseObserver);
        }

        default void getOwnedSubscriptions(SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto request,
                                           io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto> responseObserver) {
            // Server code may call the observer from another thread after this method returns;
            // returning early does not finish the call.
            ServerCalls.asyncUnimplementedUnaryCall(getGetOwnedSubscriptionsMethod(), responseObserver);
        }

        default void getAvailableSubscriptionOptions(SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto request,
                                                     io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(getGetAvailableSubscriptionOptionsMethod(), responseObserver);
        }

        default void getSubscriptionFirstOfferUrl(SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto request,
                                                  io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto> responseObserver) {
            // An override should end the call exactly once, with either onCompleted after one
            // onNext or a single onError.
            ServerCalls.asyncUnimplementedUnaryCall(getGetSubscriptionFirstOfferUrlMethod(), responseObserver);
        }

        default void validateVoucher(SubscriptionServiceOuterClass.ValidateVoucherRequest request,
                                     io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ValidateVoucherResponse> responseObserver) {
            // ValidateVoucher's observer is typed with ValidateVoucherResponse, the message
            // without the Dto suffix.
            ServerCalls.asyncUnimplementedUnaryCall(getValidateVoucherMethod(), responseObserver);
        }

        default void convertSubscription(SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto request,
                                         io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto> responseObserver) {
            // The default ends the call immediately, so clients of an implementation without this
            // override get UNIMPLEMENTED without any processing.
            ServerCalls.asyncUnimplementedUnaryCall(getConvertSubscriptionMethod(), responseObserver);
        }

        default void getSubscriptionConversionCalculations(SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto request,
                                                           io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto> responseObserver) {
            // The default for the last RPC behaves the same way, with the description naming
            // GetSubscriptionConversionCalculations.
            ServerCalls.asyncUnimplementedUnaryCall(getGetSubscriptionConversionCalculationsMethod(), responseObserver);
        }
    }

    /**
     * Builds the server registration. Each addMethod pairs one cached descriptor with a
     * MethodHandlers holding the matching METHODID, wrapped by ServerCalls.asyncUnaryCall, which
     * collects the single request before calling invoke. The builder checks the bound methods
     * against getServiceDescriptor by name and by instance, so a descriptor missing from either
     * side fails at build time with IllegalStateException.
     */
    public static final ServerServiceDefinition bindService(AsyncService service) {
        // Fetching the service descriptor first builds every method descriptor if none exist yet.
        // The id and type arguments must match the descriptor they are registered with. For
        // example, pairing getValidateVoucherMethod with METHODID_CONVERT_SUBSCRIPTION (10) would
        // still compile, but invoke would cast a ValidateVoucherRequest to
        // ConvertSubscriptionRequestDto and throw ClassCastException.
        return ServerServiceDefinition.builder(getServiceDescriptor())
                .addMethod(
                        getCreateSubscriptionMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.CreateSubscriptionRequestDto,
                                        SubscriptionServiceOuterClass.CreateSubscriptionResponseDto>(
                                        service, METHODID_CREATE_SUBSCRIPTION)))
                .addMethod(
                        getReactivateSubscriptionMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto,
                                        SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto>(
                                        service, METHODID_REACTIVATE_SUBSCRIPTION)))
                .addMethod(
                        getCancelSubscriptionMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.CancelSubscriptionRequestDto,
                                        SubscriptionServiceOuterClass.CancelSubscriptionResponseDto>(
                                        service, METHODID_CANCEL_SUBSCRIPTION)))
                .addMethod(
                        getUncancelSubscriptionMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto,
                                        SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto>(
                                        service, METHODID_UNCANCEL_SUBSCRIPTION)))
                .addMethod(
                        getChangePaymentMethodMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto,
                                        SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto>(
                                        service, METHODID_CHANGE_PAYMENT_METHOD)))
                .addMethod(
                        getChangeSubscriptionPlanMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto,
                                        SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto>(
                                        service, METHODID_CHANGE_SUBSCRIPTION_PLAN)))
                .addMethod(
                        getGetOwnedSubscriptionsMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto,
                                        SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto>(
                                        service, METHODID_GET_OWNED_SUBSCRIPTIONS)))
                .addMethod(
                        getGetAvailableSubscriptionOptionsMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto,
                                        SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto>(
                                        service, METHODID_GET_AVAILABLE_SUBSCRIPTION_OPTIONS)))
                .addMethod(
                        getGetSubscriptionFirstOfferUrlMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto,
                                        SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto>(
                                        service, METHODID_GET_SUBSCRIPTION_FIRST_OFFER_URL)))
                .addMethod(
                        getValidateVoucherMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.ValidateVoucherRequest,
                                        SubscriptionServiceOuterClass.ValidateVoucherResponse>(
                                        service, METHODID_VALIDATE_VOUCHER)))
                .addMethod(
                        getConvertSubscriptionMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto,
                                        SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto>(
                                        service, METHODID_CONVERT_SUBSCRIPTION)))
                .addMethod(
                        getGetSubscriptionConversionCalculationsMethod(),
                        ServerCalls.asyncUnaryCall(
                                new MethodHandlers<
                                        SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto,
                                        SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto>(
                                        service, METHODID_GET_SUBSCRIPTION_CONVERSION_CALCULATIONS)))
                .build();
    }

    /**
     * Null until the first call to getServiceDescriptor. After that it holds the single
     * ServiceDescriptor that lists all twelve method descriptors, and it is never reset.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        // Reads the volatile field once into result; the fast path returns that local without
        // locking.
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            // This is the same class monitor the descriptor getters use, so building the service
            // descriptor and building any method descriptor never overlap.
            synchronized (SubscriptionServiceGrpc.class) {
                // The re-read under the lock catches a service descriptor that another thread
                // published while this one waited.
                result = serviceDescriptor;
                if (result == null) {
                    // Each getter called here re-enters the class monitor this thread already
                    // holds. Java monitors are reentrant, so this nesting does not deadlock.
                    // ServiceDescriptor's builder rejects a method whose service name differs from
                    // SERVICE_NAME and rejects any name added twice, throwing
                    // IllegalArgumentException.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .addMethod(getCreateSubscriptionMethod())
                            .addMethod(getReactivateSubscriptionMethod())
                            .addMethod(getCancelSubscriptionMethod())
                            .addMethod(getUncancelSubscriptionMethod())
                            .addMethod(getChangePaymentMethodMethod())
                            .addMethod(getChangeSubscriptionPlanMethod())
                            .addMethod(getGetOwnedSubscriptionsMethod())
                            .addMethod(getGetAvailableSubscriptionOptionsMethod())
                            .addMethod(getGetSubscriptionFirstOfferUrlMethod())
                            .addMethod(getValidateVoucherMethod())
                            .addMethod(getConvertSubscriptionMethod())
                            .addMethod(getGetSubscriptionConversionCalculationsMethod())
                            .build();
                }
            }
        }
        // Returns the local value, so a caller always gets the fully built instance it saw or
        // created.
        return result;
    }

    /**
     * One object per registered RPC, differing only in methodId. ServerStreamingMethod shares the
     * two-argument invoke signature with UnaryMethod, and ClientStreamingMethod shares the
     * one-argument form with BidiStreamingMethod, so the two invoke overloads satisfy all four
     * interfaces. bindService passes these objects only to ServerCalls.asyncUnaryCall.
     */
    public static final class MethodHandlers<Req, Resp> implements
            ServerCalls.UnaryMethod<Req, Resp>,
            ServerCalls.ServerStreamingMethod<Req, Resp>,
            ServerCalls.ClientStreamingMethod<Req, Resp>,
            ServerCalls.BidiStreamingMethod<Req, Resp> {

        /**
         * The implementation every call is forwarded to. It is not checked for null here, so a
         * null would surface as a NullPointerException on the first request.
         */
        private final AsyncService serviceImpl;
        /**
         * One of the METHODID constants, fixed at construction; it selects the switch branch for
         * every call handled by this object.
         */
        private final int methodId;

        /**
         * Stores both values as given; the pairing with a descriptor is made only by bindService.
         */
        public MethodHandlers(AsyncService serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        /**
         * The unchecked casts below succeed only because bindService pairs each METHODID with the
         * descriptor whose request and response types the matching case casts to.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // A switch on an int constant picks the branch for each request without any lookup by
            // name.
            switch (methodId) {
                case METHODID_CREATE_SUBSCRIPTION:
                    // Hands the cast request and observer to the implementation and returns. The
                    // response arrives later through the observer, not as a return value.
                    serviceImpl.createSubscription((SubscriptionServiceOuterClass.CreateSubscriptionRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.CreateSubscriptionResponseDto>) responseObserver);
                    // Without this break, control would fall into the next case and call
                    // reactivateSubscription with a request of the wrong type, throwing
                    // ClassCastException.
                    break;
                case METHODID_REACTIVATE_SUBSCRIPTION:
                    serviceImpl.reactivateSubscription((SubscriptionServiceOuterClass.ReactivateSubscriptionRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ReactivateSubscriptionResponseDto>) responseObserver);
                    break;
                case METHODID_CANCEL_SUBSCRIPTION:
                    serviceImpl.cancelSubscription((SubscriptionServiceOuterClass.CancelSubscriptionRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.CancelSubscriptionResponseDto>) responseObserver);
                    break;
                case METHODID_UNCANCEL_SUBSCRIPTION:
                    // The cast uses UncancelSubsriptionRequestDto, the type fixed by
                    // getUncancelSubscriptionMethod.
                    serviceImpl.uncancelSubscription((SubscriptionServiceOuterClass.UncancelSubsriptionRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.UncancelSubscriptionResponseDto>) responseObserver);
                    break;
                case METHODID_CHANGE_PAYMENT_METHOD:
                    serviceImpl.changePaymentMethod((SubscriptionServiceOuterClass.ChangePaymentMethodRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ChangePaymentMethodResponseDto>) responseObserver);
                    break;
                case METHODID_CHANGE_SUBSCRIPTION_PLAN:
                    serviceImpl.changeSubscriptionPlan((SubscriptionServiceOuterClass.ChangeSubscriptionPlanRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ChangeSubscriptionPlanResponseDto>) responseObserver);
                    break;
                case METHODID_GET_OWNED_SUBSCRIPTIONS:
                    // Any exception thrown by the implementation propagates out of invoke to
                    // gRPC's unary call handler rather than being caught here.
                    serviceImpl.getOwnedSubscriptions((SubscriptionServiceOuterClass.GetOwnedSubscriptionsRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetOwnedSubscriptionsResponseDto>) responseObserver);
                    break;
                case METHODID_GET_AVAILABLE_SUBSCRIPTION_OPTIONS:
                    serviceImpl.getAvailableSubscriptionOptions((SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetAvailableSubscriptionOptionsResponseDto>) responseObserver);
                    break;
                case METHODID_GET_SUBSCRIPTION_FIRST_OFFER_URL:
                    serviceImpl.getSubscriptionFirstOfferUrl((SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetSubscriptionFirstOfferUrlResponseDto>) responseObserver);
                    break;
                case METHODID_VALIDATE_VOUCHER:
                    // The cast and observer use the suffix-less ValidateVoucher message types.
                    serviceImpl.validateVoucher((SubscriptionServiceOuterClass.ValidateVoucherRequest) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ValidateVoucherResponse>) responseObserver);
                    break;
                case METHODID_CONVERT_SUBSCRIPTION:
                    serviceImpl.convertSubscription((SubscriptionServiceOuterClass.ConvertSubscriptionRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.ConvertSubscriptionResponseDto>) responseObserver);
                    break;
                case METHODID_GET_SUBSCRIPTION_CONVERSION_CALCULATIONS:
                    // The last case handles id 11; every constant from 0 to 11 has exactly one
                    // branch.
                    serviceImpl.getSubscriptionConversionCalculations((SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsRequestDto) request,
                            (io.grpc.stub.StreamObserver<SubscriptionServiceOuterClass.GetSubscriptionConversionCalculationsResponseDto>) responseObserver);
                    break;
                default:
                    // Reached only for an id with no case, such as 12. AssertionError is an Error,
                    // not an exception that callers would normally catch.
                    throw new AssertionError();
            }
        }

        /**
         * This overload serves client-streaming and bidirectional calls. No RPC here is of either
         * kind, so its switch has no cases.
         */
        @Override
        @SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            // With only a default branch, every methodId, including each of 0 to 11, falls through
            // to the AssertionError.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

}
