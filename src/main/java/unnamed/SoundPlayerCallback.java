/*
 * One-argument function that forwards to one of three static CentralSoundPlayer handlers chosen by
 * variant. Variant 0 takes a SoundQueueItem, 1 a Throwable from SCO, and any other value a Boolean
 * SCO-ready flag. The argument is cast to match, so a wrong type throws ClassCastException.
 */
package unnamed;

import com.solnoria.notifications.SoundQueueItem;
import com.solnoria.poi_view_model.CentralSoundPlayer;

import kotlin.jvm.functions.Function1;

public final class SoundPlayerCallback implements Function1 {
    // Selects which player callback this instance forwards to
    public final int variant;
    public final CentralSoundPlayer player;

    public SoundPlayerCallback(CentralSoundPlayer player, int variant) {
        this.variant = variant;
        this.player = player;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                return CentralSoundPlayer.onSoundQueueItemAvailable(player, (SoundQueueItem) value);
            case 1:
                return CentralSoundPlayer.fallbackOnScoError(player, (Throwable) value);
            default:
                return CentralSoundPlayer.onScoStateReady(player, (Boolean) value);
        }
    }
}
