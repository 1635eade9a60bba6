/*
 * Turns an image result's drawable into a bitmap, runs bitmap transformations over it in list
 * order and returns a new result that keeps the original sampled flag, source and key. A bitmap
 * drawable's own bitmap is reused unless its config is missing from SupportedConfigs.configs. Any
 * other drawable is always redrawn through BitmapTransformer.toBitmap, and both redraw paths log
 * first when a logger is present.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** Turns the result's drawable into a bitmap, applies [inputTransformations] and wraps the outcome in a new result. */
internal class DrawableTransformLambda(
    private val registry: ImageLoaderEngine,
    private val result: ImageResult,
    private val options: ImageOptions,
    private val inputTransformations: List<Transformation>,
    private val chain: NoOpCallback,
    private val context: ContextHolder
) {
    /** Runs every transformation in order, checking for cancellation after each one. */
    suspend fun invoke(scope: CoroutineScope): ImageResult {
        val drawable = result.drawable
        val logger = registry.logger
        var bitmap: Bitmap

        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
            // A bitmap with no config is treated as ARGB_8888 for the support check.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            val allowedConfigs = SupportedConfigs.configs
            if (config !in allowedConfigs) {
                logger?.run {
                    log(
                        tag = TAG, priority = AndroidEnvironment.NONE, message = buildString(capacity = 1024) {
                            append("Transforming immutable bitmap with config '")
                            append(config)
                            append("': transformations=[")
                            append(inputTransformations)
                            append(']')
                        }
                    )
                }
                // Redraws from the drawable using the requested config, size, scale and
                // inexact-size flag instead of keeping its own bitmap.
                bitmap = BitmapTransformer
                    .toBitmap(
                        drawable, options.config, options.size, options.scale,
                        options.allowInexactSize
                    )
            }
        } else {
            logger?.run {
                log(
                    tag = TAG, priority = AndroidEnvironment.NONE, message = buildString(capacity = 1024) {
                        append("Converting ")
                        append(drawable::class.java.name)
                        append(" to bitmap: transformations=[")
                        append(inputTransformations)
                        append(']')
                    }
                )
            }
            bitmap = BitmapTransformer
                .toBitmap(
                    drawable, options.config, options.size, options.scale,
                    options.allowInexactSize
                )
        }

        // Each transformation receives the previous one's output, so with two transformations the
        // second works on the first's bitmap, not on the original.
        for (i in inputTransformations.indices) {
            bitmap = inputTransformations[i](
                bitmap,
                options.size
            )
            // Throws if the scope has been cancelled, so a cancelled load stops between
            // transformations instead of running them all.
            scope.coroutineContext.ensureActive()
        }

        // The new drawable is built with the app context's resources, so its density follows that
        // context.
        val transformed = BitmapDrawable(context.appContext.resources, bitmap)
        return ImageResult(
            transformed, this@DrawableTransformLambda.result.sampled,
            this@DrawableTransformLambda.result.source,
            this@DrawableTransformLambda.result.key
        )
    }
}
