/*
 * Passes platform audio focus changes to one of two targets chosen by the type code. Type 0 moves
 * an AudioFocusController through focus modes and posts focus notifications, and any other type
 * hands the change to CentralSoundPlayer.handleAudioFocusChange.
 */
package unnamed;

import android.media.AudioManager;

import com.solnoria.poi_view_model.CentralSoundPlayer;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   public final int type;
   public final Object target;

   public AudioFocusListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onAudioFocusChange(int focusChange) {
      int type = this.type;
      Object target = this.target;
      switch(type) {
      case 0: {
         AudioFocusController controller = (AudioFocusController)target;
         // Values follow AudioManager: 1 is gain, -1 permanent loss, -2 transient loss and -3
         // transient loss that allows ducking.
         if(focusChange != -3 && focusChange != -2) {
            if(focusChange != -1) {
               if(focusChange != 1) {
                  MiscHelpers.logFormatted(focusChange, "Unknown focus change type: ", "AudioFocusManager");
               } else {
                  controller.setFocusMode(2);
                  controller.postFocusChange(1);
               }
            } else {
               // The -1 is posted before focus is abandoned and mode 1 is set.
               controller.postFocusChange(-1);
               controller.abandonFocus();
               controller.setFocusMode(1);
            }
         } else {
            // A duck request (-3) sets mode 4 and posts nothing, unless attributes exist with
            // content type 1; in that case it is handled like a transient loss.
            if(focusChange != -2) {
               AudioAttributesProvider attributes = controller.attributes;
               if(attributes == null || attributes.contentType != 1) {
                  controller.setFocusMode(4);
                  return;
               }
            }

            controller.postFocusChange(0);
            controller.setFocusMode(3);
         }

         return;
      }
      default:
         CentralSoundPlayer.handleAudioFocusChange((CentralSoundPlayer)target, focusChange);
         return;
      }
   }
}
