/*
 * Wraps one of two DevTools actions as a Kotlin Function0 so it can run later. Each constructor
 * records its action in kind and stores the same handler, camera value and two doubles. The
 * remaining argument, a map controller or a routing view model, goes into the shared axis field.
 * invoke switches on kind and casts axis back to the type that kind's constructor accepted.
 */
package unnamed;

import com.solnoria.devtools.DevTools;
import com.solnoria.devtools.DevToolsActionHandler;
import com.solnoria.map.MapController;
import com.solnoria.routing.viewmodels.RoutingViewModel;

import kotlin.jvm.functions.Function0;

public final class DevToolsCallable implements Function0 {
   public final int kind;
   public final DevToolsActionHandler handler;
   public final CameraRotationValue scope;
   /**
    * Typed as Object because it holds a MapController when kind is 0 and a RoutingViewModel when
    * kind is 1; the casts in invoke depend on that pairing.
    */
   public final Object axis;
   public final double connection;
   public final double flag;

   public DevToolsCallable(DevToolsActionHandler handler, CameraRotationValue scope, MapController axis, double connection, double flag) {
      this.kind = 0;
      this.handler = handler;
      this.scope = scope;
      this.axis = axis;
      this.connection = connection;
      this.flag = flag;
   }

   public DevToolsCallable(DevToolsActionHandler handler, CameraRotationValue scope, double connection, double flag, RoutingViewModel axis) {
      this.kind = 1;
      this.handler = handler;
      this.scope = scope;
      this.connection = connection;
      this.flag = flag;
      this.axis = axis;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return DevTools.jumpToLocationAction(this.handler, this.scope, (MapController)this.axis, this.connection, this.flag);
      default:
         return DevTools.requestMockNavigationAction(this.handler, this.scope, this.connection, this.flag, (RoutingViewModel)this.axis);
      }
   }
}
