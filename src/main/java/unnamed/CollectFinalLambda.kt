/*
 * A suspending coordinator lambda that waits for the pass aimed at the Final dispatch target.
 */
package unnamed

internal val collectFinalLambda: suspend Coordinator.() -> Unit = {
    awaitPass(this, DispatchTarget.Final)
}
