/*
 * Keeps pre-inspection records in the local SQLite table tbl_PreInspection, sends the unprocessed
 * ones to a server, and marks them processed from the server's reply. Rows are inserted with
 * status UNPROCESSED. getPrepared_PostedData reads them through prepareCursor_INSPECTION and joins
 * them into one delimited string, which the send methods pass to JarTask4All_PreProcessing under
 * the service name wsInsertQAndroidDriver_Inspection_Record, with this object as the callback. The
 * reply comes back to ProcessServerJsonResponse, which updates matching rows by creation time and
 * then broadcasts an intent. The table has to be created (fnCreateTable_Inspection_TXN) before the
 * insert and send paths can work.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Callback class for inspection requests. The constructors differ only in which extra reference
 * they store besides the context: none, the broker, the record list or the home screen.
 */
public class Manager_WhatsApp extends JarTask4CallBack {
	/**
	 * Every constructor sets this, and every database and broadcast call below goes through it.
	 */
	public Context ctxt;
	public B02_LMB_Home myCaller;
	
	String vBlankString = "Please fill required information";
	Integer vProperItemCount = 0;
	Boolean isValid = false;
	String vMulti_InsertString = "";
	
	ArrayList<Object_WhatsAppMessage> Mgr_TripList = null;
	public Manager_WhatsApp(Context cnt) {
		Log.i("Manager_Inspection with context", " 1 ");
		ctxt = cnt;
	}
	
	/**
	 * Stores the broker in the inherited field vCalling_BrokerObj instead of a field of this
	 * class.
	 */
	public Manager_WhatsApp(Context cnt,
			Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_Route with context", " 1 ");
		ctxt = cnt;
		vCalling_BrokerObj = vLoopObj;
	}
	
	public Manager_WhatsApp(Context cnt, ArrayList<Object_WhatsAppMessage> vMgr_TripList) {
		Log.i("Manager_Inspection", " 1 ");
		ctxt = cnt;
		Mgr_TripList = vMgr_TripList;
	}
	
	public Manager_WhatsApp(B02_LMB_Home vMycaller,Context cnt) {
		Log.i("Manager_Inspection", " 1 ");
		ctxt = cnt;
		myCaller = vMycaller;
	}

	/**
	 * Plain-string replies are ignored; only the JSON reply path below does any work.
	 */
	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {

	}
	
	/**
	 * Reads the keys Layer_Response, Layer_SuccessFailure and Layer_Name. If a key is missing,
	 * getString throws, and the catch below shows the error in an OK alert rather than logging it
	 * alone.
	 */
	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt, JSONObject vServerReturnJSonObject) {
		try {
			Log.i("ProcessServerJsonResponseResponseServiceDA127","1");
			Log.i("ProcessServerJsonResponseResponseServiceDA127=",vServerReturnJSonObject.getString("Layer_Response"));
			
			if (vServerReturnJSonObject.getString("Layer_SuccessFailure")
					.equalsIgnoreCase("SUCCESS")) {
				Log.i("ProcessServerJsonResponseResponseServiceDA127"," 3 ");
				String vResp_Call_Layer_Name = vServerReturnJSonObject
						.getString("Layer_Name");
			
				String[] vResp_Title = null;	
				// Layer_Name carries the service name after "-@-". For example,
				// "X-@-wsInsertQAndroidDriver_Inspection_Record" puts the service name in
				// vResp_Title[1]. A name without the separator yields a one-element array, so
				// reading index 1 throws and ends in the alert.
				vResp_Title = vResp_Call_Layer_Name.split("-@-");
				
				Log.i("ProcessServerJsonResponseResponseServiceDA127"," 4 ");
				
				Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]);
				if (vResp_Title[1]  .equalsIgnoreCase("wsInsertQAndroidDriver_Inspection_Record")) {
					Process_JSONArry_Service_DA_127_wsInsertQAndroidDriver_Inspection_Record(vcnt,vServerReturnJSonObject.getString("Layer_Response"));
					// The update loop has already returned before ProceedNextIfAny and the
					// broadcast run, so broadcast receivers act after the rows have been written.
					ProceedNextIfAny(vSelfCaller);
					Intent intent = new Intent();
					intent.setAction(ctxt.getString(R.string.BROADCAST_4_INSPECTION_REPORT_SENT_TO_SERVER).toString());
					ctxt.sendBroadcast(intent);	
				}
			}
		} catch (Exception ex) {
			Log.e("escape escape escape escape  length  ", ex.getMessage());
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,"Exception in Response From Server", "Details are: " + "\n " + ex.getMessage(), "OK");
		}
	}
	
	/**
	 * Records in the reply are separated by "+++++" and fields by "#####"; field 0 is the record's
	 * creation time and field 2 the server's message. For example,
	 * "t1#####x#####OK+++++t2#####y#####ERR" updates two rows. A record with fewer than three
	 * fields throws, and the catch stops the loop, so later records stay UNPROCESSED.
	 */
	public void Process_JSONArry_Service_DA_127_wsInsertQAndroidDriver_Inspection_Record(Context vcnt,String vServerReturnJsonArryObjectValue) {
		try {
			Log.i("ProcessServerJsonResponseResponseServiceDA127","1");
			Log.i("ProcessServerJsonResponseResponseServiceDA127-vData_0",vServerReturnJsonArryObjectValue);
			// split takes a regular expression, so each plus sign is escaped.
			String[] vData = vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
			Log.i("ProcessServerJsonResponseResponseServiceDA127","2");
			DatabaseHandler db = new DatabaseHandler(ctxt);
			for(int i=0;i<vData.length;i++){
				Log.i("INSPECTIONArray=["+i+"]",vData[i]);
				String[] vINSPECTION_PerRow_RESP = vData[i].split("#####");
		
				String vINSPECTIONRecordTime = vINSPECTION_PerRow_RESP[0];
				String vINSPECTIONSuccessFailureMSG = vINSPECTION_PerRow_RESP[2];

				Log.i("INSPECTIONArray-vINSPECTIONRecordTime=["+i+"]",vINSPECTIONRecordTime);
				Log.i("INSPECTIONArray-vINSPECTIONSuccessFailureMSG=["+i+"]",vINSPECTIONSuccessFailureMSG);

				// quotes in server values are doubled so they stay inside the SQL literals
				String vqry ="update tbl_PreInspection Set "+
				 "INSP_TXN_ProcessUnProcessData='PROCESSED',INSP_TXN_Exception = '"+vINSPECTIONSuccessFailureMSG.replace("'", "''")+"'"
				 +"  where INSP_TXN_CreatedOn='"+vINSPECTIONRecordTime.replace("'", "''")+"'";
				
				Log.i("ProcessServerJsonResponseResponseServiceDA127-Updateqry",vqry);
				Log.i("CallBack_General","2");
				// Rows are matched on INSP_TXN_CreatedOn alone, so every row sharing that creation
				// time gets the same status and message.
				db.Create_Specified_Struct(ctxt, vqry);
							
			}

		} catch (Exception ex) {
			Log.e("Catch-ProcessServerJsonResponseResponseServiceDA127 " , " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-ProcessServerJsonResponseResponseServiceDA127 ", " 1");
		}
	}
	

	/**
	 * Builds one record from the current vehicle, route and driver IDs in Manager_VehicleData.
	 * Inspection ID and comments are empty, the all-items-OK flag is "1", and the status is
	 * UNPROCESSED, so the next send picks the record up.
	 */
	public void fn_SINGLE_InserTable_Inspection_TXN(){
		try {
			Log.i("fn_SINGLE_InserTable_Inspection_TXN", "1");
			Manager_WhatsApp vINSP = new Manager_WhatsApp(ctxt);
			Manager_VehicleData	vVehicleData = new Manager_VehicleData(ctxt);
			Log.i("fn_SINGLE_InserTable_Inspection_TXN", "2");
			vINSP.fnInserTable_Inspection_TXN
			(
				vVehicleData.getDRIVER_VEHICLEID(), 
				vVehicleData.getDRIVER_ROUTEID(), 
				"" , 
				"",
				vVehicleData.getDRIVER_DRIVERID(), 
				"1",
				"UNPROCESSED"
				);
			
		} catch (Exception ex) {
			Log.e("Catch-fn_SINGLE_InserTable_Inspection_TXN " , " 1" + ex.getMessage());
		}	
	}
	
	
	/**
	 * Looks up the driver's first and last name in Driver_Lkup by driver ID and stores
	 * "First,Last" in place of the ID. For example, first name "First" and last name "Last" give
	 * "First,Last". Any failure is logged and no row is written.
	 */
	public void fnInserTable_Inspection_TXN(	String VehicleID 
												,String vRouteID 
												,String vInspectionID
												,String vComments 
												,String vDriverID
												,String vAllPreInspectionItems_OK
												,String vProcessUnProcessData 
												){
		try {
			DatabaseHandler  db = new DatabaseHandler(ctxt);
					 		
			new Manager_VehicleData(ctxt);	
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);
			String vDriver_FirstName = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DL_FirstNm", "DL_DriverID", vDriverID, "Driver_Lkup");
			String vDriver_LastName 	= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DL_LastNm", "DL_DriverID", vDriverID, "Driver_Lkup");
			String vDriverName = vDriver_FirstName + ","+ vDriver_LastName;

			db.InserTable_Inspection_TXN
			(
				VehicleID 
				,vRouteID 
				,vInspectionID
				,vComments 
				,vDriverName
				,vAllPreInspectionItems_OK
				,vProcessUnProcessData			
					
			);
			
		} catch (Exception e) {
			Log.e(" InserTable_Inspection_TXN =",e.getMessage());
		} finally {
			Log.i("Finally-InserTable_Inspection_TXN ", " 1");
		}	
	}
	
	/**
	 * Builds the CREATE statement for tbl_PreInspection from the column-name array
	 * Lib_Util_Database.vINSP_TXN_Columns_Ary_Name and runs it through Create_Specified_Struct.
	 */
	public void fnCreateTable_Inspection_TXN(){
		try {
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			String vqry = vo.getCreateQueryFromArry("tbl_PreInspection", Lib_Util_Database.vINSP_TXN_Columns_Ary_Name);
			Log.i("fnCreateTable_Inspection_TXN",vqry);
			DatabaseHandler  db = new DatabaseHandler(ctxt);
			Log.i("fnCreateTable_Inspection_TXN", "2");
			db.Create_Specified_Struct(ctxt,vqry);
		} catch (Exception ex) {
			Log.e("Catch-fnCreateTable_Inspection_TXN " , " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnCreateTable_Inspection_TXN ", " 1");
		}
		
	}
	

	/**
	 * Passes this object as the callback, so the server's reply reaches ProcessServerJsonResponse.
	 * When no rows are unprocessed, the payload is an empty string and is still handed on.
	 */
	public void fnSend_INSPECTION_RECORD_Without_Dialogue(){
		try {
			Log.i("fnSend_INSPECTION_RECORD_Without_Dialogue ", "1");
			String vPostedData = getPrepared_PostedData();
			Log.i("fnSend_INSPECTION_RECORD_Without_Dialogue ", "2");
			Log.i("fnSend_INSPECTION_RECORD_Without_Dialogue ", vPostedData);
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this,"Processing Inspection Data...", vPostedData, "wsInsertQAndroidDriver_Inspection_Record");
			vObj.processRequestWithOutDialogue();
			Log.i("fnSend_INSPECTION_RECORD_Without_Dialogue ", "3");
		} catch (Exception ex) {
			Log.e("Catch-fnSend_INSPECTION_RECORD_Without_Dialogue " , " 4" + ex.getMessage());
		} finally {
			Log.i("Finally-fnSend_INSPECTION_RECORD_Without_Dialogue ", " 5");
		}
	}
	
	
	/**
	 * Same request as the method above, but started with processRequest instead of
	 * processRequestWithOutDialogue.
	 */
	public void fnSend_INSPECTION_RECORD_With_Dialogue(){
		try {
			Log.i("fnSend_INSPECTION_RECORD_With_Dialogue ", "1");
			String vPostedData = getPrepared_PostedData();
			Log.i("fnSend_INSPECTION_RECORD_With_Dialogue ", "2");
			Log.i("fnSend_INSPECTION_RECORD_With_Dialogue ", vPostedData);
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this,"Processing Inspection Data...", vPostedData, "wsInsertQAndroidDriver_Inspection_Record");
			vObj.processRequest();
			Log.i("fnSend_INSPECTION_RECORD_With_Dialogue ", "3");
		} catch (Exception ex) {
			Log.e("Catch-fnSend_INSPECTION_RECORD_With_Dialogue " , " 4" + ex.getMessage());
		} finally {
			Log.i("Finally-fnSend_INSPECTION_RECORD_With_Dialogue ", " 5");
		}
	}
	
	
	/**
	 * Joins columns 1 to 7 of each UNPROCESSED row with "$$$$$" and joins rows with "#####";
	 * column 0 is skipped. Two rows give "a1$$$$$…$$$$$a7#####b1$$$$$…$$$$$b7". Because the query
	 * is SELECT *, column positions follow the table definition. If the cursor is null, getCount
	 * throws, the catch logs it, and "" is returned.
	 */
	public String getPrepared_PostedData() {
		String vConStr = "";
		DatabaseHandler vobj = new DatabaseHandler(ctxt);
		SQLiteDatabase sqlcon =vobj.getWritableDatabase();	
		Cursor c = null;
		try {
			Log.i("try-getPrepared_PostedData ", " 1");
			String vs = "$$$$$";
			c = prepareCursor_INSPECTION();

			Log.i("tracegetPrepared_PostedData", " 4 ");

			int rows = c.getCount();
			Log.i("tracegetPrepared_PostedData", " 5 " + String.valueOf(rows));
			int cols = c.getColumnCount();
			Log.i("tracegetPrepared_PostedData", " 6 " + String.valueOf(cols));
						
			for (int i = 0; i < rows; i++) {
				Log.i("try-getPrepared_PostedData-in loop ", " 2.1");

				// The separator goes only between rows, so the string has no leading or trailing
				// "#####".
				if (vConStr.length() > 0) {
					vConStr += "#####";
				}
				Log.i("try-getPrepared_PostedData-data ", " 2.2" + c.getString(1));
				vConStr += 	 	 c.getString(1) + vs 
								+ c.getString(2) + vs 
								+ c.getString(3) + vs
								+ c.getString(4) + vs
								+ c.getString(5) + vs
								+ c.getString(6) + vs
								+ c.getString(7) 
								;
					// prepareCursor_INSPECTION has already moved to the first row, so each row is
					// read before advancing, and the loop bound comes from getCount.
					c.moveToNext();

			}
			Log.i("try-getPrepared_PostedData-vConStr ", " ="+ vConStr);
		} catch (Exception ex) {
			Log.e("Catch-getPrepared_PostedData ", " 3" + ex.getMessage());

		} finally {
			Log.i("finally-getPrepared_PostedData ", " 4");
			// Closes the database that was opened here, and the cursor with its database,
			// whether or not building the string succeeded.
			sqlcon.close();
			if (c != null) {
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
	 * Returns a cursor already on the first UNPROCESSED row, or null if the query throws. The
	 * caller owns the cursor and its database and must close both, as getPrepared_PostedData does.
	 */
	public Cursor prepareCursor_INSPECTION() {
		DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);
		Cursor c = null;
		try {
	
			Log.i("trace", " 3.1 ");
			SQLiteDatabase db = vobj_DBHandler.getWritableDatabase();
			Log.i("trace", " 3.2 ");
			new Lib_Obrifen_Common_Util();
			Log.i("prepareCursor_INSPECTION", " 3.4 ");
		
			String selectQuery = "SELECT * FROM tbl_PreInspection  WHERE INSP_TXN_ProcessUnProcessData='UNPROCESSED'";
			Log.i("prepareCursor_INSPECTION selectQuery ", selectQuery);
			Log.i("prepareCursor_INSPECTION", " 3.7 ");
			c = db.rawQuery(selectQuery, null);
			Log.i("prepareCursor_INSPECTION", " 3.8 ");
			if (c != null) {
				Log.i("prepareCursor_INSPECTION", " 3.9 ");
				c.moveToFirst();
				Log.i("prepareCursor_INSPECTION", " 4.0 ");
			}
			Log.i("prepareCursor_INSPECTION", " 4.1 ");


		} catch (Exception e) {
			Log.e("prepareCursor_INSPECTION catch", e.getMessage());
		}
		return c;
	}
	
	
	/**
	 * Leaves sending to a new broker's SendDriverInspection; any exception is only logged.
	 */
	public void fnSend_All_INSP_TXN(){
		try {
			Log.i("fnSend_INSP_TXN", "1");
			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(ctxt);
			vBroker.SendDriverInspection();
			Log.i("fnSend_INSP_TXN", "2");
		} catch (Exception ex) {
			Log.e("fnSend_INSP_TXN", ex.getMessage());
		}
	}
	
	/**
	 * The delete call is given only the table name, with no status condition. Exceptions are
	 * logged and not rethrown, so callers cannot tell whether the clear happened.
	 */
	public void fnDeleteInspection_TXN_TableRecords(){
		try {
			DatabaseHandler  db = new DatabaseHandler(ctxt);
			Log.i("fnDeleteInspectionTableRecords", "01");			
			db.DeleteRecordsFromSpecifiedTable("tbl_PreInspection");
			Log.i("fnDeleteInspectionTableRecords ", " 1");
		} catch (Exception ex) {
			Log.e("Catch-fnDeleteInspectionTableRecords " , " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnDeleteInspectionTableRecords ", " 1");
		}	
	}
}
