/*
 * A ConversationResult that carries a LoadState and is equal and hashed by that state alone;
 * toString prints the name UserAccessRevoked without the 2.
 */
package unnamed

class UserAccessRevoked2(
   val result: LoadState 
) : ConversationResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAccessRevoked2) return false


        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()

        return result1
    }


    override fun toString(): String {
        return "UserAccessRevoked(result=$result)"
    }
}
