/*
 * Predicate whose variant number chooses which static helper applies the stored function to the
 * tested object. Variant 0 uses MapTileProcessingTaskManager, 1 uses MostVisitedPlaces, and any
 * other value uses Preferences.
 */
package unnamed;

import com.solnoria.MapTileProcessingTaskManager;
import com.solnoria.location.MostVisitedPlaces;
import com.solnoria.utility.Preferences;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class SwitchPredicate implements Predicate {
    public final int variant;
    public final Function1 function;

    public SwitchPredicate(int i, Function1 function) {
        variant = i;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 0:
                // The function is cast to the lambda type each helper expects, so a function of
                // another type fails with ClassCastException.
                return MapTileProcessingTaskManager.invokePredicate((PredicateLambda) this.function, obj);
            case 1:
                return MostVisitedPlaces.invokePredicate((PlacePredicateLambda) this.function, obj);
            default:
                return Preferences.testWithPredicate((PredicateLambda) this.function, obj);
        }
    }
}
