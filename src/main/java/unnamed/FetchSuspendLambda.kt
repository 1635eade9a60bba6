/*
 * Builds suspend lambdas that query the repository by key; the second passes a limit of 100.
 */
package unnamed

object FetchSuspendLambda {
    fun fetchByKey(repository: KeyedRepository, key: String): suspend TaskScope.() -> Any? = {
        repository.fetchByKey.selectByKey(key)
    }

    fun fetchByKeyLimited(repository: KeyedRepository, key: String): suspend TaskScope.() -> Any? = {
        repository.fetchByKey.selectByKeyWithLimit(key, 100)
    }
}
