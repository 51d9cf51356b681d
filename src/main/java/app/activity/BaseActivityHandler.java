package app.activity;

import android.animation.ArgbEvaluator;
import android.app.Activity;

import app.gesture.ActivityGestures;

/**
 * Holds the activity that gesture handling acts on.
 */
public class BaseActivityHandler implements ActivityGestures.ActivityHandler {
   public final Activity activity;

   public BaseActivityHandler(Activity activity) {
      new ArgbEvaluator();
      this.activity = activity;
   }
}
