/*
 * Click listener that takes the action item from its target and invokes the item's action with the
 * item's value. A click does nothing while no item is set.
 */
package app.ui;

import android.view.View;

import app.databinding2.ClickableCardBinding;
import app.calendar.actions.ActionItem;

public final class ClickHandler implements View.OnClickListener {
   public final ClickHandlerImpl target;

   public ClickHandler(ClickHandlerImpl target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // The cast requires the target to be a ClickableCardBinding; any other target throws
      // ClassCastException on click.
      ActionItem item = ((ClickableCardBinding)this.target).action;
      if (item != null) {
         item.action.invoke(item.value);
      }
   }

   public interface ClickHandlerImpl {
   }
}
