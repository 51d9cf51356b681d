package app.dayview;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity;

import app.databinding2.CalendarFragmentBinding;
import v1.LottieComposition;
import v1.LottieDrawable;
import v1.LottieListener;

/**
 * When the composition arrives, it configures the shared drawable and shows it on the add-event
 * button.
 */
public final class LottieResultCallback implements LottieListener {
    public final LottieDrawable drawable;
    public final DayViewActivity activity;

    public LottieResultCallback(LottieDrawable drawable, DayViewActivity activity) {
        this.drawable = drawable;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        // Throws ClassCastException if the result is not a LottieComposition.
        LottieComposition composition = (LottieComposition) obj;
        drawable.g(composition);
        drawable.q(-1);
        drawable.d = 0.4F;
        drawable.e();
        LottieAnimationView lottieAnimationView = ((CalendarFragmentBinding) activity.getBinding()).addEventButton;
        // The button is made visible before it is given the drawable. Both happen only once a
        // composition has loaded.
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setImageDrawable(drawable);
    }
}
