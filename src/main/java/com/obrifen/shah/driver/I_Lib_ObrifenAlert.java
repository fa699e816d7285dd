/*
 * Callback contract for alert dialogs, with OK and CANCEL as result strings.
 */
package com.obrifen.shah.driver;

public interface I_Lib_ObrifenAlert
{
	String vI_Msg_1_OK		= "OK";
	String vI_Msg_2_CANCEL	= "CANCEL";
		
	// == Call Back Method.. ==== //
	
	void callback(String vResult);
	
}
