/*
 * Radio group handler that maps the checked button to a sort order and redraws the device list.
 */
package uk.vallaren.connect.messenger.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import wizard.SortMode;

class WizardChoiceChangeListener implements RadioGroup.OnCheckedChangeListener {
    final Wizard wizard;

    WizardChoiceChangeListener(Wizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) wizard.findViewById(checkedId);
        // Each button's tag is a string index into SortMode.values(); a tag of "1" selects the
        // second constant.
        int i = Integer.parseInt((String) radioButton.getTag());
        wizard.sortMode = SortMode.values()[i];
        wizard.adapter.notifyDataSetChanged();
    }
}
