package com.evrinor.web.model;

/**
 * Hardware description sent as hardwareJson at login, register and token refresh.
 */
public class DeviceInfo {
	private String model;
	private String manufacturer;
	private String version;

	public void setModel(String model) {
		this.model = model;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
