/*
 * Base binding for a dialog with two radio options and cancel and ok texts. A subclass passes in
 * the views after mapping, and this class stores them in final fields. It tracks no observable
 * fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionsBaseBinding extends ViewDataBinding {

	/**
	 * Passed to ViewDataBinding as the observable field count; 0 means none.
	 */
	public static final int bindingFlag;

	static {
		bindingFlag = 0;
	}

	@NonNull
	public final RadioButton option1;
	@NonNull
	public final RadioButton option2;
	@NonNull
	public final AppCompatTextView cancelText;
	@NonNull
	public final AppCompatTextView okText;

	public RadioOptionsBaseBinding(Object component, View root,
	                        RadioButton option1, RadioButton option2, AppCompatTextView cancelText,
	                        AppCompatTextView okText) {
		super(component, root, bindingFlag);
		this.option1 = option1;
		this.option2 = option2;
		this.cancelText = cancelText;
		this.okText = okText;
	}

}
