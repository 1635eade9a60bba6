/*
 * Runs one of four cache operations on ConversationCache as a coroutine body chosen by caseIndex.
 * invoke builds a fresh copy through create, keeping the repository and case, and runs
 * invokeSuspend on it. No case suspends, so each result is returned directly. A decoded value or
 * null comes back from cases 2 and 3, and Unit from cases 0 and 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Reflection

// Cases 0 and 1 clear the stored map and list; cases 2 and 3 decode them from their JSON text.
class SuspendCacheLoader(
    @JvmField val repository: ConversationCache,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScopeHolder, Continuation<Any?>, Any?> {

    /**
     * The case index carries over to the copy; any index other than 0, 1 or 2 becomes 3, matching
     * the else branch below.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> SuspendCacheLoader(repository, completion as Continuation<Any?>, 0)
            1 -> SuspendCacheLoader(repository, completion as Continuation<Any?>, 1)
            2 -> SuspendCacheLoader(repository, completion as Continuation<Any?>, 2)
            else -> SuspendCacheLoader(repository, completion as Continuation<Any?>, 3)
        }
    }


    override fun invoke(scope: CoroutineScopeHolder, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as SuspendCacheLoader).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // Rethrows a failure passed in through the result before touching the cache.
                result.getOrThrow()

                // Writing null to the first delegated property drops the stored map text.
                repository.storedMap.setValue(
                    repository,
                    ConversationCache.delegatedProperties[0],
                    null
                )

                return Unit
            }

            1 -> {
                result.getOrThrow()

                repository.storedList.setValue(
                    repository,
                    ConversationCache.delegatedProperties[1],
                    null
                )

                return Unit
            }

            2 -> {
                result.getOrThrow()
                var map: Map<Any, Any?>? = null

                val blob = repository.storedMap.getValue(
                    repository,
                    ConversationCache.delegatedProperties[0]
                ) as String?

                if (blob != null) {
                    val json = repository.json
                    val module = json.serializers
                    val kclass = Reflection.getOrCreateKotlinClass(Any::class.java)
                    // The value serializer is looked up from the module, and if none is registered
                    // MissingSerializerException is thrown.
                    val serializer = SerializerRegistry.lookup(module, kclass)
                        ?: throw MissingSerializerException(ComposeHelpers.serializerNotFoundMessage(kclass))

                    // Keys go through StringCodec and values through the serializer found above,
                    // with the whole map wrapped as nullable.
                    map = json.readFromString(
                        SerializerHelpers.nullable(KeyValueSerializer(StringCodec, serializer, 1)) as DecodingStrategy<Any?>,
                        blob
                    ) as Map<Any, Any?>
                }

                return map
            }

            else -> {
                result.getOrThrow()
                var list: List<String?>? = null

                val blob = repository.storedList.getValue(
                    repository,
                    ConversationCache.delegatedProperties[1]
                ) as String?

                if (blob != null) {
                    val json = repository.json
                    SerializerHelpers.stringSerializer(String.Companion)
                    // Decodes the list's JSON text with StringCodec as the element serializer.
                    list = json.readFromString(CollectionSerializer(StringCodec, 0), blob) as List<String?>?
                }

                return list
            }
        }
    }
}
