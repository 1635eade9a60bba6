/*
 * Three constants in the order OK, MISSING, CIRCULAR, with ordinals 0 to 2.
 */
package unnamed

enum class ResolveStatus {
    OK,
    MISSING,
    CIRCULAR,
    ;
}
