/*
 * Keeps walk-on transactions in the local Walkon_TXN table and uploads the ones not yet
 * acknowledged. fnInserTable_Walkon_TXN stores one row through DatabaseHandler.
 * fnSendWalkon_TXNData builds a delimited string from every row marked UNPROCESSED
 * (getPrepared_PostedData reading the cursor from prepareCursor_Walkon_TXN) and posts it to
 * wsInsertWalkon_TXN with this object as the callback. On a SUCCESS reply,
 * Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN marks each acknowledged row PROCESSED and
 * stores the returned exception text, so later sends skip those rows. fnCreateTable_Walkon_TXN and
 * fnDropTable_Walkon_TXN manage the table from the column definitions in Lib_Util_Database.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

public class Manager_Walkon_TXN extends JarTask4CallBack
{
	public Context ctxt;
	public B02_LMB_Home myCaller;
	String vBlankString = "Please fill required information";
	Object_SingleTrip Mgr_vCurrentTripObject;
	
	
	//*********************************************************************************************
	//NAME : Manager_Walkon_TXN CONSTRUCTOR
	//DESC : 
	//*********************************************************************************************
	 public  Manager_Walkon_TXN( Context cnt ) 
	 { 
		Log.i("Manager_Registration with context", " 1 ");
		ctxt = cnt; 
	 }//public  Manager_Walkon_TXN( Context cnt )
	 	
	 
	
		
		
		
	 //*********************************************************************************************
		//NAME : ProcessServerResponse
		//DESC : 
		//*********************************************************************************************
		@Override public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {} 
		
		
		@Override
		public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,
				Context vcnt, JSONObject vServerReturnJSonObject) {
			try
			{
				Log.i("ProcessServerJsonResponse-response", "1");
				Log.i("ProcessServerJsonResponse-Layer_Response=", vServerReturnJSonObject.getString("Layer_Response"));
				
				
				// A non-SUCCESS reply does nothing: no alert and no ProceedNextIfAny. The rows
				// stay UNPROCESSED and are included in the next send.
				if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
				{
					Log.i("ProcessServerJsonResponse"," 3 ");
					String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
					Log.i("ProcessServerJsonResponse"," 4 ");
					//////////////////////////////////////////////////////////////////////////////////////////////////
					Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]);
					// Replies for other service names are ignored.
					if(vResp_Title[1].equalsIgnoreCase("wsInsertWalkon_TXN"))
					{
						// The whole Layer_Response is passed on; it is split into per-row
						// acknowledgements there.
						Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN(vcnt, vServerReturnJSonObject.getString("Layer_Response"));
						ProceedNextIfAny(vSelfCaller);
					}
					
				}
				
			} catch (Exception ex) 
              {  
				
				Log.e("escape escape escape escape  length  " , ex.getMessage());
				new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, 
						 "Exception in Response From Server", 
						 "Details are: \n "+ex.getMessage(), "OK");
				
				
			} //catch
			
					
		} //public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt, JSONObject vServerReturnJSonObject)
		///****************************************************************************************************
     public void fnSendWalkon_TXNData() 
     {
     	try {
     		Log.i("fnSendWalkon_TXNData ", "1");
     		
     		// The request is sent whatever this returns. That can be an empty string when no rows
     		// are pending, or a partial string if building stopped on an exception.
     		String vPostedData = getPrepared_PostedData();
     		Log.i("fnSendWalkon_TXNData ", "2");
     		Log.i("fnSendWalkon_TXNData-vPostedData ", vPostedData);
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsInsertWalkon_TXN");
	    	vObj.processRequest();
	    	Log.i("fnSendWalkon_TXNData ", "3");
	    	
	    } 
		catch (Exception e) 
		  { 
		  	Log.e("Catch-fnSendWalkon_TXNData ", " 4"+e.getMessage());
		  }
		  finally
		  {
		  	Log.i("Finally-fnSendWalkon_TXNData ", " 5");	
		  }//finally	
	  }
	 ///****************************************************************************************************
	  public String getPrepared_PostedData( )
	  {	  
		  String vConStr ="";   
		  DatabaseHandler vobj = new DatabaseHandler(ctxt);
		  // This handle is closed in the finally block. The cursor comes from a separate handle
		  // opened in prepareCursor_Walkon_TXN, which the finally block also closes.
		  SQLiteDatabase sqlcon = vobj.getWritableDatabase();
		  Cursor c = null;
		  try {
			  Log.i("try-getPrepared_PostedData ", " 1");
			  Manager_Passenger_Registration vObj = new Manager_Passenger_Registration(ctxt);
			  vObj.GetValueOfNameFromtbl_AndroidRegistration("CODE");
			  // Fields within a row are joined by "$$$$$" and rows by "#####". Two pending rows
			  // give "a1$$$$$…$$$$$n1#####a2$$$$$…$$$$$n2".
			  String vVarietyArivDelim = "$$$$$";
			  c = prepareCursor_Walkon_TXN();
			  Log.i("tracegetPrepared_PostedData", " 4 ");
		  	   int rows=c.getCount();
			   Log.i("tracegetPrepared_PostedData", " 5 "+String.valueOf(rows));
			   int cols=c.getColumnCount();
			   Log.i("tracegetPrepared_PostedData", " 6 "+String.valueOf(cols));
			  int index=0;
			  // Relies on prepareCursor_Walkon_TXN having moved to the first row, and advances
			  // with moveToNext at the end of each pass. With zero rows the loop does not run and
			  // the string stays empty.
			  for(index=0;index<rows;index++)   
			  {
				  Log.i("try-getPrepared_PostedData-in loop ", " 2.1");
				  if (vConStr.length()>0) vConStr=vConStr +"#####";
				  Log.i("try-getPrepared_PostedData-data ", " 2.2"+c.getString(1) );
				  
				  // Sends projection columns 1 through 14; column 0 and any column past 14 are not
				  // sent. A SQL NULL comes back from getString as null, which the concatenation
				  // turns into the text "null".
				  vConStr += c.getString(1) + vVarietyArivDelim + 
						  		c.getString(2) + vVarietyArivDelim +
						  		c.getString(3) + vVarietyArivDelim +
						  		c.getString(4) + vVarietyArivDelim +
						  		c.getString(5) + vVarietyArivDelim +
						  		c.getString(6) + vVarietyArivDelim +
						  		c.getString(7) + vVarietyArivDelim +
						  		c.getString(8) + vVarietyArivDelim +
						  		c.getString(9) + vVarietyArivDelim +
						  		c.getString(10) + vVarietyArivDelim +
						  		c.getString(11) + vVarietyArivDelim +
						  		c.getString(12) + vVarietyArivDelim +
						  		c.getString(13) + vVarietyArivDelim +
						  		c.getString(14);
						  		
				  c.moveToNext();
			  }//for   
			  Log.i("try-getPrepared_PostedData-vConStr ", " ="+vConStr );
		   
		} catch (Exception e) {
			Log.e("Catch-getPrepared_PostedData "," 3"+e.getMessage());
		}
		finally
		{
			Log.i("finally-getPrepared_PostedData ", " 4");
			if (c != null)
			{
				// The cursor's own database is fetched before the cursor is closed, so that
				// connection can be closed too.
				SQLiteDatabase cdb = (c instanceof SQLiteCursor) ? ((SQLiteCursor) c).getDatabase() : null;
				c.close();
				if (cdb != null) cdb.close();
			}
			sqlcon.close();
		}
		return vConStr; 
	 }//public String getPrepared_PostedData()
	  ///****************************************************************************************************
	  
	  public Cursor prepareCursor_Walkon_TXN( )
		 {	 
		     
			DatabaseHandler vobj = new DatabaseHandler(ctxt);
			Log.i("trace", " 3.1 ");
			SQLiteDatabase db = vobj.getWritableDatabase();
			Log.i("trace", " 3.2 ");
			Log.i("trace", " 3.3 ");
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			Log.i("prepareCursor_Stop_TXN", " 3.4 ");
			// Projects the column names taken from vWalkon_TXN_Columns_Ary_Name. The update in
			// Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN reads names from element 0 of the
			// same entries and uses entry 1 as the key.
			String[] allColumns = vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vWalkon_TXN_Columns_Ary_Name);
			Log.i("prepareCursor_Stop_TXN", " 3.5 ");
			// Only rows flagged 'UNPROCESSED' are selected. Once an acknowledgement sets the flag
			// to PROCESSED, the row drops out of later sends.
			Cursor c  = db.query(
					"Walkon_TXN", 
					allColumns , 
					" Walkon_TXN_ProcessUnProcessData='UNPROCESSED' ", 
					null, 
					null, 
					null,
					null);
			
			Log.i("trace", " 3.4 ");
			if (c != null) 
			{	Log.i("trace", " 3.5 ");
				// Positions on the first row so callers can read at once. For an empty result this
				// returns false and getCount is 0.
				c.moveToFirst();
				Log.i("trace", " 3.6 ");
			}
			Log.i("trace", " 3.7 ");
			return c;
		} //public Cursor prepareCursor_Walkon_TXN()
	///****************************************************************************
	  //*********************************************************************************************
		//NAME : fnInserTable_Walkon_TXN
		//DESC : 
		//*********************************************************************************************
		 public  void fnInserTable_Walkon_TXN(
					String vRecSeq,
					String vWalkon_TXN_datetime,
					String vWalkon_TXN_RouteID,
					String vWalkon_TXN_VehicleID,
					String Walkon_TXN_DriverID,
					String Walkon_TXN_BusStopID,
					String Walkon_TXN_Walkon_CategoryID,
					String Walkon_TXN_Persons_Pickedup,
					String Walkon_TXN_Fare,
					String Walkon_TXN_FareType,
					String Walkon_TXN_lattitude,
					String Walkon_TXN_longitude,
					String Walkon_TXN_Persons_Droppedoff,
					String Walkon_TXN_Odometer,
					String Walkon_TXN_ActivityID,
					String Walkon_TXN_ProcessUnProcessData)
		 {
			 // On failure the exception is logged with the record sequence, and the row is not
			 // stored. The caller is not told.
			 try 
			 {
					DatabaseHandler db = new DatabaseHandler(ctxt);
					db.InserTable_Walkon_TXN(
							vRecSeq,
							vWalkon_TXN_datetime,
							vWalkon_TXN_RouteID,
							vWalkon_TXN_VehicleID,
							Walkon_TXN_DriverID,
							Walkon_TXN_BusStopID,
							Walkon_TXN_Walkon_CategoryID,
							Walkon_TXN_Persons_Pickedup,
							Walkon_TXN_Fare,
							Walkon_TXN_FareType,
							Walkon_TXN_lattitude,
							Walkon_TXN_longitude,
							Walkon_TXN_Persons_Droppedoff,
							Walkon_TXN_Odometer,
							Walkon_TXN_ActivityID,
							Walkon_TXN_ProcessUnProcessData);
						
				} catch (Exception e) { 
					Log.e(" InserTable_Stop_TXN ="+vRecSeq ,e.getMessage());
				}
				finally
				{
					Log.i("Finally-InserTable_Stop_TXN ", " 1");
				}	  
		
		} //public void fnInserTable_Walkon_TXN(...)
		
		 
	//*********************************************************************************************
		//NAME : fnCreateTable_Walkon_TXN
		//DESC : 
		//*********************************************************************************************
		public void  fnCreateTable_Walkon_TXN() 
		{
			try 
			{
				Lib_Obrifen_Common_Util vo =new Lib_Obrifen_Common_Util();
				String vqry = vo.getCreateQueryFromArry("Walkon_TXN", Lib_Util_Database.vWalkon_TXN_Columns_Ary_Name);
				Log.i("fnCreateTable_Walkon_TXN", vqry);
				DatabaseHandler db = new DatabaseHandler(ctxt);
				Log.i("fnCreateTable_Walkon_TXN", "2");
				db.Create_Specified_Struct(ctxt,vqry);
			} catch (Exception ex) {
				Log.e("Catch-fnCreateTable_Walkon_TXN ", " 1"+ex.getMessage());
			} 
			finally
			{
				Log.i("Finally-fnCreateTable_Walkon_TXN ", " 1");
			}
			
		} //public void  fnCreateTable_Walkon_TXN() 
		
		//*********************************************************************************************
		//NAME : fnDropTable_Walkon_TXN
		//DESC : 
		//*********************************************************************************************
		public void  fnDropTable_Walkon_TXN() 
		{
			try 
			{
				Log.i("fnDropTable_Walkon_TXN", "1");
				// The drop result is ignored; failures only reach the log.
				new DatabaseHandler(ctxt).DropSpecifiedTable("Walkon_TXN");
				
			} catch (Exception ex) {
				Log.e("Catch-fnDropTable_Walkon_TXN ", " 1"+ex.getMessage());
			} 
			finally
			{
				Log.i("Finally-fnDropTable_Walkon_TXN ", " 1");
			}
			
		} //public void  fnDropTable_Walkon_TXN() 
		
		
		
		//*********************************************************************************************
		//NAME : fnDeleteTable_Walkon_TXN
		//DESC : 
		//*********************************************************************************************
		public void  fnDeleteTable_Walkon_TXN() 
		{
		} //public void fnDeleteTable_Walkon_TXN 
		//*********************************************************************************************
		//NAME : Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN
		//DESC : 
		//*********************************************************************************************
		 public void  Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN(Context vcnt, String vServerReturnJsonArryObjectValue )
		 
		{
			try 
			{
				Log.i("Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN","1");
				
				Log.i("Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN-vData_0",vServerReturnJsonArryObjectValue);
				
				// Each "+++++" part acknowledges one row.
				String[] vData = vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
		          
				Log.i("Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN","2");
				String vWalkon_TXN_DateTime; 
				String vWalkon_TXN_Exception;		
				
				DatabaseHandler db = new DatabaseHandler(ctxt);
				for (int index = 0; index < vData.length; index++) 
				{ 
					Log.i("StopTXNArray=["+index+"]", vData[index]);
					// The -1 limit keeps trailing empty fields, so index 2 exists even when the
					// exception text is empty. A part with fewer than three fields throws, which
					// stops the loop; rows updated before it stay updated.
					String[] vWalkon_PerRow_RESP = vData[index].split("#####", -1);
					
					// For example, "T1#####x#####late" sets column 15 to PROCESSED and column 16
					// to 'late' on rows whose column 1 equals 'T1'.
					vWalkon_TXN_DateTime = vWalkon_PerRow_RESP[0];
					vWalkon_TXN_Exception	=vWalkon_PerRow_RESP[2];
					
					// Quotes are doubled so server text cannot break out of the SQL literals
					String vqry = "update Walkon_TXN " +
							"Set "+
									Lib_Util_Database.vWalkon_TXN_Columns_Ary_Name[15][0]+"='"+"PROCESSED"+"', "+
									Lib_Util_Database.vWalkon_TXN_Columns_Ary_Name[15+1][0]+"='"+vWalkon_TXN_Exception.replace("'", "''")+"' "+
							"where "+Lib_Util_Database.vWalkon_TXN_Columns_Ary_Name[1][0]+"='"+vWalkon_TXN_DateTime.replace("'", "''")+"'";		
					
					Log.i("CallBack_General-vqry", vqry);
					Log.i("CallBack_General", "2");
					// The UPDATE statement is run through the same helper that creates tables.
					db.Create_Specified_Struct(ctxt,vqry);
				}//for 
				
			} catch (Exception ex) {
				Log.e("Catch-Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN ", " 1"+ex.getMessage());
			}
			
			finally
			{
				Log.i("Finally-Process_JSONArry_Service_DA_119_wsInsertWalkon_TXN ", " 1");
			}

		}	
}
