package app.device.r7;

/**
 * Java Enum representation of a set of hot temperature alert threshold values
 */
public enum AlertsHotTemperature {
	/** -40&deg;. */
	R7GenericDeviceValueAlertsHotTemperatureMinus40, 
	/** -35&deg;. */
	R7GenericDeviceValueAlertsHotTemperatureMinus35,
	/** -30&deg;. */
	R7GenericDeviceValueAlertsHotTemperatureMinus30,
	/** -25&deg;. */
	R7GenericDeviceValueAlertsHotTemperatureMinus25,
	/** -20&deg;. */
	R7GenericDeviceValueAlertsHotTemperatureMinus20, 
	/** -15&deg;. */
	R7GenericDeviceValueAlertsHotTemperatureMinus15,
	/** -10&deg;. */
	R7GenericDeviceValueAlertsHotTemperatureMinus10,
	/** -5&deg;. */
	R7GenericDeviceValueAlertsHotTemperatureMinus5,
	/** 0&deg;. */
	R7GenericDeviceValueAlertsHotTemperatureZero,
	/** 5&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus5, 
	/** 10&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus10,
	/** 15&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus15,
	/** 20&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus20,
	/** 25&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus25,
	/** 30&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus30,
	/** 35&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus35,
	/** 40&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus40,
	/** 45&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus45,
	/** 50&deg;. */
	R7GenericDeviceValueAlertsHotTemperaturePlus50
}
