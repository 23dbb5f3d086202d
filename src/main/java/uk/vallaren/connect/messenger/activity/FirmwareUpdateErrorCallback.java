package uk.vallaren.connect.messenger.activity;

import response.ErrorCallback;
import response.ResponseError;

class FirmwareUpdateErrorCallback implements ErrorCallback {

    final FirmwareUpdate firmwareUpdate;

    FirmwareUpdateErrorCallback(FirmwareUpdate firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    @Override
    public void onError(ResponseError error) {
        error.toString();
        firmwareUpdate.showError();
    }
}
