/*
 * Packs several unrelated two-argument functions into one Function2, chosen by the opcode fixed at
 * construction. Cases 0, 2 and 6 take a SaverScope and reduce a state object to a value or a list.
 * Cases 3 to 5 are fold steps over coroutine context elements. Cases 7 and 8 delegate to
 * UpcomingItineraries comparators. The remaining cases are a null check on two strings and a
 * default-kind fallback. Each case casts first and second to the types it expects, so the opcode
 * must be paired with matching arguments or a ClassCastException follows.
 */
package unnamed;

import com.solnoria.geospatial.types.way.TraversablePath;
import com.solnoria.poi_detector.detector.CandidateItinerary;
import com.solnoria.poi_detector.detector.UpcomingItineraries;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class OperationFunction implements Function2 {
   public final int opcode;

   public OperationFunction(int opcode) {
      this.opcode = opcode;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Integer integer = null;
      Object result = null;
      switch(this.opcode) {
      case 0: {
         SaverScope scope = (SaverScope)first;
         Object value = ((MediaPlayerState)second).state.getValue();
         return value;
      }
      case 1: {
         String left = (String)first;
         String right = (String)second;
         // Calling getClass() on each string throws NullPointerException if either one is null.
         // Otherwise the result is Unit.
         left.getClass();
         right.getClass();
         return Unit.INSTANCE;
      }
      case 2: {
         SaverScope scope = (SaverScope)first;
         SliderState slider = (SliderState)second;
         // Example: a slider at position 0.5 with Vertical orientation gives [0.5, true]. Any
         // other orientation gives false in the second slot.
         return CollectionsKt.listOf(new Object[]{Float.valueOf(slider.positionState.getFloatValue()), Boolean.valueOf((Orientation)slider.orientationState.getValue() == Orientation.Vertical)});
      }
      case 3: {
         // Counts thread-context elements; a zero count yields the element itself.
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         if (element instanceof ThreadContextElement) {
            if (first instanceof Integer) {
               integer = (Integer)first;
               result = integer;
            }

            int count;
            // A non-Integer accumulator counts as 1 and so becomes 2. An Integer accumulator of 3
            // becomes 4. Elements that aren't ThreadContextElement leave the accumulator as it
            // was.
            if (result != null) {
               count = integer;
            } else {
               count = 1;
            }

            if (count == 0) {
               first = element;
            } else {
               first = count + 1;
            }
         }
         return first;
      }
      case 4: {
         ThreadContextElement found = (ThreadContextElement)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         // Keeps the first thread-context element found. Once found is non-null it is passed
         // through unchanged. Otherwise the current element is taken if it is a
         // ThreadContextElement; if not, the result is null.
         if (found != null) {
            result = found;
         } else if (element instanceof ThreadContextElement) {
            result = (ThreadContextElement)element;
         }

         return result;
      }
      case 5: {
         ThreadState threadState = (ThreadState)first;
         CoroutineContext.Element element = (CoroutineContext.Element)second;
         if (element instanceof ThreadContextElement) {
            ThreadContextElement contextElement = (ThreadContextElement)element;
            CoroutineContext context = threadState.context;
            ThreadLocalElement localElement = (ThreadLocalElement)contextElement;
            ThreadLocal threadLocal = localElement.threadLocal;
            // The thread-local's old value is read before the element's value is set. The old
            // value and the element are stored at the same slot i, and then i advances. values and
            // elements must have room for every element folded in. The cast to ThreadLocalElement
            // fails for any other ThreadContextElement.
            Object oldValue = threadLocal.get();
            threadLocal.set(localElement.value);
            Object[] values = threadState.values;
            int index = threadState.i;
            values[index] = oldValue;
            ThreadContextElement[] elements = threadState.elements;
            threadState.i = index + 1;
            elements[index] = contextElement;
         }

         return threadState;
      }
      case 6: {
         SaverScope scope = (SaverScope)first;
         Vector3Value vector = (Vector3Value)second;
         // The list order is base value, then end state, then start state.
         return CollectionsKt.listOf(vector.baseValue, vector.endState.getFloatValue(), vector.startState.getFloatValue());
      }
      case 7: {
         return UpcomingItineraries.compareByStraightness((CandidateItinerary)first, (CandidateItinerary)second);
      }
      case 8: {
         return UpcomingItineraries.compareBySize((TraversablePath)first, (TraversablePath)second);
      }
      default: {
         ValueKind kind = (ValueKind)first;
         List list = (List)second;
         // Opcodes 9 and above, as well as negative ones, land here. A null kind becomes
         // ValueKinds.DEFAULT.
         return kind == null ? ValueKinds.DEFAULT : kind;
      }
      }
   }
}
