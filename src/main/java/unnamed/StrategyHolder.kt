/*
 * StrategyHolder is one class that implements many small interfaces. The integer mode picks the
 * behaviour of convert, computeScaleFactor, get and toString, while every other override ignores
 * it. The companion object holds shared instances and bias constants. The suspend functions
 * assemble a Messaging object: createMessaging fetches settings, builds a ConversationKit through
 * createConversationKit, builds components through createComponents (which reads colours through
 * loadUserColors), then wires a chain of providers and takes the Messaging from the last one.
 * onPostMigrate runs two WorkSpec table updates after a Room auto-migration.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import okhttp3.RequestBody
import zendesk.messaging.android.internal.validation.ConversationFieldService
import java.util.Collections
import java.util.concurrent.Executor

/**
 * mode is the only instance state and is fixed at construction. Only the when blocks in convert,
 * computeScaleFactor, get and toString read it, so two instances with different modes behave the
 * same everywhere else.
 */
class StrategyHolder(@JvmField val mode: Int) : CompositionDisposalStrategy, BodyConverter, ScaleComputer,
    ByteArrayCopier, OffsetTransform, WindowBoundsCalculator, StateResetter, EqualityPolicy, ChangePolicy, Provider2,
    HorizontalArrangement, VerticalArrangement, AutoMigrationSpec, SpacingProvider, InstanceFactory, DefaultsProvider {
    /**
     * Shared instances live here. Any mode that no when branch names falls to that method's else
     * branch; for example, DEFAULT (mode 0) converts by toString and prints with the default
     * Any.toString.
     */
    companion object {
        @JvmField
        val DEFAULT: StrategyHolder = StrategyHolder(0)

        /**
         * In each BiasPoint, the first value follows the horizontal word of the constant's name
         * and the second follows the vertical word. On both axes, -1 marks the start or top edge,
         * 1 the end or bottom edge, and 0 the middle.
         */
        @JvmField
        val TOP_START: BiasPoint = BiasPoint(-1.0f, -1.0f)

        @JvmField
        val TOP_CENTER: BiasPoint = BiasPoint(0.0f, -1.0f)

        @JvmField
        val TOP_END: BiasPoint = BiasPoint(1.0f, -1.0f)

        @JvmField
        val CENTER_START: BiasPoint = BiasPoint(-1.0f, 0.0f)

        @JvmField
        val CENTER: BiasPoint = BiasPoint(0.0f, 0.0f)

        @JvmField
        val CENTER_END: BiasPoint = BiasPoint(1.0f, 0.0f)

        @JvmField
        val BOTTOM_START: BiasPoint = BiasPoint(-1.0f, 1.0f)

        @JvmField
        val BOTTOM_CENTER: BiasPoint = BiasPoint(0.0f, 1.0f)

        @JvmField
        val BOTTOM_END: BiasPoint = BiasPoint(1.0f, 1.0f)

        /**
         * These single-axis biases use the same -1 to 1 scale as the BiasPoint constants above.
         */
        @JvmField
        val START: HorizontalBias = HorizontalBias(-1.0f)

        @JvmField
        val CENTER_HORIZONTALLY: HorizontalBias = HorizontalBias(0.0f)

        @JvmField
        val END: HorizontalBias = HorizontalBias(1.0f)

        @JvmField
        val TOP: VerticalBias = VerticalBias(-1.0f)

        @JvmField
        val CENTER_VERTICALLY: VerticalBias = VerticalBias(0.0f)

        @JvmField
        val BOTTOM: VerticalBias = VerticalBias(1.0f)

        @JvmField
        val STRATEGY_2: StrategyHolder = StrategyHolder(2)

        @JvmField
        val STRATEGY_3: StrategyHolder = StrategyHolder(3)

        @JvmField
        val COMPANION_STRATEGY: CompanionStrategy = CompanionStrategy(15)

        @JvmField
        val STRATEGY_5: StrategyHolder = StrategyHolder(5)

        @JvmField
        val STRATEGY_6: StrategyHolder = StrategyHolder(6)

        @JvmField
        val STRATEGY_7: StrategyHolder = StrategyHolder(7)

        @JvmField
        val STRATEGY_8: StrategyHolder = StrategyHolder(8)

        @JvmField
        val STRATEGY_9: StrategyHolder = StrategyHolder(9)

        @JvmField
        val STRATEGY_10: StrategyHolder = StrategyHolder(10)

        @JvmField
        val STRATEGY_11: StrategyHolder = StrategyHolder(11)

        @JvmField
        val STRATEGY_12: StrategyHolder = StrategyHolder(12)

        @JvmField
        val STRATEGY_13: StrategyHolder = StrategyHolder(13)

        /**
         * These two keys name the visibility and centre values recorded under the
         * visibilityPropagation prefix.
         */
        @JvmField
        val VISIBILITY_PROPAGATION_PROPERTIES: Array<String> = arrayOf(
            "android:visibilityPropagation:visibility",
            "android:visibilityPropagation:center"
        )

        /**
         * Mode 15 is the one toString reports as "StructuralEqualityPolicy". With this instance,
         * equivalent compares values with ==, and matches returns false whatever it is given.
         */
        @JvmField
        val STRUCTURAL_EQUALITY: StrategyHolder = StrategyHolder(15)

        @JvmField
        val STRATEGY_16: StrategyHolder = StrategyHolder(16)

        @JvmField
        val STRATEGY_17: StrategyHolder = StrategyHolder(17)

        @JvmField
        val STRATEGY_18: StrategyHolder = StrategyHolder(18)
    }
    /**
     * The offset passes through unchanged, so this transform is the identity.
     */
    override fun transform(l: Long): Long = l

    /**
     * installs two listeners: an attach-state listener on the view, and a release listener in the
     * view's pooling-container holder. Both are registered before the return, and the returned
     * DisposeCallback is built from the view and both listener references.
     */
    override fun installFor(view: ComposeHostView): () -> Unit {
        val attachListener = AttachStateListener(view, 7)
        view.addOnAttachStateChangeListener(attachListener)
        val poolListener = PoolReleaseListener(view)
        PoolingContainers.holderOf(view).listeners.add(poolListener)
        return DisposeCallback(view, 2, attachListener, poolListener)
    }

    override fun spacing(): Float = 0.0f

    /**
     * Mode 0 converts any object to its string. Every other mode casts the input to RequestBody
     * and returns it unchanged, so a non-RequestBody input throws ClassCastException.
     */
    override fun convert(o: Any): Any =
        when (mode) {
            0 -> {
                o.toString()
            }

            else -> {
                val ab : RequestBody = o as RequestBody
                ab
            }
        }

    /**
     * end is used as a length, not an end index. The new array has end bytes, copied from start
     * beginning at start0. For example, start0 = 2 and end = 3 copy indices 2, 3 and 4. If start0
     * + end exceeds the source size, System.arraycopy throws IndexOutOfBoundsException.
     */
    override fun copyFrom(
        start: ByteArray,
        start0: Int,
        end: Int
    ): ByteArray = ByteArray(end).also { arrayCopy: ByteArray ->
        System.arraycopy(start, start0, arrayCopy, 0, end)
    }

    /**
     * Both Longs pack two floats, the first in the high 32 bits and the second in the low 32. Mode
     * 26 divides each original component by the matching target component and keeps the larger
     * ratio. For example, original (200, 100) and target (100, 100) give ratios 2 and 1, so the
     * scale is 2. Other modes take PairMath.minScale instead.
     */
    override fun computeScaleFactor(targetSize: Long, originalSize: Long): Long =
        when (mode) {
            26 -> {
                val width = java.lang.Float.intBitsToFloat((originalSize shr 32).toInt()) / java.lang.Float.intBitsToFloat(
                    (targetSize shr 32).toInt())
                val height = java.lang.Float.intBitsToFloat((originalSize and 0xFFFFFFFFL).toInt()) / java.lang.Float.intBitsToFloat(
                    (targetSize and 0xFFFFFFFFL).toInt())
                val scale = maxOf(width, height)
                (java.lang.Float.floatToRawIntBits(scale).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(scale).toLong() and 0xFFFFFFFFL)
            }
            else -> {
                val scale = PairMath.minScale(targetSize, originalSize)
                (java.lang.Float.floatToRawIntBits(scale).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(scale).toLong() and 0xFFFFFFFFL)
            }
        }

    /**
     * starts from the display's rect size. In multi-window mode that rect is returned as is.
     * Otherwise the navigation bar height is added to the bottom if that makes it equal the real
     * display height, or failing that to the right if that makes it equal the real width. For
     * example, bottom 1800, bar 120 and real height 1920 give bottom 1920.
     */
    override fun computeBounds(activity: Activity): Rect = Rect().also { rect ->
        activity.windowManager.defaultDisplay.getRectSize(rect)
        if (!activity.isInMultiWindowMode) {
            val point = Point()
            activity.windowManager.defaultDisplay.getRealSize(point)
            // getIdentifier returns 0 when the system dimension is not found, and the height then
            // stays 0. With a height of 0, either comparison below can only hold when the rect
            // already matches the real size.
            val identifier = activity.resources.getIdentifier(
                "navigation_bar_height",
                "dimen",
                "android"
            )
            val height = if (identifier > 0) {
                activity.resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
            val getBottom = rect.bottom
            if (height + getBottom == point.y) {
                rect.bottom = getBottom + height
                // Leaving the also lambda here skips the width check, so at most one edge is ever
                // extended.
                return@also
            }
            val getRight = rect.right
            if (height + getRight == point.x) {
                rect.right = getRight + height
            }
        }
    }

    /**
     * The last flag passed to placeSpaceBetween is false for Ltr and true for any other direction.
     * The third array sits in the same argument position that arrangeVertical fills with
     * outPositions.
     */
    override fun arrangeHorizontal(
        density: ScreenDensity,
        availableSpace: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection2,
        reverseInput: IntArray
    ) {
        if (layoutDirection == LayoutDirection2.Ltr) {
            Arrangements.placeSpaceBetween(availableSpace, sizes, reverseInput, false)
        } else {
            Arrangements.placeSpaceBetween(availableSpace, sizes, reverseInput, true)
        }
    }

    /**
     * All the clearing work is delegated to the state object.
     */
    override fun reset(state: ClearableState) {
        state.clear()
    }

    /**
     * Mode 20 returns a LazyClientHolder around a LazyFactory-created initializer; every other
     * mode returns SimpleValue(1). Each call builds a new object.
     */
    override fun get(): Any =
        when (mode) {
            20 -> LazyClientHolder(LazyFactory.create(DefaultInitializer(12)), 0)
            else -> SimpleValue(1)
        }

    /**
     * matches reports no match for any pair, including identical arguments.
     */
    override fun matches(old: Any?, new: Any?): Boolean = false

    override fun equivalent(old: Any?, new: Any?): Boolean = old == new

    /**
     * Any failure becomes a FailureOutcome instead of a throw: a failed settings fetch, missing
     * SDK settings or app id, a failed cast, or any exception thrown during assembly. The only
     * exception that escapes is cancellation. The steps run in order: settings, then
     * ConversationKit, then config and components, then providers.
     */
    suspend fun createMessaging(component: DependencyHolder, host: MessagingHost?, restoreColors: Boolean): Outcome {
        try {
            val repository = (component.settingsRepositoryProvider as Provider2).get() as SettingsRepository
            // A failure result returns its own value at once. A result that is neither success nor
            // failure throws NoWhenBranchMatchedException, which the catch below turns into a
            // FailureOutcome.
            val settings = when (val outcome = repository.fetch() as Outcome) {
                is FailureOutcome -> return FailureOutcome(outcome.value)
                is SuccessOutcome -> outcome.value as Settings
                else -> throw NoWhenBranchMatchedException()
            }
            val tracker = EventTracker()
            val sdkSettings = settings.sdkSettings
            val appId = settings.app.id
            // createConversationKit takes non-null SDK settings and a non-null app id, so both are
            // checked here before it is called.
            if (sdkSettings == null || appId == null) {
                return FailureOutcome(MessagingError.MISSING_SETTINGS)
            }
            val conversationKit = createConversationKit(sdkSettings, appId, component)
            val app = settings.app
            val primaryColor = PairMath.toColorValue(settings.primaryColor)
            val secondaryColor = PairMath.toColorValue(settings.secondaryColor)
            val sdk = settings.sdkSettings
            // When a value is missing, the two enabled flags default to false and the visible flag
            // defaults to true.
            val featureEnabled = sdk?.features?.enabled ?: false
            val brandOptionEnabled = sdk?.brand?.options?.enabled ?: false
            val featureVisible = sdk?.features?.visible ?: true
            val isActive = settings.isActive
            val label = settings.label
            // true for roughly one call in a thousand
            val sampled = Random.Default.nextInt(1000) == 463
            val attachmentsEnabled = settings.attachments?.enabled ?: false
            val typingEnabled = settings.typingEnabled
            val receiptsEnabled = settings.receiptsEnabled
            val headerEnabled = settings.headerEnabled
            // Null text fields become empty strings. The arguments are positional, so their order
            // must stay in step with ConversationConfig's parameters.
            val config = ConversationConfig(
                app.id,
                app.messagingEnabled,
                app.theme?.name ?: "",
                app.displayName ?: "",
                app.description ?: "",
                app.iconUrl ?: "",
                primaryColor,
                secondaryColor,
                featureEnabled,
                brandOptionEnabled,
                isActive,
                label ?: "",
                featureVisible,
                sampled,
                attachmentsEnabled,
                typingEnabled,
                receiptsEnabled,
                headerEnabled
            )
            // createComponents may return EmptyBundles.NONE. When it does, the providers below are
            // still built from that bundle.
            val bundle = createComponents(settings, host, component, conversationKit, tracker, config, restoreColors)
            val parent = component.parent as DependencyHolder
            val seed = GraphSeed(conversationKit, bundle, tracker, config)
            val indexedFactory = IndexedFactory(20)
            val simpleFactory = SimpleFactory(10)
            // Each provider is passed through CachedProvider.of before later providers take it as
            // an argument. A provider can only be built after the ones it receives, so the order
            // of these statements follows their dependencies.
            val seedProvider = CachedProvider.of(SeedProvider(seed, 0))
            val secondSeedProvider = CachedProvider.of(SeedProvider(seed, 2))
            val clientLink = CachedProvider.of(LinkProvider(simpleFactory, parent.clientProvider as Provider2, 2))
            val thirdSeedProvider = CachedProvider.of(SeedProvider(seed, 3))
            val contextLink = CachedProvider.of(
                CombinedProvider(simpleFactory, parent.contextProvider as Provider2, thirdSeedProvider, 1)
            )
            val moduleLink = CachedProvider.of(CombinedProvider(contextLink, parent.moduleFactory as ModuleProvider, 2))
            val repositoryProvider = CachedProvider.of(
                RepositoryProvider(
                    clientLink,
                    parent.settingsProvider as Provider2,
                    moduleLink,
                    seedProvider,
                    parent.primaryFactory as LinkProvider,
                    parent.secondaryFactory as LinkProvider
                )
            )
            val dispatcherLink = CachedProvider.of(
                CombinedProvider(seedProvider, parent.dispatchersProvider as Provider2, 6)
            )
            val indexedContextLink = CachedProvider.of(
                CombinedProvider(indexedFactory, parent.contextProvider as Provider2, thirdSeedProvider, 4)
            )
            val indexedModuleLink = CachedProvider.of(
                CombinedProvider(indexedContextLink, parent.moduleFactory as ModuleProvider, 5)
            )
            // ioLink is the one link here that is passed on without going through
            // CachedProvider.of.
            val ioLink = LinkProvider(parent.ioProvider as Provider2, 9)
            val indexedClientLink = CachedProvider.of(
                LinkProvider(indexedFactory, parent.clientProvider as Provider2, 10)
            )
            val assemblyProvider = CachedProvider.of(
                AssemblyProvider(
                    parent.settingsRepositoryProvider as Provider2,
                    indexedModuleLink,
                    ioLink,
                    indexedClientLink,
                    parent.dispatchersProvider as Provider2,
                    12
                )
            )
            val indexedProvider = CachedProvider.of(IndexedProvider(indexedFactory, 20))
            val tripleProvider = CachedProvider.of(
                TripleProvider(repositoryProvider, parent.dispatchersProvider as Provider2, seedProvider, 9)
            )
            val screenProvider = CachedProvider.of(
                ScreenProvider(
                    parent.persistenceProvider as Provider2,
                    parent.dispatchersProvider as Provider2,
                    parent.secondaryFactory as LinkProvider,
                    dispatcherLink,
                    seedProvider,
                    assemblyProvider,
                    indexedProvider,
                    tripleProvider
                )
            )
            val sessionLink = CachedProvider.of(
                TripleProvider(repositoryProvider, parent.sessionModule as SessionModule, screenProvider, 4)
            )
            val messagingProvider = CachedProvider.of(
                AssemblyProvider(
                    secondSeedProvider,
                    parent.dispatchersProvider as Provider2,
                    parent.lifecycleProvider as Provider2,
                    seedProvider,
                    sessionLink,
                    19
                )
            )
            CachedProvider.of(SeedProvider(seed, 1))
            // Only messagingProvider is asked for a value here. The other providers are reached
            // only through the arguments they were wired into.
            val messaging = (messagingProvider as CachedProvider).get() as Messaging
            return SuccessOutcome(messaging)
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // being turned into a FailureOutcome.
            if (e is CancellationException) {
                throw e
            }
            return FailureOutcome(e)
        }
    }

    /**
     * The given executor is wrapped in a single CallbackAdapterFactory, so the result is a
     * one-element list.
     */
    fun defaultCallAdapterFactories(executor: Executor): List<Any> = listOf(CallbackAdapterFactory(executor))

    /**
     * The last flag passed to placeSpaceBetween is always false here, whatever the layout.
     */
    override fun arrangeVertical(totalSize: Int, density: LayoutScope, sizes: IntArray, outPositions: IntArray) {
        Arrangements.placeSpaceBetween(totalSize, sizes, outPositions, false)
    }

    /**
     * No default converter factories are supplied; the result is an empty list.
     */
    fun defaultConverterFactories(): List<Any> = Collections.emptyList()

    /**
     * copies brand, region, feature, polling and retry settings into an SdkConfiguration, together
     * with the base URL from the SDK config. It then creates the kit from the context and
     * dispatchers, and registers a SettingsListener on it.
     */
    suspend fun createConversationKit(sdkSettings: SdkSettings, appId: String, component: DependencyHolder): ConversationKit {
        val baseUrl = ((component.settingsProvider as Provider2).get() as SdkConfig).baseUrl
        val brand = sdkSettings.brand
        val brandConfig = BrandConfig(brand.id, brand.name, brand.logoUrl, brand.options.enabled)
        val regionName = sdkSettings.region.name
        val features = sdkSettings.features
        val polling = features.polling
        // When polling is absent, the three polling flags default to false and the timeout to 60,
        // while the interval stays null.
        val pollingConfig = PollingConfig(
            polling?.enabled ?: false,
            polling?.onForeground ?: false,
            polling?.onBackground ?: false,
            polling?.interval,
            polling?.timeout ?: 60
        )
        val featureConfig = FeatureConfig(features.name, features.enabled, features.visible, pollingConfig)
        val retry = sdkSettings.retry
        val retryConfig = RetryConfig(retry.backoff.initial, retry.backoff.max, retry.attempts, retry.delay)
        val sdkConfiguration = SdkConfiguration(brandConfig, regionName, baseUrl, featureConfig, retryConfig)
        val context = (component.contextProvider as Provider2).get() as Context
        val dispatchers = (component.dispatchersProvider as Provider2).get() as DispatcherSet
        val conversationKit = ConversationKitFactory(context, 0.toShort())
            .create(UrlBuilder(appId, 12), sdkConfiguration, dispatchers) as ConversationKit
        // The listener is added before the kit is returned, so callers only ever receive a kit
        // that already has it.
        conversationKit.addListener(SettingsListener(component, 6))
        return conversationKit
    }

    /**
     * Components are built only when messaging is enabled and a host is given; otherwise
     * EmptyBundles.NONE is returned. Beyond that null check, the host is not read. Every other
     * value comes from the component's providers, the kit, the tracker and the config.
     */
    suspend fun createComponents(
        settings: Settings,
        host: MessagingHost?,
        component: DependencyHolder,
        conversationKit: ConversationKit,
        tracker: EventTracker,
        config: ConversationConfig,
        restoreColors: Boolean
    ): ComponentBundle {
        if (!settings.app.messagingEnabled || host == null) {
            return EmptyBundles.NONE
        }
        // restoreColors is passed as loadUserColors' readOnly flag. The result is cast as
        // nullable, so a missing colour set leads to the fallbacks below.
        val colors = loadUserColors(
            (component.contextProvider as Provider2).get() as Context,
            config.appId,
            restoreColors
        ) as UserColors?
        val credentials = ((component.settingsProvider as Provider2).get() as SdkConfig).credentials
        val baseUrl = ((component.settingsProvider as Provider2).get() as SdkConfig).baseUrl
        val context = (component.contextProvider as Provider2).get() as Context
        val dispatchers = (component.dispatchersProvider as Provider2).get() as DispatcherSet
        val lightColors = ColorMapper.toHolder(colors?.light)
        val darkColors = ColorMapper.toHolder(colors?.dark)
        val store = (component.persistenceProvider as Provider2).get() as PersistenceStore
        val callback = ComponentCallback(component, 15)
        val applicationContext = context.applicationContext
        // When either colour set is missing, a DependencyHolder(2) stands in for that theme.
        val light = lightColors ?: DependencyHolder(2)
        val dark = darkColors ?: DependencyHolder(2)
        val idGenerator = IdGenerator(29)
        val uuidSource = UuidSource(0)
        val firstFactory = IndexedFactory(25)
        val networkMonitor = NetworkMonitor()
        val sessionModule = SessionModule(27)
        val firstStrategy = StrategyHolder(29)
        val secondFactory = IndexedFactory(10)
        val secondStrategy = StrategyHolder(19)
        val scopeFactory = ScopeFactory(10)
        val thirdFactory = IndexedFactory(14)
        // MessagingGraph receives its arguments positionally, so their order must match its
        // parameters. Its providers supply the service factory, the conversation store and the
        // activity tracker used below.
        val graph = MessagingGraph(
            firstFactory,
            networkMonitor,
            sessionModule,
            firstStrategy,
            secondFactory,
            secondStrategy,
            scopeFactory,
            thirdFactory,
            applicationContext,
            baseUrl,
            config,
            conversationKit,
            callback,
            dispatchers,
            light,
            dark,
            tracker,
            idGenerator,
            uuidSource,
            store
        )
        LazyFactory.create(DefaultInitializer(12))
        val indexedProvider = IndexedProvider(18)
        LinkedHashMap<Any, Any>()
        val userColorStore = UserColorStore(indexedProvider, context)
        val authStore = AuthStore(
            context.applicationContext,
            conversationKit.settings().app.id,
            LazyFactory.create(DefaultInitializer(12))
        )
        val fieldCache = FieldCache()
        // The service factory creates the ConversationFieldService implementation that
        // FieldService then uses through a ServiceAdapter.
        val serviceFactory = graph.serviceFactoryProvider.get() as ServiceFactory
        val service = serviceFactory.create(ConversationFieldService::class.java) as ConversationFieldService
        val fieldService = FieldService(fieldCache, ServiceAdapter(service, 4))
        val conversationStoreProvider = graph.conversationStoreProvider
        val fieldRepository = FieldRepository(
            fieldService,
            conversationKit,
            conversationStoreProvider.get() as ConversationStore,
            tracker
        )
        val mainDispatcher = MainDispatchers.main
        // The main dispatcher is checked before the bundle that holds it is built.
        Preconditions.requireValue(mainDispatcher)
        return MessagingBundle(
            credentials,
            config,
            conversationKit,
            store,
            dispatchers,
            userColorStore,
            graph,
            authStore,
            fieldRepository,
            tracker,
            mainDispatcher,
            conversationStoreProvider.get() as ConversationStore,
            graph.activityTrackerProvider.get() as ActivityTracker
        )
    }

    /**
     * The UPDATE statement runs first. It sets period_count to 1 for rows that have an interval
     * and have already been enqueued. The update call then stamps the current time on rows with an
     * interval and a last_enqueue_time of 0, using SQLiteDatabase.CONFLICT_FAIL. Because of this
     * order, rows stamped by the second step are not touched by the first.
     */
    override fun onPostMigrate(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")
        database.update("WorkSpec", 3, ContentValues(1).also { contentValues: ContentValues ->
                contentValues.put("last_enqueue_time", System.currentTimeMillis())
            }, "last_enqueue_time = 0 AND interval_duration <> 0 ", emptyArray<Any>())
    }

    /**
     * opens the user-colour DataStore for the given key. In read-only mode it runs ColorTask 1 on
     * the store's dispatcher and returns that result. Otherwise it first runs ColorTask 0, then
     * reads the store back out of the box and returns the result of ColorTask 1.
     */
    suspend fun loadUserColors(context: Context, key: String, readOnly: Boolean): Any? {
        val serializerSource = ValueBox(LazyFactory.create(DefaultInitializer(12)), 15)
        val dataStore = DataStores.create("zendesk.android.internal.usercolors", context, Serializer(serializerSource), key)
        val colorStore = ColorStore(dataStore, 2)
        val box = ValueBox(colorStore, 1)
        if (readOnly) {
            return Coroutines.runOn(colorStore.dispatcher, ColorTask(colorStore, null, 1))
        }
        Coroutines.runOn(colorStore.dispatcher, ColorTask(colorStore, null, 0))
        val boxedStore = box.value as ColorStore
        return Coroutines.runOn(boxedStore.dispatcher, ColorTask(boxedStore, null, 1))
    }

    /**
     * Only modes 15 and 21 have names of their own; every other mode falls back to Any.toString.
     */
    override fun toString(): String =
        when (mode) {
            15 -> "StructuralEqualityPolicy"
            21 -> "Arrangement#SpaceBetween"
            else -> super.toString()
        }
}
