/*
 * Implements many unrelated interfaces in one class and uses the integer kind to pick behavior
 * where a method must differ; fixed shared instances live in the companion. The methods cover
 * scale packing, arrangement, window-bounds measurement, a Room post-migration update, text
 * boundary packing and two biometric suspend calls. Several overrides just return a fixed value,
 * do nothing or throw. The two biometric functions follow the same order: take the lock, store a
 * callback on BiometricDecryptionActivity, start that activity through the companion helper, then
 * suspend until the callback resumes them.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.okta.authfoundation.BiometricDecryptionActivity
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import javax.crypto.Cipher
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * Only computeScale and toString read kind; every other method behaves the same for all kinds. The
 * secondary constructor ignores its StrategyHolder argument and fixes kind at 29.
 */
class ModeDispatcher(@JvmField val kind: Int) : WebViewCompatInterface, FloatDefaultsProvider, ArrangementSpec, SizeProvider, ValueHolder, PairMatcher, CompatFlags, LayoutBackoffProvider, StateSource, ResultProvider, ConstraintProvider, ArrangementHelper, AutoMigrationSpec, ValueSource, LongBinaryOperation, Provider2 {
    constructor(sx: StrategyHolder) : this(29)

    // Sizes and scales are two floats packed into a Long: x in the high 32 bits, y in the low 32 bits.
    override fun computeScale(srcSize: Long, dstSize: Long): Long {
        // Only kind 26 stretches; every other kind, including 29, takes the fit branch. Example
        // for kind 26: a 200x100 source into a 100x100 destination gives x 0.5 and y 1.0, each
        // packed back as raw float bits. A zero source axis gives Infinity or NaN rather than an
        // exception, because this is float division.
        return when (kind) {
            26 -> {
                // Stretches each axis independently to the destination size.
                val scaleX = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
                val scaleY = Float.fromBits((dstSize and 0xffffffffL).toInt()) / Float.fromBits((srcSize and 0xffffffffL).toInt())
                (scaleX.toRawBits().toLong() shl 32) or (scaleY.toRawBits().toLong() and 0xffffffffL)
            }
            else -> {
                // Keeps the source size when it already fits, otherwise scales it down.
                if (Float.fromBits((srcSize shr 32).toInt()) <= Float.fromBits((dstSize shr 32).toInt()) &&
                    Float.fromBits((srcSize and 0xffffffffL).toInt()) <= Float.fromBits((dstSize and 0xffffffffL).toInt())) {
                    (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xffffffffL)
                } else {
                    val scale = PairMath.fitScale(srcSize, dstSize)
                    (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
                }
            }
        }
    }

    override fun arrangeHorizontal(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection2,
        outPositions: IntArray
    ) {
        // The last argument to arrangeEvenly is false only for Ltr, so every other direction takes
        // the true path.
        when {
            layoutDirection === LayoutDirection2.Ltr -> ArrangementCompanion.arrangeEvenly(totalSize, sizes, outPositions, false)
            else -> ArrangementCompanion.arrangeEvenly(totalSize, sizes, outPositions, true)
        }
    }

    /**
     * Never reports a match, even when both arguments are the same object.
     */
    override fun equivalent(first: Any?, second: Any?): Boolean = false

    override fun alpha(): Float = Float.NaN

    /**
     * A null passes through unchanged; any non-null value that is not a ResponseBody throws
     * ClassCastException.
     */
    override fun convert(value: Any?): Any? = value as ResponseBody?

    override fun spacing(): Float = 0.0f

    /**
     * Room calls this after the auto-migration has run. It rewrites every WorkSpec row whose
     * last_enqueue_time is exactly 0 to -1 and leaves all other values as they are.
     */
    override fun onPostMigrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    override fun names(): Array<String> = EMPTY_NAMES

    override fun result(): NullableResult? = null

    override fun record(name: String, type: TextType, flag: Boolean, config: ItemConfig) {
    }

    override fun getColor_0d7_KjU(): Long = ColorDefaults.unspecified

    override fun arrangeVertical(totalSize: Int, density: MapSpecFactory, sizes: IntArray, outPositions: IntArray) {
        ArrangementCompanion.arrangeEvenly(totalSize, sizes, outPositions, false)
    }

    /**
     * info.layout must be a CachedLayout, or the cast throws ClassCastException. Both boundaries
     * are found around the same offset in the layout's input text, then packed into one Long.
     */
    override fun computeSizeForLines(info: CodedReader, offset: Int): Long {
        val text = (info.layout as CachedLayout).input.text.value
        val start = DimensionUtils.boundaryStart(offset, text)
        val end = DimensionUtils.boundaryEnd(offset, text)
        return BitUtil.packRange(start, end)
    }

    /**
     * Reads the window rectangle by reflection and falls back to the default display's rect size.
     * Outside multi-window mode it then widens the result over the navigation bar and the display
     * cutout insets.
     */
    override fun computeWindowBounds(activity: Activity): Rect {
        val bounds = Rect()
        val configuration = activity.resources.configuration
        try {
            // The bounds are read from the hidden windowConfiguration field of the configuration.
            val windowConfigurationField = Configuration::class.java.getDeclaredField("windowConfiguration")
            windowConfigurationField.isAccessible = true
            val windowConfiguration = windowConfigurationField.get(configuration)
            // Multi-window mode reads getBounds; otherwise getAppBounds is used.
            if (activity.isInMultiWindowMode) {
                val getBounds = windowConfiguration!!.javaClass.getDeclaredMethod("getBounds")
                val rect = getBounds.invoke(windowConfiguration) as Rect
                bounds.set(rect)
            } else {
                val getAppBounds = windowConfiguration!!.javaClass.getDeclaredMethod("getAppBounds")
                val rect = getAppBounds.invoke(windowConfiguration) as Rect
                bounds.set(rect)
            }
        } catch (e: Exception) {
            // Only these four reflection failures fall back to the display size. Any other
            // exception, such as a failed cast, is rethrown.
            if (e is NoSuchFieldException ||
                e is NoSuchMethodException ||
                e is IllegalAccessException ||
                e is InvocationTargetException) {
                Log.w(WebViewCompatInterface.TAG, e)
                activity.windowManager.defaultDisplay.getRectSize(bounds)
            } else {
                throw e
            }
        }
        val display = activity.windowManager.defaultDisplay
        val realDisplaySize = Point()
        display.getRealSize(realDisplaySize)
        if (!activity.isInMultiWindowMode) {
            // Adds the navigation bar back to the edge it occupies.
            val resources = activity.resources
            // getIdentifier returns 0 when the resource is missing, so the navigation bar height
            // is then taken as 0.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navbarHeight = if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            // Example: real height 2400, bounds.bottom 2274 and a bar of 126 give 0, so the bar is
            // taken to sit at the bottom and bottom becomes 2400. Otherwise the same test runs on
            // the right edge with the width. Failing that, a left edge equal to the bar height
            // means the bar is on the left.
            var edgeDiff = (bounds.bottom + navbarHeight) - realDisplaySize.y
            if (edgeDiff == 0) {
                bounds.bottom = bounds.bottom + navbarHeight
            } else {
                edgeDiff = (bounds.right + navbarHeight) - realDisplaySize.x
                if (edgeDiff == 0) {
                    bounds.right = bounds.right + navbarHeight
                } else if (bounds.left == navbarHeight) {
                    bounds.left = 0
                }
            }
        }
        // Runs only when the bounds are still smaller than the real display on some axis. Each
        // edge is pushed to the display edge only when its gap equals that side's safe inset; a
        // null cutout skips all four checks.
        if ((bounds.width() < realDisplaySize.x || bounds.height() < realDisplaySize.y) && !activity.isInMultiWindowMode) {
            // Extends the bounds over the display cutout insets.
            val cutout = DisplayCutoutHelper.cutout(display)
            if (cutout != null) {
                if (bounds.left == DisplayCutoutHelper.safeInsetLeft(cutout)) {
                    bounds.left = 0
                }
                if (realDisplaySize.x - bounds.right == DisplayCutoutHelper.safeInsetRight(cutout)) {
                    bounds.right = bounds.right + DisplayCutoutHelper.safeInsetRight(cutout)
                }
                if (bounds.top == DisplayCutoutHelper.safeInsetTop(cutout)) {
                    bounds.top = 0
                }
                if (realDisplaySize.y - bounds.bottom == DisplayCutoutHelper.safeInsetBottom(cutout)) {
                    bounds.bottom = bounds.bottom + DisplayCutoutHelper.safeInsetBottom(cutout)
                }
            }
        }
        return bounds
    }

    /**
     * Hands the value to NodeInvalidator.requireProvided before returning it.
     */
    override fun get(): Any {
        val value = DispatcherHolder.instance
        NodeInvalidator.requireProvided(value)
        return value
    }

    /**
     * Always throws, whatever the kind; getWebkitToCompatConverter below does the same.
     */
    override fun getStatics(): StaticsBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    /**
     * Standard Arrays.copyOfRange rules apply. Example: offset 2 and length 3 copy indices 2 to 4.
     * If the end passes the array size, the copy is padded with zeros. A negative length throws
     * IllegalArgumentException, an offset beyond the size throws ArrayIndexOutOfBoundsException,
     * and a null array throws NullPointerException.
     */
    override fun copyFrom(bytes: ByteArray?, offset: Int, length: Int): ByteArray {
        val copied = Arrays.copyOfRange(bytes, offset, offset + length)
        return copied
    }

    // Runs one biometric decryption at a time and waits for the activity to deliver the result.
    suspend fun encryptLocked(cipher: Cipher, bytes: ByteArray): ByteArray {
        // The unlock in finally runs even when the wait is cancelled or resumes with an exception,
        // so a failed prompt does not block later calls.
        val lock = BiometricDecryptionActivity.c
        lock.lock(null)
        try {
            // The callback must be stored before the activity starts, since it carries the cipher,
            // the bytes and the continuation that ends this suspension.
            return suspendCancellableCoroutine<ByteArray> { cont ->
                BiometricDecryptionActivity.b = CipherPromptCallback(cipher, bytes, cont)
                launchBiometricActivity()
            }
        } finally {
            lock.unlock(null)
        }
    }

    suspend fun awaitBiometricPrompt() {
        val lock = BiometricDecryptionActivity.c
        lock.lock(null)
        try {
            // Same sequence as encryptLocked, but FailureResumer receives a Unit continuation, so
            // the caller only learns that the prompt finished or failed.
            suspendCancellableCoroutine<Unit> { cont ->
                BiometricDecryptionActivity.b = FailureResumer(cont)
                launchBiometricActivity()
            }
        } finally {
            lock.unlock(null)
        }
    }

    override fun toString(): String {
        // Only kinds 10, 11 and 21 have fixed labels; all others use the default Object string.
        return when (kind) {
            10 -> "NeverEqualPolicy"
            11 -> "coil.request.NullRequestData"
            21 -> "Arrangement#SpaceEvenly"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Both start as null and are mutable companion fields shared by all instances.
         */
        @JvmField
        var stubType: StubTypeRegistry? = null
        @JvmField
        var stubFactory: StubFactoryRegistry? = null
        /**
         * Shared instances built once when the companion is initialized, one per listed kind.
         */
        @JvmField
        val KIND_0 = ModeDispatcher(0)
        @JvmField
        val KIND_1 = ModeDispatcher(1)
        @JvmField
        val KIND_2 = ModeDispatcher(2)
        @JvmField
        val KIND_3 = ModeDispatcher(3)
        @JvmField
        val KIND_4 = ModeDispatcher(4)
        @JvmField
        val KIND_5 = ModeDispatcher(5)
        @JvmField
        val KIND_6 = ModeDispatcher(6)
        @JvmField
        val KIND_7 = ModeDispatcher(7)
        @JvmField
        val KIND_8 = ModeDispatcher(8)
        @JvmField
        val EMPTY_NAMES = arrayOf<String>()
        @JvmField
        val KIND_10 = ModeDispatcher(10)
        @JvmField
        val KIND_11 = ModeDispatcher(11)
        @JvmField
        val KIND_12 = ModeDispatcher(12)
        @JvmField
        val KIND_13 = ModeDispatcher(13)
        @JvmField
        val KIND_14 = ModeDispatcher(14)
        @JvmField
        val KIND_15 = ModeDispatcher(15)
        @JvmField
        val KIND_16 = ModeDispatcher(16)

        @JvmField
        val sharedLock = Logger2()

        /**
         * The application context is used, so FLAG_ACTIVITY_NEW_TASK is required to start an
         * activity from a non-Activity context. EXCLUDE_FROM_RECENTS keeps the activity out of the
         * recent-tasks list. The action is set to the activity's class name.
         */
        @JvmStatic
        fun launchBiometricActivity() {
            val intent = Intent()
            intent.setClass(AppContextHolder.appContext, BiometricDecryptionActivity::class.java)
            intent.setAction(BiometricDecryptionActivity::class.java.getName())
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            AppContextHolder.appContext.startActivity(intent)
        }
    }
}
