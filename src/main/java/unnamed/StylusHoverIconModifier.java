/*
 * Hover-icon node that, when an icon is shown, stores it as the current icon of the pointer icon
 * service read from composition locals. Only pointer types 3 and 4 are handled, and the traverse
 * key string groups these nodes for traversal.
 */
package unnamed;

public final class StylusHoverIconModifier extends HoverIconNode {
    public StylusHoverIconModifier(IconHandle node, BoundsExpansion scope) {
        super(node, scope);
    }

    @Override
    public void displayIcon(PointerIconSpec PointerEvents) {
        IconService wrappers = (IconService) LocalValues.currentValueOf(this, LocalProviders.pointerIconService);
        // With no service provided the icon request is dropped; a service that isn't a
        // ViewIconService causes a ClassCastException.
        if (wrappers != null) {
            ViewIconService delegate = (ViewIconService) wrappers;
            delegate.currentIcon = PointerEvents;
        }
    }

    @Override
    public boolean isRelevantPointerType(int PointerEventPass) {
        return PointerEventPass == 3 || PointerEventPass == 4;
    }

    @Override
    public Object getTraverseKey() {
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }

}
