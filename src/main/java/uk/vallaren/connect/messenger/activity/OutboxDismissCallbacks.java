/*
 * Swipe-to-dismiss callbacks for the Outbox list. Every row may be swiped. A swiped non-null
 * Message only opens a confirmation dialog, built on the Outbox's activity, whose positive button
 * hands this object and the message to OutboxDeleteConfirmListener.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.widget.ListView;

import messaging.Message;
import app.messenger.DismissCallbacks;
import uk.vallaren.connect.messenger.R;

class OutboxDismissCallbacks implements DismissCallbacks {
    final Outbox outbox;

    OutboxDismissCallbacks(Outbox outbox) {
        this.outbox = outbox;
    }

    @Override
    public boolean canDismiss(int position) {
        return true;
    }

    @Override
    public void onItemsDismissed(ListView listView, int[] position) { }

    @Override
    public void onItemDismissed(ListView listView, Object item) {
        // The item must be a Message or the cast throws ClassCastException; a null item opens no
        // dialog.
        Message message = (Message) item;
        if (message != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(outbox.getActivity());
            builder.setTitle(outbox.getText(R.string.delete_item));
            builder.setMessage(outbox.getText(R.string.are_you_sure_you_want_to_delete));
            // No listener on the negative button, so it just closes the dialog and nothing further
            // runs.
            builder.setNegativeButton(outbox.getText(R.string.no_cap), null);
            builder.setPositiveButton(outbox.getText(R.string.yes_cap), new OutboxDeleteConfirmListener(this, message));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
