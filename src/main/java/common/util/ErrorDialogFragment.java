/*
 * Hosts a caller-supplied Dialog inside a DialogFragment and forwards cancellation to an optional
 * listener. newInstance clears the dialog's own listeners and stores it. onCreateDialog hands it
 * to the framework. onCancel relays cancel events to the saved listener.
 */
package common.util;

import com.google.android.gms.common.internal.Preconditions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class ErrorDialogFragment extends DialogFragment {

    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog defaultDialog;

    public static ErrorDialogFragment newInstance(Dialog dialogIn, DialogInterface.OnCancelListener listener) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Dialog dialog = (Dialog) Preconditions.checkNotNull(dialogIn, "Cannot display null dialog");
        // DialogFragment registers itself as the dialog's cancel and dismiss listener, so a
        // caller's cancel handling arrives only through onCancel.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        errorDialogFragment.dialog = dialog;
        if (listener != null) {
            errorDialogFragment.cancelListener = listener;
        }
        return errorDialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        // The dialog field is set only by newInstance, so a fragment rebuilt through the
        // no-argument constructor has none. It then stops showing as a dialog and returns a blank
        // AlertDialog, built once and reused.
        if (dialog == null) {
            setShowsDialog(false);
            if (defaultDialog == null) {
                defaultDialog = new AlertDialog.Builder((Context) Preconditions.checkNotNull(getActivity())).create();
            }
            dialog = defaultDialog;
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
