/*
 * Reacts to a change in the difficulty radio group by recording a level of 1, 2 or 3 on the shared
 * SelectGameFragment and tinting the three buttons so only the chosen one shows its level colour.
 * The fragment's selectedLevel and difficultyChosen fields are the state this listener writes, and
 * the fragment's cached views supply the buttons.
 */
package app.selectgame;

import android.content.res.ColorStateList;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.alvonix.themathgame.R;
import com.alvonix.themathgame.SelectGameFragment;

public final class DifficultyCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Kept for the listener's lifetime, and its fields are written directly on each change.
     */
    public final SelectGameFragment fragment;

    public DifficultyCheckedListener(SelectGameFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called by the RadioGroup with the id of the newly checked button.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        // Store the selected level and highlight its button
        switch (id) {
            // Each case tints the chosen button with its own colour and the other two with
            // primaryLightColor, and when the fragment has no context the tint list is set to null
            // instead.
            case R.id.radio_button_easy:
                fragment.selectedLevel = 1;
                ((RadioButton) fragment.findCachedView(R.id.radio_button_easy)).setButtonTintList(fragment.getContext()
                        == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.easyColor)));
                ((RadioButton) fragment.findCachedView(R.id.radio_button_medium)).setButtonTintList(fragment.getContext()
                        == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));
                ((RadioButton) fragment.findCachedView(R.id.radio_button_hard)).setButtonTintList(fragment.getContext()
                        == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));

                break;
            // Medium stores level 2 and tints with mediumColor.
            case R.id.radio_button_medium:
                fragment.selectedLevel = 2;
                ((RadioButton) fragment.findCachedView(R.id.radio_button_easy)).setButtonTintList(fragment.getContext()
                        == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));
                ((RadioButton) fragment.findCachedView(R.id.radio_button_medium)).setButtonTintList(fragment.getContext()
                        == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.mediumColor)));
                ((RadioButton) fragment.findCachedView(R.id.radio_button_hard)).setButtonTintList(fragment.getContext()
                        == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));

                break;
            // Hard stores 3, so levels rise with difficulty from easy 1 to hard 3.
            case R.id.radio_button_hard:
                fragment.selectedLevel = 3;
                ((RadioButton) fragment.findCachedView(R.id.radio_button_easy)).setButtonTintList(fragment.getContext()
                        == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));
                ((RadioButton) fragment.findCachedView(R.id.radio_button_medium)).setButtonTintList(fragment.getContext()
                        == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.primaryLightColor)));
                ((RadioButton) fragment.findCachedView(R.id.radio_button_hard)).setButtonTintList(fragment.getContext()
                        == null ? null : ColorStateList.valueOf(ContextCompat.getColor(fragment.getContext(), R.color.hardColor)));
                
                break;
        }
        // Set after the switch, so it is set for any id, including one that matches no case, which
        // leaves selectedLevel unchanged.
        fragment.difficultyChosen = true;
    }
}
