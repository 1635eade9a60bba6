/*
 * Draw node that caches the result of its onDraw block. On the first draw, it runs the block under
 * read observation through DispatchingLambda, which must leave a result in drawState. Later draws
 * replay the cached result's block until something invalidates it. Reset, cache invalidation,
 * density, observed-read and measure changes all go through resetDrawing. That path cancels any
 * pending job, clears the cache and requests a redraw.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DrawingNode extends BaseSubscriber implements LayoutInfo, ActionConsumer, DrawCacheParams {
    public final DrawCache drawState;
    public Function1 onDraw;

    public CancellableJob job;
    public boolean drawn;

    public DrawingNode(DrawCache drawState, Function1 function1) {
        this.drawState = drawState;
        this.onDraw = function1;
        // Back-reference so the shared DrawCache can reach this node while the draw block runs.
        drawState.owner = this;
        new NodeCallback(this, 6);
    }

    @Override
    public final Density getDensity() {
        return NodeLookup.requireLayoutNode(this).density;
    }

    /**
     * Clearing drawn as well as drawResult forces the next draw to rerun onDraw instead of
     * replaying stale content.
     */
    public final void resetDrawing() {
        CancellableJob job = this.job;
        if (job != null) {
            job.cancel();
        }
        this.drawn = false;
        this.drawState.drawResult = null;
        LayoutRequester.invalidateDraw(this);
    }

    @Override
    public final long getSize() {
        return Key2.toSize(NodeLookup.requireCoordinator(this, 4).size);
    }

    @Override
    public final void onDetach() {
        // Detaching only cancels the job; the cached draw result is kept.
        CancellableJob job = this.job;
        if (job != null) {
            job.cancel();
        }
    }

    @Override
    public final LayoutDirection2 getLayoutDirection() {
        return NodeLookup.requireLayoutNode(this).layoutDirection;
    }

    @Override
    public final void onReset() {
        resetDrawing();
    }

    @Override
    public final void invalidateDrawCache() {
        resetDrawing();
    }

    @Override
    public final void onDensityChange() {
        resetDrawing();
    }

    @Override
    public final void onObservedReadsChanged() {
        resetDrawing();
    }

    @Override
    public final void onMeasureResultChanged() {
        resetDrawing();
    }

    @Override
    public final void draw(ActionEvent actionEvent) {
        if (!this.drawn) {
            // Cleared before observation, so the check below sees only a result produced by this
            // run.
            this.drawState.drawResult = null;
            ContentRenderer.observeReads(this, new DispatchingLambda(4, this, this.drawState));
            if (this.drawState.drawResult != null) {
                this.drawn = true;
            } else {
                // Fails when the observed block did not store a draw result.
                throw FloatStringKt.illegalState("DrawResult not defined, did you forget to call onDraw?");
            }
        }
        SchedulerFactory drawResult = this.drawState.drawResult;
        // Replays the cached block on every draw, including the first.
        drawResult.block.invoke(actionEvent);
    }
}
