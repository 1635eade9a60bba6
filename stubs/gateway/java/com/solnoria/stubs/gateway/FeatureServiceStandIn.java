/*
 * Stand-in for the backend gateway's FeatureService (part of the gateway stand-in, see
 * GatewayStandIn). The checked-in FeatureServiceGrpc is not in the build, so its four unary methods
 * are declared here over the messages generated from feature_service.proto. Features come only from
 * active subscriptions, and none is active here (nothing is paid): a purchase it is asked to
 * register is refused, as it cannot be checked with the store.
 */
package com.solnoria.stubs.gateway;

import com.solnoria.communication.grpc_stubs.FeatureServiceOuterClass.*;
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionOwnership;
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.SubscriptionState;
import com.solnoria.communication_types.dto.FeatureKeyOuterClass.FeatureKey;
import com.google.protobuf.MessageLite;
import com.google.protobuf.StringValue;
import io.grpc.BindableService;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

final class FeatureServiceStandIn implements BindableService {
    private static final String SERVICE = "solnoria.protobuf.FeatureService";
    private final GatewayState state;

    FeatureServiceStandIn(GatewayState state) {
        this.state = state;
    }

    private static <Q extends MessageLite, R extends MessageLite> MethodDescriptor<Q, R> method(String name, Q request, R response) {
        return MethodDescriptor.<Q, R>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, name))
                .setRequestMarshaller(ProtoLiteUtils.marshaller(request))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(response)).build();
    }

    private static <Q, R> ServerCalls.UnaryMethod<Q, R> unary(BiConsumer<Q, StreamObserver<R>> body) {
        return body::accept;
    }

    @Override
    public ServerServiceDefinition bindService() {
        return ServerServiceDefinition.builder(SERVICE)
                .addMethod(method("GetFeatureInfo", FeatureInfoRequestDto.getDefaultInstance(),
                        FeatureInfoResponseDto.getDefaultInstance()), ServerCalls.asyncUnaryCall(unary(this::getFeatureInfo)))
                .addMethod(method("RegisterPurchase", RegisterPurchaseRequestDto.getDefaultInstance(),
                        RegisterPurchaseResponseDto.getDefaultInstance()), ServerCalls.asyncUnaryCall(unary(this::registerPurchase)))
                .addMethod(method("CanUserObtainDeviceKeyForDevice", CanUserObtainDeviceKeyForDeviceRequestDto.getDefaultInstance(),
                        CanUserObtainDeviceKeyForDeviceResponseDto.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall(unary(this::canUserObtainDeviceKeyForDevice)))
                .addMethod(method("GetDeviceSubscriptionStates", GetDeviceSubscriptionStatesRequestDto.getDefaultInstance(),
                        GetDeviceSubscriptionStatesResponseDto.getDefaultInstance()),
                        ServerCalls.asyncUnaryCall(unary(this::getDeviceSubscriptionStates)))
                .build();
    }

    private static <T> void answer(StreamObserver<T> responses, T value) {
        responses.onNext(value);
        responses.onCompleted();
    }

    /** The caller's active subscriptions. */
    private List<SubscriptionOwnership> active() {
        List<Object> owned = state.subscriptions.getOrDefault(GatewayStandIn.USER.get(), List.of());
        return owned.stream().map(o -> (SubscriptionOwnership) o)
                .filter(s -> s.getState() == SubscriptionState.SubscriptionStateActive).toList();
    }

    private void getFeatureInfo(FeatureInfoRequestDto request, StreamObserver<FeatureInfoResponseDto> responses) {
        List<SubscriptionOwnership> active = active();
        Set<FeatureKey> features = new LinkedHashSet<>();
        for (SubscriptionOwnership s : active) features.addAll(s.getProvidedFeatureKeysList());
        Set<FeatureKey> forSale = new LinkedHashSet<>();
        for (String[] plan : state.plans.values()) {
            for (String key : plan[4].split(",")) forSale.add(FeatureKey.valueOf(key));
        }
        forSale.removeAll(features);
        // Each activation code a test has added and no device has used yet is a vacant licence of the
        // caller's first subscription, for the device types the plans can activate.
        ActivationKeysDto.Builder keys = ActivationKeysDto.newBuilder().addAllFeatureKeys(features);
        List<Object> owned = state.subscriptions.getOrDefault(GatewayStandIn.USER.get(), List.of());
        Set<String> deviceTypes = new LinkedHashSet<>();
        for (String[] plan : state.plans.values()) if (plan[5] != null) deviceTypes.addAll(List.of(plan[5].split(",")));
        for (String code : state.activationCodes.keySet()) {
            DeviceKey.Builder key = DeviceKey.newBuilder().setActivationCode(code).setIsKeyVacant(true)
                    .addAllValidForDeviceTypes(deviceTypes);
            if (!owned.isEmpty()) key.setSubscriptionId(StringValue.of(((SubscriptionOwnership) owned.get(0)).getSubscriptionId()));
            keys.addDeviceKeys(key);
        }
        answer(responses, FeatureInfoResponseDto.newBuilder()
                .setActivationKeys(keys)
                .addAllSkusAvaliableForIap(state.plans.keySet())
                .setHasActiveSubscription(!active.isEmpty())
                .setIsPurchasesAllowed(true)
                .setGoodsForSale(GoodsForSaleResponseDto.newBuilder().addAllFeatureKeysForSale(forSale))
                .build());
    }

    private void registerPurchase(RegisterPurchaseRequestDto request, StreamObserver<RegisterPurchaseResponseDto> responses) {
        answer(responses, RegisterPurchaseResponseDto.newBuilder()
                .setResult(RegisterPurchaseResult.RegisterPurchaseResultFailed).build());
    }

    private void canUserObtainDeviceKeyForDevice(CanUserObtainDeviceKeyForDeviceRequestDto request,
            StreamObserver<CanUserObtainDeviceKeyForDeviceResponseDto> responses) {
        boolean vacant = !active().isEmpty() && !state.activatedDevices.containsKey(request.getDevice().getSerialNumber());
        answer(responses, CanUserObtainDeviceKeyForDeviceResponseDto.newBuilder().setCanObtainDeviceKey(vacant).build());
    }

    private void getDeviceSubscriptionStates(GetDeviceSubscriptionStatesRequestDto request,
            StreamObserver<GetDeviceSubscriptionStatesResponseDto> responses) {
        boolean subscribed = !active().isEmpty();
        GetDeviceSubscriptionStatesResponseDto.Builder response = GetDeviceSubscriptionStatesResponseDto.newBuilder();
        for (String serial : request.getDeviceSerialNumbersList()) {
            DeviceSubscriptionState deviceState = !state.activatedDevices.containsKey(serial)
                    ? DeviceSubscriptionState.DeviceSubscriptionStateUnknown
                    : subscribed ? DeviceSubscriptionState.DeviceSubscriptionStateHasSubscription
                    : DeviceSubscriptionState.DeviceSubscriptionStateRequiresSubscription;
            response.addResult(GetDeviceSubscriptionStateResultDto.newBuilder()
                    .setDeviceSerialNumber(serial).setDeviceSubscriptionState(deviceState));
        }
        answer(responses, response.build());
    }
}
