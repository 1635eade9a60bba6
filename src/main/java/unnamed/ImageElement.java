/*
 * SVG image element holding a label, a transform matrix set through MatrixHolder, and offset and
 * scale lengths; it reports its type as "image".
 */
package unnamed;

import android.graphics.Matrix;

public final class ImageElement extends SvgElement implements MatrixHolder {
    public Matrix matrix;
    public String label;
    public CssLength offsetX;
    public CssLength offsetY;
    public CssLength scaleX;
    public CssLength scaleY;
    @Override
    public final void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public final String getType() {
        return "image";
    }
}
