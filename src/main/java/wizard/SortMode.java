/*
 * Order matters here: moving a constant changes its ordinal, and with it the RadioButton tag it
 * matches.
 */
package wizard;

/**
 * The Wizard's list orders; each ordinal is the tag of its RadioButton.
 */
public enum SortMode {
    WizardSortDiscovery,
    WizardSortSignal,
    WizardSortName
}
