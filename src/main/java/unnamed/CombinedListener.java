/*
 * Merges InvocationTarget and ReflectionMethod into one type, adding no members.
 */
package unnamed;

public interface CombinedListener extends InvocationTarget, ReflectionMethod {
}
