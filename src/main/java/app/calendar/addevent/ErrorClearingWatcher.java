/*
 * Text watcher that clears the date field's error once text has changed. afterTextChanged checks
 * dateLayout on the held form binding and, only when its error display is enabled, blanks the
 * message and turns error display off. The other two callbacks do nothing.
 */
package app.calendar.addevent;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding2.EventFormBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingWatcher implements TextWatcher {
    public final EventFormBinding owner;

    public ErrorClearingWatcher(EventFormBinding owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        EventFormBinding binding = this.owner;
        TextInputLayout textInputLayout = binding.dateLayout;
        if (textInputLayout.isErrorEnabled()) {
            textInputLayout.setError("");
            binding.dateLayout.setErrorEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
