/*
 * Called when a Lottie composition finishes loading: it sets the composition on the held drawable,
 * loops and starts it, then shows the add-event button with that drawable.
 */
package app.dayview;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity;

import app.databinding2.CalendarFragmentBinding;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

public final class LottieResultCallback implements LottieListener<LottieComposition> {
    public final LottieDrawable drawable;
    public final DayViewActivity activity;

    public LottieResultCallback(LottieDrawable drawable, DayViewActivity activity) {
        this.drawable = drawable;
        this.activity = activity;
    }

    @Override
    public final void onResult(LottieComposition obj) {
        LottieComposition composition = obj;
        drawable.setComposition(composition);
        drawable.setRepeatCount(LottieDrawable.INFINITE);
        // Lottie 6 has no drawable scale (0.4 here before); the button's scale type sizes it.
        drawable.playAnimation();
        // The button is made visible only after the composition has arrived, so it does not appear
        // before the animation is ready.
        LottieAnimationView lottieAnimationView = ((CalendarFragmentBinding) activity.getBinding()).addEventButton;
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setImageDrawable(drawable);
    }
}
