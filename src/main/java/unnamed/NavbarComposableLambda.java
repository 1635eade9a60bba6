/*
 * Captures the arguments of NavbarKt.scaffoldBodyContent and replays them as a two-argument
 * function of the Composer and the changed int. Each invoke passes the same captured values to
 * that call.
 */
package unnamed;

import com.solnoria.components.NavbarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavbarComposableLambda implements Function2 {
    public final boolean flag;
    public final long value;
    public final NavbarState state;
    public final String text;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function0 action;
    public final Function2 content;

    /**
     * The parameter is typed MutableNavbarState, but the field stores it as NavbarState.
     */
    public NavbarComposableLambda(boolean flag, long value, MutableNavbarState state, String text, boolean secondFlag,
            boolean thirdFlag, Function0 action, Function2 content) {
        this.flag = flag;
        this.value = value;
        this.state = state;
        this.text = text;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.action = action;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Auto-unboxing throws NullPointerException if the second argument is null; otherwise the
        // int is passed to the call unchanged.
        int intValue = (Integer) obj2;
        // Returns whatever scaffoldBodyContent returns instead of a fixed Unit.
        return NavbarKt.scaffoldBodyContent(this.flag, this.value, this.state, this.text, this.secondFlag, this.thirdFlag, this.action, this.content, composer, intValue);
    }
}
