package uk.vallaren.connect.messenger.activity;

import android.os.Handler;
import android.widget.CompoundButton;

class ComposeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Compose compose;

    ComposeCheckedChangeListener(final Compose compose) {
        this.compose = compose;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String ctext = compose.messageInput.getText().toString();

        // An over-length message cannot switch a toggle on. The toggle is reverted, and that
        // uncheck refreshes the filters and subtitle as any other does.
        if(isChecked && ctext.length() > compose.maxMessageLength()) {
            compose.showMessageTooLongDialog();
            compoundButton.setChecked(false);
            return;
        }

        compose.messageInput.setFilters(compose.createInputFilters());

        if (isChecked) {
            if(compoundButton.equals(compose.yblogToggle)) {
                compose.getActionBar().setSubtitle("Send this message to YBlog");
            }

            if(compoundButton.equals(compose.myGroupToggle)) {
                compose.getActionBar().setSubtitle("Send this message to MyGroup");
            }

            // Refresh after a short delay
            Handler handler = new Handler();
            // Checking a toggle refreshes 500 ms later on the current thread's Looper. Unchecking
            // refreshes immediately.
            handler.postDelayed(new ComposeDelayedRunnable(ComposeCheckedChangeListener.this), 500);
        } else {
            compose.refreshUi();
        }
    }
}
