package uk.vallaren.connect.messenger.activity;

import android.widget.SeekBar;

/**
 * Refreshes the requester's labels on every progress change, whether it comes from the user or
 * from code.
 */
class SituationSeekTrackListener implements SeekBar.OnSeekBarChangeListener {
    final SituationRequester requester;

    SituationSeekTrackListener(SituationRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        requester.updateLabels();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
