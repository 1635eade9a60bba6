/*
 * Declares four Play services Feature constants, each a name with a long version, and collects
 * them in the features array in declaration order.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class SmsConsentFeatures {
    public static final Feature smsCodeAutofill = new Feature("sms_code_autofill", 2L);
    public static final Feature smsCodeBrowser = new Feature("sms_code_browser", 2L);
    public static final Feature smsRetrieve = new Feature("sms_retrieve", 1L);
    public static final Feature userConsent = new Feature("user_consent", 3L);

    public static final Feature[] features = {SmsConsentFeatures.smsCodeAutofill, SmsConsentFeatures.smsCodeBrowser, SmsConsentFeatures.smsRetrieve, SmsConsentFeatures.userConsent};
}
