package uk.vallaren.connect.messenger.activity;

import response.ErrorCallback;
import response.ResponseError;

class FirmwareUpdateStatusCallback implements ErrorCallback {

    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateStatusCallback(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    @Override
    public void onError(ResponseError error) {
        error.toString();
        this.firmwareUpdate.runOnUiThread(new FirmwareUpdateFailedRunnable(this));
    }
}
