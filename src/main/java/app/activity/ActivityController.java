/*
 * Forwards slide-panel callbacks to the optional listener in a SlidrConfig and ends the activity
 * when the panel closes. Each callback reads the listener from the config again and skips it when
 * null, so a config without a listener still works.
 */
package app.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrListener;

public final class ActivityController extends BaseActivityHandler {
   public final SlidrConfig controller;

   public ActivityController(@NonNull Activity activity, @NonNull SlidrConfig controller) {
      super(activity);
      this.controller = controller;
   }

   @Override
   public final void onClosed() {
      // The listener hears about the close before finish() runs.
      SlidrConfig settings = this.controller;
      SlidrListener callback = settings.getListener();
      if (callback != null) {
         callback.onSlideClosed();
      }

      Activity activity = this.activity;
      activity.finish();
      // Calling this with 0, 0 right after finish() turns off the default exit and enter
      // animations.
      activity.overridePendingTransition(0, 0);
   }

   @Override
   public final void onOpened() {
      SlidrListener callback = this.controller.getListener();
      if (callback != null) {
         callback.onSlideOpened();
      }

   }

   @Override
   public final void onSlideChange(float progress) {
      SlidrConfig settings = this.controller;
      SlidrListener callback = settings.getListener();
      if (callback != null) {
         callback.onSlideChange(progress);
      }

   }

   @Override
   public final void onStateChanged(int state) {
      SlidrListener callback = this.controller.getListener();
      if (callback != null) {
         callback.onSlideStateChanged(state);
      }
   }
}
