/*
 * Gives typed access to thirty views of the activity_add_event layout and holds a bindable
 * AddEditEventViewModel. A subclass passes the views in through the constructor, in its parameter
 * order, and implements setViewModel, through which model data reaches the form. The constructor
 * tells the base class to track three observable local fields, slots a subclass can use to watch
 * values from the model. inflate is the only factory here and creates the hierarchy without a
 * parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.calendar.addevent.AddEditEventViewModel;
import com.android.launcher3.R;

public abstract class EventFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final CardView cardContainer;

    /**
     * Typed only as View, so code that needs a specific widget type must cast.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerStart;

    @NonNull
    public final View dividerEnd;

    @NonNull
    public final View spacer;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final View divider;

    @NonNull
    public final CardView cardAttachment;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View overlay;

    @NonNull
    public final TextInputEditText titleInput;

    @NonNull
    public final TextInputLayout titleLayout;

    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final TextInputEditText locationInput;

    @NonNull
    public final TextInputLayout locationLayout;

    @NonNull
    public final TextInputEditText dateInput;

    @NonNull
    public final TextInputLayout dateLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextInputEditText startTimeInput;

    @NonNull
    public final TextInputEditText endTimeInput;

    @NonNull
    public final View separator;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final CardView cardFooter;

    @NonNull
    public final TextInputEditText notesInput;

    @NonNull
    public final TextInputLayout notesLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final View bottomDivider;

    /**
     * Null until setViewModel stores a model; subclasses read it when they rebind.
     */
    @Nullable
    @Bindable
    public AddEditEventViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Nine parameters are plain View and seven are TextInputEditText, so the compiler cannot catch
     * two of the same type passed in swapped positions; callers must match this order exactly.
     */
    public EventFormBinding(Object _bindingComponent, View _root,
            AppCompatTextView titleView, CardView cardContainer, View dividerTop, View dividerBottom,
            View dividerStart, View dividerEnd, View spacer, LinearLayout buttonRow, View divider,
            CardView cardAttachment, ConstraintLayout rootLayout, View overlay,
            TextInputEditText titleInput, TextInputLayout titleLayout,
            TextInputEditText descriptionInput, TextInputEditText locationInput,
            TextInputLayout locationLayout, TextInputEditText dateInput, TextInputLayout dateLayout,
            ImageView iconImage, TextInputEditText startTimeInput, TextInputEditText endTimeInput,
            View separator, ConstraintLayout footerLayout, CardView cardFooter,
            TextInputEditText notesInput, TextInputLayout notesLayout, FrameLayout frameContainer,
            ConstraintLayout bottomLayout, View bottomDivider) {
        // 3 is the count of observable local field slots, indexed 0 to 2, that ViewDataBinding
        // keeps for this binding.
        super(_bindingComponent, _root, 3);
        this.titleView = titleView;
        this.cardContainer = cardContainer;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerStart = dividerStart;
        this.dividerEnd = dividerEnd;
        this.spacer = spacer;
        this.buttonRow = buttonRow;
        this.divider = divider;
        this.cardAttachment = cardAttachment;
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.descriptionInput = descriptionInput;
        this.locationInput = locationInput;
        this.locationLayout = locationLayout;
        this.dateInput = dateInput;
        this.dateLayout = dateLayout;
        this.iconImage = iconImage;
        this.startTimeInput = startTimeInput;
        this.endTimeInput = endTimeInput;
        this.separator = separator;
        this.footerLayout = footerLayout;
        this.cardFooter = cardFooter;
        this.notesInput = notesInput;
        this.notesLayout = notesLayout;
        this.frameContainer = frameContainer;
        this.bottomLayout = bottomLayout;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static EventFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the caller adds the root view to a
        // container itself; the cast relies on the layout's binding being this type.
        return (EventFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_event, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so each concrete binding decides how a new model reaches the views.
     */
    public abstract void setViewModel(@Nullable AddEditEventViewModel viewModel);
}
