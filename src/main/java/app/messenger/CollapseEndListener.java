/*
 * Runs when one row's collapse animation ends. Once the last pending collapse has finished, it
 * reports every collapsed row to the owner's callbacks together and then restores the row views.
 * It shares pendingCount and pendingDismisses with SwipeDismissTouchListener, which adds to both
 * before each collapse starts.
 */
package app.messenger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

class CollapseEndListener extends AnimatorListenerAdapter {
    final int height;
    final SwipeDismissTouchListener owner;
    final View view;

    CollapseEndListener(SwipeDismissTouchListener owner, View view, int height) {
        this.owner = owner;
        this.view = view;
        this.height = height;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.pendingCount--;
        if (this.owner.pendingCount == 0) {
            // PendingDismiss sorts by descending position, so dismissPositions comes out highest
            // first; rows 2 and 5 give {5, 2}.
            Collections.sort(this.owner.pendingDismisses);
            int[] dismissPositions = new int[this.owner.pendingDismisses.size()];
            // Walking from the end visits the lowest positions first for onItemDismissed, which is
            // called only for views that carry a tag.
            for (int i = this.owner.pendingDismisses.size() - 1; i >= 0; i--) {
                PendingDismiss pendingDismiss = (PendingDismiss) this.owner.pendingDismisses.get(i);
                dismissPositions[i] = pendingDismiss.position;
                if (pendingDismiss.view.getTag() != null) {
                    this.owner.callbacks.onItemDismissed(this.owner.listView, pendingDismiss.view.getTag());
                }
            }
            this.owner.callbacks.onItemsDismissed(this.owner.listView, dismissPositions);
            for (PendingDismiss pendingDismiss : (List<PendingDismiss>) this.owner.pendingDismisses) {
                pendingDismiss.view.setAlpha(1.0f);
                pendingDismiss.view.setTranslationX(0.0f);
                ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                // Alpha, offset and height are reset after the callbacks, so the views appear at
                // full size again if the list reuses them.
                lp.height = this.height;
                pendingDismiss.view.setLayoutParams(lp);
            }
            this.owner.pendingDismisses.clear();
        }
    }
}
