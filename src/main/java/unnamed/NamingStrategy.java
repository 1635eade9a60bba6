/*
 * Three naming strategies, each declared with the value 0, which the constructor does not store.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzdn;

public enum NamingStrategy implements zzdn {
   DEFAULT(0),
   NO_OP(0),
   SIMPLE_CLASSNAME(0);

   NamingStrategy() {
   }

   NamingStrategy(int value) {
   }
}
