package unnamed

// Sets target to the source's value while enabled, otherwise to false.
fun combineStatesLambda(enabled: Boolean, source: vw6<*>, target: vw6<Boolean>): suspend ya2.() -> Unit = {
    target.value =
        if (enabled)
            source.value as Boolean
        else
            false
}
