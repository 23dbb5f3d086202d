/*
 * Twenty-five constants in ascending order of the number in their names, so ordinal n is
 * DISTANCE_(n+1)KM; cloneValues returns a separate copy of that ordered array.
 */
package app.messenger.model;

public enum DistanceFilter {

    DISTANCE_1KM,
    DISTANCE_2KM,
    DISTANCE_3KM,
    DISTANCE_4KM,
    DISTANCE_5KM,
    DISTANCE_6KM,
    DISTANCE_7KM,
    DISTANCE_8KM,
    DISTANCE_9KM,
    DISTANCE_10KM,
    DISTANCE_11KM,
    DISTANCE_12KM,
    DISTANCE_13KM,
    DISTANCE_14KM,
    DISTANCE_15KM,
    DISTANCE_16KM,
    DISTANCE_17KM,
    DISTANCE_18KM,
    DISTANCE_19KM,
    DISTANCE_20KM,
    DISTANCE_21KM,
    DISTANCE_22KM,
    DISTANCE_23KM,
    DISTANCE_24KM,
    DISTANCE_25KM;


// Clone array of values()
    public static DistanceFilter[] cloneValues() {
        return DistanceFilter.values().clone();
    }
}
