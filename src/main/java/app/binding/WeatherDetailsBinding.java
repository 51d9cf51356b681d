/*
 * Keeps an already-inflated weather-details layout in final fields: a ConstraintLayout root, a
 * Group, three icons, two labels, three value texts and four WeatherAttributeView rows. The
 * constructor only assigns, and getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.android.weather.presentation.ui.customview.WeatherAttributeView;

public final class WeatherDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconHumidity;
    @NonNull
    public final AppCompatImageView iconWind;

    /**
     * A ConstraintLayout Group applies visibility changes to every view it references, so showing
     * or hiding it affects those views together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final WeatherAttributeView attributeFirst;
    @NonNull
    public final WeatherAttributeView attributeFourth;
    @NonNull
    public final WeatherAttributeView attributeThird;
    @NonNull
    public final WeatherAttributeView attributeSecond;
    /**
     * The three value fields are declared third, second, first, but the constructor takes them
     * first, second, third.
     */
    @NonNull
    public final AppCompatTextView valueThird;
    @NonNull
    public final AppCompatTextView valueSecond;
    @NonNull
    public final AppCompatTextView valueFirst;


    @NonNull
    public final AppCompatTextView titleLabel;

    /**
     * Unlike titleLabel, this is a plain TextView, so AppCompat-specific calls on
     * AppCompatTextView are not available through this field.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final AppCompatImageView iconTemperature;

    /**
     * Parameters run in a different order from the field declarations, and several share a type:
     * three AppCompatImageView, four AppCompatTextView and four WeatherAttributeView. Swapping two
     * arguments of the same type still compiles but binds the wrong view.
     */
    public WeatherDetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Group group,
            @NonNull AppCompatImageView iconTemperature,
            @NonNull AppCompatImageView iconWind,
            @NonNull AppCompatImageView iconHumidity,
            @NonNull AppCompatTextView titleLabel,
            @NonNull TextView labelText,
            @NonNull AppCompatTextView valueFirst,
            @NonNull AppCompatTextView valueSecond,
            @NonNull AppCompatTextView valueThird,
            @NonNull WeatherAttributeView attributeFirst,
            @NonNull WeatherAttributeView attributeSecond,
            @NonNull WeatherAttributeView attributeThird,
            @NonNull WeatherAttributeView attributeFourth) {

        this.rootView = rootView;
        this.group = group;

        this.iconTemperature = iconTemperature;
        this.iconWind = iconWind;
        this.iconHumidity = iconHumidity;

        this.titleLabel = titleLabel;
        this.labelText = labelText;

        this.valueFirst = valueFirst;
        this.valueSecond = valueSecond;
        this.valueThird = valueThird;

        this.attributeFirst = attributeFirst;
        this.attributeSecond = attributeSecond;
        this.attributeThird = attributeThird;
        this.attributeFourth = attributeFourth;
    }

    @Override
    public @NonNull
    View getRoot() {
        return rootView;
    }
}
