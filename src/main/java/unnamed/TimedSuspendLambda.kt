package unnamed

/** Runs [action] on [receiver] with the time taken from [timing]; every [kind] behaves alike. */
class TimedSuspendLambda(
    val action: suspend (CoroutineScopeHolder, DelayMillis) -> Unit,
    val receiver: CoroutineScopeHolder,
    val timing: Dismissal,
    val kind: Int,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // The scope argument is unused, and the delay is read from timing on every run.
        action(receiver, DelayMillis(timing.millis))
    }
}
