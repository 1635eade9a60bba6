/*
 * A single Function3 implementation stands in for many three-argument lambdas, and kind selects
 * the body. Kinds 0, 1 and 4 measure a child and return a layout spec that places it. Kinds 2, 3
 * and 12 have inline bodies. The remaining kinds pass their three arguments unchanged to
 * composable content functions. Callers must supply arguments of the types the chosen kind casts
 * to, or a ClassCastException results.
 */
package unnamed;

import com.braze.models.cards.Card;
import com.solnoria.braze.BrazeComposablesKt;
import com.solnoria.braze.ComposableSingletons$BrazeComposablesKt;
import com.solnoria.components.ComposableSingletons$BannerKt;
import com.solnoria.components.ComposableSingletons$InputFieldKt;
import com.solnoria.devtools.ComposableSingletons$DevToolsScreensKt;
import com.solnoria.subscriptionconversion.ComposableSingletons$ConversionSplashScreenKt;
import com.solnoria.ui.activatedevice.ComposableSingletons$MoveSubscriptionPickerKt;
import com.solnoria.ui.settingsdisplay.ComposableSingletons$FragmentSettingsDisplayKt;
import com.solnoria.ui.subscription.ComposableSingletons$BuyOrUpsellKt;
import com.solnoria.ui.subscription.ComposableSingletons$ConversionInfoSheetKt;
import com.solnoria.ui.subscription.ComposableSingletons$FragmentDeviceAlreadyActivatedKt;
import com.solnoria.ui.subscription.ComposableSingletons$FragmentSubscriptionDetailKt;
import com.solnoria.ui.subscription.SubscriptionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class ComposableLambdaAdapter implements Function3 {
    /**
     * Set once at construction. Values 0 to 28 have their own cases, and any other value runs the
     * default, the MoveSubscriptionPicker column content.
     */
    public final int kind;

    public ComposableLambdaAdapter(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        // This is the base modifier that cases 3 and 12 start their chains from.
        EmptyModifier companion = EmptyModifier.INSTANCE;
        switch (i) {
            case 0:
                {
                    MapSpecFactory scope = (MapSpecFactory) obj;
                    DensityConverter measurable = (DensityConverter) obj2;
                    LayoutConstraints constraints = (LayoutConstraints) obj3;
                    // Example: if 10 dp converts to 25 px, totalPadding is 50. The constraints are
                    // offset by 50 on the first axis, and a child measured 300 wide is reported as
                    // 250 wide at its measured height, with InsetPlacer given the 25 px inset and
                    // mode 1.
                    int padding = scope.dpToPx(10.0F);
                    long value = constraints.value;
                    int totalPadding = padding * 2;
                    MeasuredSize size = measurable.toDpSize(ConstraintUtils.offset(totalPadding, 0, value));
                    int height = size.height;
                    return MapSpecFactory.createEmpty(scope, size.width - totalPadding, height, new InsetPlacer(size, padding, 1));
                }
            case 1:
                {
                    MapSpecFactory scope = (MapSpecFactory) obj;
                    DensityConverter measurable = (DensityConverter) obj2;
                    LayoutConstraints constraints = (LayoutConstraints) obj3;
                    int padding = scope.dpToPx(10.0F);
                    long value = constraints.value;
                    int totalPadding = padding * 2;
                    // This mirrors case 0 on the other axis. The offset goes on the second axis,
                    // the width is kept, the height loses totalPadding, and InsetPlacer gets mode
                    // 0.
                    MeasuredSize size = measurable.toDpSize(ConstraintUtils.offset(0, totalPadding, value));
                    int height = size.height - totalPadding;
                    return MapSpecFactory.createEmpty(scope, size.width, height, new InsetPlacer(size, padding, 0));
                }
            case 2:
                {
                    int flags = AndroidEnvironment.NONE;
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    UiModifier modifier = (UiModifier) obj;
                    ComposerHandleImpl composer = (ComposerHandleImpl) obj2;
                    // The group key and the endGroup call below must stay paired so the composer's
                    // slot table stays balanced.
                    composer.startGroup(-2126899193);
                    // The value consumed from ThemeDefaults.defaultShape is read as a ColorHolder,
                    // and its color field keys the remembered draw lambda.
                    long color = ((ColorHolder) composer.consume(ThemeDefaults.defaultShape)).color;
                    boolean changed = composer.changed(color);
                    Object remembered = composer.rememberedValue();
                    // The DispatchingFunction1 is rebuilt only when the color changed or nothing
                    // has been stored yet. Recompositions with the same color therefore reuse the
                    // same lambda instance.
                    if (changed || remembered == ComposerCompanion.EMPTY) {
                        remembered = new DispatchingFunction1(color, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    UiModifier result = modifier.then(GrayscaleColorMatrix.drawBehind(companion, (Function1) remembered));
                    composer.endGroup(false);
                    return result;
                }
            case 4:
                {
                    MapSpecFactory scope = (MapSpecFactory) obj;
                    // Measures with the constraints unchanged. The height is clamped at zero and
                    // rounded, so a measured height of 120 stays 120, and the width passes
                    // through.
                    MeasuredSize size = ((DensityConverter) obj2).toDpSize(((LayoutConstraints) obj3).value);
                    float height = RangesKt.coerceAtLeast(size.height + 0.0F, 0.0F);
                    return MapSpecFactory.createEmpty(scope, size.width, MathKt.roundToInt(height), new SimplePlacer(size, 0));
                }
            // Cases 5 to 11 and 13 onward pass their arguments through unchanged. The third
            // argument is the Integer that case 12 treats as a change bitmask.
            case 5:
                return BrazeComposablesKt.customCardContent((Card) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 6:
                return ComposableSingletons$BannerKt.cardContent((ImageScale) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 7:
                return ComposableSingletons$BannerKt.columnContent((ColumnContentScope) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 8:
                return ComposableSingletons$BannerKt.cardScaffoldContent((ImageScale) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 9:
                return ComposableSingletons$BannerKt.choiceButtonContent((ImageScale) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 10:
                return ComposableSingletons$BrazeComposablesKt.customHtmlContent((WindowInsetsHandler) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 11:
                return ComposableSingletons$BuyOrUpsellKt.columnContent((ColumnContentScope) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 12:
                {
                    ItemColors colors = (ItemColors) obj;
                    ComposerHandle composer = (ComposerHandle) obj2;
                    int changed = (Integer) obj3;
                    // When both bits of mask 6 are clear, the change state of colors is unknown,
                    // so the composer is asked: it adds 4 if the instance changed and 2 if it did
                    // not.
                    if ((changed & 6) == 0) {
                        changed |= ((ComposerHandleImpl) composer).changedInstance(colors) ? 4 : 2;
                    }
                    // Execute is false only when bits 16 and 2 are set and bit 1 is clear.
                    // Example: changed 16 with unchanged colors becomes 18, 18 & 0x13 is 18, and
                    // execute is false. Changed 0 with unchanged colors becomes 2, which is not
                    // 18, so the body runs.
                    boolean execute = (changed & 0x13) != 18;
                    int changedBit = changed & 1;
                    ComposerHandleImpl composerImpl = (ComposerHandleImpl) composer;
                    if (composerImpl.shouldExecute(changedBit, execute)) {
                        // Draws a full-width box of divider height, padded by 0 and
                        // Spacing.verticalPadding, filled with colors.iconColor in the rectangle
                        // shape.
                        BoxFunctions.box(PlayerConstants.background(ModifierCompanion2.withHeight(ModifierCompanion2.fillWidth(LayoutRequester.padding(companion, 0.0F, Spacing.verticalPadding, 1), 1.0F), Spacing.dividerHeight), colors.iconColor, BitmapTransformer.rectangle), composerImpl, 0);
                    } else {
                        // When the composer declines to execute, the group is skipped and its
                        // previous content is kept.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                return ComposableSingletons$ConversionInfoSheetKt.helpContent((ColumnContentScope) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 14:
                return ComposableSingletons$ConversionSplashScreenKt.actionButtonContent((ImageScale) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 15:
                return ComposableSingletons$DevToolsScreensKt.composeContent((ScreenScope) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 16:
                return ComposableSingletons$FragmentDeviceAlreadyActivatedKt.deviceAlreadyActivatedContent((ImageScale) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 17:
                return ComposableSingletons$FragmentSettingsDisplayKt.columnContent((ColumnContentScope) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 18:
                return ComposableSingletons$FragmentSubscriptionDetailKt.cancelledItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 19:
                return ComposableSingletons$FragmentSubscriptionDetailKt.loadingDataItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 20:
                return ComposableSingletons$FragmentSubscriptionDetailKt.ongoingOperationItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 21:
                return ComposableSingletons$FragmentSubscriptionDetailKt.noPaymentItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 22:
                return ComposableSingletons$FragmentSubscriptionDetailKt.conversionItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 23:
                return ComposableSingletons$FragmentSubscriptionDetailKt.defaultDeviceItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 24:
                return ComposableSingletons$FragmentSubscriptionDetailKt.errorItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 25:
                return ComposableSingletons$FragmentSubscriptionDetailKt.missingPaymentItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 26:
                return ComposableSingletons$FragmentSubscriptionDetailKt.unknownPaymentItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 27:
                return ComposableSingletons$FragmentSubscriptionDetailKt.recurringItemContent((SubscriptionItem) obj, (ComposerHandle) obj2, (Integer) obj3);
            case 28:
                return ComposableSingletons$InputFieldKt.labelContent((Function2) obj, (ComposerHandle) obj2, (Integer) obj3);
            default:
                return ComposableSingletons$MoveSubscriptionPickerKt.columnContent((ColumnContentScope) obj, (ComposerHandle) obj2, (Integer) obj3);
        }
    }
}
