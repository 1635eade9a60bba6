/*
 * Stand-in for the phone's Google account and the Play services credential provider that answers
 * Credential Manager's Google ID-token requests: a Robolectric shadow of the framework's
 * android.credentials.CredentialManager (registered for all tests in src/test/resources/robolectric.properties),
 * not the real provider. A request with a Google ID-token option gets the account the run added as a
 * GoogleIdTokenCredential, its ID token a JWT for the request's server client id and nonce, signed with a
 * key made at start (HS256); with no account added it answers TYPE_NO_CREDENTIAL, as a phone without a
 * Google account does.
 */
package com.solnoria.stubs.signin;

import android.content.Context;
import android.credentials.Credential;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.Executor;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = android.credentials.CredentialManager.class, minSdk = 34)
public class GoogleAccountStandIn {
    private static final byte[] SIGNING_KEY = new byte[32];
    /** The phone's Google account: e-mail, given name, family name; null when it has none. */
    private static volatile String[] account;

    static {
        new SecureRandom().nextBytes(SIGNING_KEY);
    }

    public static void addAccount(String email, String givenName, String familyName) {
        account = new String[] {email, givenName, familyName};
    }

    public static void reset() {
        account = null;
    }

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        String[] phone = account;
        for (CredentialOption option : request.getCredentialOptions()) {
            if (phone == null || !option.getType().equals(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL)) continue;
            GetGoogleIdOption google = GetGoogleIdOption.createFrom(option.getCredentialRetrievalData());
            Bundle data = new GoogleIdTokenCredential.Builder().setId(phone[0]).setGivenName(phone[1]).setFamilyName(phone[2])
                    .setDisplayName(phone[1] + " " + phone[2]).setIdToken(idToken(phone, google)).build().getData();
            executor.execute(() -> callback.onResult(
                    new GetCredentialResponse(new Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data))));
            return;
        }
        executor.execute(() -> callback.onError(
                new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account on this phone")));
    }

    private static String idToken(String[] phone, GetGoogleIdOption option) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", option.getServerClientId())
                    .put("sub", Long.toUnsignedString(UUID.nameUUIDFromBytes(phone[0].getBytes(StandardCharsets.UTF_8)).getMostSignificantBits()))
                    .put("email", phone[0]).put("email_verified", true).put("name", phone[1] + " " + phone[2])
                    .put("given_name", phone[1]).put("family_name", phone[2]).put("nonce", option.getNonce())
                    .put("iat", now).put("exp", now + 3600);
            String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
            String body = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            return header + "." + body + "." + b64.encodeToString(mac.doFinal((header + "." + body).getBytes(StandardCharsets.US_ASCII)));
        } catch (JSONException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
