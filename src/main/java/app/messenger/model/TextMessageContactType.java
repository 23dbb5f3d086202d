/*
 * Seven contact kinds with TextMessageContactTypeUnknown at ordinal 0; cloneValues returns a
 * separate copy, so writes to it do not affect other callers.
 */
package app.messenger.model;

public enum TextMessageContactType {

    TextMessageContactTypeUnknown,
    TextMessageContactTypeEmail,
    TextMessageContactTypeTelephone,
    TextMessageContactTypeFacebook,
    TextMessageContactTypeTwitter,
    TextMessageContactTypeYblog,
    TextMessageContactTypeMyGroup;


// Clone array of values()
    public static TextMessageContactType[] cloneValues() {
        return TextMessageContactType.values().clone();
    }
}
