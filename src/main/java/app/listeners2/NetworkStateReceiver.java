/*
 * Handles connectivity changes by logging the new state and asking the app to refetch its remote
 * configuration, and exposes a stored flag saying whether the install referrer was already
 * processed.
 */
package app.listeners2;

import ch.android.launcher.LawnchairApp;

import logging.Logger;
import app.launcher.ui.ConnectivityMonitor;

public final class NetworkStateReceiver implements ConnectivityMonitor.NetworkStateListener {
  public final LawnchairApp app;

  public NetworkStateReceiver(LawnchairApp app) {
    this.app = app;
  }

  @Override
  public final void networkStateChanged(boolean isConnected) {
    LawnchairApp instance = LawnchairApp.Companion.getInstance();
    Logger.debug("LawnchairApp", "networkStateChanged()", "isConnected : " + isConnected);
    // Runs on every change, including loss of connectivity.
    this.app.fetchRemoteConfig();
  }

  /** Whether the install referrer has already been handled (the flag ReferrerUtils commits). */
  public final boolean isReferrerProcessed() {
    return launcher.LauncherHelper.getInstance(this.app).getDataStore().getBoolean("referre_processed", false);
  }
}
