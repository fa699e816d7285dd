/*
 * Holds a spinner's ID and text lists and fetches them through DatabaseHandler. The fetch returns
 * a new model filled from the given table and columns, and the base adapter reads vArr_ID and
 * vArr_Text from that returned object.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class Lib_Obrifen_Control_Spinner_Data_Model {
	

	ArrayList<String> vArr_ID ;
	ArrayList<String> vArr_Text  ;
	public Context ctxt;
	
	public Lib_Obrifen_Control_Spinner_Data_Model(Context cnt) {
		Log.i("Manager_Registration with context", " 1 ");
		ctxt = cnt;
	}
	public Lib_Obrifen_Control_Spinner_Data_Model get2ArrayForSpinnerFromGivenTableAndColumnNames(Context ctx,String vTableName,String vInvisible_ID_ColumnName,String vVisible_Text_ColumnName, String vSelectTitle)
	{
		// The handler is built from the constructor's ctxt, while ctx is only passed through.
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.get2ArrayForSpinnerFromGivenTableAndColumnNames(ctx, vTableName, vInvisible_ID_ColumnName, vVisible_Text_ColumnName, vSelectTitle);
	}
	
}
