/*
 * Creates the autofill hint values once, during class initialization, by passing each hint name to
 * BitmapTransformer.create in a fixed order. Only the password, email address and phone number
 * results are kept in public static fields, and the results of the other calls are discarded.
 */
package unnamed;

/**
 * Constants for common autofill hints.
 */
public final class AutofillHints {
    /**
     * Assigned before the static block below runs, because static initializers execute in textual
     * order, so the three hint fields are still null while this constructor runs.
     */
    public static final AutofillHints instance = new AutofillHints();
    public static final AutofillHint passwordHint;
    public static final AutofillHint emailHint;
    public static final AutofillHint phoneNumberHint;

    static {
        // The return value of this call and of every other unassigned call is dropped, so code
        // outside this class can reach only the three hints held in fields.
        BitmapTransformer.create("username");
        passwordHint = BitmapTransformer.create("password");
        emailHint = BitmapTransformer.create("emailAddress");
        BitmapTransformer.create("newUsername");
        BitmapTransformer.create("newPassword");
        BitmapTransformer.create("postalAddress");
        BitmapTransformer.create("postalCode");
        BitmapTransformer.create("creditCardNumber");
        BitmapTransformer.create("creditCardSecurityCode");
        BitmapTransformer.create("creditCardExpirationDate");
        BitmapTransformer.create("creditCardExpirationMonth");
        BitmapTransformer.create("creditCardExpirationYear");
        BitmapTransformer.create("creditCardExpirationDay");
        BitmapTransformer.create("addressCountry");
        BitmapTransformer.create("addressRegion");
        BitmapTransformer.create("addressLocality");
        BitmapTransformer.create("streetAddress");
        BitmapTransformer.create("extendedAddress");
        BitmapTransformer.create("extendedPostalCode");
        BitmapTransformer.create("personName");
        BitmapTransformer.create("personGivenName");
        BitmapTransformer.create("personFamilyName");
        BitmapTransformer.create("personMiddleName");
        BitmapTransformer.create("personMiddleInitial");
        BitmapTransformer.create("personNamePrefix");
        BitmapTransformer.create("personNameSuffix");
        phoneNumberHint = BitmapTransformer.create("phoneNumber");
        BitmapTransformer.create("phoneNumberDevice");
        BitmapTransformer.create("phoneCountryCode");
        BitmapTransformer.create("phoneNational");
        BitmapTransformer.create("gender");
        BitmapTransformer.create("birthDateFull");
        BitmapTransformer.create("birthDateDay");
        BitmapTransformer.create("birthDateMonth");
        BitmapTransformer.create("birthDateYear");
        BitmapTransformer.create("smsOTPCode");
    }
}
