/*
 * Three lookup states: pending, success and failure; cloneValues returns a copy callers may change
 * freely.
 */
package app.messenger.model;

public enum TextMessageContactLookup {

    TextMessageContactLookupPending,
    TextMessageContactLookupSuccess,
    TextMessageContactLookupFailure;


// Clone array of values()
    public static TextMessageContactLookup[] cloneValues() {
        return TextMessageContactLookup.values().clone();
    }
}
