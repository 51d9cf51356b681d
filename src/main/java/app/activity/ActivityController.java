package app.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.slide.SlideCallback;
import app.slide.SlideSettings;

/**
 * Forwards slide events to the settings' callback. While no callback is set, only finish has an
 * effect.
 */
public final class ActivityController extends BaseActivityHandler {
   public final SlideSettings controller;

   public ActivityController(@NonNull Activity activity, @NonNull SlideSettings controller) {
      super(activity);
      this.controller = controller;
   }

   public final void finish() {
      SlideSettings settings = this.controller;
      SlideCallback callback = settings.callback;
      if (callback != null) {
         callback.onFinish();
      }

      Activity activity = this.activity;
      activity.finish();
      // Called after finish so this activity's exit runs with no transition animation.
      activity.overridePendingTransition(0, 0);
   }

   public final void resume() {
      SlideCallback callback = this.controller.callback;
      if (callback != null) {
         callback.onResume();
      }

   }

   public final void setProgress(float progress) {
      SlideSettings settings = this.controller;
      SlideCallback callback = settings.callback;
      if (callback != null) {
         callback.onProgress(progress);
      }

   }

   public final void setState(int state) {
      SlideCallback callback = this.controller.callback;
      if (callback != null) {
         // The callback learns only that the state changed, not the new value.
         callback.onStateChange();
      }
   }
}
