/*
 * An SVG element that reports the tag name "tspan" and exposes its mutable style field as its
 * style.
 */
package unnamed;

public final class TspanNode extends SvgElement implements StyledElement {
    public ElementStyle style;

    @Override
    public ElementStyle getStyle() {
        return this.style;
    }

    @Override
    public String getTagName() {
        return "tspan";
    }
}
