/*
 * Draws lists of items into a RenderScope, or processes them as text, depending on the kind chosen
 * at construction. Kinds 0 and 2 draw every item at offset 0, 0, through drawItem and
 * drawItemRelative respectively. Kind 1 draws each glyph of each TextRun at its own offset and
 * mirrors the x coordinate when the layout is not left-to-right. Any other kind passes the items
 * and the string argument to TextStreamsKt.a.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;

public final class TextRunRenderer implements Function1 {

    public TextRunRenderer(int kind, ArrayList items) {
        this.kind = kind;
        this.items = items;
    }

    public final int kind;
    public final ArrayList items;

    @Override
    public final Object invoke(Object arg) {
        RenderScope renderScope;
        ArrayList items;
        switch (this.kind) {
            case 0: {
                renderScope = (RenderScope) arg;

                items = this.items;
                // The size is read once, so the list must not change while it is being drawn.
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    RenderScope.drawItem(renderScope, (DrawItem) items.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                renderScope = (RenderScope) arg;

                items = this.items;
                int count = items.size();
                for (int runIndex = 0; runIndex < count; runIndex++) {
                    TextRun textRun = (TextRun) items.get(runIndex);
                    List glyphs = textRun.glyphs;
                    boolean rtl = textRun.rtl;
                    // Integer.MIN_VALUE marks a run that has not been positioned, and drawing such
                    // a run is rejected.
                    if (textRun.position == Integer.MIN_VALUE) {
                        PreconditionHelpers.throwIllegalArgument("position() should be called first");
                    }
                    int glyphCount = glyphs.size();
                    for (int glyphIndex = 0; glyphIndex < glyphCount; glyphIndex++) {
                        DrawItem drawItem = (DrawItem) glyphs.get(glyphIndex);
                        int[] offsets = textRun.offsets;
                        // offsets holds x, y pairs, so glyph i reads offsets[2i] and
                        // offsets[2i+1].
                        int offsetIndex = glyphIndex * 2;
                        // Puts x in the high 32 bits and y in the low 32; masking y prevents a
                        // negative y from overwriting x. For example, x=3 and y=-1 give
                        // 0x00000003FFFFFFFF before the run size is applied.
                        long packedOffset = PackedOffset.packOffset(((long) offsets[offsetIndex] << 32) | (offsets[offsetIndex + 1] & 0xFFFFFFFFL), textRun.size);
                        // Glyphs from runs flagged rtl are drawn at their offset directly, without
                        // the layout check below.
                        if (rtl) {
                            RenderScope.drawItemWithOffset(renderScope, drawItem, packedOffset);
                        } else {

                            DrawParams defaultDrawParams = DrawDefaults.DEFAULT;
                            // No mirroring is done for a left-to-right layout or for a scope size
                            // of 0.
                            if (renderScope.getLayoutDirection() == LayoutDirection2.Ltr || renderScope.getSize() == 0) {
                                RenderScope.prepareItem(renderScope, drawItem);
                                drawItem.drawAt(PackedOffset.packOffset(packedOffset, drawItem.size), 0.0F, defaultDrawParams);
                            } else {
                                // Mirror the horizontal position for right-to-left layouts.
                                int mirroredStart = renderScope.getSize() - drawItem.startIndex;
                                RenderScope.prepareItem(renderScope, drawItem);
                                // Keeps y in the low half and replaces x with mirroredStart minus
                                // x; with size 100, startIndex 10 and x 30, the new x is 60.
                                drawItem.drawAt(PackedOffset.packOffset(
                                        ((long) (int) (packedOffset & 0xFFFFFFFFL)) & 0xFFFFFFFFL | (long) (mirroredStart - (int) (packedOffset >> 32)) << 32,
                                        drawItem.size), 0.0F, defaultDrawParams);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                renderScope = (RenderScope) arg;

                items = this.items;
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    RenderScope.drawItemRelative(renderScope, (DrawItem) items.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            }
            default:

                return TextStreamsKt.a(this.items, (String) arg);

        }
    }
}
