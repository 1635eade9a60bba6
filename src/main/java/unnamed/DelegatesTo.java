/*
 * Runtime-retained annotation naming a class, which defaults to CombinedListener when with is
 * omitted.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface DelegatesTo {
    public Class with() default CombinedListener.class;
}
