/*
 * Immutable record of an action callback together with the priority and count it was created with.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ActionEntry {
   public final Function1 action;
   public final int count;
   public final int priority;

   public ActionEntry(int priority, int count, Function1 action) {
      this.priority = priority;
      this.count = count;
      this.action = action;
   }
}
