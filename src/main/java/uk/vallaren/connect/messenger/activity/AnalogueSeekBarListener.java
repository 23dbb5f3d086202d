/*
 * Maps a seek bar onto an analogue parameter's range. Progress starts at zero, while the parameter
 * starts at its minimum, so the minimum is added to every reading.
 */
package uk.vallaren.connect.messenger.activity;

import android.widget.SeekBar;

class AnalogueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditParameterAnalogue editParameterAnalogue;

    AnalogueSeekBarListener(EditParameterAnalogue editParameterAnalogue) {
        this.editParameterAnalogue = editParameterAnalogue;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is committed through setValue only when the touch is released. For example, a
        // minimum of -10 and a progress of 25 store 15.
        this.editParameterAnalogue.setValue(seekBar.getProgress() + this.editParameterAnalogue.parameter.getMinimum());
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each move only updates the displayed text, formatted from the same offset value, and
        // commits nothing.
        this.editParameterAnalogue.valueText.setText(this.editParameterAnalogue.parameter.formatValue(progress + this.editParameterAnalogue.parameter.getMinimum()));
    }
}
