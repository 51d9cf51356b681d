/*
 * Dialog click listener that, for any button, only reads the launcher's static enabled flag.
 */
package app.listeners2;

import android.content.DialogInterface;

import ch.android.launcher.LawnchairLauncher;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    boolean enabled = LawnchairLauncher.enabled;
  }
}
