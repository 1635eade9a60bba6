/*
 * Copies five untyped fields of a ViewModelLazy into typed final fields, casting four of them to
 * Kotlin function types and one to ToolbarCallbacks.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LambdaHolder {
    public final Function1 firstLambda;
    public final Function2 secondLambda;
    public final Function3 thirdLambda;
    public final Function4 fourthLambda;
    public final ToolbarCallbacks extra;

    /**
     * Each cast happens here once, so a source field of the wrong type fails with
     * ClassCastException at construction. Note that source.c feeds thirdLambda and source.d feeds
     * secondLambda.
     */
    public LambdaHolder(ViewModelLazy source) {
        this.firstLambda = (Function1) source.b;
        this.thirdLambda = (Function3) source.c;
        this.secondLambda = (Function2) source.d;
        this.fourthLambda = (Function4) source.e;
        this.extra = (ToolbarCallbacks) source.f;
    }
}
