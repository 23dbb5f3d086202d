package app.messenger.model;

/**
 * MODE_NO_TIME is first, so it holds ordinal 0.
 */
public enum TimeMode {

    MODE_NO_TIME,
    MODE_WITH_TIME;


// Clone array of values()
    public static TimeMode[] cloneValues() {
        return TimeMode.values().clone();
    }
}
