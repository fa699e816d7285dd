/*
 * Holds one farecard's id and balance as strings with plain getters and setters.
 */
package com.obrifen.shah.driver;

import java.io.Serializable;

public class Object_SingleFarecardBalanceRecord implements Serializable {

	/**
	 * The balance is text, so callers must parse it before doing arithmetic.
	 */
	String vFC_ID,vFC_BALANCE;
	
	
	public String getvFC_ID() {
		return vFC_ID;
	}
	public void setvFC_ID(String vFC_ID) {
		this.vFC_ID = vFC_ID;
	}
	public String getvFC_BALANCE() {
		return vFC_BALANCE;
	}
	public void setvFC_BALANCE(String vFC_BALANCE) {
		this.vFC_BALANCE = vFC_BALANCE;
	}
	
}
