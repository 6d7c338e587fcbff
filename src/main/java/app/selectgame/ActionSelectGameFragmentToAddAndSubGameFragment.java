/*
 * Carries one navigation move from the game-selection screen to the addition-and-subtraction game,
 * with a level and a sound flag. Navigation reads getActionId for the destination and getArguments
 * for the Bundle the target receives.
 */
package app.selectgame;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.alvonix.themathgame.R;

public final class ActionSelectGameFragmentToAddAndSubGameFragment implements NavDirections {
    public final int level;

    public final boolean soundStatus;

    public final int actionId;

    public ActionSelectGameFragmentToAddAndSubGameFragment() {
        // With no arguments the level is 0 and sound starts on.
        level = 0;
        soundStatus = true;
        actionId = R.id.action_selectGameFragment_to_addAndSubGameFragment;
    }

    public ActionSelectGameFragmentToAddAndSubGameFragment(int level, boolean soundStatus) {
        this.level = level;
        this.soundStatus = soundStatus;
        actionId = R.id.action_selectGameFragment_to_addAndSubGameFragment;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final Bundle getArguments() {
        // A fresh Bundle is built on each call, and the keys "level" and "sound_status" must match
        // what the target screen reads.
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putBoolean("sound_status", soundStatus);
        return bundle;
    }

    @SuppressWarnings("IfStatementWithIdenticalBranches")
    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ActionSelectGameFragmentToAddAndSubGameFragment))
            return false;
        ActionSelectGameFragmentToAddAndSubGameFragment other = (ActionSelectGameFragmentToAddAndSubGameFragment)object;
        // actionId never differs within this class, so level and soundStatus alone decide
        // equality.
        if (level != other.level)
            return false;
        if (soundStatus != other.soundStatus)
            return false;
        return true;
    }

    @Override
    public final String toString() {
        return "ActionSelectGameFragmentToAddAndSubGameFragment(" + "level=" + level + ", " + "soundStatus=" + soundStatus + ')';
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so level 2 with sound on gives 2 * 31 + 1 = 63.
        return Integer.hashCode(level) * 31 + (soundStatus ? 1 : 0);
    }
}
