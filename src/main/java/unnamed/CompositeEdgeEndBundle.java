/*
 * Groups EdgeEnd children under one EdgeEnd whose LabelData is rebuilt from theirs. The
 * constructor copies the first child's edge, endpoints and label data, then adds that edge as a
 * child. computeLabel then derives each of two side values from the children's values and, when
 * any child's data is active, fills location positions 1 and 2 from theirs. getChildren returns
 * the live list, so changes made through it affect later label computation.
 */
package unnamed;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompositeEdgeEndBundle extends EdgeEnd {
  private List children = new ArrayList();

  public CompositeEdgeEndBundle(EdgeEnd edgeEnd) {
    this(null, edgeEnd);
  }

  public CompositeEdgeEndBundle(ValidationOptions options, EdgeEnd edgeEnd) {
    super(edgeEnd.getEdge(), edgeEnd.getOrigin(), edgeEnd.getDestination(), new LabelData(edgeEnd.getData()));
    addChild(edgeEnd);
  }

  /**
   * A side where no child has the value 0 becomes -1, and any 1 values replace that result with 1
   * or 0 depending on options.permits for their count. For example, values {1,1,0} give permits(2)
   * ? 1 : 0, while {0} gives 0.
   */
  private void computeSideLabel(int i2, ValidationOptions options) {
    Iterator it = this.children.iterator();
    int i3 = 0;
    int i5 = 0;
    int i6 = 0;
    while (it.hasNext()) {
      int iValueAt = ((EdgeEnd) it.next()).getData().valueAt(i2);
      if (iValueAt == 1) {
        i5++;
      }
      if (iValueAt == 0) {
        i3 = 1;
      }
    }
    if (i3 == 0) {
      i6 = -1;
    }
    if (i5 > 0) {
      i6 = options.permits(i5) ? 1 : 0;
    }
    this.data.setSideLabel(i2, i6);
  }

  /**
   * Location 0 from an active child wins and ends the scan at once; location 2 is set, but a later
   * 0 can still override it.
   */
  private void propagateLocation(int i2, int i3) {
    Iterator it = this.children.iterator();
    while (it.hasNext()) {
      LabelData data = ((EdgeEnd) it.next()).getData();
      if (data.isActive()) {
        int iLocationAt = data.locationAt(i2, i3);
        if (iLocationAt == 0) {
          this.data.setLocation(i2, i3, 0);
          return;
        }
        if (iLocationAt == 2) {
          this.data.setLocation(i2, i3, 2);
        }
      }
    }
  }

  private void propagateSide(int i2) {
    propagateLocation(i2, 1);
    propagateLocation(i2, 2);
  }

  @Override
  public final void computeLabel(ValidationOptions options) {
    Iterator it = this.children.iterator();
    boolean z = false;
    while (it.hasNext()) {
      if (((EdgeEnd) it.next()).getData().isActive()) {
        z = true;
      }
    }
    // Active children call for the three-value label form; otherwise the one-value form is used.
    this.data = z ? new LabelData(-1, -1, -1) : new LabelData(-1);
    for (int i3 = 0; i3 < 2; i3++) {
      computeSideLabel(i3, options);
      if (z) {
        propagateSide(i3);
      }
    }
  }

  @Override
  public final LabelData getData() {
    return this.data;
  }

  public final Iterator iterator() {
    return this.children.iterator();
  }

  @Override
  public final void printTo(PrintStream printStream) {
    printStream.println("EdgeEndBundle--> Label: " + this.data);
    Iterator it = this.children.iterator();
    while (it.hasNext()) {
      ((EdgeEnd) it.next()).printTo(printStream);
      printStream.println();
    }
  }

  public final List getChildren() {
    return this.children;
  }

  public final void addChild(EdgeEnd edgeEnd) {
    this.children.add(edgeEnd);
  }

  public final void applyLabelTo(LabelTarget labelTarget) {
    Curve.applyLabel(this.data, labelTarget);
  }
}
