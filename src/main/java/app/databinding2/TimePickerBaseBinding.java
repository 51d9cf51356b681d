/*
 * Base binding for a time picker dialog that stores the AM/PM, hour and minute pickers and the
 * cancel and ok texts, all passed in by a subclass after view mapping. It tracks no observable
 * fields. Every field is final, so the views stay fixed for the binding's life.
 */
package app.databinding2;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TimePickerBaseBinding extends ViewDataBinding {

	public static final int bindingFlag;

	static {
		bindingFlag = 0;
	}

	@NonNull
	public final NumberPicker amPmPicker;
	@NonNull
	public final NumberPicker hourPicker;
	@NonNull
	public final NumberPicker minutePicker;
	@NonNull
	public final AppCompatTextView cancelText;
	@NonNull
	public final AppCompatTextView okText;

	public TimePickerBaseBinding(Object component, View root,
	                      NumberPicker amPmPicker, NumberPicker hourPicker, NumberPicker minutePicker,
	                      AppCompatTextView cancelText, AppCompatTextView okText) {
		super(component, root, bindingFlag);
		this.amPmPicker = amPmPicker;
		this.hourPicker = hourPicker;
		this.minutePicker = minutePicker;
		this.cancelText = cancelText;
		this.okText = okText;
	}

}
