/*
 * On each frame of a height animation, writes the animated value into the row's layout params and
 * sets them back on the view so the new height takes effect.
 */
package app.messenger;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewGroup.LayoutParams layoutParams;
    final SwipeDismissTouchListener owner;
    final View view;

    HeightUpdateListener(SwipeDismissTouchListener owner, ViewGroup.LayoutParams layoutParams, View view) {
        this.owner = owner;
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The value is an Integer because collapseItem builds the animator with
        // ValueAnimator.ofInt.
        this.layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.view.setLayoutParams(this.layoutParams);
    }
}
