/*
 * A leaf element named "solidColor": it reports no children and ignores any element passed to
 * accept.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SolidColorNode extends ElementBase implements ChildContainer {
    @Override
    public final void accept(ElementNode element) {
    }

    @Override
    public final List getChildren() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final String getNodeName() {
        return "solidColor";
    }
}
