/*
 * Static helpers over Coordinate2 arrays for rotating, ordering, comparing, copying, converting
 * element types, slicing and filtering. Some methods change the passed array in place (rotateBy,
 * unifyType, reverse). Others return the very same array when there is nothing to do
 * (convertToType, removeInvalid, removeAdjacentDuplicates), so callers can't assume they get a
 * fresh array. When rotating, closed rings detected by hasWrapAround are handled so the repeated
 * end point keeps matching the first. Both comparators order arrays by length first, then element
 * by element through compareTo.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Comparator;

public class ElementArrayUtils
{

    public static void rotate(Coordinate2[] data, int shift)
    {
        rotateBy(data, shift, hasWrapAround(data));
    }

    /**
     * Rotates left by shift in place, and a shift of zero or less leaves data untouched. For an
     * open array shift must not exceed data.length, or arraycopy throws; [a,b,c,d] with shift 1
     * becomes [b,c,d,a]. For a closed ring only the first length-1 elements rotate, modulo
     * length-1, and the last slot gets a copy of the new first element: [a,b,c,a] with shift 1
     * becomes [b,c,a,b].
     */
    public static void rotateBy(Coordinate2[] data, int shift, boolean isClosed)
    {
        if(shift <= 0)
            return;
        Coordinate2 temp[] = new Coordinate2[data.length];
        if(!isClosed)
        {
            System.arraycopy(data, shift, temp, 0, data.length - shift);
            System.arraycopy(data, 0, temp, data.length - shift, shift);
        } else
        {
            int numAdjustableVertices = data.length - 1;
            int idx;
            for(idx = 0; idx < numAdjustableVertices; idx++)
                temp[idx] = data[(idx + shift) % numAdjustableVertices];

            temp[idx] = temp[0].copy();
        }
        System.arraycopy(temp, 0, data, 0, data.length);
    }

    /**
     * Moves the first element equal to rotateTo to index 0. When rotateTo is absent, indexOf gives
     * -1 and rotateBy leaves the array unchanged.
     */
    public static void rotateToElement(Coordinate2[] coords, Coordinate2 rotateTo)
    {
        rotateBy(coords, indexOf(rotateTo, coords), hasWrapAround(coords));
    }

    /**
     * True only for arrays of at least four elements whose first and last elements match by
     * equals2D. A three-element array with matching ends still counts as open.
     */
    public static boolean hasWrapAround(Coordinate2 coords[])
    {
        if(coords.length < 4)
            return false;
        if(!(coords[0]).equals2D(coords[coords.length - 1]))
            return false;
        return true;
    }

    public static Coordinate2[] toArray(Collection collection)
    {
        // With the shared zero-length array, Collection.toArray allocates a new Coordinate2 array
        // sized to the collection; an element that is not a Coordinate2 throws
        // ArrayStoreException.
        return (Coordinate2[])collection.toArray(EMPTY);
    }

    private static final Coordinate2 EMPTY[] = new Coordinate2[0];

    public static class LexicographicComparator
        implements Comparator
    {

        public int compare(Object o1, Object o2)
        {
            Coordinate2[] pts1 = (Coordinate2[])o1;
            Coordinate2[] pts2 = (Coordinate2[])o2;
            return ElementArrayUtils.compareArrays(pts1, pts2);
        }

    }

    public static class CyclicComparator
        implements Comparator
    {

        /**
         * Orders equal-length arrays after choosing a reading direction for each. compareReversed
         * gives a non-zero step: a non-positive one starts at the last index and a positive one at
         * index 0, so with compareTo results of -1 and 1 each array is read backwards or forwards.
         * The first differing pair decides. Shorter arrays sort first, and two empty arrays are
         * equal.
         */
        public int compareRotations(Object o1, Object o2)
        {
            Coordinate2[] pts1 = (Coordinate2[])o1;
            Coordinate2[] pts2 = (Coordinate2[])o2;

            if(pts1.length < pts2.length)
                return -1;
            else
            if(pts1.length > pts2.length)
                return 1;
            if(pts1.length == 0)
                return 0;
            int direction1 = ElementArrayUtils.compareReversed(pts1);
            int direction2 = ElementArrayUtils.compareReversed(pts2);
            int startIndex = direction1 <= 0 ? pts1.length - 1 : 0;
            int startIndex2 = direction2 <= 0 ? pts1.length - 1 : 0;
            for(int i = 0; i < pts1.length; i++)
            {
                int comparison = pts1[startIndex].compareTo(pts2[startIndex2]);
                if(comparison != 0)
                    return comparison;
                startIndex += direction1;
                startIndex2 += direction2;
            }

            return 0;
        }

        /**
         * Shorter arrays sort first. For equal lengths, an array equal to the other read backwards
         * counts as equal, so [a,b,c] and [c,b,a] give 0; otherwise the plain element-by-element
         * order applies.
         */
        public int compare(Object o1, Object o2)
        {
            Coordinate2[] pts1 = (Coordinate2[])o1;
            Coordinate2[] pts2 = (Coordinate2[])o2;

            if(pts1.length < pts2.length)
                return -1;
            else
            if(pts1.length > pts2.length)
                return 1;
            if(pts1.length == 0)
                return 0;
            int forwardComparison = ElementArrayUtils.compareArrays(pts1, pts2);
            boolean isEqualReversed = ElementArrayUtils.isReversedOf(pts1, pts2);
            if(isEqualReversed)
                return 0;
            return forwardComparison;
        }
    }

    private ElementArrayUtils()
    {
    }

    public static boolean isReversedOf(Coordinate2[] pts1, Coordinate2[] pts2)
    {
        return ElementArrayUtils.matchesReversed(pts1, pts2);
    }

    /**
     * Returns coords itself when it already holds at least newSize elements; otherwise returns a
     * new zero-length array.
     */
    public static Coordinate2[] ensureCapacity(int newSize, Coordinate2[] coords)
    {
        if(coords.length >= newSize)
        {
            return coords;
        } else
        {
            return new Coordinate2[0];
        }
    }

    /**
     * Returns the first non-zero compareTo between elements at the same position. If one array is
     * a prefix of the other, the shorter sorts first, so [a,b] against [a,b,c] gives -1.
     */
    public static int compareArrays(Coordinate2[] pts1, Coordinate2[] pts2)
    {
        int i;
        for(i = 0; i < pts1.length && i < pts2.length; i++)
        {
            int comparison = pts1[i].compareTo(pts2[i]);
            if(comparison != 0)
                return comparison;
        }

        if(i < pts2.length)
            return -1;
        if(i < pts1.length)
            return 1;
        return 0;
    }

    /**
     * Stores copy() of each source element into dest. An index outside either array throws
     * ArrayIndexOutOfBoundsException, and a null source element throws NullPointerException.
     */
    public static void copyRange(Coordinate2[] src, int start, Coordinate2[] dest, int destStart, int count)
    {
        for(int i = 0; i < count; i++)
            dest[destStart + i] = src[start + i].copy();

    }

    /**
     * New array of the same length whose slots hold copy() of each element; a null element throws
     * NullPointerException.
     */
    public static Coordinate2[] deepCopy(Coordinate2[] coords)
    {
        Coordinate2[] copy = new Coordinate2[coords.length];
        for(int i = 0; i < coords.length; i++)
        {
            copy[i] = coords[i].copy();
        }

        return copy;
    }

    /**
     * Null or empty input returns 3 without inspecting anything. Otherwise the result is the
     * largest CoordinateTypes.order among the elements, starting from 0.
     */
    public static int maxOrder(Coordinate2[] items)
    {
        if(items == null || items.length == 0)
            return 3;
        int maxOrder = 0;
        for(Coordinate2 item : items)
        {
            maxOrder = Math.max(maxOrder, CoordinateTypes.order(item));
        }

        return maxOrder;
    }

    /**
     * Brings every non-null element to one class, in place. The first non-null element sets the
     * reference order and exponent, and on any mismatch each is raised separately to the largest
     * seen; orders 3 and 4 with exponents 1 and 0 give order 4, exponent 1. With no mismatch,
     * including empty or all-null input, the array is left alone. Otherwise each element whose
     * class differs from the class CoordinateTypes.create returns for that pair is replaced by a
     * new instance filled through setCoordinate.
     */
    public static void unifyType(Coordinate2[] items)
    {
        if(items == null)
            return;
        int maxOrder = -1;
        int maxExponent = -1;
        boolean allMatch = true;
        for(int idx = 0; idx < items.length; idx++)
        {
            Coordinate2 item = items[idx];
            if(item == null)
                continue;
            int order = CoordinateTypes.order(item);
            int exponent = CoordinateTypes.exponent(item);
            if(maxOrder == -1)
            {
                maxOrder = order;
                maxExponent = exponent;
            } else
            if(order != maxOrder || exponent != maxExponent)
            {
                allMatch = false;
                maxOrder = Math.max(maxOrder, order);
                maxExponent = Math.max(maxExponent, exponent);
            }
        }

        if(allMatch)
            return;
        Class targetClass = CoordinateTypes.create(maxOrder, maxExponent).getClass();
        for(int idx = 0; idx < items.length; idx++)
        {
            Coordinate2 item = items[idx];
            if(item == null || item.getClass().equals(targetClass))
                continue;
            Coordinate2 converted = CoordinateTypes.create(maxOrder, maxExponent);
            converted.setCoordinate(item);
            items[idx] = converted;
        }

    }

    /**
     * Returns items itself when every non-null element already has the target class. At the first
     * element that doesn't, one pass builds a new array whose component type is that class,
     * keeping nulls and matching elements by reference and converting the rest. The outer loop
     * then returns that array.
     */
    public static Coordinate2[] convertToType(Coordinate2[] items, int targetOrder, int targetExponent)
    {
        Coordinate2 prototype = CoordinateTypes.create(targetOrder, targetExponent);
        Class targetClass = prototype.getClass();
        for(int idx = 0; idx < items.length; idx++)
        {
            Coordinate2 item = items[idx];
            if(item == null || item.getClass().equals(targetClass))
                continue;
            Coordinate2[] converted = (Coordinate2[])Array.newInstance(prototype.getClass(), items.length);
            for(int idx2 = 0; idx2 < converted.length; idx2++)
            {
                Coordinate2 candidate = items[idx2];
                if(candidate == null || candidate.getClass().equals(targetClass))
                {
                    converted[idx2] = candidate;
                    continue;
                }
                Coordinate2 itemConverted = CoordinateTypes.create(targetOrder, targetExponent);
                itemConverted.setCoordinate(candidate);
                converted[idx2] = itemConverted;
            }

            return converted;
        }

        return items;
    }

    /**
     * Starts from a new Envelope2 and expands it by each element, so an empty array yields the
     * untouched new envelope.
     */
    public static Envelope2 toSet(Coordinate2[] items)
    {
        Envelope2 set = new Envelope2();
        for(int idx = 0; idx < items.length; idx++)
            set.expandToInclude(items[idx]);

        return set;
    }

    /**
     * Two nulls count as equal through the reference check. Otherwise the lengths must match and
     * every pair must satisfy equals; a null element in items1 throws NullPointerException.
     */
    public static boolean equalsArray(Coordinate2[] items1, Coordinate2[] items2)
    {
        if(items1 == items2)
            return true;
        if(items1 == null || items2 == null)
            return false;
        if(items1.length != items2.length)
            return false;
        for(int idx = 0; idx < items1.length; idx++)
        {
            if(!items1[idx].equals(items2[idx]))
                return false;
        }

        return true;
    }

    /**
     * Same checks as equalsArray, except that a pair matches when comparator returns 0.
     */
    public static boolean equalsArrayWith(Coordinate2[] items1, Coordinate2[] items2, Comparator comparator)
    {
        if(items1 == items2)
            return true;
        if(items1 == null || items2 == null)
            return false;
        if(items1.length != items2.length)
            return false;
        for(int idx = 0; idx < items1.length; idx++)
        {
            if(comparator.compare(items1[idx], items2[idx]) != 0)
                return false;
        }

        return true;
    }

    /**
     * end is inclusive, so the size is endPos - startPos + 1; start 1 and end 3 take items[1],
     * items[2] and items[3]. The size becomes zero when endPos is negative, startPos is past the
     * end, or endPos comes before startPos. The elements are shared with items, not copied.
     */
    public static Coordinate2[] subArray(Coordinate2[] items, int start, int end)
    {
        int startPos = MathUtil.clamp(start, 0, items.length);
        int endPos = MathUtil.clamp(end, -1, items.length - 1);
        int subSize = endPos - startPos + 1;
        if(endPos < 0)
            subSize = 0;
        if(startPos >= items.length)
            subSize = 0;
        if(endPos < startPos)
            subSize = 0;
        Coordinate2[] subset = new Coordinate2[subSize];
        if(subSize != 0)
        {
            int iSubset = 0;
            for(int idx = startPos; idx <= endPos; idx++)
            {
                subset[iSubset] = items[idx];
                iSubset++;
            }

        }
        return subset;
    }

    /**
     * Stops at the first element that fails isValid or equals its predecessor; removeInvalid uses
     * this to skip rebuilding.
     */
    public static boolean hasInvalidOrDuplicate(Coordinate2[] pts)
    {
        for(int i = 0; i < pts.length; i++)
        {
            if(!pts[i].isValid())
                return true;
            if(i > 0 && pts[i - 1].equals(pts[i]))
                return true;
        }

        return false;
    }

    public static boolean hasAdjacentDuplicates(Coordinate2[] pts)
    {
        for(int i = 1; i < pts.length; i++)
            if(pts[i - 1].equals(pts[i]))
                return true;

        return false;
    }

    /**
     * Compares each element in the first half with its mirror from the end and returns the first
     * non-zero compareTo. An array that reads the same both ways, including lengths 0 and 1,
     * returns 1, so the result is never 0.
     */
    public static int compareReversed(Coordinate2[] pts)
    {
        for(int i = 0; i < pts.length / 2; i++)
        {
            int j = pts.length - 1 - i;
            int comparison = pts[i].compareTo(pts[j]);
            if(comparison != 0)
                return comparison;
        }

        return 1;
    }

    /**
     * Linear search by coord.equals that returns the first matching index or -1. A null coord
     * throws NullPointerException when the array is not empty.
     */
    public static int indexOf(Coordinate2 coord, Coordinate2[] coords)
    {
        for(int i = 0; i < coords.length; i++)
            if(coord.equals(coords[i]))
                return i;

        return -1;
    }

    /**
     * Keeps, in their original order, the elements that envelope.contains accepts, passing each to
     * the builder with flag true.
     */
    public static Coordinate2[] filterContained(Coordinate2[] coords, Envelope2 envelope)
    {
        CoordinateSequenceBuilder filtered = new CoordinateSequenceBuilder(0);
        for(int i = 0; i < coords.length; i++)
            if(envelope.contains(coords[i]))
                filtered.add(coords[i], true);

        return filtered.toCoordinateArray();
    }

    /**
     * True when pts1[i] compares equal to pts2[length-1-i] for every i. pts2 must be at least as
     * long as pts1, which CyclicComparator.compare ensures by checking lengths first.
     */
    private static boolean matchesReversed(Coordinate2[] pts1, Coordinate2[] pts2)
    {
        for(int i = 0; i < pts1.length; i++)
        {
            int j = (pts1.length - i) - 1;
            if(pts1[i].compareTo(pts2[j]) != 0)
                return false;
        }

        return true;
    }

    /**
     * Null or empty input gives 0. Otherwise the loop exits once idx reaches length and returns
     * the largest CoordinateTypes.exponent, never below 0.
     */
    public static int maxExponent(Coordinate2[] items)
    {
        if(items == null || items.length == 0)
            return 0;
        int maxExponent = 0;
        Coordinate2[] array = items;
        int length = array.length;
        int idx = 0;
        do
        {
            if(idx >= length)
                return maxExponent;
            Coordinate2 item = array[idx];
            maxExponent = Math.max(maxExponent, CoordinateTypes.exponent(item));
            idx++;
        } while(true);
    }

    /**
     * Returns the smallest element by compareTo. On ties the earliest one stays, because it is
     * replaced only when it compares strictly greater. Empty input returns null.
     */
    public static Coordinate2 minElement(Coordinate2[] items)
    {
        Coordinate2 minItem = null;
        for(int idx = 0; idx < items.length; idx++)
            if(minItem == null || minItem.compareTo(items[idx]) > 0)
                minItem = items[idx];

        return minItem;
    }

    /**
     * Returns the first candidate with no equal element in targets, or null when every candidate
     * is found. Each lookup scans all of targets, so the cost grows with the product of the two
     * lengths.
     */
    public static Coordinate2 firstMissing(Coordinate2[] candidates, Coordinate2[] targets)
    {
        for(int ci = 0; ci < candidates.length; ci++)
        {
            Coordinate2 candidate = candidates[ci];
            if(indexOf(candidate, targets) < 0)
                return candidate;
        }

        return null;
    }

    /**
     * Counts the non-null elements first so the result is sized exactly, then copies them in
     * order. It always returns a new array, which is empty when there are no non-null elements.
     */
    public static Coordinate2[] withoutNulls(Coordinate2[] items)
    {
        int validCount = 0;
        for(int idx = 0; idx < items.length; idx++)
            if(items[idx] != null)
                validCount++;

        Coordinate2[] validItems = new Coordinate2[validCount];
        if(validCount != 0)
        {
            int validIdx = 0;
            for(int idx = 0; idx < items.length; idx++)
            {
                Coordinate2 item = items[idx];
                if(item != null)
                {
                    validItems[validIdx] = item;
                    validIdx++;
                }
            }

        }
        return validItems;
    }

    /**
     * Returns items itself when there is neither an invalid element nor an adjacent duplicate.
     * Otherwise only valid elements reach the builder, with flag false.
     */
    public static Coordinate2[] removeInvalid(Coordinate2[] items)
    {
        if(!hasInvalidOrDuplicate(items))
            return items;
        CoordinateSequenceBuilder readyCoords = new CoordinateSequenceBuilder(0);
        for(int idx = 0; idx < items.length; idx++)
            if(items[idx].isValid())
                readyCoords.add(items[idx], false);

        return readyCoords.toCoordinateArray();
    }

    /**
     * Returns items unchanged when no neighbours are equal; otherwise rebuilds through a
     * CoordinateSequenceBuilder created from items with flag false.
     */
    public static Coordinate2[] removeAdjacentDuplicates(Coordinate2[] items)
    {
        if(!hasAdjacentDuplicates(items))
            return items;
        return (new CoordinateSequenceBuilder(items, false)).toCoordinateArray();
    }

    /**
     * Swaps mirrored pairs in place up to mid = last / 2. Length 4 swaps (0,3) and (1,2); length 5
     * swaps (0,4), (1,3) and then the middle element with itself.
     */
    public static void reverse(Coordinate2[] items)
    {
        if(items.length <= 1)
            return;
        int last = items.length - 1;
        int mid = last / 2;
        for(int idx = 0; idx <= mid; idx++)
        {
            Coordinate2 temp = items[idx];
            items[idx] = items[last - idx];
            items[last - idx] = temp;
        }

    }
}
