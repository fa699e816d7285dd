/*
 * Fetches fare reconciliation rows for the driver's current route from a web service and stores
 * them in a local FareReconciliation table. fngetFareReconciliation builds the request and hands
 * this object to JarTask4All_PreProcessing as its callback, so the server reply comes back through
 * ProcessServerJsonResponse. On a successful reply for the matching service, the table is dropped,
 * recreated and refilled from the JSON array in the reply, in that order, before ProceedNextIfAny
 * is called. The database steps use the Context held in ctxt, while the alerts use the Context
 * passed to the callback.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manager_FareReconciliation extends JarTask4CallBack {
  
    /**
     * Context used for the driver lookup, the request task and every DatabaseHandler created here;
     * each constructor sets it.
     */
    public Context ctxt;

    String vBlankString="Please fill required information";
    

    Object_SingleTrip Mgr_vCurrentTripObject;
   
    /**
     * Set only by the constructor that takes a B02_LMB_Home; no method shown here reads it.
     */
    public B02_LMB_Home myCaller;

    public Manager_FareReconciliation(Context cnt){        
        Log.i("Manager_Registration with context", " 1 ");
        this.ctxt =  cnt;	      
    }
    public Manager_FareReconciliation(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj){        
        Log.i("Manager_Route with context", " 1 ");
        this.ctxt =  cnt;
        // Kept in the inherited vCalling_BrokerObj field, which this class itself never reads.
        vCalling_BrokerObj=vLoopObj;
    }
    public Manager_FareReconciliation(B02_LMB_Home vMycaller,Context cnt) {
        Log.i("Manager_Registration", " 1 ");
        this.ctxt =  cnt;	
        myCaller=vMycaller;
    }
    public void fngetFareReconciliation() {
        try
        {
            Manager_Driver vObj_Driver=new Manager_Driver(this.ctxt);
            String vDriverID=vObj_Driver.getDRIVER_DRIVERID();
            String vRouteID=vObj_Driver.getDRIVER_ROUTEID();
            // Request body is key/value pairs joined by "#####" with ":::::" between key and
            // value, e.g. route R1 and driver D7 give "ROUTE_ID:::::R1#####DRIVER_ID:::::D7".
            String vPostedData="";
            vPostedData=vPostedData+"ROUTE_ID:::::"+vRouteID;
            vPostedData=vPostedData+"#####DRIVER_ID:::::"+vDriverID;
            Log.i("fngetFareReconciliation ",vPostedData);
            JarTask4All_PreProcessing vObj=new  JarTask4All_PreProcessing(this.ctxt);
            // This service name must match the part after "-@-" in the reply's Layer_Name,
            // otherwise ProcessServerJsonResponse ignores the reply.
            vObj.PreProcessing(this,"Processing Inspection Data...", vPostedData, "wsFareAmount_Reconciliation_Data");  
            vObj.processRequest();
        }
        catch(Exception ex){
            Log.e("Catch-fngetRouteDetails ", " 1"+ex.getMessage());
        }
        finally{
            Log.i("Finally-fngetRouteDetails ", " 1");
        }

    }
    @Override
    public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,  Context vcnt, JSONObject vServerReturnJSonObject) {   
        
        try{
            Log.i("ProcessServerResponse_Route Response", vServerReturnJSonObject.toString());
            Log.i("ProcessServerResponse_Route", " 1 ");
            // the response payload is split into parts separated by "+++++"
            String [] vData=vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
            
            // The comparison ignores case; any other value takes the failure branch, which shows
            // the second response part.
            if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
            {              
                Log.i("ProcessServerResponse_Route", " 4 ");
                // Example: a Layer_Name of "X-@-wsFareAmount_Reconciliation_Data" gives
                // vResp_Title[1] equal to the service name; a name with no "-@-" makes index 1
                // throw, which ends in the exception alert.
                String [] vResp_Title=vServerReturnJSonObject.getString("Layer_Name").split("-@-");
                Log.i("ProcessServerResponse_Route ", vResp_Title[1]);
                Log.i("fngetFareReconciliation ", vResp_Title[1]);
                if(vResp_Title[1].equalsIgnoreCase("wsFareAmount_Reconciliation_Data")){
                    Log.i("ProcessServerResponse_Route", " 5 ");
                    Log.e("ProcessServerResponse_Route",vData[2]);
                    Log.i("fngetFareReconciliation ", vData[2]);
                    // Dropping and then recreating the table means each successful reply replaces
                    // the rows from earlier replies instead of adding to them.
                    DropDBStructure_4_FareReconciliation();
                    CreateDBStructure_4_FareReconciliation();
                    // The third "+++++" part holds the JSON array of fare rows; a reply with fewer
                    // than three parts throws here and shows the exception alert.
                    Process_JSONArry_Service_128_wsFareAmount_Reconciliation_Data(vcnt,vData[2]); 
                    // Reached only after the rows have been stored, so any following step sees the
                    // refreshed table.
                    ProceedNextIfAny(vSelfCaller);
                }
            }
            else
            {
                Log.i("ProcessServerResponse", " 5 ");
                new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "Response From Server", "Details are: \n" + vData[1], "OK");		
            }					
            
               
        }catch(Exception ex){
            Log.e("escape escape escape escape  length  ", ex.getMessage());
            // Catches every failure in this method, including missing JSON keys and too few
            // response parts, and shows its message in an OK dialog.
            new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert( vcnt,"Exception in Response From Server", "Details are: \n "+ ex.getMessage(), "OK");
        }
   
    }

    @Override
    public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
    
    }
    public void DropDBStructure_4_FareReconciliation() {
		try {

		      Log.i("DropDBStructure_4_FareReconciliation","1");
              DatabaseHandler db = new DatabaseHandler(this.ctxt);
              String vtbl_Name="FareReconciliation";
              // A failure here is only logged, so the create step that follows still runs.
              db.DropSpecifiedTable(vtbl_Name);

			} catch (Exception ex) {
				Log.e("Catch-DropDBStructure_4_FareReconciliation ", " 1"+ex.getMessage());

			} finally {
				Log.i("Finally-DropDBStructure_4_FareReconciliation ", " 1");
			}

	}
    public void CreateDBStructure_4_FareReconciliation() {
		try {

                Lib_Obrifen_Common_Util vo=new Lib_Obrifen_Common_Util();
                String vqry="";
              
                // Builds the CREATE statement for the FareReconciliation table from the column
                // names in Lib_Util_Database.vFR_Columns_Ary_Name.
                vqry=vo.getCreateQueryFromArry("FareReconciliation",Lib_Util_Database.vFR_Columns_Ary_Name);
                Log.i("CallBack_General",vqry);
                DatabaseHandler db = new DatabaseHandler(this.ctxt);
                Log.i("CallBack_General","2");
                db.Create_Specified_Struct(this.ctxt,vqry);

			} catch (Exception ex) {
				Log.e("Catch-CreateDBStructure_4_FareReconciliation ", " 1"+ex.getMessage());

			} finally {
				Log.i("Finally-CreateDBStructure_4_FareReconciliation ", " 1");
			}

	}
    public void Process_JSONArry_Service_128_wsFareAmount_Reconciliation_Data(Context vcnt,String vServerReturnJsonArryObjectValue ) {
        try {
              DatabaseHandler db=new DatabaseHandler(this.ctxt);
              try{
                
                Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);		
                // The argument must be a JSON array text; anything else throws here, nothing is
                // inserted, and the database is still closed in the finally block.
                JSONArray  vJsoArrObj =  new JSONArray(vServerReturnJsonArryObjectValue);
                Log.e("escape escape escape escape  length  ",String.valueOf(vJsoArrObj.length()));		                
                
             
                for(int i = 0; i < vJsoArrObj.length(); i++)
		        {
                    // Each element must be an object with the keys Vehicle, Agncy_Nm, Fare_Type
                    // and Fare_Amount; getString throws on a missing key, ending the loop, while
                    // records before it have already been passed to InsertFareReconciliation.
                    JSONObject record = vJsoArrObj.getJSONObject(i);
                    String vVehicleNo=record.getString("Vehicle");
                    String vAgncy_Name=record.getString("Agncy_Nm");
                    String vFare_Type=record.getString("Fare_Type");
                    String vFareAmount=record.getString("Fare_Amount");
                    db.InsertFareReconciliation(vVehicleNo,vAgncy_Name,vFare_Type,vFareAmount);            
                }
      				
              }catch(Exception ex){  
                  Log.e("Catch-Process_JSONArry_Service_128_wsFareAmount_Reconciliation_Data ", " 1"+ex.getMessage());
              }finally{
                  // Runs whether or not parsing succeeded, so the handler opened above is closed
                  // on every path.
                  db.close();                
                  Log.i("Finally-Process_JSONArry_Service_128_wsFareAmount_Reconciliation_Data ", " 1");
              }
          
        } catch (Exception ex) {
            Log.e("Catch-Process_JSONArry_Service_128_wsFareAmount_Reconciliation_Data ", " 1"+ex.getMessage());

        } finally {
            Log.i("Finally-Process_JSONArry_Service_128_wsFareAmount_Reconciliation_Data ", " 1");
        }

    }
   
  
}
