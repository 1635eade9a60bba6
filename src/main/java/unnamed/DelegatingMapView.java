/*
 * Wraps a Closeable2 source and forwards its entries, converter, size and height for every kind.
 * It adds its own behaviour only in clearExpired, which acts on a SlotLayoutState owner. For a
 * non-zero kind, it stores count as the owner's currentIndex and runs the delegate. Only when the
 * root has no lookahead root does it dispose or reuse slots from that index. For kind 0, it stores
 * count as postLookaheadIndex and runs the delegate. It then prunes precomposed handles whose key
 * is not composed or lies at or past that index, and finally disposes or reuses slots from
 * currentIndex.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DelegatingMapView implements Closeable2 {

    public final SlotLayoutState owner;
    public final Closeable2 delegate;
    public final Closeable2 source;
    public final int count;
    public final int kind;

    @Override
    public Map getEntries() {
        // Both branches read the source, so kind changes only the result of clearExpired.
        switch(this.kind) {
            default: 
                return this.source.getEntries();
            case 0: 
                return this.source.getEntries();
        }
    }


    @Override
    public Function1 getConverter() {
        switch(this.kind) {
            default: 
                return this.source.getConverter();
            case 0: 
                return this.source.getConverter();
        }
    }


    @Override
    public int getSize() {
        switch(this.kind) {
            default: 
                return this.source.getSize();
            case 0: 
                return this.source.getSize();
        }
    }


    @Override
    public int getHeight() {
        switch(this.kind) {
            default: 
                return this.source.getHeight();
            case 0: 
                return this.source.getHeight();
        }
    }


    @Override
    public void clearExpired() {
        SlotLayoutState state;
        switch (this.kind) {
            default: {
                SlotLayoutState target = this.owner;
                // The index is recorded before the delegate runs, so the delegate's work sees the
                // new currentIndex.
                int newIndex = this.count;
                target.currentIndex = newIndex;
                this.delegate.clearExpired();
                // With a lookahead root present, disposal is left to the kind-0 pass, which prunes
                // using postLookaheadIndex.
                if (target.root.lookaheadRoot == null) {
                    target.disposeOrReuseFrom(target.currentIndex);
                }

                return;
            }
            case 0: {
                state = this.owner;
                int i = this.count;
                state.postLookaheadIndex = i;
                this.delegate.clearExpired();
                ArrayCloser arrayCloser = state.composedSlotIds;
                KeyRegistry keyRegistry = state.precomposedHandles;
                long[] metadata = keyRegistry.metadata;
                // Each long packs eight one-byte slot markers. lastGroup is length minus 2, so an
                // array of length 1 yields -1 and the scan is skipped entirely.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while(true) {
                        long word = metadata[group];
                        // skip groups that hold no occupied slot
                        if (((~word << 7 & word) & 0x8080808080808080L) != 0x8080808080808080L) {
                            // ~(group - lastGroup) >>> 31 is 1 when group has reached lastGroup
                            // and 0 before it. With metadata length 3, lastGroup is 1: group 0
                            // scans 8 slots and group 1 scans 7.
                            int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);

                            for(int slot = 0; slot < slotsInGroup; ++slot) {
                                // A low byte below 128, with its high bit clear, marks an occupied
                                // slot. Its index is group*8 + slot, so group 1 slot 2 reads entry
                                // 10.
                                if ((word & 255L) < 128L) {
                                    int entry = (group << 3) + slot;
                                    Object key = keyRegistry.keys[entry];
                                    SlotHandle disposable = (SlotHandle)keyRegistry.values[entry];
                                    int position = arrayCloser.indexOf(key);
                                    // A handle survives only if its key is composed before
                                    // postLookaheadIndex. With postLookaheadIndex 3, a key at
                                    // position 1 is kept, a key at position 5 has its slot id
                                    // reset to UNSPECIFIED and is removed, and an absent key is
                                    // removed.
                                    if (position < 0 || position >= state.postLookaheadIndex) {
                                        if (position >= 0) {
                                            Object[] slotIds = arrayCloser.content;
                                            Object previous = slotIds[position];
                                            slotIds[position] = SlotIds.UNSPECIFIED;
                                        }

                                        // The handle is disposed only when its key is also
                                        // reusable, but it leaves the registry in either case.
                                        if (state.reusableSlotIds.contains(key)) {
                                            disposable.dispose();
                                        }

                                        keyRegistry.removeValueAt(entry);
                                    }
                                }

                                // Shifting by one byte brings the next slot's marker into the low
                                // byte tested above.
                                word >>= 8;
                            }

                            // A group of fewer than 8 slots is the last group, so the scan ends
                            // there.
                            if (slotsInGroup != 8) {
                                break;
                            }
                        }

                        if (group == lastGroup) {
                            break;
                        }

                        ++group;
                    }
                }

                // This runs after pruning, so disposal works from an already trimmed registry.
                state.disposeOrReuseFrom(state.currentIndex);
                return;
            }
        }
    }

    /**
     * Constructor parameters come in a different order than the fields they fill. Callers must
     * pass source first and kind last.
     */
    public DelegatingMapView(Closeable2 source, SlotLayoutState owner, int count, Closeable2 delegate, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.count = count;
        this.delegate = delegate;
        this.source = source;
    }
}
