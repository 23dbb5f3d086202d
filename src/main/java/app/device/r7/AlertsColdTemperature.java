package app.device.r7;

/**
 * Java Enum representation of a set of cold temperature alert threshold values
 */
public enum AlertsColdTemperature {
	/** -40&deg;. */
	R7GenericDeviceValueAlertsColdTemperatureMinus40, 
	/** -35&deg;. */
	R7GenericDeviceValueAlertsColdTemperatureMinus35,
	/** -30&deg;. */
	R7GenericDeviceValueAlertsColdTemperatureMinus30,
	/** -25&deg;. */
	R7GenericDeviceValueAlertsColdTemperatureMinus25,
	/** -20&deg;. */
	R7GenericDeviceValueAlertsColdTemperatureMinus20, 
	/** -15&deg;. */
	R7GenericDeviceValueAlertsColdTemperatureMinus15,
	/** -10&deg;. */
	R7GenericDeviceValueAlertsColdTemperatureMinus10,
	/** -5&deg;. */
	R7GenericDeviceValueAlertsColdTemperatureMinus5,
	/** 0&deg;. */
	R7GenericDeviceValueAlertsColdTemperatureZero,
	/** 5&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus5, 
	/** 10&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus10,
	/** 15&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus15,
	/** 20&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus20,
	/** 25&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus25,
	/** 30&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus30,
	/** 35&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus35,
	/** 40&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus40,
	/** 45&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus45,
	/** 50&deg;. */
	R7GenericDeviceValueAlertsColdTemperaturePlus50
}
