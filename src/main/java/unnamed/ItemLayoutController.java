/*
 * Groups ControlledItem objects under one ControllerHost and pushes the host's padding, margin and
 * background color down to them. The constructor attaches the items, registers with the host,
 * copies the host's insets, and then lays out and colors the items, in that order. Each item keeps
 * its own layout params. Its view, reached through the params' source, is touched only when a
 * value changes and a source is bound. Items are processed from last to first, so later items set
 * the offsets of earlier ones.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ItemLayoutController {
    public int backgroundColor;
    public boolean dirty;
    public final ControllerHost host;
    /**
     * Items in attach order; attachItems ensures that an item belongs to at most one controller.
     */
    public final ArrayList<ControlledItem> items = new ArrayList<>();
    public Insets2 margin;
    public Insets2 padding;

    /**
     * The first attachItems pass with false only null-checks every item, so a null anywhere throws
     * before any item is attached; the second pass attaches them.
     */
    public ItemLayoutController(ControllerHost controllerHost, ArrayList<ControlledItem> arrayList) {
        Insets2 insets2 = Insets2.NONE;
        this.margin = insets2;
        this.padding = insets2;
        attachItems(arrayList, false);
        attachItems(arrayList, true);
        // Registers only once. Padding and margin are copied before applyLayout because that
        // method reads them.
        if (!controllerHost.controllers.contains(this)) {
            controllerHost.controllers.add(this);
            this.padding = controllerHost.padding;
            this.margin = controllerHost.margin;
            applyLayout();
            applyBackgroundColor(controllerHost.backgroundColor);
        }
        this.host = controllerHost;
    }

    /**
     * With z false, each element is only checked for null; with z true, it is also bound to this
     * controller and appended. An item already bound to any controller, this one included, throws
     * IllegalStateException, so attaching the same list twice with true fails on its first item.
     */
    public final void attachItems(List<ControlledItem> list, boolean z) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ControlledItem controlledItem = (ControlledItem) list.get(i);
            Objects.requireNonNull(controlledItem);
            if (true == z) {
                if (controlledItem.controller != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(controlledItem);
                    stringBuilder.append(" is already controlled by ");
                    stringBuilder.append(controlledItem.controller);
                    throw new IllegalStateException(stringBuilder.toString());
                }
                controlledItem.controller = this;
                this.items.add(controlledItem);
            }
        }
    }

    /**
     * Sets color i on every item whose color is not overridden. Items already holding i are left
     * alone, so a repeated call does no view work.
     */
    public final void applyBackgroundColor(int i) {
        for (int size = this.items.size() - 1; size >= 0; size--) {
            ControlledItem controlledItem = (ControlledItem) this.items.get(size);
            if (!controlledItem.colorOverridden) {
                ColorDrawable colorDrawable = controlledItem.colorDrawable;
                if (controlledItem.color != i) {
                    controlledItem.color = i;
                    colorDrawable.setColor(i);
                    ItemLayoutParams itemLayoutParams = controlledItem.layoutParams;
                    // The params record the drawable whether or not a view is bound.
                    itemLayoutParams.background = colorDrawable;
                    HandlerSetSource handlerSetSource = itemLayoutParams.source;
                    if (handlerSetSource != null) {
                        ((View) handlerSetSource.third).setBackground(colorDrawable);
                    }
                }
            }
        }
    }

    /**
     * Walks the items from last to first and carries the running insets in accumulated. Each
     * item's layout margin is set to the value built up from the items after it; its own bounds
     * are then combined in with Insets2.add before the previous item is handled. The last item
     * therefore gets Insets2.NONE.
     */
    public final void applyLayout() {
        Insets2 accumulated = Insets2.NONE;
        for (int size = this.items.size() - 1; size >= 0; size--) {
            int inset;
            int extent;
            ControlledItem controlledItem = (ControlledItem) this.items.get(size);
            controlledItem.padding = this.padding;
            Insets2 bounds;
            ItemLayoutParams itemLayoutParams = controlledItem.layoutParams;
            controlledItem.margin = this.margin;
            // Compared first so that the view's layout params are rewritten only on a change.
            if (!itemLayoutParams.margin.equals(accumulated)) {
                itemLayoutParams.margin = accumulated;
                HandlerSetSource handlerSetSource = itemLayoutParams.source;
                if (handlerSetSource != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handlerSetSource.second;
                    layoutParams.leftMargin = accumulated.left;
                    layoutParams.topMargin = accumulated.top;
                    layoutParams.rightMargin = accumulated.right;
                    layoutParams.bottomMargin = accumulated.bottom;
                    ((View) handlerSetSource.third).setLayoutParams(layoutParams);
                }
            }
            // side flags: 1 left, 2 top, 4 right, 8 bottom
            switch (controlledItem.side) {
                // Side 1 uses padding.left as the inset and margin.left as the width. For example,
                // padding.left 10 and margin.left 24 give width 24, bounds with left 10, and a
                // visible item.
                case 1: {
                    inset = controlledItem.padding.left;
                    extent = controlledItem.margin.left;
                    if (itemLayoutParams.width != extent) {
                        itemLayoutParams.width = extent;
                        HandlerSetSource handlerSetSource = itemLayoutParams.source;
                        if (handlerSetSource != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handlerSetSource.second;
                            layoutParams.width = extent;
                            ((View) handlerSetSource.third).setLayoutParams(layoutParams);
                        }
                    }
                    bounds = Insets2.of(inset, 0, 0, 0);
                    break;
                }
                // Side 2 does the same on the top edge but sets height; bottom (8) mirrors it, and
                // right (4) mirrors the left case.
                case 2: {
                    inset = controlledItem.padding.top;
                    extent = controlledItem.margin.top;
                    if (itemLayoutParams.height != extent) {
                        itemLayoutParams.height = extent;
                        HandlerSetSource handlerSetSource = itemLayoutParams.source;
                        if (handlerSetSource != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handlerSetSource.second;
                            layoutParams.height = extent;
                            ((View) handlerSetSource.third).setLayoutParams(layoutParams);
                        }
                    }
                    bounds = Insets2.of(0, inset, 0, 0);
                    break;
                }
                case 4: {
                    inset = controlledItem.padding.right;
                    extent = controlledItem.margin.right;
                    if (itemLayoutParams.width != extent) {
                        itemLayoutParams.width = extent;
                        HandlerSetSource handlerSetSource = itemLayoutParams.source;
                        if (handlerSetSource != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handlerSetSource.second;
                            layoutParams.width = extent;
                            ((View) handlerSetSource.third).setLayoutParams(layoutParams);
                        }
                    }
                    bounds = Insets2.of(0, 0, inset, 0);
                    break;
                }
                case 8: {
                    inset = controlledItem.padding.bottom;
                    extent = controlledItem.margin.bottom;
                    if (itemLayoutParams.height != extent) {
                        itemLayoutParams.height = extent;
                        HandlerSetSource handlerSetSource = itemLayoutParams.source;
                        if (handlerSetSource != null) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handlerSetSource.second;
                            layoutParams.height = extent;
                            ((View) handlerSetSource.third).setLayoutParams(layoutParams);
                        }
                    }
                    bounds = Insets2.of(0, 0, 0, inset);
                    break;
                }
                // Any side value other than 1, 2, 4 or 8, including combined flags such as 3, gets
                // no size change and no bounds, and ends up hidden.
                default:
                    inset = 0;
                    bounds = Insets2.NONE;
                    break;
            }
            // An item is shown only when its inset is positive; a zero or negative padding hides
            // it.
            boolean z = inset > 0;
            // The values 0 and 4 passed to setVisibility are View.VISIBLE and View.INVISIBLE, so a
            // hidden item still keeps its layout space.
            if (itemLayoutParams.visible != z) {
                itemLayoutParams.visible = z;
                HandlerSetSource handlerSetSource = itemLayoutParams.source;
                if (handlerSetSource != null) {
                    ((View) handlerSetSource.third).setVisibility(z ? 0 : 4);
                }
            }
            controlledItem.setVisibleFraction(inset > 0 ? 1.0f : 0.0f);
            controlledItem.setInsetFraction(inset > 0 ? 1.0f : 0.0f);
            // This item's bounds offset every earlier item, all of which are processed after it.
            accumulated = Insets2.add(accumulated, bounds);
        }
    }
}
