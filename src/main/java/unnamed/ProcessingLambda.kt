package unnamed

// Coroutine body that runs the host's first job.
fun firstProcessingJob(host: ProcessingHost): suspend CoroutineScope.() -> Unit = {
    ProcessingHost.runFirstJob(host)
}

// Coroutine body that runs the host's second job.
fun secondProcessingJob(host: ProcessingHost): suspend CoroutineScope.() -> Unit = {
    ProcessingHost.runSecondJob(host)
}
