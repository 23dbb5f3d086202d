/*
 * A single-method interface, so a lambda can supply check.
 */
package app.device;

/**
 * Tells whether a parameter is shown and can be edited right now.
 */
public interface AvailabilityChecker
{
    boolean check();
}
