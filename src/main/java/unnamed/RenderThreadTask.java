/*
 * A runnable that calls one of two static MapboxRenderThread methods with the stored render thread
 * and height. $r8$classId 0 selects j, and any other value selects i.
 */
package unnamed;

import com.mapbox.maps.renderer.MapboxRenderThread;

public final class RenderThreadTask implements Runnable {
    public final int $r8$classId;
    public final MapboxRenderThread renderThread;
    public final int height;

    /**
     * The constructor takes the height before the selector, the reverse of the field order.
     */
    public RenderThreadTask(MapboxRenderThread mapboxRenderThread, int i, int i2) {
        this.$r8$classId = i2;
        this.renderThread = mapboxRenderThread;
        this.height = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch ($r8$classId) {
            case 0:
                MapboxRenderThread.j(renderThread, height);
                return;
            default:
                MapboxRenderThread.i(renderThread, height);
                return;
        }
    }
}
