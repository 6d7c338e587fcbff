/*
 * Runs the game selection screen. It restores the sound and timer flags from the activity's
 * private preferences, animates the title, the difficulty options, the game buttons and the footer
 * buttons, then attaches listeners that receive this fragment. Every view lookup goes through
 * findCachedView, which fills viewCache. onDestroyView clears that cache and releases the
 * MediaPlayer, so a rebuilt view is looked up afresh and the player is created again.
 */
package com.alvonix.themathgame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.LinkedHashMap;
import java.util.Locale;

import app.selectgame.DifficultyCheckedListener;
import app.selectgame.GameButtonClickListener;
import app.selectgame.InstructionsClickListener;
import app.selectgame.SoundSwitchListener;
import app.selectgame.TimerSwitchListener;

import androidx.core.content.ContextCompat;

public final class SelectGameFragment extends Fragment {
    /**
     * This single listener instance is shared by all three game buttons.
     */
    public final GameButtonClickListener gameClickListener = new GameButtonClickListener(this, 0);
    public int selectedLevel;
    public boolean soundEnabled = true;
    public boolean timerEnabled = true;
    public boolean difficultyChosen;
    /**
     * Keys are view ids boxed as Integer. Entries are valid only for the current view hierarchy.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public MediaPlayer mediaPlayer;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_select_game, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The player is null when onViewCreated returned early, or when MediaPlayer.create could
        // not build one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Clearing stops views from a destroyed hierarchy being returned after the view is
        // recreated.
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Preferences belong to the activity. Without an activity, all the setup below is skipped,
        // leaving the view with no animations or listeners.
        SharedPreferences sharedPref = activity == null ? null : activity.getPreferences(Context.MODE_PRIVATE);

        if (sharedPref == null) {
            return;
        }

        // Both flags default to true when nothing has been saved yet.
        soundEnabled = sharedPref.getBoolean(getString(R.string.save_sound_status), true);
        timerEnabled = sharedPref.getBoolean(getString(R.string.save_timer_status), true);

        Animation titleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.select_frag_title);
        Animation easyAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.select_frag_easy_diff);
        Animation mediumAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.select_frag_medium_diff);
        Animation hardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.select_frag_hard_diff);
        Animation chooseGameTitleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.select_frag_choose_game_title);
        Animation addButtonAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.select_frag_add_game_button);
        Animation subButtonAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.select_frag_sub_game_button);
        Animation addSubButtonAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.select_frag_add_and_sub_game_button);
        Animation footerButtonsAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.select_frag_footer_buttons);

        ((TextView) findCachedView(R.id.choose_difficult_title)).startAnimation(titleAnimation);

        ((RadioButton) findCachedView(R.id.radio_button_easy)).startAnimation(easyAnimation);

        ((RadioButton) findCachedView(R.id.radio_button_medium)).startAnimation(mediumAnimation);

        ((RadioButton) findCachedView(R.id.radio_button_hard)).startAnimation(hardAnimation);

        // Unless the device language equals the heb_lang_code string, the radio labels are aligned
        // to the text start. Otherwise the layout's own alignment stays.
        if (!Locale.getDefault().getLanguage().equals(getResources().getString(R.string.heb_lang_code))) {
            ((RadioButton) findCachedView(R.id.radio_button_easy)).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            ((RadioButton) findCachedView(R.id.radio_button_medium)).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            ((RadioButton) findCachedView(R.id.radio_button_hard)).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        ((TextView) findCachedView(R.id.choose_game_title)).startAnimation(chooseGameTitleAnimation);

        ((MaterialButton) findCachedView(R.id.add_button)).startAnimation(addButtonAnimation);

        ((MaterialButton) findCachedView(R.id.sub_button)).startAnimation(subButtonAnimation);

        ((MaterialButton) findCachedView(R.id.add_and_sub_button)).startAnimation(addSubButtonAnimation);

        ((FloatingActionButton) findCachedView(R.id.soundButton)).startAnimation(footerButtonsAnimation);
        ((FloatingActionButton) findCachedView(R.id.timerSwitchButton)).startAnimation(footerButtonsAnimation);
        ((FloatingActionButton) findCachedView(R.id.instructionsButton)).startAnimation(footerButtonsAnimation);

        // An off state is shown by swapping the icon and tinting the button with wrongAnswerColor.
        // The on state keeps the look from the layout.
        if (!soundEnabled) {
            ((FloatingActionButton) findCachedView(R.id.soundButton)).setImageResource(R.drawable.ic_music_off);
            FloatingActionButton soundButton = (FloatingActionButton) findCachedView(R.id.soundButton);
            Context context = getContext();
            // Without a context the tint list is set to null.
            soundButton.setSupportBackgroundTintList(context == null ? null : ContextCompat.getColorStateList(context, R.color.wrongAnswerColor));
        }

        if (!timerEnabled) {
            ((FloatingActionButton) findCachedView(R.id.timerSwitchButton)).setImageResource(R.drawable.ic_timer_off);
            FloatingActionButton timerButton = (FloatingActionButton) findCachedView(R.id.timerSwitchButton);
            Context context = getContext();
            timerButton.setSupportBackgroundTintList(context == null ? null : ContextCompat.getColorStateList(context, R.color.wrongAnswerColor));
        }

        ((RadioGroup) findCachedView(R.id.radioGroup)).setOnCheckedChangeListener(new DifficultyCheckedListener(this));

        // A new player is created each time the view is built. MediaPlayer.create returns null on
        // failure, and that null is then passed to SoundSwitchListener.
        mediaPlayer = MediaPlayer.create(getContext(), R.raw.sound_on);

        // sharedPref cannot be null here, because that case already returned above.
        if (sharedPref != null) {
            ((FloatingActionButton) findCachedView(R.id.instructionsButton))
                    .setOnClickListener(new InstructionsClickListener(this, 1));
            ((FloatingActionButton) findCachedView(R.id.soundButton))
                    .setOnClickListener(new SoundSwitchListener(this, sharedPref, mediaPlayer));
            ((FloatingActionButton) findCachedView(R.id.timerSwitchButton))
                    .setOnClickListener(new TimerSwitchListener(this, sharedPref));
        }

        ((MaterialButton) findCachedView(R.id.add_button)).setOnClickListener(gameClickListener);
        ((MaterialButton) findCachedView(R.id.sub_button)).setOnClickListener(gameClickListener);
        ((MaterialButton) findCachedView(R.id.add_and_sub_button)).setOnClickListener(gameClickListener);
    }

    // Looks a view up in the fragment's root once and caches it by id.
    public final View findCachedView(int id) {
        // On a miss, the root view is searched and a hit is stored. A missing root or id returns
        // null without caching, so a later call searches again.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

}
