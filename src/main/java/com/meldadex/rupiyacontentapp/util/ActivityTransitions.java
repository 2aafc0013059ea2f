/*
 * Helpers for activity transitions. They build shared-element pairs from the system status and
 * navigation bar backgrounds plus caller views, start an activity with a scene transition, and set
 * 900 ms slide enter and exit transitions on a window. The pair builders are static. The start and
 * slide methods run on an instance from getInstance, which creates one on the first call and
 * returns it afterwards.
 */
package com.meldadex.rupiyacontentapp.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityTransitions {


    private static ActivityTransitions instance = null;

    public ActivityTransitions() {
    }

    public static ActivityTransitions getInstance() {
        if (instance == null) {
            instance = new ActivityTransitions();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * The view is skipped when null, for example when the status bar was not requested or not
     * found, and below API 21, where getTransitionName does not exist.
     */
    private static void addTransitionPair(final View view, final List<Pair<View, String>> pair) {
        // Applying shared element transition between activities for different SDKs
        if (view != null && Build.VERSION.SDK_INT >= 21) {
            pair.add(new Pair<View, String>(view, view.getTransitionName()));
        }
    }

    /**
     * With the status bar included on API 21+ and two items, the result holds up to four pairs in
     * order: status bar, navigation bar, item one, item two. The list's initial capacity of 3 is
     * only a sizing hint.
     */
    public static Pair<View, String>[] getSharedElements(final Activity activity, final boolean includeStatusBar, final Pair... items) {
        final View decorView = activity.getWindow().getDecorView();
        final View statusBar = includeStatusBar ? decorView.findViewById(android.R.id.statusBarBackground) : null;
        final View navigationBar = decorView.findViewById(android.R.id.navigationBarBackground);

        final List<Pair<View, String>> pair = new ArrayList<Pair<View, String>>(3);

        addTransitionPair(statusBar, pair);
        addTransitionPair(navigationBar, pair);

        // A varargs call given a lone null arrives as a one-element array holding null. That case
        // adds nothing, just like a null array.
        if (items == null || (items.length == 1 && items[0] == null)) {
            // Add no more items to the pair.
        } else {
            // Casting through List<?> is needed because the raw Pair varargs can't be cast
            // straight to List<Pair<View, String>>. Element types are not checked.
            pair.addAll((List<Pair<View, String>>) (List<?>) Arrays.asList(items));
        }

        return pair.toArray(new Pair[pair.size()]);
    }


    public void startWithTransition(final Activity act, final Class<?> target) {
        // The default shares only the status and navigation bar backgrounds.
        startWithTransition(act, target, getSharedElements(act, true));
    }

    public void startWithTransition(final Activity act, final Class<?> target, final Pair<View, String>[] elements) {
        final Intent intent = new Intent(act, target);
        act.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(act, elements).toBundle());
    }

    public void applyEnterTransition(AppCompatActivity activity)
    {
        // The entering activity slides in from the right edge.
        Slide slide = new Slide(Gravity.RIGHT);
        slide.setDuration(900);
        activity.getWindow().setEnterTransition(slide);
    }

    public void applyExitTransition(AppCompatActivity activity)
    {
        // The leaving activity slides out toward the left edge.
        Slide slide = new Slide(Gravity.LEFT);
        slide.setDuration(900);
        activity.getWindow().setExitTransition(slide);
    }

}
