/*
 * Appends one value as a new last slot of the group an anchor points to, as a change operation run
 * against a slot table writer. execute reads the anchor and the value from the reader's object
 * arguments. A Selector value is moved from the tracker's abandoning set to its remembering set.
 * The slot is then inserted while the writer is not in insert mode, and the writer's current slot
 * window is restored afterwards.
 */
package unnamed;

public final class AppendSlotOp extends ChangeOperation {
   /**
    * Shared instance that declares no int arguments and two object arguments, the anchor and the
    * value; the third argument goes to the base constructor unchanged.
    */
   public static final AppendSlotOp APPEND_SLOT = new AppendSlotOp(0, 2, 1);

   public AppendSlotOp(int intCount, int objectCount, int defaultsMask) {
      super(intCount, objectCount, defaultsMask);
   }

   @Override
   public final void execute(CodedReader reader, NodeApplier applier, SlotTableWriter writer, RememberTracker tracker, OperationErrorContext errorContext) {
      SlotAnchor anchor = (SlotAnchor)reader.objectAt(0);
      Object value = reader.objectAt(1);
      if (value instanceof Selector) {
         Selector selector = (Selector)value;
         tracker.abandoning.remove(selector);
         tracker.remembering.add(selector);
      }

      if (writer.insertCount != 0) {
         ComposerChecks.reportError("Can only append a slot if not current inserting");
      }

      // Inserts the value as a new last slot of the anchored group, keeping the current slot range in place.
      int currentSlot = writer.currentSlot;
      int currentSlotEnd = writer.currentSlotEnd;
      int anchorIndex = writer.anchorIndex(anchor);
      int[] groups = writer.groups;
      int slot = writer.dataIndex(writer.groupIndexToAddress(anchorIndex + 1), groups);
      writer.currentSlot = slot;
      writer.currentSlotEnd = slot;
      writer.insertSlots(1, anchorIndex);
      // A saved window at or after the inserted slot shifts by one so it still covers the same
      // slots; for example, a saved currentSlot of 7 with slot 5 becomes 8.
      if (currentSlot >= slot) {
         currentSlot++;
         currentSlotEnd++;
      }

      writer.slots[slot] = value;
      writer.currentSlot = currentSlot;
      writer.currentSlotEnd = currentSlotEnd;
   }
}
