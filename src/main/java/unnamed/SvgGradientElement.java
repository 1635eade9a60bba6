/*
 * Base for SVG gradient elements that holds the gradient's attributes and collects its child
 * nodes, accepting only stop elements as children.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class SvgGradientElement
    extends SvgBaseElement
    implements VisitableNode
{

    public Boolean useBoundingBox;

    public Matrix gradientTransform;

    public GradientUnits gradientUnits;

    public String href;

    public List children;

    public SvgGradientElement()
    {
        children = new ArrayList();
    }

    @Override
    public final List getChildren()
    {
        return children;
    }

    @Override
    public final void accept(SvgNode svgnode)
        throws SvgParseException
    {
        if (svgnode instanceof SvgStop)
        {
            // Stops are appended in the order accept is called, keeping their parse order.
            children.add(svgnode);
            return;
        } else
        {
            // Any other child aborts parsing with a message that names the node through its
            // toString.
            throw new SvgParseException((new StringBuilder("Gradient elements cannot contain ")).append(svgnode).append(" elements.").toString());
        }
    }
}
