/*
 * Helpers for window insets plus an animation spec with no duration. One insets holder exists per
 * view in a shared weak map, and compose code reads the current view to find its holder and start
 * an effect with it. The animation methods take no time: values jump from initial to target at
 * time 0, and the velocity never changes.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

public final class WindowRecomposerProvider implements VectorizedDurationSpec, VectorizedSpec {
   public static final AndroidInsets createTag(int type, String name) {
      WeakHashMap instances = WindowInsetsHolder.instances;
      return new AndroidInsets(type, name);
   }

   public static final ValueInsets createSpan(int type, String name) {
      WeakHashMap instances = WindowInsetsHolder.instances;
      // The name is stored with insets of zero on every side.
      return new ValueInsets(new Insets(0, 0, 0, 0), name);
   }

   public static WindowInsetsHolder rememberViewWindow(Composer composer) {
      CompositionLocal local = AndroidCompositionLocals_androidKt.f;
      ComposerImpl composerImpl = (ComposerImpl) composer;
      View view = (View) composerImpl.consume(local);
      WindowInsetsHolder holder = getOrCreateRecorder(view);
      boolean changed = composerImpl.changed(holder) | composerImpl.changed(view);
      Object remembered = composerImpl.rememberedValue();
      // The lambda is rebuilt only when the holder or the view changed, or when nothing has been
      // remembered yet. Otherwise the remembered one is reused across recompositions.
      if (changed || remembered == ComposerCompanion.Empty) {
         remembered = new ActionLambda(27, holder, view);
         composerImpl.updateRememberedValue(remembered);
      }

      EffectLauncher.launch(holder, (Function1) remembered, composerImpl);
      return holder;
   }

   // One holder per view, created on first use
   public static WindowInsetsHolder getOrCreateRecorder(View view) {
      WeakHashMap instances = WindowInsetsHolder.instances;
      WindowInsetsHolder holder;
      // All access goes through the shared map's lock, so two callers asking for the same view get
      // the same holder. The weak keys let an entry go once its view is unreachable.
      synchronized (instances) {
         Object value = instances.get(view);
         if (value == null) {
            value = new WindowInsetsHolder(view);
            instances.put(view, value);
         }

         holder = (WindowInsetsHolder) value;
      }

      return holder;
   }

   @Override
   public int getDelayMillis() {
      return 0;
   }

   @Override
   public int getDurationMillis() {
      return 0;
   }

   @Override
   public AnimationVector getVelocityFromNanos(long playTime, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      return initialVelocity;
   }

   @Override
   public AnimationVector getValueFromNanos(long playTime, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
      AnimationVector value;
      // Any time before 0 gives the initial value, and time 0 or later gives the target.
      if (playTime < 0L) {
         value = initialValue;
      } else {
         value = targetValue;
      }

      return value;
   }
}
