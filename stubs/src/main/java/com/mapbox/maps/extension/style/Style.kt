// Stand-in for the Mapbox style extension DSL (com.mapbox.maps.extension.style.style, not served): a style
// URI plus the sources and layers to add once it is loaded.
package com.mapbox.maps.extension.style

import com.mapbox.maps.extension.style.image.ImageExtension
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class StyleExtension(val style: String, val sources: List<Source>, val layers: List<Layer>, val images: List<ImageExtension>) {
    class Builder(private val style: String) {
        private val sources = mutableListOf<Source>()
        private val layers = mutableListOf<Layer>()
        private val images = mutableListOf<ImageExtension>()

        operator fun Source.unaryPlus() {
            sources.add(this)
        }

        operator fun Layer.unaryPlus() {
            layers.add(this)
        }

        operator fun ImageExtension.unaryPlus() {
            images.add(this)
        }

        fun build() = StyleExtension(style, sources.toList(), layers.toList(), images.toList())
    }
}

fun style(style: String, block: StyleExtension.Builder.() -> Unit): StyleExtension =
    StyleExtension.Builder(style).apply(block).build()
