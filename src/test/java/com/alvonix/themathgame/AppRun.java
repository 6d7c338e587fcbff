package com.alvonix.themathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

// The app started as Android starts it, driven as a user drives it.
public final class AppRun {
    /**
     * The three answer buttons that every game screen shows.
     */
    public static final int[] ANSWER_BUTTONS = {R.id.first_answer_button, R.id.second_answer_button, R.id.third_answer_button};
    public final MainActivity activity;

    public AppRun() {
        // Runs before launch, since launch writes icon.png and shares read the provider's paths
        // afresh.
        clearFileProviderPaths();
        // Every sound source gets an empty MediaInfo, so the games' MediaPlayers can be prepared
        // and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Started from the launcher intent, which checks that the manifest makes MainActivity the
        // launch screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alvonix.themathgame");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs the tasks launch posted, such as the first navigation.
        idle();
    }

    // FileProvider keeps the paths it read in a static map; each test has its own files dir.
    private static void clearFileProviderPaths() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    private FragmentManager screens() {
        // The screens are children of the nav host fragment, not of the activity.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
    }

    public Fragment screen() {
        // The primary navigation fragment is the screen now shown.
        return screens().getPrimaryNavigationFragment();
    }

    public void idle() {
        // Runs every task due now; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void advance(long millis) {
        // Moves the clock on and runs each task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public View view(int id) {
        return activity.findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public void click(int id) {
        // Idles after the click so navigation and posted work are done before the next step.
        view(id).performClick();
        idle();
    }

    // Home, then the select screen: the level's radio button, the timer switch if it stands otherwise, then the game's button.
    // Returns as the game's view is made, before the clock moves on (idling runs animations, which move it).
    public Fragment openGame(int levelButton, boolean timer, int gameButton) {
        click(R.id.main_start_button);
        click(levelButton);
        // A click flips the saved timer state, so it is clicked only when it differs from the
        // wanted one.
        if (timer != ((SelectGameFragment) screen()).timerEnabled) {
            click(R.id.timerSwitchButton);
        }
        view(gameButton).performClick();
        // Runs the navigation's transaction now, so screen() returns the game and not the select
        // screen.
        screens().executePendingTransactions();
        return screen();
    }

    public boolean plus() {
        // The sign lives under add_sign in some games and under add_and_sub_sign in the others.
        return text(view(R.id.add_sign) != null ? R.id.add_sign : R.id.add_and_sub_sign).equals("+");
    }

    // The blank's value, worked out from the numbers that the board shows.
    public int blank() {
        String left = text(R.id.arg1_text_view);
        String right = text(R.id.arg2_text_view);
        String result = text(R.id.result_Text_view);
        boolean plus = plus();
        // Worked example: 7 + 5 = _ gives 12, 7 − 5 = _ gives 2; 7 + _ = 12 gives 5, 7 − _ = 2
        // gives 5; _ + 5 = 12 gives 7, _ − 5 = 2 gives 7.
        if (result.isEmpty()) {
            return plus ? Integer.parseInt(left) + Integer.parseInt(right) : Integer.parseInt(left) - Integer.parseInt(right);
        }
        if (right.isEmpty()) {
            return plus ? Integer.parseInt(result) - Integer.parseInt(left) : Integer.parseInt(left) - Integer.parseInt(result);
        }
        return plus ? Integer.parseInt(result) - Integer.parseInt(right) : Integer.parseInt(result) + Integer.parseInt(right);
    }

    public static final int[] BOARD = {R.id.arg1_text_view, R.id.arg2_text_view, R.id.result_Text_view};

    public String board() {
        return text(BOARD[0]) + " " + text(BOARD[1]) + " " + text(BOARD[2]);
    }

    // The board shows one blank; exactly one answer button holds its value, and no number shown is negative.
    public void assertQuestion() {
        int blanks = 0;
        for (int id : BOARD) {
            if (text(id).isEmpty()) {
                blanks++;
            } else {
                assertTrue(Integer.parseInt(text(id)) >= 0);
            }
        }
        assertEquals(1, blanks);
        int holding = 0;
        for (int id : ANSWER_BUTTONS) {
            int value = Integer.parseInt(text(id));
            assertTrue(value >= 0);
            holding += value == blank() ? 1 : 0;
        }
        // With exactly one right button, answerButton(true) has one match and answerButton(false)
        // has two.
        assertEquals(1, holding);
    }

    public TextView answerButton(boolean right) {
        int blank = blank();
        for (int id : ANSWER_BUTTONS) {
            TextView button = (TextView) view(id);
            // For right, the button holding the blank's value; for wrong, the first button that
            // does not.
            if ((Integer.parseInt(button.getText().toString()) == blank) == right) {
                return button;
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " answer button");
    }

    // A tap: a disabled button takes none.
    public void answer(boolean right) {
        TextView button = answerButton(right);
        assertTrue(button.isEnabled());
        // No idle here: callers move the clock themselves to see the states in between.
        button.performClick();
    }

    public void back() {
        // Back goes through the dispatcher, as a press of the system back does.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    // Each sound that the screen made is released once it is left.
    public static void assertSoundsReleased(Fragment screen) {
        int sounds = 0;
        // getFields sees only public fields, inherited ones too.
        for (Field field : screen.getClass().getFields()) {
            if (field.getType() == MediaPlayer.class) {
                MediaPlayer sound = ReflectionHelpers.getField(screen, field.getName());
                // END is the state after release().
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
                sounds++;
            }
        }
        // Each game screen holds exactly two MediaPlayer fields.
        assertEquals(2, sounds);
    }

    // The share button sends icon.png through the FileProvider, with the text.
    public void assertShares(int button, String text) {
        click(button);
        // Takes the started intent off the queue, so the next share reads its own.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(Uri.parse("content://com.alvonix.themathgame.fileprovider/files/icon.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
