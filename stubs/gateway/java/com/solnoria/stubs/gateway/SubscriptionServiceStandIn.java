/*
 * Stand-in for the backend gateway's SubscriptionService (part of the gateway stand-in, see
 * GatewayStandIn): plans and vouchers come from stubs/gateway/seed.txt, owned subscriptions are kept
 * per user in memory. Nothing is ever paid here: a subscription it creates stays pending, and every
 * payment page it forwards to is the caller's return URL marked unpaid.
 */
package com.solnoria.stubs.gateway;

import com.google.protobuf.Timestamp;
import com.solnoria.communication.grpc_stubs.SubscriptionServiceGrpc;
import com.solnoria.communication.grpc_stubs.SubscriptionServiceOuterClass.*;
import com.solnoria.communication_types.dto.FeatureKeyOuterClass.FeatureKey;
import com.solnoria.communication_types.dto.SaleDto.PostponedBillingStartInformation;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import java.util.ArrayList;
import java.util.List;

final class SubscriptionServiceStandIn extends SubscriptionServiceGrpc.SubscriptionServiceImplBase {
    private final GatewayState state;

    SubscriptionServiceStandIn(GatewayState state) {
        this.state = state;
    }

    private static <T> void answer(StreamObserver<T> responses, T value) {
        responses.onNext(value);
        responses.onCompleted();
    }

    private List<Object> owned() {
        return state.subscriptions.computeIfAbsent(GatewayStandIn.USER.get(), u -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private SubscriptionOwnership find(String id) {
        for (Object o : owned()) {
            SubscriptionOwnership s = (SubscriptionOwnership) o;
            if (s.getSubscriptionId().equals(id)) return s;
        }
        return null;
    }

    private void replace(SubscriptionOwnership old, SubscriptionOwnership now) {
        List<Object> list = owned();
        list.set(list.indexOf(old), now);
    }

    private static String unpaid(String returnUrl, String id) {
        return returnUrl + (returnUrl.contains("?") ? "&" : "?") + "subscriptionId=" + id + "&status=unpaid";
    }

    private static Timestamp now() {
        return Timestamp.newBuilder().setSeconds(System.currentTimeMillis() / 1000).build();
    }

    private ValidateVoucherResult voucherResult(String code) {
        int[] voucher = state.vouchers.get(code);
        if (voucher == null) return ValidateVoucherResult.ValidateVoucherResultFailedVoucherCodeInvalid;
        if (voucher[0] <= 0) return ValidateVoucherResult.ValidateVoucherResultFailedVoucherRedemptionLimitReached;
        return ValidateVoucherResult.ValidateVoucherResultOk;
    }

    private SubscriptionOption option(String sku, String voucherCode) {
        String[] plan = state.plans.get(sku);
        SubscriptionOption.Builder option = SubscriptionOption.newBuilder()
                .setSku(sku)
                .setTier(SubscriptionTier.valueOf(plan[0]))
                .setPaymentSchedule(PaymentSchedule.valueOf(plan[1]))
                .setPrice(Float.parseFloat(plan[2]))
                .setCurrency(plan[3])
                .setCanVoucherCodeBeApplied(true)
                .setSubscriptionPlanName(sku);
        for (String key : plan[4].split(",")) option.addProvidedFeatureKeys(FeatureKey.valueOf(key));
        if (plan[5] != null) option.addAllCanActivateDeviceTypes(java.util.Arrays.asList(plan[5].split(",")));
        for (String other : state.plans.keySet()) if (!other.equals(sku)) option.addChangeOptionsSku(other);
        if (voucherResult(voucherCode) == ValidateVoucherResult.ValidateVoucherResultOk) {
            option.setVoucherInformation(PostponedBillingStartInformation.newBuilder()
                    .setDurationMonths(state.vouchers.get(voucherCode)[1]));
        }
        return option.build();
    }

    @Override
    public void getOwnedSubscriptions(GetOwnedSubscriptionsRequestDto request,
            StreamObserver<GetOwnedSubscriptionsResponseDto> responses) {
        List<SubscriptionOwnership> list = new ArrayList<>();
        for (Object o : owned()) list.add((SubscriptionOwnership) o);
        answer(responses, GetOwnedSubscriptionsResponseDto.newBuilder().addAllSubscriptions(list).build());
    }

    @Override
    public void getAvailableSubscriptionOptions(GetAvailableSubscriptionOptionsRequestDto request,
            StreamObserver<GetAvailableSubscriptionOptionsResponseDto> responses) {
        GetAvailableSubscriptionOptionsResponseDto.Builder response = GetAvailableSubscriptionOptionsResponseDto.newBuilder();
        for (String sku : state.plans.keySet()) response.addSubscriptionOptions(option(sku, request.getVoucherCode()));
        if (!request.getVoucherCode().isEmpty()) response.setValidateVoucherResult(voucherResult(request.getVoucherCode()));
        answer(responses, response.build());
    }

    @Override
    public void validateVoucher(ValidateVoucherRequest request, StreamObserver<ValidateVoucherResponse> responses) {
        ValidateVoucherResult result = voucherResult(request.getVoucherCode());
        ValidateVoucherResponse.Builder response = ValidateVoucherResponse.newBuilder().setResult(result);
        if (result == ValidateVoucherResult.ValidateVoucherResultOk) {
            response.setVoucherInformation(PostponedBillingStartInformation.newBuilder()
                    .setDurationMonths(state.vouchers.get(request.getVoucherCode())[1]));
        }
        answer(responses, response.build());
    }

    /** Creates a pending subscription and forwards to the return URL marked unpaid. */
    @Override
    public void createSubscription(CreateSubscriptionRequestDto request, StreamObserver<CreateSubscriptionResponseDto> responses) {
        if (!state.plans.containsKey(request.getSku())) {
            responses.onError(Status.NOT_FOUND.withDescription("no plan " + request.getSku()).asRuntimeException());
            return;
        }
        String voucher = request.getVoucherCode();
        if (!voucher.isEmpty()) {
            ValidateVoucherResult check = voucherResult(voucher);
            if (check != ValidateVoucherResult.ValidateVoucherResultOk) {
                answer(responses, CreateSubscriptionResponseDto.newBuilder().setResult(
                        check == ValidateVoucherResult.ValidateVoucherResultFailedVoucherCodeInvalid
                                ? CreateSubscriptionResult.CreateSubscriptionResultFailedVoucherCodeInvalid
                                : CreateSubscriptionResult.CreateSubscriptionResultFailedVoucherRedemptionLimitReached).build());
                return;
            }
            state.vouchers.get(voucher)[0]--;
        }
        String id = state.newId("subscription");
        String[] plan = state.plans.get(request.getSku());
        SubscriptionOwnership.Builder s = SubscriptionOwnership.newBuilder()
                .setSubscriptionId(id).setSku(request.getSku()).setSignupDate(now())
                .setState(SubscriptionState.SubscriptionStatePending)
                .setIsCancellable(true).setIsPaymentMethodChangeable(true).setCanVoucherCodeBeApplied(voucher.isEmpty());
        for (String key : plan[4].split(",")) s.addProvidedFeatureKeys(FeatureKey.valueOf(key));
        owned().add(s.build());
        answer(responses, CreateSubscriptionResponseDto.newBuilder()
                .setResult(CreateSubscriptionResult.CreateSubscriptionResultOk)
                .setForwardUrl(unpaid(request.getReturnUrl(), id)).build());
    }

    @Override
    public void cancelSubscription(CancelSubscriptionRequestDto request, StreamObserver<CancelSubscriptionResponseDto> responses) {
        SubscriptionOwnership s = find(request.getSubscriptionId());
        if (s == null || !s.getIsCancellable()) {
            responses.onError(Status.FAILED_PRECONDITION.withDescription("not cancellable").asRuntimeException());
            return;
        }
        replace(s, s.toBuilder().setState(SubscriptionState.SubscriptionStateCancelled)
                .setIsCancellable(false).setIsUncancellable(!request.getCancelImmediately()).build());
        answer(responses, CancelSubscriptionResponseDto.getDefaultInstance());
    }

    /** Undoes a cancellation: the subscription goes back to pending, as nothing was paid here. */
    @Override
    public void uncancelSubscription(UncancelSubsriptionRequestDto request, StreamObserver<UncancelSubscriptionResponseDto> responses) {
        SubscriptionOwnership s = find(request.getSubscriptionId());
        if (s == null || !s.getIsUncancellable()) {
            responses.onError(Status.FAILED_PRECONDITION.withDescription("not uncancellable").asRuntimeException());
            return;
        }
        replace(s, s.toBuilder().setState(SubscriptionState.SubscriptionStatePending)
                .setIsCancellable(true).setIsUncancellable(false).build());
        answer(responses, UncancelSubscriptionResponseDto.getDefaultInstance());
    }

    @Override
    public void reactivateSubscription(ReactivateSubscriptionRequestDto request,
            StreamObserver<ReactivateSubscriptionResponseDto> responses) {
        SubscriptionOwnership s = find(request.getSubscriptionId());
        if (s == null || s.getState() != SubscriptionState.SubscriptionStateCancelled
                && s.getState() != SubscriptionState.SubscriptionStateExpired) {
            responses.onError(Status.FAILED_PRECONDITION.withDescription("not reactivatable").asRuntimeException());
            return;
        }
        answer(responses, ReactivateSubscriptionResponseDto.newBuilder()
                .setForwardUrl(unpaid(request.getReturnUrl(), s.getSubscriptionId())).build());
    }

    @Override
    public void changeSubscriptionPlan(ChangeSubscriptionPlanRequestDto request,
            StreamObserver<ChangeSubscriptionPlanResponseDto> responses) {
        SubscriptionOwnership s = find(request.getSubscriptionId());
        if (s == null || !state.plans.containsKey(request.getNewSku())) {
            responses.onError(Status.NOT_FOUND.withDescription("no such subscription or plan").asRuntimeException());
            return;
        }
        replace(s, s.toBuilder().setSku(request.getNewSku()).build());
        answer(responses, ChangeSubscriptionPlanResponseDto.getDefaultInstance());
    }

    @Override
    public void changePaymentMethod(ChangePaymentMethodRequestDto request, StreamObserver<ChangePaymentMethodResponseDto> responses) {
        if (find(request.getSubscriptionId()) == null) {
            responses.onError(Status.NOT_FOUND.withDescription("no such subscription").asRuntimeException());
            return;
        }
        answer(responses, ChangePaymentMethodResponseDto.newBuilder()
                .setForwardUrl(unpaid(request.getReturnUrl(), request.getSubscriptionId())).build());
    }

    @Override
    public void getSubscriptionFirstOfferUrl(GetSubscriptionFirstOfferUrlRequestDto request,
            StreamObserver<GetSubscriptionFirstOfferUrlResponseDto> responses) {
        String sku = state.plans.keySet().iterator().next();
        SubscriptionOption first = option(sku, "");
        answer(responses, GetSubscriptionFirstOfferUrlResponseDto.newBuilder()
                .setForwardUrl(unpaid(request.getReturnUrl(), sku)).setPrice(first.getPrice())
                .setCurrency(first.getCurrency()).addAllFeatureKeys(first.getProvidedFeatureKeysList()).build());
    }

    /** Converting replaces one owned subscription by a pending one of the other's plan. */
    @Override
    public void convertSubscription(ConvertSubscriptionRequestDto request, StreamObserver<ConvertSubscriptionResponseDto> responses) {
        SubscriptionOwnership from = find(request.getFromId());
        if (from == null || !state.plans.containsKey(request.getToId())) {
            responses.onError(Status.NOT_FOUND.withDescription("no such subscription or plan").asRuntimeException());
            return;
        }
        replace(from, from.toBuilder().setSku(request.getToId()).setState(SubscriptionState.SubscriptionStatePending).build());
        answer(responses, ConvertSubscriptionResponseDto.getDefaultInstance());
    }

    /** Each owned subscription can be converted to each other plan. */
    @Override
    public void getSubscriptionConversionCalculations(GetSubscriptionConversionCalculationsRequestDto request,
            StreamObserver<GetSubscriptionConversionCalculationsResponseDto> responses) {
        GetSubscriptionConversionCalculationsResponseDto.Builder response = GetSubscriptionConversionCalculationsResponseDto.newBuilder();
        for (Object o : owned()) {
            SubscriptionOwnership s = (SubscriptionOwnership) o;
            for (String sku : state.plans.keySet()) {
                if (sku.equals(s.getSku())) continue;
                response.addSubscriptionConversionCalculations(SubscriptionConversionCalculation.newBuilder()
                        .setFromSubscriptionId(s.getSubscriptionId()).setToSubscriptionId(sku));
            }
        }
        answer(responses, response.build());
    }
}
