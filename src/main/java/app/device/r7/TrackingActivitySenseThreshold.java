package app.device.r7;

/**
 * Java Enum representation of a set of possible Tracking Activity Threshold values.
 */
public enum TrackingActivitySenseThreshold {
	/** Threshold 18. */
	R7GenericDeviceValueTrackingActivitySenseThreshold18, 
	/** Threshold 19. */
	R7GenericDeviceValueTrackingActivitySenseThreshold19,
	/** Threshold 20. */
	R7GenericDeviceValueTrackingActivitySenseThreshold20,
	/** Threshold 21. */
	R7GenericDeviceValueTrackingActivitySenseThreshold21, 
	/** Threshold 22. */
	R7GenericDeviceValueTrackingActivitySenseThreshold22,
	/** Threshold 23. */
	R7GenericDeviceValueTrackingActivitySenseThreshold23,
	/** Threshold 24. */
	R7GenericDeviceValueTrackingActivitySenseThreshold24, 
	/** Threshold 25. */
	R7GenericDeviceValueTrackingActivitySenseThreshold25,
	/** Threshold 26. */
	R7GenericDeviceValueTrackingActivitySenseThreshold26,
	/** Threshold 27. */
	R7GenericDeviceValueTrackingActivitySenseThreshold27, 
	/** Threshold 28. */
	R7GenericDeviceValueTrackingActivitySenseThreshold28,
	/** Threshold 29. */
	R7GenericDeviceValueTrackingActivitySenseThreshold29,
	/** Threshold 30. */
	R7GenericDeviceValueTrackingActivitySenseThreshold30, 
	/** Threshold 31. */
	R7GenericDeviceValueTrackingActivitySenseThreshold31,
	/** Threshold 32. */
	R7GenericDeviceValueTrackingActivitySenseThreshold32,
	/** Threshold 33. */
	R7GenericDeviceValueTrackingActivitySenseThreshold33, 
	/** Threshold 34. */
	R7GenericDeviceValueTrackingActivitySenseThreshold34,
	/** Threshold 35. */
	R7GenericDeviceValueTrackingActivitySenseThreshold35,
	/** Threshold 36. */
	R7GenericDeviceValueTrackingActivitySenseThreshold36, 
	/** Threshold 37. */
	R7GenericDeviceValueTrackingActivitySenseThreshold37,
	/** Threshold 38. */
	R7GenericDeviceValueTrackingActivitySenseThreshold38,
	/** Threshold 39. */
	R7GenericDeviceValueTrackingActivitySenseThreshold39, 
	/** Threshold 40. */
	R7GenericDeviceValueTrackingActivitySenseThreshold40,
	/** Threshold 41. */
	R7GenericDeviceValueTrackingActivitySenseThreshold41,
	/** Threshold 42. */
	R7GenericDeviceValueTrackingActivitySenseThreshold42, 
	/** Threshold 43. */
	R7GenericDeviceValueTrackingActivitySenseThreshold43,
	/** Threshold 44. */
	R7GenericDeviceValueTrackingActivitySenseThreshold44,
	/** Threshold 45. */
	R7GenericDeviceValueTrackingActivitySenseThreshold45, 
	/** Threshold 46. */
	R7GenericDeviceValueTrackingActivitySenseThreshold46,
	/** Threshold 47. */
	R7GenericDeviceValueTrackingActivitySenseThreshold47,
	/** Threshold 48. */
	R7GenericDeviceValueTrackingActivitySenseThreshold48, 
	/** Threshold 49. */
	R7GenericDeviceValueTrackingActivitySenseThreshold49,
	/** Threshold 50. */
	R7GenericDeviceValueTrackingActivitySenseThreshold50,
	/** Threshold 51. */
	R7GenericDeviceValueTrackingActivitySenseThreshold51, 
	/** Threshold 52. */
	R7GenericDeviceValueTrackingActivitySenseThreshold52,
	/** Threshold 53. */
	R7GenericDeviceValueTrackingActivitySenseThreshold53,
	/** Threshold 54. */
	R7GenericDeviceValueTrackingActivitySenseThreshold54 
}
