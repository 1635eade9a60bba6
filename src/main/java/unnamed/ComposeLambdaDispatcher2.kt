/*
 * Packs several three-argument callbacks into one class. The kind chooses the branch, and captured
 * holds the single value the chosen branch works on. The branches cover text-selection updates,
 * gesture and coordinate forwarding, Compose content and layout callbacks, and two composable
 * modifier builders. The builder for kind 14 creates a kind 15 instance to do its measuring, and
 * the two share a mutable size cache. In the modifier builders, remembered values are read in a
 * fixed order on every composition, so that order must not change.
 */
package unnamed

import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.solnoria.components.navbarContent
import com.solnoria.devtools.DevTools
import com.solnoria.devtools.DevToolsActionHandler
import com.solnoria.subscriptionconversion.ConversionListData
import com.solnoria.subscriptionconversion.subscriptionItemContent
import com.solnoria.ui.subscription.FeatureCategory
import com.solnoria.ui.subscription.featureCategoryContent
import com.solnoria.ui.tripinfo.TripDetailData
import com.solnoria.ui.tripinfo.tripDetailMapContent
import com.solnoria.ui.tripinfo.tripDetailStateContent

class ComposeLambdaDispatcher2(val captured: Any?, val kind: Int) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This is the sentinel that rememberedValue returns for a slot that has not been filled
        // yet.
        val empty = ComposeDefaults.empty
        return when (kind) {
            // Passes p1 to the captured error handler as a Throwable and returns Unit.
            0 -> {
                val function = captured as (Throwable) -> Unit
                function.invoke(p1 as Throwable)
                Unit
            }

            1 -> subscriptionItemContent(captured as ConversionListData.SubscriptionItem, p1 as LayoutColumnScope, p2 as UiComposer, p3 as Int)

            // Handles a selection request with start p1, end p2 and a flag p3. It returns true
            // only when it sent a new value.
            2 -> {
                val transformState = captured as TextSelectionState
                var p1 = p1 as Int
                var p2 = p2 as Int
                val p3 = p3 as Boolean
                // When p3 is false, the offsets are in transformed text and are mapped back to
                // original offsets before any comparison.
                if (!p3) {
                    p1 = transformState.offsetMapping.transformedToOriginal(p1)
                }
                if (!p3) {
                    p2 = transformState.offsetMapping.transformedToOriginal(p2)
                }

                var a = false
                if (transformState.enabled) {
                    // The selection is packed into a Long with the start in the high 32 bits and
                    // the end in the low 32. For example, start 3 and end 7 pack as (3 shl 32) or
                    // 7, and a request for 3 and 7 then changes nothing.
                    val selectionRange = transformState.value.selection
                    // Only update when the selection actually moves.
                    if (p1 != (selectionRange shr 32).toInt() || p2 != (selectionRange and 0xffffffffL).toInt()) {
                        // Both offsets must fall between 0 and the text length. For text of length
                        // 5, a request for 2 to 6 only hides the toolbar and handles.
                        if (minOf(p1, p2) >= 0 && maxOf(p1, p2) <= transformState.value.text.text.length) {
                            // Selection mode is entered only for a non-collapsed range when p3 is
                            // false. Every other accepted request hides the toolbar and handles
                            // instead.
                            if (!p3 && p1 != p2) {
                                transformState.selectionManager.enterSelectionMode(true)
                            } else {
                                transformState.selectionManager.apply {
                                    setShowToolbar(false)
                                    setHandleState(HandleMode.None)
                                }
                            }
                            // The text is kept as it is, and only the selection is replaced with
                            // the newly packed range.
                            transformState.fieldState.onValueChange.invoke(
                                TextEditValue(
                                    transformState.value.text,
                                    CommonUtils.packTextRange(p1, p2),
                                    null
                                )
                            )
                            a = true
                        } else {
                            transformState.selectionManager.apply {
                                setShowToolbar(false)
                                setHandleState(HandleMode.None)
                            }
                        }
                    }
                }

                a
            }

            3 -> DevTools.handleCoordinates(captured as DevToolsActionHandler, p1 as Double, p2 as Double, p3 as Style)

            // Only the sample in p2 is used. Its position is forwarded as a gesture update, and p1
            // and p3 are ignored.
            4 -> {
                val target = captured as GestureTarget
                val now = p2 as PointerSample
                target.dispatcher.dispatch(now.position, UpdateSource.Gesture)
                Unit
            }

            // Pairs the captured slot host with p2. The other two arguments are ignored.
            5 -> PairedAction(11, captured as SlotHost, p2)

            6 -> navbarContent(captured as (NavbarScope, UiComposer, Int) -> Unit, p1 as NavbarScope, p2 as UiComposer, p3 as Int)

            7 -> tripDetailStateContent(captured as MutableStateHolder, p1 as TripRowScope, p2 as UiComposer, p3 as Int)

            8 -> tripDetailMapContent(captured as TripDetailData, p1 as MapboxMapScope, p2 as UiComposer, p3 as Int)

            9 -> FontLoaderUtils.resolve(captured as FontSource, p1 as Int, p2 as String, p3 as FontFamilyKey)

            // Releases the captured resource and returns Unit.
            10 -> {
                (captured as ResourceHolder).release()
                Unit
            }

            // Measures the child with the given constraints. It then lays out at the child's size
            // and reports a center-line alignment line.
            11 -> {
                val sectionState = captured as SectionState
                val scope = p1 as MeasureContext
                val size = (p2 as MeasurableNode).measureWith((p3 as PackedConstraints).value)
                // When the areEqual check holds, the center line sits at half the width for
                // vertical sections and at half the height otherwise. If the check does not hold,
                // the NaN value is rounded to pixels instead.
                val itemSize = if (DpUtils.areEqual(Float.NaN, Float.NaN)) {
                    if (sectionState.orientation == Orientation2.Vertical) size.width / 2 else size.height / 2
                } else {
                    scope.roundToPixels(Float.NaN)
                }

                scope.layoutWith(
                    size.width, size.height,
                    mapOf(LayoutKeys.centerLine to itemSize),
                    PlaceAction(size, 9)
                )
            }

            12 -> featureCategoryContent(captured as FeatureCategory, p1 as LayoutColumnScope, p2 as UiComposer, p3 as Int)

            // A composable that returns the modifier with input handling attached, built from a
            // start action and an update action.
            13 -> {
                val selectionController = captured as FieldSelectionController
                val modifier = p1 as ComposeModifier
                val composer = p2 as UiComposerImpl
                composer.startGroup(1980580247)
                val density = composer.consume(UiLocals.density) as DensityInfo
                var offsetState = composer.rememberedValue()
                // On the first composition the slot is empty, so a state holding a zero offset is
                // created once and kept after that.
                if (offsetState === empty) {
                    offsetState = androidx.compose.runtime.d.j(PackedOffset(0L))
                    composer.updateRememberedValue(offsetState)
                }
                val holder = offsetState as MutableStateHolder
                val controllerChanged = composer.changedInstance(selectionController)
                var onStart = composer.rememberedValue()
                // The start action is rebuilt only when the controller instance changes or the
                // slot is still empty.
                if (controllerChanged || onStart === empty) {
                    onStart = CapturedAction(23, selectionController, holder)
                    composer.updateRememberedValue(onStart)
                }
                val function = onStart as () -> Any?
                val densityChanged = composer.changed(density)
                var onUpdate = composer.rememberedValue()
                // The update action is rebuilt when the density changes. Both actions share the
                // same offset holder.
                if (densityChanged || onUpdate === empty) {
                    onUpdate = StateUpdateAction(density, holder, 0)
                    composer.updateRememberedValue(onUpdate)
                }
                val function1 = onUpdate as (Any?) -> Any?
                val action = PairedAction(16, function, function1)
                val result = ModifierUtils.withInput(modifier, InputKey.instance, action)
                composer.endGroup(false)
                result
            }

            // A composable that gives a layout modifier a minimum size measured from the text
            // style. That size is recomputed only when one of its inputs changes.
            14 -> {
                val style = captured as TextStyleSpec
                val modifier = p1 as ComposeModifier
                val composer = p2 as UiComposerImpl
                composer.startGroup(1582736677)
                val density = composer.consume(UiLocals.density) as DensityInfo
                val fontResolver = composer.consume(UiLocals.fontResolver) as FontResolver
                val direction = composer.consume(UiLocals.direction) as DirectionMode
                // The resolved defaults depend on the style and on the layout direction's ordinal.
                val styleChanged = composer.changed(style) or composer.changedInt(direction.ordinal)
                var resolved = composer.rememberedValue()
                if (styleChanged || resolved === empty) {
                    resolved = StyleUtils.resolveDefaults(style, direction)
                    composer.updateRememberedValue(resolved)
                }
                val resolvedStyle = resolved as TextStyleSpec
                val fontChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
                var typefaceState = composer.rememberedValue()
                // When the span style leaves font style or synthesis unset, the value 0 or 65535
                // is passed to the resolver instead.
                if (fontChanged || typefaceState === empty) {
                    val spanStyle = resolvedStyle.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    val weight = spanStyle.fontWeight ?: WeightSpec.standard
                    val fontStyle = spanStyle.fontStyle?.value ?: 0
                    val synthesis = spanStyle.fontSynthesis?.value ?: 65535
                    typefaceState = (fontResolver as FontResolverImpl).resolve(fontFamily, weight, fontStyle, synthesis)
                    composer.updateRememberedValue(typefaceState)
                }
                val typeface = typefaceState as ValueState
                var cached = composer.rememberedValue()
                // The cache object is created only once per composition slot. After that it is
                // updated in place.
                if (cached === empty) {
                    val value = typeface.value
                    val newCache = FieldSizeCache()
                    cached = newCache
                    newCache.direction = direction
                    newCache.density = density
                    newCache.fontResolver = fontResolver
                    newCache.style = style
                    newCache.typeface = value
                    newCache.minSize = TextSizeUtils.measureMinSize(style, density, fontResolver)
                    composer.updateRememberedValue(cached)
                }
                val cache = cached as FieldSizeCache
                val value = typeface.value
                // If any input differs from the cached one, every field is refreshed and minSize
                // is measured again, so minSize always matches the current inputs.
                if (direction !== cache.direction || density != cache.density || fontResolver != cache.fontResolver
                    || resolvedStyle != cache.style || value != cache.typeface
                ) {
                    cache.direction = direction
                    cache.density = density
                    cache.fontResolver = fontResolver
                    cache.style = resolvedStyle
                    cache.typeface = value
                    cache.minSize = TextSizeUtils.measureMinSize(resolvedStyle, density, fontResolver)
                }
                // The cache keeps the same instance, so the measure lambda is usually reused and
                // reads the current minSize when it measures.
                val cacheChanged = composer.changedInstance(cache)
                var measure = composer.rememberedValue()
                if (cacheChanged || measure === empty) {
                    measure = ComposeLambdaDispatcher2(cache, 15)
                    composer.updateRememberedValue(measure)
                }
                val function = measure as (Any?, Any?, Any?) -> Any?
                val result = CoreUtils.layoutModifier(EmptyModifier.instance, function)
                composer.endGroup(false)
                result
            }

            else -> {
                // The measure callback used by the kind 14 modifier.
                val cache = captured as FieldSizeCache
                val scope = p1 as MeasureContext
                val measurable = p2 as MeasurableNode
                val constraints = p3 as PackedConstraints
                val minSize = cache.minSize
                val value = constraints.value
                val minWidth = PackedConstraints.minWidth(value)
                // The cached width is taken from the high 32 bits and the height from the low 32,
                // and each is clamped to the constraint's range. For example, width 120 with a
                // range of 0 to 100 becomes 100, and height 40 with a range of 50 to 200 becomes
                // 50.
                val placed = measurable.measureWith(
                    PackedConstraints.copyDefault(
                        value,
                        (minSize shr 32).toInt().coerceIn(minWidth, PackedConstraints.maxWidth(value)),
                        0,
                        (minSize and 0xffffffffL).toInt().coerceIn(PackedConstraints.minHeight(value), PackedConstraints.maxHeight(value)),
                        0,
                        10
                    )
                )
                // The layout takes the size the child actually measured to.
                MeasureContext.layoutDefault(scope, placed.width, placed.height, PlaceAction(placed, 11))
            }
        }
    }
}
