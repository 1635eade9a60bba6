/*
 * Adapts a three-argument call (scope, progress number, continuation) into a launch that does not
 * wait for its work. invoke casts the arguments, builds a fresh instance that carries the scope
 * and the progress, and runs that instance's invokeSuspend at once. kind chooses the source type
 * and the ProgressLambda variant: 0 pairs a ViewModelStateHolder with ProgressLambda kind 0, and
 * any other value pairs a MediaPlayerState with kind 2.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

public class AnimationSuspendLambda(
	public val source: Any?,
	completion: Continuation<Any?>?,
	public val kind: Int
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

	/**
	 * These fields are set only on the copy that invoke builds, before its invokeSuspend reads
	 * them.
	 */
	public var scope: TaskScope? = null
	public var progress: Float = 0.0f

	@Suppress("UNCHECKED_CAST")
	public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		val taskScope = p1 as TaskScope
		// Any Number is accepted; for example, an Int 1 becomes 1.0f.
		val floatValue = (p2 as Number).toFloat()
		val continuation = p3 as Continuation<Any?>
		when (kind) {
			0 -> {
				val lambda = AnimationSuspendLambda(source as ViewModelStateHolder, continuation, 0)
				lambda.scope = taskScope
				lambda.progress = floatValue
				return lambda.invokeSuspend(Unit)
			}

			else -> {
				val lambda = AnimationSuspendLambda(source as MediaPlayerState, continuation, 1)
				lambda.scope = taskScope
				lambda.progress = floatValue
				return lambda.invokeSuspend(Unit)
			}
		}
	}

	public override fun invokeSuspend(result: Any?): Any? {
		when (kind) {
			0 -> {
				throwOnFailure(result)
				val currentScope = scope
				val currentProgress = progress
				ScopeBuilders.launch(
					currentScope,
					null,
					null,
					ProgressLambda(source as ViewModelStateHolder, currentProgress, null, 0),
					3
				)
				// Nothing suspends here, so the caller gets Unit straight after the launch.
				return Unit
			}

			else -> {
				throwOnFailure(result)
				val currentScope = scope
				val currentProgress = progress
				ScopeBuilders.launch(
					currentScope,
					null,
					null,
					ProgressLambda(source as MediaPlayerState, currentProgress, null, 2),
					3
				)
				return Unit
			}
		}
	}
}
