/*
 * Forty-eight constants, TIME_1HR through TIME_48HR, in ascending order, so each ordinal is the
 * number in the name minus one: TIME_12HR has ordinal 11. cloneValues returns a fresh copy that
 * callers may reorder or overwrite without affecting anyone else.
 */
package app.messenger.model;

public enum TimeWindow {

    TIME_1HR,
    TIME_2HR,
    TIME_3HR,
    TIME_4HR,
    TIME_5HR,
    TIME_6HR,
    TIME_7HR,
    TIME_8HR,
    TIME_9HR,
    TIME_10HR,
    TIME_11HR,
    TIME_12HR,
    TIME_13HR,
    TIME_14HR,
    TIME_15HR,
    TIME_16HR,
    TIME_17HR,
    TIME_18HR,
    TIME_19HR,
    TIME_20HR,
    TIME_21HR,
    TIME_22HR,
    TIME_23HR,
    TIME_24HR,
    TIME_25HR,
    TIME_26HR,
    TIME_27HR,
    TIME_28HR,
    TIME_29HR,
    TIME_30HR,
    TIME_31HR,
    TIME_32HR,
    TIME_33HR,
    TIME_34HR,
    TIME_35HR,
    TIME_36HR,
    TIME_37HR,
    TIME_38HR,
    TIME_39HR,
    TIME_40HR,
    TIME_41HR,
    TIME_42HR,
    TIME_43HR,
    TIME_44HR,
    TIME_45HR,
    TIME_46HR,
    TIME_47HR,
    TIME_48HR;


// Clone array of values()
    public static TimeWindow[] cloneValues() {
        return TimeWindow.values().clone();
    }
}
