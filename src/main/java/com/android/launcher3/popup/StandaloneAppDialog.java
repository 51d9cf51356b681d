/*
 * A confirmation dialog fragment that shows a title and two buttons, taking their texts from a
 * serializable argument, and reports the user's choice to a public listener field. The view
 * binding is inflated in onCreate, and its root becomes the content view. Labels and click
 * handlers are set once that view exists. Yes and No each post a delayed action that notifies the
 * listener and then dismisses, while cancel and the back key report a dismissal. onDestroy drops
 * the binding and the listener and clears any pending actions.
 */
package com.android.launcher3.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.launcher3.databinding.DialogStandaloneAppLayoutBinding;
import com.android.launcher3.util.StandaloneAppListener;

import java.io.Serializable;

public class StandaloneAppDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    private final long DIALOG_BUTTON_ACTION_DELAY = 500L;
    /**
     * Bound to the main looper so the delayed actions run on the UI thread, where calling dismiss
     * is allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DialogStandaloneAppLayoutBinding binding;

    /**
     * Set by the caller. Every use is null-checked, so without a listener the dialog still closes
     * but notifies no one; onDestroy clears it.
     */
    public StandaloneAppListener standaloneAppListener;

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (standaloneAppListener != null) standaloneAppListener.onDialogDismiss();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no activity, binding stays null, so onCreateView returns null and initArguments and
        // initClickListener do nothing.
        if (getActivity() != null) binding = DialogStandaloneAppLayoutBinding.inflate(getActivity().getLayoutInflater());
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding != null) {
            return binding.getRoot();
        }

        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
        standaloneAppListener = null;
        // Removes every pending button action, so a click made within 500 ms of destruction never
        // calls the cleared listener or dismiss.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacting only to ACTION_UP reports one dismissal per back press rather than one for the
        // press and one for the release. Returning false leaves the dialog's own back handling in
        // place.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event != null && event.getAction() == KeyEvent.ACTION_UP) {
            if (standaloneAppListener != null) standaloneAppListener.onDialogDismiss();
        }

        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Sets the window to full width, with height following the content.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // A transparent background inset by 60 pixels on every side keeps the card away
                // from the screen edges.
                window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 60));
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers write to the binding's views, so they run only after the view has been
        // created.
        initArguments();
        initClickListener();
    }

    private void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // If the key is missing or holds another type, the layout's default texts remain.
            Serializable data = args.getSerializable("bundle_standalone_app_dialog");
            if (data instanceof StandaloneAppDialogInputData) {
                StandaloneAppDialogInputData inputData = (StandaloneAppDialogInputData) data;
                if (binding != null) {
                    binding.title.setText(inputData.getTitle());
                    binding.yesBtn.setText(inputData.getYesButtonDesc());
                    binding.noBtn.setText(inputData.getNoButtonDesc());
                }
            }
        }
    }

    private void initClickListener() {
        if (binding != null) {
            binding.noBtn.setOnClickListener(v -> onNoButtonClick());
            binding.yesBtn.setOnClickListener(v -> onYesButtonClick());
        }
    }

    // Button actions run after a short delay on the main thread.
    private void onNoButtonClick() {
        handler.postDelayed(this::runNoButtonAction, DIALOG_BUTTON_ACTION_DELAY);
    }

    private void runNoButtonAction() {
        if (standaloneAppListener != null) standaloneAppListener.onNoBtnClick();
        // The listener is notified first; dismiss then closes the dialog. onDestroy later runs and
        // clears the handler and listener.
        dismiss();
    }

    /**
     * Unlike the No handler, this is public, so a holder of the fragment can trigger the same
     * delayed Yes path the button uses.
     */
    public void onYesButtonClick() {
        handler.postDelayed(this::runYesButtonAction, DIALOG_BUTTON_ACTION_DELAY);
    }

    private void runYesButtonAction() {
        if (standaloneAppListener != null) standaloneAppListener.onYesBtnClick();
        dismiss();
    }

}
