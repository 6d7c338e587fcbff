/*
 * Shows the main layout and writes the icon drawable as icon.png into app-private file storage,
 * ignoring any failure. It then starts a SplashTimer for splashSeconds seconds and passes this
 * activity to it.
 */
package com.alvonix.themathgame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.selectgame.SplashTimer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity {
    public boolean isLoaded;
    public SplashTimer splashTimer;
    public boolean timerStarted;
    public int splashSeconds = 2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        File dir = getFilesDir();
        File file = new File(dir, "icon.png");
        try {
            OutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // Failures to save the icon copy are ignored.
        }
        // Casting to long before multiplying gives 2 seconds as 2000 ms.
        long time = ((long) splashSeconds) * 1000;
        // The flag keeps this instance from starting a second timer.
        if (!timerStarted) {
            this.splashTimer = new SplashTimer(time, this);
            splashTimer.start();
            timerStarted = true;
        }
    }
}
