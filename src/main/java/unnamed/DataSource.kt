/*
 * Declares a source exposing a flow of values and a suspending fetch.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface DataSource {
    val data: Flow<Any?>
    suspend fun fetch(block: Function2<Any?, Any?, Any?>): Any?
}
