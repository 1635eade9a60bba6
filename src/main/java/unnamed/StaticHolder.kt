/*
 * A memberless class that can be built only through its one-argument Int constructor.
 */
package unnamed

internal class StaticHolder private constructor() {
    @Suppress("UNUSED_PARAMETER")
    constructor(value: Int) : this()
}
