package app.selectgame;

import android.os.CountDownTimer;

import com.alvonix.themathgame.MainActivity;

// Counts the splash seconds down; the app is loaded when it finishes.
public final class SplashTimer extends CountDownTimer {
    public final MainActivity activity;

    public SplashTimer(long millis, MainActivity activity) {
        super(millis, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        activity.isLoaded = true;
    }
}
