/*
 * Same one-method shape as AvailabilityChecker, so a lambda can supply check.
 */
package app.device;

/**
 * Tells whether a progress parameter is edited as an on/off switch rather than a slider.
 */
public interface ProgressAvailabilityChecker
{
    boolean check();
}
