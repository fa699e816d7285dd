/*
 * Keeps driver messages in step between a local SQLite store and a web service, and is the
 * callback that the request helper reports server replies to. Three requests (fetch messages,
 * upload queued messages, ask whether a refresh is needed) each build a delimited payload and send
 * it through JarTask4All_PreProcessing with or without a dialog. ProcessServerJsonResponse then
 * picks the handler from the service name embedded in Layer_Name. A fetch reply backs up and
 * rebuilds tbl_Message from the returned JSON array and broadcasts that the table changed. An
 * upload reply marks the matching DriverMsg_TXN rows PROCESSED. Messages the driver writes are
 * queued in DriverMsg_TXN as UNPROCESSED, together with a GPS position held in instance fields.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manager_DriverMessage extends JarTask4CallBack
{
	/**
	 * Context behind every DatabaseHandler, string resource lookup and broadcast in this class.
	 * Both constructors set it, so the methods need an instance built with a non-null context.
	 */
	public Context ctxt;
	public B02_LMB_Home myCaller; 
	Object_SingleTrip Mgr_vCurrentTripObject;
	
	String       vBlankString = "Please fill required information";
	/**
	 * The six mode tokens below are passed by the public wrapper methods. The BasedOnGivenType and
	 * CHECK methods compare them case-insensitively to choose processRequest (with a dialog) or
	 * processRequestWithOutDialogue. A token that matches neither sends no request at all.
	 */
	String       v_Prop_1_GET_DRIVER_MESSAGE_With_Dialogue = "GET_DRIVER_MESSAGE_With_Dialogue";
	String       v_Prop_2_GET_DRIVER_MESSAGE_WithOut_Dialogue = "GET_DRIVER_MESSAGE_WithOut_Dialogue";
	String       v_Prop_3_SEND_DRIVER_MESSAGE_With_Dialogue = "SEND_DRIVER_MESSAGE_With_Dialogue";
	String       v_Prop_4_SEND_DRIVER_MESSAGE_WithOut_Dialogue = "SEND_DRIVER_MESSAGE_WithOut_Dialogue";
	String       v_Prop_5_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_With_Dialogue = "CHECK_IS_THERE_ANY_DRIVER_MESSAGE_With_Dialogue";
	String       v_Prop_6_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_WithOut_Dialogue = "CHECK_IS_THERE_ANY_DRIVER_MESSAGE_WithOut_Dialogue";
	
	
	/**
	 * GPS working values written by Fn_Initialize_GPS_Required_Parameter. They live on the
	 * instance, so a later call whose reads fail keeps the values from the earlier call.
	 */
	double  v_GPS_latitude = 0 ; 
	double  v_GPS_longitude = 0 ;
	long    v_GPS_currentTime;
	long    v_GPS_locationAge = 0 ;
	long    v_GPS_time = 0;
	String  v_GPS_Current_Location_timestamp = "";
	String  v_GPS_Speed = "";
	/**
	 * Stay empty strings until a fix passes the freshness check in
	 * Fn_Initialize_GPS_Required_Parameter. These two strings, not the doubles, are what
	 * fn_InserTable_DriverMsg_TXN stores with a queued message.
	 */
	String  vCurrent_Lattitude = "";
	String	vCurrent_Longitude = "";

	// Constructor Management
	public Manager_DriverMessage(Context cnt)
	{
		Log.i("Manager_Registration with context", " 1 ");
		ctxt = cnt;
	}
	/**
	 * Besides the context, stores the async-register object in vCalling_BrokerObj, a field that is
	 * not declared here and so comes from JarTask4CallBack.
	 */
	public Manager_DriverMessage(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj)
	{
		Log.i("Manager_VehicleData with context", " 1 ");
		ctxt = cnt;
		vCalling_BrokerObj = vLoopObj;
	}
	
	
	// MANDATORY METHOD CALLBACK
	@Override
	public void ProcessServerResponse(Context vcnt,String vServerReturnValue)
	{
	// TO DO NOTHING  FOR NOW
	}
	
	
	
	/**
	 * Receives each JSON reply for requests this object started. It reads Layer_Response,
	 * Layer_SuccessFailure and Layer_Name. Only a SUCCESS reply is acted on; any other value does
	 * nothing and does not call ProceedNextIfAny. A missing key or a short split throws and ends
	 * in the OK alert below.
	 */
	@Override
	public void ProcessServerJsonResponse(
										JarTask4CallBack vSelfCaller,
										Context vcnt,
										JSONObject vServerReturnJSonObject)
	{
		try
		{
				Log.i("ProcessServerJsonResponse-response", "1");
			    Log.i("ProcessServerJsonResponse-Layer_Response=",vServerReturnJSonObject.getString("Layer_Response"));
			    
			    Log.i("fnGET_DRIVER_MESSAGE_BasedOnGivenType-RESP= ", vServerReturnJSonObject.getString("Layer_Response"));
				// Splits the payload on five plus signs before the success check, so it runs for
				// every reply. On the fetch path element 2 holds the JSON array text:
				// "a+++++b+++++[{...}]" gives vData[2] = "[{...}]". Fewer than three parts throws
				// ArrayIndexOutOfBoundsException when the fetch branch reads vData[2].
				String[] vData = vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
				
				if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) 
				{	
					Log.i("ProcessServerJsonResponse", " 3 ");
					// Element 1 after splitting on "-@-" is the service name:
					// "X-@-wsGetTbl_Message" yields "wsGetTbl_Message". A Layer_Name without "-@-"
					// has no element 1, so the lookup throws and the alert is shown.
					String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
					Log.i("ProcessServerJsonResponse", " 4 ");
					
					Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]);
					
					if(vResp_Title[1].equalsIgnoreCase("wsGetTbl_Message"))
					{
						Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " A4");
						// The order matters. The backup table is emptied and rebuilt, then filled
						// from the current tbl_Message, and only after that is tbl_Message dropped
						// and recreated. Dropping first would lose the rows before they were
						// copied. Each helper catches its own exceptions, so a failing step does
						// not stop the later ones.
						Drop_And_Create_DBStructure_4_TblMessage_TempBackup();
						Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " A5");
						Transfer_Data_From_tblMessage_to_tblMessageTempBackup();
						Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " A6");
						Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " A1");
					    DropDBStructure_4_TblMessage();
					    Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " A2");
					    CreateDBStructure_4_TblMessage();
					    Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " A3");
						// Fills the freshly created tbl_Message from the array text taken from the
						// third "+++++" part.
						Process_JSONArry_Service_DA_130_wsGetTbl_Message(vcnt, vData[2]);
						Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " A7");

						// Broadcast only after the reload, so receivers re-reading tbl_Message see
						// the new rows. The action string comes from a string resource.
						Intent intent = new Intent();
						intent.setAction(ctxt.getString(R.string.BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED).toString());
						ctxt.sendBroadcast(intent);
					    
					    // Called after the local update and broadcast are done, so whatever the
					    // inherited ProceedNextIfAny starts next runs against the updated table.
					    ProceedNextIfAny(vSelfCaller);   
					}
					else if(vResp_Title[1].equalsIgnoreCase("wsInsertTbl_Message"))
					{
						// The upload reply hands the whole Layer_Response to the DA_131 handler
						// rather than the vData parts, because that handler does its own "+++++"
						// split.
						Log.i("MsgTrace", "1");
						// RESPONSE TO SENDING THE LOCALLY SAVED DRIVER MESSAGES TO THE SERVER
						Log.i("fn_Send_DriverMsg_From_Local_To_Server ProcessServerJsonResponse=", "Post WS_Response Called");
						Log.i("fn_Send_DriverMsg_From_Local_To_Server ProcessServerJsonResponse=",vServerReturnJSonObject.getString("Layer_Response"));
						
						Log.i("MsgTrace", "2");
						// PROCESS THE ARRAY OF RESPONSE FROM SERVER
						Process_JSONArry_Service_DA_131_wsInsertTbl_Message(vcnt, vServerReturnJSonObject.getString("Layer_Response"));
						Log.i("MsgTrace", "3");
						ProceedNextIfAny(vSelfCaller);
						Log.i("MsgTrace", "4");
					}
					else if (vResp_Title[1].equalsIgnoreCase("wsCheckWhetherNeedToRefreshDriverMessage")) 
					{
						Log.i("fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE ProcessServerJsonResponse=", "Post WS_Response Called");
						Log.i("fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE ProcessServerJsonResponse=",vServerReturnJSonObject.getString("Layer_Response"));

						// The refresh check also passes the whole Layer_Response; the DA_132
						// handler decides using its element 1.
						Process_JSONArry_Service_DA_132_wsCheckWhetherNeedToRefreshDriverMessage(vcnt, vServerReturnJSonObject.getString("Layer_Response"));
						ProceedNextIfAny(vSelfCaller);
					}
				
				}
		}
		catch(Exception ex)
		{
			 Log.e("escape escape escape escape  length  ", ex.getMessage());
			// Uses the context passed with the reply (vcnt), not ctxt, to build and show the
			// alert.
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
								 "Exception in Response From Server", 
								 "Details are: \n "+ex.getMessage(),  
								 "OK");
	    
		}
	    
	}
	
	
	
	
	
	
	// ======================== User Defined Method  Manipulate Driver Message ========================
	
	
	public void Transfer_Data_From_tblMessage_to_tblMessageTempBackup()
	{
		try
		{
			String vS1_Query = "";
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " START");
			// The insert-select copies columns by position. That only works because both tables
			// are created from the same Lib_Util_Database.vTBLMSG_Columns_Ary_Name array, giving
			// them the same column order.
			vS1_Query = "insert into tbl_Message_tempbackup select * from tbl_Message";
			
			Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " 12");
			Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", vS1_Query);
			// Create_Specified_Struct is the statement runner this class also uses for CREATE
			// TABLE and UPDATE statements, not only for structure.
			db.Create_Specified_Struct(ctxt, vS1_Query);
			Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", " 22");
		}
		catch(Exception ex)
		{
			Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", ex.getMessage());
			Log.e("Catch-Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup ", " 9" + ex.getMessage());	
		}
		finally
		{
			Log.i("Finally-Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup ", " 10");
		}
	}
	
	
	public void fnGET_DRIVER_MESSAGE_With_Dialogue()
	{
		fnGET_DRIVER_MESSAGE_BasedOnGivenType(v_Prop_1_GET_DRIVER_MESSAGE_With_Dialogue);
	}
	public void fnGET_DRIVER_MESSAGE_WithOut_Dialogue()
	{
		fnGET_DRIVER_MESSAGE_BasedOnGivenType(v_Prop_2_GET_DRIVER_MESSAGE_WithOut_Dialogue);
	}
	/**
	 * Reads the driver, route and vehicle IDs from Manager_Driver and joins them as name/value
	 * pairs. For example, R1, D7 and V3 give
	 * "Route_ID:::::R1#####Driver_ID:::::D7#####Vehicle_ID:::::V3". These separators differ from
	 * the "#####"/"@@@@@" form used by fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.
	 */
	public void fnGET_DRIVER_MESSAGE_BasedOnGivenType(String vWith_Or_WithOut_Dialogue)
	{
		try
		{
			// Collect Basic parameter From Local Database
			Manager_Driver vObj_Driver = new Manager_Driver(ctxt);
			String vDriverID =    vObj_Driver.getDRIVER_DRIVERID();
			String vRouteID =     vObj_Driver.getDRIVER_ROUTEID();
			String vVehicleID =   vObj_Driver.getDRIVER_VehicleID();
			
			String vPostedData = "Route_ID:::::" +  vRouteID
					+ "#####" +
				    "Driver_ID:::::" + vDriverID
					+ "#####" +
					"Vehicle_ID:::::" + vVehicleID;
			
			Log.i("fnGET_DRIVER_MESSAGE_BasedOnGivenType-vPostedData ", vPostedData);
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			// Registers this object as the callback and names the service. "wsGetTbl_Message" is
			// the same name ProcessServerJsonResponse compares against to choose the fetch branch.
			vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetTbl_Message");
			
			if (vPostedData != "") 
			{
				if (vWith_Or_WithOut_Dialogue
						.equalsIgnoreCase(v_Prop_1_GET_DRIVER_MESSAGE_With_Dialogue)) 
				{
					vObj.processRequest();
				} 
				else  if (vWith_Or_WithOut_Dialogue
						.equalsIgnoreCase(v_Prop_2_GET_DRIVER_MESSAGE_WithOut_Dialogue)) 
				{
					vObj.processRequestWithOutDialogue();
				}
			} 
			else 
			{
				ProceedNextIfAny_WhenNoPostedData(this);
			}

			Log.i("fnGET_DRIVER_MESSAGE_BasedOnGivenType ", "3");
		} 
		catch (Exception ex) 
		{
			Log.e("Catch-fnGET_DRIVER_MESSAGE_BasedOnGivenType ", " 4"
					+ ex.getMessage());
		} 
		finally 
		{
			Log.i("Finally-fnGET_DRIVER_MESSAGE_BasedOnGivenType ", " 5");
		}
	}
	/**
	 * Removes tbl_Message so CreateDBStructure_4_TblMessage can rebuild it empty before the
	 * fetched rows are inserted.
	 */
	public void DropDBStructure_4_TblMessage()
	{
		try
		{
			Log.i("DropDBStructure_4_TblMessage", "1");
			DatabaseHandler db =   new DatabaseHandler(ctxt);
			String vTableName =    "tbl_Message";
			db.DropSpecifiedTable(vTableName);
		}
		catch(Exception ex)
		{
			Log.e("Catch-DropDBStructure_4_TblMessage ", " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-DropDBStructure_4_TblMessage ", " 1");
		}
	}
	/**
	 * Drops and recreates the backup table, so the later insert-select leaves it holding only the
	 * copy taken just before this fetch.
	 */
	public void Drop_And_Create_DBStructure_4_TblMessage_TempBackup()
	{
		try
		{
			Log.i("Drop_And_Create_DBStructure_4_TblMessage_TempBackup", "1");
			DropDBStructure_4_TblMessage_TempBackup();
			Log.i("Drop_And_Create_DBStructure_4_TblMessage_TempBackup", "2");
			CreateDBStructure_4_TblMessage_TempBackUp();
			Log.i("Drop_And_Create_DBStructure_4_TblMessage_TempBackup", "3");
		}
		
		catch(Exception ex)
		{
			Log.e("Catch-Drop_And_Create_DBStructure_4_TblMessage_TempBackup ", " 1"+ex.getMessage());

		}
		finally
		{
			Log.i("Finally-Drop_And_Create_DBStructure_4_TblMessage_TempBackup ", " 1");
		}
	}
	/**
	 * Delegates the whole copy to DatabaseHandler. ProcessServerJsonResponse does not call it; it
	 * uses Transfer_Data_From_tblMessage_to_tblMessageTempBackup instead.
	 */
	public void Full_Transfer_From_TblMessage_To_TblMessageTempBackup()
	{
		try
		{
			Log.i("Full_Transfer_From_TblMessage_To_TblMessageTempBackup", "1");
			
			DatabaseHandler db =   new DatabaseHandler(ctxt);
			db.Full_Transfer_From_TblMessage_To_TblMessageTempBackup();
			
		
		}
		catch(Exception ex)
		{
			Log.e("Catch-Full_Transfer_From_TblMessage_To_TblMessageTempBackup ", " 1"+ex.getMessage());

		}
		finally
		{
			Log.i("Finally-Full_Transfer_From_TblMessage_To_TblMessageTempBackup ", " 1");
		}
	}
	public void DropDBStructure_4_TblMessage_TempBackup()
	{
		try
		{
			Log.i("DropDBStructure_4_TblMessage_TempBackup", "1");
			DatabaseHandler db =   new DatabaseHandler(ctxt);
			String vTableName =    "tbl_Message_tempbackup";
			db.DropSpecifiedTable(vTableName);
		
		}
		catch(Exception ex)
		{
			Log.e("Catch-DropDBStructure_4_TblMessage_TempBackup ", " 1"+ex.getMessage());

		}
		finally
		{
			Log.i("Finally-DropDBStructure_4_TblMessage_TempBackup ", " 1");
		}
	}
	public void CreateDBStructure_4_TblMessage()
	{
		try
		{
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
	        // The CREATE statement is generated from the shared column array. The backup method
	        // uses the same array, so the two tables stay identical in layout.
	        String vqry = vo.getCreateQueryFromArry("tbl_Message",Lib_Util_Database.vTBLMSG_Columns_Ary_Name);
	        Log.i("CallBack_General", vqry);
			DatabaseHandler db =   new DatabaseHandler(ctxt);
			Log.i("CallBack_General", "2");
	    	db.Create_Specified_Struct(ctxt,vqry);
		}
		catch(Exception ex)
		{
			Log.e("Catch-CreateDBStructure_4_TblMessage ", " 1"+ex.getMessage());

		}
		finally
		{
			Log.i("Finally-CreateDBStructure_4_TblMessage ", " 1");
		}
	}
	public void CreateDBStructure_4_TblMessage_TempBackUp()
	{
		try
		{
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
	        String vqry = vo.getCreateQueryFromArry("tbl_Message_tempbackup",Lib_Util_Database.vTBLMSG_Columns_Ary_Name);
	        Log.i("CallBack_General", vqry);
			DatabaseHandler db =   new DatabaseHandler(ctxt);
			Log.i("CallBack_General", "2");
	    	db.Create_Specified_Struct(ctxt,vqry);
		}
		catch(Exception ex)
		{
			Log.e("Catch-CreateDBStructure_4_TblMessage ", " 1"+ex.getMessage());

		}
		finally
		{
			Log.i("Finally-CreateDBStructure_4_TblMessage ", " 1");
		}
	}
	
	/**
	 * Creates the local outgoing-message queue. Its column order follows
	 * vDriverMsg_TXN_Columns_Ary_Name, and the [2], [6] and [7] lookups and the cursor indexes
	 * below depend on that order.
	 */
	public void fnCreateTable_DriverMsg_TXN()
	{
		try
		{
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
	        String vqry = vo.getCreateQueryFromArry("DriverMsg_TXN",Lib_Util_Database.vDriverMsg_TXN_Columns_Ary_Name);
	        Log.i("fnCreateTable_DriverMsg_TXN", vqry);
			DatabaseHandler db =   new DatabaseHandler(ctxt);
			Log.i("fnCreateTable_DriverMsg_TXN", "2");
	    	db.Create_Specified_Struct(ctxt,vqry);
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnCreateTable_DriverMsg_TXN ", " 1"+ex.getMessage());

		}
		finally
		{
			Log.i("Finally-fnCreateTable_DriverMsg_TXN ", " 1");
		}
	}
	
	public void Process_JSONArry_Service_DA_130_wsGetTbl_Message(Context vcnt,String vServerReturnJsonArryObjectValue)
	{
		try
		{
		
			DatabaseHandler db =   new DatabaseHandler(ctxt);

	             Log.i("Process_JSONArry_Service_DA_130_wsGetTbl_Message 1 ", vServerReturnJsonArryObjectValue);
				Log.i("Process_JSONArry_Service_DA_130_wsGetTbl_Message 2 ", vServerReturnJsonArryObjectValue);
	            // looping through All nodes
				JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
				Log.i("Process_JSONArry_Service_DA_130_wsGetTbl_Message 3  ", String.valueOf(vJsoArrObj.length()));
				for (int i = 0; i < vJsoArrObj.length(); i++)
				{
					JSONObject c = vJsoArrObj.getJSONObject(i);
					// Storing each json item in variable
					Log.i("json-item-seq", String.valueOf(i));
					Log.i("TBLMSGMSGLKUP", "1");
					String vVehicle_ID = c.getString("Vehicle_ID");
					String vRoute_ID = c.getString("Route_ID");
					String vDriver_ID = c.getString("Driver_ID");
					String vMessage_Desc = c.getString("Message_Desc");
					String vCreatedBy = c.getString("CreatedBy");
					Log.i("TBLMSGMSGLKUP", "2");
					String vCreatedOn = c.getString("CreatedOn");
					String vCreatedOnTime = c.getString("CreatedOnTime");
					String vCreatedOnDateTime = c.getString("CreatedOnDateTime");
					Log.i("TBLMSGMSGLKUP", "3");
					String vLID = c.getString("LID");
					String vCID = c.getString("CID");
					String vIsAcknowledged = c.getString("IsAcknowledged");
					String vAcknowledgedBy = c.getString("AcknowledgedBy");
					String vAcknowledgedOn = c.getString("AcknowledgedOn");
					String vSentBy = c.getString("SentBy");
					String vMessage_ID = c.getString("Message_ID");
					String vLatitude = c.getString("Latitude");
					String vLongitude = c.getString("Longitude");
					String vIsAlert = c.getString("IsAlert");
					
					Log.i("TBLMSGMSGLKUP", "4");
					// The first argument is the loop index as text, so numbering restarts at "0"
					// on each load. For example, the third array element is stored with "2".
					db.InsertSingleTblMessage(String.valueOf(i),
							vVehicle_ID,
							vRoute_ID,
							vDriver_ID,
							vMessage_Desc,
							vCreatedBy,
							vCreatedOn,
							vCreatedOnTime,
							vCreatedOnDateTime,
							vLID,
							vCID,
							vIsAcknowledged,
							vAcknowledgedBy,
							vAcknowledgedOn,
							vSentBy,
							vMessage_ID,
							vLatitude,
							vLongitude,
							vIsAlert);
					Log.i("TBLMSGMSGLKUP", "5");
				}
		}
		catch(Exception ex)
		{
			Log.e("Catch-Process_JSONArry_Service_DA_130_wsGetTbl_Message ", " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-Process_JSONArry_Service_DA_130_wsGetTbl_Message ", " 1");
		}
		
	}

	
	/**
	 * The response holds "+++++"-separated entries, each split on "#####". Field 0 is matched
	 * against column 2 of DriverMsg_TXN, column 6 is set to PROCESSED and field 2 is stored in
	 * column 7. For example, "T1#####a#####OK+++++T2#####b#####FAIL" updates the rows whose column
	 * 2 is T1 or T2. An entry with fewer than three fields throws, and the entries after it stay
	 * UNPROCESSED because the catch only logs.
	 */
	public void Process_JSONArry_Service_DA_131_wsInsertTbl_Message(Context vcnt,String vServerReturnJsonArryObjectValue)
	{
		try
		{
			Log.i("Process_JSONArry_Service_DA_131_wsInsertTbl_Message", "1");
			Log.i("Process_JSONArry_Service_DA_131_wsInsertTbl_Message-vData_0", vServerReturnJsonArryObjectValue);
			String[] vData = vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
			Log.i("Process_JSONArry_Service_DA_131_wsInsertTbl_Message", "2");
			DatabaseHandler db =   new DatabaseHandler(ctxt);
			for(int i=0; i<vData.length; i++)
			{
				Log.i("MsgCreation_Array=["+String.valueOf(i)+"]",vData[i]);
				  // Each reply entry must have at least three "#####" fields, because both [0] and
				  // [2] are read. Field 1 is ignored.
				  String[] vDriverMsg_TXN_PerRow_RESP =   vData[i].split("#####");
				  // single quotes are doubled so the server values stay inside their SQL literals
				  String vMsgCreation_Time                =   vDriverMsg_TXN_PerRow_RESP[0].replace("'", "''");    
				  String vMsgCreation_SuccessFailureMSG  =   vDriverMsg_TXN_PerRow_RESP[2].replace("'", "''");
				  String vqry = "update DriverMsg_TXN Set " 
							+ Lib_Util_Database.vDriverMsg_TXN_Columns_Ary_Name[6][0]
							+ "='PROCESSED',"
							+ Lib_Util_Database.vDriverMsg_TXN_Columns_Ary_Name[7][0]
							+ " = '" + vMsgCreation_SuccessFailureMSG + "' " 
							+ " where " + Lib_Util_Database.vDriverMsg_TXN_Columns_Ary_Name[2][0] + "='" + vMsgCreation_Time + "'";
				  Log.i("CallBack_General-vqry", vqry);
		    		Log.i("CallBack_General", "2");
			    	// Runs the UPDATE. If no row's column 2 equals the returned value, nothing
			    	// changes and no error is raised.
			    	db.Create_Specified_Struct(ctxt,vqry);
			}
		}
		catch(Exception ex)
		{
			Log.e("Catch-Process_JSONArry_Service_DA_131_wsInsertTbl_Message ", " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-Process_JSONArry_Service_DA_131_wsInsertTbl_Message ", " 1");
		}
		
	}

	public void Process_JSONArry_Service_DA_132_wsCheckWhetherNeedToRefreshDriverMessage(Context vcnt,String vServerReturnJsonArryObjectValue)
	{
		try
		{
			Log.i("Process_JSONArry_Service_DA_132_wsCheckWhetherNeedToRefreshDriverMessage", "1");
			Log.i("Process_JSONArry_Service_DA_132_wsCheckWhetherNeedToRefreshDriverMessage-vData_0", vServerReturnJsonArryObjectValue);
			String[] vData = vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
			Log.i("Process_JSONArry_Service_DA_132_wsCheckWhetherNeedToRefreshDriverMessage", "2");
			// Element 1 of the reply decides the outcome. "x+++++NEED_TO_REFRESH_DRIVER_MSG"
			// starts a fetch without a dialog, NO_NEED_TO_REFRESH_DRIVER_MSG keeps the local data,
			// and any other text does nothing. A reply without "+++++" has no element 1, so it
			// throws and is only logged.
			if(vData[1].equalsIgnoreCase("NEED_TO_REFRESH_DRIVER_MSG"))
			{
				// WHEN NEED TO REFRESH, REFRESHING FROM WEBSERVER ALSO UPDATING THE DATA TO LOCAL
				Lib_Obrifen_Manager_AsyncBroker vBroker = new  Lib_Obrifen_Manager_AsyncBroker(ctxt);
				// The follow-up fetch goes through a new Lib_Obrifen_Manager_AsyncBroker built on
				// this context, not through this object.
				vBroker.Get_Tbl_Message_Without_Dialogue();
			}
			else if(vData[1].equalsIgnoreCase("NO_NEED_TO_REFRESH_DRIVER_MSG"))
			{
				// GOT RESPONSE TO RELY ON LOCAL DATABASE DATA, DO NOTHING
			}
			
		}
		catch(Exception ex)
		{
			Log.e("Catch-Process_JSONArry_Service_DA_132_wsCheckWhetherNeedToRefreshDriverMessage ", " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-Process_JSONArry_Service_DA_132_wsCheckWhetherNeedToRefreshDriverMessage ", " 1");
		}
		
	}
	
	
	/**
	 * Queues one outgoing message. The position is refreshed only when the tracker reports it can
	 * get a location; otherwise the last accepted strings are used, which are empty on a new
	 * instance. The row is stored as "UNPROCESSED", the status prepareCursor_DriverMsg_TXN selects
	 * for upload. The broadcast runs only if the insert did not throw, and the empty catch leaves
	 * no log of such a failure.
	 */
	public void fn_InserTable_DriverMsg_TXN(String vDriverMsg_MsgText)
	{
		try
		{
			
			///=================== CURRENT LOCATION SETTING CODE =======
			GPSTracker gps = new GPSTracker(ctxt);
			// check if GPS enabled
			if(gps.canGetLocation())
			{

				Fn_Initialize_GPS_Required_Parameter(gps);
			}
			
			DatabaseHandler db =   new DatabaseHandler(ctxt);
			db.InserTable_DriverMsg_TXN("1", 
							   vDriverMsg_MsgText, 
							   vCurrent_Lattitude, 
							   vCurrent_Longitude, 
							   "UNPROCESSED");
			Intent intent = new Intent();
			intent.setAction(ctxt.getString(R.string.BROADCAST_5_MESSAGE_TABLE_GOT_UPDATED).toString());
			ctxt.sendBroadcast(intent);
			
		}
		catch (Exception exx)
		{
		}
		
		finally
		{
			Log.i("Finally-fn_InserTable_DriverMsg_TXN ", " 1");
		}
	}
	
	/**
	 * Each getter is read in its own try, so one failing read still lets the others update their
	 * fields.
	 */
	public void Fn_Initialize_GPS_Required_Parameter(GPSTracker vGPS_Object)
	{
		
		// =================================================================================
		// =========================== GPS INITIALIZATION SECION START =====================
		// =================================================================================
	
		try
		{
	
			
			Log.i("Fn_Initialize_GPS_Required_Parameter", "1");
			try
			{
				
					v_GPS_latitude  = vGPS_Object.getLatitude();
					v_GPS_longitude = vGPS_Object.getLongitude();
				}
			catch(Exception ex)
			{
				Log.e("Fn_Initialize_GPS_Required_Parameter exc-1", ex.getMessage());
			}
			try
			{
				
					v_GPS_time = vGPS_Object.getTime();
					v_GPS_currentTime = ((long) System.currentTimeMillis());
					// Age in milliseconds of the fix: the current time minus the fix time reported
					// by the tracker.
					v_GPS_locationAge = ((long) (v_GPS_currentTime - v_GPS_time));
				
			}
			catch(Exception ex)
			{
				Log.e("Fn_Initialize_GPS_Required_Parameter exc-2", ex.getMessage());
			}
			try
			{
				
					v_GPS_Current_Location_timestamp = Long.toString(vGPS_Object.getTime());
				
			}
			catch(Exception ex)
			{
				Log.e("Fn_Initialize_GPS_Required_Parameter exc-3", ex.getMessage());
			}
			try
			{
				
					v_GPS_Speed = Float.toString(vGPS_Object.getSpeed());
				
			}
			catch(Exception ex)
			{
				Log.e("Fn_Initialize_GPS_Required_Parameter exc-4", ex.getMessage());			}
		// A fix is accepted when latitude is non-zero and it is at most 120000 ms (two minutes)
		// old. A fix 90 s old gives 90000 and is taken; one 150 s old gives 150000 and is
		// rejected, leaving the previous strings. If getTime threw, the age keeps its earlier
		// value, which starts at 0 and so passes.
		if (v_GPS_latitude != 0 && v_GPS_locationAge <= 120000)
		{
			vCurrent_Lattitude = Double.toString(v_GPS_latitude);
			vCurrent_Longitude = Double.toString(v_GPS_longitude);
		}
		
		
		Log.i("Fn_Initialize_GPS_Required_Parameter v_GPS_latitude=", Double.toString(v_GPS_latitude));
		Log.i("Fn_Initialize_GPS_Required_Parameter v_GPS_longitude=", Double.toString(v_GPS_longitude));
		
		// =================================================================================
		// =========================== GPS INITIALIZATION SECION END   =====================
		// =================================================================================
	}
	catch(Exception exx)
	{
		Log.e("Fn_Initialize_GPS_Required_Parameter General exc", exx.getMessage());
	}
	}
	
	
	
	/**
	 * trying to send driver message one by one from local to server each row has unique time, send that to server and save the same.
	*/
	public void fn_Send_DriverMsg_From_Local_To_Server_With_Dialogue()
	{
		fn_Send_DriverMsg_From_Local_To_Server_BasedOnGivenType(v_Prop_3_SEND_DRIVER_MESSAGE_With_Dialogue);
	}
	public void fn_Send_DriverMsg_From_Local_To_Server_WithOut_Dialogue()
	{
		fn_Send_DriverMsg_From_Local_To_Server_BasedOnGivenType(v_Prop_4_SEND_DRIVER_MESSAGE_WithOut_Dialogue);
	}
	/**
	 * The upload payload comes from getPrepared_PostedData and goes to "wsInsertTbl_Message". The
	 * reply is handled by the DA_131 branch, which marks the sent rows PROCESSED.
	 */
	public void fn_Send_DriverMsg_From_Local_To_Server_BasedOnGivenType(String vWith_Or_WithOut_Dialogue)
	{
		try
		{

			Log.i("TRCK_WDS", "33-1");
			Log.i("fn_Send_DriverMsg_From_Local_To_Server_BasedOnGivenType ", "1");
			String vPostedData = getPrepared_PostedData();
			Log.i("fn_Send_DriverMsg_From_Local_To_Server_BasedOnGivenType-vPostedData ", vPostedData);
			Log.i("fn_Send_DriverMsg_From_Local_To_Server_BasedOnGivenType ", "2");
			
			if (vPostedData != "") 
			{
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
						ctxt);
				vObj.PreProcessing(this, "Loading Data...", vPostedData,
						"wsInsertTbl_Message");
				if (vWith_Or_WithOut_Dialogue
						.equalsIgnoreCase(v_Prop_3_SEND_DRIVER_MESSAGE_With_Dialogue)) 
				{
					vObj.processRequest();
				} 
				else if (vWith_Or_WithOut_Dialogue
						.equalsIgnoreCase(v_Prop_4_SEND_DRIVER_MESSAGE_WithOut_Dialogue)) 
				{
					vObj.processRequestWithOutDialogue();
				}
			} 
			else 
			{
				ProceedNextIfAny_WhenNoPostedData(this);
			}

			Log.i("fn_Send_DriverMsg_From_Local_To_Server_BasedOnGivenType ", "3");
		} 
		catch (Exception ex) 
		{
			Log.e("Catch-fn_Send_DriverMsg_From_Local_To_Server_BasedOnGivenType ", " 4" + ex.getMessage());
		} 
		finally 
		{
			Log.i("Finally-fn_Send_DriverMsg_From_Local_To_Server_BasedOnGivenType ", " 5");
		}
	
	}
	
	
	public void fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_With_Dialogue()
	{
		fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE(v_Prop_5_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_With_Dialogue);
	}
	public void fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_WithOut_Dialogue()
	{
		fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE(v_Prop_6_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_WithOut_Dialogue);
	}
	/**
	 * Sends the newest creation and acknowledgement times held in tbl_Message so the server can
	 * answer whether a refresh is needed. Unlike the fetch and upload methods, it has no branch
	 * that calls ProceedNextIfAny_WhenNoPostedData.
	 */
	public void fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE(String vWith_Or_WithOut_Dialogue)
	{
		try
		{
			Log.i("fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE ", "1");
			String vAndroid_MaxTime_OF_Msg_CREATE = "";
			String vAndroid_MaxTime_OF_Msg_ACK = "";
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);
				
			// <=============== SECOND STEP 
			// GETTING VALUES FROM SQLITE CODE START
			Log.i("fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE SECOND_STEP", " START");
	        try
	        {
	            // ifNULL turns the NULL that max returns on an empty table into '', so an empty
	            // string is sent instead of the word null. max on text compares strings, so the
	            // stored date-time format decides which value counts as latest.
	            String vAndroid_MaxTime_OF_Msg_CREATE_Qry = "select ifNULL(max(tbl_Message.TBLMSG_CreatedOnDateTime),'') as maxCreate from tbl_Message";
	            Log.i("fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE vAndroid_MaxTime_OF_Msg_CREATE_Qry", vAndroid_MaxTime_OF_Msg_CREATE_Qry);
	            vAndroid_MaxTime_OF_Msg_CREATE = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vAndroid_MaxTime_OF_Msg_CREATE_Qry);
	        }
	        catch(Exception ex)
	        {
	        	Log.e("Catch- fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE  vAndroid_MaxTime_OF_Msg_CREATE ", vAndroid_MaxTime_OF_Msg_CREATE + " 4"+ex.getMessage());
	        }
	        
	        try
	        {
	            String vAndroid_MaxTime_OF_Msg_ACK_Qry = "select ifNULL(max(tbl_Message.TBLMSG_AcknowledgedOn),'') as maxCreate from tbl_Message";
	            Log.i("fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE vAndroid_MaxTime_OF_Msg_ACK_Qry", vAndroid_MaxTime_OF_Msg_ACK_Qry);
	            vAndroid_MaxTime_OF_Msg_ACK = vobj_DBHandler.getSingleColumnSingleRecordFromQry(vAndroid_MaxTime_OF_Msg_ACK_Qry);
	        }
	        catch(Exception ex)
	        {
	        	Log.e("Catch- fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE vAndroid_MaxTime_OF_Msg_ACK ", vAndroid_MaxTime_OF_Msg_ACK + " 4"+ex.getMessage());
	        }
	        
			// GETTING VALUES FROM SQLITE CODE END
			
			// Collect Basic parameter From Local Database
			Manager_Driver vObj_Driver = new Manager_Driver(ctxt);
			String vDriverID =    vObj_Driver.getDRIVER_DRIVERID();
			String vRouteID =     vObj_Driver.getDRIVER_ROUTEID();
			String vVehicleID =   vObj_Driver.getDRIVER_VehicleID();
			
			// Here "#####" separates a name from its value and "@@@@@" separates pairs. For
			// example:
			// "Route_ID#####R1@@@@@Driver_ID#####D7@@@@@Vehicle_ID#####V3@@@@@Android_MaxTime_OF_Msg_CREATE#####...@@@@@Android_MaxTime_OF_Msg_ACK#####...".
			String vPostedData = "Route_ID#####" + vRouteID
					+ "@@@@@" +
				    "Driver_ID#####" + vDriverID
					+ "@@@@@" +
					"Vehicle_ID#####" + vVehicleID
					+ "@@@@@" +
					"Android_MaxTime_OF_Msg_CREATE#####" + vAndroid_MaxTime_OF_Msg_CREATE
					+ "@@@@@" +
					"Android_MaxTime_OF_Msg_ACK#####" + vAndroid_MaxTime_OF_Msg_ACK;
			
			Log.i("fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE-vPostedData ", vPostedData);
			
			Log.i("fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE ", "2");
			
			if (vPostedData != "") 
			{
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
						ctxt);
				vObj.PreProcessing(this, "Loading Data...", vPostedData,
						"wsCheckWhetherNeedToRefreshDriverMessage");
				if (vWith_Or_WithOut_Dialogue
						.equalsIgnoreCase(v_Prop_5_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_With_Dialogue)) 
				{
					vObj.processRequest();
				} 
				else if (vWith_Or_WithOut_Dialogue
						.equalsIgnoreCase(v_Prop_6_CHECK_IS_THERE_ANY_DRIVER_MESSAGE_WithOut_Dialogue)) 
				{
					vObj.processRequestWithOutDialogue();
				}
			} 
			
			Log.i("fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE ", "3");
		} 
		catch (Exception ex) 
		{
			Log.e("Catch-fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE ", " 4" + ex.getMessage());
		} 
		finally 
		{
			Log.i("Finally-fn_CHECK_IS_THERE_ANY_DRIVER_MESSAGE ", " 5");
		}
	}
	
	
	/**
	 * Builds one "$$$$$"-separated entry per UNPROCESSED queue row. Each entry holds route, driver
	 * and vehicle ID followed by cursor columns 1, 2, 4 and 5, joined with "#####". For example,
	 * two rows give "R1#####D7#####V3#####a#####b#####c#####d$$$$$R1#####D7#####V3#####...". It
	 * returns an empty string when no rows are queued, and whatever was built so far if an
	 * exception occurs.
	 */
	public String getPrepared_PostedData()
	{
		String vConStr = "";
		DatabaseHandler vobj = new DatabaseHandler(ctxt);
		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Cursor c = null;
		
			try
			{
				Log.i("try-getPrepared_PostedData ", " 1");
				String vs="#####";

				new Manager_Passenger_Registration(ctxt).GetValueOfNameFromtbl_AndroidRegistration("CODE");
				
				// Collect Basic parameter From Local Database
				Manager_Driver    vObj_Driver = new Manager_Driver(ctxt);
				String vDriverID =    vObj_Driver.getDRIVER_DRIVERID();
				String vVehicleID =   vObj_Driver.getDRIVER_VehicleID();
				String vRouteID =     vObj_Driver.getDRIVER_ROUTEID();
				
		        c = prepareCursor_DriverMsg_TXN();
		        Log.i("tracegetPrepared_PostedData", " 4 " );
		        // The loop relies on prepareCursor_DriverMsg_TXN having already moved to the first
		        // row. Each pass reads the current row and then calls moveToNext.
		        int rows = c.getCount();
		        Log.i("tracegetPrepared_PostedData", " 5 " + String.valueOf(rows));
				int cols = c.getColumnCount();
		        Log.i("tracegetPrepared_PostedData", " 6 " + String.valueOf(cols));
				// one "$$$$$"-separated entry per unprocessed message row
				for (int i = 0; i < rows; i++)
				{
					Log.i("try-getPrepared_PostedData-in loop ", " 2.1" );
					if (vConStr.length() > 0)
					{
						vConStr += "$$$$$";
					}
					
					Log.i("try-getPrepared_PostedData-data ", " 2.2" + c.getString(1));
					// c.getString(2) reads the queue column that the DA_131 handler later matches
					// against field 0 of each reply entry.
					vConStr += vRouteID + vs + vDriverID + vs+ vVehicleID + vs
							+ c.getString(1) + vs + c.getString(2) + vs
							+ c.getString(4) + vs + c.getString(5);

					c.moveToNext();
				}
				
				Log.i("try-getPrepared_PostedData-vConStr ", " =" + vConStr);
			}
			catch (Exception ex) 
			{
				Log.e("Catch-getPrepared_PostedData ", " 3" + ex.getMessage());
	 	    } 
			finally
			{
				Log.i("finally-getPrepared_PostedData ", " 4");
				// The finally block closes the database opened here, the cursor, and the database
				// the cursor came from, whether or not building the string succeeded.
				sqlcon.close();
				if (c != null)
				{
					c.close();
					if (c instanceof SQLiteCursor)
					{
						((SQLiteCursor) c).getDatabase().close();
					}
				}
	        }
		return vConStr;
	}

	
	/**
	 * Selects the first-level names of every column-array entry from the queue rows still marked
	 * UNPROCESSED. It calls moveToFirst so the caller can read row 0 straight away. The caller
	 * owns the cursor and must close it; getPrepared_PostedData does so in its finally block.
	 */
	public Cursor prepareCursor_DriverMsg_TXN()
	{					DatabaseHandler vobj = new DatabaseHandler(ctxt);
						Log.i("trace", " 3.1 " );
						Cursor c = null;
						SQLiteDatabase db = vobj.getWritableDatabase();
						Log.i("trace", " 3.2 " );
						
						Log.i("trace", " 3.3 " );
						Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
					    Log.i("prepareCursor_Pick_TXN", " 3.4 " );
					    String[] allColumns  = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vDriverMsg_TXN_Columns_Ary_Name);
					    Log.i("prepareCursor_Pick_TXN", " 3.5 " );
						
					    c = db.query("DriverMsg_TXN", 
								allColumns, // columns to return
								" DriverMsg_TXN_ProcessUnProcessData='UNPROCESSED' ", // where condition
								null,   // selection arguments
								null,   // group by
								null,   // having
								null);  // order by
		              
						Log.i("trace", " 3.4 " );
		                if (c != null) 
		    	        {
							Log.i("trace", " 3.5 " );
		    	            c.moveToFirst();
		    	            Log.i("trace", " 3.6 " );
		    	        }
						Log.i("trace", " 3.7 " );
					    return c;
	}
		        
	
	
	public ArrayList<Object_WhatsAppMessage> getArrayOf_ObjectWhatsApp()
	{
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.getArrayOf_WhatsAppMessage();
	}
	/**
	 * Numbers each message and appends its time. For example, ("Hi", "09:00") and ("Stop",
	 * "09:05") give ["1. Hi @ 09:00", "2. Stop @ 09:05"]. An empty list gives a zero-length array.
	 */
	public String[] get_1D_Array_of_New_Driver_Alert_Message(ArrayList<Object_WhatsAppMessage> New_Driver_Msg)
	{
		String[] vNew_Driver_Alert_Messages = new String[New_Driver_Msg.size()];
		Log.i("loadAll get_1D_Array_of_New_Driver_Alert_Message= "  ,  String.valueOf(New_Driver_Msg.size()));

		if(New_Driver_Msg.size() >0)
		{
			for(int i=0;i<New_Driver_Msg.size();i++)
			{
				vNew_Driver_Alert_Messages[i] = (i+1) + ". "
									   +New_Driver_Msg.get(i).getvMessage()
									   + " @ " 
									   + New_Driver_Msg.get(i).getvMessageTime();
			}
		}
		return vNew_Driver_Alert_Messages;
	}

	/**
	 * Queries through a second manager on the same context and returns true when at least one new
	 * message is found.
	 */
	public boolean isThereAnyNewDriverMessage()
	{
		Manager_DriverMessage vobj_Mgn_DriverMsg = new Manager_DriverMessage(ctxt);
		ArrayList<Object_WhatsAppMessage> New_Driver_Msg = new ArrayList<>();
		Log.i("isThereAnyNewDriverMessage ", " 1 Size \t");
		New_Driver_Msg.clear();
		New_Driver_Msg = vobj_Mgn_DriverMsg.getArrayOf_ObjectWhatsApp_WhichAreNew();
		
		Log.i("isThereAnyNewDriverMessage ", " 2\t" + New_Driver_Msg.size());
		
		if(New_Driver_Msg.size() >0)
		{
			Log.i("isThereAnyNewDriverMessage ", " 3\t");
			return true;
		}
		else 
		{
			Log.i("isThereAnyNewDriverMessage ", " 4\t");
			return false;
		}
	}
	
	/**
	 * Which messages count as new is decided inside
	 * DatabaseHandler.getArrayOf_ObjectWhatsApp_WhichAreNew; this method only forwards the call.
	 */
	public ArrayList<Object_WhatsAppMessage> getArrayOf_ObjectWhatsApp_WhichAreNew()
	{
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.getArrayOf_ObjectWhatsApp_WhichAreNew();
	}
}
