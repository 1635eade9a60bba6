package unnamed

import kotlin.jvm.internal.Ref

/**
 * Builds the block that animates from zero to the value [owner] computes for [frameTimeNanos];
 * every frame goes to a callback that shares [target] with [owner] and the receiver.
 */
internal fun animateFloatLambda(
    owner: m69,
    frameTimeNanos: Long,
    target: Ref.FloatRef
): suspend k69.() -> Unit = {
    val end: Float = owner.valueFor(frameTimeNanos)
    FloatAnimations.animate(0f, end, block = FrameCallbacks(target, 19, owner, this))
}
