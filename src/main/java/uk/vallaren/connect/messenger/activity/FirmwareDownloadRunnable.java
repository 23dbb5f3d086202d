/*
 * UI-thread step for one finished download. It records the file's bytes and name on the update
 * screen and starts installing once the last requested file has arrived.
 */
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
        // The name is the text after the last slash, so "a/b/fw.bin" gives "fw.bin". A url with no
        // slash is used whole, because lastIndexOf returns -1 and the substring starts at 0.
        String name = url.substring(url.lastIndexOf('/') + 1, downloader.url.length());
        new StringBuilder().append(name).append(" ").append(bytes.length);
        this.downloader.firmwareUpdate.statusText.setText("Downloaded "+name);
        this.downloader.firmwareUpdate.fileContents.add(bytes);
        this.downloader.firmwareUpdate.fileNames.add(name);
        // Install once every requested file has arrived
        if (this.downloader.firmwareUpdate.fileContents.size() == this.downloader.firmwareUpdate.downloadUrls.size()) {
            this.downloader.firmwareUpdate.progressDialog.dismiss();
            this.downloader.firmwareUpdate.installNextFile();
        }
    }
}
