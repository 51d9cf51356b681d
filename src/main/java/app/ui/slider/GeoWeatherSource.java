package app.ui.slider;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import core.Unit;
import functions.Action;

/**
 * One channel of the colour picker: its name, a slider and a text field showing the value. Moving the
 * slider sets the channel's progress and calls the listener, unless the listener is silenced.
 */
public class GeoWeatherSource extends LinearLayout {
    /** A channel of a colour (such as red), 0 to max. */
    public static class Channel {
        public final String name;
        public final int max;
        public int progress;

        public Channel(String name, int max, int progress) {
            this.name = name;
            this.max = max;
            this.progress = progress;
        }
    }

    private final Channel channel;
    private final Action<Unit> listener;
    private boolean silenceListener;
    public final SeekBar seekBar;

    public GeoWeatherSource(Context context, Channel channel, Action<Unit> listener) {
        super(context);
        this.channel = channel;
        this.listener = listener;
        TextView label = new TextView(context);
        label.setText(channel.name);
        seekBar = new SeekBar(context);
        seekBar.setMax(channel.max);
        EditText value = new EditText(context);
        value.setInputType(InputType.TYPE_CLASS_NUMBER);
        seekBar.setOnSeekBarChangeListener(new SliderChangeListener(this, value));
        addView(label);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(value);
        silenceListener = true;
        seekBar.setProgress(channel.progress);
        value.setText(colorhsv.DisplayUtils.toEditable(channel.progress));
        silenceListener = false;
    }

    public Channel getChannel() {
        return channel;
    }

    public boolean getSilenceListener() {
        return silenceListener;
    }

    public Action<Unit> getListener$chroma_release() {
        return listener;
    }
}
