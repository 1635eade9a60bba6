// Stand-in for io.runtime.mcumgr.dfu.mcuboot.model (mcumgr-core, not served): the images of one upgrade.
package io.runtime.mcumgr.dfu.mcuboot.model

class TargetImage(val imageIndex: Int, val data: ByteArray)

class ImageSet(val images: MutableList<TargetImage> = mutableListOf()) {
    fun add(image: TargetImage): ImageSet = apply { images.add(image) }
}
