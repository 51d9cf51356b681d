/*
 * Holds eleven weather-screen views as final fields for WeatherBinding, which supplies them from
 * its mapped slot array. The constructor assigns each parameter to the field of the same name. The
 * parameter order differs from the field declaration order, so callers must follow the constructor
 * signature.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WeatherBindingBase extends ViewDataBinding {
    public static final int BINDING_VERSION = 0;

    @NonNull
    public final ConstraintLayout dataContainer;

    /**
     * WeatherBinding fills this from the tv_amPm view, while timeText receives tv_time.
     */
    @NonNull
    public final TextClock timeClock;

    @NonNull
    public final View guideline;

    @NonNull
    public final TextView amPmText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextClock timeText;
    @NonNull
    public final TextView weatherText;
    /**
     * Declared as a plain View, it receives the weather_container view.
     */
    @NonNull
    public final View statusView;
    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final ImageView weatherIcon;

    @NonNull
    public final ConstraintLayout timeContainer;

    public WeatherBindingBase(Object _bindingComponent, View _root, ConstraintLayout dataContainer, ConstraintLayout timeContainer, View guideline, TextClock timeClock, TextView amPmText, TextView dateText, TextClock timeText, TextView weatherText, TextView temperatureText, View statusView, ImageView weatherIcon) {
        // Zero local fields means no observable is watched, so onFieldChange in WeatherBinding
        // never triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.dataContainer = dataContainer;
        this.timeContainer = timeContainer;
        this.guideline = guideline;
        this.timeClock = timeClock;
        this.amPmText = amPmText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.weatherText = weatherText;
        this.temperatureText = temperatureText;
        this.statusView = statusView;
        this.weatherIcon = weatherIcon;
    }
}
