/*
 * Empty generic type whose first parameter is bounded by zzlm; it holds no state.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlm;

public class ContainingTypeHolder<ContainingType extends zzlm, Type> {

}
