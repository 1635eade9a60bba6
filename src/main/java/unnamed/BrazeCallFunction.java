/*
 * Holds a Braze instance and two strings so that one of four static Braze methods can run later
 * through Function0.invoke. The constructor fixes which method runs. The two three-argument
 * constructors choose it by the order of their arguments, and the four-argument one takes it
 * explicitly as kind.
 */
package unnamed;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

// Deferred call to one of Braze's static helpers, selected by kind.
public final class BrazeCallFunction implements Function0 {
        public final int kind;

        public final Braze braze;
        public final String secondArg; 
        public final String firstArg; 

        /**
         * Putting the strings around the Braze argument selects kind 3, which invoke sends to the
         * default branch, D0.
         */
        public BrazeCallFunction(String firstArg, String secondArg, Braze braze) {
            this.kind = 3;
            this.firstArg = firstArg;
            this.secondArg = secondArg;
            this.braze = braze;
        }

        /**
         * Putting the Braze argument first selects kind 1, the X call.
         */
        public BrazeCallFunction(Braze braze, String firstArg, String secondArg) {
            this.kind = 1;
            this.braze = braze;
            this.firstArg = firstArg;
            this.secondArg = secondArg;
        }

        public BrazeCallFunction(String firstArg, Braze braze, String secondArg, int kind) {
            this.kind = kind;
            this.firstArg = firstArg;
            this.braze = braze;
            this.secondArg = secondArg;
        }

        @Override
        public final Object invoke() {
            switch (this.kind) {
                case 0:
                    return Braze.x0(braze, this.firstArg, this.secondArg);
                case 1:
                    return Braze.X(braze, this.firstArg, this.secondArg);
                case 2:
                    return Braze.d1(braze, this.firstArg, this.secondArg);
                default:
                    // Any kind other than 0, 1 or 2 ends here, including the 3 set by the first
                    // constructor.
                    return Braze.D0(braze, this.firstArg, this.secondArg);
            }
        }
}
