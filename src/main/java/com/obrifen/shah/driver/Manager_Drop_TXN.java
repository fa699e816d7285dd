/*
 * Keeps drop-off records in the local SQLite table Drop_TXN, sends the rows still marked
 * UNPROCESSED to the wsInsertDropOff_TXN service, and marks them PROCESSED when the reply arrives.
 * fnSendDrop_TXNData_BasedOnGivenType asks getPrepared_PostedData for the payload, which reads
 * rows through prepareCursor_Drop_TXN. It puts the refresh data from Manager_CheckForRefresh in
 * front of that payload and hands the result to JarTask4All_PreProcessing, with this object as the
 * callback. The reply comes back through ProcessServerJsonResponse, which updates each row by trip
 * ID and then passes the "Extra" part on to a new Manager_CheckForRefresh. When no rows are
 * pending, control goes straight to ProceedNextIfAny_WhenNoPostedData.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

public class Manager_Drop_TXN extends JarTask4CallBack {

	public Context				ctxt;
	public B02_LMB_Home			myCaller;
	String						vBlankString									= "Please fill required information";
	/**
	 * The two mode strings are compared with equalsIgnoreCase in
	 * fnSendDrop_TXNData_BasedOnGivenType, and an argument that matches neither of them builds a
	 * request but never sends it.
	 */
	String						v_Prop_1_Send_DROP_TXN_With_Dialogue			= "Send_DROP_TXN_With_Dialogue";
	String						v_Prop_2_Send_DROP_TXN_WithOut_Dialogue			= "Send_DROP_TXN_WithOut_Dialogue";
	Object_SingleTrip			Mgr_vCurrentTripObject;

	/**
	 * Stores the loop object in the inherited vCalling_BrokerObj, so the step that follows can be
	 * driven from there once this one is done.
	 */
	public Manager_Drop_TXN(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		super();
		Log.i("Manager_Drop_TXN with context", " 1 ");
		ctxt = cnt;
		vCalling_BrokerObj = vLoopObj;

	}

	/**
	 * Leaves vCalling_BrokerObj at whatever the superclass gives it.
	 */
	public Manager_Drop_TXN(Context cnt) {
		super();
		Log.i("Manager_Registration with context", " 1 ");
		ctxt = cnt;

	}

	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {

	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt, JSONObject vServerReturnJSonObject) {
		try {
			Log.i("ProcessServerJsonResponse-response", "1");
			// getString throws JSONException when a key is missing, and the catch below turns that
			// into an alert instead of a crash.
			Log.i("ProcessServerJsonResponse-Layer_Response=", vServerReturnJSonObject.getString("Layer_Response"));
			// SUCCESS or FAILURE
			if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS") == true) {
				Log.i("ProcessServerJsonResponse", " 3 ");

				// Layer_Name carries the service name after "-@-", so "X-@-wsInsertDropOff_TXN"
				// gives [1] = "wsInsertDropOff_TXN". A name without the separator makes index 1
				// throw, and the catch handles it.
				String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
				Log.i("ProcessServerJsonResponse", " 4 ");
				Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]);

				if (vResp_Title[1].equalsIgnoreCase("wsInsertDropOff_TXN")) {
					// Layer_Response is a JSON document stored as a string, so it has to be parsed
					// a second time before its fields can be read.
					JSONObject vObj_Layer_Response = new JSONObject(vServerReturnJSonObject.getString("Layer_Response"));

					Log.i("Clear_Logout_Process DROP_TXN_WS RESP_RCVD", " 7.2 ");
					// The local rows are marked first, and only then is the refresh part of the
					// reply handled.
					Process_JSONArry_Service_DA_117_wsInsertDrop_TXN(vcnt, vObj_Layer_Response.getString("PickDropTxnResp"));

					JSONObject vObj_Extra = new JSONObject(vObj_Layer_Response.getString("Extra"));
					Manager_CheckForRefresh vObj_ChkRefresh = new Manager_CheckForRefresh(vcnt);
					vObj_ChkRefresh.ProcessServerJsonResponse(vSelfCaller, vcnt, vObj_Extra);
				}

			}

		} catch (Exception ex) {
			Log.e("escape escape escape escape  length  ", ex.getMessage());
			Lib_ObrifenAlert v_Alert = new Lib_ObrifenAlert(vcnt);
			v_Alert.Build_Show_OK_Alert(vcnt, "Exception in Response From Server", "Details are: \n " + ex.getMessage(), "OK");
		}
	}

	/**
	 * Sends the drop rows alone, without the refresh prefix, and always without a progress
	 * dialogue.
	 */
	public void fnSendDrop_TXNData() {
		try {
			Log.i("fnSendDrop_TXNData ", "1");

			String vPostedData = getPrepared_PostedData();
			Log.i("fnSendDrop_TXNData ", "2");
			Log.i("fnSendDrop_TXNData-vPostedData ", vPostedData);

			if (vPostedData != "") {
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(this, "Sending Data...", vPostedData, "wsInsertDropOff_TXN");
				vObj.processRequestWithOutDialogue();
			}

			Log.i("fnSendDrop_TXNData ", "3");
		} catch (Exception ex) {
			Log.e("Catch-fnSendDrop_TXNData ", " 4" + ex.getMessage());
		} finally {
			Log.i("Finally-fnSendDrop_TXNData ", " 5");
		}

	}

	public void fnSendDrop_TXNData_With_Dialogue() {
		fnSendDrop_TXNData_BasedOnGivenType(v_Prop_1_Send_DROP_TXN_With_Dialogue);
	}

	public void fnSendDrop_TXNData_WithOut_Dialogue() {
		fnSendDrop_TXNData_BasedOnGivenType(v_Prop_2_Send_DROP_TXN_WithOut_Dialogue);
	}

	public void fnSendDrop_TXNData_BasedOnGivenType(String vWith_Or_WithOut_Dialogue) {
		try {
			Log.i("fnSendDrop_TXNData_BasedOnGivenType ", "1");

			String vPostedData = getPrepared_PostedData();
			Log.i("fnSendDrop_TXNData_BasedOnGivenType ", "2");
			Log.i("fnSendDrop_TXNData_BasedOnGivenType-vPostedData ", vPostedData);

			// Only a non-empty payload goes to the server, and the other branch moves the chain on
			// instead.
			if (vPostedData != "") {
				// Clear_Logout_Process
				Manager_CheckForRefresh vObjChkRefresh = new Manager_CheckForRefresh(ctxt);
				String vchkRefresh_PostedData = vObjChkRefresh.fnGetPostedData_ForServerUpdate();
				// The payload is the refresh part, then "@@@@@", then the drop rows, for example
				// "R@@@@@A$$$$$...".
				String vFinalPostedData = vchkRefresh_PostedData + "@@@@@" + vPostedData;

				Log.i("fnSendDrop_TXNData_BasedOnGivenType-vPostedData ", vFinalPostedData);
				Log.i("Update_RefreshTable_WithLatest_Server_TimeStamp DROP_vPostedData", vFinalPostedData);

				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(this, "Sending Data...", vFinalPostedData, "wsInsertDropOff_TXN");

				// The with-dialogue mode calls processRequest and the without-dialogue mode calls
				// processRequestWithOutDialogue.
				if (vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_1_Send_DROP_TXN_With_Dialogue)) {
					vObj.processRequest();
				} else if (vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_2_Send_DROP_TXN_WithOut_Dialogue)) {
					vObj.processRequestWithOutDialogue();
				}

			} else {
				// Clear_Logout_Process
				Log.i("Clear_Logout_Process DROP_TXN_WS called", " 5.3000");
				// With no rows to send, no reply will arrive to drive the next step, so it is
				// started here.
				ProceedNextIfAny_WhenNoPostedData(this);
			}

			Log.i("fnSendDrop_TXNData_BasedOnGivenType ", "3");
		} catch (Exception ex) {
			Log.e("Catch-fnSendDrop_TXNData_BasedOnGivenType ", " 4" + ex.getMessage());
		} finally {
			Log.i("Finally-fnSendDrop_TXNData_BasedOnGivenType ", " 5");
		}

	}

	/**
	 * Builds one record per UNPROCESSED row from eight fields joined by "$$$$$": columns 1 to 4,
	 * the driver username, the latitude, an empty field and column 5. Records are joined by
	 * "#####", so two rows give "a$$$$$...$$$$$x#####b$$$$$...$$$$$y". If an exception is thrown,
	 * the method returns whatever was built before it, which is "" when there are no rows.
	 */
	public String getPrepared_PostedData() {
		String vConStr = "";
		DatabaseHandler vobj = new DatabaseHandler(ctxt);
		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Cursor c = null;

		try {
			Log.i("try Drop_TXN_getPrepared_PostedData " , " 1");
			Manager_Passenger_Registration vObj_Register = new Manager_Passenger_Registration(ctxt);
			vObj_Register.GetValueOfNameFromtbl_AndroidRegistration("CODE");

			String s5Dollars = "$$$$$";
			
			// The cursor arrives already on its first row, so the loop reads first and then moves.
			c = prepareCursor_Drop_TXN();
			Log.i("Drop_TXN_getPrepared_PostedData", " 4 ");

			int rows = c.getCount();
			Log.i("Drop_TXN_getPrepared_PostedData", " 5 " + String.valueOf(rows));

			int cols = c.getColumnCount();
			Log.i("Drop_TXN_getPrepared_PostedData", " 6 " + String.valueOf(cols));

			Manager_Driver vObj_Driver = new Manager_Driver(ctxt);
			String vLatitude = "";
			
			for (int i = 0; i < rows; i++) {
				Log.i("try-Drop_TXN_getPrepared_PostedData-in loop " , " 2.1");
				
				// The separator is added before every record except the first.
				if (vConStr.length() > 0) {
					vConStr = vConStr + "#####";
				}

				Log.i("try-Drop_TXN_getPrepared_PostedData-data " , " 2.2" + c.getString(1));

				// Column 0 is not sent.
				vConStr = vConStr + c.getString(1) + s5Dollars + c.getString(2) + s5Dollars + c.getString(3) + s5Dollars + c.getString(4) + s5Dollars + vObj_Driver.getDRIVER_USERNAME() + s5Dollars + vLatitude + s5Dollars + "" + s5Dollars + c.getString(5);

				c.moveToNext();
			}

			Log.i("Drop_TXN_getPrepared_PostedData Str=", " =" + vConStr);
		} catch (Exception ex) {
			Log.e("Drop_TXN_getPrepared_PostedData ", " 3" + ex.getMessage());
		} finally {
			Log.i("finally-Drop_TXN_getPrepared_PostedData ", " 4");
			// prepareCursor_Drop_TXN opens its own DatabaseHandler, so the cursor's database is
			// closed here as well as sqlcon.
			sqlcon.close();
			if (c != null) {
				// The database is taken from the cursor before c.close() runs.
				SQLiteDatabase vCursorDb = (c instanceof SQLiteCursor) ? ((SQLiteCursor) c).getDatabase() : null;
				c.close();
				if (vCursorDb != null) {
					vCursorDb.close();
				}
			}
		}

		return vConStr;
	}

	/**
	 * Queries only the rows whose status is UNPROCESSED and moves to the first row. The caller has
	 * to close both the cursor and the database it came from.
	 */
	public Cursor prepareCursor_Drop_TXN() {
		DatabaseHandler vobj = new DatabaseHandler(ctxt);
		Log.i("trace", " 3.1 ");
		SQLiteDatabase db = vobj.getWritableDatabase();
		Log.i("trace", " 3.2 ");

		Cursor c = null;

		Log.i("trace", " 3.3 ");

		Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
		Log.i("prepareCursor_Drop_TXN", " 3.4 ");
		// The column names are taken from the first element of each entry in the column definition
		// array.
		String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vDrop_TXN_Columns_Ary_Name);

		Log.i("prepareCursor_Drop_TXN", " 3.5 ");
		c = db.query("Drop_TXN", allColumns, " Drop_TXN_ProcessUnProcessData='UNPROCESSED' ", null, null, null, null);

		Log.i("trace", " 3.4 ");

		if (c != null) {
			Log.i("trace", " 3.5 ");
			c.moveToFirst();
			Log.i("trace", " 3.6 ");
		}
		Log.i("trace", " 3.7 ");

		return c;
	}

	/**
	 * Failures while inserting are only logged, and nothing tells the caller the row was not
	 * stored.
	 */
	public void fnInserTable_Drop_TXN(String vRecSeq, String vTripID, String vDropOdometer, String vDropOffLocalTime, String vProcessUnProcessData, String vDropOff_Comments) {
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);
			db.InserTable_Drop_TXN(vRecSeq, vTripID, vDropOdometer, vDropOffLocalTime, vProcessUnProcessData, vDropOff_Comments);

		} catch (Exception e) {
			Log.e(" InserTable_Drop_TXN =" + vRecSeq, e.getMessage());
		} finally {
			Log.i("Finally-InserTable_Drop_TXN ", " 1");
		}

	}

	/**
	 * Builds the CREATE statement from the same column array that the query and the updates use,
	 * so their column indexes stay in line.
	 */
	public void fnCreateTable_Drop_TXN() {
		try {
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			String vqry = vo.getCreateQueryFromArry("Drop_TXN", Lib_Util_Database.vDrop_TXN_Columns_Ary_Name);
			Log.i("fnCreateTable_Drop_TXN", vqry);
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("fnCreateTable_Drop_TXN", "2");
			db.Create_Specified_Struct(ctxt, vqry);
		} catch (Exception ex) {
			Log.e("Catch-fnCreateTable_Drop_TXN ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnCreateTable_Drop_TXN ", " 1");
		}
	}

	public void fnDropTable_Drop_TXN() {
		try {
			Log.i("fnDropTable_Drop_TXN", "1");

			DatabaseHandler vobj = new DatabaseHandler(ctxt);
			vobj.DropSpecifiedTable("Drop_TXN");

		} catch (Exception ex) {
			Log.e("Catch-fnDropTable_Drop_TXN ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnDropTable_Drop_TXN ", " 1");
		}
	}

	public void fnDeleteTable_Drop_TXN() {
	}

	/**
	 * Expects records separated by "+++++" and fields separated by "#####", with field 0 the trip
	 * ID and field 2 the message, for example "T1#####S#####OK+++++T2#####F#####Err".
	 */
	public void Process_JSONArry_Service_DA_117_wsInsertDrop_TXN(Context vcnt, String vServerReturnJsonArryObjectValue) {
		try {

			
			Log.i("Process_JSONArry_Service_DA_117_wsInsertDrop_TXN", "1");
			Log.i("Process_JSONArry_Service_DA_117_wsInsertDrop_TXN-vData_0", vServerReturnJsonArryObjectValue);

			// Rows are separated by "+++++", fields within a row by "#####"
			String[] vData = vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
			Log.i("Process_JSONArry_Service_DA_117_wsInsertDrop_TXN", "2");
			DatabaseHandler db = new DatabaseHandler(ctxt);
			for (int i = 0; i < vData.length; i++) {
				Log.i("DropOffArray=[" + i + "]", vData[i]);
				
				// The limit of -1 keeps trailing empty fields, so "T1#####S#####" still has an
				// index 2. A record with fewer than three fields throws, and the rest of the
				// records are skipped.
				String[] vAVL_PerRow_RESP = vData[i].split("#####", -1);
				String vDropOffTXN_TripID = vAVL_PerRow_RESP[0]; // [0]: Trip ID
				String vDropOffTXN_SuccessFailureMSG = vAVL_PerRow_RESP[2];
				Log.i("vDropOffTXN_TripID=[" + i + "]", vDropOffTXN_TripID);
				Log.i("vDropOffTXN_SuccessFailureMSG=[" + i + "]", vDropOffTXN_SuccessFailureMSG);

				// Sets column 6 to PROCESSED and column 7 to the message on the rows whose column
				// 1 equals the trip ID. Single quotes are doubled so the values stay inside the
				// SQL literals.
				String vqry = "update Drop_TXN Set " + Lib_Util_Database.vDrop_TXN_Columns_Ary_Name[6][0] + "='PROCESSED'," + Lib_Util_Database.vDrop_TXN_Columns_Ary_Name[7][0] + " = '" + vDropOffTXN_SuccessFailureMSG.replace("'", "''") + "'  where " + Lib_Util_Database.vDrop_TXN_Columns_Ary_Name[1][0] + "='" + vDropOffTXN_TripID.replace("'", "''")
						+ "'";

				Log.i("CallBack_General-vqry", vqry);

				Log.i("CallBack_General", "2");
				// Create_Specified_Struct is used here to run the UPDATE statement.
				db.Create_Specified_Struct(ctxt, vqry);
			}

		} catch (Exception ex) {
			Log.e("Catch-Process_JSONArry_Service_DA_117_wsInsertDrop_TXN ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-Process_JSONArry_Service_DA_117_wsInsertDrop_TXN ", " 1");
		}
	}

}
