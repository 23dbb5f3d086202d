/*
 * Lets the user swipe rows of a ListView sideways to dismiss them. onTouch follows each gesture:
 * on down it finds the row under the finger and asks the callbacks whether that row may go, on
 * move it drags and fades the row, and on up it either dismisses it or slides it back. A dismissal
 * runs in stages: the row slides off while fading, SwipeFadeEndListener calls collapseItem to
 * shrink its height, and CollapseEndListener reports the rows once every pending collapse has
 * ended. A scroll listener from makeScrollListener pauses swiping while the list is being dragged.
 */
package app.messenger;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    private long animationDuration;
    DismissCallbacks callbacks;
    private View downView;
    private int downPosition;
    private float downX;
    private boolean paused;
    /**
     * Dismissals started and not yet fully collapsed; CollapseEndListener decrements it and
     * reports only when it reaches zero.
     */
    int pendingCount = 0;
    /**
     * Rows whose collapse is under way; collapseItem adds them and CollapseEndListener empties the
     * list.
     */
    List pendingDismisses = new ArrayList();
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int slop;
    private boolean swiping;
    ListView listView;
    private VelocityTracker velocityTracker;
    /**
     * Starts at 1 so the first touch reads the list width; while the list still reports a width
     * under 2, the width is read again on each touch.
     */
    private int viewWidth = 1;

    public SwipeDismissTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        this.slop = vc.getScaledTouchSlop();
        // The fling threshold is sixteen times the system minimum, so only fast flicks count as
        // flings.
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        this.callbacks = callbacks;
    }

    /**
     * Counts the dismissal as pending, then slides the view a full list width toward the chosen
     * side while fading it out; when that ends, SwipeFadeEndListener starts the collapse. With no
     * view, the position is reported at once.
     */
    private void performDismiss(View view, int dismissPosition, boolean dismissRight) {
        this.pendingCount++;
        if (view == null) {
            this.callbacks.onItemsDismissed(this.listView, new int[]{dismissPosition});
        } else {
            view.animate().translationX(dismissRight ? (float) this.viewWidth : -((float) this.viewWidth)).alpha(0.0f).setDuration(this.animationDuration).setListener(new SwipeFadeEndListener(this, view, dismissPosition));
        }
    }

    /**
     * Animates the row's height from its current value down to 1 pixel. HeightUpdateListener
     * applies each frame, and CollapseEndListener keeps the original height so it can restore it.
     * The row is queued in pendingDismisses before the animation starts, so it is already there
     * when the end listener runs.
     */
    final void collapseItem(View v, int dismissPosition) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int originalHeight = v.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(this.animationDuration);
        animator.addListener(new CollapseEndListener(this, v, originalHeight));
        animator.addUpdateListener(new HeightUpdateListener(this, lp, v));
        this.pendingDismisses.add(new PendingDismiss(this, dismissPosition, v));
        animator.start();
    }

    public AbsListView.OnScrollListener makeScrollListener() {
        return new ListScrollListener(this);
    }

    /**
     * Only affects down and move, which are ignored while paused; up and cancel still finish a
     * gesture already in progress.
     */
    public void setEnabled(boolean enabled) {
        this.paused = !enabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.viewWidth < 2) {
            this.viewWidth = this.listView.getWidth();
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // No tracker means the gesture did not start on a row that may be dismissed,
                    // so the move is left to the list.
                    if (this.velocityTracker == null || this.paused) {
                        return false;
                    }
                    this.velocityTracker.addMovement(event);
                    float deltaX = event.getRawX() - this.downX;
                    // Once the horizontal drag passes the touch slop, swiping stays on for the
                    // rest of the gesture and the list is kept from taking over the touch.
                    if (Math.abs(deltaX) > ((float) this.slop)) {
                        this.swiping = true;
                        this.listView.requestDisallowInterceptTouchEvent(true);
                        // cancel the list's own handling of this gesture
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction((event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT) | MotionEvent.ACTION_CANCEL);
                        this.listView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    if (this.swiping) {
                        this.downView.setTranslationX(deltaX);
                        // The fade grows with distance: alpha is 1 - 2|dx|/width, clamped to
                        // 0.15..1. With width 1000, dx 300 gives 0.4, and dx 500 or more gives
                        // 0.15.
                        this.downView.setAlpha(Math.max(0.15f, Math.min(1.0f, 1.0f - ((2.0f * Math.abs(deltaX)) / ((float) this.viewWidth)))));
                        return true;
                    }
                    return false;
                } else if (action != MotionEvent.ACTION_CANCEL) {
                    return false;
                } else {
                    if (this.velocityTracker == null) {
                        return false;
                    }
                    // Cancel slides the touched row back without dismissing it.
                    if (this.downView != null) {
                        this.downView.animate().translationX(0.0f).alpha(1.0f).setDuration(this.animationDuration).setListener(null);
                    }
                }
            } else if (this.velocityTracker == null) {
                return false;
            } else {
                float deltaX = event.getRawX() - this.downX;
                this.velocityTracker.addMovement(event);
                // Velocity is measured in pixels per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocityX = this.velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(this.velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // A drag past half the width dismisses toward the drag side; with width 1000, |dx|
                // must exceed 500. Otherwise a fling counts if its horizontal speed lies between
                // the two fling limits and exceeds its vertical speed.
                if (Math.abs(deltaX) > ((float) (this.viewWidth / 2))) {
                    dismiss = true;
                    dismissRight = deltaX > 0.0f;
                } else if (this.minFlingVelocity <= absVelocityX && absVelocityX <= this.maxFlingVelocity && absVelocityY < absVelocityX) {
                    // a fling dismisses only when it goes the same way as the drag
                    boolean flingingLeft = velocityX < 0.0f;
                    boolean sameDirection = true;
                    if (flingingLeft != (deltaX < 0.0f)) {
                        sameDirection = false;
                    }
                    dismiss = sameDirection;
                    // The side is taken from the fling velocity, which agrees in sign with the
                    // drag whenever dismiss is true here.
                    dismissRight = this.velocityTracker.getXVelocity() > 0.0f;
                }
                if (dismiss) {
                    performDismiss(this.downView, this.downPosition, dismissRight);
                } else {
                    // Rows that are not dismissed slide back to their place at full alpha.
                    this.downView.animate().translationX(0.0f).alpha(1.0f).setDuration(this.animationDuration).setListener(null);
                }
            }
            // Up and cancel both end here: the tracker is released and all gesture state is reset,
            // so the next down starts fresh. Returning false lets the view's own touch handling
            // run as well.
            this.velocityTracker.recycle();
            this.velocityTracker = null;
            this.downX = 0.0f;
            this.downView = null;
            this.downPosition = -1;
            this.swiping = false;
            return false;
        } else if (this.paused) {
            return false;
        } else {
            // Raw screen coordinates minus the list's screen position give the touch point in the
            // list's coordinates, which is the space each child's hit rect uses.
            Rect rect = new Rect();
            int childCount = this.listView.getChildCount();
            int[] listViewCoordinates = new int[2];
            this.listView.getLocationOnScreen(listViewCoordinates);
            int x = ((int) event.getRawX()) - listViewCoordinates[0];
            int y = ((int) event.getRawY()) - listViewCoordinates[1];
            int i = 0;
            while (true) {
                if (i >= childCount) {
                    break;
                }
                View child = this.listView.getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    this.downView = child;
                    break;
                }
                i++;
            }
            if (this.downView != null) {
                this.downX = event.getRawX();
                this.downPosition = this.listView.getPositionForView(this.downView);
                // A row the callbacks refuse is dropped, and with no tracker the rest of the
                // gesture is ignored.
                if (this.callbacks.canDismiss(this.downPosition)) {
                    this.velocityTracker = VelocityTracker.obtain();
                    this.velocityTracker.addMovement(event);
                } else {
                    this.downView = null;
                }
            }
            // The down is passed to the view and then consumed, so this listener keeps receiving
            // the move, up and cancel events of the gesture.
            v.onTouchEvent(event);
            return true;
        }
    }
}
