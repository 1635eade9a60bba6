/*
 * Packs many zero-argument callbacks into one Function0 class, with the selector chosen at
 * construction deciding what invoke does. Most selectors forward to a single static method and
 * return its result; selectors 8 to 10 only read AndroidEnvironment.NONE and return Unit; 14
 * builds a new Dispatcher; and every other value, including negatives and anything above 28,
 * builds a light ColorSchemeImpl.
 */
package unnamed;

import com.braze.BrazeUser;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.models.cards.Card;
import com.braze.ui.BrazeWebViewActivity;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.solnoria.communication.CancellationReason;
import com.solnoria.communication.CancellationReasonConfiguration;
import com.solnoria.subscription.ChooseDeviceScreenKt;
import com.solnoria.ui.subscription.BuySubscriptionScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class DispatchFunction0 implements Function0 {

	/**
	 * Fixed for the instance's lifetime, so an instance performs the same action on every invoke.
	 */
	public final int selector;

	public DispatchFunction0(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				// Cases 0 to 7, 11 to 13 and 15 to 28 return whatever their static method returns,
				// so each result type comes from that method rather than from this class.
				return BrazeUser.a();
			case 1:
				return BrazeUser.x();
			case 2:
				return BrazeWebViewActivity.k();
			case 3:
				return BrazeWebViewActivity$createWebViewClient$1.b();
			case 4:
				return BrazeWebViewClient.a();
			case 5:
				return BrazeWebViewClient.f();
			case 6:
				return BrazeWebViewClient.c();
			case 7:
				return ActionFactory.create();
			case 8: {
				// Reading the field initializes AndroidEnvironment.
				int environment = AndroidEnvironment.NONE;
				return Unit.INSTANCE;
			}
			// Selectors 9 and 10 run the same code as 8.
			case 9: {
				int environment = AndroidEnvironment.NONE;
				return Unit.INSTANCE;
			}
			case 10: {
				int environment = AndroidEnvironment.NONE;
				return Unit.INSTANCE;
			}
			case 11:
				return BuySubscriptionScreenKt.emptyAction();
			case 12:
				return CachedConfigurationProvider.e();
			case 13:
				return CachedConfigurationProvider.a();
			case 14:
				// A new Dispatcher over DefaultOptions2.DEFAULT is made on each call, so callers
				// never share one instance through this selector.
				return new Dispatcher(DefaultOptions2.DEFAULT, 0);
			case 15:
				return CancellationReason.provideDefault();
			case 16:
				return CancellationReasonConfiguration.provideDefault();
			case 17:
				return Card.h();
			case 18:
				return Card.j();
			case 19:
				return Card.e();
			case 20:
				return Card.c();
			case 21:
				return CharDirectionality.a();
			case 22:
				return ChooseDeviceScreenKt.doNothingFirst();
			case 23:
				return ChooseDeviceScreenKt.doNothingSecond();
			case 24:
				return ChooseDeviceScreenKt.doNothingThird();
			case 25:
				return ChooseDeviceScreenKt.doNothingFourth();
			case 26:
				return ChooseDeviceScreenKt.doNothingFifth();
			case 27:
				return ChooseDeviceScreenKt.doNothingSixth();
			case 28:
				return ChooseDeviceScreenKt.doNothingSeventh();
			// Reads every slot of the scheme from DefaultLightColors and builds a new
			// ColorSchemeImpl on each call; nothing is cached here.
			default:
				long primary = DefaultLightColors.primary;
				long onPrimary = DefaultLightColors.onPrimary;
				long primaryContainer = DefaultLightColors.primaryContainer;
				long onPrimaryContainer = DefaultLightColors.onPrimaryContainer;
				long inversePrimary = DefaultLightColors.inversePrimary;
				long secondary = DefaultLightColors.secondary;
				long onSecondary = DefaultLightColors.onSecondary;
				long secondaryContainer = DefaultLightColors.secondaryContainer;
				long onSecondaryContainer = DefaultLightColors.onSecondaryContainer;
				long tertiary = DefaultLightColors.tertiary;
				long onTertiary = DefaultLightColors.onTertiary;
				long tertiaryContainer = DefaultLightColors.tertiaryContainer;
				long onTertiaryContainer = DefaultLightColors.onTertiaryContainer;
				long background = DefaultLightColors.background;
				long onBackground = DefaultLightColors.onBackground;
				long surface = DefaultLightColors.surface;
				long onSurface = DefaultLightColors.onSurface;
				long surfaceVariant = DefaultLightColors.surfaceVariant;
				long onSurfaceVariant = DefaultLightColors.onSurfaceVariant;
				// primary appears twice, in slot 1 and again in slot 20 right after
				// onSurfaceVariant, so that slot always holds the primary color; the remaining
				// slots follow in the order listed, from inverseSurface to onTertiaryFixedVariant.
				return new ColorSchemeImpl(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, primary, DefaultLightColors.inverseSurface, DefaultLightColors.inverseOnSurface, DefaultLightColors.error, DefaultLightColors.onError, DefaultLightColors.errorContainer, DefaultLightColors.onErrorContainer, DefaultLightColors.outline, DefaultLightColors.outlineVariant, DefaultLightColors.scrim, DefaultLightColors.surfaceBright, DefaultLightColors.surfaceDim, DefaultLightColors.surfaceContainer, DefaultLightColors.surfaceContainerHigh, DefaultLightColors.surfaceContainerHighest, DefaultLightColors.surfaceContainerLow, DefaultLightColors.surfaceContainerLowest, DefaultLightColors.primaryFixed, DefaultLightColors.primaryFixedDim, DefaultLightColors.onPrimaryFixed, DefaultLightColors.onPrimaryFixedVariant, DefaultLightColors.secondaryFixed, DefaultLightColors.secondaryFixedDim, DefaultLightColors.onSecondaryFixed, DefaultLightColors.onSecondaryFixedVariant, DefaultLightColors.tertiaryFixed, DefaultLightColors.tertiaryFixedDim, DefaultLightColors.onTertiaryFixed, DefaultLightColors.onTertiaryFixedVariant);
		}
	}
}
