/*
 * Launches through AppRun and advances the clock 2100 ms. It then walks the decor view tree depth
 * first and draws it into a bitmap, and NATIVE graphics mode makes that drawing produce real
 * pixels.
 */
package com.alvonix.themathgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Starts the app as Android starts it, prints what the home screen shows and saves a picture of it.
// Not a test: run it with mvn test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static void printTexts(View view) {
        // Prints only TextViews that are shown and non-empty; children are visited in layout
        // order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                printTexts(((ViewGroup) view).getChildAt(child));
            }
        }
    }

    @Test
    public void start() throws Exception {
        AppRun app = new AppRun();
        app.advance(2100);
        System.out.println("The Math Game started; splash finished: " + app.activity.isLoaded);
        System.out.println("Home screen (" + app.screen().getClass().getSimpleName() + "):");
        View root = app.activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view must be laid out, since a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must exist; PNG is
        // lossless, so the quality of 100 changes nothing.
        try (OutputStream out = new FileOutputStream("target/home-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the home screen: target/home-screen.png");
    }
}
