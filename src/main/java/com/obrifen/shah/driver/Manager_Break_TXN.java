/*
 * Stores break records in the local Break_TXN table, posts the ones not yet sent to the server,
 * and reacts to the server's reply. getPrepared_PostedData reads up to four UNPROCESSED rows
 * through prepareCursor_Break_TXN and joins them, after the route, driver and vehicle IDs, into
 * one "$$$$$"-separated string. The send methods hand that string to JarTask4All_PreProcessing and
 * pass this object as the callback. When a successful wsUpdate_BreakTimeDetails reply arrives,
 * ProcessServerJsonResponse marks the rows processed and opens a screen chosen from the button
 * value saved at send time. The other methods create, seed, update, clear or drop the break tables
 * and their lookups.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

/**
 * Serves as the callback target for JarTask4All_PreProcessing. Each send passes this instance, so
 * the reply comes back to ProcessServerJsonResponse on the same object, where the fields set by
 * fnSend_BreakTXN_Data are still available.
 */
public class Manager_Break_TXN extends JarTask4CallBack {

	public Context ctxt;
	public B02_LMB_Home myCaller;
	String vBlankString = "Please fill required information";

	/**
	 * Mode tokens for fnSendBreak_TXNData_BasedOnGivenType. The argument is compared to them
	 * case-insensitively, and a value that matches neither prepares the request but never starts
	 * it.
	 */
	String v_Prop_1_Send_Break_TXN_With_Dialogue = "Send_Break_TXN_With_Dialogue";
	String v_Prop_2_Send_Break_TXN_WithOut_Dialogue = "Send_Break_TXN_WithOut_Dialogue";

	Object_SingleTrip Mgr_vCurrentTripObject;
	
	/**
	 * Written by fnSend_BreakTXN_Data before the request and read by
	 * Process_JSONArry_Service_DA_141_wsUpdateBreakTimeDetails after the reply. "ADD" and "CLEAR"
	 * each pick a screen; any other value opens none. A second send before the first reply
	 * overwrites both fields.
	 */
	String vClickFrom_Btn="";
	String vSelected_BreakType="";
	

	public Manager_Break_TXN(Context cnt) {
		Log.i("Manager_Registration with context", " 1 ");
		this.ctxt = cnt;
	}
	
	/**
	 * Same as the single-argument constructor, but also stores the broker object in the inherited
	 * vCalling_BrokerObj field.
	 */
	public Manager_Break_TXN(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_VehicleData with context",	" 1 ");
		this.ctxt = cnt;
		this.vCalling_BrokerObj = vLoopObj;		
	}
	
	/**
	 * Plain-text replies are ignored; this class acts only on JSON replies.
	 */
	@Override
	public void ProcessServerResponse(Context vcnt,String vServerReturnValue)
	{
		
	}

	
	/**
	 * Expects the Layer_SuccessFailure, Layer_Name and Layer_Response keys. Only a SUCCESS reply
	 * is inspected further, and any other status is dropped silently. A missing key, or a split
	 * with too few parts, throws into the catch, which shows the exception text in an alert.
	 */
	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,	Context vcnt, JSONObject vServerReturnJSonObject) {
		try {
			Log.i("ProcessServerJsonResponse-response", "1");
			Log.i("ProcessServerJsonResponse-Layer_Response=", vServerReturnJSonObject.getString("Layer_Response"));

			Log.i("fnSendPick_TXNData-RESP= ", vServerReturnJSonObject.getString("Layer_Response"));
			if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) {

				Log.i("ProcessServerJsonResponse", " 3 ");
				// Layer_Name is split on "-@-" and its second part names the service, e.g.
				// "X-@-wsUpdate_BreakTimeDetails" yields wsUpdate_BreakTimeDetails. Replies for
				// other services fall through with nothing done.
				String[] vResp_Title = vServerReturnJSonObject
						.getString("Layer_Name").split("-@-");
				// Layer_Response is split on "#####". The first part is the service's own status,
				// and the second part, shown only on failure, holds the details, e.g.
				// "FAILED#####reason" shows "reason".
				String[] vData = vServerReturnJSonObject
						.getString("Layer_Response").split("#####");

				Log.i("ProcessServerJsonResponse", " 4 ");
				if (vResp_Title[1]
						.equalsIgnoreCase("wsUpdate_BreakTimeDetails")) {

					Log.i("ProcessServerJsonResponse", " 4.1 ");
					if (vData[0].equalsIgnoreCase("SUCCESS")) {
						Log.i("ProcessServerJsonResponse", " 4.2 ");
						Process_JSONArry_Service_DA_141_wsUpdateBreakTimeDetails(vcnt);
					} else
					{
						Log.i("ProcessServerResponse", " 7 ");
						new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
								"FAILED @ ProcessServerResponse ",
								"Details are: \n" + vData[1], "OK");
					}
				}
			}

		} catch (Exception ex) {
			Log.e("escape escape escape escape  length  ", ex.getMessage());

			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
					"Exception in Response From Server", "Details are: \n "
							+ ex.getMessage(), "OK");

		}
	}

	
	/**
	 * Runs only after a successful wsUpdate_BreakTimeDetails reply. It uses the constructor's
	 * context, not the one passed in, both for the update and for starting the next screen.
	 */
	public void Process_JSONArry_Service_DA_141_wsUpdateBreakTimeDetails(Context vcnt) {
		try {

			Log.i("Process_JSONArry_Service_DA_141_wsUpdateBreakTimeDetails",	"1");

			Log.i("ProcessServerJsonResponse", " 4.3 ");
			
			// Mark all Break_TXN rows as processed
			DatabaseHandler db = new DatabaseHandler(this.ctxt);
			String vqry = "update Break_TXN Set Break_TXN_ProcessUnProcessData='PROCESSED' ";
			
			Log.i("CallBack_General-vqry", vqry);
			Log.i("ProcessServerJsonResponse vqry=", vqry);

			Log.i("CallBack_General", "2");
			// Once rows are PROCESSED, prepareCursor_Break_TXN no longer selects them, so they are
			// not posted again by the next send.
			db.Create_Specified_Struct(this.ctxt, vqry);
			
			if(vClickFrom_Btn.equals("ADD"))
			{
				Intent intent = new Intent(ctxt, B101_AddBreak.class);  					
				ctxt.startActivity(intent);	
			}
			else if(vClickFrom_Btn.equals("CLEAR"))
			{
				// CLEAR reopens the details screen for the same break type with both times reset
				// to 00:00, the same values the rows are seeded with.
				Intent intent = new Intent(ctxt, B102_AddBreakDetails.class);  					
				intent.putExtra("BreakType", vSelected_BreakType);
				intent.putExtra("BreakStartTime", "00:00");
				intent.putExtra("BreakEndTime", "00:00");
				ctxt.startActivity(intent);	
			}
			

			
		} catch (Exception ex) {
			Log.e("Catch-Process_JSONArry_Service_DA_141_wsUpdateBreakTimeDetails ",
							" 1" + ex.getMessage());
		} finally {
			Log.i("Finally-Process_JSONArry_Service_DA_141_wsUpdateBreakTimeDetails ",
					" 1");
		}
	}

	

	/**
	 * Records which button started the send and the chosen break type so the reply handler can
	 * navigate, then posts the payload as wsUpdate_BreakTimeDetails without a progress dialogue.
	 * Nothing is posted when getPrepared_PostedData returns its empty result for a table with no
	 * UNPROCESSED rows; then no reply arrives and no screen opens.
	 */
	public void fnSend_BreakTXN_Data(String vComingFrom, String vBreakType) {
		try {

			Log.i("fnSend_BreakTXN_Data ", "1");
			vClickFrom_Btn = vComingFrom;
			vSelected_BreakType = vBreakType;
			String vPostedData = getPrepared_PostedData();
			Log.i("fnSend_BreakTXN_Data ", "2");
			Log.i("fnSend_BreakTXN_Data-vPostedData ", vPostedData);

			if (vPostedData != "") {
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
						ctxt);
				vObj.PreProcessing(Manager_Break_TXN.this,
						"Sending Data...", vPostedData,
						"wsUpdate_BreakTimeDetails");
				vObj.processRequestWithOutDialogue();

			}

			Log.i("fnSend_BreakTXN_Data ", "3");

		} catch (Exception ex) {
			Log.e("Catch-fnSend_BreakTXN_Data ", " 4" + ex.getMessage());
		} finally {
			Log.i("Finally-fnSend_BreakTXN_Data ", " 5");
		}

	}

	
	/**
	 * Two entry points that differ only in whether the request shows a progress dialogue.
	 */
	public void fnSendBreak_TXNData_With_Dialogue() {
		fnSendBreak_TXNData_BasedOnGivenType(v_Prop_1_Send_Break_TXN_With_Dialogue);
	}

	public void fnSendPick_TXNData_WithOut_Dialogue() {
		fnSendBreak_TXNData_BasedOnGivenType(v_Prop_2_Send_Break_TXN_WithOut_Dialogue);
	}

	
	/**
	 * Unlike fnSend_BreakTXN_Data, this prefixes the payload with refresh-check data from
	 * Manager_CheckForRefresh and posts it under the wsInsertPickUP_TXN service name.
	 */
	public  void fnSendBreak_TXNData_BasedOnGivenType(String vWith_Or_WithOut_Dialogue) {
		try {

			Log.i("fnSendBreak_TXNData ", "1");
			String vPostedData = getPrepared_PostedData();
			Log.i("fnSendBreak_TXNData ", "2");


			if (vPostedData != "") {
								
				Manager_CheckForRefresh vObjChkRefresh = new Manager_CheckForRefresh(this.ctxt);
				String vchkRefresh_PostedData = vObjChkRefresh.fnGetPostedData_ForServerUpdate();
				// The two parts are joined with "@@@@@", e.g. "refresh" and "R1$$$$$D7$$$$$V3"
				// become "refresh@@@@@R1$$$$$D7$$$$$V3".
				String vFinalPostedData = vchkRefresh_PostedData + "@@@@@" + vPostedData;

				Log.i("fnSendPick_TXNData-vPostedData ", vFinalPostedData);
				Log.i("Update_RefreshTable_WithLatest_Server_TimeStamp PICK_vPostedData",vFinalPostedData);
				

				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(Manager_Break_TXN.this,"Sending Data...", vFinalPostedData,"wsInsertPickUP_TXN");

				if (vWith_Or_WithOut_Dialogue
						.equalsIgnoreCase(v_Prop_1_Send_Break_TXN_With_Dialogue)) {
					vObj.processRequest();
				} else if (vWith_Or_WithOut_Dialogue
						.equalsIgnoreCase(v_Prop_2_Send_Break_TXN_WithOut_Dialogue)) {
					vObj.processRequestWithOutDialogue();
				}

			} else
			{
				// With no unsent rows, control passes to the inherited
				// ProceedNextIfAny_WhenNoPostedData instead of posting anything.
				Log.i("Clear_Logout_Process PICK_TXN_WS called", " 5.3000");
				ProceedNextIfAny_WhenNoPostedData(Manager_Break_TXN.this);
			}

			Log.i("fnSendPick_TXNData ", "3");

		} catch (Exception ex) {
			Log.e("Catch-fnSendPick_TXNData ", " 4" + ex.getMessage());
		} finally {
			Log.i("Finally-fnSendPick_TXNData ", " 5");
		}

	}

	/**
	 * Returns "RouteID$$$$$DriverID$$$$$VehicleID" followed, for each of up to four unprocessed
	 * rows, by "$$$$$" plus the cursor's columns 2 and 3. For example, route R1, driver D7,
	 * vehicle V3 and one row holding 12:00 and 12:30 in those columns give
	 * "R1$$$$$D7$$$$$V3$$$$$12:00$$$$$12:30". If a step throws, the catch only logs, and whatever
	 * was built so far is returned.
	 */
	public String getPrepared_PostedData() {

		DatabaseHandler vobj = new DatabaseHandler(this.ctxt);
		String vConStr = "";

		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Cursor c = null;

		try {
			Log.i("try-getPrepared_PostedData ", " 1");

			
			
			final String vs = "$$$$$";			

			Manager_Passenger_Registration vMngrReg = new Manager_Passenger_Registration(this.ctxt);			

			String vDeviceID = vMngrReg.GetValueOfNameFromtbl_AndroidRegistration("CODE");

			Manager_Driver vObj_Driver =  new Manager_Driver(this.ctxt);
			String vDriverID =vObj_Driver.getDRIVER_DRIVERID();
			String vVehicleID =vObj_Driver.getDRIVER_VehicleID();
			String vRouteID =vObj_Driver.getDRIVER_ROUTEID();	
			
			vConStr = vRouteID+vs+vDriverID+vs+vVehicleID;

			c = prepareCursor_Break_TXN();

			Log.i("tracegetPrepared_PostedData", " 4 ");

			int rows = c.getCount();
			Log.i("tracegetPrepared_PostedData", " 5 "+ String.valueOf(rows));
			// Clearing the header here is what makes an empty table yield "", which the send
			// methods treat as nothing to send; the loop below then does not run because rows is
			// 0.
			if (rows == 0) {
				vConStr = "";
			}

			int cols = c.getColumnCount();
			Log.i("tracegetPrepared_PostedData", " 6 " + String.valueOf(cols));

			int resultCounter = 0;
			
			String vUserName_TobeSent = vObj_Driver.getDRIVER_USERNAME();

			// At most four rows are read, matching the four rows seeded by
			// fn_Insert_Break_TXN_InLOOP. Reading stops when the cursor runs out.
			int vTable_Columns_Count = 4;

			for (resultCounter = 0; resultCounter < vTable_Columns_Count && resultCounter < rows; resultCounter++) {

				Log.i("try-getPrepared_PostedData-in loop ", " 2.1");
							
				// Whenever rows exist the header is already in place, so in practice a separator
				// comes before every row's pair.
				if (vConStr.length() > 0) {
					vConStr = vConStr + vs;
				}

				Log.i("try-getPrepared_PostedData-data ", " 2.2"
						+ c.getString(1));
				vConStr = vConStr+c.getString(2) + vs + c.getString(3);

				// prepareCursor_Break_TXN has already moved to the first row, so each row is read
				// before the cursor advances; swapping the two steps would skip the first row.
				c.moveToNext();

			}

			Log.i("try-getPrepared_PostedData-vConStr ", " =" + vConStr);

		} catch (Exception ex) {
			Log.e("Catch-getPrepared_PostedData ",	" 3" + ex.getMessage());
		} finally {
			Log.i("finally-getPrepared_PostedData ",	" 4");
			// sqlcon comes from a separate DatabaseHandler. The cursor holds its own handle,
			// opened in prepareCursor_Break_TXN and left open there, so that handle is closed here
			// after its cursor.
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
	 * Selects the Break_TXN columns named by the column array, for rows whose status is
	 * UNPROCESSED. The cursor is placed on its first row and returned with its database handle
	 * still open, so the caller must close both.
	 */
	public Cursor prepareCursor_Break_TXN()
	{ 
		
		DatabaseHandler vobj = new DatabaseHandler(this.ctxt);
		Log.i("trace", " 3.1 ");

		SQLiteDatabase db = vobj.getWritableDatabase();
		Log.i("trace", " 3.3 ");
		
		Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
		Log.i("prepareCursor_Break_TXN", " 3.4 ");
		
		String allColumns[] = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vBreak_TXN_Columns_Ary_Name);

		Log.i("prepareCursor_Break_TXN", " 3.5 ");
		
		Cursor c = null;

		c = db.query(
				"Break_TXN",// Table Name
				allColumns, // Columns
				" Break_TXN_ProcessUnProcessData='UNPROCESSED' ", // Where
																			// Clause
																			// of
																			// query
				null, // Where Clause Details
				null, // GroupBy Clause
				null, // Having Clause
				null); // OrderBy Clause

		Log.i("trace", " 3.4 ");
		if (c != null) {
			Log.i("trace", " 3.5 ");
			c.moveToFirst();
			Log.i("trace", " 3.6 ");
		}
		Log.i("trace", " 3.7 ");
		
		return(c);
	}

	
	/**
	 * Each create method builds a CREATE statement from a column array in Lib_Util_Database
	 * through getCreateQueryFromArry and runs it with Create_Specified_Struct; a failure is only
	 * logged.
	 */
	public void fnCreateTable_Break_TXN(){
		try
		{
			String vqry = "";

			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			vqry = vo.getCreateQueryFromArry("Break_TXN",Lib_Util_Database.vBreak_TXN_Columns_Ary_Name);
			
			Log.i("fnCreateTable_Break_TXN", vqry);

			DatabaseHandler db = new DatabaseHandler(this.ctxt);
			Log.i("fnCreateTable_Break_TXN", "2");
			db.Create_Specified_Struct(this.ctxt,vqry);
			
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnCreateTable_Break_TXN ", " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnCreateTable_Break_TXN ", " 1");
		}
	}
	
	public void fnCreateTable_Break_Type(){
		try
		{
			String vqry = "";

			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			vqry = vo.getCreateQueryFromArry("Break_Type_Lkup",Lib_Util_Database.vBreak_Type_Columns_Ary_Name);
			
			Log.i("fnCreateTable_Break_Type", vqry);

			DatabaseHandler db = new DatabaseHandler(this.ctxt);
			Log.i("fnCreateTable_Break_Type", "2");
			db.Create_Specified_Struct(this.ctxt,vqry);
			
			
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnCreateTable_Break_Type ", " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnCreateTable_Break_Type ", " 1");
		}
	}
	
	public void fnCreateTable_Break_StartEndTime(){
		try
		{
			String vqry = "";

			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			vqry = vo.getCreateQueryFromArry("Break_StartEndTime_Lkup",Lib_Util_Database.vBreak_StartTime_Columns_Ary_Name);
			
			Log.i("fnCreateTable_Break_StartEndTime", vqry);

			DatabaseHandler db = new DatabaseHandler(this.ctxt);
			Log.i("fnCreateTable_Break_StartEndTime", "2");
			db.Create_Specified_Struct(this.ctxt,vqry);
			
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnCreateTable_Break_StartEndTime ", " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnCreateTable_Break_Type ", " 1");
		}
	}
	
	
	/**
	 * The insert and update wrappers pass their arguments straight to DatabaseHandler and only log
	 * a failure, so a caller cannot tell whether the write happened.
	 */
	public void fnInserTable_Break_TXN(String vRecSeq, String vBreakType, String vBreakStartTime, String vBreakEndTime,String vProcessUnProcessData,String vException) 
	{
			try {
				
				DatabaseHandler db = new DatabaseHandler(this.ctxt);

				db.InserTable_Break_TXN(vRecSeq, vBreakType, vBreakStartTime, vBreakEndTime,vProcessUnProcessData,vException);

			} catch (Exception e) {
				Log.e(" fnInserTable_Break_TXN ="+vRecSeq , e.getMessage());
			} finally {

				Log.i("Finally-fnInserTable_Break_TXN ", " 1");
			}
		
	}
	
	
	public void fnUpdateTable_Break_TXN(String vBreakType, String vBreakStartTime, String vBreakEndTime,String vProcessUnProcessData,String vException) 
	{
			try {
				
				DatabaseHandler db = new DatabaseHandler(this.ctxt);

				db.UpdateTable_Break_TXN(vBreakType, vBreakStartTime, vBreakEndTime,vProcessUnProcessData,vException);

			} catch (Exception e) {
				Log.e(" fnUpdateTable_Break_TXN =", e.getMessage());
			} finally {

				Log.i("Finally-fnUpdateTable_Break_TXN ", " 1");
			}
		
	}
	
	
	public void fnInserTable_Break_Type(String vRecSeq, String vBreakType) 
	{
			try {
				
				DatabaseHandler db = new DatabaseHandler(this.ctxt);

				db.InserTable_Break_Type(vRecSeq, vBreakType);

			} catch (Exception e) {
				Log.e(" fnInserTable_Break_Type ="+vRecSeq , e.getMessage());
			} finally {

				Log.i("Finally-fnInserTable_Break_Type ", " 1");
			}
	}
	
	
	public void fnInserTable_Break_StartEndTime(String vRecSeq, String vBreakStartEndTime) 
	{
			try {
				
				DatabaseHandler db = new DatabaseHandler(this.ctxt);

				db.InserTable_Break_StartEndTime(vRecSeq, vBreakStartEndTime);

			} catch (Exception e) {
				Log.e(" fnInserTable_Break_StartEndTime ="+vRecSeq , e.getMessage());
			} finally {

				Log.i("Finally-fnInserTable_Break_StartEndTime ", " 1");
			}
	}
	

	
	/**
	 * Seeds four break rows, sequences 1 to 4, all with 00:00 times and empty status and exception
	 * values. Each wrapper catches its own failure, so one failing row does not stop the others.
	 */
	public void fn_Insert_Break_TXN_InLOOP()
	{	 
		 try
		 {
			fnInserTable_Break_TXN("1", "Lunch Time", "00:00", "00:00", "","");
			fnInserTable_Break_TXN("2", "Break 01", "00:00", "00:00", "","");
			fnInserTable_Break_TXN("3", "Break 02", "00:00", "00:00", "","");
			fnInserTable_Break_TXN("4", "Break 03", "00:00", "00:00", "","");
			
		 }
		 catch(Exception ex)
		 {
				Log.e("Catch-fn_Insert_Break_TXN_InLOOP ", " 1"+ex.getMessage());
		 }
		 finally
		 {
			 Log.i("Finally-fn_Insert_Break_TXN_InLOOP ", " 1");
		 }
		
	}
	
	
	/**
	 * Seeds the break type lookup with the same four names and sequence numbers that
	 * fn_Insert_Break_TXN_InLOOP uses for Break_TXN.
	 */
	public void fn_Insert_Break_Type_InLOOP()
	{ 
		 try
		 {
				fnInserTable_Break_Type("1", "Lunch Time");
				fnInserTable_Break_Type("2", "Break 01");
				fnInserTable_Break_Type("3", "Break 02");
				fnInserTable_Break_Type("4", "Break 03");
			
		 }
		 catch(Exception ex)
		 {
				Log.e("Catch-fn_Insert_Break_Type_InLOOP ", " 1"+ex.getMessage());
		 }
		 finally
		 {
			 Log.i("Finally-fn_Insert_Break_Type_InLOOP ", " 1");
		 }
		
	}

	
	// Fills the start/end time lookup with quarter-hour slots for each hour of the day
	public void fn_Insert_Break_StartEndTime_InLOOP()
	{ 
		 try
		 {
			 // The lookup is cleared through fnDeleteTable_BreakTime before refilling, so a rerun
			 // starts from the fresh set of slots.
			 fnDeleteTable_BreakTime();
				
			 for(int i=0;i<24;i++)
			 {
				 String vHH="";
				 
				 if(i<10)
				 {
					 vHH="0"+i;
				 }
				 else
				 {
					 vHH=String.valueOf(i);
				 }
					 
				 // k takes 0, 15, 30, 45 and 60, and only the first four write a row, giving 96
				 // rows from 00:00 to 23:45. Each row's sequence is the unpadded hour, so "9" is
				 // stored with 09:00, 09:15, 09:30 and 09:45.
				 for(int k=0;k<=60;k=k+15)
				 {
					 String vMM="";
					 
					 // Only k = 0 is below 10, which gives "00".
					 if(k<10)
					 {
						 vMM="0"+k;
					 }
					 else
					 {
						 vMM=String.valueOf(k);
					 }
					 
					 // At k = 60 no row is written and the inner loop then ends; the next hour's
					 // label is rebuilt at the top of the outer loop.
					 if(k==60)
					 {
						 int j=i+1;

						 if(j!=24)
						 {
							 if(j<10)
							 {
								 vHH="0"+j;
							 }
							 else
							 {
								 vHH=String.valueOf(j);
							 }
						 }
					 }
					 else
					 {
						 String vTime=vHH+":"+vMM;
						 
						 fnInserTable_Break_StartEndTime(String.valueOf(i), vTime);

					 }
					
				 }
				 
					       
				 
			 }
		
		 }
		 catch(Exception ex)
		 {
				Log.e("Catch-fn_Insert_Break_StartEndTime_InLOOP ", " 1"+ex.getMessage());
		 }
		 finally
		 {
			 Log.i("Finally-fn_Insert_Break_StartEndTime_InLOOP ", " 1");
		 }
		
	}
	

	/**
	 * Drops the whole Break_TXN table through DatabaseHandler; fnCreateTable_Break_TXN must run
	 * before the table is used again.
	 */
	public void fnDropTable_Break_TXN()  
			{			

				try
				{
					Log.i("fnDropTable_Break_TXN",	"1");

					DatabaseHandler vobj = new DatabaseHandler(this.ctxt);
					vobj.DropSpecifiedTable("Break_TXN");
				}
				catch(Exception ex)
				{
					Log.e("Catch-fnDropTable_Break_TXN ", " 1"+ex.getMessage());
				}
				finally
				{
					Log.i("Finally-fnDropTable_Break_TXN ", " 1");
				}

			}

	
	public void fnDeleteTable_Break_TXN()  
	{
  
	}
	
	
	/**
	 * Clears Break_StartEndTime_Lkup through DatabaseHandler. It is called by
	 * fn_Insert_Break_StartEndTime_InLOOP before the slots are refilled, and a failure is only
	 * logged.
	 */
	public void fnDeleteTable_BreakTime()  
			{			

				try
				{
					Log.i("fnDeleteTable_BreakTime", "1");

					DatabaseHandler vobj = new DatabaseHandler(this.ctxt);
					
					vobj.DeleteRecord_for_Given_table("Break_StartEndTime_Lkup");
				}
				catch(Exception ex)
				{
					Log.e("Catch-fnDeleteTable_BreakTime ", " 1"+ex.getMessage());
				}
				finally
				{
					Log.i("Finally-fnDeleteTable_BreakTime ", " 1");
				}

			}
}
