/*
 * Runtime-retained annotation holding string values and an opt-in flag for non-ASCII values.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderValueRules {
	String[] value();

	boolean allowUnsafeNonAsciiValues() default false;
}
