/*
 * Sends locally stored driver signature rows marked UNPROCESSED to the server under the
 * wsInsertDigitalSign_TXN layer, then marks them PROCESSED from the server's reply. The send
 * method reads rows through getPrepared_PostedData, which reads a cursor from
 * prepareCursor_DigitalSign_TXN, and issues one request per row. Replies come back through
 * ProcessServerJsonResponse, which passes the reply text to
 * Process_JSONArry_Service_DA_133_wsInsertDigitalSign_TXN for the table updates. Three counters
 * are shared between the sender and the callback, and ProceedNextIfAny runs once the replies match
 * the number of rows. Other methods create, drop and upsert the Driver_DigitalSign table.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

public class Manager_DigSignature_TXN extends JarTask4CallBack {
	Object_SingleTrip					Mgr_vCurrentTripObject;
	public B02_LMB_Home					myCaller;
	String								vBlankString								= "Please fill required information";
	/**
	 * The two mode strings are compared case-insensitively in
	 * fnSend_DIG_SIGN_Data_BasedOnGivenType to choose between a request with a dialogue and one
	 * without.
	 */
	String								v_Prop_1_Send_DIG_SIGN_TXN_With_Dialogue	= "Send_DIG_SIGN_TXN_With_Dialogue";
	String								v_Prop_2_Send_DIG_SIGN_TXN_WithOut_Dialogue	= "Send_DIG_SIGN_TXN_WithOut_Dialogue";
	/**
	 * Total rows in the current batch, set by the sender and compared against the replied count in
	 * the callback.
	 */
	int									vPostedData_Array_Count						= 0;
	/**
	 * Index of the next row to send; it only ever increases and is kept between calls on the same
	 * instance, so a later send starts from where the previous pass stopped.
	 */
	int									vPostedData_Array_running_Count				= 0;
	/**
	 * Pre-incremented once for each successful wsInsertDigitalSign_TXN reply.
	 */
	int									vPostedData_Array_replied_Count				= 0;
	public Context						ctxt;

	public Manager_DigSignature_TXN(Context cnt) {
		Log.i("Manager_DigSignature_TXN with context", " 1 ");
		ctxt = cnt;
	}

	public Manager_DigSignature_TXN(Context cnt,
			Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_DigSignature_TXN with context", " 1 ");
		ctxt = cnt;
		// vCalling_BrokerObj is an inherited field, so this constructor also keeps a reference to
		// the broker that drives the callbacks.
		vCalling_BrokerObj = vLoopObj;
	}

	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,
			Context vcnt, JSONObject vServerReturnJSonObject) {
		try {
			Log.i("ProcessServerJsonResponse ScheduleBG_SEND_DIG_SIGN_TXN ", " trace 31 ");
			Log.i("ScheduleBG_SEND_DIG_SIGN_TXN -RESP= ",
					vServerReturnJSonObject.getString("Layer_Response"));
			Log.i("ScheduleBG_SEND_DIG_SIGN_TXN - Excp", " trace 32 ");
			String vObj_Layer_Response_String = null;
			// Only a SUCCESS reply whose Layer_Name splits on "-@-" with wsInsertDigitalSign_TXN
			// as its second part is handled. For example, "A-@-wsInsertDigitalSign_TXN" splits
			// into [A, wsInsertDigitalSign_TXN]. A name without the separator throws an index
			// exception, which the catch below reports.
			if (vServerReturnJSonObject.getString("Layer_SuccessFailure")
					.equalsIgnoreCase("SUCCESS")) {
				Log.i("ProcessServerJsonResponse ScheduleBG_SEND_DIG_SIGN_TXN",
						" 3 ");
				String[] vResp_Title = vServerReturnJSonObject.getString(
						"Layer_Name").split("-@-");
				Log.i("ProcessServerJsonResponse ScheduleBG_SEND_DIG_SIGN_TXN",
						" 4 ");
				if (vResp_Title[1]
						.equalsIgnoreCase("wsInsertDigitalSign_TXN")) {
					Log.i("ProcessServerJsonResponse ScheduleBG_SEND_DIG_SIGN_TXN",
							" 5 ");
					vObj_Layer_Response_String = vServerReturnJSonObject
							.getString("Layer_Response");
					Log.i("ProcessServerJsonResponse ScheduleBG_SEND_DIG_SIGN_TXN",
							" 7 ");
					Log.i("ProcessServerJsonResponse ScheduleBG_SEND_DIG_SIGN_TXN vObj_Layer_Response_String=",
							vObj_Layer_Response_String);
					Process_JSONArry_Service_DA_133_wsInsertDigitalSign_TXN(
							vcnt, vObj_Layer_Response_String);
					Log.i("KONGA_DIG_SIGN_Data_ProcessServerJsonResponse vPostedData_Array_Count=",String.valueOf(vPostedData_Array_Count));
					Log.i("KONGA_DIG_SIGN_Data_ProcessServerJsonResponse vPostedData_Array_running_Count=",String.valueOf(vPostedData_Array_running_Count));
					// With 3 rows sent, the third matching reply raises the count to 3, which
					// equals the total, so ProceedNextIfAny is called exactly once. Failure
					// replies never increment the count.
					if (++vPostedData_Array_replied_Count == vPostedData_Array_Count) {
						Log.i("KONGA_DIG_SIGN_Data_ProcessServerJsonResponse ProceedNextIfAny=","calling");
						ProceedNextIfAny(vSelfCaller);
					}
				}
			}
		} catch (Exception ex) {
			// Any exception in this method, including a missing JSON key, is logged and shown to
			// the user as an OK alert on the given context.
			Log.e("ProcessServerJsonResponse EXCP=  ", ex.getMessage());
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(
					vcnt,
					"Exception in Response From Server",
					"Details are: \n "
							+ ex.getMessage(), "OK");
		}
	}
	public void fnSend_DIG_SIGN_TXN_Data_With_Dialogue()
	{
		fnSend_DIG_SIGN_Data_BasedOnGivenType(v_Prop_1_Send_DIG_SIGN_TXN_With_Dialogue);
	}
	public void fnSend_DIG_SIGN_TXN_Data_WithOut_Dialogue()
	{
		Log.i("ScheduleBG_SEND_DIG_SIGN_TXN", " trace 01 ");
		fnSend_DIG_SIGN_Data_BasedOnGivenType(v_Prop_2_Send_DIG_SIGN_TXN_WithOut_Dialogue);
		Log.i("ScheduleBG_SEND_DIG_SIGN_TXN", " trace 02 ");
	}	
	public void fnSend_DIG_SIGN_Data_BasedOnGivenType(String vWith_Or_WithOut_Dialogue) {
		String vPostedData = null;

		try {
			Log.i("ScheduleBG_SEND_DIG_SIGN_TXN - Excp", " trace 21 ");
			// Each array element is one row's fields joined by "$$$$$", in the order built by
			// getPrepared_PostedData.
			String[] vPostedData_Array = getPrepared_PostedData();
			vPostedData_Array_Count = vPostedData_Array.length;
			if (vPostedData_Array_Count > 0) {
				// Requests are fired one after another without waiting for replies. Completion is
				// tracked only by the replied counter in the response callback.
				while (vPostedData_Array_running_Count <= vPostedData_Array_Count - 1) {
					vPostedData = vPostedData_Array[vPostedData_Array_running_Count];
					if (vPostedData != "") {
						String vFinalPostedData = vPostedData;
						Log.i("fnSend_DIG_SIGN_Data_BasedOnGivenType ScheduleBG_SEND_DIG_SIGN_TXN -vFinalPostedData ",vFinalPostedData);
						JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
						// The layer name passed here is the same one the response handler checks
						// after splitting Layer_Name.
						vObj.PreProcessing(this, "Sending Data...",
								vFinalPostedData,
								"wsInsertDigitalSign_TXN");
						// A mode string that matches neither constant prepares the request but
						// never sends it.
						if(vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_1_Send_DIG_SIGN_TXN_With_Dialogue))
						{
							vObj.processRequest();
						}
						else if(vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_2_Send_DIG_SIGN_TXN_WithOut_Dialogue))
						{
							vObj.processRequestWithOutDialogue();
						}
					} else {
						Log.i("ScheduleBG_SEND_DIG_SIGN_TXN WhenNoPostedData ",	" 5.3000");
						// A row equal to the empty literal is not sent; the chain is advanced
						// instead, and the running count still moves past that row.
						ProceedNextIfAny_WhenNoPostedData(this);
					}

					vPostedData_Array_running_Count++;
					Log.i("KONGA_DIG_SIGN_Data_caller vPostedData_Array_running_Count=",String.valueOf(vPostedData_Array_running_Count));
				}
			}

			else {
				Log.i("KONGA_DIG_SIGN_Data_caller ProceedNextIfAny=","calling");
				// With no unprocessed rows, no request is made, so the next step is triggered
				// directly rather than from the callback.
				ProceedNextIfAny_WhenNoPostedData(this);
			}
			Log.i("ScheduleBG_SEND_DIG_SIGN_TXN ", "3");
		} catch (Exception ex) {
			// Exceptions are only logged, so any rows already dispatched keep their pending
			// replies.
			Log.e("Catch-ScheduleBG_SEND_DIG_SIGN_TXN ", " 4" + ex.getMessage());
		} finally {
			Log.i("Finally-ScheduleBG_SEND_DIG_SIGN_TXN ", " 5");
		}
	}

	public String[] getPrepared_PostedData() {
		String vConStr = "";
		DatabaseHandler vobj = new DatabaseHandler(ctxt);

		// This second writable handle is used for nothing except the close call in the finally
		// block; the cursor's own database is closed separately.
		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Log.i("try-getPrepared_PostedData fnSend_DIG_SIGN_Data", " 1");
		String vs = "$$$$$";
		Cursor c = prepareCursor_DigitalSign_TXN();

		Log.i("tracegetPrepared_PostedData fnSend_DIG_SIGN_Data", " 2 ");
		int _RowCount = c.getCount();
		String[] vPostedData_Array = new String[_RowCount];

		try {
			Log.i("tracegetPrepared_PostedData fnSend_DIG_SIGN_Data", " 5 "	+ String.valueOf(_RowCount));
			int ColumnCount = c.getColumnCount();
			Log.i("tracegetPrepared_PostedData fnSend_DIG_SIGN_Data", " 6 "	+ String.valueOf(ColumnCount));

			for (int rowIndex = 0; rowIndex < _RowCount; rowIndex++) {
				Log.i("try-getPrepared_PostedData-in loop  fnSend_DIG_SIGN_Data",	" 2.1");
				// Indices follow the select list in prepareCursor_DigitalSign_TXN. The code joins
				// Text, TripID, AndroidLocalTime, TripType, RouteID, DriverID, Route_Date and
				// VehicleID. It skips SeqNo (0), ProcessUnProcessData (5) and Exception (6). That
				// gives eight fields and seven separators.
				vConStr = c.getString(1) + vs + c.getString(2) + vs + c.getString(3) + vs	+ c.getString(4)
						+ vs + c.getString(7) + vs + c.getString(8) + vs + c.getString(9) + vs+ c.getString(10);
				vPostedData_Array[rowIndex] = vConStr;
				// The cursor arrives already on its first row, so the code reads each row first
				// and then advances.
				c.moveToNext();
			}
			Log.i("try-getPrepared_PostedData-vConStr  fnSend_DIG_SIGN_Data", " =" + vConStr);
		} catch (Exception ex) {
			// If a row fails to read, the array is still returned, and every slot after the
			// failing row stays null.
			Log.e("Catch-getPrepared_PostedData  fnSend_DIG_SIGN_Data", " 3" + ex.getMessage());
		} finally {
			Log.i("finally-getPrepared_PostedData  fnSend_DIG_SIGN_Data", " 4");
			sqlcon.close();
			// Closing the cursor's own database as well as the cursor releases the handle that
			// prepareCursor_DigitalSign_TXN opened.
			if (c instanceof SQLiteCursor) {
				SQLiteDatabase vCursorDb = ((SQLiteCursor) c).getDatabase();
				c.close();
				vCursorDb.close();
			} else if (c != null) {
				c.close();
			}

		}

		return vPostedData_Array;

	}

	public Cursor prepareCursor_DigitalSign_TXN()
	{
		DatabaseHandler vobj = new DatabaseHandler(ctxt);
		Log.i("prepareCursor_DigitalSign_TXN"," 3.1 ");
		SQLiteDatabase db = vobj.getWritableDatabase();
		Log.i("prepareCursor_DigitalSign_TXN"," 3.2 ");
	  
		Cursor c = null;
		Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
		Log.i("prepareCursor_DigitalSign_TXN"," 3.4 ");
		vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name);
		Log.i("prepareCursor_DigitalSign_TXN"," 3.5 ");
		String vRawQuerySign = "select Driver_DigitalSign_SeqNo,Driver_DigitalSign_Text, Driver_TripID, Driver_AndroidLocalTime, Driver_TripType,  "
				+ "Driver_DigitalSign_ProcessUnProcessData,Driver_DigitalSign_Exception,Driver_RouteID,DriverID,Driver_Route_Date,Driver_VehicleID  "
				+ "from Driver_DigitalSign where Driver_DigitalSign.Driver_DigitalSign_ProcessUnProcessData='UNPROCESSED'";
		
		c = db.rawQuery(vRawQuerySign, null);
		Log.i("ScheduleBG_Sending_Digital_SIGN_TXN - Excp vRawQuerySign ", " trace 201 "+vRawQuerySign);
		Log.i("prepareCursor_DigitalSign_TXN"," 3.4 ");
		if (c != null) {
			Log.i("prepareCursor_DigitalSign_TXN"," 3.5 ");
			c.moveToFirst();
			Log.i("prepareCursor_DigitalSign_TXN"," 3.6 ");
		}
		Log.i("prepareCursor_DigitalSign_TXN"," 3.7 ");
		return c;
	}

	/**
	 * Keeps one set of rows per trip ID and trip type. If a row with a sequence number that is
	 * non-null or non-empty already exists, all rows for that trip and type are deleted before the
	 * new row is inserted.
	 */
	public void fnInserTable_DigSignature_TXN(String vRecSeq,String vDigitalSign_Text, String vTripID, String vTripType,String vProcessUnProcessData) {
		String vDigitalSign_SeqNo = null;
		String vResponse = null;
		
		try {
			
			Log.i("fnInserTable_DigSignature_TXN", "1");
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);
			
			String selectQuery = " select Driver_DigitalSign_SeqNo from Driver_DigitalSign "+ 
			" where (Driver_TripID = '"+vTripID+"' and Driver_TripType='"+vTripType+"' and Driver_DigitalSign_SeqNo is not null) "
			 + "OR  (Driver_TripID = '"+vTripID+"' and Driver_TripType='"+vTripType+"' and Driver_DigitalSign_SeqNo <> '') ";
			vDigitalSign_SeqNo = vobj_DBHandler.Fn_RunSingleQuery(selectQuery);

			// The code treats "-1" from Fn_RunSingleQuery as meaning no matching row exists.
			if (vDigitalSign_SeqNo.equals("-1")) {
				Log.i("fnInserTable_DigSignature_TXN ", "NEW INSERTED");
				vobj_DBHandler.InserTable_Driver_DigitalSign(vRecSeq,vDigitalSign_Text,vTripID, vTripType,vProcessUnProcessData,ctxt);
			} else {
				SQLiteDatabase vDelDb = vobj_DBHandler.getWritableDatabase();
				vDelDb.delete("Driver_DigitalSign", "Driver_TripID=? and Driver_TripType=?", new String[] { vTripID, vTripType });
				vDelDb.close();
				vResponse = "SUCCESS";
				Log.i("fnInserTable_DigSignature_TXN vResponse=",vResponse);
				if (vResponse.equals("SUCCESS")) 
				{
					Log.i("fnInserTable_DigSignature_TXN ", "DELETED and NEW INSERTED ");
					vobj_DBHandler.InserTable_Driver_DigitalSign(vRecSeq,vDigitalSign_Text,vTripID, vTripType,vProcessUnProcessData,ctxt);
				}
			}
		} catch (Exception e) {
			// Failures are logged with the record sequence as the tag, and nothing is inserted
			// after the point of failure.
			Log.e(" fnInserTable_DigSignature_TXN =" + vRecSeq,	e.getMessage());
			return;
		} finally {
			Log.i("Finally-fnInserTable_DigSignature_TXN ", " 1");
		}

	}

	public void fnCreateTable_DigSignature_TXN() {
		String vqry = "";
		try {

			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			// The CREATE statement is built from the same column array that the update queries
			// index by name.
			vqry = vo.getCreateQueryFromArry("Driver_DigitalSign",	Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name);
			Log.i("fnCreateTable_DigSignature_TXN", vqry);
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("fnCreateTable_DigSignature_TXN", "2");
			db.Create_Specified_Struct(ctxt, vqry);
		} catch (Exception ex) {
			Log.e("Catch-fnCreateTable_DigSignature_TXN ", " 1"+ ex.getMessage());
		} finally {
			Log.i("Finally-fnCreateTable_DigSignature_TXN ", " 1");
		}
	}

	public void fnDropTable_DigSignature_TXN() {
		try {
			Log.i("fnDropTable_DigSignature_TXN", "1");
			DatabaseHandler db = new DatabaseHandler(ctxt);
			db.DropSpecifiedTable("Driver_DigitalSign");
		} catch (Exception ex) {
			Log.e("Catch-fnDropTable_DigSignature_TXN ", " 1"+ ex.getMessage());
		} finally {
			Log.i("Finally-fnDropTable_DigSignature_TXN ", " 1");
		}
	}

	public void fnDeleteTable_DigSignature_TXN() {

	}

	public void Process_JSONArry_Service_DA_133_wsInsertDigitalSign_TXN(
			Context vcnt, String vServerReturnJsonArryObjectValue) {
		String vUpdateQry = "";
		// Both branches below together cover every trip ID value, so each row sets a new query and
		// new arguments before execSQL runs.
		String[] vUpdateArgs = new String[0];
		SQLiteDatabase vSqlDb = null;
		try {
			Log.i("Process_JSONArry_Service_DA_133_wsInsertDigitalSign_TXN ScheduleBG_SEND_DIG_SIGN_TXN","1");
			Log.i("Process_JSONArry_Service_DA_133_wsInsertDigitalSign_TXN-ScheduleBG_SEND_DIG_SIGN_TXN",vServerReturnJsonArryObjectValue);

			// Rows are separated by "+++++", columns within a row by "#####"
			String[] vData= vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");				
			DatabaseHandler db = new DatabaseHandler(ctxt);
			vSqlDb = db.getWritableDatabase();
			for(int vObj_Row_Index=0;vObj_Row_Index<vData.length;vObj_Row_Index++ ) {
				String vDigASSIGN_TXN_PerRow_RESP=vData[vObj_Row_Index];
				String[] vDigSign_TXN_PerRow_RESP=vDigASSIGN_TXN_PerRow_RESP.	split("#####");
				String vDigitalSign_TripID=vDigSign_TXN_PerRow_RESP[0];
				// Reply fields in each row are: 0 trip ID, 1 unused, 2 result message, and 3 to 6
				// route, driver, route date and vehicle. A row with fewer than seven fields
				// throws, which stops all remaining rows.
				String vDigitalSign_SuccessFailureMSG=vDigSign_TXN_PerRow_RESP[2];
				String vDigitalSign_RouteID=vDigSign_TXN_PerRow_RESP[3];
				String vDigitalSign_DriverID=vDigSign_TXN_PerRow_RESP[4];
				String vDigitalSign_Route_Date=vDigSign_TXN_PerRow_RESP[5];
				String vDigitalSign_VehicleID=vDigSign_TXN_PerRow_RESP[6];
				Log.i("Process_JSONArry_Service ScheduleBG_SEND_DIG_SIGN_TXN vDigitalSign_TripID=",vDigitalSign_TripID);
				Log.i("Process_JSONArry_Service ScheduleBG_SEND_DIG_SIGN_TXN vDigitalSign_SuccessFailureMSG=",vDigitalSign_SuccessFailureMSG);
				// A trip ID of "0" means the signature has no trip. Such a row is matched by a
				// case-insensitive FromDriverSignature in the column at array index 4, together
				// with route, driver, date and vehicle in the columns at indices 5 to 8.
				if(vDigitalSign_TripID.equals("0"))
				{
					
					vUpdateQry ="update Driver_DigitalSign" 
						        +" Set "+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[9][0]+"='PROCESSED',"
							+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[10][0]+" = ? "
							+" where upper("+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[4][0]+")='"
							+ "FromDriverSignature".toUpperCase() 
							+ "' and "+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[5][0]+"=?"
							+" and "+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[6][0]+"=?"
							+" and "+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[7][0]+"=?"
							+" and "+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[8][0]+"=?";
					vUpdateArgs = new String[] { vDigitalSign_SuccessFailureMSG, vDigitalSign_RouteID,
							vDigitalSign_DriverID, vDigitalSign_Route_Date, vDigitalSign_VehicleID };

				}
				else if(!vDigitalSign_TripID.equals("0"))
				{
					
					// A row with a real trip ID is matched only on the column at array index 2.
					// Both branches set the column at index 9 to PROCESSED and the column at index
					// 10 to the server message.
					vUpdateQry ="update Driver_DigitalSign" 
						        +" Set "+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[9][0]+"='PROCESSED',"
							+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[10][0]+" = ? "
							+" where "+Lib_Util_Database.vDriver_DigitalSign_Columns_Ary_Name[2][0]+"=?";
					vUpdateArgs = new String[] { vDigitalSign_SuccessFailureMSG, vDigitalSign_TripID };
				}					
				
				Log.i("Process_JSONArry_Service ScheduleBG_SEND_DIG_SIGN_TXN vUpdateQry==",vUpdateQry);

				// The values from the reply are bound as arguments rather than joined into the SQL
				// text. Only the FromDriverSignature constant is written inline.
				vSqlDb.execSQL(vUpdateQry, vUpdateArgs);
				
			}

		} catch (Exception ex) {
			Log.e("Catch-Process_JSONArry_Service ScheduleBG_SEND_DIG_SIGN_TXN"," 1" + ex.getMessage());
		} finally {
			Log.i("Finally-Process_JSONArry_Service ScheduleBG_SEND_DIG_SIGN_TXN"," 1");
			if (vSqlDb != null) {
				// The handle is closed even when a malformed row stops the loop early, so rows
				// already updated stay updated.
				vSqlDb.close();
			}
		}
	}

}
