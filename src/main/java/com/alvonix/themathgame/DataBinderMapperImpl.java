/*
 * Chooses the generated data-binding class for each inflated fragment layout. A static table gives
 * each of eight layout resources a case number. getDataBinder looks up that number, reads the tag
 * on the view, which names the resource folder variant (default, w600dp or w720dp), and builds the
 * binding class for that variant. Ids missing from the table give null. collectDependencies
 * returns the library's base adapters mapper as its only entry.
 */
package com.alvonix.themathgame;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.bindings.AddSubGameBinding;
import app.bindings.BestScoreTimerGameBinding;
import app.bindings.ClassicGameAltBindingImpl;
import app.bindings.ClassicGameBindingImpl;
import app.bindings.DifficultyScreenAltBinding;
import app.bindings.DifficultyScreenBinding;
import app.bindings.DifficultyScreenOtherBinding;
import app.bindings.GameBinding;
import app.bindings.GameBrakeBindingImpl;
import app.bindings.GameLayoutBindingImpl;
import app.bindings.GameScreenBinding;
import app.bindings.GameSecondBinding;
import app.bindings.GameWithBestScoreBinding;
import app.bindings.ShareAppBinding;
import app.bindings.ShareAppSecondBinding;
import app.bindings.ShareAppThirdBinding;
import app.bindings.TimerGameAltBindingImpl;
import app.bindings.TimerGameBinding;
import app.bindings.TimerGameBindingImpl;
import app.bindings.TimerGameSecondBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource to its case in getDataBinder.
    public static final SparseIntArray layoutIdMap = new SparseIntArray(8);

    static {
        // Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
        // getDataBinder reads 0 as "not ours".
        layoutIdMap.put(R.layout.fragment_add_and_sub, 1);
        layoutIdMap.put(R.layout.fragment_add_and_sub_workout, 2);
        layoutIdMap.put(R.layout.fragment_addition_game, 3);
        layoutIdMap.put(R.layout.fragment_addition_game_workout, 4);
        layoutIdMap.put(R.layout.fragment_main, 5);
        layoutIdMap.put(R.layout.fragment_select_game, 6);
        layoutIdMap.put(R.layout.fragment_subtraction_game, 7);
        layoutIdMap.put(R.layout.fragment_subtraction_game_workout, 8);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new list holding its single entry is built on each call.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // If layoutId is not in the table, layoutIndex is 0 and the method skips straight to
        // return null.
        int layoutIndex = layoutIdMap.get(layoutId);
        if (layoutIndex > 0) {
            // The tag has the form folder/layout_0, for example layout-w600dp/fragment_main_0. It
            // is the only thing that tells the width variants of one layout apart.
            Object tag = view.getTag();
            if (tag != null) {
                // Each case compares the tag against its variants in turn. A non-null tag that
                // matches none of them throws, so a new layout folder needs a new branch here.
                switch (layoutIndex) {
                    case 1:
                        if ("layout/fragment_add_and_sub_0".equals(tag)) {
                            // Both the default and the w600dp variant of this layout use
                            // TimerGameBindingImpl. Only w720dp gets a different class.
                            return new TimerGameBindingImpl(component, view);
                        }
                        if ("layout-w720dp/fragment_add_and_sub_0".equals(tag)) {
                            return new TimerGameAltBindingImpl(component, view);
                        }
                        if ("layout-w600dp/fragment_add_and_sub_0".equals(tag)) {
                            return new TimerGameBindingImpl(component, view);
                        }
                        // The message includes the received tag, so the variant that was actually
                        // inflated is visible.
                        throw new IllegalArgumentException("The tag for fragment_add_and_sub is invalid. Received: " + tag);
                    case 2:
                        if ("layout-w720dp/fragment_add_and_sub_workout_0".equals(tag)) {
                            return new AddSubGameBinding(component, view);
                        }
                        if ("layout-w600dp/fragment_add_and_sub_workout_0".equals(tag)) {
                            // Each of the three variants of this layout maps to a different
                            // binding class.
                            return new GameBrakeBindingImpl(component, view);
                        }
                        if ("layout/fragment_add_and_sub_workout_0".equals(tag)) {
                            return new GameLayoutBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_add_and_sub_workout is invalid. Received: " + tag);
                    case 3:
                        if ("layout/fragment_addition_game_0".equals(tag)) {
                            // Here the default variant uses BestScoreTimerGameBinding, and the two
                            // width variants each have their own class.
                            return new BestScoreTimerGameBinding(component, view);
                        }
                        if ("layout-w600dp/fragment_addition_game_0".equals(tag)) {
                            return new TimerGameBinding(component, view);
                        }
                        if ("layout-w720dp/fragment_addition_game_0".equals(tag)) {
                            return new TimerGameSecondBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_addition_game is invalid. Received: " + tag);
                    case 4:
                        if ("layout-w720dp/fragment_addition_game_workout_0".equals(tag)) {
                            return new GameScreenBinding(component, view);
                        }
                        if ("layout-w600dp/fragment_addition_game_workout_0".equals(tag)) {
                            return new GameSecondBinding(component, view);
                        }
                        if ("layout/fragment_addition_game_workout_0".equals(tag)) {
                            return new GameBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_addition_game_workout is invalid. Received: " + tag);
                    case 5:
                        // The fragment_main variants map to the three ShareApp bindings: w600dp to
                        // Second, w720dp to Third, and the default to the plain class.
                        if ("layout-w600dp/fragment_main_0".equals(tag)) {
                            return new ShareAppSecondBinding(component, view);
                        }
                        if ("layout-w720dp/fragment_main_0".equals(tag)) {
                            return new ShareAppThirdBinding(component, view);
                        }
                        if ("layout/fragment_main_0".equals(tag)) {
                            return new ShareAppBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                    case 6:
                        // The w720dp, w600dp and default variants map to the Other, Alt and plain
                        // difficulty screen bindings.
                        if ("layout-w720dp/fragment_select_game_0".equals(tag)) {
                            return new DifficultyScreenOtherBinding(component, view);
                        }
                        if ("layout-w600dp/fragment_select_game_0".equals(tag)) {
                            return new DifficultyScreenAltBinding(component, view);
                        }
                        if ("layout/fragment_select_game_0".equals(tag)) {
                            return new DifficultyScreenBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_select_game is invalid. Received: " + tag);
                    case 7:
                        if ("layout/fragment_subtraction_game_0".equals(tag)) {
                            // All three variants of this layout build GameWithBestScoreBinding, so
                            // only the tag check itself separates the branches.
                            return new GameWithBestScoreBinding(component, view);
                        }
                        if ("layout-w720dp/fragment_subtraction_game_0".equals(tag)) {
                            return new GameWithBestScoreBinding(component, view);
                        }
                        if ("layout-w600dp/fragment_subtraction_game_0".equals(tag)) {
                            return new GameWithBestScoreBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_subtraction_game is invalid. Received: " + tag);
                    case 8:
                        if ("layout-w720dp/fragment_subtraction_game_workout_0".equals(tag)) {
                            // Only w720dp uses the Alt class here. Both w600dp and the default
                            // variant use ClassicGameBindingImpl.
                            return new ClassicGameAltBindingImpl(component, view);
                        }
                        if ("layout-w600dp/fragment_subtraction_game_workout_0".equals(tag)) {
                            return new ClassicGameBindingImpl(component, view);
                        }
                        if ("layout/fragment_subtraction_game_workout_0".equals(tag)) {
                            return new ClassicGameBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_subtraction_game_workout is invalid. Received: " + tag);
                }
            } else {
                // A layout from the table whose view has no tag cannot be told apart from its
                // variants, so this throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached only for ids that are not in layoutIdMap.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload binds none of the eight layouts. It only throws when the first root of a
        // known layout has no tag, and otherwise returns null. An empty array skips the check.
        if (views.length != 0 && layoutIdMap.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
