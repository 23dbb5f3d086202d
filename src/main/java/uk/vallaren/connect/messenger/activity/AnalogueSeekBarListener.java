package uk.vallaren.connect.messenger.activity;

import android.widget.SeekBar;

class AnalogueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditParameterAnalogue param;

    AnalogueSeekBarListener(EditParameterAnalogue editParameterAnalogue) {
        this.param = editParameterAnalogue;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        // SeekBar progress starts at 0, so the minimum is added back: progress 5 with minimum 10
        // stores 15. Only the position at release is committed.
        this.param.setValue(seekBar.getProgress() + this.param.parameter.getMinimum());
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // While dragging, only the displayed text changes, using the same minimum offset.
        this.param.valueText.setText(this.param.parameter.formatValue(i + this.param.parameter.getMinimum()));
    }
}
