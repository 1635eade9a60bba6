/*
 * Tree nodes exposing children and accepting a NodeVisitor, possibly throwing VisitException.
 */
package unnamed;

import java.util.List;

public interface VisitableNode {

    List getChildren();

    void accept(NodeVisitor visitor) throws VisitException;
}
