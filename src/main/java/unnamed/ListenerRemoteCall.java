/*
 * Remote call that casts its arguments to a service and a task completion source. It passes the
 * held listener's key and that source to the service's e0 method, and does nothing when the holder
 * has no key.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ListenerRemoteCall implements RemoteCall {
  private final ListenerHolder listenerHolder;

  public ListenerRemoteCall(ListenerHolder listenerHolder) {
    this.listenerHolder = listenerHolder;
  }

  @Override
  public final void accept(Object service, Object task) {
    TaskCompletionSource taskSource = (TaskCompletionSource) task;
    com.google.android.gms.internal.location.j1 geofencingService = (com.google.android.gms.internal.location.j1) service;
    ListenerHolder.ListenerKey listenerKey = listenerHolder.getListenerKey();
    if (listenerKey != null) {
      geofencingService.e0(listenerKey, taskSource);
    }
  }
}
