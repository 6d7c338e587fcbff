/*
 * Inflates the home layout and wires its two buttons. The start button gets the game listener's
 * default branch, which navigates to the select screen, and the share button gets the instructions
 * listener's app-sharing branch.
 */
package com.alvonix.themathgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.selectgame.GameButtonClickListener;
import app.selectgame.InstructionsClickListener;

// The home screen: start a game or share the app.
public final class MainFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false).getRoot();
        root.findViewById(R.id.main_start_button).setOnClickListener(new GameButtonClickListener(this, 4));
        root.findViewById(R.id.shareAppButton).setOnClickListener(new InstructionsClickListener(this, 0));
        return root;
    }
}
