package firmware.update;

/**
 * Callbacks through which the updater reports progress text, completion, or one error.
 */
public interface FirmwareUpdateListener {
  void onComplete();

  void onStatus(String str);

  void onError(FirmwareUpdaterError firmwareUpdaterError);
}
