// Stand-in for the Mapbox style transition (com.mapbox.maps.extension.style.types, not served): how long a
// property change takes, and after what delay, in milliseconds.
package com.mapbox.maps.extension.style.types

class StyleTransition private constructor(val duration: Long?, val delay: Long?) {
    class Builder {
        private var duration: Long? = null
        private var delay: Long? = null

        fun duration(duration: Long) = apply { this.duration = duration }
        fun delay(delay: Long) = apply { this.delay = delay }
        fun build() = StyleTransition(duration, delay)
    }
}
