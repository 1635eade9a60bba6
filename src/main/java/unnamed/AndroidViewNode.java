/*
 * Places a view handle, built by viewFactory over the host View and Density, at an offset derived
 * from the node's tracked position and sizeProvider, and reports the handle's size in dp through
 * onSizeChanged. onAttach starts read observation, creates a channel and launches a FetchTask
 * coroutine, and draw feeds that channel a Unit after each content draw. updateSize computes
 * drawSize and then creates, moves or dismisses the handle. notifySize fires the callback only
 * when the handle's size differs from the last report. density and view are looked up once and
 * then cached in their fields.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;

public final class AndroidViewNode extends BaseSubscriber implements ListenerRegistry2, ActionConsumer, CallbackHost, ObservingNode {
    /**
     * Holds the listener passed to registerCallback; it starts as null.
     */
    public final ActionCallback2 layoutState;

    public Density density;
    /**
     * Stays null until onAttach runs, so a draw before attach sends nothing.
     */
    public ChannelSink channel;
    public ViewHandle viewHandle;
    /**
     * Last offset passed to the handle; it is set to the unspecified sentinel whenever either the
     * node position or the provider offset is unspecified.
     */
    public long drawSize;
    public ComputedState sizeState = null;
    public SizeSnapshot lastSize = null;
    public View view = null;

    public SizeProvider sizeProvider;

    public SizeCallback onSizeChanged;

    public ViewFactory viewFactory;

    public AndroidViewNode(final SizeProvider sizeProvider,
                           final SizeCallback onSizeChanged,
                           final ViewFactory viewFactory) {
        super();
        this.sizeProvider = sizeProvider;
        this.onSizeChanged = onSizeChanged;
        this.viewFactory = viewFactory;
        this.layoutState = androidx.compose.runtime.d.i(null, ModeDispatcher.KIND_10);
        // 9205357640488583168L packs two NaN floats and marks an unspecified value
        this.drawSize = 9205357640488583168L;
    }

    @Override
    public final void onAttach() {
        this.observeReads();
        this.channel = FractionHelper.createChannel(0, 7, null);
        // UNDISPATCHED runs FetchTask on the calling thread until its first suspension, after the
        // channel is already assigned.
        BuildersKt.launch(this.getCoroutineScope(), null, CoroutineStart.UNDISPATCHED, new FetchTask(this, null, 12), 1);
    }

    @Override
    public final void onDetach() {
        final ViewHandle handle = this.viewHandle;
        if (handle != null) {
            ((ViewHandleImpl) handle).dismiss();
        }
        // Clearing the field lets a later attachView or updateSize build a fresh handle.
        this.viewHandle = null;
    }

    @Override
    public final void registerCallback(Listener2 callback) {
        this.layoutState.setValue(callback);
    }

    @Override
    public final void observeReads() {
        ContentRenderer.observe(this, new ViewNodeAction(this, 0));
    }

    public final long getSize() {
        // The derived state is created on the first call and kept in sizeState, so later calls
        // read the same state object.
        ComputedState state = this.sizeState;
        if (state == null) {
            state = androidx.compose.runtime.d.e(new ViewNodeAction(this, 2));
            this.sizeState = state;
        }

        return state != null ? ((PackedOffset) state.getValue()).packed : 9205357640488583168L;
    }

    public final void attachView() {
        // Any existing handle is dismissed first, so at most one handle created by this node is
        // live.
        ViewHandle handle = this.viewHandle;
        if (handle != null) {
            ((ViewHandleImpl) handle).dismiss();
        }

        View view = this.view;
        if (view == null) {
            view = ComposableLambdaKt.findView(this);
        }

        this.view = view;
        Density density = this.density;
        if (density == null) {
            density = NodeLookup.requireLayoutNode(this).density;
        }

        this.density = density;
        this.viewHandle = this.viewFactory.createInsets(view, density);
        // Reports the new handle's size right away instead of waiting for the next updateSize.
        this.notifySize();
    }

    public final void updateSize() {
        Density density = this.density;
        if (density == null) {
            density = NodeLookup.requireLayoutNode(this).density;
            this.density = density;
        }

        final long it = ((PackedOffset) this.sizeProvider.invoke(density)).packed;
        // The mask 0x7fffffff7fffffffL clears the top bit of each 32-bit half, so a sentinel with
        // either sign bit set still counts as unspecified; both the provider offset and the node
        // position must be specified to proceed.
        if ((0x7fffffff7fffffffL & it) != 9205357640488583168L && (0x7fffffff7fffffffL & this.getSize()) != 9205357640488583168L) {
            this.drawSize = PackedOffset.plus(this.getSize(), it);
            // The handle is created lazily, on the first update where both values are specified.
            if (this.viewHandle == null) {
                this.attachView();
            }

            final ViewHandle handle = this.viewHandle;
            if (handle != null) {
                // Moves the handle to drawSize; the second argument is the unspecified sentinel.
                handle.update(this.drawSize, 9205357640488583168L);
            }

            this.notifySize();
        } else {
            // In this branch the dismissed handle stays in viewHandle, so the next specified size
            // calls update on it instead of attachView.
            this.drawSize = 9205357640488583168L;
            final ViewHandle handle = this.viewHandle;
            if (handle != null) {
                ((ViewHandleImpl) handle).dismiss();
            }
        }
    }

    public final void notifySize() {
        final ViewHandle handle = this.viewHandle;
        if (handle != null) {
            final Density density = this.density;
            if (density != null) {
                final ViewHandleImpl handleImpl = (ViewHandleImpl) handle;
                final long size = handleImpl.getSize();
                final SizeSnapshot previous = this.lastSize;
                // Fires on the first report, when there is no snapshot yet, or when the size
                // changed; equal sizes are skipped.
                if (previous == null || size != previous.value) {
                    final SizeCallback callback = this.onSizeChanged;
                    final long converted = density.toDpSize(Key2.toSize(handleImpl.getSize()));
                    callback.invoke(new SizeValue(converted));
                    final long latest = handleImpl.getSize();
                    // The snapshot is read after the callback, so a size change made during the
                    // callback is recorded and not reported again.
                    this.lastSize = new SizeSnapshot(latest);
                }
            }
        }
    }

    @Override
    public final void applySemantics(SettingsRegistry registry) {
        // Registers a ViewNodeAction with kind 1 under AndroidViewSemantics.KEY.
        registry.set(AndroidViewSemantics.KEY, new ViewNodeAction(this, 1));
    }

    @Override
    public final void draw(ActionEvent event) {
        // Content is drawn before the channel is signalled, so whatever receives from the channel
        // runs after this draw has been issued.
        event.drawContent();
        final ChannelSender sender = this.channel;
        if (sender != null) {
            sender.offerValue(Unit.INSTANCE);
        }
    }

}
