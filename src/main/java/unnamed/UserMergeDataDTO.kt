/*
 * Serializable model naming the surviving app user and the merge reason.
 */
package unnamed

@SerializableModel
public data class UserMergeDataDTO(
    public val survivingAppUser: AppUserDTO,
    public val reason: String,
) {

    public companion object
}
