package app.ui.slider;

import android.widget.EditText;
import android.widget.SeekBar;

import colorhsv.DisplayUtils;
import core.Unit;
import functions.Action;

/**
 * Seek bar listener that mirrors each progress change into the EditText. The channel update and
 * the listener action run only while the source's silence flag is off.
 */
public final class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    public SliderChangeListener(GeoWeatherSource GeoWeatherSource, EditText TimeZoneOffsetProvider) {
        this.consumer = GeoWeatherSource;
        this.connectionProvider = TimeZoneOffsetProvider;
    }

    public final GeoWeatherSource consumer;

    public final EditText connectionProvider;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // While the silence flag is set, only the text field is updated.
        if (!consumer.getSilenceListener()) {
            consumer.getChannel().progress = i;
        }
        // Runs regardless of the silence flag, so the field always shows the bar's progress.
        connectionProvider.setText(DisplayUtils.toEditable(i));
        if (!consumer.getSilenceListener()) {
            Action<Unit> action = consumer.getListener$chroma_release();
            // With no listener action registered, the call ends after the text update.
            if (action == null) {
                return;
            }
            Unit DynamicWeatherProvider = action.invoke();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
