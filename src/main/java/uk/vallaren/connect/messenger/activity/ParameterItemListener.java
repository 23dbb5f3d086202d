/*
 * Applies a choice from the parameter options list. The tapped position picks an option value,
 * which is written to the device's airborne parameters only if the editor allows it for the
 * current parameter; otherwise a non-cancellable alert is shown.
 */
package uk.vallaren.connect.messenger.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.device.AirborneParams;
import app.device.r7.GenericDeviceParameter;

class ParameterItemListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final EditParameter parameterEditor;

    ParameterItemListener(EditParameter editparameter)
    {
        parameterEditor = editparameter;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        AirborneParams airborneparams = (AirborneParams)parameterEditor.connection.getCapabilities();
        // The list position indexes the parameter's options directly, so row i must correspond to
        // option i.
        int value = ((Integer)parameterEditor.parameter.getOptions().get(i)).intValue();
        if (parameterEditor.isValueAllowed(parameterEditor.parameter, value))
        {
            // The parameter's handle indexes the array from copyValues to select the device
            // parameter being set, and the list is then refreshed to show the new value.
            airborneparams.setParameter(GenericDeviceParameter.copyValues()[parameterEditor.parameter.getHandle()], value);
            parameterEditor.parameterAdapter.notifyDataSetChanged();
            return;
        } else
        {
            (new AlertDialog.Builder(parameterEditor)).setTitle(parameterEditor.parameter.getDescription()).setMessage(parameterEditor.getText(2131493376)).setCancelable(false).setNegativeButton(parameterEditor.getText(2131493280), null).create().show();
            return;
        }
    }
}
