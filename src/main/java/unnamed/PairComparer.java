/*
 * Visits pairings of segment indices between curves and reports each one through
 * LayoutOptions.visitPair. dispatchCreate pairs curves within a single list, while dispatchUpdate
 * pairs each curve of a first list with each curve of a second. Both funnel into comparePairs,
 * which walks every pair of segment indices for the two curves.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class PairComparer extends ListUpdater
{

    int pairCount;

    public PairComparer()
    {
        super(0);
    }

    private void comparePairs(Curve curve1, Curve curve2, LayoutOptions layoutoptions)
    {
        Coordinate2 acoordinate[] = curve1.getPoints();
        Coordinate2 acoordinate1[] = curve2.getPoints();
        // Both loops stop at length minus one, giving one index per segment between consecutive
        // points. Curves with 3 and 4 points give 2 times 3, so 6 visitPair calls. A curve with
        // fewer than two points gives none.
        for(int i = 0; i < acoordinate.length - 1; i++)
        {
            for(int j = 0; j < acoordinate1.length - 1; j++)
            {
                layoutoptions.visitPair(curve1, i, curve2, j);
            }

        }

    }

    @Override
    public final void dispatchCreate(List list, LayoutOptions layoutoptions, boolean flag)
    {
        pairCount = 0;
        for(Iterator iterator = list.iterator(); iterator.hasNext(); )
        {
            Curve curve1 = (Curve)iterator.next();
            Iterator iterator2 = list.iterator();
            while(iterator2.hasNext()) 
            {
                Curve curve2 = (Curve)iterator2.next();
                // With flag false, a curve is skipped only when paired with itself, tested by
                // identity. All other pairs are visited in both orders, so A with B and B with A
                // both occur.
                if(flag || curve1 != curve2)
                {
                    comparePairs(curve1, curve2, layoutoptions);
                }
            }
        }

    }

    @Override
    public final void dispatchUpdate(List list, List list1, LayoutOptions layoutoptions)
    {
        pairCount = 0;
        for(Iterator iterator = list.iterator(); iterator.hasNext(); )
        {
            Curve curve = (Curve)iterator.next();
            Iterator iterator1 = list1.iterator();
            while(iterator1.hasNext()) 
            {
                comparePairs(curve, (Curve)iterator1.next(), layoutoptions);
            }
        }

    }
}
