/*
 * Drives the dragging of one text selection handle, start or end, by updating shared state on
 * textState across the drag's lifecycle. onStart marks which handle is being dragged, maps the
 * handle's offset to a start position and resets the accumulated distance. Each onSeek adds its
 * delta to that distance, moves the current drag position and recomputes the selection. onPause
 * and onStop clear the drag state and refresh the toolbar with true. onSeek depends on the start
 * position and distance that onStart sets.
 */
package unnamed;

public final class TextSelectionDragHandler implements PlaybackListener2 {
    public final Source2 textState;
    /**
     * True for the selection-start handle and false for the end handle; it also tells
     * updateSelection which end moves.
     */
    public final boolean startHandle;

    public TextSelectionDragHandler(Source2 textState, boolean startHandle) {
        this.textState = textState;
        this.startHandle = startHandle;
    }

    @Override
    public final void onStart() {
        boolean bl = this.startHandle;
        SelectionHandle sh = bl ? SelectionHandle.SelectionStart : SelectionHandle.SelectionEnd;
        this.textState.draggingHandle.setValue(sh);
        long l3 = OffsetPacking.pack(this.textState.getHandleOffset(bl));
        LayoutCache layoutCache = this.textState.layoutCache;
        // Without a layout cache or position mapper, onStart returns right after marking the
        // handle, so the start position and distance keep their earlier values.
        if (layoutCache == null) return;
        PositionMapper mapper = layoutCache.getPositionMapper();
        if (mapper == null) return;
        long l2 = this.textState.dragStartPosition = mapper.map(l3);
        DelayMillis position = new DelayMillis(l2);
        this.textState.currentDragPosition.setValue(position);
        // Zeroing the distance lets the deltas from later onSeek calls sum from this start.
        this.textState.dragDistance = 0L;
        this.textState.previousIndex = -1;
        LayoutCache layoutCache2 = this.textState.layoutCache;
        if (layoutCache2 != null) {
            layoutCache2.showHandles.setValue(Boolean.TRUE);
        }
        // Called with false while a drag is in progress; the end callbacks pass true.
        this.textState.updateToolbar(false);
    }

    @Override
    public final void onProgress(long l2, PlaybackPosition playbackPosition) {
    }

    @Override
    public final void onPause() {
        this.textState.draggingHandle.setValue(null);
        this.textState.currentDragPosition.setValue(null);
        this.textState.updateToolbar(true);
    }

    @Override
    public final void onSeek(long l3) {
        // The target is always the start position plus the sum of every delta since onStart,
        // rather than the previous target plus one delta.
        long distance = this.textState.dragDistance = DelayMillis.plus(this.textState.dragDistance, l3);
        long target = DelayMillis.plus(this.textState.dragStartPosition, distance);
        DelayMillis position = new DelayMillis(target);
        this.textState.currentDragPosition.setValue(position);
        SelectionText text = this.textState.getTextValue();
        // Reads back the packed value of the position just stored, so the selection follows the
        // new target.
        long l4 = this.textState.getCurrentDragPosition().packedValue;
        Border border = SelectionAdjustments.standard;
        Source2.updateSelection(this.textState, text, l4, false, this.startHandle, border, true);
        this.textState.updateToolbar(false);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStop() {
        // Same cleanup as onPause, so a drag ended either way leaves no handle or position set.
        this.textState.draggingHandle.setValue(null);
        this.textState.currentDragPosition.setValue(null);
        this.textState.updateToolbar(true);
    }
}
