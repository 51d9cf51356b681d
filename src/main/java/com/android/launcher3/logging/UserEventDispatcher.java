package com.android.launcher3.logging;

import logging.Logger;

/** Logs the user's taps on launcher controls. */
public class UserEventDispatcher {
    public void logActionOnControl(int action, int controlType) {
        Logger.logInfo("UserEvent", "action " + action + " on control " + controlType);
    }
}
