/*
 * Checks the log trim against a size cap that the test's numbers put at 8 MB: a log between the
 * cap and twice the cap keeps only whole lines from its end, and a log above twice the cap is
 * emptied. Each test writes the file into its own folder under filesDir and then calls trim() on a
 * logger pointed at that folder.
 */
package com.solnoria.logging

import android.app.Application
import com.solnoria.start.testLogger
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerTrimTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Goes through the shared test helper so that the logger reads and writes inside [dir] and not
     * in the app's usual log folder.
     */
    private fun logger(dir: File) = testLogger(context, dir)

    @Test
    fun trimKeepsTheWholeLinesOfTheLastEightMegabytes() {
        val dir = File(context.filesDir, "trim").apply { mkdirs() }
        val file = File(dir, "acme_log.txt")
        // 100 000 lines of 100 bytes: 10 MB, above the cap but below twice the cap.
        file.writeText((0 until 100_000).joinToString("") { "line %06d ".format(it).padEnd(99, '.') + "\n" })
        val logger = logger(dir)

        logger.trim()

        val lines = file.readLines()
        assertTrue(file.length() <= 8_000_000L)
        assertEquals("line 099999 ", lines.last().take(12))
        // The cut lands mid-line, so the partial line is dropped: 79 999 whole lines stay.
        assertEquals("line 020001 ", lines.first().take(12))
        assertEquals(79_999, lines.size)
    }

    @Test
    fun trimWipesAFileAboveTwiceTheCap() {
        val dir = File(context.filesDir, "wipe").apply { mkdirs() }
        val file = File(dir, "acme_log.txt")
        // 16 000 001 bytes is one byte over twice the 8 000 000 cap, the smallest size that should
        // be wiped.
        file.writeBytes(ByteArray(16_000_001) { 'x'.code.toByte() })

        logger(dir).trim()

        assertEquals(0L, file.length())
    }
}
