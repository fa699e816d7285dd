/*
 * Stores vehicle inspection entries in the local table tbl_PreInspection, sends the UNPROCESSED
 * rows to the server, and marks rows PROCESSED when the server answers. ProceessInspectionObject
 * checks a caller's list and builds a "#####"-joined string of "ID~~~~~text" pairs.
 * fn_MULTI_InserTable_Inspection_TXN splits that same format back into one row per pair, while the
 * single variant inserts one row with the all-items flag set to "1". getPrepared_PostedData
 * serialises the unsent rows for both send methods. ProcessServerJsonResponse finds rows by
 * creation time in the reply, updates them, continues the callback chain and sends a broadcast.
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

public class Manager_Inspection extends JarTask4CallBack
{
		public Context		ctxt;
		public B02_LMB_Home myCaller;
		String vBlankString="Please fill required information";
		/**
		 * These three fields hold the result of the last TraverseList pass and are reset by
		 * ProceessInspectionObject.
		 */
		Integer vProperItemCount=0;
		Boolean isValid=false;
		String vMulti_InsertString="";
		/**
		 * Only the list constructor sets this field; the other constructors leave it null.
		 */
		ArrayList<Object_Inspection> Mgr_TripList=null;
		
		public Manager_Inspection(Context cnt)
		{
			Log.i("Manager_Inspection with context" , " 1 ");
		    this.ctxt = cnt ; 
		}	
		public Manager_Inspection(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj)
		{
			Log.i("Manager_Route with context" , " 1 ");
		    this.ctxt = cnt ; 
		    this.vCalling_BrokerObj = vLoopObj ; 
		}
		
		public Manager_Inspection(Context cnt,ArrayList<Object_Inspection> vMgr_TripList)
		{
			Log.i("Manager_Inspection" , " 1 ");
		    this.ctxt = cnt ; 
		    this.Mgr_TripList=vMgr_TripList;
		}
		
		public Manager_Inspection(B02_LMB_Home vMycaller,Context cnt)
		{
			Log.i("Manager_Inspection" , " 1 ");
		    this.ctxt = cnt ; 
		    this.myCaller=vMycaller;
		}
		
  	

    
    public void ProceessInspectionObject()
	  {
    	// The reset is needed because TraverseList appends to vMulti_InsertString and increments
    	// the count; without it, a second call would carry over the items from the first.
    	isValid=false;
    	vProperItemCount=0;
    	vMulti_InsertString="";
    	
    	isValid=TraverseList();
	  }
    
    /**
     * Unticked items are skipped whatever their text. A ticked item with empty text returns false
     * at once, leaving the count and string built only up to that point. Example: (3,"ok",ticked),
     * (5,"",unticked), (7,"worn",ticked) gives count 2, string "3~~~~~ok#####7~~~~~worn", and
     * true.
     */
    protected boolean TraverseList()
    {
    	

    	try{
		Log.i("isValidInspection" ,  "1");
	
	
		for(int i=0;i<=Mgr_TripList.size()-1;i++){
		boolean vCheckItem=Mgr_TripList.get(i).getvCheckItem();
		
		if(vCheckItem)
		{
		
			if ((Mgr_TripList.get(i).getvTxtInsp().length()==0))
			{
				return false;
			}
			 else 
			 {
				vProperItemCount=vProperItemCount+1;
				String vCurrSelectedStr=Mgr_TripList.get(i).getvInsp_PID()+"~~~~~"+Mgr_TripList.get(i).getvTxtInsp();
				
				
				// The separator goes only between entries, so the string never starts with "#####"
				// and splits cleanly.
				if( vMulti_InsertString.length()==0)
				{
					  vMulti_InsertString=vCurrSelectedStr;
				}
				else
				{
					vMulti_InsertString=vMulti_InsertString+"#####"+vCurrSelectedStr;
				}
				
			 }

		}
		
	}
		Log.i("isValidInspection" ,  "2");
		}catch(Exception ex){
			Log.e("Catch-isValidInspection "," 1"+ ex.getMessage());
		}
	
		return true;
		
    }
	/************************PROCESS SERVER RESPONSE*******************************/ 	
	
	@Override
	public void ProcessServerResponse(Context vcnt,String vServerReturnValue)
	{
	}
	/************************DA 127 JSONObject TO PROCESS SERVER RESPONSE*******************************/    	
	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,JSONObject vServerReturnJSonObject)
	{
		// Work is done only when Layer_SuccessFailure is SUCCESS and the second "-@-" part of
		// Layer_Name is the inspection service name. A Layer_Name without "-@-" makes index 1
		// throw, and like any other exception here it shows an OK alert with the message.
		try
		{ 
			Log.i("ProcessServerJsonResponseResponseServiceDA127" ,  "1");
			Log.i("ProcessServerJsonResponseResponseServiceDA127=" , vServerReturnJSonObject.getString("Layer_Response"));
			if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
		    {  
				Log.i("ProcessServerJsonResponseResponseServiceDA127" , " 3 ");
				String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
				Log.i("ProcessServerJsonResponseResponseServiceDA127" , " 4 ");
				Log.i("RRRRRRRRRRRRRRRRRR_1.1" ,  vResp_Title[1]);
				
				if(vResp_Title[1].equalsIgnoreCase("wsInsertQAndroidDriver_Inspection_Record"))
				{
					// The local rows are updated before the chain moves on and before the
					// broadcast, so broadcast receivers see the new row states.
					Process_JSONArry_Service_DA_127_wsInsertQAndroidDriver_Inspection_Record(vcnt,vServerReturnJSonObject.getString("Layer_Response"));
					ProceedNextIfAny(vSelfCaller);
					Intent intent = new Intent();
					intent.setAction(ctxt.getString(R.string.BROADCAST_4_INSPECTION_REPORT_SENT_TO_SERVER).toString());
					ctxt.sendBroadcast(intent);
				}
			   	 
		    } 
			
	    } 
	    catch (Exception ex)
		{
	    	Log.e("escape escape escape escape  length  ", ex.getMessage());
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "Exception in Response From Server","Details are: \n "+ ex.getMessage(),"OK");
	    }
		
	}  
	
	/**
	 * The reply holds one entry per record; each entry gives the creation time (field 0), which
	 * matches INSP_TXN_CreatedOn, and a message (field 2), which is stored in INSP_TXN_Exception;
	 * field 1 is not read. Example: "t1#####x#####OK+++++t2#####y#####" makes two updates, the
	 * second with an empty message. An entry with fewer than three fields throws, and the catch
	 * ends the loop, so later entries stay UNPROCESSED.
	 */
	public void Process_JSONArry_Service_DA_127_wsInsertQAndroidDriver_Inspection_Record(Context vcnt,String vServerReturnJsonArryObjectValue)
	{
		 
		try
		{ 
			
			Log.i("ProcessServerJsonResponseResponseServiceDA127" ,  "1");
			
			Log.i("ProcessServerJsonResponseResponseServiceDA127-vData_0" , vServerReturnJsonArryObjectValue);
		
		
			// The plus signs are escaped because split takes a regular expression, in which + is a
			// quantifier.
			String[] vData=vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
			
			Log.i("ProcessServerJsonResponseResponseServiceDA127" ,  "2");
			String vqry="";
			DatabaseHandler db = new DatabaseHandler(ctxt);
			
			
			for (int i = 0; i < vData.length; i++) 
			{
				Log.i("INSPECTIONArray=["+i+"]" , vData[i]);
				// The limit of -1 keeps trailing empty fields, so an empty message in field 2
				// still gives three elements instead of throwing.
				String[] vINSPECTION_PerRow_RESP= vData[i].split("#####", -1);
			
				
				String vINSPECTIONRecordTime=vINSPECTION_PerRow_RESP[0];
				String vINSPECTIONSuccessFailureMSG=vINSPECTION_PerRow_RESP[2];
				
				
				Log.i("INSPECTIONArray-vINSPECTIONRecordTime=["+i+"]" , vINSPECTIONRecordTime);
				Log.i("INSPECTIONArray-vINSPECTIONSuccessFailureMSG=["+i+"]" , vINSPECTIONSuccessFailureMSG);
				
				
				// Server values are quoted as SQL literals, so single quotes are doubled
				vqry="update tbl_PreInspection Set INSP_TXN_ProcessUnProcessData='PROCESSED'," +
												"INSP_TXN_Exception = '"+vINSPECTIONSuccessFailureMSG.replace("'", "''")+"' " +
												" where INSP_TXN_CreatedOn='"+vINSPECTIONRecordTime.replace("'", "''")+"'";
				Log.i("ProcessServerJsonResponseResponseServiceDA127-Updateqry" ,  vqry);
				Log.i("CallBack_General" ,  "2");
				db.Create_Specified_Struct(ctxt,vqry);
				
				
			}
			
	    } 
	    catch (Exception ex)
		{
	    	Log.e("Catch-ProcessServerJsonResponseResponseServiceDA127 "," 1"+ ex.getMessage());
	    }
	    finally
	    {
			Log.i("Finally-ProcessServerJsonResponseResponseServiceDA127 "," 1");
	    }
		
	}  
	
	
	/**
	 * Expects the string format built by TraverseList. String.split drops trailing empties, so a
	 * piece such as "4~~~~~" yields one element, vActualData[1] throws, and the catch stops all
	 * remaining inserts. Each row gets vehicle, route and driver from Manager_VehicleData, the
	 * flag "0" and the state UNPROCESSED.
	 */
	public void fn_MULTI_InserTable_Inspection_TXN(String vPrePostInspectionString)
	{
		
        try
        {	
        	Log.i("fn_MULTI_InserTable_Inspection_TXN", "1");		
    		Manager_Inspection vINSP = new Manager_Inspection(ctxt); 
    		Manager_VehicleData vVehicleData = new Manager_VehicleData(ctxt);
    		
    		String[] ss = vPrePostInspectionString.split("#####");
    		int ln = ss.length;
			Log.i("fn_MULTI_InserTable_Inspection_TXN", "2");
			Log.i("fn_MULTI_InserTable_Inspection_TXN ln=" , String.valueOf(ln));
			

    		for (int i = 0; i < ln; i++)
			{
    			Log.i("fn_MULTI_InserTable_Inspection_TXN["+i+"]=" , ss[i]);
    			String[] vActualData = ss[i].split("~~~~~");
    			
    			String vInspectionID=vActualData[0];
    			String vComments=vActualData[1];
    			
    			
    			Log.i("fn_MULTI_InserTable_Inspection_TXN_vActualData["+i+"]=" , vInspectionID+"-"+vComments);
	    		vINSP.fnInserTable_Inspection_TXN(vVehicleData.getDRIVER_VEHICLEID(), 
							              vVehicleData.getDRIVER_ROUTEID(),vInspectionID,vComments,vVehicleData.getDRIVER_DRIVERID(),"0","UNPROCESSED");
    			
			}
    		
        	Log.i("fn_MULTI_InserTable_Inspection_TXN", "3");
		}
        catch (Exception ex)
        {
		Log.e("Catch-fn_MULTI_InserTable_Inspection_TXN "," 1"+ ex.getMessage());
        }
		 
		
	}
	
	/**
	 * Inserts one row with empty inspection ID and comments, setting the all-items flag to "1"
	 * where the multi-insert uses "0".
	 */
	public void fn_SINGLE_InserTable_Inspection_TXN(){
		
        try
        {	
        	Log.i("fn_SINGLE_InserTable_Inspection_TXN", "1");		
    		Manager_Inspection vINSP = new Manager_Inspection(ctxt); 
    		Manager_VehicleData vVehicleData = new Manager_VehicleData(ctxt);
    		
    		Log.i("fn_SINGLE_InserTable_Inspection_TXN", "2");
    			
		    vINSP.fnInserTable_Inspection_TXN(vVehicleData.getDRIVER_VEHICLEID(), 
							              vVehicleData.getDRIVER_ROUTEID(),"","",vVehicleData.getDRIVER_DRIVERID(),"1","UNPROCESSED");
 
        }
        catch (Exception ex)
        {
		Log.e("Catch-fn_SINGLE_InserTable_Inspection_TXN "," 1"+ ex.getMessage());
        }
	
}
	
	/**
	 * The driver ID is resolved to names in Driver_Lkup, and the stored driver value is
	 * "First,Last". For example, "Ana" and "Roe" give "Ana,Roe". The ID itself is not passed to
	 * the insert.
	 */
	public void fnInserTable_Inspection_TXN(String VehicleID,String vRouteID,String vInspectionID,String vComments,String vDriverID,String vAllPreInspectionItems_OK,String vProcessUnProcessData)
	{
	      
	       try{
	    	    DatabaseHandler db = new DatabaseHandler(ctxt);
	    	    new Manager_VehicleData(ctxt); 
	    		DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt); 
	    		
	    		String vDriver_FirstName=vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DL_FirstNm","DL_DriverID",vDriverID,"Driver_Lkup");
		    	String vDriver_LastName=vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DL_LastNm","DL_DriverID",vDriverID,"Driver_Lkup");
		    	String vDriverName=vDriver_FirstName+","+vDriver_LastName;
		    	db.InserTable_Inspection_TXN(VehicleID, vRouteID, vInspectionID,vComments,vDriverName,vAllPreInspectionItems_OK,vProcessUnProcessData);
	       }catch(Exception e){
	    	   Log.e(" InserTable_Inspection_TXN =",e.getMessage());
	       }
	       finally{
	    	   Log.i("Finally-InserTable_Inspection_TXN "," 1");
	       }
	}
	
	public void fnCreateTable_Inspection_TXN()
	{
        try
        {
        	Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
    		// The column list comes from the shared array
    		// Lib_Util_Database.vINSP_TXN_Columns_Ary_Name, so changes to the table's columns are
    		// made in that array.
    		String vqry = vo.getCreateQueryFromArry("tbl_PreInspection",Lib_Util_Database.vINSP_TXN_Columns_Ary_Name);
    		Log.i("fnCreateTable_Inspection_TXN", vqry) ;
    		DatabaseHandler db = new DatabaseHandler(ctxt);
    		Log.i("fnCreateTable_Inspection_TXN", "2");
    		db.Create_Specified_Struct(ctxt, vqry);
        }
        catch (Exception ex)
        {   
        	Log.e("Catch-fnCreateTable_Inspection_TXN "," 1"+ ex.getMessage());
        }
        finally
        {
			Log.i("Finally-fnCreateTable_Inspection_TXN "," 1");
        }
	}
	
	
	/**
	 * Sends the same payload as the dialogue version but calls processRequestWithOutDialogue. The
	 * service name must stay equal to the one tested in ProcessServerJsonResponse, or replies are
	 * ignored.
	 */
	public void fnSend_INSPECTION_RECORD_Without_Dialogue()
	{

		try
	    {	
			Log.i("fnSend_INSPECTION_RECORD_Without_Dialogue " ,  "1"); 
			String vPostedData=getPrepared_PostedData();
	    	Log.i("fnSend_INSPECTION_RECORD_Without_Dialogue " ,  "2");
	    	Log.i("fnSend_INSPECTION_RECORD_Without_Dialogue " , vPostedData);
	    	JarTask4All_PreProcessing vObj = new  JarTask4All_PreProcessing(ctxt);
	    	vObj.PreProcessing(this, "Processing Inspection Data...", vPostedData, "wsInsertQAndroidDriver_Inspection_Record");
	    	vObj.processRequestWithOutDialogue();
	    	Log.i("fnSend_INSPECTION_RECORD_Without_Dialogue " ,  "3");
	    }
		catch (Exception ex)
	    {
			Log.e("Catch-fnSend_INSPECTION_RECORD_Without_Dialogue "," 4"+ ex.getMessage());
	    }
		finally
	    {
			Log.i("Finally-fnSend_INSPECTION_RECORD_Without_Dialogue "," 5");
	    }
	}

	
	/**
	 * Differs from the version without a dialogue only by calling processRequest, with "Processing
	 * Inspection Data..." as the message text.
	 */
	public void fnSend_INSPECTION_RECORD_With_Dialogue()
	{

		try
	    {	
			Log.i("fnSend_INSPECTION_RECORD_With_Dialogue " ,  "1"); 
			String vPostedData=getPrepared_PostedData();
	    	Log.i("fnSend_INSPECTION_RECORD_With_Dialogue " ,  "2");
	    	Log.i("fnSend_INSPECTION_RECORD_With_Dialogue " , vPostedData);
	    	JarTask4All_PreProcessing vObj = new  JarTask4All_PreProcessing(ctxt);
	    	vObj.PreProcessing(this, "Processing Inspection Data...", vPostedData, "wsInsertQAndroidDriver_Inspection_Record");
	    	vObj.processRequest();
	    	Log.i("fnSend_INSPECTION_RECORD_With_Dialogue " ,  "3");
	    }
		catch (Exception ex)
	    {
			Log.e("Catch-fnSend_INSPECTION_RECORD_With_Dialogue "," 4"+ ex.getMessage());
	    }
		finally
	    {
			Log.i("Finally-fnSend_INSPECTION_RECORD_With_Dialogue "," 5");
	    }
	}

	
	
	//*/ Function : String To Process Data
	public String getPrepared_PostedData()
	{
		// Rows are joined with "#####", and columns 1 through 7 within a row are joined with
		// "$$$$$"; column 0 is left out. With no UNPROCESSED rows the result is "". If the loop
		// throws, the partial string is still returned.
		String vConStr=""  ;
		DatabaseHandler vobj = new DatabaseHandler(ctxt);
		SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		Cursor 		c = null;
		
		try{
				Log.i("try-getPrepared_PostedData " , " 1");
				String vs="$$$$$";
				c = prepareCursor_INSPECTION();
	        	Log.i("tracegetPrepared_PostedData" , " 4 ");
				// The loop counts on prepareCursor_INSPECTION having already moved to the first
				// row, and it advances with moveToNext once per row up to getCount.
				int rows = c.getCount();
				Log.i("tracegetPrepared_PostedData" , " 5 "+ String.valueOf(rows)); 
				int cols = c.getColumnCount();
				Log.i("tracegetPrepared_PostedData" , " 6 "+ String.valueOf(cols)); 
				
				for (int i=0;i< rows;i++)
				{
					Log.i("try-getPrepared_PostedData-in loop " , " 2.1");
					if(vConStr.length()>0)
					{
						vConStr+= "#####" ;
					}
					Log.i("try-getPrepared_PostedData-data " , " 2.2"+c.getString(1));
					vConStr+= c.getString(1)+vs+c.getString(2)+vs+c.getString(3)+vs+c.getString(4)+vs+c.getString(5)+vs+c.getString(6)+vs+c.getString(7)  ;
					c.moveToNext();
				}
				Log.i("try-getPrepared_PostedData-vConStr " ," ="+vConStr);
			}
			catch (Exception ex)
			{
	        	Log.e("Catch-getPrepared_PostedData "," 3"+ ex.getMessage());
			}
			finally
			{
	        	Log.i("finally-getPrepared_PostedData " , " 4");
				sqlcon.close();
				if (c != null)
				{
					// The cursor's database is taken before the cursor is closed, so that handle
					// can be closed as well.
					SQLiteDatabase cdb = (c instanceof SQLiteCursor) ? ((SQLiteCursor) c).getDatabase() : null;
					c.close();
					if (cdb != null) cdb.close();
				}
			}
			return vConStr;
	}
	
	//*/ Function : prepareCursor_INSPECTION_TXN
	public Cursor prepareCursor_INSPECTION()
	{
		// Returns a cursor over UNPROCESSED rows positioned on the first row, or null if the query
		// throws. The caller must close it and its database.
		Cursor c=null;
		DatabaseHandler vobj = new DatabaseHandler(ctxt);
		try{
			// Fetch --------------- Database
				Log.i("trace" , " 3.1 "); 
				SQLiteDatabase db = vobj.getWritableDatabase();
				Log.i("trace" , " 3.2 "); 
				new Lib_Obrifen_Common_Util(); 
								
								Log.i("prepareCursor_INSPECTION" , " 3.4 ");
									String selectQuery = "SELECT * FROM tbl_PreInspection  WHERE INSP_TXN_ProcessUnProcessData='UNPROCESSED'";
								Log.i("prepareCursor_INSPECTION selectQuery " , selectQuery);
								Log.i("prepareCursor_INSPECTION" , " 3.7 ");
								
								c = db.rawQuery(selectQuery, null);
								Log.i("prepareCursor_INSPECTION" , " 3.8 ");
								if (c != null) 
								{
									Log.i("prepareCursor_INSPECTION" , " 3.9 ");
									c.moveToFirst();
									Log.i("prepareCursor_INSPECTION" , " 4.0 ");
								}
								Log.i("prepareCursor_INSPECTION" , " 4.1 ");
								}
								catch (Exception e)
								{
									Log.e("prepareCursor_INSPECTION catch" , e.getMessage());
								}
								return c;
	}
	
	
	public void fnSend_All_INSP_TXN()
	{
		try
		{
			Log.i("fnSend_INSP_TXN", "1");	
			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(ctxt);
			
			// Sending is handed to the broker's SendDriverInspection; this method adds only
			// logging and catches exceptions.
			vBroker.SendDriverInspection();
			
			Log.i("fnSend_INSP_TXN", "2");
		}
		catch(Exception ex)
		{
			Log.e("fnSend_INSP_TXN",ex.getMessage());
		}
		
		
	}
	
	/**
	 * Deletes every row in tbl_PreInspection, including UNPROCESSED rows that have not yet been
	 * sent.
	 */
	public void fnDeleteInspection_TXN_TableRecords(){
		try
		{
			DatabaseHandler db 		= new DatabaseHandler(ctxt);
			Log.i("fnDeleteInspectionTableRecords" ,  "01");
			db.DeleteRecordsFromSpecifiedTable("tbl_PreInspection");
			Log.i("fnDeleteInspectionTableRecords " ,  " 1");
	    }
	    catch (Exception ex)
	    {
			Log.e("Catch-fnDeleteInspectionTableRecords "," 1"+ ex.getMessage());    }
	    finally
	    {
			Log.i("Finally-fnDeleteInspectionTableRecords "," 1");
	    }
	
	}
  
}
