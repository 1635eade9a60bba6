/*
 * Renders a full-screen subscription paywall in Jetpack Compose: a close button, a logo and
 * subtext, then either a loading, error or empty state, or the purchase choices.
 * BuySubscriptionScreen holds no state of its own. The caller supplies the flags, the price and
 * the currency, and every tap goes to a caller's lambda. Each choice row is drawn by OptionCard,
 * which takes one of the small icon composables as a slot. The system dark theme picks the
 * background, logo and car icon drawables.
 */
package com.solnoria.ui.subscription

import com.solnoria.design_system.theme.getSecondaryLabelColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonShape
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaCard
import com.solnoria.components.SubscriptionFirstCard
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryLabelColor
import com.solnoria.utility.formatCurrency
import com.solnoria.utility.priceWithNoDecimalsIfRound
import androidx.compose.foundation.isSystemInDarkTheme
import com.solnoria.components.GlassIcon
import com.solnoria.components.GlassIconType

/**
 * The flags are checked in a fixed order: isLoading, then hasError, then hasOptions. If several
 * are true, loading wins. A null onFirstOfferClick hides the first offer card, and showAppOption
 * false hides the third card. The device card appears whenever no state flag ends the layout
 * first.
 */
@Composable
fun BuySubscriptionScreen(
	onCloseClick: () -> Unit,
	onFirstOfferClick: (() -> Unit)?,
	onDeviceOptionClick: () -> Unit,
	onAppOptionClick: () -> Unit,
	price: Float,
	currency: String,
	isLoading: Boolean = false,
	hasError: Boolean = false,
	hasOptions: Boolean = true,
	showAppOption: Boolean = true,
	onRetry: () -> Unit = {},
) {
	DesignSystemTheme {
		// The container is transparent so the Box's painted image shows. paint comes before
		// padding(innerPadding), so the image covers the whole screen while the content is inset
		// by the scaffold padding.
		Scaffold(
			containerColor = Color.Transparent,
		) { innerPadding ->
			Box(
				modifier = Modifier
					.paint(
						painterResource(if(isSystemInDarkTheme())R.drawable.placeholder_background_dark else R.drawable.paywall_background),
						contentScale = ContentScale.Crop,
					)
					.fillMaxSize()
					.padding(innerPadding),
			) {
				Column(
					modifier = Modifier
						.fillMaxSize()
						.padding(horizontal = DesignSystemTheme.spacing.spacing160),
				) {
					// Header with close button
					Box(
						modifier = Modifier
							.padding(top = DesignSystemTheme.spacing.spacing160)
							.size(44.dp)
							.clip(CircleShape)
							.background(DesignSystemTheme.colors.background.elevated.primary)
							.padding(DesignSystemTheme.spacing.spacing80)
							.align(Alignment.Start),
					) {
						// The top padding sits outside the 44dp circle because it comes before
						// size. The spacing80 padding comes after background, so it insets this
						// button inside the filled circle.
						IconButton(
							onClick = onCloseClick,
							modifier = Modifier.fillMaxSize()
						) {
							CloseIconContent()
						}
					}

					// Main content
					Column(
						modifier = Modifier.weight(1f).fillMaxWidth(),
						verticalArrangement = Arrangement.Center,
						horizontalAlignment = Alignment.CenterHorizontally,
					) {
						// Logo
						Icon(
							painterResource(if(isSystemInDarkTheme()) R.drawable.ic_solnoria_logo_white2 else R.drawable.solnoria_logo),
							contentDescription = "Examplo",
							modifier = Modifier.size(115.dp, 40.dp),
							tint = Color.Unspecified,
						)

						Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))

						Text(
							stringResource(R.string.paywall_subtext),
							color = DesignSystemTheme.getSecondaryLabelColor(),
							style = DesignSystemTheme.typography.paragraphS,
							textAlign = TextAlign.Center,
							modifier =
							Modifier.padding(
								horizontal = DesignSystemTheme.spacing.spacing240,
								vertical = DesignSystemTheme.spacing.spacing60,
							),
						)

						// Loading, error and empty states replace the option cards
						if (isLoading) {
							Box(
								modifier = Modifier
									.fillMaxSize()
									.padding(vertical = DesignSystemTheme.spacing.spacing400),
								contentAlignment = Alignment.Center,
							){
								Spinner()}
							// Box and Column are inline, so each return@Box here leaves the outer
							// Box content lambda at once. The first offer card, both option cards
							// and the trailing spacers are then not composed, leaving only the
							// header, logo and subtext.
							return@Box
						}
						if (hasError) {
							GenericErrorContent(onRetry)
							return@Box
						}
						if (!hasOptions) {
							NoOptionsAvailableContent()
							return@Box
						}
					}

					// First offer card
					if (onFirstOfferClick != null) {
						// The body string gets the price text from priceWithNoDecimalsIfRound and
						// the currency text from formatCurrency, joined by one space.
						SubscriptionFirstCard(
							onFirstOfferClick,
							width = 200.dp,
							title = stringResource(R.string.subscrtion_first_offer_header),
							body = stringResource(R.string.subscrtion_first_offer_price,(price).priceWithNoDecimalsIfRound + " " + (currency).formatCurrency()),
							label = stringResource(R.string.subscrtion_first_offer_price_subtext),
							buttonText = stringResource(R.string.choose_button),
						)
					}

					Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))

					// Second option card
					OptionCard(
						icon = { AutoGlassIconContent()},
						title = stringResource(R.string.unlock_device),
						description = stringResource(R.string.paywall_buy_subscription_device),
						onClick = onDeviceOptionClick
					)

					// The spacer is inside this check, so hiding the app option also removes its
					// spacing120 gap.
					if (showAppOption) {
						Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing120))

						// Third option card
						OptionCard(
							icon = {CreditCardIconContent() },
							title = stringResource(R.string.paywall_buy_subscription_app_only_android),
							description =
							stringResource(R.string.paywall_buy_subscription_app_android),
							onClick = onAppOptionClick,
						)
					}

					Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))
				}
			}
		}
	}
}

/**
 * One purchase row: the caller's icon slot, a title and description column, and a pill choose
 * button. The card's click and the button both call the same onClick, so tapping either does the
 * same thing.
 */
@Composable
private fun OptionCard(
	icon: @Composable () -> Unit,
	title: String,
	description: String,
	onClick: () -> Unit,
) {
	// The card gets zero PaddingValues, and the Row below adds spacing160 on every side instead.
	SolnoriaCard(
		modifier =
		Modifier
			.fillMaxWidth()
			.designSystemClickable(onClick = { onClick() }),
		PaddingValues(0.dp),
		border = BorderStroke(DesignSystemTheme.stroke.m, DesignSystemTheme.colors.stroke.nonOpaque),
	) {
		Row(
			modifier = Modifier.fillMaxWidth().padding(DesignSystemTheme.spacing.spacing160),
			verticalAlignment = Alignment.CenterVertically,
		) {
			icon()

			// weight(1f) gives the text column the width left after the icon and the
			// intrinsic-width button. Long titles then wrap instead of pushing the button out.
			Column(
				modifier = Modifier.weight(1f).padding(horizontal = DesignSystemTheme.spacing.spacing80),
			) {

				Text(
					title,
					color = DesignSystemTheme.getPrimaryLabelColor(),
					style = DesignSystemTheme.typography.captionM,
				)

				Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing20))

				Text(
					description,
					color = DesignSystemTheme.getSecondaryLabelColor(),
					style = DesignSystemTheme.typography.labelXs,
				)
			}
			SolnoriaButton(
				size = SolnoriaButtonSize.SMALL,
				type = SolnoriaButtonType.SECONDARY,
				behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
				text = stringResource(R.string.choose_button),
				onClick = onClick,
				shape = SolnoriaButtonShape.PILL
			)
		}
	}
}

/**
 * Color.Unspecified leaves the dark or light glass drawable in its own colors, at the same 48dp as
 * the credit card slot.
 */
@Composable
private fun AutoGlassIconContent() {
    Icon(
        painter = painterResource(
            id = if (isSystemInDarkTheme()) {
                com.solnoria.design_system.R.drawable.android_auto_glass_dark
            } else {
                com.solnoria.design_system.R.drawable.android_auto_glass_light
            }
        ),
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = Color.Unspecified,
    )
}

/**
 * The spacing120 padding shrinks the credit card glyph inside the 48dp ART_TWO glass frame.
 */
@Composable
private fun CreditCardIconContent() {
    GlassIcon(
        glassIconType = GlassIconType.ART_TWO,
        asset = {
            Icon(
                painter = painterResource(com.solnoria.design_system.R.drawable.credit_card_bold),
                contentDescription = null,
                modifier = Modifier.padding(DesignSystemTheme.spacing.spacing120),
            )
        },
        modifier = Modifier.size(48.dp),
    )
}

/**
 * The glyph carries the localized close description because it is the only content of the close
 * IconButton.
 */
@Composable
private fun CloseIconContent() {
    Icon(
        painter = painterResource(id = com.solnoria.design_system.R.drawable.x_bold),
        contentDescription = stringResource(id = R.string.close_button),
        modifier = Modifier.size(24.dp),
        tint = DesignSystemTheme.getPrimaryLabelColor(),
    )
}
