package unnamed

import android.content.Context

/**
 * Tells whether the phone runs Xiaomi's HyperOS, whose ROM names its OS version "OS…" in the
 * system property ro.mi.os.version.name (MIUI leaves it empty).
 */
class XiaomiOsDetector private constructor() {

    fun isHyperOS(context: Context): Boolean = systemProperty("ro.mi.os.version.name").startsWith("OS")

    private fun systemProperty(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String ?: ""
    } catch (e: ReflectiveOperationException) {
        ""
    }

    companion object {
        val instance = XiaomiOsDetector()
    }
}
