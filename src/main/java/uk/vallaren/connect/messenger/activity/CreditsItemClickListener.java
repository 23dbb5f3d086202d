package uk.vallaren.connect.messenger.activity;

import android.view.View;
import android.widget.AdapterView;

import app.messenger.MessengerManager;

class CreditsItemClickListener implements AdapterView.OnItemClickListener {
    final Credits credits;

    CreditsItemClickListener(Credits credits) {
        this.credits = credits;
    }

    /**
     * Row 1 requests the balance. Row 2 opens tracking and shows a notice if openTrackingPage
     * returns false. Other rows do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View selectedView, int groupPosition, long id) {
        if (groupPosition == 1) {
            this.credits.checkConnectionAndManage();
        } else if (groupPosition == 2 && !MessengerManager.getInstance().openTrackingPage()) {
            this.credits.showNoInternetDialog();
        }
    }
}
