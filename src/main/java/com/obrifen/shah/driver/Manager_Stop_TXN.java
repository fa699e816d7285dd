/*
 * Sends the unprocessed rows of the local Stop_TXN SQLite table to the "wsInsertStopOff_TXN"
 * service and marks them from the server's reply. fnSendStop_TXNData builds the post body with
 * getPrepared_PostedData, which reads the cursor from prepareCursor_Stop_TXN. It then hands the
 * body to JarTask4All_PreProcessing, with this object as the callback. ProcessServerJsonResponse
 * receives the reply and passes its payload to Process_JSONArry_Service_DA_118_wsInsertStop_TXN.
 * That method updates each matching row, then starts the walk-on send, and only afterwards does
 * ProceedNextIfAny run. The remaining methods create, drop or insert into the table through
 * DatabaseHandler.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

public class Manager_Stop_TXN extends JarTask4CallBack {
	/**
	 * Set by both constructors and used to build every DatabaseHandler and helper in this class.
	 */
	public Context ctxt;
	Object_SingleTrip Mgr_vCurrentTripObject;
	String vBlankString = "Please fill required information";
	public B02_LMB_Home myCaller;

	/**
	 * Also stores the loop object in the inherited vCalling_BrokerObj field; the one-argument
	 * constructor leaves that field unset.
	 */
	public Manager_Stop_TXN(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_VehicleData with context", " 1 ");
		ctxt = cnt;
		vCalling_BrokerObj = vLoopObj;
	}

	public Manager_Stop_TXN(Context cnt) {
		Log.i("Manager_Registration with context", " 1 ");
		ctxt = cnt;

	}

	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {

	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,
			JSONObject vServerReturnJSonObject) {
		try {

			Log.i("ProcessServerJsonResponse-response", "1");
			// Layer_Response is read here only for the log, but a missing key still throws
			// JSONException into the catch, which shows an alert.
			String vChk_SuccessFailure = vServerReturnJSonObject.getString("Layer_Response");
			Log.i("ProcessServerJsonResponse-Layer_Response=", vChk_SuccessFailure);
			vChk_SuccessFailure = vServerReturnJSonObject.getString("Layer_SuccessFailure");
			// Only a reply whose status is "SUCCESS" (any case) is processed; any other reply is
			// dropped without an alert.
			if (vChk_SuccessFailure.equalsIgnoreCase("SUCCESS")) {
				Log.i("ProcessServerJsonResponse", " 3 ");
				vChk_SuccessFailure = vServerReturnJSonObject.getString("Layer_Name");
				// Layer_Name is split on "-@-" and index 1 is the service name, e.g.
				// "X-@-wsInsertStopOff_TXN" gives ["X", "wsInsertStopOff_TXN"]; a name without the
				// separator throws at index 1 and lands in the catch.
				String vResp_Title[] = vChk_SuccessFailure.split("-@-");
				Log.i("ProcessServerJsonResponse", " 4 ");
				Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]);
				if (vResp_Title[1].equalsIgnoreCase("wsInsertStopOff_TXN")) {
					Process_JSONArry_Service_DA_118_wsInsertStop_TXN(vcnt, vServerReturnJSonObject.getString("Layer_Response"));
					// Process_JSONArry_Service_DA_118_wsInsertStop_TXN catches its own exceptions,
					// so this still runs when row processing fails.
					ProceedNextIfAny(vSelfCaller);
				}
			}
		} catch (Exception ex) {
			Log.e("escape escape escape escape  length  ", ex.getMessage());
			Lib_ObrifenAlert obj_ObrifenAlert = new Lib_ObrifenAlert(vcnt);
			obj_ObrifenAlert.Build_Show_OK_Alert(vcnt, "Exception in Response From Server", "Details are: \n " + ex.getMessage(), "OK");
		}
	}

	/**
	 * Failures here are only logged; the user sees no alert.
	 */
	public void fnSendStop_TXNData() {
		try {
			Log.i("fnSendStop_TXNData ", "1");
			String vPostedData = getPrepared_PostedData();
			Log.i("fnSendStop_TXNData ", "2");
			Log.i("fnSendStop_TXNData-vPostedData ", vPostedData);

			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);

			// The service name must match the one tested in ProcessServerJsonResponse, or the
			// reply is ignored.
			vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsInsertStopOff_TXN");
			vObj.processRequest();

			Log.i("fnSendStop_TXNData ", "3");

		} catch (Exception ex) {
			Log.e("Catch-fnSendStop_TXNData ", " 4" + ex.getMessage());

		} finally {
			Log.i("Finally-fnSendStop_TXNData ", " 5");

		}
	}

	/**
	 * Joins cursor columns 1 and 2 of each row with "$$$$$" and joins the rows with "#####", e.g.
	 * rows (A,Y) and (B,N) give "A$$$$$Y#####B$$$$$N"; with no rows it returns "", and after an
	 * exception it returns what was built so far.
	 */
	public String getPrepared_PostedData() {
		String vConStr = "";
		int rows = 0, cols = 0;
		DatabaseHandler vobj = new DatabaseHandler(ctxt);
		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Cursor c = null;

		try {
			Log.i("try-getPrepared_PostedData ", " 1");
			
			Manager_Passenger_Registration vStickerType_000 = new Manager_Passenger_Registration(ctxt);
			String vStickerType = vStickerType_000.GetValueOfNameFromtbl_AndroidRegistration("CODE");
			
			String vSep = "$$$$$";
			String vSep_Row = "#####";

			c = prepareCursor_Stop_TXN();
			Log.i("tracegetPrepared_PostedData", " 4 ");

			rows = c.getCount();
			Log.i("tracegetPrepared_PostedData", " 5 " + String.valueOf(rows));
			cols = c.getColumnCount();

			Log.i("tracegetPrepared_PostedData", " 6 " + String.valueOf(cols));

			Manager_Driver vGetPaxInfo = new Manager_Driver(ctxt);
			
			for (int i = 0; i < rows; i++) {
				Log.i("try-getPrepared_PostedData-in loop ", " 2.1");
				// The row separator goes only between rows, so the body never starts or ends with
				// "#####".
				if (vConStr.length() > 0) {
					vConStr = vConStr + vSep_Row;
				}
				Log.i("try-getPrepared_PostedData-data ", " 2.2" + c.getString(1));
				vConStr = vConStr + c.getString(1) + vSep + c.getString(2);

				
				// The cursor already sits on row 0 from prepareCursor_Stop_TXN, so each row is
				// read before the move, and the loop is bounded by getCount.
				c.moveToNext();
			}
			
			Log.i("try-getPrepared_PostedData-vConStr ", " =" + vConStr);
		} catch (Exception ex) {
			Log.e("Catch-getPrepared_PostedData ", " 3" + ex.getMessage());

		} finally {
			Log.i("finally-getPrepared_PostedData ", " 4");
			// prepareCursor_Stop_TXN opens its own database and leaves it open, so that handle is
			// taken from the cursor before the cursor is closed and is then closed here.
			SQLiteDatabase cdb = (c instanceof SQLiteCursor) ? ((SQLiteCursor) c).getDatabase() : null;
			if (c != null) {
				c.close();
			}
			if (cdb != null) {
				cdb.close();
			}
			sqlcon.close();

		}
		return vConStr;
	}

	/**
	 * Returns a cursor over the rows still marked 'UNPROCESSED', already moved to the first row;
	 * the caller owns the cursor and its database and must close both.
	 */
	public Cursor prepareCursor_Stop_TXN() {
		Cursor c=null;
		DatabaseHandler vobj = new DatabaseHandler(ctxt);

		Log.i("trace", " 3.1 ");
		SQLiteDatabase db = vobj.getWritableDatabase();

		Log.i("trace", " 3.2 ");

		Log.i("trace", " 3.3 ");
		Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
		Log.i("prepareCursor_Stop_TXN", " 3.4 ");
		String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vStop_TXN_Columns_Ary_Name);
		Log.i("prepareCursor_Stop_TXN", " 3.5 ");
		 c = db.query("Stop_TXN", allColumns, " Stop_TXN_ProcessUnProcessData='UNPROCESSED' ",
				null, null, null, null);

		Log.i("trace", " 3.4 ");
		if (c != null) {
			Log.i("trace", " 3.5 ");
			// On an empty result moveToFirst returns false, and getCount is 0, so callers read
			// nothing.
			c.moveToFirst();
			Log.i("trace", " 3.6 ");
		}
		Log.i("trace", " 3.7 ");
		return c;

	}

	/**
	 * Delegates the insert to DatabaseHandler; a failure is logged with the record sequence and
	 * not rethrown.
	 */
	public void fnInserTable_Stop_TXN(String vRecSeq, String vStopAssignmentID,String vIsStopPerformDone,
			String vProcessUnProcessData) {
		try {

			DatabaseHandler db = new DatabaseHandler(ctxt);
			db.InserTable_Stop_TXN(vRecSeq, vStopAssignmentID,vIsStopPerformDone, vProcessUnProcessData);

		} catch (Exception e) {
			Log.e(" InserTable_Stop_TXN =" + vRecSeq, e.getMessage());
		} finally {
			Log.i("Finally-InserTable_Stop_TXN ", " 1");
		}
	}
	public void fnCreateTable_Stop_TXN() {

		try {
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			// Builds the CREATE statement from the shared column array, which the UPDATE in the
			// reply handler also indexes.
			String vqry = vo.getCreateQueryFromArry("Stop_TXN",
					Lib_Util_Database.vStop_TXN_Columns_Ary_Name);
			Log.i("fnCreateTable_Stop_TXN", vqry);
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("fnCreateTable_Stop_TXN", "2");
			db.Create_Specified_Struct(ctxt, vqry);

			
		} catch (Exception ex) {
			Log.e("Catch-fnCreateTable_Stop_TXN ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnCreateTable_Stop_TXN ", " 1");
		}

	}
	/**
	 * Drops the whole Stop_TXN table; errors are only logged.
	 */
	public void fnStopTable_Stop_TXN() {

		try {
			Log.i("fnStopTable_Stop_TXN", "1");
			
			DatabaseHandler db = new DatabaseHandler(ctxt);
			db.DropSpecifiedTable("Stop_TXN");

		} catch (Exception ex) {
			Log.e("Catch-fnStopTable_Stop_TXN ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnStopTable_Stop_TXN ", " 1");
		}

	}

	public void fnDeleteTable_Stop_TXN() {

	}

	/**
	 * The reply holds rows split by "+++++", each row split by "#####": [0] is the stop assignment
	 * ID and [2] is the exception text. split keeps trailing empty fields, so "18#####y#####"
	 * yields three parts with an empty exception text.
	 */
	public void Process_JSONArry_Service_DA_118_wsInsertStop_TXN(Context vcnt,String vServerReturnJsonArryObjectValue) {
		try {
			Log.i("Process_JSONArry_Service_DA_118_wsInsertStop_TXN", "1");
			Log.i("Process_JSONArry_Service_DA_118_wsInsertStop_TXN-vData_0", vServerReturnJsonArryObjectValue);
			// The pluses are escaped because split takes a regex, in which "+" is a quantifier.
			String[] vData=vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+") ;
			Log.i("Process_JSONArry_Service_DA_118_wsInsertStop_TXN", "2");
			
			
			
			String vStop_StopAssignmentID="";
			String vStop_TXN_Exception="";

			DatabaseHandler db = new DatabaseHandler(ctxt);

			for(int i=0;i<vData.length;i++)
			{
				Log.i("StopTXNArray=["+i+"]", vData[i]);

				String vAVL_PerRow_RESP[] = vData[i].split("#####", -1);
				
				vStop_StopAssignmentID = vAVL_PerRow_RESP[0];
				// A row with fewer than three parts throws here, which skips the remaining rows
				// and the walk-on send below.
				vStop_TXN_Exception = vAVL_PerRow_RESP[2];
				
				// server values are quoted into SQL literals, so single quotes are doubled
				String vqry = "update Stop_TXN Set "
						+ Lib_Util_Database.vStop_TXN_Columns_Ary_Name[3][0] + "='PROCESSED', "
						+ Lib_Util_Database.vStop_TXN_Columns_Ary_Name[4][0]+ "='" + vStop_TXN_Exception.replace("'", "''")
						+ "' where " + Lib_Util_Database.vStop_TXN_Columns_Ary_Name[1][0] + "='" + vStop_StopAssignmentID.replace("'", "''")
						
						+ "'";

				Log.i("CallBack_General-vqry", vqry);

				Log.i("CallBack_General", "2");
				// The same call that creates the table runs each UPDATE statement, one per reply
				// row.
				db.Create_Specified_Struct(ctxt, vqry);
			}
			

			
			// Walk-on transactions are sent only after every stop row has been updated without an
			// exception.
			Manager_Walkon_TXN vObjMgrWalkon_TXN = new Manager_Walkon_TXN(ctxt);
			vObjMgrWalkon_TXN.fnSendWalkon_TXNData();

		} catch (Exception ex) {
			Log.e("Catch-Process_JSONArry_Service_DA_117_wsInsertStop_TXN ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-Process_JSONArry_Service_DA_117_wsInsertStop_TXN ", " 1");
		}

	}
	
}
