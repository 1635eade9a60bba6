/*
 * Holds a one-argument function as transform and a three-argument function as combine, set once by
 * the constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LambdaPair implements SourceBase {
    public final Function1 transform;

    public final Function3 combine;

    public LambdaPair(Function1 function1, Function3 function3) {
        this.transform = function1;
        this.combine = function3;
    }
}
