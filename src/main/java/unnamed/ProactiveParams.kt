/*
 * Mutable pair of nullable Int values with value-based equals, hashCode and toString.
 */
package unnamed

class ProactiveParams {
    var proactiveNotificationId: Int? = null
    var hasSendReferralInfo: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProactiveParams) {
            return false
        }
        if (proactiveNotificationId != other.proactiveNotificationId) {
            return false
        }
        if (hasSendReferralInfo != other.hasSendReferralInfo) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0; for example, id 5 and info 1 give 5 * 31 + 1 = 156. Because both
        // fields are var, changing them changes the hash.
        val result = (proactiveNotificationId?.hashCode() ?: 0) * 31
        return result + (hasSendReferralInfo?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ProactiveParams(proactiveNotificationId=$proactiveNotificationId, hasSendReferralInfo=$hasSendReferralInfo)"
    }
}
