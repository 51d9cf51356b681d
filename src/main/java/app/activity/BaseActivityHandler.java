/*
 * Abstract base for slide-panel listeners; it only keeps the activity they act on and leaves the
 * callback bodies to subclasses.
 */
package app.activity;

import android.animation.ArgbEvaluator;
import android.app.Activity;

import com.r0adkll.slidr.widget.SliderPanel;

public abstract class BaseActivityHandler implements SliderPanel.OnPanelSlideListener {
   public final Activity activity;

   public BaseActivityHandler(Activity activity) {
      new ArgbEvaluator();
      this.activity = activity;
   }
}
