/*
 * Keeps a local Driver_CheckForRefresh table that holds a local and a server update time, and uses
 * it to decide whether trips must be reloaded. fnSendDriver_CheckForRefreshData posts the driver's
 * route id and the stored server time, without a dialogue, with this object as the callback.
 * ProcessServerJsonResponse passes the reply to
 * Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer, which writes the new times
 * through Update_RefreshTable_WithLatest_Server_TimeStamp, and then calls ProceedNextIfAny.
 * Local_Check_Whether_to_Refresh_Trips compares the two stored times and sends the refresh
 * broadcast when they differ. The create, drop and insert helpers set up the table before any of
 * this runs.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

public class Manager_CheckForRefresh extends JarTask4CallBack
{

 	public B02_LMB_Home myCaller;
	public Context ctxt;
	Object_SingleTrip Mgr_vCurrentTripObject;
	String vBlankString = "Please fill required information";
	
	
	/**
	 * The context is used by every database helper and by the broadcast.
	 */
	public Manager_CheckForRefresh(Context cnt) 
	{
		Log.i("Manager_Registration with context"," 1 ");
		ctxt=cnt;
	}

	@Override
	public void ProcessServerResponse(Context vcnt,String vServerReturnValue)
	{
		
		
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,
			JSONObject vServerReturnJSonObject)
	{
		
		try
		{
				Log.i("ProcessServerJsonResponse-124_response", "1");
				Log.i("ProcessServerJsonResponse-124-Layer_Response=",vServerReturnJSonObject.getString("Layer_Response"));
				Log.i("vService_DA_124_wsCheckWhetherNewTripAddedOnServer Response=",vServerReturnJSonObject.getString("Layer_Response"));
	
				// Any result other than SUCCESS leaves the table unchanged and skips
				// ProceedNextIfAny.
				if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
				{
					Log.i("ProcessServerJsonResponse-124"," 3 ");
					String[] vResp_Title=vServerReturnJSonObject.getString("Layer_Name").split("-@-");
					
					Log.i("ProcessServerJsonResponse-124"," 4 ");
					
					Log.i("RRRRRRRRRRRRRRRRRR_1.1",vResp_Title[1]);
					if(vResp_Title[1].equalsIgnoreCase("wsCheckWhetherNewTripAddedOnServer"))
					{
						// Parse errors inside this call are caught there, so ProceedNextIfAny
						// still runs after a malformed body.
						Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer(vcnt,vServerReturnJSonObject.getString("Layer_Response"));

						// This function makes call to next in line, if any.
						ProceedNextIfAny(vSelfCaller);
						
						
					}
					
					
				}
			
			
		} 
		catch (Exception ex) 
		{
			 Log.e("escape escape escape escape  length  ",ex.getMessage());
			 // Exceptions here, such as a missing JSON key or a title without "-@-", skip
			 // ProceedNextIfAny and show an alert instead.
			 new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "Exception in Response From Server", "Details are: \n "+ex.getMessage() , "OK");
		}
		
		
		
	}


	 /**
	  * Builds "AndroidTime:::::<time>$$$$$ROUTE_ID:::::<route>". For example, a stored time of -1
	  * with route 7 gives "AndroidTime:::::$$$$$ROUTE_ID:::::7".
	  */
	 public String fnGetPostedData_ForServerUpdate()
		{
			Manager_Driver vObjDriver = new Manager_Driver(ctxt);
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);
			
			String vRouteID = vObjDriver.getDRIVER_ROUTEID();
			
			
			// Reads the server time column from the row whose REFRESH_SeqNo is "2".
			String vAndroid_Last_Server_Updated_time = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("REFRESH_Last_Server_Updated_time","REFRESH_SeqNo","2","Driver_CheckForRefresh");  
			// -1 is sent as an empty time
			if(vAndroid_Last_Server_Updated_time.equals("-1"))
			{
				vAndroid_Last_Server_Updated_time = "";
			}
			
			
			String vPostedData = "";
			vPostedData = vPostedData + "AndroidTime:::::" + vAndroid_Last_Server_Updated_time;
			
			vPostedData = vPostedData +  "$$$$$ROUTE_ID:::::" + vRouteID;
			
			
			
			return vPostedData;
		}
	 
	 public void fnSendDriver_CheckForRefreshData()
	 {
		
		 try
		 	{
			 	Log.i("fnSendDriver_CheckForRefreshData ", "1");
			 	
				 String vPostedData = "";
				 Manager_Driver vObjDriver = new Manager_Driver(ctxt);
				 vObjDriver.getDRIVER_ROUTEID();
				 vPostedData = fnGetPostedData_ForServerUpdate();
			
				Log.i("fnSendDriver_CheckForRefreshData ", "2");
				Log.i("fnSendDriver_CheckForRefreshData vPostedData", vPostedData);
				Log.i("Update_RefreshTable_WithLatest_Server_TimeStamp vPostedData", vPostedData);
				if(vPostedData!="")
				{
					JarTask4All_PreProcessing vObj=new JarTask4All_PreProcessing(ctxt);
					  vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsCheckWhetherNewTripAddedOnServer");
					
					// Because this object was passed as the callback, the reply comes back to its
					// ProcessServerJsonResponse.
					vObj.processRequestWithOutDialogue();
				}
				
				
		Log.i("fnSendDriver_CheckForRefreshData ", "3");
			} 
		catch (Exception ex) 
			{
				
				
				// Any failure while building or sending is only logged, so no request goes out.
				Log.e("Catch-fnSendDriver_CheckForRefreshData ", " 4"+ex.getMessage());
				
			}
		finally
			{
				
				Log.i("Finally-fnSendDriver_CheckForRefreshData ", " 5");
			}
	
	 }

		/**
		 * Returns a cursor over all rows of the table, moved to the first row, or null if an
		 * exception occurs before the query; the caller owns the cursor and must close it.
		 */
		public Cursor prepareCursor_Driver_CheckForRefresh()
		{
			DatabaseHandler vobj=new DatabaseHandler(ctxt);
			Cursor c=null;
			
			try
			{
				Log.i("trace"," 3.1 ");
			    SQLiteDatabase db = vobj.getWritableDatabase();
			
			    
			    Log.i("trace"," 3.2 ");
				
				Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
				
				Log.i("prepareCursor_Driver_CheckForRefresh"," 3.4 ");
				vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vREFRESH_Columns_Ary_Name);
				
				Log.i("prepareCursor_Driver_CheckForRefresh"," 3.5 ");
				String selectQuery = "SELECT * FROM Driver_CheckForRefresh";
				Log.i("prepareCursor_Driver_CheckForRefresh selectQuery ", selectQuery);
				Log.i("prepareCursor_Driver_CheckForRefresh"," 3.7 ");
			    c = db.rawQuery(selectQuery, null);
			    Log.i("prepareCursor_Driver_CheckForRefresh"," 3.8 ");
			    if (c != null ) 
			        {
				    	Log.i("prepareCursor_Driver_CheckForRefresh"," 3.9 ");
			            // On an empty table moveToFirst returns false and the cursor stays before
			            // the first row.
			            c.moveToFirst();
			            Log.i("prepareCursor_Driver_CheckForRefresh"," 4.0 ");
			        }
			    Log.i("prepareCursor_Driver_CheckForRefresh"," 4.1 ");
			}
			catch(Exception e)
			{
				Log.e("prepareCursor_Driver_CheckForRefresh catch",e.getMessage());
			}
			
		    return c;
		}
		
		/**
		 * Passes the sequence number and both times straight to the handler; a failure is logged
		 * with the sequence number and nothing is rethrown.
		 */
		public void fnInserTable_Driver_CheckForRefresh_SingleRecord (String vRecSeq,String vLast_Local_Updated_time,String vLast_Server_Updated_time)
		{
			
			try
			{
					DatabaseHandler db = new DatabaseHandler(ctxt);
					
					db.InsertTable_Driver_CheckForRefresh(vRecSeq, vLast_Local_Updated_time, vLast_Server_Updated_time);
					
			} 
			catch (Exception e) 
			{
					Log.e(" InserTable_Driver_CheckForRefresh_SingleRecord ="+vRecSeq,e.getMessage());
			}
			finally
			{
		
					
					Log.i("Finally-InserTable_Driver_CheckForRefresh_SingleRecord "," 1");
			}
		}
		
		/**
		 * The CREATE statement is generated from the vREFRESH_Columns_Ary_Name column array;
		 * Create_Specified_Struct is also used below to run the UPDATE statements.
		 */
		public void fnCreateTable_Driver_CheckForRefresh()
		{
			try
			{
					
					Lib_Obrifen_Common_Util vo=new Lib_Obrifen_Common_Util();
					
					String vqry=vo.getCreateQueryFromArry("Driver_CheckForRefresh",Lib_Util_Database.vREFRESH_Columns_Ary_Name);
					Log.i("fnCreateTable_Driver_CheckForRefresh",vqry);
					DatabaseHandler db = new DatabaseHandler(ctxt);
					Log.i("fnCreateTable_Driver_CheckForRefresh","2");
					db.Create_Specified_Struct(ctxt,vqry);
					
					
					
			} 
			catch (Exception ex) 
			{
					Log.e("Catch-fnCreateTable_Driver_CheckForRefresh ", " 1"+ex.getMessage());
			}
			finally
			{
		
					
					Log.i("Finally-fnCreateTable_Driver_CheckForRefresh "," 1");
			}
		}
		
		public void fnDropTable_Driver_CheckForRefresh()
		{
			try
			{
					Log.i("fnDropTable_Driver_CheckForRefresh","1");
					DatabaseHandler db = new DatabaseHandler(ctxt);
					
					// Removes the table by name; any failure is only logged.
					db.DropSpecifiedTable("Driver_CheckForRefresh");
					
					
					
			} 
			catch (Exception ex) 
			{
					Log.e("Catch-fnDropTable_Driver_CheckForRefresh ", " 1"+ex.getMessage());
			}
			finally
			{
		
					
					Log.i("Finally-fnDropTable_Driver_CheckForRefresh "," 1");
			}
		}
		
		
		
		public void fnDeleteTable_Driver_CheckForRefresh()
		{
			
		}
		
		
		/**
		 * The body is split on "+++++": part 0 is the status, part 1 holds a "#####" pair whose
		 * second half is the newest server time, and part 3 is the refresh flag. For example,
		 * "SUCCESS+++++x#####T+++++y+++++NEED_TO_REFRESH_YES" gives time "T" and flag YES. A body
		 * with fewer parts throws, and that is only logged.
		 */
		public void Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer(Context vcnt,String vServerReturnJsonArryObjectValue)
		{
			try
			{
					Log.i("Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer","1");
					Log.i("Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer-vData_0",vServerReturnJsonArryObjectValue);
					String[] vData=vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
					Log.i("Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer","2");
					// check for success word
					if( vData[0].equals("SUCCESS"))
					{
						
						Log.i("Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer","2");
						String[] vServer_Upd_RESP = vData[1].split("#####");
						String vServer_Upd_RESP_MaxTime = vServer_Upd_RESP[1];
						String vFLAG_NEED_TO_REFRESH = vData[3];
						
						Update_RefreshTable_WithLatest_Server_TimeStamp(vServer_Upd_RESP_MaxTime,vFLAG_NEED_TO_REFRESH);
						
						Log.i("vServer_Upd_RESP_MaxTime==",vServer_Upd_RESP_MaxTime);
						Log.i("Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer","3");
					}
					
					
					
					
					Log.i("Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer","4");
			} 
			catch (Exception ex) 
			{
					Log.e("Catch-Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer ", " 1"+ex.getMessage());
			}
			finally
			{
		
					
					Log.i("Finally-Process_JSONArry_Service_DA_124_wsCheckWhetherNewTripAddedOnServer "," 1");
			}
		}
		
		public void Update_RefreshTable_WithLatest_Local_TimeStamp(String vServerMaxTime)
		{
			try
			{
					DatabaseHandler db = new DatabaseHandler(ctxt);
					Log.i("Update_RefreshTable_WithLatest_Local_TimeStamp","2");
					// quotes are doubled so the value stays inside the SQL literal
					String vSafeMaxTime = String.valueOf(vServerMaxTime).replace("'", "''");
					// With no WHERE clause, every row of the table gets the new local time.
					String vUpQry = "update Driver_CheckForRefresh set REFRESH_Last_Local_Updated_time = '"+vSafeMaxTime+"'";
					db.Create_Specified_Struct(ctxt,vUpQry);
					
					
					
			} 
			catch (Exception ex) 
			{
					Log.e("Update_RefreshTable_WithLatest_Local_TimeStamp ", " 1"+ex.getMessage());
			}
			finally
			{
		
					
					Log.i("Finally-Update_RefreshTable_WithLatest_Local_TimeStamp "," 1");
			}
		}
		
		/**
		 * NEED_TO_REFRESH_YES stores only the server time, so the two times differ and the local
		 * check later broadcasts a refresh. NEED_TO_REFRESH_NO stores the same value in both
		 * columns, so no refresh follows. Any other flag leaves the statement empty, and it is
		 * still passed on.
		 */
		public void Update_RefreshTable_WithLatest_Server_TimeStamp(String vServerMaxUpdTime,String vFLAG_NEED_TO_REFRESH)
		{
			try
			{
					String vUpQry = "";
					DatabaseHandler db = new DatabaseHandler(ctxt);
					Log.i("Update_RefreshTable_WithLatest_Server_TimeStamp","2");
					Log.i("Update_RefreshTable_WithLatest_Server_TimeStamp vFLAG_NEED_TO_REFRESH=",vFLAG_NEED_TO_REFRESH);
					// quotes are doubled so the value stays inside the SQL literal
					String vSafeMaxUpdTime = String.valueOf(vServerMaxUpdTime).replace("'", "''");
					if(vFLAG_NEED_TO_REFRESH.equals("NEED_TO_REFRESH_YES") )
					{
						vUpQry = "update Driver_CheckForRefresh set REFRESH_Last_Server_Updated_time = '"+vSafeMaxUpdTime+"'";
					}
					else if (vFLAG_NEED_TO_REFRESH.equals("NEED_TO_REFRESH_NO"))
					{
						vUpQry = "update Driver_CheckForRefresh set REFRESH_Last_Server_Updated_time = '"+vSafeMaxUpdTime+"',REFRESH_Last_Local_Updated_time='"+vSafeMaxUpdTime+"'";
						 
					}
					
					Log.i("Update_RefreshTable_WithLatest_Server_TimeStamp vUpQry",vUpQry);
					
					db.Create_Specified_Struct(ctxt,vUpQry);
					
					
					
			} 
			catch (Exception ex) 
			{
					Log.e("Update_RefreshTable_WithLatest_Server_TimeStamp ", " 1"+ex.getMessage());
			}
			finally
			{
		
					
					Log.i("Finally-Update_RefreshTable_WithLatest_Server_TimeStamp "," 1");
			}
		}
		
		
		public void Local_Check_Whether_to_Refresh_Trips()
		{
			try
			{
					DatabaseHandler db = new DatabaseHandler(ctxt);
					Log.i("Local_Check_Whether_to_Refresh_Trips","2");
					// op is 0 when the local and server times differ
					String vUpQry = "select (case when (REFRESH_Last_Local_Updated_time <> '' and REFRESH_Last_Server_Updated_time = '') then  '1' else (trim(REFRESH_Last_Local_Updated_time)==trim(REFRESH_Last_Server_Updated_time)) end) as op from Driver_CheckForRefresh";
					Log.i("Local_Check_Whether_to_Refresh_Trips",vUpQry);
					
					String vRes = db.getSingleColumnSingleRecordFromQry(vUpQry);
					Log.i("Local_Check_Whether_to_Refresh_Trips ",vRes);
					// Only a result of 0 triggers the broadcast.
					if(vRes.equalsIgnoreCase("0"))
					{
						broadcastNEED_TO_REFRESH_TRIPS();
					}
					
					
					
					
					
			} 
			catch (Exception ex) 
			{
					Log.e("Local_Check_Whether_to_Refresh_Trips ", " 1"+ex.getMessage());
			}
			finally
			{
		
					
					Log.i("Finally-Local_Check_Whether_to_Refresh_Trips "," 1");
			}
		}
		
		/**
		 * Sends the refresh action, read from a string resource, with no extras.
		 */
		public void broadcastNEED_TO_REFRESH_TRIPS()
		{
			 Intent intent = new Intent();
			 Log.i("BC","2");
		    intent.setAction(ctxt.getString(R.string.BROADCAST_1_NEED_TO_REFRESH_TRIPS).toString());
		    ctxt.sendBroadcast(intent);
			
		}
		
	
		
	
	
}
