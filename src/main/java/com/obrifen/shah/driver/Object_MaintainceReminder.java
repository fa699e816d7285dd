/*
 * Holds a maintenance reminder as a mileage value and a message, both kept as strings with plain
 * accessors.
 */
package com.obrifen.shah.driver;

import java.io.Serializable;

public class Object_MaintainceReminder implements Serializable {
	
	/**
	 * Mileage is text, so any numeric comparison needs parsing by the caller.
	 */
	String vMileage, vMaintainceReminderMSG;

	public String getvMaintainceReminderMSG() {
		return vMaintainceReminderMSG;
	}

	public void setvMaintainceReminderMSG(String vMaintainceReminderMSG) {
		this.vMaintainceReminderMSG = vMaintainceReminderMSG;
	}

	public String getvMileage() {
		return vMileage;
	}

	public void setvMileage(String vMileage) {
		this.vMileage = vMileage;
	}
	

}
