package app.listeners;

import android.view.View;

import com.alvonix.themathgame.R;

public final class SubtractionNavigateHomeClickListener implements View.OnClickListener {
    public static final SubtractionNavigateHomeClickListener instance = new SubtractionNavigateHomeClickListener();

    @Override
    public final void onClick(View view) {
        t.d.k(view).k(new x0.a_2(R.id.action_subtractionGameFragment_to_mainFragment));
    }
}
