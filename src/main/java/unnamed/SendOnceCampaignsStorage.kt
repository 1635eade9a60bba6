/*
 * A serializable holder for campaign id strings, kept in list order.
 */
package unnamed

@SerializableModel
data class SendOnceCampaignsStorage(val campaignIds: List<String>)
