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
import com.solnoria.communication_types.dto.FeatureKeyOuterClass$FeatureKey;
import com.solnoria.communication_types.dto.SaleDto$PostponedBillingStartInformation;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ErrorUtil;

public final class SubscriptionServiceOuterClass$SubscriptionOption extends GeneratedMessageLite<SubscriptionServiceOuterClass$SubscriptionOption, SubscriptionServiceOuterClass$SubscriptionOption.Builder> implements SubscriptionServiceOuterClass$SubscriptionOptionOrBuilder
{
    private int bitField0_;
    public static final int SKU_FIELD_NUMBER = 1;
    private String sku_;
    public static final int PRICE_FIELD_NUMBER = 2;
    private float price_;
    public static final int CURRENCY_FIELD_NUMBER = 3;
    private String currency_;
    public static final int PAYMENTSCHEDULE_FIELD_NUMBER = 4;
    private int paymentSchedule_;
    public static final int CANACTIVATEDEVICETYPES_FIELD_NUMBER = 5;
    private Internal.ProtobufList<String> canActivateDeviceTypes_;
    public static final int PROVIDEDFEATUREKEYS_FIELD_NUMBER = 6;
    private Internal.IntList providedFeatureKeys_;
    private static final Internal.ListAdapter.Converter<Integer, FeatureKeyOuterClass$FeatureKey> providedFeatureKeys_converter_;
    public static final int CHANGEOPTIONSSKU_FIELD_NUMBER = 7;
    private Internal.ProtobufList<String> changeOptionsSku_;
    public static final int CANVOUCHERCODEBEAPPLIED_FIELD_NUMBER = 8;
    private boolean canVoucherCodeBeApplied_;
    public static final int VATPERCENTAGE_FIELD_NUMBER = 9;
    private float vatPercentage_;
    public static final int VAT_FIELD_NUMBER = 10;
    private float vat_;
    public static final int MINIMUMBINDINGPERIODMONTH_FIELD_NUMBER = 11;
    private int minimumBindingPeriodMonth_;
    public static final int MINIMUMPRICE_FIELD_NUMBER = 12;
    private float minimumPrice_;
    public static final int ISBUSINESS2BUSINESSPLAN_FIELD_NUMBER = 13;
    private boolean isBusiness2BusinessPlan_;
    public static final int SUBSCRIPTIONPLANNAME_FIELD_NUMBER = 14;
    private String subscriptionPlanName_;
    public static final int TIER_FIELD_NUMBER = 15;
    private int tier_;
    public static final int VOUCHERINFORMATION_FIELD_NUMBER = 16;
    private SaleDto$PostponedBillingStartInformation voucherInformation_;
    public static final int CONVERSIONINFORMATION_FIELD_NUMBER = 17;
    private SaleDto$PostponedBillingStartInformation conversionInformation_;
    public static final int FIRSTPAYMENTDATE_FIELD_NUMBER = 18;
    private Timestamp firstPaymentDate_;
    public static final int SECONDPAYMENTDATE_FIELD_NUMBER = 19;
    private Timestamp secondPaymentDate_;
    private int providedFeatureKeysMemoizedSerializedSize;
    private static final SubscriptionServiceOuterClass$SubscriptionOption DEFAULT_INSTANCE;
    private static volatile Parser<SubscriptionServiceOuterClass$SubscriptionOption> PARSER;
    
    private SubscriptionServiceOuterClass$SubscriptionOption() {
        this.sku_ = "";
        this.currency_ = "";
        this.canActivateDeviceTypes_ = GeneratedMessageLite.emptyProtobufList();
        this.providedFeatureKeys_ = GeneratedMessageLite.emptyIntList();
        this.changeOptionsSku_ = GeneratedMessageLite.emptyProtobufList();
        this.subscriptionPlanName_ = "";
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption defaultInstance() {
        return SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE;
    }
    
    public String getSku() {
        return this.sku_;
    }
    
    public ByteString getSkuBytes() {
        return ByteString.copyFromUtf8(this.sku_);
    }
    
    private void setSku(final String value) {
        if (value == null) {
            throw null;
        }
        this.sku_ = value;
    }
    
    private void clearSku() {
        this.sku_ = getDefaultInstance().getSku();
    }
    
    private void setSkuBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sku_ = value.toStringUtf8();
    }
    
    public float getPrice() {
        return this.price_;
    }
    
    private void setPrice(final float value) {
        this.price_ = value;
    }
    
    private void clearPrice() {
        this.price_ = 0.0F;
    }
    
    public String getCurrency() {
        return this.currency_;
    }
    
    public ByteString getCurrencyBytes() {
        return ByteString.copyFromUtf8(this.currency_);
    }
    
    private void setCurrency(final String value) {
        if (value == null) {
            throw null;
        }
        this.currency_ = value;
    }
    
    private void clearCurrency() {
        this.currency_ = getDefaultInstance().getCurrency();
    }
    
    private void setCurrencyBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.currency_ = value.toStringUtf8();
    }
    
    public int getPaymentScheduleValue() {
        return this.paymentSchedule_;
    }
    
    public SubscriptionServiceOuterClass$PaymentSchedule getPaymentSchedule() {
        final SubscriptionServiceOuterClass$PaymentSchedule result = SubscriptionServiceOuterClass$PaymentSchedule.forNumber(this.paymentSchedule_);
        return (SubscriptionServiceOuterClass$PaymentSchedule)((result == null) ? SubscriptionServiceOuterClass$PaymentSchedule.UNRECOGNIZED : result);
    }
    
    private void setPaymentScheduleValue(final int value) {
        this.paymentSchedule_ = value;
    }
    
    private void setPaymentSchedule(final SubscriptionServiceOuterClass$PaymentSchedule value) {
        this.paymentSchedule_ = value.getNumber();
    }
    
    private void clearPaymentSchedule() {
        this.paymentSchedule_ = 0;
    }
    
    public List<String> getCanActivateDeviceTypesList() {
        return (List<String>)this.canActivateDeviceTypes_;
    }
    
    public int getCanActivateDeviceTypesCount() {
        return this.canActivateDeviceTypes_.size();
    }
    
    public String getCanActivateDeviceTypes(final int index) {
        return this.canActivateDeviceTypes_.get(index);
    }
    
    public ByteString getCanActivateDeviceTypesBytes(final int index) {
        return ByteString.copyFromUtf8(this.canActivateDeviceTypes_.get(index));
    }
    
    private void ensureCanActivateDeviceTypesIsMutable() {
        final Internal.ProtobufList<String> tmp = this.canActivateDeviceTypes_;
        if (!tmp.isModifiable()) {
            this.canActivateDeviceTypes_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    
    private void setCanActivateDeviceTypes(final int index, final String value) {
        if (value == null) {
            throw null;
        }
        this.ensureCanActivateDeviceTypesIsMutable();
        this.canActivateDeviceTypes_.set(index, value);
    }
    
    private void addCanActivateDeviceTypes(final String value) {
        if (value == null) {
            throw null;
        }
        this.ensureCanActivateDeviceTypesIsMutable();
        this.canActivateDeviceTypes_.add(value);
    }
    
    private void addAllCanActivateDeviceTypes(final Iterable<String> values) {
        this.ensureCanActivateDeviceTypesIsMutable();
        AbstractMessageLite.addAll(values, this.canActivateDeviceTypes_);
    }
    
    private void clearCanActivateDeviceTypes() {
        this.canActivateDeviceTypes_ = GeneratedMessageLite.emptyProtobufList();
    }
    
    private void addCanActivateDeviceTypesBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ensureCanActivateDeviceTypesIsMutable();
        this.canActivateDeviceTypes_.add(value.toStringUtf8());
    }
    
    public List<FeatureKeyOuterClass$FeatureKey> getProvidedFeatureKeysList() {
        return new Internal.ListAdapter<Integer, FeatureKeyOuterClass$FeatureKey>((List<Integer>)this.providedFeatureKeys_, (Internal.ListAdapter.Converter<Integer, FeatureKeyOuterClass$FeatureKey>)SubscriptionServiceOuterClass$SubscriptionOption.providedFeatureKeys_converter_);
    }
    
    public int getProvidedFeatureKeysCount() {
        return this.providedFeatureKeys_.size();
    }
    
    public FeatureKeyOuterClass$FeatureKey getProvidedFeatureKeys(final int index) {
        final FeatureKeyOuterClass$FeatureKey result = FeatureKeyOuterClass$FeatureKey.forNumber(this.providedFeatureKeys_.getInt(index));
        return (FeatureKeyOuterClass$FeatureKey)((result == null) ? FeatureKeyOuterClass$FeatureKey.UNRECOGNIZED : result);
    }
    
    public List<Integer> getProvidedFeatureKeysValueList() {
        return (List<Integer>)this.providedFeatureKeys_;
    }
    
    public int getProvidedFeatureKeysValue(final int index) {
        return this.providedFeatureKeys_.getInt(index);
    }
    
    private void ensureProvidedFeatureKeysIsMutable() {
        final Internal.IntList tmp = this.providedFeatureKeys_;
        if (!tmp.isModifiable()) {
            this.providedFeatureKeys_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    
    private void setProvidedFeatureKeys(final int index, final FeatureKeyOuterClass$FeatureKey value) {
        if (value == null) {
            throw null;
        }
        this.ensureProvidedFeatureKeysIsMutable();
        this.providedFeatureKeys_.setInt(index, value.getNumber());
    }
    
    private void setProvidedFeatureKeysValue(final int index, final int value) {
        this.ensureProvidedFeatureKeysIsMutable();
        this.providedFeatureKeys_.setInt(index, value);
    }
    
    private void addProvidedFeatureKeys(final FeatureKeyOuterClass$FeatureKey value) {
        if (value == null) {
            throw null;
        }
        this.ensureProvidedFeatureKeysIsMutable();
        this.providedFeatureKeys_.addInt(value.getNumber());
    }
    
    private void addProvidedFeatureKeysValue(final int value) {
        this.ensureProvidedFeatureKeysIsMutable();
        this.providedFeatureKeys_.addInt(value);
    }
    
    private void addAllProvidedFeatureKeys(final Iterable<? extends FeatureKeyOuterClass$FeatureKey> values) {
        this.ensureProvidedFeatureKeysIsMutable();
        for (final FeatureKeyOuterClass$FeatureKey value : values) {
            this.providedFeatureKeys_.addInt(value.getNumber());
        }
    }
    
    private void addAllProvidedFeatureKeysValue(final Iterable<Integer> values) {
        this.ensureProvidedFeatureKeysIsMutable();
        for (final int value : values) {
            this.providedFeatureKeys_.addInt(value);
        }
    }
    
    private void clearProvidedFeatureKeys() {
        this.providedFeatureKeys_ = GeneratedMessageLite.emptyIntList();
    }
    
    public List<String> getChangeOptionsSkuList() {
        return (List<String>)this.changeOptionsSku_;
    }
    
    public int getChangeOptionsSkuCount() {
        return this.changeOptionsSku_.size();
    }
    
    public String getChangeOptionsSku(final int index) {
        return this.changeOptionsSku_.get(index);
    }
    
    public ByteString getChangeOptionsSkuBytes(final int index) {
        return ByteString.copyFromUtf8(this.changeOptionsSku_.get(index));
    }
    
    private void ensureChangeOptionsSkuIsMutable() {
        final Internal.ProtobufList<String> tmp = this.changeOptionsSku_;
        if (!tmp.isModifiable()) {
            this.changeOptionsSku_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    
    private void setChangeOptionsSku(final int index, final String value) {
        if (value == null) {
            throw null;
        }
        this.ensureChangeOptionsSkuIsMutable();
        this.changeOptionsSku_.set(index, value);
    }
    
    private void addChangeOptionsSku(final String value) {
        if (value == null) {
            throw null;
        }
        this.ensureChangeOptionsSkuIsMutable();
        this.changeOptionsSku_.add(value);
    }
    
    private void addAllChangeOptionsSku(final Iterable<String> values) {
        this.ensureChangeOptionsSkuIsMutable();
        AbstractMessageLite.addAll(values, this.changeOptionsSku_);
    }
    
    private void clearChangeOptionsSku() {
        this.changeOptionsSku_ = GeneratedMessageLite.emptyProtobufList();
    }
    
    private void addChangeOptionsSkuBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ensureChangeOptionsSkuIsMutable();
        this.changeOptionsSku_.add(value.toStringUtf8());
    }
    
    public boolean getCanVoucherCodeBeApplied() {
        return this.canVoucherCodeBeApplied_;
    }
    
    private void setCanVoucherCodeBeApplied(final boolean value) {
        this.canVoucherCodeBeApplied_ = value;
    }
    
    private void clearCanVoucherCodeBeApplied() {
        this.canVoucherCodeBeApplied_ = false;
    }
    
    public float getVatPercentage() {
        return this.vatPercentage_;
    }
    
    private void setVatPercentage(final float value) {
        this.vatPercentage_ = value;
    }
    
    private void clearVatPercentage() {
        this.vatPercentage_ = 0.0F;
    }
    
    public float getVat() {
        return this.vat_;
    }
    
    private void setVat(final float value) {
        this.vat_ = value;
    }
    
    private void clearVat() {
        this.vat_ = 0.0F;
    }
    
    public int getMinimumBindingPeriodMonth() {
        return this.minimumBindingPeriodMonth_;
    }
    
    private void setMinimumBindingPeriodMonth(final int value) {
        this.minimumBindingPeriodMonth_ = value;
    }
    
    private void clearMinimumBindingPeriodMonth() {
        this.minimumBindingPeriodMonth_ = 0;
    }
    
    public float getMinimumPrice() {
        return this.minimumPrice_;
    }
    
    private void setMinimumPrice(final float value) {
        this.minimumPrice_ = value;
    }
    
    private void clearMinimumPrice() {
        this.minimumPrice_ = 0.0F;
    }
    
    public boolean getIsBusiness2BusinessPlan() {
        return this.isBusiness2BusinessPlan_;
    }
    
    private void setIsBusiness2BusinessPlan(final boolean value) {
        this.isBusiness2BusinessPlan_ = value;
    }
    
    private void clearIsBusiness2BusinessPlan() {
        this.isBusiness2BusinessPlan_ = false;
    }
    
    public String getSubscriptionPlanName() {
        return this.subscriptionPlanName_;
    }
    
    public ByteString getSubscriptionPlanNameBytes() {
        return ByteString.copyFromUtf8(this.subscriptionPlanName_);
    }
    
    private void setSubscriptionPlanName(final String value) {
        if (value == null) {
            throw null;
        }
        this.subscriptionPlanName_ = value;
    }
    
    private void clearSubscriptionPlanName() {
        this.subscriptionPlanName_ = getDefaultInstance().getSubscriptionPlanName();
    }
    
    private void setSubscriptionPlanNameBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.subscriptionPlanName_ = value.toStringUtf8();
    }
    
    public int getTierValue() {
        return this.tier_;
    }
    
    public SubscriptionServiceOuterClass$SubscriptionTier getTier() {
        final SubscriptionServiceOuterClass$SubscriptionTier result = SubscriptionServiceOuterClass$SubscriptionTier.forNumber(this.tier_);
        return (SubscriptionServiceOuterClass$SubscriptionTier)((result == null) ? SubscriptionServiceOuterClass$SubscriptionTier.UNRECOGNIZED : result);
    }
    
    private void setTierValue(final int value) {
        this.tier_ = value;
    }
    
    private void setTier(final SubscriptionServiceOuterClass$SubscriptionTier value) {
        this.tier_ = value.getNumber();
    }
    
    private void clearTier() {
        this.tier_ = 0;
    }
    
    public boolean hasVoucherInformation() {
        return (this.bitField0_ & 0x1) != 0x0;
    }
    
    public SaleDto$PostponedBillingStartInformation getVoucherInformation() {
        return (this.voucherInformation_ == null) ? SaleDto$PostponedBillingStartInformation.getDefaultInstance() : this.voucherInformation_;
    }
    
    private void setVoucherInformation(final SaleDto$PostponedBillingStartInformation value) {
        if (value == null) {
            throw null;
        }
        this.voucherInformation_ = value;
        this.bitField0_ |= 0x1;
    }
    
    private void mergeVoucherInformation(final SaleDto$PostponedBillingStartInformation value) {
        if (value == null) {
            throw null;
        }
        if (this.voucherInformation_ != null && this.voucherInformation_ != SaleDto$PostponedBillingStartInformation.getDefaultInstance()) {
            this.voucherInformation_ = SaleDto$PostponedBillingStartInformation.newBuilder(this.voucherInformation_).mergeFrom(value).buildPartial();
        }
        else {
            this.voucherInformation_ = value;
        }
        this.bitField0_ |= 0x1;
    }
    
    private void clearVoucherInformation() {
        this.voucherInformation_ = null;
        this.bitField0_ &= 0xFFFFFFFE;
    }
    
    @Deprecated
    public boolean hasConversionInformation() {
        return (this.bitField0_ & 0x2) != 0x0;
    }
    
    @Deprecated
    public SaleDto$PostponedBillingStartInformation getConversionInformation() {
        return (this.conversionInformation_ == null) ? SaleDto$PostponedBillingStartInformation.getDefaultInstance() : this.conversionInformation_;
    }
    
    private void setConversionInformation(final SaleDto$PostponedBillingStartInformation value) {
        if (value == null) {
            throw null;
        }
        this.conversionInformation_ = value;
        this.bitField0_ |= 0x2;
    }
    
    private void mergeConversionInformation(final SaleDto$PostponedBillingStartInformation value) {
        if (value == null) {
            throw null;
        }
        if (this.conversionInformation_ != null && this.conversionInformation_ != SaleDto$PostponedBillingStartInformation.getDefaultInstance()) {
            this.conversionInformation_ = SaleDto$PostponedBillingStartInformation.newBuilder(this.conversionInformation_).mergeFrom(value).buildPartial();
        }
        else {
            this.conversionInformation_ = value;
        }
        this.bitField0_ |= 0x2;
    }
    
    private void clearConversionInformation() {
        this.conversionInformation_ = null;
        this.bitField0_ &= 0xFFFFFFFD;
    }
    
    public boolean hasFirstPaymentDate() {
        return (this.bitField0_ & 0x4) != 0x0;
    }
    
    public Timestamp getFirstPaymentDate() {
        return (this.firstPaymentDate_ == null) ? Timestamp.getDefaultInstance() : this.firstPaymentDate_;
    }
    
    private void setFirstPaymentDate(final Timestamp value) {
        if (value == null) {
            throw null;
        }
        this.firstPaymentDate_ = value;
        this.bitField0_ |= 0x4;
    }
    
    private void mergeFirstPaymentDate(final Timestamp value) {
        if (value == null) {
            throw null;
        }
        if (this.firstPaymentDate_ != null && this.firstPaymentDate_ != Timestamp.getDefaultInstance()) {
            this.firstPaymentDate_ = Timestamp.newBuilder(this.firstPaymentDate_).mergeFrom(value).buildPartial();
        }
        else {
            this.firstPaymentDate_ = value;
        }
        this.bitField0_ |= 0x4;
    }
    
    private void clearFirstPaymentDate() {
        this.firstPaymentDate_ = null;
        this.bitField0_ &= 0xFFFFFFFB;
    }
    
    public boolean hasSecondPaymentDate() {
        return (this.bitField0_ & 0x8) != 0x0;
    }
    
    public Timestamp getSecondPaymentDate() {
        return (this.secondPaymentDate_ == null) ? Timestamp.getDefaultInstance() : this.secondPaymentDate_;
    }
    
    private void setSecondPaymentDate(final Timestamp value) {
        if (value == null) {
            throw null;
        }
        this.secondPaymentDate_ = value;
        this.bitField0_ |= 0x8;
    }
    
    private void mergeSecondPaymentDate(final Timestamp value) {
        if (value == null) {
            throw null;
        }
        if (this.secondPaymentDate_ != null && this.secondPaymentDate_ != Timestamp.getDefaultInstance()) {
            this.secondPaymentDate_ = Timestamp.newBuilder(this.secondPaymentDate_).mergeFrom(value).buildPartial();
        }
        else {
            this.secondPaymentDate_ = value;
        }
        this.bitField0_ |= 0x8;
    }
    
    private void clearSecondPaymentDate() {
        this.secondPaymentDate_ = null;
        this.bitField0_ &= 0xFFFFFFF7;
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, data);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, data);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, data);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, input);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, input);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, input);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static Builder newBuilder() {
        return (Builder)SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static Builder newBuilder(final SubscriptionServiceOuterClass$SubscriptionOption prototype) {
        return (Builder)SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE.createBuilder(prototype);
    }
    
    public static SubscriptionServiceOuterClass$SubscriptionOption getDefaultInstance() {
        return SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE;
    }
    
    public static Parser<SubscriptionServiceOuterClass$SubscriptionOption> parser() {
        return SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE.getParserForType();
    }
    
    @Override
    public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SubscriptionServiceOuterClass$SubscriptionOption();
            }
            case NEW_BUILDER: {
                return new Builder(0);
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = { "bitField0_", "sku_", "price_", "currency_", "paymentSchedule_", "canActivateDeviceTypes_", "providedFeatureKeys_", "changeOptionsSku_", "canVoucherCodeBeApplied_", "vatPercentage_", "vat_", "minimumBindingPeriodMonth_", "minimumPrice_", "isBusiness2BusinessPlan_", "subscriptionPlanName_", "tier_", "voucherInformation_", "conversionInformation_", "firstPaymentDate_", "secondPaymentDate_" };
                final String info = "\u0000\u0013\u0000\u0001\u0001\u0013\u0013\u0000\u0003\u0000\u0001\u0208\u0002\u0001\u0003\u0208\u0004\f\u0005\u021a\u0006,\u0007\u021a\b\u0007\t\u0001\n\u0001\u000b\u0004\f\u0001\r\u0007\u000e\u0208\u000f\f\u0010\u1009\u0000\u0011\u1009\u0001\u0012\u1009\u0002\u0013\u1009\u0003";
                return GeneratedMessageLite.newMessageInfo(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SubscriptionServiceOuterClass$SubscriptionOption> parser = SubscriptionServiceOuterClass$SubscriptionOption.PARSER;
                if (parser == null) {
                    synchronized (SubscriptionServiceOuterClass$SubscriptionOption.class) {
                        parser = SubscriptionServiceOuterClass$SubscriptionOption.PARSER;
                        if (parser == null) {
                            parser = (SubscriptionServiceOuterClass$SubscriptionOption.PARSER = new DefaultInstanceBasedParser<SubscriptionServiceOuterClass$SubscriptionOption>(SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                ErrorUtil.handleUnknown();
                return null;
            }
        }
    }
    
    static {
        providedFeatureKeys_converter_ = new Internal.ListAdapter.Converter<Integer, FeatureKeyOuterClass$FeatureKey>() {
            @Override
            public FeatureKeyOuterClass$FeatureKey convert(final Integer from) {
                final FeatureKeyOuterClass$FeatureKey result = FeatureKeyOuterClass$FeatureKey.forNumber(from);
                return (result == null) ? FeatureKeyOuterClass$FeatureKey.UNRECOGNIZED : result;
            }
        };
        DEFAULT_INSTANCE = new SubscriptionServiceOuterClass$SubscriptionOption();
        GeneratedMessageLite.registerDefaultInstance(SubscriptionServiceOuterClass$SubscriptionOption.class, SubscriptionServiceOuterClass$SubscriptionOption.DEFAULT_INSTANCE);
    }
    
    public static final class Builder extends GeneratedMessageLite.Builder<SubscriptionServiceOuterClass$SubscriptionOption, Builder> implements SubscriptionServiceOuterClass$SubscriptionOptionOrBuilder
    {
        // The argument is ignored; it only exposes the private constructor.
        public Builder(final int ignored) {
            this();
        }
        
        private Builder() {
            super(SubscriptionServiceOuterClass$SubscriptionOption.defaultInstance());
        }
    }
}
