/*
 * Shows a feed of Braze content cards in Jetpack Compose, with a welcome banner on top and two
 * help tiles at the bottom. ContentCardsListComposable subscribes to Braze card updates, sorts
 * each delivered card list into Compose state and hands every card to myCustomCardRenderer. That
 * renderer picks a layout for the card's subclass and wraps it in ContentCardBoxComposable, which
 * adds the frame, the ribbon, the warning icon and the "new" label. The top-level viewedMap is
 * shared between the renderer, which writes it, and the box, which reads it. Clicks on the frame
 * or the button go through handleCardClick, which builds a UriAction, passes it to
 * CustomContentCardsActionListener and then logs the click.
 */
package com.solnoria.braze

import android.content.Context
import android.net.Uri
import android.os.Bundle

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.braze.Braze
import com.braze.enums.Channel
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.actions.UriAction
import com.solnoria.R
import com.solnoria.components.SolnoriaButton
import com.solnoria.components.SolnoriaButtonBehavior
import com.solnoria.components.SolnoriaButtonSize
import com.solnoria.components.SolnoriaButtonType
import com.solnoria.components.SolnoriaHorizontalDivider
import com.solnoria.components.SolnoriaLabel
import com.solnoria.components.SolnoriaLabelColorStyle
import com.solnoria.components.SolnoriaLabelSize
import com.solnoria.components.SolnoriaLabelStyle
import com.solnoria.components.Tile
import com.solnoria.components.TileAction
import com.solnoria.components.TileType
import com.solnoria.components.TileVariant
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.designSystemLightColorPalette

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Keyed by card id, this holds each card's viewed flag as it was when the card was first composed.
 * Entries are only ever added, and the whole map is replaced on each add. It is a plain global
 * rather than Compose state, so it lives for the whole process and is shared by every list
 * instance.
 */
var viewedMap: Map<String, Boolean> = emptyMap()

/**
 * Lays out one card by its subclass and returns true, or returns false for any other subclass. The
 * CONTENT_TYPE extra is uppercased before matching, so "warning" becomes WARNING, while a missing
 * or unknown value becomes null and the card gets no styling.
 */
private val myCustomCardRenderer: @Composable (Card) -> Boolean = { card ->
    card.isDismissibleByUser = false
    val context = LocalContext.current
    LaunchedEffect(card.id) {
        // The keyed effect runs again whenever the item re-enters composition, for example after
        // being scrolled out of the LazyColumn and back, so an impression can be logged more than
        // once per card.
        card.logImpression()
        // Remember the viewed state the card had when it was first shown
        if (viewedMap[card.id] == null) {
            // Only the first recorded value counts. If the impression later marks the card viewed,
            // the map still holds false, so the "new" label stays for the rest of the process.
            viewedMap = viewedMap + Pair(card.id, card.viewed)
        }
    }
    val customContentType = when (card.extras["CONTENT_TYPE"]?.uppercase()) {
        "SUCCESS" -> CustomContentType.SUCCESS
        "INFO" -> CustomContentType.INFO
        "WARNING" -> CustomContentType.WARNING
        "DANGER" -> CustomContentType.DANGER
        else -> null
    }
    when (card) {
        is ShortNewsCard -> {
            // Short news layout: the 110dp thumbnail is placed top-end by
            // ContentCardBoxComposable, with text, button and date in the column beside it.
            ContentCardBoxComposable(
                context = context,
                card = card,
                customContentType = customContentType,
                cardContent = { SmallImagePart(card.imageUrl) },
                cardAction = {
                    Column {
                        // The 0.65 width fraction keeps the text clear of the thumbnail, which
                        // sits over the same box.
                        TextPartOfCard(Modifier.fillMaxWidth(0.65f), card.title, card.description)
                        BottomPartOfCard(card.domain, card.url, customContentType) {
                            // The button uses the same click handling as tapping the card frame.
                            handleCardClick(context, card)
                        }
                        DatePartOfCard(card.created)
                    }
                })
            true
        }
        is CaptionedImageCard -> {
            // Captioned layout: a full-width image sits above the padded title and description,
            // then the button and the date.
            ContentCardBoxComposable(
                context = context,
                card = card,
                customContentType = customContentType,
                cardContent = { BigImagePart(card.imageUrl) },
                cardAction = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Column(
                            modifier = Modifier.padding(
                                top = DesignSystemTheme.spacing.spacing120,
                                bottom = DesignSystemTheme.spacing.spacing120
                            )
                        ) {
                            TextPartOfCard(title = card.title, description = card.description)
                        }
                        BottomPartOfCard(card.domain, card.url, customContentType) {
                            handleCardClick(context, card)
                        }
                        DatePartOfCard(card.created)
                    }
                })
            true
        }
        is ImageOnlyCard -> {
            // Image-only cards show no text; the null title and description render an empty
            // column.
            ContentCardBoxComposable(
                context = context,
                card = card,
                customContentType = customContentType,
                cardContent = { BigImagePart(card.imageUrl) },
                cardAction = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        TextPartOfCard(title = null, description = null)
                        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))
                        // With a null button title, BottomPartOfCard always falls back to the
                        // read-more string.
                        BottomPartOfCard(null, card.url, customContentType) {
                            handleCardClick(context, card)
                        }
                        DatePartOfCard(card.created)
                    }
                })
            true
        }
        is TextAnnouncementCard -> {
            // Text announcements pass no cardContent, so no image slot is reserved, and no date
            // row is shown.
            ContentCardBoxComposable(
                context = context,
                card = card,
                customContentType = customContentType,
                cardAction = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Row {
                            Column(
                                modifier = Modifier
                                    .padding(end = DesignSystemTheme.spacing.spacing80)
                                    .weight(1f)
                            ) {
                                TextPartOfCard(title = card.title, description = card.description)
                            }
                        }
                        BottomPartOfCard(card.domain, card.url, customContentType) {
                            handleCardClick(context, card)
                        }
                    }
                })
            true
        }
        else -> {
            false // Default rendering
        }
    }
}

/**
 * Shows the sorted card feed and keeps it in sync with Braze while this composable is in
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentCardsListComposable(
    context: Context,
    name: String,
    onHelpCenterClick: () -> Unit,
    onChatClick: () -> Unit
) {
    // Starts empty, so the banner uses its tall empty-feed form until the first update arrives.
    var cards by remember { mutableStateOf(emptyList<Card>()) }
    // With the Unit key, this subscribes once when entering composition and stays subscribed
    // across recompositions.
    DisposableEffect(Unit) {
        val eventSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { contentCardsUpdatedEvent ->
            // Pinned cards first, then newest first
            cards = contentCardsUpdatedEvent.allCards.sortedWith { card1, card2 ->
                if (card1.isPinned && !card2.isPinned) {
                    -1
                } else if (!card1.isPinned && card2.isPinned) {
                    // Example: a pinned card created at 100 sorts before an unpinned one created
                    // at 200, because pin status is checked first.
                    1
                } else if (card1.created > card2.created) {
                    -1
                } else if (card1.created < card2.created) {
                    1
                } else {
                    // Same pin status and same timestamp compare equal; sortedWith is stable, so
                    // such cards keep their order from allCards.
                    0
                }
            }
        }
        // Subscribing before requesting a refresh means the subscriber is already in place when
        // the refreshed cards are delivered.
        Braze.getInstance(context).subscribeToContentCardsUpdates(eventSubscriber)
        Braze.getInstance(context).requestContentCardsRefresh()

        // Removing the subscription on dispose keeps the callback from writing state into a
        // composition that is gone.
        onDispose {
            Braze.getInstance(context)
                .removeSingleSubscription(eventSubscriber, ContentCardsUpdatedEvent::class.java)
        }
    }

    // Only the start and end insets from the scaffold are applied to the list; the top and bottom
    // values are not used.
    Scaffold(containerColor = DesignSystemTheme.colors.background.primary) { paddingValues ->
        val pullToRefreshState = rememberPullToRefreshState()
        var isRefreshing by remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()

        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = {
                coroutineScope.launch {
                    // The flag is set true and then false inside the same coroutine, around a call
                    // that is not suspended here; the new cards come in through the subscriber
                    // above.
                    isRefreshing = true
                    Braze.getInstance(context).requestContentCardsRefresh()
                    isRefreshing = false
                }
            },
            state = pullToRefreshState
        ) {
            // The nested-scroll interop connection lets this list take part in scrolling with an
            // enclosing View-based scroll parent.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                        end = paddingValues.calculateEndPadding(LayoutDirection.Ltr)
                    )
                    .nestedScroll(rememberNestedScrollInteropConnection())
            ) {
                item {
                    // An empty list switches the banner to its 400dp form.
                    TopBanner(name, cards.isEmpty())
                }

                // Items are identified only by position, so composition state moves with the index
                // when the sorted order changes.
                items(cards.size) { index ->
                    val card = cards[index]
                    Box(modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing160)) {
                        // The Boolean result is discarded, so a card of another subclass shows
                        // only its padding and the spacer below.
                        myCustomCardRenderer(card)
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }

                item {
                    Spacer(modifier = Modifier.height(12.dp))
                }

                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = DesignSystemTheme.spacing.spacing160,
                                end = DesignSystemTheme.spacing.spacing160,
                                bottom = DesignSystemTheme.spacing.spacing160
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The two tiles have equal weights and split the row evenly around the
                        // fixed spacer; only the click callback differs in action type, external
                        // versus in-app.
                        Tile(
                            Modifier.weight(1f),
                            TileType.ENABLED,
                            TileVariant.ACTIONABLE,
                            stringResource(id = R.string.help_center),
                            {},
                            onHelpCenterClick,
                            TileAction.EXTERNAL
                        )
                        Spacer(modifier = Modifier.width(DesignSystemTheme.spacing.spacing160))
                        Tile(
                            Modifier.weight(1f),
                            TileType.ENABLED,
                            TileVariant.ACTIONABLE,
                            stringResource(id = R.string.chat_with_us),
                            {},
                            onChatClick,
                            TileAction.IN_APP
                        )
                    }
                }
            }
        }
    }
}

/**
 * Hero banner whose height and image depend on whether there are any cards, with a welcome line
 * laid over its bottom-start corner.
 */
@Composable
fun TopBanner(
    name: String,
    isCardListEmpty: Boolean
) {
    // Example: with no cards the box is 400dp tall and uses the "high" drawables; otherwise it is
    // 220dp tall and uses the "low" ones.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = DesignSystemTheme.spacing.spacing160)
            .height(if (isCardListEmpty) 400.dp else 220.dp)
    ) {
        // The dark theme shows the light hero image, the light theme the dark one
        val heroImage = if (isCardListEmpty) {
            painterResource(
                if (isSystemInDarkTheme()) R.drawable.hero_image_light_high else R.drawable.hero_image_dark_high
            )
        } else {
            painterResource(
                if (isSystemInDarkTheme()) R.drawable.hero_image_light_low else R.drawable.hero_image_dark_low
            )
        }
        // Crop fills the whole box and trims the image edges instead of leaving empty bars.
        Image(
            painter = heroImage,
            contentDescription = "Front page",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart
        ) {
            // The name goes on its own line after the welcome string and a comma.
            Text(
                text = stringResource(id = R.string.welcome) + ",\n" + name,
                modifier = Modifier.padding(DesignSystemTheme.spacing.spacing240),
                color = if (isSystemInDarkTheme()) {
                    // In dark theme the color is taken from the light palette explicitly, not from
                    // the current theme colors.
                    designSystemLightColorPalette().misc.actionPrimary
                } else {
                    DesignSystemTheme.colors.core.neutral.white
                },
                style = DesignSystemTheme.typography.headerLBold
            )
        }
    }
}

/**
 * Shows the title and description only when each one is non-null; with both null the column is
 * empty.
 */
@Composable
fun TextPartOfCard(
    modifier: Modifier = Modifier,
    title: String?,
    description: String?
) {
    Column(modifier = modifier) {
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing80),
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.captionL
            )
        }
        if (description != null) {
            Text(
                text = description,
                modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing80),
                color = DesignSystemTheme.colors.labels.primary,
                style = DesignSystemTheme.typography.paragraphS
            )
        }
    }
}

/**
 * Shows a link button only when the URL is non-null and non-empty; otherwise it renders nothing.
 */
@Composable
fun BottomPartOfCard(
    buttonTitle: String?,
    cardUrl: String?,
    customContentType: CustomContentType?,
    onClick: () -> Unit
) {
    if (!cardUrl.isNullOrEmpty()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Only DANGER cards get the primary button type; every other type, including null,
            // gets secondary.
            SolnoriaButton(
                size = SolnoriaButtonSize.SMALL,
                type = if (customContentType == CustomContentType.DANGER) SolnoriaButtonType.PRIMARY else SolnoriaButtonType.SECONDARY,
                behavior = SolnoriaButtonBehavior.INTRINSIC_WIDTH,
                modifier = Modifier.padding(bottom = DesignSystemTheme.spacing.spacing40),
                text = if (buttonTitle.isNullOrEmpty()) stringResource(id = R.string.read_more) else buttonTitle,
                onClick = onClick,
                leftIcon = getLinkIconId(cardUrl),
            )
        }
    }
}

/**
 * Adds a divider and the formatted creation date under the card content.
 */
@Composable
fun DatePartOfCard(created: Long) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing160))
        SolnoriaHorizontalDivider()
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = prettyPrintDate(created),
                modifier = Modifier.padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    top = DesignSystemTheme.spacing.spacing100,
                    bottom = DesignSystemTheme.spacing.spacing100
                ),
                color = DesignSystemTheme.colors.labels.secondary,
                style = DesignSystemTheme.typography.paragraphXs
            )
        }
    }
}

// In-app links get no icon; other links get the "open externally" icon
private fun getLinkIconId(cardUrl: String?): Int? =
    if (cardUrl != null && cardUrl.startsWith("solnoria-link") || cardUrl != null && cardUrl.startsWith("brazeAction"))
        /**
         * && binds tighter than ||, so this reads (non-null and solnoria-link) or (non-null and
         * brazeAction). A null URL gets the external icon, but BottomPartOfCard only calls this
         * with a non-empty URL.
         */
        null
    else
        DesignSystemR.drawable.arrow_square_out

/**
 * Fills the triangle whose right angle sits at the top-right corner, with its long side running
 * from top-left to bottom-right; a 48dp square therefore gives a corner ribbon.
 */
@Composable
fun RightAngleTriangle(modifier: Modifier = Modifier, color: Color) {
    Canvas(modifier = modifier) {
        val trianglePath = Path().apply {
            moveTo(size.width, 0f)         // Top-right corner
            lineTo(size.width, size.height) // Bottom-right corner
            lineTo(0f, 0f)                // Top-left corner
            close()
        }
        drawPath(trianglePath, color = color)
    }
}

/**
 * Draws the card frame and lays it out in layers: a Column holds the optional image and the action
 * content, then the ribbon and the icon-and-label row are drawn later in the same Box so they
 * appear above it.
 */
@Composable
fun ContentCardBoxComposable(
    context: Context,
    card: Card,
    customContentType: CustomContentType?,
    cardContent: (@Composable BoxScope.() -> Unit)? = null,
    cardAction: @Composable BoxScope.() -> Unit
) {
    // Reading null here means the card has not been recorded yet, and then the card's current
    // viewed flag is used. viewedMap is a plain variable, not Compose state, so writing it does not itself
    // trigger a recomposition.
    val viewed = viewedMap[card.id] ?: card.viewed

    // The whole frame is clickable and calls the same handler as the button, so either tap
    // produces a click action and a logged click.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(DesignSystemTheme.colors.background.primary)
            .border(1.dp, DesignSystemTheme.colors.stroke.nonOpaque, RoundedCornerShape(12.dp))
            .clickable { handleCardClick(context, card) }
    ) {
        Column {
            // The top image slot appears only for image cards that pass content; a short news
            // card's image goes in the top-end slot further down instead.
            if (cardContent != null && (card is CaptionedImageCard || card is ImageOnlyCard)) {
                Box(modifier = Modifier.height(250.dp)) {
                    cardContent()
                }
            }
            // Without a top image, 40dp of top padding leaves room for the overlaid icon and label
            // row.
            Box(
                modifier = Modifier.padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    top = if (cardContent != null && (card is CaptionedImageCard || card is ImageOnlyCard)) 0.dp else 40.dp,
                    end = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing80
                )
            ) {
                cardAction()
                // Drawn after cardAction, so the thumbnail sits over the top-end of the text area.
                if (cardContent != null && card is ShortNewsCard) {
                    Box(
                        modifier = Modifier
                            .size(110.dp)
                            .align(Alignment.TopEnd)
                            .background(Color.Transparent, RoundedCornerShape(8.dp))
                    ) {
                        cardContent()
                    }
                }
            }
        }

        // The raw extra is passed as-is, not uppercased like customContentType; the ribbon appears
        // only when createCustomRibon returns a value for it.
        card.extras["CONTENT_TYPE"]?.let { contentType ->
            CustomContentType.createCustomRibon(contentType)?.let { ribbon ->
                Box(modifier = Modifier.align(Alignment.TopEnd)) {
                    RightAngleTriangle(Modifier.size(48.dp).align(Alignment.TopEnd), ribbon.color)
                }
            }
        }

        // Drawn last in the box, so the icon and label sit over the image or the text padding at
        // top-start.
        Row(
            modifier = Modifier.padding(DesignSystemTheme.spacing.spacing160),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (customContentType == CustomContentType.DANGER || customContentType == CustomContentType.WARNING) {
                Icon(
                    painter = painterResource(id = DesignSystemR.drawable.info_fill),
                    contentDescription = null,
                    modifier = Modifier.size(DesignSystemTheme.icon.s),
                    tint = if (customContentType == CustomContentType.DANGER) {
                        DesignSystemTheme.colors.status.danger.foreground.primary
                    } else {
                        DesignSystemTheme.colors.status.warning.foreground.primary
                    }
                )
            }

            // Compares against false explicitly; a card that was unviewed at first display keeps
            // showing the label.
            if (viewed == false) {
                // Image cards get a filled pill so it stays readable over the picture; other cards
                // get a bordered pill. The start padding separates the label from the icon only
                // when the icon is shown.
                SolnoriaLabel(
                    text = context.getString(R.string._new),
                    modifier = Modifier.padding(
                        start = if (customContentType == CustomContentType.DANGER || customContentType == CustomContentType.WARNING) {
                            DesignSystemTheme.spacing.spacing40
                        } else {
                            0.dp
                        }
                    ),
                    size = SolnoriaLabelSize.XSmall,
                    style = if (card is CaptionedImageCard || card is ImageOnlyCard) SolnoriaLabelStyle.Pill else SolnoriaLabelStyle.BorderPill,
                    colorStyle = SolnoriaLabelColorStyle.Neutral
                )
            }
        }
    }
}

/**
 * Thumbnail image, cropped to fill the 110dp box it is placed in.
 */
@Composable
fun SmallImagePart(imageUrl: String) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        placeholder = debugPlaceholder(),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Full-width image that keeps its aspect ratio; its height is capped by the 250dp slot in
 * ContentCardBoxComposable.
 */
@Composable
fun BigImagePart(imageUrl: String) {
    Box(modifier = Modifier.fillMaxWidth()) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            placeholder = debugPlaceholder(),
            contentScale = ContentScale.FillWidth,
        )
        Box(modifier = Modifier.matchParentSize().drawWithContent { drawContent() })
    }
}

@Composable
fun debugPlaceholder(): Painter? {
    // No placeholder image is shown, neither in previews nor at runtime
    LocalInspectionMode.current
    return null
}

/**
 * Copies every entry as a string extra; an empty map gives an empty Bundle.
 */
private fun Map<String, String>.mapToBundle(): Bundle {
    val bundle = Bundle()
    for ((key, value) in this) {
        bundle.putString(key, value)
    }
    return bundle
}

/**
 * Dispatches a URI action for the four supported card subclasses, then always logs the click, even
 * when there is no URL or the subclass matches no branch.
 */
private fun handleCardClick(context: Context, card: Card) {
    // A new listener is created for every click, so no state is carried between clicks.
    val listener = CustomContentCardsActionListener()
    val uri = card.url?.let { url ->
        Uri.parse(url) // Convert the URL string to a Uri object
    }
    // Each branch builds the same UriAction from the card's extras, its web-view flag and the
    // content card channel; a null URI skips dispatch.
    when (card) {
        is ShortNewsCard -> {
            if (uri != null) {
                listener.onContentCardClicked(
                    context,
                    card,
                    UriAction(uri, card.extras.mapToBundle(), card.openUriInWebView, Channel.CONTENT_CARD)
                )
            }
        }
        is TextAnnouncementCard -> {
            if (uri != null) {
                listener.onContentCardClicked(
                    context,
                    card,
                    UriAction(uri, card.extras.mapToBundle(), card.openUriInWebView, Channel.CONTENT_CARD)
                )
            }
        }
        is CaptionedImageCard -> {
            if (uri != null) {
                listener.onContentCardClicked(
                    context,
                    card,
                    UriAction(uri, card.extras.mapToBundle(), card.openUriInWebView, Channel.CONTENT_CARD)
                )
            }
        }
        is ImageOnlyCard -> {
            if (uri != null) {
                listener.onContentCardClicked(
                    context,
                    card,
                    UriAction(uri, card.extras.mapToBundle(), card.openUriInWebView, Channel.CONTENT_CARD)
                )
            }
        }
    }

    // This runs after the dispatch, whatever branch was taken.
    card.logClick()
}

/**
 * Formats the creation time as the full day name, the day number and the full month name, using
 * the device locale.
 */
private fun prettyPrintDate(created: Long): String {
    // created is treated as seconds and converted to milliseconds for Date.
    val date = Date(created * 1000)
    val format = SimpleDateFormat("EEEE d. MMMM", Locale.getDefault())
    // Only the first character is titlecased, so a lowercase day name such as "fredag" becomes
    // "Fredag" while the month name stays as the locale formats it.
    return format.format(date).replaceFirstChar {
        if (it.isLowerCase()) it.titlecase() else it.toString()
    }
}
