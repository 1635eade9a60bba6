package unnamed;

/**
 * A fill rule that determines how to draw a path on a canvas.
 */
public enum FillRule {
    /**
     * The non-zero winding rule.
     */
    NonZero,
    /**
     * The even-odd rule.
     */
    EvenOdd
}
