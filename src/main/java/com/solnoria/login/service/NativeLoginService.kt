/*
 * Declares the Retrofit calls for native sign-in: two form-encoded POSTs to the token endpoint and
 * a request that asks the server to email a verification code. The first token call uses a
 * username and password grant, and the second exchanges an ID token from another provider. Both
 * token calls emit a parsed TokenRequestResponseEntity, while the code request only completes or
 * fails.
 */
package com.solnoria.login.service

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NativeLoginService {
    /**
     * Kotlin default values fill in client_id, scope and grant_type, so callers pass only the
     * credentials.
     */
    @POST("/connect/token")
    @FormUrlEncoded
    fun requestToken(
        @Field("client_id") clientId: String = "android",
        @Field("scope") scope: String = "openid profile email app_gateway app_features activation_codes offline_access",
        @Field("UserName") username: String,
        @Field("Password") password: String,
        @Field("grant_type") grantType: String = "password",
    ): Observable<TokenRequestResponseEntity>

    /**
     * Retrofit leaves out any nullable field passed as null, so only the subject token is always
     * sent.
     */
    @POST("/connect/token")
    @FormUrlEncoded
    fun requestTokenFromProviderIdToken(
        @Field("client_id") clientId: String = "android",
        @Field("scope") scope: String = "openid profile email app_gateway app_features activation_codes offline_access",
        @Field("grant_type") grantType: String = "urn:ietf:params:oauth:grant-type:token-exchange",
        @Field("subject_token_type") subjectTokenType: String = "urn:ietf:params:oauth:token-type:id_token",
        @Field("subject_token") subjectToken: String,
        @Field("country") country: String?,
        @Field("language") language: String?,
        @Field("first_name") firstName: String?,
        @Field("last_name") lastName: String?,
        @Field("email_marketing_opt_out") marketingOptOut: String?,
    ): Observable<TokenRequestResponseEntity>

    /**
     * With every default kept, the form carries just Email and client_id.
     */
    @POST("/api/NativeAccount/RequestVerificationCode")
    @FormUrlEncoded
    fun requestVerificationCode(
        @Field("Email") email: String,
        @Field("FirstName") firstName: String? = null,
        @Field("LastName") lastName: String? = null,
        @Field("EmailMarketingOptOut") marketingOptOut: Boolean? = null,
        @Field("Country") country: String? = null,
        @Field("Language") language: String? = null,
        @Field("client_id") clientId: String = "android",
    ): Completable
}
