/*
 * Two status values, with LogGrabberStatusDefault at ordinal 0.
 */
package app.logs.upload;

public enum LogGrabberStatus
{
    LogGrabberStatusDefault,
    LogGrabberStatusDownloading
}
