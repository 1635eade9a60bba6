/*
 * Serializable payload with the app user, settings, a paginated conversation list, other users
 * keyed by string, and an optional session token.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class AppUserResponseDto(
    val settings: SettingsDto,
    val conversations: List<Conversation>,
    val conversationsPagination: PaginationDto,
    val appUser: AppUser,
    val appUsers: Map<String, AppUser>,
    val sessionToken: String?
)
