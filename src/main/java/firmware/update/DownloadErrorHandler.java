package firmware.update;

import network.ErrorCallback;
import network.ResponseError;

class DownloadErrorHandler implements ErrorCallback {
    final FirmwareUpdateListener listener;
    final FirmwareUpdater updater;

    DownloadErrorHandler(FirmwareUpdater firmwareUpdater, FirmwareUpdateListener firmwareUpdateListener) {
        this.updater = firmwareUpdater;
        this.listener = firmwareUpdateListener;
    }

    public void onError(ResponseError responseError) {
        this.listener.onError(FirmwareUpdaterError.R7FirmwareUpdaterErrorDownloadFailure);
    }
}
