/*
 * Saves a user by assigning it to a property delegated to a key-value-store-backed cache.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersistedUserStore(kvStore: KeyValueStore) {
  private var persistedUser by FontResultCache(kvStore, 10, "PERSISTED_USER", User::class.java)
  /**
   * A parallelism limit of one makes concurrent saveUser calls assign one at a time.
   */
  private val dispatcher = Dispatchers.IO.limitedParallelism(1)

  suspend fun saveUser(user: User) {
    withContext(dispatcher) {
      persistedUser = user
    }
  }
}
