/*
 * Three log access errors: missing file, missing segment, or unknown cause.
 */
package device.r7.status;

/**
 * Errors relating to access to log files.
 */
public enum LogFileError {
	R7LogFileErrorFileNotFound,
	R7LogFileErrorSegmentNotFound,
	R7LogFileErrorUnknown,
}
