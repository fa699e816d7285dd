/*
 * Plain data holder: seven String fields, each with one getter and one setter that store and
 * return the value unchanged. There is no validation, and every field is null until set.
 */
package com.obrifen.shah.driver;

import java.io.Serializable;

/**
 * ################### Class to handle the App Reset ###############<br>
 * This class carries the force reset values (code, sticker, credentials,
 * route, vehicle and login odometer) across the application.
 * 
 */

public class Object_ForceReset implements Serializable {

	

	/**
	 * The fields are package-private, so classes in this package can reach them without the
	 * getters. The odometer reading is kept as text, not as a number.
	 */
	String vFR_CODE,vFR_STICKER, vFR_USERNAME, vFR_PASSWORD,vFR_ROUTEID, vFR_VEHICLEID,vFR_LOGINODOM;
	
	public String getvFR_CODE() {
		return vFR_CODE;
	}
	public void setvFR_CODE(String vFR_CODE) {
		this.vFR_CODE = vFR_CODE;
	}
	public String getvFR_STICKER() {
		return vFR_STICKER;
	}
	public void setvFR_STICKER(String vFR_STICKER) {
		this.vFR_STICKER = vFR_STICKER;
	}
	public String getvFR_USERNAME() {
		return vFR_USERNAME;
	}
	public void setvFR_USERNAME(String vFR_USERNAME) {
		this.vFR_USERNAME = vFR_USERNAME;
	}
	public String getvFR_PASSWORD() {
		return vFR_PASSWORD;
	}
	public void setvFR_PASSWORD(String vFR_PASSWORD) {
		this.vFR_PASSWORD = vFR_PASSWORD;
	}
	public String getvFR_ROUTEID() {
		return vFR_ROUTEID;
	}
	public void setvFR_ROUTEID(String vFR_ROUTEID) {
		this.vFR_ROUTEID = vFR_ROUTEID;
	}
	public String getvFR_VEHICLEID() {
		return vFR_VEHICLEID;
	}
	public void setvFR_VEHICLEID(String vFR_VEHICLEID) {
		this.vFR_VEHICLEID = vFR_VEHICLEID;
	}
	public String getvFR_LOGINODOM() {
		return vFR_LOGINODOM;
	}
	public void setvFR_LOGINODOM(String vFR_LOGINODOM) {
		this.vFR_LOGINODOM = vFR_LOGINODOM;
	}

	
	
}
