/*
 * Queues pick-up transactions in the local Pick_TXN SQLite table and uploads them to the
 * wsInsertPickUP_TXN web service. DatabaseHandler creates and fills the table. The send methods
 * read rows still marked UNPROCESSED through prepareCursor_Pick_TXN. getPrepared_PostedData
 * flattens those rows into delimited text with driver, vehicle and route data, which is handed to
 * JarTask4All_PreProcessing along with this object. ProcessServerJsonResponse then marks each
 * acknowledged trip PROCESSED with the server's message, so the next send skips it, and passes the
 * reply's Extra part to Manager_CheckForRefresh.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

/**
 * Each send passes this instance to PreProcessing, and ProcessServerJsonResponse overrides the
 * callback that handles wsInsertPickUP_TXN replies.
 */
public class Manager_Pick_TXN extends JarTask4CallBack { 
	Object_SingleTrip Mgr_vCurrentTripObject;
	public B02_LMB_Home myCaller;
	public Context ctxt;
	String vBlankString="Please fill required information";
	/**
	 * Mode tokens compared case-insensitively in fnSendPick_TXNData_BasedOnGivenType to choose
	 * between processRequest and processRequestWithOutDialogue.
	 */
	String v_Prop_1_Send_PICK_TXN_With_Dialogue="Send_PICK_TXN_With_Dialogue";
	String v_Prop_2_Send_PICK_TXN_WithOut_Dialogue="Send_PICK_TXN_WithOut_Dialogue";
	 
	
    /**
     * Every database helper in this class is built from ctxt, so it must be set before any other
     * method runs.
     */
    public Manager_Pick_TXN(Context cnt)
    {
    	Log.i("Manager_Registration with context", " 1 " );
    	ctxt =cnt;
    }
    
    /**
     * Also stores the given register object in the inherited vCalling_BrokerObj field.
     */
    public Manager_Pick_TXN(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj )
    {
    	Log.i("Manager_VehicleData with context", " 1 " );
    	ctxt =cnt;
    	vCalling_BrokerObj = vLoopObj;
    }
      
    

    @Override
	public void ProcessServerResponse(Context vcnt, String  vServerReturnValue) {
   	
   }

   
     @Override 
   public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt, JSONObject vServerReturnJSonObject)
   {
    
   	// Any failure here, such as a missing JSON key or a Layer_Name without the -@- separator
   	// (index 1 out of bounds), goes to the catch and is shown to the user as an alert.
   	try{
   		String[] vResp_Title;
   		
   		String vLayer_SuccessFailure;
   		Log.i("ProcessServerJsonResponse-response" , "1");
   		Log.i("ProcessServerJsonResponse-Layer_Response=" , vServerReturnJSonObject.getString("Layer_Response"));
  		
   		Log.i("fnSendPick_TXNData-RESP= ", vServerReturnJSonObject.getString("Layer_Response"));
	 
		vLayer_SuccessFailure=vServerReturnJSonObject.getString("Layer_SuccessFailure");
		// Replies not marked SUCCESS (case-insensitive) are ignored, so their rows stay
		// UNPROCESSED and are sent again on the next upload.
		if(vLayer_SuccessFailure.equalsIgnoreCase("SUCCESS"))
		{
			 Log.i("ProcessServerJsonResponse", " 3 ");
    		
    		// Layer_Name is "<prefix>-@-<web service name>"
    		vResp_Title=vServerReturnJSonObject.getString("Layer_Name").split("-@-");
    		Log.i("ProcessServerJsonResponse", " 4 ");
    		Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]);
				
			
			// Only the pick transaction service reply is handled; other layer names pass through
			// without effect.
			if(vResp_Title[1].equalsIgnoreCase("wsInsertPickUP_TXN"))
			{

				 Log.i("Clear_Logout_Process PICK_TXN_WS_RESP_RCVD", " 5.2 " );
		        // Layer_Response holds a JSON document as a string, so it is parsed again to reach
		        // PickDropTxnResp and Extra.
		        JSONObject vObj_Layer_Response= new JSONObject( vServerReturnJSonObject.getString("Layer_Response") );
			           
				// Rows are marked before Extra is read, so a failure while handling Extra leaves
				// these updates in place.
				Process_JSONArry_Service_DA_116_wsInsertPick_TXN(vcnt, vObj_Layer_Response.getString("PickDropTxnResp"));
			 JSONObject vObj_Extra= new JSONObject( vObj_Layer_Response.getString("Extra") );
			 
			 Manager_CheckForRefresh vObj_ChkRefresh= new Manager_CheckForRefresh(vcnt);
			 // Delegates the Extra object to Manager_CheckForRefresh's own reply handling, reusing
			 // the original caller and context.
			 vObj_ChkRefresh.ProcessServerJsonResponse(vSelfCaller, vcnt, vObj_Extra);

		    }
		
		}

		
		}catch (Exception ex) {
	   		Log.e("escape escape escape escape  length  ", ex.getMessage());
	   		Lib_ObrifenAlert vObj_Alert= new Lib_ObrifenAlert(vcnt);
	   		vObj_Alert.Build_Show_OK_Alert(vcnt, "Exception in Response From Server" , "Details are: \n " + ex.getMessage() , "OK");
	   	}
	                  		 		
    }

	/**
	 * Sends only the pick rows, without the check-for-refresh prefix and without a dialogue;
	 * nothing is sent when no row was serialized.
	 */
	public void fnSendPick_TXNData()
	{
		try{
			Log.i("fnSendPick_TXNData " , "1");
			String vPostedData=getPrepared_PostedData(); 
			Log.i("fnSendPick_TXNData " , "2");
			Log.i("fnSendPick_TXNData-vPostedData " , vPostedData);
			if(vPostedData!="")
			{
				JarTask4All_PreProcessing vObj=new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(this, "Sending Data..." , vPostedData, "wsInsertPickUP_TXN");
				vObj.processRequestWithOutDialogue();
			}
			Log.i("fnSendPick_TXNData " , "3");
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnSendPick_TXNData " , " 4"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnSendPick_TXNData " , " 5");
		}
	}
	
	
	public void fnSendPick_TXNData_With_Dialogue()
	{
		fnSendPick_TXNData_BasedOnGivenType(v_Prop_1_Send_PICK_TXN_With_Dialogue);
	}
	
	public void fnSendPick_TXNData_WithOut_Dialogue()
	{
		fnSendPick_TXNData_BasedOnGivenType(v_Prop_2_Send_PICK_TXN_WithOut_Dialogue);
	}
	
	/**
	 * Unlike fnSendPick_TXNData, the body is prefixed with the refresh manager's data. When there
	 * is nothing to send, control moves on through ProceedNextIfAny_WhenNoPostedData instead of
	 * stopping.
	 */
	public void fnSendPick_TXNData_BasedOnGivenType(String vWith_Or_WithOut_Dialogue)
	{
		try{
			Log.i("fnSendPick_TXNData " , "1");
			
			
			String vPostedData=getPrepared_PostedData(); 
			Log.i("fnSendPick_TXNData " , "2");
			if(vPostedData!="")
			{
				Manager_CheckForRefresh vObjChkRefresh =new Manager_CheckForRefresh(ctxt);
				String vchkRefresh_PostedData=vObjChkRefresh.fnGetPostedData_ForServerUpdate();
				
				
				// For refresh text R and pick text P the body is R@@@@@P.
				String vFinalPostedData=vchkRefresh_PostedData+"@@@@@"+vPostedData;
				
				Log.i("fnSendPick_TXNData-vPostedData " , vFinalPostedData);
				
				String vChkRefreshWS_Name1="wsInsertPickUP_TXN";
				String vFinalTRIPMSG1="Sending Data..."; 
				
				Log.i("Update_RefreshTable_WithLatest_Server_TimeStamp PICK_vPostedData",vFinalPostedData);

				
				JarTask4All_PreProcessing vObj=new JarTask4All_PreProcessing(ctxt);
				vObj.PreProcessing(this, vFinalTRIPMSG1 , vFinalPostedData, vChkRefreshWS_Name1);
				
				
				// A mode string that matches neither token leaves the request prepared but never
				// sent.
				if(vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_1_Send_PICK_TXN_With_Dialogue) )
				{
					vObj.processRequest();
				}else if(vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_2_Send_PICK_TXN_WithOut_Dialogue) )
				{
					vObj.processRequestWithOutDialogue();
				}
	    		
			}else
			{
				Log.i("Clear_Logout_Process PICK_TXN_WS called", " 5.3000" );
				ProceedNextIfAny_WhenNoPostedData(this);
			}
	    	
			Log.i("fnSendPick_TXNData " , "3");
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnSendPick_TXNData " , " 4"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnSendPick_TXNData " , " 5");
		}
	}
	
	
	 
	 
	/**
	 * Each record holds cursor columns 1 to 11 in query order (column 0 is not sent), then vehicle
	 * ID, latitude, longitude, driver ID, driver user name and route name: 17 fields. Latitude and
	 * longitude are always empty here. On an exception, the text built so far is returned. A null
	 * cursor makes getCount throw, so the result stays empty.
	 */
	public String getPrepared_PostedData()
	{
		String vConStr="";
		DatabaseHandler vobj=new DatabaseHandler(ctxt);
		// This handle is closed in finally; the cursor has its own handle, which its wrapper
		// closes.
		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Cursor c=null;
	
		try{
			int cols,rows ;
			String vs="$$$$$";
			Log.i("try-getPrepared_PostedData ", " 1" );
	        
			Manager_Passenger_Registration vObj_Reg=new Manager_Passenger_Registration(ctxt);
			vObj_Reg.GetValueOfNameFromtbl_AndroidRegistration("CODE");
			
			
			Manager_Driver vObj_Driver=new Manager_Driver(ctxt);
			
			String vDriverID = vObj_Driver.getDRIVER_DRIVERID(); 
			String vVehicleID = vObj_Driver.getDRIVER_VehicleID(); 
			String vRouteID	= vObj_Driver.getDRIVER_ROUTEID();
			

			// Looks up the route name in the Route table by the driver's route ID.
			String vRouteName	=vobj.GetSpecificValueForSpecificColumnfromSpecificTable("RT_Route_Name","RT_Route_ID" ,vRouteID , "Route"); 
					
			c=prepareCursor_Pick_TXN();
			Log.i("tracegetPrepared_PostedData", " 4 " );
		    rows= c.getCount(); //Getting Number of records in cursor
		    Log.i("tracegetPrepared_PostedData", " 5 "+String.valueOf(rows)  );
		    cols= c.getColumnCount();
		    Log.i("tracegetPrepared_PostedData", " 6 "+String.valueOf(cols) );
		    
		    String vLatitude="";
		    String vLongitude="";
		 	
		    String vDriverName=vObj_Driver.getDRIVER_USERNAME();

		 	// Records are separated by "#####", fields by "$$$$$"
		    for(int i=0;i<rows;i++)
  	        {
				Log.i("try-getPrepared_PostedData-in loop ", " 2.1" );
 
	   	  		// The separator goes only between records, so two rows give A#####B with no
	   	  		// trailing mark.
	   	  		if(vConStr.length()>0)
	   			{
	   	  			vConStr=vConStr+"#####";
	   			}
	   	  		
	   	  		Log.i("try-getPrepared_PostedData-data ", " 2.2" +c.getString(1));
	  	  		
    	  		vConStr=vConStr+c.getString(1)+vs+c.getString(2)+vs+c.getString(3)+vs+c.getString(4)+vs+c.getString(5)+vs+c.getString(6)+vs+c.getString(7)+vs+c.getString(8)+vs+c.getString(9)+vs+c.getString(10)+vs+c.getString(11) 
    	  			+vs+vVehicleID+vs+vLatitude+vs+vLongitude+vs+vDriverID+vs+vDriverName+vs+vRouteName;
    		
    	  		// prepareCursor_Pick_TXN already placed the cursor on the first row, so moving
    	  		// after each read visits rows 0 to rows-1.
    	  		c.moveToNext();
  	       
        }
		    
        Log.i("try-getPrepared_PostedData-vConStr ", " ="+vConStr );
        }
			catch(Exception ex)
			{
				Log.e("Catch-getPrepared_PostedData ", " 3"+ex.getMessage());
			}
			finally
			{
				Log.i("finally-getPrepared_PostedData ", " 4");
				if(c!=null)
				{
					c.close();
				}
				sqlcon.close();
			}
			 
	        return vConStr;
	
	}

	/**
	 * Returns a cursor over UNPROCESSED rows, already on the first row; the caller must close it
	 * to release the database opened here.
	 */
	public Cursor prepareCursor_Pick_TXN()
	{
		Cursor c=null;
		DatabaseHandler vobj=new DatabaseHandler(ctxt);
		Log.i("trace", " 3.1 " );
		final SQLiteDatabase  db = vobj.getWritableDatabase();
		Log.i("trace", " 3.2 " );
		Log.i("trace", " 3.3 " );
		
		Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
		Log.i("prepareCursor_Pick_TXN", " 3.4 " );
		// Column names are the first entry of each row of vPick_TXN_Columns_Ary_Name, so cursor
		// indexes follow that array's order.
		String[] allColumns=vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vPick_TXN_Columns_Ary_Name);
		Log.i("prepareCursor_Pick_TXN", " 3.5 " );
		c = db.query("Pick_TXN", allColumns ," Pick_TXN_ProcessUnProcessData='UNPROCESSED' ", null, null, null, null);
		Log.i("trace", " 3.4 " );
        if (c != null) {
        	Log.i("trace", " 3.5 " );
            c.moveToFirst();
            Log.i("trace", " 3.6 " );
        }
        Log.i("trace", " 3.7 " );
        if (c == null) {
            return null;
        }
        // Closing the returned cursor also closes the database it was read from.
        return new CursorWrapper(c) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
	}

	/**
	 * prepareCursor_Pick_TXN filters on the literal UNPROCESSED, so only rows inserted with that
	 * vProcessUnProcessData value are picked up for sending. Insert errors are logged, not thrown.
	 */
	public void fnInserTable_Pick_TXN(String vRecSeq, String vTripID, String vPersons, String vNoShow,String vReason, String vComment, String vTypeofFare, String vPickOdometer,String vCancel,String vAgency_ID,String vFare_Amt,String vLocalTime,String vProcessUnProcessData){
    	
    	try{
    	DatabaseHandler db=new DatabaseHandler(ctxt);
	    db.InserTable_Pick_TXN( vRecSeq,vTripID, vPersons, vNoShow, vReason, vComment, vTypeofFare, vPickOdometer, vCancel, vAgency_ID, vFare_Amt, vLocalTime, vProcessUnProcessData);
	    }
    	catch(Exception ex)
    	{
    		Log.e(" InserTable_Pick_TXN ="+vRecSeq , ex.getMessage());
    	}
    	finally
		{
			Log.i("Finally-InserTable_Pick_TXN " , " 1");
		}	    

	}
	
	/**
	 * Builds the CREATE statement from the same column array used for reading and updating, so the
	 * indexes 1, 12 and 13 used elsewhere depend on its order.
	 */
	public void fnCreateTable_Pick_TXN()
	{
		try{
			Lib_Obrifen_Common_Util vo=new Lib_Obrifen_Common_Util();
			String vqry=vo.getCreateQueryFromArry("Pick_TXN",Lib_Util_Database.vPick_TXN_Columns_Ary_Name);
			Log.i("fnCreateTable_Pick_TXN", vqry);
			DatabaseHandler db=new DatabaseHandler(ctxt);
			Log.i("fnCreateTable_Pick_TXN", "2");
			db.Create_Specified_Struct(ctxt,vqry);		
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnCreateTable_Pick_TXN " , " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnCreateTable_Pick_TXN " , " 1");
		}
	}
	 
	public void fnDropTable_Pick_TXN()
	{
		try{
			Log.i("fnDropTable_Pick_TXN", "1");
			// Drop errors are logged and not rethrown, so callers cannot tell whether the table
			// still exists.
			DatabaseHandler db=new DatabaseHandler(ctxt);
			db.DropSpecifiedTable("Pick_TXN");		
		}
		catch(Exception ex)
		{
			Log.e("Catch-fnDropTable_Pick_TXN " , " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDropTable_Pick_TXN " , " 1");
		}
	}
	
	public void fnDeleteTable_Pick_TXN() {
		
	}
	
	/**
	 * For each reply row, sets array column 12 to PROCESSED and column 13 to the server message on
	 * table rows whose column 1 equals the trip ID.
	 */
	public void Process_JSONArry_Service_DA_116_wsInsertPick_TXN(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
    
    	try{
   	  	Log.i("Process_JSONArry_Service_DA_114_wsInsertPick_TXN" , "1");   	  	
   	 	Log.i("Process_JSONArry_Service_DA_114_wsInsertPick_TXN-vData_0" , vServerReturnJsonArryObjectValue);
		
	    // Rows are separated by "+++++", fields within a row by "#####"
	    String[] vData;
	    // + is a regex quantifier, so each one is escaped to split on the literal +++++.
	    vData=vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
	        	    
	    Log.i("Process_JSONArry_Service_DA_114_wsInsertPick_TXN" , "2");
	    // Uses the stored ctxt, not the vcnt parameter.
	    DatabaseHandler db=new DatabaseHandler(ctxt);
	    String vqry;
	    
	    String[] vPick_TXN_PerRow_RESP;
	    
	    String vPickTXN_TripID="";
	    String vPickTXN_SuccessFailureMSG="";

	    for(int i=0;i<vData.length;i++)
	    {
	    	Log.i("Pick_TXNArray=["+i+"]" , vData[i]);
	    	 
	    	// Limit -1 keeps trailing empty fields, so T1#####x##### still yields three fields
	    	// with an empty message. Field 1 is not used. A row with fewer than three fields
	    	// throws and stops the loop; later rows stay unmarked while earlier updates remain.
	    	vPick_TXN_PerRow_RESP=vData[i].split("#####", -1);
	    	 
	    	vPickTXN_TripID=vPick_TXN_PerRow_RESP[0];
	    	vPickTXN_SuccessFailureMSG=vPick_TXN_PerRow_RESP[2];

	    	// Single quotes are doubled to keep valid SQL literals: a message O'K is written as
	    	// 'O''K'.
	    	vqry="update Pick_TXN Set "+Lib_Util_Database.vPick_TXN_Columns_Ary_Name[12][0]+"='PROCESSED',"+Lib_Util_Database.vPick_TXN_Columns_Ary_Name[13][0]+" = '"+vPickTXN_SuccessFailureMSG.replace("'", "''")+"'  where "+Lib_Util_Database.vPick_TXN_Columns_Ary_Name[1][0]+"='"+vPickTXN_TripID.replace("'", "''")+"'";
	        	
	        Log.i("CallBack_General-vqry" , vqry);
		    Log.i("CallBack_General" , "2");
		    
		    // Create_Specified_Struct is used here to run the UPDATE statement.
		    db.Create_Specified_Struct(ctxt,vqry);
	    } 
		
	    }
		catch(Exception ex)
		{
			Log.e("Catch-Process_JSONArry_Service_DA_116_wsInsertPick_TXN " , " 1"+ex.getMessage());
		}
		finally
		{
			Log.i("Finally-Process_JSONArry_Service_DA_116_wsInsertPick_TXN " , " 1");
		}
    
    }	

    
	
}
