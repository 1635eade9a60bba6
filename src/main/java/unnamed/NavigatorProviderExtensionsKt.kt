/*
 * Extensions that forward getting, adding and putting navigators to k37's f, b and c.
 */
package unnamed

fun <T : j37<out d07>> k37.getNavigator(name: String): T = f(name)

fun k37.addNavigator(navigator: j37<out d07>) {
    this.b(navigator)
}

fun k37.putNavigator(
    name: String,
    navigator: j37<out d07>
): j37<out d07>? = c(name, navigator)
