/*
 * When zzb receives a panorama delegate, it wraps it in a new StreetViewPanorama. That panorama is
 * then passed to the OnStreetViewPanoramaReadyCallback stored at construction.
 */
package unnamed;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;

final class StreetViewCallbackAdapter extends cec {
   final OnStreetViewPanoramaReadyCallback callback;

   public StreetViewCallbackAdapter(u7c owner, OnStreetViewPanoramaReadyCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void zzb(IStreetViewPanoramaDelegate delegate) {
      StreetViewPanorama panorama = new StreetViewPanorama(delegate);
      this.callback.onStreetViewPanoramaReady(panorama);
   }
}
