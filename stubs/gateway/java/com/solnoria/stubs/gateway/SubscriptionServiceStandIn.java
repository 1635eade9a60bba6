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
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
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
        int postponedMonths = 0;
        if (voucherResult(voucherCode) == ValidateVoucherResult.ValidateVoucherResultOk) {
            postponedMonths = state.vouchers.get(voucherCode)[1];
            option.setVoucherInformation(PostponedBillingStartInformation.newBuilder()
                    .setDurationMonths(postponedMonths));
        }
        // Billing starts now, or after the months a voucher postpones it by; the second payment one period later.
        ZonedDateTime first = ZonedDateTime.now(ZoneOffset.UTC).plusMonths(postponedMonths);
        option.setFirstPaymentDate(Timestamp.newBuilder().setSeconds(first.toEpochSecond()))
                .setSecondPaymentDate(Timestamp.newBuilder().setSeconds(first.plusMonths(months(sku)).toEpochSecond()));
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
        // The first payment falls due when the option offered says, before the voucher is redeemed.
        Timestamp due = option(request.getSku(), voucher).getFirstPaymentDate();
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
                .setSubscriptionId(id).setSku(request.getSku()).setSignupDate(now()).setNextPaymentDueDate(due)
                .setState(SubscriptionState.SubscriptionStatePending)
                .setIsCancellable(true).setIsPaymentMethodChangeable(true).setCanVoucherCodeBeApplied(voucher.isEmpty())
                .setSubscriptionPlanName(request.getSku()).setTier(SubscriptionTier.valueOf(plan[0]))
                .setPaymentSchedule(PaymentSchedule.valueOf(plan[1])).setPrice(Float.parseFloat(plan[2])).setCurrency(plan[3]);
        for (String key : plan[4].split(",")) s.addProvidedFeatureKeys(FeatureKey.valueOf(key));
        owned().add(s.build());
        answer(responses, CreateSubscriptionResponseDto.newBuilder()
                .setResult(CreateSubscriptionResult.CreateSubscriptionResultOk)
                .setForwardUrl(unpaid(request.getReturnUrl(), id)).build());
    }

    /** A cancelled subscription runs until its next payment is due; one never paid (pending), or cancelled at once, ends the day it is cancelled. */
    @Override
    public void cancelSubscription(CancelSubscriptionRequestDto request, StreamObserver<CancelSubscriptionResponseDto> responses) {
        SubscriptionOwnership s = find(request.getSubscriptionId());
        if (s == null || !s.getIsCancellable()) {
            responses.onError(Status.FAILED_PRECONDITION.withDescription("not cancellable").asRuntimeException());
            return;
        }
        replace(s, s.toBuilder().setState(SubscriptionState.SubscriptionStateCancelled)
                .setExpirationDate(s.getState() == SubscriptionState.SubscriptionStateActive && !request.getCancelImmediately()
                        ? s.getNextPaymentDueDate() : now())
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
        replace(s, s.toBuilder().setState(SubscriptionState.SubscriptionStatePending).clearExpirationDate()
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

    /** Months one payment of the plan covers. */
    private int months(String sku) {
        switch (PaymentSchedule.valueOf(state.plans.get(sku)[1])) {
            case PaymentScheduleAnnually: return 12;
            case PaymentScheduleSemiAnnually: return 6;
            default: return 1;
        }
    }

    /**
     * The value a conversion moves: what is left of an active subscription's paid period at its plan's price,
     * as time of the other subscription's plan at that plan's price; null when there is nothing to move.
     */
    private PostponedBillingStartInformation transferValue(SubscriptionOwnership from, SubscriptionOwnership to) {
        if (from == null || to == null || from == to || from.getState() != SubscriptionState.SubscriptionStateActive
                || to.getState() == SubscriptionState.SubscriptionStateExpired) return null;
        ZonedDateTime end = Instant.ofEpochSecond(from.getSignupDate().getSeconds()).atZone(ZoneOffset.UTC);
        while (!end.toInstant().isAfter(Instant.now())) end = end.plusMonths(months(from.getSku()));
        ZonedDateTime start = end.minusMonths(months(from.getSku()));
        double left = (double) Duration.between(Instant.now(), end).getSeconds() / Duration.between(start, end).getSeconds();
        double value = Float.parseFloat(state.plans.get(from.getSku())[2]) * left;
        double bought = value / (Float.parseFloat(state.plans.get(to.getSku())[2]) / months(to.getSku()));
        return PostponedBillingStartInformation.newBuilder()
                .setDurationMonths((int) bought).setDurationDays((int) ((bought - (int) bought) * 30)).build();
    }

    /** Converting closes the source subscription and postpones the target's next payment by the value moved. */
    @Override
    public void convertSubscription(ConvertSubscriptionRequestDto request, StreamObserver<ConvertSubscriptionResponseDto> responses) {
        SubscriptionOwnership from = find(request.getFromId()), to = find(request.getToId());
        PostponedBillingStartInformation value = transferValue(from, to);
        if (value == null) {
            responses.onError(Status.FAILED_PRECONDITION.withDescription("nothing to convert").asRuntimeException());
            return;
        }
        Instant due = (to.hasNextPaymentDueDate() ? Instant.ofEpochSecond(to.getNextPaymentDueDate().getSeconds()) : Instant.now())
                .atZone(ZoneOffset.UTC).plusMonths(value.getDurationMonths()).plusDays(value.getDurationDays()).toInstant();
        replace(from, from.toBuilder().setState(SubscriptionState.SubscriptionStateExpired).setExpirationDate(now())
                .setIsCancellable(false).setIsUncancellable(false).build());
        replace(to, to.toBuilder().setNextPaymentDueDate(Timestamp.newBuilder().setSeconds(due.getEpochSecond())).build());
        answer(responses, ConvertSubscriptionResponseDto.getDefaultInstance());
    }

    /** Each active owned subscription can be converted into each other owned one that is not closed. */
    @Override
    public void getSubscriptionConversionCalculations(GetSubscriptionConversionCalculationsRequestDto request,
            StreamObserver<GetSubscriptionConversionCalculationsResponseDto> responses) {
        GetSubscriptionConversionCalculationsResponseDto.Builder response = GetSubscriptionConversionCalculationsResponseDto.newBuilder();
        for (Object from : owned()) {
            for (Object to : owned()) {
                PostponedBillingStartInformation value = transferValue((SubscriptionOwnership) from, (SubscriptionOwnership) to);
                if (value == null) continue;
                response.addSubscriptionConversionCalculations(SubscriptionConversionCalculation.newBuilder()
                        .setFromSubscriptionId(((SubscriptionOwnership) from).getSubscriptionId())
                        .setToSubscriptionId(((SubscriptionOwnership) to).getSubscriptionId())
                        .setPostponedBillingStartInformation(value));
            }
        }
        answer(responses, response.build());
    }
}
