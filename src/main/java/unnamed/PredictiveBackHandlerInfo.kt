/*
 * Key pairing an owner with a composite key: instances are equal when both the owners and the keys
 * are equal, and hashCode combines the same two fields.
 */
package unnamed

class PredictiveBackHandlerInfo(val owner: Any, val compositeKey: Long) : y27() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other is PredictiveBackHandlerInfo) {
                val otherInfo = other
                if (owner == otherInfo.owner && this.compositeKey == otherInfo.compositeKey) {
                    return true
                }
            }

            return false
        }
    }

    final override fun hashCode(): Int {
        // For example, an owner hash of 2 and a key hash of 5 give 2 * 31 + 5 = 67.
        return owner.hashCode() * 31 + java.lang.Long.hashCode(compositeKey)
    }

    override fun toString(): String {
        return "PredictiveBackHandlerInfo(owner=" + owner + ", compositeKey=" + compositeKey + ')'
    }
}
