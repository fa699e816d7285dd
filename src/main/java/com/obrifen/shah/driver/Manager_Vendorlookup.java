/*
 * Downloads the vendor list from the wsGetVendorLookup service and rebuilds the local
 * Vendor_lookup table from it. fnGetVendorLookup posts an empty request with this object as the
 * callback. ProcessServerJsonResponse handles the reply: on SUCCESS for that service it drops the
 * table, recreates it from the column definitions in Lib_Util_Database, and inserts one row per
 * object in the JSON array carried in the third "+++++" part of Layer_Response. String-form
 * replies are ignored, since ProcessServerResponse is empty. Exceptions in the JSON handler are
 * logged and shown in an alert, while the table helpers only log theirs.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manager_Vendorlookup extends JarTask4CallBack
{
	public Context ctxt;
	
	//*********************************************************************************************
	//NAME : Manager_Vendorlookup CONSTRUCTOR
	//DESC : 
	//*********************************************************************************************
	 public  Manager_Vendorlookup( Context cnt ) 
	 { 
		Log.i("Manager_Vendorlookup with context", " 1 ");
		ctxt = cnt; 
	 }//public  Manager_Vendorlookup( Context cnt )
	 
		//*********************************************************************************************
		//NAME : Manager_Vendorlookup CONSTRUCTOR
		//DESC : 
		//*********************************************************************************************
	    public Manager_Vendorlookup(Context cnt , Lib_Obrifen_Manager_AsyncRegister vLoopObj) 
	    { 
	    	Log.i("Manager_Route with context", " 1 ");
	    	ctxt = cnt; 
	    	// Stores the broker in the field inherited from JarTask4CallBack, for use by the
	    	// chaining done in ProceedNextIfAny.
	    	vCalling_BrokerObj = vLoopObj; 
	    }//public Manager_Vendorlookup(Context cnt , Lib_Obrifen_Manager_AsyncRegister vLoopObj)
	
	  //*********************************************************************************************
		//NAME : CreateTable_Vendorlookup
		//DESC : 
		//*********************************************************************************************
		public void  CreateTable_Vendorlookup() 
		{
			try 
			{
				Lib_Obrifen_Common_Util vo =new Lib_Obrifen_Common_Util();
				// The CREATE statement is built from the vendor column definitions. Exceptions
				// here are only logged, so a caller such as ProcessServerJsonResponse carries on
				// to the insert step regardless.
				String vqry = vo.getCreateQueryFromArry("Vendor_lookup", Lib_Util_Database.vVendorlookup_Columns_Ary_Name);
				Log.i("CreateTable_Vendorlookup", vqry);
				DatabaseHandler db = new DatabaseHandler(ctxt);
				Log.i("CreateTable_Vendorlookup", "2");
				db.Create_Specified_Struct(ctxt,vqry);
			} catch (Exception ex) {
				Log.e("Catch-CreateTable_Vendorlookup ", " 1"+ex.getMessage());
			} 
			finally
			{
				Log.i("Finally-CreateTable_Vendorlookup ", " 1");
			}
			
		} //public void  CreateTable_Vendorlookup() 
		
		//*********************************************************************************************
		//NAME : DropDBStructure_4_Vendorlookup
		//DESC : 
		//*********************************************************************************************
		public void  DropDBStructure_4_Vendorlookup() 
		{
			try 
			{
				Log.i("DropDBStructure_4_Vendorlookup", "1");
				// The result of the drop is not checked. Any failure surfaces only as a log entry
				// from the catch.
				new DatabaseHandler(ctxt).DropSpecifiedTable("Vendor_lookup");
				
			} catch (Exception ex) {
				Log.e("Catch-DropDBStructure_4_Vendorlookup ", " 1"+ex.getMessage());
			} 
			finally
			{
				Log.i("Finally-DropDBStructure_4_Vendorlookup ", " 1");
			}
			
		} //public void  DropDBStructure_4_Vendorlookup() 
	
	 //*********************************************************************************************
  	//NAME : fnGetVendorLookup
  	//DESC : 
  	//*********************************************************************************************
  	   public void fnGetVendorLookup()
  	  {
  		try {
  			// The vendor service takes no input, so the posted data is empty.
  			String vPostedData = "";
 			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
 			vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetVendorLookup");
 	    	vObj.processRequest();
 		} catch (Exception e) { 
 			Log.e("Catch-fnGetVendorLookup ", " 1"+e.getMessage());
 		}
 		finally
 		{
 			Log.i("Finally-fnGetVendorLookup ", " 1");
 		}
  		  		
  	}//public void fnGetVendorLookup()

  	
  	   //*********************************************************************************************
  		//NAME : ProcessServerResponse
  		//DESC : 
  		//*********************************************************************************************
  		@Override public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {} 

  		@Override
  		public void ProcessServerJsonResponse(
  				JarTask4CallBack vSelfCaller,
  				Context vcnt,JSONObject vServerReturnJSonObject) 
  		{
  			try
  			{
  				Log.i("ProcessServerResponse_Vendor Response", vServerReturnJSonObject.toString());
  				Log.i("ProcessServerResponse_Vendor Trace_01", " 1 ");
  				// Split before the status check, but the parts are used only on the success path.
  				String[] vData = vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
  				if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))	
  				{
  					Log.i("ProcessServerResponse_Vendor Trace_02", " 2 ");
  					
  	  				
  					// The service name is taken from the second "-@-" part of Layer_Name. A name
  					// without that separator throws and ends in the alert below.
  					String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
  					Log.i("ProcessServerResponse_Vendor Trace_03= ", vResp_Title[1]);
  					//////////////////////////////////////////////////////////////////////////////////////////////////
  					
  					if(vResp_Title[1].equalsIgnoreCase("wsGetVendorLookup"))
  					{
  						Log.i("ProcessServerResponse_Vendor Trace_04", " 5 ");
  					 	// Reading vData[2] here throws when Layer_Response has fewer than three
  					 	// "+++++" parts. In that case the table is never touched and the catch
  					 	// shows an alert.
  					 	Log.e("ProcessServerResponse_Vendor Trace_05", vData[2] );

  						// Drop, create, then insert, so the table is replaced rather than appended
  						// to. If the array then fails to parse, that method catches the error and
  						// the recreated table stays empty.
  						DropDBStructure_4_Vendorlookup();
  						CreateTable_Vendorlookup();
  					 	Process_JSONArry_Service_DA_135_wsGetVendorLookup(vcnt,vData[2]); 
  						ProceedNextIfAny(vSelfCaller);
  					}
  				
  				}
  				else
  				{
  					Log.i("ProcessServerResponse_Vendor Trace_06", " 5 ");
  					ProceedNextIfAny(vSelfCaller);
  				}
  			} //try
  			   catch (Exception ex) { 
  				  Log.e("ProcessServerResponse_Vendor Excp=", ex.getMessage());
  				  new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, 
  						 "Exception in ProcessServerResponse_Vendor", 
  						 "Details are: \n "+ex.getMessage(), "OK");
  			} //catch
  			
  		} //public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt, JSONObject vServerReturnJSonObject)
  		
  		//*********************************************************************************************
  		//NAME : Process_JSONArry_Service_DA_135_wsGetVendorLookup
  		//DESC : 
  		//*********************************************************************************************
  		 public void  Process_JSONArry_Service_DA_135_wsGetVendorLookup(Context vcnt, String vServerReturnJsonArryObjectValue ) 
  		{
  			try 
  			{
  				DatabaseHandler db = new DatabaseHandler(ctxt);

  				Log.i("Process_JSONArry_Service_DA_135_wsGetVendorLookup Trace_01", vServerReturnJsonArryObjectValue);
  				// Expects a JSON array of objects with VendorName and VendorID. For example,
  				// [{"VendorID":"7","VendorName":"North"}] leads to InsertVendor("7", "North"),
  				// with the ID first. A missing key throws, which ends the loop; rows inserted
  				// before it remain.
  				JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
  				Log.i("Process_JSONArry_Service_DA_135_wsGetVendorLookup Trace_02  ",String.valueOf(vJsoArrObj.length()));
  				for (int index = 0; index < vJsoArrObj.length(); index++) {
  					JSONObject c = vJsoArrObj.getJSONObject(index);
  					
  					Log.i("json-item-seq", String.valueOf(index));
  					
  					Log.i("Process_JSONArry_Service_DA_135_wsGetVendorLookup VendorName_"+index +"=",  c.getString("VendorName"));
  	  				Log.i("Process_JSONArry_Service_DA_135_wsGetVendorLookup VendorID_"+index +"=", c.getString("VendorID"));
  	  				  	  			
  	  				String vVendorName =  c.getString("VendorName");
  	  				String vVendorID = c.getString("VendorID");
  	  				
  	  				db.InsertVendor(vVendorID, vVendorName);
  	  					  				
  	  			} //for (int index = 0; index < vJsoArrObj.length(); index++)
  				
  			} catch (Exception ex) {
  				Log.e("Process_JSONArry_Service_DA_135_wsGetVendorLookup Excp= "," 1"+ex.getMessage());
  			}
  			
  			finally
  			{
  				Log.i("Finally-Process_JSONArry_Service_DA_135_wsGetVendorLookup ", " 1");
  			}
  		} //public void  Process_JSONArry_Service_DA_135_wsGetVendorLookup() 
  }
