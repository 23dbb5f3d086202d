package uk.vallaren.connect.messenger.activity;

class FirmwareDownloadRunnable implements Runnable {

    final FirmwareDownloadCallback downloader;
    final byte[] bytes;

    FirmwareDownloadRunnable(FirmwareDownloadCallback downloader, byte[] bytes) {
        this.downloader = downloader;
        this.bytes = bytes;
    }

    public void run() {
        String url = this.downloader.url;
        String name = url.substring(url.lastIndexOf('/') + 1, downloader.url.length());
        new StringBuilder().append(name).append(" ").append(bytes.length);
        this.downloader.firmwareUpdate.statusText.setText("Downloaded "+name);
        this.downloader.firmwareUpdate.downloadedBytes.add(bytes);
        this.downloader.firmwareUpdate.downloadedNames.add(name);
        // Install once every requested file has arrived
        if (this.downloader.firmwareUpdate.downloadedBytes.size() == this.downloader.firmwareUpdate.urls.size()) {
            this.downloader.firmwareUpdate.installUpdate();
        }
    }
}
