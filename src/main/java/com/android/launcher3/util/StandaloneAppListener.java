package com.android.launcher3.util;

/** The answers of the standalone-app dialog: yes, no, and its dismissal. */
public interface StandaloneAppListener {
    void onYesBtnClick();

    void onNoBtnClick();

    void onDialogDismiss();
}
