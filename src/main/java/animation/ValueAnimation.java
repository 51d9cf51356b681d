package animation;

import java.util.ArrayList;

/** Written from its caller (app.progress.ProgressListener): an animated value whose listeners hear each change. */
public class ValueAnimation {
    /** Hears each change of the value. */
    public interface UpdateListener {
        void onValueChanged();
    }

    private final ArrayList<UpdateListener> mListeners = new ArrayList<>();
    private float mValue;

    public float getValue() {
        return mValue;
    }

    public void setValue(float value) {
        mValue = value;
        for (UpdateListener listener : new ArrayList<>(mListeners)) listener.onValueChanged();
    }

    public void addUpdateListener(UpdateListener listener) {
        mListeners.add(listener);
    }
}
