/*
 * Bridges the two stages of a dismissal: when a row's slide-out animation ends, it hands the same
 * view and list position to collapseItem, which starts shrinking the row's height.
 */
package app.messenger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SwipeFadeEndListener extends AnimatorListenerAdapter {
    final int position;
    final SwipeDismissTouchListener owner;
    final View view;

    SwipeFadeEndListener(SwipeDismissTouchListener owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.collapseItem(this.view, this.position);
    }
}
