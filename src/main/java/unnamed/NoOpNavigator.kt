/*
 * Navigator registered as NoOp. Navigating to a destination just returns that same destination.
 */
package unnamed

import android.os.Bundle

@j37.b("NoOp")
internal class NoOpNavigator : j37<d07>("NoOp") {
  public override fun b(): d07 = d07(this)

  public override fun f(
    destination: d07,
    args: Bundle?,
    navOptions: n17?,
    navigatorExtras: j37.a?
  ): d07? {
    return destination
  }
}
