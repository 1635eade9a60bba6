/*
 * Declares the Retrofit service for the v2 REST endpoints, all under an app id, for app users,
 * their conversations and messages, file uploads, postbacks, activity data, push tokens and
 * locale. Each call is a suspend function that Retrofit turns into one HTTP request. Every method
 * takes the Authorization header value from its caller except createAppUser, which sends a client
 * id header instead. Methods declared without a return type do not read the response body.
 */
package unnamed

import okhttp3.MultipartBody
import unnamed.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AppUserConversationApi : BaseApi {
    /**
     * Lists the app user's conversations one page at a time; offset is sent as a query parameter,
     * so the caller moves through the list by raising it.
     */
    @Headers("Content-Type:application/json")
    @GET("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun getConversations(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Query("offset") offset: Int,
    ): ConversationListResponseDto

    @Headers("Content-Type:application/json")
    @GET("v2/apps/{appId}/appusers/{appUserId}")
    suspend fun getAppUser(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
    ): AppUserResponseDto

    /**
     * Creates a conversation for the given app user from the request body and returns the
     * conversation as the server reports it.
     */
    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/appusers/{appUserId}/conversations")
    suspend fun createConversation(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Body createConversationRequestDto: CreateConversationRequestDto,
    ): ConversationResponseDto

    /**
     * Posts a referral to an existing conversation, found by conversation id rather than by app
     * user.
     */
    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/conversations/{conversationId}/referral")
    suspend fun sendProactiveMessageReferral(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body proactiveMessageReferralDto: ProactiveMessageReferralDto,
    ): ConversationResponseDto

    /**
     * PATCH sends only the fields carried in the update body and returns the updated conversation.
     */
    @Headers("Content-Type:application/json")
    @PATCH("v2/apps/{appId}/conversations/{conversationId}")
    suspend fun updateConversation(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body updateConversationRequestDto: UpdateConversationRequestDto,
    ): ConversationResponseDto

    @Headers("Content-Type:application/json")
    @GET("v2/apps/{appId}/conversations/{conversationId}")
    suspend fun getConversation(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
    ): ConversationResponseDto

    /**
     * Has no return type, so a successful response yields Unit; a failed request surfaces to the
     * coroutine as an exception rather than as a value.
     */
    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/conversations/{conversationId}/postback")
    suspend fun sendPostback(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body sendPostbackRequestDto: SendPostbackRequestDto,
    )

    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/conversations/{conversationId}/activity")
    suspend fun sendActivityData(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body activityDataDto: ActivityDataRequestDto,
    )

    @Multipart
    @POST("v2/apps/{appId}/conversations/{conversationId}/files")
    suspend fun uploadFile(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Part("author") authorDto: MessageAuthor,
        @Part("message") metadataDto: MessageMetadataDto,
        @Part file: MultipartBody.Part,
    ): UploadFileResponseDto

    /**
     * The before timestamp pages backward through a conversation's messages; the caller passes a
     * cut-off to fetch the messages that precede it.
     */
    @Headers("Content-Type:application/json")
    @GET("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun getMessages(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Query("before") beforeTimestamp: Double,
    ): MessagesResponseDto

    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/conversations/{conversationId}/messages")
    suspend fun sendMessage(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("conversationId") conversationId: String,
        @Body sendMessageRequestDto: SendMessageRequestDto,
    ): SendMessageResponseDto

    /**
     * Targets one client of the app user through the clientId path segment, so a user with several
     * clients updates each token separately.
     */
    @Headers("Content-Type:application/json")
    @PATCH("v2/apps/{appId}/appusers/{appUserId}/clients/{clientId}")
    suspend fun updatePushToken(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Path("clientId") clientId: String,
        @Body updatePushTokenDto: UpdatePushTokenDto,
    )

    /**
     * Here appId is the only path value and the client id travels in a header, because the app
     * user id does not exist until this call returns it.
     */
    @Headers("Content-Type:application/json")
    @POST("v2/apps/{appId}/appusers")
    suspend fun createAppUser(
        @Path("appId") appId: String,
        @Header("x-smooch-clientid") clientId: String,
        @Body appUserRequestDto: AppUserRequestDto,
    ): AppUserResponseDto

    /**
     * Uses the same path as getAppUser but with PATCH, sending only the locale update body.
     */
    @Headers("Content-Type:application/json")
    @PATCH("v2/apps/{appId}/appusers/{appUserId}")
    suspend fun updateAppUserLocale(
        @Header("Authorization") authorization: String,
        @Path("appId") appId: String,
        @Path("appUserId") appUserId: String,
        @Body updateAppUserLocaleDto: UpdateAppUserLocaleDto,
    )
}
