/*
 * Stores driver arrival records in the local SQLite table Driver_ArrivalTime_Details, sends the
 * rows still flagged 'UNPROCESSED' to the "wsUpdateArrivalTime_TXN" service, and marks rows
 * 'PROCESSED' from the reply. getPrepared_PostedData reads the rows through
 * prepareCursor_Arrival_TXN and joins them into one delimited string, and the send methods hand
 * that string to JarTask4All_PreProcessing. The reply comes back through
 * ProcessServerJsonResponse, which passes the "ArrivalPickDropTxnResp" text to
 * Process_JSONArry_Service_DA_134_wsInsertArrival_TXN_TXN for the per-row updates. The column
 * layout used to create and query the table comes from
 * Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

public class Manager_ArrivalBtn_TXN extends JarTask4CallBack  {
			
	/**
	 * Context used to open every DatabaseHandler and to build the request task, so it must be set
	 * by a constructor before any other method runs.
	 */
	public Context ctxt;	
	public B02_LMB_Home myCaller ;
	Object_SingleTrip Mgr_vCurrentTripObject;
String  vBlankString = "Please fill required information";		
/**
 * Mode strings for fnSendArrival_TXNData_BasedOnGivenType, compared case-insensitively to choose
 * processRequest or processRequestWithOutDialogue.
 */
String v_Prop_1_Send_ARRIVAL_TXN_With_Dialogue = "Send_ARRIVAL_TXN_With_Dialogue";
String v_Prop_2_Send_ARRIVAL_TXN_WithOut_Dialogue = "Send_ARRIVAL_TXN_WithOut_Dialogue";
	
	 public Manager_ArrivalBtn_TXN(Context cnt) {
		Log.i("Manager_ArrivalBtn_TXN with context"," 1 ");
		this.ctxt = cnt;
	}

	 /**
	  * Also stores the broker object in vCalling_BrokerObj, a field inherited from
	  * JarTask4CallBack.
	  */
	 public Manager_ArrivalBtn_TXN(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj ) {
			Log.i("Manager_ArrivalBtn_TXN with context"," 1 ");
			this.ctxt = cnt;
		  this.vCalling_BrokerObj = vLoopObj;
		}
	

	
	
/**
 * Plain-string replies are ignored; the arrival reply is handled only in
 * ProcessServerJsonResponse.
 */
@Override
public void ProcessServerResponse(Context vcnt,String vServerResponse) {					
					
	
						
}

@Override
		public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,JSONObject vServerReturnJSonObject) {					
			

try
{
	Log.i("ProcessServerJsonResponse-response","1");

	Log.i("ProcessServerJsonResponse-Layer_Response=", vServerReturnJSonObject.getString("Layer_Response") );	 
	 
	// Only a "SUCCESS" status goes on to update rows; any other status leaves the rows
	// 'UNPROCESSED' and does nothing else.
	if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
	{
Log.i("ProcessServerJsonResponse"," 3 ");
			
		//------------------------------------------------------------------ 
		//-----------get Layer Name split in it its components & call their related methods
		//------------------------------------------------------------------		
	String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");			
Log.i("ProcessServerJsonResponse"," 4 ");
			 				// Layer_Name is split on "-@-" and element 1 names the service, e.g.
			 				// "X-@-wsUpdateArrivalTime_TXN" gives "wsUpdateArrivalTime_TXN"; a
			 				// name with no separator throws here and ends in the alert below.
			 				Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1] );	  			 		
			 				
			 				if (vResp_Title[1].equalsIgnoreCase("wsUpdateArrivalTime_TXN")) 
			 				{
			 					Log.i("Clear_Logout_Process Arrival_TXN_WS_RESP_RCVD"," 5.2 ");   
			 					// Layer_Response holds JSON as a string, so it is parsed a second
			 					// time to read the ArrivalPickDropTxnResp field.
			 					Process_JSONArry_Service_DA_134_wsInsertArrival_TXN_TXN(vcnt , new JSONObject(vServerReturnJSonObject.getString("Layer_Response")).getString("ArrivalPickDropTxnResp") );			 					
			 				}	 				
	}
}
catch (Exception ex)
{
	// Any failure, including a missing JSON key, is logged and shown to the user as an OK alert
	// with the exception message.
	Log.e("escape escape escape escape  length  ", ex.getMessage());
	Lib_ObrifenAlert vObj_Obrifen_Alert = new Lib_ObrifenAlert(vcnt);
	vObj_Obrifen_Alert.Build_Show_OK_Alert(vcnt,"Exception in Response From Server","Details are: \n "+ex.getMessage(),"OK");					

}
		
			}


	/**
	 * Always sends without a dialogue; when there is no data it just skips the send, unlike
	 * fnSendArrival_TXNData_BasedOnGivenType.
	 */
	public void fnSendArrival_TXNData()
	{
		try
		{

			Log.i("fnSendArrival_TXNData ", "1" );

		String vPostedData = getPrepared_PostedData();

		Log.i("fnSendArrival_TXNData ", "2" );

		Log.i("fnSendArrival_TXNData-vPostedData ", vPostedData );

			if (vPostedData != "")
			{	
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(this.ctxt);
				// The service name given here is the one ProcessServerJsonResponse checks for in
				// Layer_Name.
				vObj.PreProcessing(this, "Sending Data...",vPostedData, "wsUpdateArrivalTime_TXN"); 
			vObj.processRequestWithOutDialogue();
				
			}				

				Log.i("fnSendArrival_TXNData ", "3" );


		}
		catch (Exception ex)
		{
			Log.e("Catch-fnSendArrival_TXNData ", " 4" + ex.getMessage()   );			
		}
		finally
		{
			Log.i("Finally-fnSendArrival_TXNData ", " 5" );
		}	

	}

	public void fnSendArrival_TXNData_With_Dialogue()
	{
fnSendArrival_TXNData_BasedOnGivenType(v_Prop_1_Send_ARRIVAL_TXN_With_Dialogue);

	}

	public void fnSendArrival_TXNData_WithOut_Dialogue()
	{
		fnSendArrival_TXNData_BasedOnGivenType(v_Prop_2_Send_ARRIVAL_TXN_WithOut_Dialogue);

	}

	/**
	 * Builds the payload once, then picks the request call from the mode string; a mode matching
	 * neither constant prepares the request but sends nothing.
	 */
	public void fnSendArrival_TXNData_BasedOnGivenType(String vWith_Or_WithOut_Dialogue)
	{
		try
		{

			Log.i("fnSendArrival_TXNData_BasedOnGivenType ", "1" );

			String vPostedData = getPrepared_PostedData();

			Log.i("fnSendArrival_TXNData_BasedOnGivenType ", "2" );

			if (vPostedData != "")
			{
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(this.ctxt);
			vObj.PreProcessing(this, "Sending Data...",vPostedData, "wsUpdateArrivalTime_TXN");

			if (vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_1_Send_ARRIVAL_TXN_With_Dialogue))
			{
				vObj.processRequest();
				
			}
			else
			{
			if (vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_2_Send_ARRIVAL_TXN_WithOut_Dialogue))
			{
				vObj.processRequestWithOutDialogue();
				
			}
				
			}
				
			}
			else
			{
				// With no unprocessed rows nothing is sent, and the inherited
				// ProceedNextIfAny_WhenNoPostedData is called instead.
				ProceedNextIfAny_WhenNoPostedData(this);
			}
				
				Log.i("fnSendArrival_TXNData_BasedOnGivenType ", "3" );


		}
		catch (Exception ex)
		{
			Log.e("Catch-fnSendArrival_TXNData_BasedOnGivenType ", " 4" + ex.getMessage()   );			
		}
		finally
		{
			Log.i("Finally-fnSendArrival_TXNData_BasedOnGivenType ", " 5" );
		}	

	}


	/**
	 * Returns the unprocessed rows as one string: columns 1 to 5 of a row joined by "$$$$$", rows
	 * joined by "#####"; e.g. rows (a,b,c,d,e) and (f,g,h,i,j) give
	 * "a$$$$$b$$$$$c$$$$$d$$$$$e#####f$$$$$g$$$$$h$$$$$i$$$$$j". Returns "" when no row matches,
	 * and the part built so far if an exception is thrown.
	 */
	public String getPrepared_PostedData()
    {
        String vConStr = "";

		DatabaseHandler vobj = new DatabaseHandler(this.ctxt);
		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Cursor c = null;

       try
        {
        	
			Log.i("try-getPrepared_PostedData ", " 1" );
           //-----------------------------------------------
           //-----loop through each unprocessed record
           //-----------------------------------------------
           String vs = "$$$$$";


			//-----Preparation of Cursor
			c = prepareCursor_Arrival_TXN();			
 

            Log.i("tracegetPrepared_PostedData", " 4 ");

		int rows=c.getCount();
		Log.i("tracegetPrepared_PostedData", " 5 " + String.valueOf(rows));
	
		int cols = c.getColumnCount();
		Log.i("tracegetPrepared_PostedData", " 6 " + String.valueOf(cols));


        // The cursor arrives already on its first row from prepareCursor_Arrival_TXN, so each row
        // is read first and the cursor is moved at the end of the loop.
        for (int i = 0; i < rows; i++) {
			Log.i("try-getPrepared_PostedData-in loop ", " 2.1" );
            // The row separator goes only between rows, never before the first one.
            if (vConStr.length() > 0)
            {
                vConStr += "#####";
            }

			Log.i("try-getPrepared_PostedData-data ", " 2.2" + c.getString(1) );
     
			vConStr += c.getString(1) + vs  +
                        c.getString(2) + vs  +
                      c.getString(3) + vs  +
                      c.getString(4) + vs +
                      c.getString(5);



            c.moveToNext();

        }

			Log.i("try-getPrepared_PostedData-vConStr ", " =" + vConStr );



        }
        catch (Exception ex)
        {

			Log.e("Catch-getPrepared_PostedData ", " 3" + ex.getMessage()   );


        }

        finally
        {

			Log.i("finally-getPrepared_PostedData ", " 4"  );
		if (c != null)
		{
			c.close();
			// The cursor comes from a separate database handle opened in
			// prepareCursor_Arrival_TXN, so that handle is closed through the cursor here.
			if (c instanceof SQLiteCursor)
			{
				((SQLiteCursor) c).getDatabase().close();
			}
		}
		sqlcon.close();
        }

        return vConStr;
    }

	/**
	 * Queries the columns named at index 0 of the column array for rows flagged 'UNPROCESSED' and
	 * moves the cursor to the first row; the caller must close the cursor and its database.
	 */
	public Cursor prepareCursor_Arrival_TXN()
	{
		DatabaseHandler vobj = new DatabaseHandler(this.ctxt);

		
		Cursor c = null;
		SQLiteDatabase db = null;
		String[] allColumns = null;
		
		
		
		Log.i("trace"," 3.1 ");
		db = vobj.getWritableDatabase();
		Log.i("trace"," 3.2 ");
		
		
		Log.i("trace"," 3.3 ");
		Lib_Obrifen_Common_Util vob = new 	 Lib_Obrifen_Common_Util();
		
				
		Log.i("prepareCursor_Arrival_TXN"," 3.4 ");
		allColumns = vob.get_i_Th_Column_from_MD_Arry(0,  Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name   );
		
		Log.i("prepareCursor_Arrival_TXN"," 3.5 "); 
			c = db.query("Driver_ArrivalTime_Details",  
						   allColumns, 
						   "Driver_Arrival_TXN_ProcessUnProcessData='UNPROCESSED' "	, null, null, null, null);
	
Log.i("trace"," 3.4 ");
		if (c != null) 
	    {
			Log.i("trace"," 3.5 ");
	        c.moveToFirst();
	        Log.i("trace"," 3.6 ");
	    }

		Log.i("trace"," 3.7 ");

		return c;
	}
	
	
	/**
	 * Wraps DatabaseHandler.InserTable_Arrival_TXN; a row is picked up for sending only if
	 * vProcessUnProcessData is 'UNPROCESSED', and insert failures are only logged.
	 */
	public void fnInserTable_Arrival_TXN(String vRecSeq,
										 String vTripID,
										 String vTripType,
										 String vArrival_Time,
										 String vArrival_Lat,
										 String vArrival_Long,  
                                         String vProcessUnProcessData)

	{
		
		
		try
		{
			DatabaseHandler db = new DatabaseHandler(this.ctxt);
			db.InserTable_Arrival_TXN(vRecSeq,vTripID,vTripType,vArrival_Time,vArrival_Lat,vArrival_Long,vProcessUnProcessData);
		}
		catch (Exception ex)
		{
			Log.e(" InserTable_Arrival_TXN ="+ vRecSeq, ex.getMessage()   );
		}
		finally
		{
			Log.i("Finally-InserTable_Arrival_TXN ", " 1" );					
		}
		
	}

	
	/**
	 * Builds the CREATE statement from the same column array the query uses and runs it through
	 * Create_Specified_Struct; errors are only logged.
	 */
	public void fnCreateTable_Arrival_TXN()
	{
		String vqry = "";
		
		try
		{
			Lib_Obrifen_Common_Util vo = new 	 Lib_Obrifen_Common_Util();						 	
			vqry = vo.getCreateQueryFromArry("Driver_ArrivalTime_Details",   Lib_Util_Database.vDriver_ArrivalTime_Details_Columns_Ary_Name);						 						 	
			Log.i("fnCreateTable_Arrival_TXN", vqry);
			
			DatabaseHandler db = new DatabaseHandler(this.ctxt);						 	
			Log.i("fnCreateTable_Arrival_TXN", "2");
		
			db.Create_Specified_Struct(this.ctxt,vqry);
			
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnCreateTable_Arrival_TXN ", " 1" + ex.getMessage()   );			
		}
		finally
		{
			Log.i("Finally-fnCreateTable_Arrival_TXN ", " 1" );					
		}
	}
	
	
	/**
	 * Drops the arrival table through DatabaseHandler; errors are only logged.
	 */
	public void fnDropTable_Arrival_TXN()
	{
		try
		{
			Log.i("fnDropTable_Arrival_TXN", "1");
			DatabaseHandler db = new DatabaseHandler(this.ctxt);						 	
			db.DropSpecifiedTable("Driver_ArrivalTime_Details");
						
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDropTable_Arrival_TXN ", " 1" + ex.getMessage()   );			
		}
		finally
		{
			Log.i("Finally-fnDropTable_Arrival_TXN ", " 1" );					
		}
	}
	
	public void fnDeleteTable_Arrival_TXN()
	{
		
	}

	/**
	 * Splits the reply into rows on "+++++" (each + escaped because split takes a regex), then
	 * each row into fields on "#####". Field 0 is the trip ID, field 1 the trip type and field 3
	 * the message. Each row runs one UPDATE that flags the matching trip 'PROCESSED' and stores
	 * the message; e.g. "T1#####P#####x#####OK" updates trip T1 of type P with message OK. A row
	 * with fewer than four fields throws, and the remaining rows are not processed.
	 */
	public void Process_JSONArry_Service_DA_134_wsInsertArrival_TXN_TXN(Context vcnt,String vServerReturnJsonArryObjectValue)
	{
		try
		{
			Log.i("Process_JSONArry_Service_DA_134_wsInsertArrival_TXN_TXN", "1");
			Log.i("Process_JSONArry_Service_DA_134_wsInsertArrival_TXN_TXN-vData_0", vServerReturnJsonArryObjectValue);

			//----------split the response into one string per row (separated by "+++++")			 	
			String[] vData = vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");

			
			Log.i("Process_JSONArry_Service_DA_134_wsInsertArrival_TXN_TXN", "2");

			DatabaseHandler db = new DatabaseHandler(this.ctxt);
			
			for (int i=0;i< vData.length;i++)
			{
				Log.i("Arrival_TXNArray=[" +String.valueOf(i) +"]", vData[i]);
				
				//-- from this array element break into further parts										 	
				String[] vArrival_TXN_PerRow_RESP = vData[i].split("#####", -1);
				
				

// Single quotes are doubled so the values stay inside the quoted SQL literals built below.
String vArrivalTXN_TripID = vArrival_TXN_PerRow_RESP[0].replace("'", "''");
String vArrivalTXN_TripType = vArrival_TXN_PerRow_RESP[1].replace("'", "''");
String vArrivalTXN_SuccessFailureMSG = vArrival_TXN_PerRow_RESP[3].replace("'", "''");


String vqry = "update Driver_ArrivalTime_Details Set Driver_Arrival_TXN_ProcessUnProcessData='PROCESSED',Driver_Arrival_Exception="+"'"+vArrivalTXN_SuccessFailureMSG+"'"+" where Driver_TripID="+"'"+vArrivalTXN_TripID+"'"+" and Driver_TripType="+"'"+vArrivalTXN_TripType+"'";
				
				

Log.i("CallBack_General-vqry",vqry);

				// Create_Specified_Struct is used here to execute the UPDATE statement.
				db.Create_Specified_Struct(this.ctxt,vqry);

			}



		}
		catch (Exception ex)
		{
			Log.e("Catch-Process_JSONArry_Service_DA_134_wsInsertArrival_TXN_TXN ", " 1" + ex.getMessage()   );			
		}
		finally
		{
			Log.i("Finally-Process_JSONArry_Service_DA_134_wsInsertArrival_TXN_TXN ", " 1" );					
		}

	}
	
	
}
