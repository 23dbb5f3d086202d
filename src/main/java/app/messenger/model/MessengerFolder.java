/*
 * Five folder values with no methods beyond those every enum has.
 */
package app.messenger.model;

public enum MessengerFolder {

    MessengerFolderInbox,
    MessengerFolderOutbox,
    MessengerFolderSent,
    MessengerFolderRaceViewer,
    MessengerFolderWind;
}
