/*
 * Dispatches one of twelve two-argument callbacks, chosen by a selector that is fixed at
 * construction together with five captured values. Most branches call a composable with the
 * captures, the composer p1 and the change flags p2. The last branch parses keyframes, treating p1
 * as a known value type and p2 as an output list. Constructors take the captures in varying
 * orders, so arg numbers name storage slots, not parameter positions.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import com.solnoria.devtools.FragmentDeviceTest
import com.solnoria.login.ui.invokeStartScreenBottomSheet
import com.solnoria.login.ui.renderContinueButton
import com.solnoria.speedlimitreporting.SelectSignTypeScreen
import com.solnoria.speedlimitreporting.SelectZoneTypeScreen
import com.solnoria.speedlimitreporting.receiptScreenFailedScaffold
import com.solnoria.ui.information.FragmentHelp
import com.solnoria.ui.settingsalarm.RoadsideSettingEnum
import com.solnoria.ui.settingsalarm.optionItem
import com.solnoria.ui.subscription.SubscriptionCancellation
import com.solnoria.ui.subscription.SubscriptionItem
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

/**
 * The primary constructor is private, so instances come only from the secondary constructors, two
 * of which take the selector as their last argument.
 */
class SwitchingFunction2 private constructor(
    val selector: Int, val arg1: Any?, val arg2: Any?, val arg3: Any?, val arg4: Any?, val arg5: Any?
) : Function2<Any?, Any?, Any?> {
	
	@Suppress("UNCHECKED_CAST")
	override fun invoke(
		p1: Any?, p2: Any?
	): Any? {
		return when (selector) {
			0 -> optionItem(
				roadsideSetting = arg1 as RoadsideSettingEnum
				, context = arg2 as Context
				, title = arg3 as String
				, roadsideSettingAction = arg4 as (RoadsideSettingEnum) -> Unit
				, isSettingEnabled = arg5 as ActionCallback2
				, p1 as Composer
				, p2 as Int
			)

			1 -> {
				// Passes fixed change flags from updateChangedFlags(3505) instead of p2, and
				// yields Unit.
				modalSheetLayout(
					leadingContent = arg1 as ComposableLambda
					, header = arg2 as ComposableLambda
					, body = arg3 as ComposableLambda
					, onCloseSheet = arg4 as () -> Unit
					, bottomSubheadLines = arg5 as ModalBottomSheetState
					, p1 as Composer
					, updateChangedFlags(3505)
				)
				Unit
			}

			// Passes the slots in the order 1, 3, 4, 2, 5, matching the parameter order of the
			// constructor that takes two lists.
			2 -> FragmentDeviceTest.scaffoldContent(
				arg1 as () -> Unit
				, arg3 as FragmentDeviceTest
				, arg4 as List<*>
				, arg2 as Context
				, arg5 as List<*>
				, p1 as Composer
				, p2 as Int
			)

			3 -> FragmentHelp.renderHelpScreen(
				androidVersion = arg3 as String
				, appVersion = arg1 as String
				, navController = arg2 as Ref.ObjectRef<FragmentHelp>
				, screenTitle = arg4 as String
				, fragment = arg5 as FragmentHelp
				, p1 as Composer
				, p2 as Int
			)

			4 -> receiptScreenFailedScaffold(
				arg1 as () -> Unit, arg2 as () -> Unit, arg4 as Function2<*, *, *>, arg3 as String, arg5 as String, p1 as Composer, p2 as Int
			)

			5 -> {
				val modifier = arg1 as ComposeModifier
				val navigateToContent = arg5 as ActionCallback2
				val background = arg2 as ComposableLambda
				val navigationBar = arg3 as FlowHost
				val sheetContent = arg4 as () -> Unit
				val changed = p2 as Int
				val composer = p1 as ComposerImpl
				// Runs the body unless the change flags and the composer say this group can be
				// skipped; otherwise skipToGroupEnd skips it.
				if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
					var onPositioned = composer.rememberedValue()
					// The positioning callback is built once, on first composition, from the
					// navigateToContent seen at that time; later invocations reuse the stored
					// wrapper.
					if (onPositioned === ComposerDefaults.EMPTY) {
						onPositioned = SwitchingFunction1(navigateToContent, 9)
						composer.updateRememberedValue(onPositioned)
					}
					val positionedModifier = withLayoutCallback(modifier, onPositioned as (Any?) -> Unit)
					val measurePolicy = boxMeasurePolicy(StrategyHolder.TOP_LEFT, true)
					val keyHash = composer.compoundKeyHash.hashCode()
					val localMap = composer.currentCompositionLocalMap()
					val materialized = materializeModifier(composer, positionedModifier)
					val factory = NodeSetters.CONSTRUCTOR
					// emits a layout node holding the background and the navigation bar
					composer.startReusableNode()
					// On first composition the node is created through factory; recomposition
					// reuses the existing one.
					if (composer.inserting) {
						composer.createNode(factory)
					} else {
						composer.useNode()
					}
					updateNode(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
					updateNode(composer, localMap, NodeSetters.SET_LOCALS)
					updateNodeKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
					initNode(composer, NodeSetters.INITIALIZE)
					updateNode(composer, materialized, NodeSetters.SET_MODIFIER)
					// Children are emitted with background first, then the navigation bar host
					// showing sheetContent with flags 6; end(true) closes the node.
					background.invoke(composer, 0)
					navigationBar.ShowHost(sheetContent, composer, 6)
					composer.end(true)
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}

			6 -> SelectSignTypeScreen.showSignTypeTooltip(
				arg1 as (formId: String, formTimestamp: FormTimeStamp) -> Unit, arg5 as ActionCallback2, arg2 as ComposeState<androidx.compose.ui.geometry.Offset?>, arg3 as ComposeState<Boolean>, arg4 as SelectSignTypeScreen, p1 as Composer, p2 as Int
			)

			7 -> SelectZoneTypeScreen.renderTooltip(
				arg1 as (formId: String, formTimestamp: FormTimeStamp) -> Unit, arg2 as ComposeState<androidx.compose.ui.geometry.Offset?>, arg3 as ComposeState<Boolean>, arg5 as ActionCallback2, arg4 as SelectZoneTypeScreen, p1 as Composer, p2 as Int
			)

			8 -> renderContinueButton(
				screenId = arg2 as Context
				, buttonEnabled = arg1 as () -> Unit
				, showRequestPasswordSection = arg5 as ActionCallback2
				, onViewModelAvailable = arg3 as ActionCallback2
				, invokeExternalPartnerSDK = arg4 as ActionCallback2
				, p1 as Composer
				, p2 as Int
			)

			9 -> invokeStartScreenBottomSheet(
				arg1 as () -> Unit, arg2 as () -> Unit, arg3 as () -> Unit, arg4 as () -> Unit, arg5 as () -> Unit, p1 as Composer, p2 as Int
			)

			10 -> SubscriptionCancellation.cancellationContent(
				arg1 as SubscriptionCancellation, arg3 as String, arg2 as SubscriptionItem, arg5 as ActionCallback2, arg4 as ComposeState<Boolean>, p1 as Composer, p2 as Int
			)

			else -> {
				// The last case reads keyframe children of a propertyValuesHolder element. p1 is
				// the value type the caller already knows, possibly null, and p2 collects one
				// created keyframe per keyframe tag; the resolved type is returned.
				val attrs = arg1 as XmlResourceParser
				val r = arg2 as Resources
				val theme = arg3 as Resources.Theme?
				val a = arg4 as AttributeSet
				val keyframes = arg5 as KeyState
				var valueType = p1 as ValueKind?
				val values = p2 as MutableList<Any?>
				val defaultType = defaultValueKind

				// Steps past the current event first, then scans until the document ends or the
				// closing propertyValuesHolder tag is reached; tags other than keyframe are passed
				// over.
				attrs.next()
				var type: ValueKind? = null
				while (!isDocumentEnd(attrs) && (attrs.eventType != XmlPullParser.END_TAG || attrs.name != "propertyValuesHolder")) {
					if (attrs.eventType == XmlPullParser.START_TAG && attrs.name == "keyframe") {
						val styleable = VectorStyleables.KEYFRAME
						// With a theme, attributes resolve through it; without one, they come from
						// resources alone.
						val array = theme?.obtainStyledAttributes(a, styleable, 0, 0) ?: r.obtainAttributes(a, styleable)
						val pair = try {
							// A null caller type lets each keyframe derive its own type from its
							// attributes, falling back to defaultValueKind.
							val myType: ValueKind =
								if (valueType == null) {
									valueKindOf(
										array.getInt(2, 4), array.peekValue(0).type
									) ?: defaultType
								} else valueType

							createKeyframe(
								array, array.getFloat(3, 0.0f), readKeyframeValue(array, r, theme, 1, keyframes), myType, 0
							) to myType
						} finally {
							// Runs in finally, so the array is released even if reading or
							// building the keyframe throws.
							array.recycle()
						}
						val (value, keyframeType) = pair

						// Only the first keyframe's type is kept.
						if (type == null) {
							type = keyframeType
						}

						values += value
					}

					attrs.next()
				}

				// The result is the first keyframe's type if any keyframe was read; otherwise it
				// is the caller's type, or defaultValueKind when that is null too. For example, no
				// keyframes and a null p1 give defaultValueKind with values unchanged.
				if (type == null) {
					if (valueType == null) {
						valueType = defaultType
					}
				} else {
					valueType = type
				}

				valueType
			}
		}
	}
	
	/**
	 * Selector 1 constructor for the modal sheet layout; the trailing Int is not stored.
	 */
	constructor(arg1: ComposableLambda, arg2: ComposableLambda, arg3: ComposableLambda, arg4: () -> Unit, arg5: ModalBottomSheetState, i: Int) : this(
		1,
		arg1,
		arg2,
		arg3,
		arg4,
		arg5
	)
	
	constructor(arg1: () -> Unit, arg3: FragmentDeviceTest, arg4: List<*>, arg2: Context, arg5: List<*>) : this(
		2,
		arg1,
		arg2,
		arg3,
		arg4,
		arg5
	)
	
	/**
	 * Generic form taking the selector last, with the ActionCallback2 passed second but stored in
	 * slot 5.
	 */
	constructor(arg1: Any?, arg5: ActionCallback2, arg2: Any?, arg3: Any?, arg4: Any?, selector: Int) : this(
		selector,
		arg1,
		arg2,
		arg3,
		arg4,
		arg5
	)
	
	constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?, selector: Int) : this(
		selector,
		arg1,
		arg2,
		arg3,
		arg4,
		arg5
	)
	
	constructor(arg3: String, arg1: String, arg2: Ref.ObjectRef<FragmentHelp>, arg4: String, arg5: FragmentHelp) : this(
		3,
		arg1,
		arg2,
		arg3,
		arg4,
		arg5
	)
	
	constructor(arg1: () -> Unit, arg2: () -> Unit, arg4: Function2<*, *, *>, arg3: String, arg5: String) : this(
		4,
		arg1,
		arg2,
		arg3,
		arg4,
		arg5
	)
	
	constructor(
		arg1: Function2<*, *, *>,
		arg2: ActionCallback2,
		arg3: ActionCallback2,
		arg5: ActionCallback2,
		arg4: SelectZoneTypeScreen
	) : this(7, arg1, arg2, arg3, arg4, arg5)
	
	constructor(
		arg2: Context, arg1: () -> Unit, arg5: ActionCallback2, arg3: ActionCallback2, arg4: ActionCallback2
	) : this(8, arg1, arg2, arg3, arg4, arg5)
	
	/**
	 * Always selector 10; it takes the String before the SubscriptionItem, which is stored in slot
	 * 2.
	 */
	constructor(
		arg1: SubscriptionCancellation,
		arg3: String,
		arg2: SubscriptionItem,
		arg5: ActionCallback2,
		arg4: ActionCallback2
	) : this(10, arg1, arg2, arg3, arg4, arg5)
}
