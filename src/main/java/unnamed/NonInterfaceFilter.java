/*
 * Supertype traversal that removes interface types before passing the rest to the parent
 * traversal's filterClasses. It reports an empty successor iterable for every node.
 */
package unnamed;

import java.util.Iterator;

class NonInterfaceFilter extends TypeToken2.HierarchyRule.SupertypeTraversal {
  final TypeToken2.HierarchyRule rule;

  /**
   * The first rule is kept in a field, and the second is handed to the superclass.
   */
  public NonInterfaceFilter(TypeToken2.HierarchyRule rule, TypeToken2.HierarchyRule other) {
    super(other);
    this.rule = rule;
  }

  // Keeps only the types whose raw class is not an interface.
  @Override
  public final com.google.common.collect.p2 filterClasses(Iterable iterable) {
    com.google.common.collect.p2.a builder = com.google.common.collect.p2.m();
    Iterator iter = iterable.iterator();

    while(iter.hasNext()) {
      Object type = iter.next();
      Class rawType = getRawType(type);
      // Types are tested through getRawType, so every element must be something getRawType
      // accepts.
      if (!rawType.isInterface()) {
        builder.j(type);
      }
    }

    // Only the non-interface types reach the parent's filter, in their original order.
    return super.filterClasses(builder.e());
  }

  @Override
  public final Iterable successors(Object node) {
    return com.google.common.collect.a3.A();
  }
}
