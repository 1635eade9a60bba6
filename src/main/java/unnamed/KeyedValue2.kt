/*
 * Pairs a value with a KeyState and compares by both: two instances are equal only when values and
 * states are equal, and a null value hashes as 0. Since state is a var, changing it changes the
 * hash.
 */
package unnamed

class KeyedValue2(
    @JvmField val value: Any?,
    @JvmField var state: KeyState
) {
    override fun equals(other: Any?): Boolean {
        if(other === this) {
            return true
        } else {
            if(other is KeyedValue2) {
                val same: Boolean = other.value == this.value && other.state == this.state
                if(same) {
                    return true
                }
            }
            return false
        }
    }

    override fun hashCode(): Int {
        val valueHash: Int = this.value?.hashCode() ?: 0
        val combined: Int = StringFormatter.hashMultiply(0, valueHash * 31, 31)
        return this.state.hashCode() + combined
    }
}
