/*
 * A serializable referral payload that pairs a required author with optional signed campaign data,
 * messages and postback, plus an intent that defaults to PROACTIVE.
 */
package unnamed

@SerializableModel
data class ProactiveMessageReferralDto(
    val signedCampaignData: String? = null,
    val messages: List<Message>? = null,
    val postback: PostbackData? = null,
    val author: MessageAuthor,
    val intent: ReferralIntent = ReferralIntent.PROACTIVE
) {
    constructor(signedCampaignData: String?, author: MessageAuthor) : this(
        signedCampaignData = signedCampaignData,
        messages = null,
        postback = null,
        author = author,
        intent = ReferralIntent.PROACTIVE
    )
}
