/*
 * Abstract transaction returned by FragmentController.beginTransaction; add, remove, attach, show
 * and hide each return a FragmentTransaction so calls chain, and two getters expose transition
 * settings as ints.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public abstract class FragmentTransaction {

    public abstract int getTransitionStyle();

    public abstract int getTransition();

    public abstract FragmentTransaction remove(Fragment fragment);

    public abstract FragmentTransaction add(
            int containerViewId,
            Fragment fragment,
            String tag);

    public abstract FragmentTransaction attach(
            Fragment fragment,
            String tag);

    public abstract FragmentTransaction show(Fragment fragment);

    public abstract FragmentTransaction hide(Fragment fragment);
}
