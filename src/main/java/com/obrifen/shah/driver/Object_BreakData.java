/*
 * Holds one break entry as three strings (type, start time and end time) with plain getters and
 * setters. It is Serializable, so an instance can be passed whole, for instance as an Intent
 * extra.
 */
package com.obrifen.shah.driver;

import java.io.Serializable;

public class Object_BreakData implements Serializable {
	
	/**
	 * Times are kept as text; no format is checked here.
	 */
	String  vTXT_BreakType,vTXT_BreakStartTime, vTXT_BreakEndTime;
	
	public String getTXT_BreakType() {
		return vTXT_BreakType;
	}
	public void setTXT_BreakType(String vTXT_BreakType) {
		this.vTXT_BreakType = vTXT_BreakType;
	}
	public String getTXT_BreakStartTime() {
		return vTXT_BreakStartTime;
	}
	public void setTXT_BreakStartTime(String vTXT_BreakStartTime) {
		this.vTXT_BreakStartTime = vTXT_BreakStartTime;
	}
	public String getTXT_BreakEndTime() {
		return vTXT_BreakEndTime;
	}
	public void setTXT_BreakEndTime(String vTXT_BreakEndTime) {
		this.vTXT_BreakEndTime = vTXT_BreakEndTime;
	}
	
	

}
