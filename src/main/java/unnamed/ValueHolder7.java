/*
 * Keeps the scope's target, cast to DragTarget when constructed.
 */
package unnamed;

public final class ValueHolder7 {
   public final DragTarget content;

   public ValueHolder7(DragScope scope) {
      this.content = (DragTarget)scope.target;
   }
}
