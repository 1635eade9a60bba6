package com.solnoria.communication.grpc_stubs;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.solnoria.communication_types.dto.DeviceDtoOuterClass$DeviceDto;
import com.solnoria.communication_types.dto.DeviceDtoOuterClass$DeviceDtoOrBuilder;
import com.solnoria.communication_types.dto.FeatureKeyOuterClass$FeatureKey;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import unnamed.ErrorUtil;

public final class SubscriptionServiceOuterClass$SubscriptionOwnership extends GeneratedMessageLite<SubscriptionServiceOuterClass$SubscriptionOwnership, SubscriptionServiceOuterClass$SubscriptionOwnership.Builder> implements SubscriptionServiceOuterClass$SubscriptionOwnershipOrBuilder {
    public static final int ACTIVATEDDEVICES_FIELD_NUMBER = 17;
    public static final int CANCANCELASSOONASPOSSIBLE_FIELD_NUMBER = 31;
    public static final int CANCANCELATNEXTBILLING_FIELD_NUMBER = 32;
    public static final int CANVOUCHERCODEBEAPPLIED_FIELD_NUMBER = 12;
    private static final SubscriptionServiceOuterClass$SubscriptionOwnership DEFAULT_INSTANCE;
    public static final int EXPIRATIONDATE_FIELD_NUMBER = 5;
    public static final int INBINDINGPERIOD_FIELD_NUMBER = 30;
    public static final int ISBUSINESS2BUSINESSPLAN_FIELD_NUMBER = 16;
    public static final int ISCANCELLABLEIMMEDIATELY_FIELD_NUMBER = 24;
    public static final int ISCANCELLABLE_FIELD_NUMBER = 8;
    public static final int ISPAYMENTMETHODCHANGEABLE_FIELD_NUMBER = 10;
    public static final int ISRENEWABLE_FIELD_NUMBER = 11;
    public static final int ISSKUCHANGEABLE_FIELD_NUMBER = 25;
    public static final int ISUNCANCELLABLE_FIELD_NUMBER = 9;
    public static final int LASTPAYMENTERROR_FIELD_NUMBER = 15;
    public static final int MAXIMUMACTIVATEDDEVICES_FIELD_NUMBER = 27;
    public static final int NEXTPAYMENTDUEDATE_FIELD_NUMBER = 7;
    private static volatile Parser<SubscriptionServiceOuterClass$SubscriptionOwnership> PARSER = null;
    public static final int PAYMENTMETHODEXPIRATIONDATE_FIELD_NUMBER = 13;
    public static final int PAYMENTMETHODIDENTIFIER_FIELD_NUMBER = 14;
    public static final int PAYMENTMETHOD_FIELD_NUMBER = 18;
    public static final int PAYMENTSCHEDULE_FIELD_NUMBER = 21;
    public static final int PRICE_FIELD_NUMBER = 19;
    public static final int PROVIDEDFEATUREKEYS_FIELD_NUMBER = 6;
    public static final int SIGNUPDATE_FIELD_NUMBER = 3;
    public static final int SKU_FIELD_NUMBER = 2;
    public static final int STATE_FIELD_NUMBER = 4;
    public static final int SUBSCRIPTIONCONVERSIONOPPORTUNITIES_FIELD_NUMBER = 29;
    public static final int SUBSCRIPTIONID_FIELD_NUMBER = 1;
    public static final int SUBSCRIPTIONPLANNAME_FIELD_NUMBER = 26;
    public static final int TIER_FIELD_NUMBER = 28;
    public static final int VATPERCENTAGE_FIELD_NUMBER = 22;
    public static final int VAT_FIELD_NUMBER = 23;
    private static final Internal.ListAdapter.Converter<Integer, FeatureKeyOuterClass$FeatureKey> providedFeatureKeys_converter_;
    private int bitField0_;
    private boolean canCancelAsSoonAsPossible_;
    private boolean canCancelAtNextBilling_;
    private boolean canVoucherCodeBeApplied_;
    private Timestamp expirationDate_;
    private boolean inBindingPeriod_;
    private boolean isBusiness2BusinessPlan_;
    private boolean isCancellable_;
    private boolean isCancellableImmediately_;
    private boolean isPaymentMethodChangeable_;
    private boolean isRenewable_;
    private boolean isSkuChangeable_;
    private boolean isUncancellable_;
    private int maximumActivatedDevices_;
    private Timestamp nextPaymentDueDate_;
    private Timestamp paymentMethodExpirationDate_;
    private int paymentSchedule_;
    private float price_;
    private int providedFeatureKeysMemoizedSerializedSize;
    private Timestamp signupDate_;
    private int state_;
    private int tier_;
    private float vatPercentage_;
    private float vat_;
    private String subscriptionId_ = "";
    private String sku_ = "";
    private Internal.IntList providedFeatureKeys_ = GeneratedMessageLite.emptyIntList();
    private String paymentMethodIdentifier_ = "";
    private String lastPaymentError_ = "";
    private Internal.ProtobufList<DeviceDtoOuterClass$DeviceDto> activatedDevices_ = GeneratedMessageLite.emptyProtobufList();
    private String paymentMethod_ = "";
    private String currency_ = "";
    private String subscriptionPlanName_ = "";
    private Internal.ProtobufList<SubscriptionServiceOuterClass$SubscriptionConversionOpportunity> subscriptionConversionOpportunities_ = GeneratedMessageLite.emptyProtobufList();

    private SubscriptionServiceOuterClass$SubscriptionOwnership() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$SubscriptionOwnership, SubscriptionServiceOuterClass$SubscriptionOwnership.Builder> implements SubscriptionServiceOuterClass$SubscriptionOwnershipOrBuilder {
        public Builder(int i) {
            this();
        }

        private Builder() {
            super(SubscriptionServiceOuterClass$SubscriptionOwnership.defaultInstance());
        }
    }

    static {
        SubscriptionServiceOuterClass$SubscriptionOwnership subscriptionServiceOuterClass$SubscriptionOwnership = new SubscriptionServiceOuterClass$SubscriptionOwnership();
        DEFAULT_INSTANCE = subscriptionServiceOuterClass$SubscriptionOwnership;
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$SubscriptionOwnership.class, subscriptionServiceOuterClass$SubscriptionOwnership);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getSubscriptionId() {
        return this.subscriptionId_;
    }

    public ByteString getSubscriptionIdBytes() {
        return ByteString.copyFromUtf8(this.subscriptionId_);
    }

    private void setSubscriptionId(String str) {
        str.getClass();
        this.subscriptionId_ = str;
    }

    private void setSubscriptionIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.subscriptionId_ = byteString.toStringUtf8();
    }

    private void clearSubscriptionId() {
        this.subscriptionId_ = getDefaultInstance().getSubscriptionId();
    }

    public String getSku() {
        return this.sku_;
    }

    public ByteString getSkuBytes() {
        return ByteString.copyFromUtf8(this.sku_);
    }

    private void setSku(String str) {
        str.getClass();
        this.sku_ = str;
    }

    private void setSkuBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.sku_ = byteString.toStringUtf8();
    }

    private void clearSku() {
        this.sku_ = getDefaultInstance().getSku();
    }

    public boolean hasSignupDate() {
        return (this.bitField0_ & 1) != 0;
    }

    public Timestamp getSignupDate() {
        Timestamp timestamp = this.signupDate_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    private void setSignupDate(Timestamp timestamp) {
        timestamp.getClass();
        this.signupDate_ = timestamp;
        this.bitField0_ |= 1;
    }

    private void mergeSignupDate(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp timestamp2 = this.signupDate_;
        if (timestamp2 == null || timestamp2 == Timestamp.getDefaultInstance()) {
            this.signupDate_ = timestamp;
        } else {
            this.signupDate_ = Timestamp.newBuilder(this.signupDate_).mergeFrom(timestamp).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearSignupDate() {
        this.signupDate_ = null;
        this.bitField0_ &= -2;
    }

    public int getStateValue() {
        return this.state_;
    }

    public SubscriptionServiceOuterClass$SubscriptionState getState() {
        SubscriptionServiceOuterClass$SubscriptionState forNumber = SubscriptionServiceOuterClass$SubscriptionState.forNumber(this.state_);
        return forNumber == null ? SubscriptionServiceOuterClass$SubscriptionState.UNRECOGNIZED : forNumber;
    }

    private void setStateValue(int i) {
        this.state_ = i;
    }

    private void setState(SubscriptionServiceOuterClass$SubscriptionState subscriptionServiceOuterClass$SubscriptionState) {
        this.state_ = subscriptionServiceOuterClass$SubscriptionState.getNumber();
    }

    private void clearState() {
        this.state_ = 0;
    }

    public boolean hasExpirationDate() {
        return (this.bitField0_ & 2) != 0;
    }

    public Timestamp getExpirationDate() {
        Timestamp timestamp = this.expirationDate_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    private void setExpirationDate(Timestamp timestamp) {
        timestamp.getClass();
        this.expirationDate_ = timestamp;
        this.bitField0_ |= 2;
    }

    private void mergeExpirationDate(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp timestamp2 = this.expirationDate_;
        if (timestamp2 == null || timestamp2 == Timestamp.getDefaultInstance()) {
            this.expirationDate_ = timestamp;
        } else {
            this.expirationDate_ = Timestamp.newBuilder(this.expirationDate_).mergeFrom(timestamp).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearExpirationDate() {
        this.expirationDate_ = null;
        this.bitField0_ &= -3;
    }

    public List<FeatureKeyOuterClass$FeatureKey> getProvidedFeatureKeysList() {
        return new Internal.ListAdapter<>(this.providedFeatureKeys_, providedFeatureKeys_converter_);
    }

    public int getProvidedFeatureKeysCount() {
        return this.providedFeatureKeys_.size();
    }

    public FeatureKeyOuterClass$FeatureKey getProvidedFeatureKeys(int i) {
        FeatureKeyOuterClass$FeatureKey forNumber = FeatureKeyOuterClass$FeatureKey.forNumber(this.providedFeatureKeys_.getInt(i));
        return forNumber == null ? FeatureKeyOuterClass$FeatureKey.UNRECOGNIZED : forNumber;
    }

    private void setProvidedFeatureKeys(int i, FeatureKeyOuterClass$FeatureKey value) {
        value.getClass();
        ensureProvidedFeatureKeysIsMutable();
        this.providedFeatureKeys_.setInt(i, value.getNumber());
    }

    private void addProvidedFeatureKeys(FeatureKeyOuterClass$FeatureKey value) {
        value.getClass();
        ensureProvidedFeatureKeysIsMutable();
        this.providedFeatureKeys_.addInt(value.getNumber());
    }

    private void addAllProvidedFeatureKeys(Iterable<? extends FeatureKeyOuterClass$FeatureKey> iterable) {
        ensureProvidedFeatureKeysIsMutable();
        Iterator<? extends FeatureKeyOuterClass$FeatureKey> it = iterable.iterator();
        while (it.hasNext()) {
            this.providedFeatureKeys_.addInt(it.next().getNumber());
        }
    }

    private void clearProvidedFeatureKeys() {
        this.providedFeatureKeys_ = GeneratedMessageLite.emptyIntList();
    }

    public List<Integer> getProvidedFeatureKeysValueList() {
        return this.providedFeatureKeys_;
    }

    public int getProvidedFeatureKeysValue(int i) {
        return this.providedFeatureKeys_.getInt(i);
    }

    private void setProvidedFeatureKeysValue(int i, int i2) {
        ensureProvidedFeatureKeysIsMutable();
        this.providedFeatureKeys_.setInt(i, i2);
    }

    private void addProvidedFeatureKeysValue(int i) {
        ensureProvidedFeatureKeysIsMutable();
        this.providedFeatureKeys_.addInt(i);
    }

    private void addAllProvidedFeatureKeysValue(Iterable<Integer> iterable) {
        ensureProvidedFeatureKeysIsMutable();
        Iterator<Integer> it = iterable.iterator();
        while (it.hasNext()) {
            this.providedFeatureKeys_.addInt(it.next().intValue());
        }
    }

    private void ensureProvidedFeatureKeysIsMutable() {
        Internal.IntList intList = this.providedFeatureKeys_;
        if (!intList.isModifiable()) {
            this.providedFeatureKeys_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    public boolean hasNextPaymentDueDate() {
        return (this.bitField0_ & 4) != 0;
    }

    public Timestamp getNextPaymentDueDate() {
        Timestamp timestamp = this.nextPaymentDueDate_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    private void setNextPaymentDueDate(Timestamp timestamp) {
        timestamp.getClass();
        this.nextPaymentDueDate_ = timestamp;
        this.bitField0_ |= 4;
    }

    private void mergeNextPaymentDueDate(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp timestamp2 = this.nextPaymentDueDate_;
        if (timestamp2 == null || timestamp2 == Timestamp.getDefaultInstance()) {
            this.nextPaymentDueDate_ = timestamp;
        } else {
            this.nextPaymentDueDate_ = Timestamp.newBuilder(this.nextPaymentDueDate_).mergeFrom(timestamp).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void clearNextPaymentDueDate() {
        this.nextPaymentDueDate_ = null;
        this.bitField0_ &= -5;
    }

    public boolean getIsCancellable() {
        return this.isCancellable_;
    }

    private void setIsCancellable(boolean z) {
        this.isCancellable_ = z;
    }

    private void clearIsCancellable() {
        this.isCancellable_ = false;
    }

    public boolean getIsUncancellable() {
        return this.isUncancellable_;
    }

    private void setIsUncancellable(boolean z) {
        this.isUncancellable_ = z;
    }

    private void clearIsUncancellable() {
        this.isUncancellable_ = false;
    }

    public boolean getIsPaymentMethodChangeable() {
        return this.isPaymentMethodChangeable_;
    }

    private void setIsPaymentMethodChangeable(boolean z) {
        this.isPaymentMethodChangeable_ = z;
    }

    private void clearIsPaymentMethodChangeable() {
        this.isPaymentMethodChangeable_ = false;
    }

    public boolean getIsRenewable() {
        return this.isRenewable_;
    }

    private void setIsRenewable(boolean z) {
        this.isRenewable_ = z;
    }

    private void clearIsRenewable() {
        this.isRenewable_ = false;
    }

    public boolean getCanVoucherCodeBeApplied() {
        return this.canVoucherCodeBeApplied_;
    }

    private void setCanVoucherCodeBeApplied(boolean z) {
        this.canVoucherCodeBeApplied_ = z;
    }

    private void clearCanVoucherCodeBeApplied() {
        this.canVoucherCodeBeApplied_ = false;
    }

    public boolean hasPaymentMethodExpirationDate() {
        return (this.bitField0_ & 8) != 0;
    }

    public Timestamp getPaymentMethodExpirationDate() {
        Timestamp timestamp = this.paymentMethodExpirationDate_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    private void setPaymentMethodExpirationDate(Timestamp timestamp) {
        timestamp.getClass();
        this.paymentMethodExpirationDate_ = timestamp;
        this.bitField0_ |= 8;
    }

    private void mergePaymentMethodExpirationDate(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp timestamp2 = this.paymentMethodExpirationDate_;
        if (timestamp2 == null || timestamp2 == Timestamp.getDefaultInstance()) {
            this.paymentMethodExpirationDate_ = timestamp;
        } else {
            this.paymentMethodExpirationDate_ = Timestamp.newBuilder(this.paymentMethodExpirationDate_).mergeFrom(timestamp).buildPartial();
        }
        this.bitField0_ |= 8;
    }

    private void clearPaymentMethodExpirationDate() {
        this.paymentMethodExpirationDate_ = null;
        this.bitField0_ &= -9;
    }

    public String getPaymentMethodIdentifier() {
        return this.paymentMethodIdentifier_;
    }

    public ByteString getPaymentMethodIdentifierBytes() {
        return ByteString.copyFromUtf8(this.paymentMethodIdentifier_);
    }

    private void setPaymentMethodIdentifier(String str) {
        str.getClass();
        this.paymentMethodIdentifier_ = str;
    }

    private void setPaymentMethodIdentifierBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.paymentMethodIdentifier_ = byteString.toStringUtf8();
    }

    private void clearPaymentMethodIdentifier() {
        this.paymentMethodIdentifier_ = getDefaultInstance().getPaymentMethodIdentifier();
    }

    public String getLastPaymentError() {
        return this.lastPaymentError_;
    }

    public ByteString getLastPaymentErrorBytes() {
        return ByteString.copyFromUtf8(this.lastPaymentError_);
    }

    private void setLastPaymentError(String str) {
        str.getClass();
        this.lastPaymentError_ = str;
    }

    private void setLastPaymentErrorBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.lastPaymentError_ = byteString.toStringUtf8();
    }

    private void clearLastPaymentError() {
        this.lastPaymentError_ = getDefaultInstance().getLastPaymentError();
    }

    public boolean getIsBusiness2BusinessPlan() {
        return this.isBusiness2BusinessPlan_;
    }

    private void setIsBusiness2BusinessPlan(boolean z) {
        this.isBusiness2BusinessPlan_ = z;
    }

    private void clearIsBusiness2BusinessPlan() {
        this.isBusiness2BusinessPlan_ = false;
    }

    public List<DeviceDtoOuterClass$DeviceDto> getActivatedDevicesList() {
        return this.activatedDevices_;
    }

    public List<? extends DeviceDtoOuterClass$DeviceDtoOrBuilder> getActivatedDevicesOrBuilderList() {
        return this.activatedDevices_;
    }

    public int getActivatedDevicesCount() {
        return this.activatedDevices_.size();
    }

    public DeviceDtoOuterClass$DeviceDto getActivatedDevices(int i) {
        return this.activatedDevices_.get(i);
    }

    public DeviceDtoOuterClass$DeviceDtoOrBuilder getActivatedDevicesOrBuilder(int i) {
        return this.activatedDevices_.get(i);
    }

    private void ensureActivatedDevicesIsMutable() {
        Internal.ProtobufList<DeviceDtoOuterClass$DeviceDto> protobufList = this.activatedDevices_;
        if (!protobufList.isModifiable()) {
            this.activatedDevices_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setActivatedDevices(int i, DeviceDtoOuterClass$DeviceDto deviceDto) {
        deviceDto.getClass();
        ensureActivatedDevicesIsMutable();
        this.activatedDevices_.set(i, deviceDto);
    }

    private void addActivatedDevices(DeviceDtoOuterClass$DeviceDto deviceDto) {
        deviceDto.getClass();
        ensureActivatedDevicesIsMutable();
        this.activatedDevices_.add(deviceDto);
    }

    private void addActivatedDevices(int i, DeviceDtoOuterClass$DeviceDto deviceDto) {
        deviceDto.getClass();
        ensureActivatedDevicesIsMutable();
        this.activatedDevices_.add(i, deviceDto);
    }

    private void addAllActivatedDevices(Iterable<? extends DeviceDtoOuterClass$DeviceDto> iterable) {
        ensureActivatedDevicesIsMutable();
        AbstractMessageLite.addAll(iterable, this.activatedDevices_);
    }

    private void clearActivatedDevices() {
        this.activatedDevices_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeActivatedDevices(int i) {
        ensureActivatedDevicesIsMutable();
        this.activatedDevices_.remove(i);
    }

    public String getPaymentMethod() {
        return this.paymentMethod_;
    }

    public ByteString getPaymentMethodBytes() {
        return ByteString.copyFromUtf8(this.paymentMethod_);
    }

    private void setPaymentMethod(String str) {
        str.getClass();
        this.paymentMethod_ = str;
    }

    private void setPaymentMethodBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.paymentMethod_ = byteString.toStringUtf8();
    }

    private void clearPaymentMethod() {
        this.paymentMethod_ = getDefaultInstance().getPaymentMethod();
    }

    public float getPrice() {
        return this.price_;
    }

    private void setPrice(float f) {
        this.price_ = f;
    }

    private void clearPrice() {
        this.price_ = 0.0f;
    }

    public String getCurrency() {
        return this.currency_;
    }

    public ByteString getCurrencyBytes() {
        return ByteString.copyFromUtf8(this.currency_);
    }

    private void setCurrency(String str) {
        str.getClass();
        this.currency_ = str;
    }

    private void setCurrencyBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.currency_ = byteString.toStringUtf8();
    }

    private void clearCurrency() {
        this.currency_ = getDefaultInstance().getCurrency();
    }

    public int getPaymentScheduleValue() {
        return this.paymentSchedule_;
    }

    public SubscriptionServiceOuterClass$PaymentSchedule getPaymentSchedule() {
        SubscriptionServiceOuterClass$PaymentSchedule forNumber = SubscriptionServiceOuterClass$PaymentSchedule.forNumber(this.paymentSchedule_);
        return forNumber == null ? SubscriptionServiceOuterClass$PaymentSchedule.UNRECOGNIZED : forNumber;
    }

    private void setPaymentScheduleValue(int i) {
        this.paymentSchedule_ = i;
    }

    private void setPaymentSchedule(SubscriptionServiceOuterClass$PaymentSchedule subscriptionServiceOuterClass$PaymentSchedule) {
        this.paymentSchedule_ = subscriptionServiceOuterClass$PaymentSchedule.getNumber();
    }

    private void clearPaymentSchedule() {
        this.paymentSchedule_ = 0;
    }

    public float getVatPercentage() {
        return this.vatPercentage_;
    }

    private void setVatPercentage(float f) {
        this.vatPercentage_ = f;
    }

    private void clearVatPercentage() {
        this.vatPercentage_ = 0.0f;
    }

    public float getVat() {
        return this.vat_;
    }

    private void setVat(float f) {
        this.vat_ = f;
    }

    private void clearVat() {
        this.vat_ = 0.0f;
    }

    @Deprecated
    public boolean getIsCancellableImmediately() {
        return this.isCancellableImmediately_;
    }

    private void setIsCancellableImmediately(boolean z) {
        this.isCancellableImmediately_ = z;
    }

    private void clearIsCancellableImmediately() {
        this.isCancellableImmediately_ = false;
    }

    public boolean getIsSkuChangeable() {
        return this.isSkuChangeable_;
    }

    private void setIsSkuChangeable(boolean z) {
        this.isSkuChangeable_ = z;
    }

    private void clearIsSkuChangeable() {
        this.isSkuChangeable_ = false;
    }

    public String getSubscriptionPlanName() {
        return this.subscriptionPlanName_;
    }

    public ByteString getSubscriptionPlanNameBytes() {
        return ByteString.copyFromUtf8(this.subscriptionPlanName_);
    }

    private void setSubscriptionPlanName(String str) {
        str.getClass();
        this.subscriptionPlanName_ = str;
    }

    private void setSubscriptionPlanNameBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.subscriptionPlanName_ = byteString.toStringUtf8();
    }

    private void clearSubscriptionPlanName() {
        this.subscriptionPlanName_ = getDefaultInstance().getSubscriptionPlanName();
    }

    public int getMaximumActivatedDevices() {
        return this.maximumActivatedDevices_;
    }

    private void setMaximumActivatedDevices(int i) {
        this.maximumActivatedDevices_ = i;
    }

    private void clearMaximumActivatedDevices() {
        this.maximumActivatedDevices_ = 0;
    }

    public int getTierValue() {
        return this.tier_;
    }

    public SubscriptionServiceOuterClass$SubscriptionTier getTier() {
        SubscriptionServiceOuterClass$SubscriptionTier forNumber = SubscriptionServiceOuterClass$SubscriptionTier.forNumber(this.tier_);
        return forNumber == null ? SubscriptionServiceOuterClass$SubscriptionTier.UNRECOGNIZED : forNumber;
    }

    private void setTierValue(int i) {
        this.tier_ = i;
    }

    private void setTier(SubscriptionServiceOuterClass$SubscriptionTier subscriptionServiceOuterClass$SubscriptionTier) {
        this.tier_ = subscriptionServiceOuterClass$SubscriptionTier.getNumber();
    }

    private void clearTier() {
        this.tier_ = 0;
    }

    public List<SubscriptionServiceOuterClass$SubscriptionConversionOpportunity> getSubscriptionConversionOpportunitiesList() {
        return this.subscriptionConversionOpportunities_;
    }

    public List<? extends SubscriptionServiceOuterClass$SubscriptionConversionOpportunityOrBuilder> getSubscriptionConversionOpportunitiesOrBuilderList() {
        return this.subscriptionConversionOpportunities_;
    }

    public int getSubscriptionConversionOpportunitiesCount() {
        return this.subscriptionConversionOpportunities_.size();
    }

    public SubscriptionServiceOuterClass$SubscriptionConversionOpportunity getSubscriptionConversionOpportunities(int i) {
        return this.subscriptionConversionOpportunities_.get(i);
    }

    public SubscriptionServiceOuterClass$SubscriptionConversionOpportunityOrBuilder getSubscriptionConversionOpportunitiesOrBuilder(int i) {
        return this.subscriptionConversionOpportunities_.get(i);
    }

    private void ensureSubscriptionConversionOpportunitiesIsMutable() {
        Internal.ProtobufList<SubscriptionServiceOuterClass$SubscriptionConversionOpportunity> protobufList = this.subscriptionConversionOpportunities_;
        if (!protobufList.isModifiable()) {
            this.subscriptionConversionOpportunities_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setSubscriptionConversionOpportunities(int i, SubscriptionServiceOuterClass$SubscriptionConversionOpportunity subscriptionServiceOuterClass$SubscriptionConversionOpportunity) {
        subscriptionServiceOuterClass$SubscriptionConversionOpportunity.getClass();
        ensureSubscriptionConversionOpportunitiesIsMutable();
        this.subscriptionConversionOpportunities_.set(i, subscriptionServiceOuterClass$SubscriptionConversionOpportunity);
    }

    private void addSubscriptionConversionOpportunities(SubscriptionServiceOuterClass$SubscriptionConversionOpportunity value) {
        value.getClass();
        ensureSubscriptionConversionOpportunitiesIsMutable();
        this.subscriptionConversionOpportunities_.add(value);
    }

    private void addSubscriptionConversionOpportunities(int i, SubscriptionServiceOuterClass$SubscriptionConversionOpportunity value) {
        value.getClass();
        ensureSubscriptionConversionOpportunitiesIsMutable();
        this.subscriptionConversionOpportunities_.add(i, value);
    }

    private void addAllSubscriptionConversionOpportunities(Iterable<? extends SubscriptionServiceOuterClass$SubscriptionConversionOpportunity> iterable) {
        ensureSubscriptionConversionOpportunitiesIsMutable();
        AbstractMessageLite.addAll(iterable, this.subscriptionConversionOpportunities_);
    }

    private void clearSubscriptionConversionOpportunities() {
        this.subscriptionConversionOpportunities_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeSubscriptionConversionOpportunities(int i) {
        ensureSubscriptionConversionOpportunitiesIsMutable();
        this.subscriptionConversionOpportunities_.remove(i);
    }

    public boolean getInBindingPeriod() {
        return this.inBindingPeriod_;
    }

    private void setInBindingPeriod(boolean z) {
        this.inBindingPeriod_ = z;
    }

    private void clearInBindingPeriod() {
        this.inBindingPeriod_ = false;
    }

    public boolean getCanCancelAsSoonAsPossible() {
        return this.canCancelAsSoonAsPossible_;
    }

    private void setCanCancelAsSoonAsPossible(boolean z) {
        this.canCancelAsSoonAsPossible_ = z;
    }

    private void clearCanCancelAsSoonAsPossible() {
        this.canCancelAsSoonAsPossible_ = false;
    }

    public boolean getCanCancelAtNextBilling() {
        return this.canCancelAtNextBilling_;
    }

    private void setCanCancelAtNextBilling(boolean z) {
        this.canCancelAtNextBilling_ = z;
    }

    private void clearCanCancelAtNextBilling() {
        this.canCancelAtNextBilling_ = false;
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SubscriptionServiceOuterClass$SubscriptionOwnership parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SubscriptionServiceOuterClass$SubscriptionOwnership) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubscriptionServiceOuterClass$SubscriptionOwnership subscriptionServiceOuterClass$SubscriptionOwnership) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(subscriptionServiceOuterClass$SubscriptionOwnership);
    }

    public static Parser<SubscriptionServiceOuterClass$SubscriptionOwnership> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SubscriptionServiceOuterClass$SubscriptionOwnership();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "subscriptionId_", "sku_", "signupDate_", "state_", "expirationDate_", "providedFeatureKeys_", "nextPaymentDueDate_", "isCancellable_", "isUncancellable_", "isPaymentMethodChangeable_", "isRenewable_", "canVoucherCodeBeApplied_", "paymentMethodExpirationDate_", "paymentMethodIdentifier_", "lastPaymentError_", "isBusiness2BusinessPlan_", "activatedDevices_", DeviceDtoOuterClass$DeviceDto.class, "paymentMethod_", "price_", "currency_", "paymentSchedule_", "vatPercentage_", "vat_", "isCancellableImmediately_", "isSkuChangeable_", "subscriptionPlanName_", "maximumActivatedDevices_", "tier_", "subscriptionConversionOpportunities_", SubscriptionServiceOuterClass$SubscriptionConversionOpportunity.class, "inBindingPeriod_", "canCancelAsSoonAsPossible_", "canCancelAtNextBilling_"};
                // Encoded field layout consumed by the protobuf-lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0 \0\u0001\u0001  \0\u0003\0\u0001\u0208\u0002\u0208\u0003\u1009\0\u0004\f\u0005\u1009\u0001\u0006,\u0007\u1009\u0002\b\u0007\t\u0007\n\u0007\u000b\u0007\f\u0007\r\u1009\u0003\u000e\u0208\u000f\u0208\u0010\u0007\u0011\u001b\u0012\u0208\u0013\u0001\u0014\u0208\u0015\f\u0016\u0001\u0017\u0001\u0018\u0007\u0019\u0007\u001a\u0208\u001b\u0004\u001c\f\u001d\u001b\u001e\u0007\u001f\u0007 \u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SubscriptionServiceOuterClass$SubscriptionOwnership> parser = PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$SubscriptionOwnership.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                ErrorUtil.reportUnsupported();
                return null;
        }
    }

    static {
        Internal.ListAdapter.Converter<Integer, FeatureKeyOuterClass$FeatureKey> converter = new Internal.ListAdapter.Converter<Integer, FeatureKeyOuterClass$FeatureKey>() {
            @Override
            public FeatureKeyOuterClass$FeatureKey convert(Integer num) {
                FeatureKeyOuterClass$FeatureKey forNumber = FeatureKeyOuterClass$FeatureKey.forNumber(num.intValue());
                return forNumber == null ? FeatureKeyOuterClass$FeatureKey.UNRECOGNIZED : forNumber;
            }
        };
        providedFeatureKeys_converter_ = converter;
    }
}
