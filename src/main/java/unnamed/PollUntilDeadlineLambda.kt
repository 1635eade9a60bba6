package unnamed

class PollUntilDeadlineLambda(val request: Dismissal) {

    // Waits for events until one arrives at least 40 time units after the request
    suspend fun Coordinator.invoke(): Dismissal {
        val sc = this as PollingCoroutineScope
        sc.host()

        val deadline = request.time + 40L
        var response: Dismissal
        // Earlier events are dropped. For example, request time 100 returns the first event timed
        // 140 or later.
        do {
            response = awaitEvent()
        } while (response.time < deadline)

        return response
    }
}
