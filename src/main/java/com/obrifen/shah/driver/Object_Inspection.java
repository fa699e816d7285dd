/*
 * Holds one inspection checklist row (an id, an item name, a free-text note and a checked flag)
 * through plain getters and setters.
 */
package com.obrifen.shah.driver;

import java.io.Serializable;

public class Object_Inspection implements Serializable {
	
	String  vInsp_PID,vInspItem, vTxtInsp;
	/**
	 * A primitive boolean, so it defaults to false rather than null, unlike the String fields.
	 */
	boolean vCheckItem;
	
	public String getvInsp_PID() {
		return vInsp_PID;
	}
	public void setvInsp_PID(String vInsp_PID) {
		this.vInsp_PID = vInsp_PID;
	}
	
	public String getvInspItem() {
		return vInspItem;
	}
	public void setvInspItem(String vInspItem) {
		this.vInspItem = vInspItem;
	}
	public String getvTxtInsp() {
		return vTxtInsp;
	}
	public void setvTxtInsp(String vTxtInsp) {
		this.vTxtInsp = vTxtInsp;
	}
	public boolean getvCheckItem() {
		return vCheckItem;
	}
	public void setvCheckItem(boolean vCheckItem) {
		this.vCheckItem = vCheckItem;
	}

	

}
