/*
 * Packs six untyped slots into one class whose meaning depends on the constructor used. The roles
 * are ID token checking, a typed key record, a channel-backed update stream, groups of drawable
 * ids for tinting, and six providers that get combines into an AnalyticsCoordinator. Each instance
 * method casts the slots to the types its matching constructor stored, so calling it on an
 * instance built for another role fails with a ClassCastException. The companion holds helpers
 * that need no slots: id lookup, key rule checking, color filters, color state lists and progress
 * layer drawables.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import okio.ByteString.Companion.toByteString

/**
 * Only first and third are val. second, fourth, fifth and sixth are var so that secondary
 * constructors can fill them after delegating here.
 */
class KeyHolder(
    @JvmField val first: Any?,
    @JvmField var second: Any?,
    @JvmField val third: Any?,
    @JvmField var fourth: Any?,
    @JvmField var fifth: Any?,
    @JvmField var sixth: Any?,
) : Provider2<Any?> {
    /**
     * Delegates with fifth left null, then fills it with a JwtSignatureVerifier built from the
     * handler's config. The slot order is clientId, handler, response, keys, verifier, maxAge,
     * which is what verifyIdToken casts them back to.
     */
    constructor(handler: RequestHandler, response: ResponseRecord, clientId: String, maxAge: Int?, keys: Outcome?):
            this(clientId, handler, response, keys, null, maxAge) {
        val config = handler.config
        this.fifth = JwtSignatureVerifier(config.jsonFormat, config.ioContext)
    }

    /**
     * Stores typeUrl in first and its AsciiBytes form in second, with value, material type, prefix
     * type and id requirement in third to sixth. It does not check the prefix rule; create is the
     * path that enforces it.
     */
    constructor(typeUrl: String, value: ByteString4, materialType: KeyMaterialType, prefixType: OutputPrefixType2, idRequirement: Int?):
            this(typeUrl, null, value, materialType, prefixType, idRequirement) { second = AsciiBytes.fromString(typeUrl) }

    /**
     * Keeps source and scope in first and second, and the coroutine scope in third, which dispatch
     * launches into. fourth gets a new channel and fifth a flow over that channel. sixth starts
     * null, so isRunning is false until a job is stored there.
     */
    constructor(source: UpdateSource, scope: ScopeContext, coroutineScope: CoroutineScope) :
            this(source, scope, coroutineScope, null, null, null) {
        val chatConfig = ConversationArgs.DEFAULT
        fourth = FractionHelper.createChannel(0, 7, null)
        fifth = LayoutRequester.asFlow(fourth as ChannelQueue)
    }

    // Drawable resource ids grouped by the kind of tint they get
    constructor() : this(
        intArrayOf(2131230896, 2131230894, 2131230820),
        intArrayOf(),
        intArrayOf(),
        intArrayOf(2131230869, 2131230835, 2131230868),
        intArrayOf(2131230887, 2131230897),
        intArrayOf(),
    )

    /**
     * False when sixth is null as well as when its job is no longer active.
     */
    fun isRunning(): Boolean = (sixth as ChildJob?)?.isActive() == true

    /**
     * Launches the new subscriber in the scope from third before cancelling the job in sixth, so
     * the previous job is cancelled only after the new one has been started. A null sixth skips
     * the cancel.
     */
    fun dispatch(event: ComposeHelpers) {
        CoroutineLauncher.launch(third as CoroutineScope, null, null, ChannelSubscriber(event, this, null, 28), 3)
        (sixth as ChildJob?)?.cancel(null)
    }

    /**
     * Maps a drawable id to its tint. A few ids have fixed or theme-derived lists, the rest are
     * looked up in the id groups from the no-argument constructor, and null means the id gets no
     * tint.
     */
    fun getTintList(context: Context, i: Int): ColorStateList? {
        when (i) {
            2131230840 -> {
                return ColorResources.getColorStateList(context, 2131099669)
            }

            2131230886 -> {
                return ColorResources.getColorStateList(context, 2131099672)
            }

            2131230885 -> {
                // These are parallel arrays: entry k of c is a state set and entry k of states is
                // its color. ColorStateList takes the first set that matches, so the disabled set
                // must come before the catch-all empty set.
                val c = arrayOfNulls<IntArray>(3)
                val states = IntArray(3)
                val colorStateList = ThemeColors.getThemeAttrColorStateList(context, 2130968921)
                // A stateful theme list supplies both the disabled and the default colors.
                // Otherwise the disabled color comes from getDisabledThemeAttrColor on the same
                // attribute, and the default is the plain attribute color.
                if (colorStateList != null && colorStateList.isStateful) {
                    c[0] = ThemeColors.DISABLED_STATE_SET
                    states[0] = colorStateList.getColorForState(ThemeColors.DISABLED_STATE_SET, 0)
                    c[1] = ThemeColors.CHECKED_STATE_SET
                    states[1] = ThemeColors.getThemeAttrColor(context, 2130968868)
                    c[2] = ThemeColors.EMPTY_STATE_SET
                    states[2] = colorStateList.defaultColor
                } else {
                    c[0] = ThemeColors.DISABLED_STATE_SET
                    states[0] = ThemeColors.getDisabledThemeAttrColor(context, 2130968921)
                    c[1] = ThemeColors.CHECKED_STATE_SET
                    states[1] = ThemeColors.getThemeAttrColor(context, 2130968868)
                    c[2] = ThemeColors.EMPTY_STATE_SET
                    states[2] = ThemeColors.getThemeAttrColor(context, 2130968921)
                }
                return ColorStateList(c, states)
            }

            2131230828 -> {
                return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130968864))
            }

            2131230822 -> {
                // Passes 0 as the base color, so the default state gets 0 and the pressed and
                // focused states get the theme color blended with 0.
                return createColorStateList(context, 0)
            }

            2131230827 -> {
                return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130968862))
            }

            2131230881, 2131230882 -> {
                return ColorResources.getColorStateList(context, 2131099671)
            }

            else -> {
                // Membership in second wins over the other groups. fifth is checked before sixth,
                // so an id in both gets the fifth group's list.
                if (!containsId(i, second as IntArray)) {
                    if (containsId(i, fifth as IntArray)) {
                        return ColorResources.getColorStateList(context, 2131099668)
                    }
                    if (containsId(i, sixth as IntArray)) {
                        return ColorResources.getColorStateList(context, 2131099667)
                    }
                    if (i == 2131230878) {
                        return ColorResources.getColorStateList(context, 2131099670)
                    }
                    // Ids that match no branch and no group get null rather than a default list.
                    return null
                }
                return ThemeColors.getThemeAttrColorStateList(context, 2130968870)
            }
        }
    }

    /**
     * Returns Unit when the response has no id token. Returns null only in the else case of the
     * outcome check. Otherwise it throws on the first failed check, or returns Unit after all
     * checks pass.
     */
    suspend fun verifyIdToken(): Any? {
        val handler = second as RequestHandler
        val result = third as ResponseRecord
        val tokenString = result.idToken ?: return Unit
        // The parsed token is validated against the client id from first and the max age from
        // sixth before any signature or hash check runs.
        val jwt = (fifth as JwtSignatureVerifier).parse(tokenString)
        (handler.config.idTokenValidator as DefaultIdTokenValidator).validate(handler, jwt, TokenValidationParams(14, first as String, sixth as Int?))

        (fourth as Outcome?)?.let { outcome ->
            when (outcome) {
                is OutcomeSuccess -> {
                    // With a key set, the signature check runs in the token's verificationContext,
                    // and a false result raises InvalidIdTokenException. A failed key lookup
                    // rethrows its error, and a null fourth skips the signature check entirely.
                    val keyProvider = (outcome.value as JsonWebKeySet)
                    val signatureVerified = CoroutineLauncher.withContext(jwt.verificationContext, SignatureCheckTask(keyProvider, jwt, null)) as Boolean
                    if (!signatureVerified) throw InvalidIdTokenException("Invalid id_token signature")
                }
                is OutcomeFailure -> throw outcome.error
                else -> {
                    ErrorHelpers.noWhenBranchMatched()
                    return null
                }
            }
        }

        val attester = handler.config.accessTokenValidator as DefaultAccessTokenValidator
        // The access token is hashed only when the payload carries an at_hash claim; a missing
        // claim skips the comparison.
        val accessToken = result.accessToken
        if (jwt.algorithm != "") throw TokenValidationException("Unsupported algorithm")
        (jwt.decodePayload(AtHashClaims.serializer() as ReflectionMethod) as AtHashClaims).atHash?.also { hash ->
            val b = accessToken.toByteArray(Charsets.US_ASCII).toByteString().sha256()
            // SHA-256 yields 32 bytes, so size / 2 keeps the left 16 bytes, and the base64url form
            // of those 16 bytes is what gets compared with the claim.
            val substring = b.substring(0, b.size / 2)
            val base64Url = substring.base64Url()
            val sub = base64Url.trimEnd(*charArrayOf())
            if (sub != hash) throw TokenValidationException("ID Token at_hash didn't match the access token.")
        }

        val token = result.deviceSecret
        // The device secret check runs only when the response has a device secret and the payload
        // has a ds_hash claim. It uses the same left-half SHA-256 rule as at_hash.
        if (token != null) {
            val nonce = handler.config.deviceSecretValidator as DefaultDeviceSecretValidator
            if (jwt.algorithm != "") throw TokenValidationException("Unsupported algorithm")
            val ds_hash = (jwt.decodePayload(DsHashClaims.serializer() as ReflectionMethod) as DsHashClaims).dsHash
            if (ds_hash != null) {
                val ds_checksum = token.toByteArray(Charsets.US_ASCII)
                val digest = ds_checksum.toByteString().sha256()
                val subDigest = digest.substring(0, digest.size / 2)
                val base64ds = subDigest.base64Url()
                val base64No_Padding = base64ds.trimEnd(*charArrayOf())
                if (base64No_Padding != ds_hash) throw TokenValidationException("ID Token ds_hash didn't match the device secret.")
            }
        }
        return Unit
    }

    /**
     * Calls get on each of the six providers on every call, in slot order, and passes the results
     * to AnalyticsCoordinator in that same order. A provider returning another type fails its
     * cast.
     */
    override fun get(): Any {
        val config = (first as Provider2<*>).get() as ProactiveAnalyticsApi
        val assembler = (second as Provider2<*>).get() as ComponentConfig
        val diffHandler = (third as Provider2<*>).get() as DiffCalculator
        val userAgent = (fourth as Provider2<*>).get() as ViewModelHolder
        val authVerifier = (fifth as Provider2<*>).get() as StateHolder
        val httpClient = (sixth as Provider2<*>).get() as LocaleSource
        return AnalyticsCoordinator(config, assembler, diffHandler, userAgent, authVerifier, httpClient)
    }

    companion object {
        @JvmStatic
        fun containsId(i: Int, ids: IntArray): Boolean {
            for (id in ids) {
                if (id == i) return true
            }
            return false
        }

        @JvmStatic
        fun create(typeUrl: String, value: ByteString4, materialType: KeyMaterialType, prefixType: OutputPrefixType2, idRequirement: Int?): KeyHolder? {
            // RAW prefix keys must have no id requirement, and every other prefix type must have
            // one. When the rule is broken, Preconditions3.fail is called and null is returned if
            // it returns normally.
            if (prefixType == OutputPrefixType2.RAW) {
                if (idRequirement != null) {
                    Preconditions3.fail("Keys with output prefix type raw should not have an id requirement.")
                    return null
                }
            } else if (idRequirement == null) {
                Preconditions3.fail("Keys with output prefix type different from raw should have an id requirement.")
                return null
            }
            return KeyHolder(typeUrl, value, materialType, prefixType, idRequirement)
        }

        @JvmStatic
        fun applyColorFilter(drawable: Drawable, i: Int, mode: PorterDuff.Mode?) {
            // mutate gives this drawable its own state, so the filter does not change other
            // drawables loaded from the same resource. A null mode falls back to
            // TintFilters.DEFAULT_MODE.
            val mutate = drawable.mutate()
            val porterDuffColorFilter = TintFilters.createFilter(i, mode ?: TintFilters.DEFAULT_MODE)
            mutate.setColorFilter(porterDuffColorFilter)
        }

        @JvmStatic
        fun createColorStateList(context: Context, i: Int): ColorStateList {
            // Four states in priority order. Disabled uses the disabled form of the theme
            // attribute, pressed and focused both use the theme color c blended with i by
            // compositeColors, and the empty set gives i itself.
            val iArr: Array<IntArray?> = arrayOfNulls(4)
            val iArr2 = IntArray(4)
            val c = ThemeColors.getThemeAttrColor(context, 2130968869)
            iArr2[0] = ThemeColors.getDisabledThemeAttrColor(context, 2130968864)
            iArr[0] = ThemeColors.DISABLED_STATE_SET
            iArr[1] = ThemeColors.PRESSED_STATE_SET
            iArr2[1] = ColorBlending.compositeColors(c, i)
            iArr[2] = ThemeColors.FOCUSED_STATE_SET
            iArr2[2] = ColorBlending.compositeColors(c, i)
            iArr[3] = ThemeColors.EMPTY_STATE_SET
            iArr2[3] = i
            return ColorStateList(iArr, iArr2)
        }

        @JvmStatic
        fun createStarLayers(loader: DrawableLoader, context: Context, i: Int): LayerDrawable {
            val resources = context.resources
            // Both source drawables end up as square bitmaps of this many pixels per side; for
            // example, 48 gives 48x48 ARGB_8888 bitmaps.
            val dimensionPixelSize = resources.getDimensionPixelSize(i)
            val drawable = loader.getDrawable(context, 2131230883)
            val drawable2 = loader.getDrawable(context, 2131230884)
            val drawable3: BitmapDrawable
            val drawable4: BitmapDrawable
            // A BitmapDrawable that is already exactly that size is reused as the background
            // layer; anything else is drawn into a new bitmap of that size.
            if (drawable is BitmapDrawable && drawable.intrinsicWidth == dimensionPixelSize && drawable.intrinsicHeight == dimensionPixelSize) {
                drawable3 = drawable
                // The progress layer wraps the same bitmap in a separate drawable, so setting its
                // repeat tile mode leaves the background layer unchanged.
                drawable4 = BitmapDrawable(drawable3.bitmap)
            } else {
                val createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(createBitmap)
                drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                drawable.draw(canvas)
                drawable3 = BitmapDrawable(createBitmap)
                drawable4 = BitmapDrawable(createBitmap)
            }
            // Repeating horizontally lets the progress layer tile the image along its width
            // instead of stretching one copy.
            drawable4.setTileModeX(Shader.TileMode.REPEAT)
            val drawable5: BitmapDrawable
            if (drawable2 is BitmapDrawable && drawable2.intrinsicWidth == dimensionPixelSize && drawable2.intrinsicHeight == dimensionPixelSize) {
                drawable5 = drawable2
            } else {
                val createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas2 = Canvas(createBitmap2)
                drawable2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                drawable2.draw(canvas2)
                drawable5 = BitmapDrawable(createBitmap2)
            }
            // Layer order is background, secondary progress, progress. The setId calls below must
            // use the same indexes so that each id points at the intended layer.
            val layerDrawable = LayerDrawable(arrayOf(drawable3, drawable5, drawable4))
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
            layerDrawable.setId(2, android.R.id.progress)
            return layerDrawable
        }
    }
}
