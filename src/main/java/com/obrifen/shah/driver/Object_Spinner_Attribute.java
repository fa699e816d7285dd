/*
 * A serializable pair of an ID and a display value for one spinner entry, both strings read and
 * written through plain accessors.
 */
package com.obrifen.shah.driver;

import java.io.Serializable;

public class Object_Spinner_Attribute implements Serializable
{


	String vSpinner_ID;

	public String getSpinner_ID()
	{
		return vSpinner_ID;
	}

	public void setSpinner_ID(String vSpinner_ID)
	{
		this.vSpinner_ID = vSpinner_ID;
	}

	;
	String vSpinner_Value;

	public String getSpinner_Value()
	{
		return vSpinner_Value;
	}

	public void setSpinner_Value(String vSpinner_Value)
	{
		this.vSpinner_Value = vSpinner_Value;
	}

	;
}
