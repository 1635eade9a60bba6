package com.solnoria.bluetooth.firmwareupdate.bletransport

import com.solnoria.logging.Logger
import io.runtime.mcumgr.dfu.mcuboot.model.ImageSet
import io.runtime.mcumgr.dfu.mcuboot.model.TargetImage
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import org.json.JSONObject

/**
 * A firmware update package: a zip holding the image binaries and a manifest.json that names each
 * binary's image index ({"files": [{"file": "app.bin", "image_index": "0"}]}). Without a manifest
 * every .bin entry is taken as image 0 onwards, in zip order.
 */
class ZipPackage(bytes: ByteArray, private val logger: Logger) {

    val images: ImageSet = ImageSet()

    init {
        val entries = linkedMapOf<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                if (!entry.isDirectory) entries[entry.name] = zip.readBytes()
                entry = zip.nextEntry
            }
        }
        val manifest = entries["manifest.json"]
        if (manifest != null) {
            val files = JSONObject(String(manifest)).optJSONArray("files") ?: org.json.JSONArray()
            for (i in 0 until files.length()) {
                val file = files.getJSONObject(i)
                val data = entries[file.getString("file")]
                    ?: throw IllegalArgumentException("Missing file in package: ${file.getString("file")}")
                images.add(TargetImage(file.optString("image_index", "0").toInt(), data))
            }
        } else {
            entries.filterKeys { it.endsWith(".bin") }.values.forEachIndexed { index, data ->
                images.add(TargetImage(index, data))
            }
        }
        logger.information(TAG, "(BT) Firmware package holds ${images.images.size} image(s)")
    }

    private companion object {
        const val TAG = "SolnoriaAppZipPackage"
    }
}
