package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

/**
 * The registered passenger's details, read from tbl_AndroidRegistration as Manager_Driver's
 * getters read the driver's.
 */
public class Manager_Passenger {

	public Context ctxt;

	public Manager_Passenger(Context c){
		Log.i("Manager_Passenger with context"," 1 ");
		ctxt = c;
	}

	public String getPASSENGER_CLIENTID(){
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("P_CLIENTID");
	}

	public String getPASSENGER_MOBILE(){
		DatabaseHandler db 		= new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("P_MOBILENO");
	}

	// The same rows and form as Manager_Driver's getter.
	public String getPASSENGER_FULLNAME(){
		return new Manager_Driver(ctxt).getPASSENGER_FULLNAME();
	}
}
