/*
 * Sends driver and passenger requests to named server services and handles their replies, keeping
 * lookup data and trip lists in local SQLite tables. Each fn request method builds a posted text
 * and passes it, with this object and a service name, to JarTask4All_PreProcessing, then starts
 * the request. Replies handled here arrive in ProcessServerJsonResponse, which picks a branch by
 * the service name. The trip branch and most lookup branches drop, rebuild and fill a table, then
 * call ProceedNextToOperation so a chained request can follow; the other branches open a screen or
 * show an alert. The cancel flow needs Mgr_vCurrentTripObject stored on this same object before
 * its reply arrives.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends JarTask4CallBack so an instance can be handed to JarTask4All_PreProcessing.PreProcessing
 * as the callback. The vCalling_BrokerObj field and the ProceedNextIfAny method used below are not
 * declared here and come from that parent.
 */
public class Manager_GetMyTrips extends JarTask4CallBack
{
 /**
  * The context used for every DatabaseHandler, request and Intent built by the instance methods;
  * every constructor sets it from its argument. The branches that finish a screen cast it to
  * Activity, so those flows need an Activity here.
  */
 public Context ctxt;  
 
 /**
  * Sets only the context. This is the form getNewCancelMessage_String uses for a helper instance
  * that only reads the database.
  */
 public Manager_GetMyTrips( Context cnt )
  {
   Log.i("Manager_Registration with context", " 1 ");   
   this.ctxt = cnt;                 
  }

/**
 * Also stores the given Lib_Obrifen_Manager_AsyncRegister in the inherited vCalling_BrokerObj
 * field; this is the only constructor that sets it.
 */
public Manager_GetMyTrips( Context cnt, Lib_Obrifen_Manager_AsyncRegister  vLoopObj )
 {
   Log.i("Manager_GetMyTrips with context", " 1 ");   
   this.ctxt = cnt; 
   this.vCalling_BrokerObj= vLoopObj;
 }

  
  /**
   * Set only by the constructor that takes a B02_LMB_Home; it stays null for the other two.
   */
  public B02_LMB_Home myCaller;
  
  
     /**
      * Keeps the calling home screen in myCaller together with the context.
      */
     public Manager_GetMyTrips( B02_LMB_Home vMycaller, Context cnt )
     {
      Log.i("Manager_Registration", " 1 ");
      this.ctxt = cnt;
      this.myCaller = vMycaller;      
     } 
     
     
     /**
      * Left empty: all reply handling in this class goes through ProcessServerJsonResponse.
      */
     @Override
     public void ProcessServerResponse(Context vcnt, String vServerReturnValue) 
     {
     }  
     
     
     /**
      * Sends the trip request to WsGetTripData with the stored route and driver ids. The argument
      * picks the mode by matching one of the two type fields, ignoring case: the first calls
      * processRequest and the second processRequestWithOutDialogue. Any other value sends nothing.
      * A null argument throws at the comparison after PreProcessing has already run; the throw is
      * caught and logged.
      */
     public void fnGetMyTrips_BasedOnGivenType(String vWith_Or_WithOut_Dialogue )
      {
       try
        {
           Manager_Driver vObj_Driver = new Manager_Driver(ctxt);
           String vDriverID_Str = vObj_Driver.getDRIVER_DRIVERID();
           String vRouteID_Str = vObj_Driver.getDRIVER_ROUTEID();
           Log.i( "fnGetMyTrips_BasedOnGivenType-DriverID= ", "" + vDriverID_Str );                                
           // Uses ':::::' between a key and its value and '#####' between pairs; route 7 and
           // driver 12 give ROUTE_ID:::::7#####DRIVER_ID:::::12.
           String vPostedData = "ROUTE_ID:::::"+ vRouteID_Str;
           vPostedData = vPostedData + "#####DRIVER_ID:::::"+vDriverID_Str;
           
           JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
           // Every request method in the class calls PreProcessing first and then a process call
           // on the same object, in that order.
           vObj.PreProcessing(this, "Loading Data...", vPostedData, "WsGetTripData"  );
           if (vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_1_GetTrips_Type_With_Dialogue))
             {vObj.processRequest();}
           else if (vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_2_GetTrips_Type_WithOut_Dialogue))
             {vObj.processRequestWithOutDialogue();}
          }        
        catch (Exception ex)
         {
          Log.e("Catch-fnGetMyTrips_BasedOnGivenType ", " 1"+ ex.getMessage());
         }      
        finally
         {
          Log.i("Finally-fnGetMyTrips_BasedOnGivenType ", " 1");
         }      
      }  
     
     
     
     /**
      * Mode tokens for fnGetMyTrips_BasedOnGivenType. They are compared ignoring case, so any
      * casing of either text selects the same mode.
      */
     String v_Prop_1_GetTrips_Type_With_Dialogue = "GetTrips_Type_With_Dialogue";     
     String v_Prop_2_GetTrips_Type_WithOut_Dialogue = "GetTrips_Type_WithOut_Dialogue";
     String vBlankString = "Please fill required information";
    
     
     /**
      * Trip request in the mode that calls processRequest. Exceptions inside the request are
      * already caught by fnGetMyTrips_BasedOnGivenType, so this handler only sees what escapes
      * that method.
      */
     public void fnGetMyTrips()
      {
       try
        {
          fnGetMyTrips_BasedOnGivenType( v_Prop_1_GetTrips_Type_With_Dialogue);
        }        
        catch (Exception ex)
         {
          Log.e("Catch-fnGetMyTrips ", " 1"+ ex.getMessage());
         }      
        finally
         {           
          Log.i("Finally-fnGetMyTrips ", " 1");
         }      
      }  
          
     
     /**
      * Trip request in the mode that calls processRequestWithOutDialogue; otherwise it behaves the
      * same as fnGetMyTrips.
      */
     public void fnGetMyTrips_WithoutDialogue()
     {
         try
          {
            fnGetMyTrips_BasedOnGivenType( v_Prop_2_GetTrips_Type_WithOut_Dialogue);
          }        
          catch (Exception ex)
           {
            Log.e("Catch-fnGetMyTrips_WithoutDialogue ", " 1"+ ex.getMessage());
           }      
          finally
           {           
            Log.i("Finally-fnGetMyTrips_WithoutDialogue ", " 1");
           }
     }
    

  /**
   * The trip the cancel flow works on. fnCheckCanWeCanelTrip and fnProceedCancel set it, and the
   * wsCanWeCancelGivenTrip and wsCancelTrip reply branches read it, so those replies must reach
   * this same instance after one of those calls. It is null until then, and the wsCancelTrip
   * branch then throws into the exception alert.
   */
  Object_SingleTrip Mgr_vCurrentTripObject;
     
     
     
// Dispatches the server response by service name (Layer_Name)
@Override
public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller , Context vcnt, JSONObject vServerReturnJSonObject  )
   {
    try
    {                                                                                          
     Log.i("Vishal-ProcessServerResponse-response", vServerReturnJSonObject.toString());   
     Log.i("ProcessServerResponse", " 1 "); 
     Log.i("ProcessServerResponse", " 2 "); 
     Log.i("ProcessServerResponse", " 3 "); 
     // Layer_Response is split on each run of five plus signs before the status is checked, so
     // every branch starts from this array; 'A+++++B+++++C' gives A, B and C. Nodes read by the
     // screen branches are 'KEY#####value' texts, and index 1 of their '#####' split is the value.
     String[] vData_Ary = vServerReturnJSonObject.getString("Layer_Response").split("\\+\\+\\+\\+\\+");
     // Any status other than SUCCESS, in any casing, shows node 1 of the reply in an alert and
     // handles nothing else. A reply with fewer than two nodes throws at that read and ends in the
     // exception alert instead.
     if( !  vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
     {
         Log.i("ProcessServerResponse", " 5 ");
           Lib_ObrifenAlert vobj= new Lib_ObrifenAlert( vcnt);
           vobj.Build_Show_OK_Alert(vcnt,"Response From Server","Details are: \n"+vData_Ary[1] ,"OK");
     }
     else
     {
         Log.i("ProcessServerResponse", " 4 ");     
         // Layer_Name is split on '-@-' and part 1 picks the branch, so 'X-@-wsGetFareType'
         // selects the fare type branch. Names are matched ignoring case. A name that no branch
         // lists falls through with nothing done and no chained call.
         String [] vResp_Title_Ary  = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
         Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title_Ary[1]);
         if(vResp_Title_Ary[1].equalsIgnoreCase("WsGetTripData"))
         {            
         // This branch reads Layer_Response as a JSON object instead of plus-separated text. It
         // replaces vData_Ary with the split of the GetMyTripsResp value, whose node 2 holds the
         // trip array. Because the parse comes before any table work, a reply that is not JSON
         // leaves the local trip tables untouched.
         JSONObject vObj_Layer_Response = new JSONObject(vServerReturnJSonObject.getString("Layer_Response"));
         vData_Ary = vObj_Layer_Response.getString("GetMyTripsResp").toString().split("\\+\\+\\+\\+\\+");
         // Extra is itself JSON text, and its Layer_Response holds the server time. It is read
         // before any table is touched, so a reply without it changes nothing locally.
         JSONObject vObj_ExtraResp = new JSONObject(vObj_Layer_Response.getString("Extra"));
         String vServerTime = vObj_ExtraResp.getString("Layer_Response");
         Log.i("RRRRRRRRRRRRRRRRRR_77.1", vServerTime);
         Log.i("RRRRRRRRRRRRRRRRRR", vData_Ary[2]);
         Log.i("GetTripsTrace", "1");
         // Only the server trip table is rebuilt; tbl_AnyTrip_Android and tbl_AnyTrip_Backup keep
         // their rows for the merge. The merge copies whole rows between the three tables with
         // SELECT *, which matches columns by position, so all three must be built from
         // Lib_Util_Database.vAT_Columns_Ary_Name.
         DropDBStructure_4_TripsData();
         Log.i("GetTripsTrace", "2");
         CreateDBStructure_4_Server_TripsData();
         Log.i("GetTripsTrace", "3");
         // A reply that does not parse, or a trip without one of its keys, throws out of this
         // call into the exception alert, so the merge below and the stamp never run on it.
         Process_JSONArry_Service_DA_105_WsGetTripData(vcnt,vData_Ary[2]);
        
         Log.i("GetTripsTrace", "4");
         // Merges the new server rows into tbl_AnyTrip_Android. The merge has its own catch that
         // logs any failure, so the timestamp update and the chained call still follow.
         Process_Trips_Table_Android_Server_Backup_CancelBasedOnFlag_NotPlusMinusLogic(vcnt);
         
         
         // update LatestTimeStamp
         try
         {Log.i("GetTripsTrace", "6");
         // The server time read from Extra is stored as the latest refresh stamp. The surrounding
         // try keeps a failure here from blocking ProceedNextToOperation below.
         Manager_CheckForRefresh obj_CheckForRefresh = new Manager_CheckForRefresh(ctxt);
         obj_CheckForRefresh.Update_RefreshTable_WithLatest_Local_TimeStamp(vServerTime);
         Log.i("GetTripsTrace", "7");
         }
         catch(Exception ex)
         {
             Log.i("GetTripsTrace", "8");
             Log.i("EEXcep", ex.getMessage());
         }
         
         Log.i("GetTripsTrace", "9");
         // Starts whatever request was chained after this one. It runs only when loading the trip
         // array did not throw.
         ProceedNextToOperation(vSelfCaller);
               
         }
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("WsMaintenanceReminderData"))
         {            
                
              // Each lookup branch runs the same order: drop the table, build it empty from its
              // column array, insert the array from node 2, then chain. The drop, build and load
              // methods each catch and log their own exceptions, so a bad array leaves a partly
              // filled table and the chain still runs.
              Log.i("RRRRRRRRRRRRRRRRRR", vData_Ary[2]);
              DropDBStructure_4_Maintenancedata();															 
              CreateDBStructure_4_Maintenancedata();													 
              // Message and Mileage pairs from node 2 become MaintenanceReminder rows.
              Process_JSONArry_Service_DA_106_WsMaintenanceReminderData(vcnt,vData_Ary[2]);							 
              ProceedNextToOperation(vSelfCaller);
                   
         }
         
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("WsPreInspectionItems"))
         {            
                
              Log.i("RRRRRRRRRRRRRRRRRR", vData_Ary[2]);
              DropDBStructure_4_PreInspectionItems();															 
              CreateDBStructure_4_PreInspectionItems();													 
              // PID and PreInspectionName pairs from node 2 become PreInspection rows.
              Process_JSONArry_Service_DA_107_WsPreInspectionItems(vcnt,vData_Ary[2]);							 
              ProceedNextToOperation(vSelfCaller);
                   
         }
         
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsGetDriverLookup"))
         {            
                
              Log.i("RRRRRRRRRRRRRRRRRR", vData_Ary[2]);
              DropDBStructure_4_DriverLookup();															 
              CreateDBStructure_4_DriverLookup();													 
              // DriverID, FirstNm, LastNm and Username from each element become Driver_Lkup rows.
              Process_JSONArry_Service_DA_108_wsGetDriverLookup(vcnt,vData_Ary[2]);							 
              ProceedNextToOperation(vSelfCaller);
                   
         }
         
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsGetDriverPreference"))
         {            
                
              Log.i("RRRRRRRRRRRRRRRRRR", vData_Ary[2]);
              DropDBStructure_4_DriverPreference();															 
              CreateDBStructure_4_DriverPreference();													 
              // Pref_Name and Pref_Value pairs become DriverPreference rows.
              Process_JSONArry_Service_DA_109_wsGetDriverPreference(vcnt,vData_Ary[2]);							 
              ProceedNextToOperation(vSelfCaller);
                   
         }
         
         
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsGetFareType"))
         {            
                
              Log.i("RRRRRRRRRRRRRRRRRR", vData_Ary[2]);
              DropDBStructure_4_FareType();															 
              CreateDBStructure_4_FareType();													 
              // Each TypeOfFare value becomes a FareType row.
              Process_JSONArry_Service_DA_110_wsGetFareType(vcnt,vData_Ary[2]);							 
              ProceedNextToOperation(vSelfCaller);
                   
         }
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsGetBusStopsLookup"))
         {            
                
              Log.i("RRRRRRRRRRRRRRRRRR", vData_Ary[2]);
              DropDBStructure_4_BusStopsLookup();															 
              CreateDBStructure_4_BusStopsLookup();													 
              // BusStop_ID and BusStop_Name pairs become BusStopsLookup rows.
              Process_JSONArry_Service_DA_111_wsGetBusStopsLookup(vcnt,vData_Ary[2]);							 
              ProceedNextToOperation(vSelfCaller);
                   
         }
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsGetNoShowReason"))
         {            
                
              Log.i("RRRRRRRRRRRRRRRRRR", vData_Ary[2]);
              DropDBStructure_4_NoShowReason();															 
              CreateDBStructure_4_NoShowReason();													 
              // Each RE_Reason value becomes a NoShowReason row.
              Process_JSONArry_Service_DA_112_wsGetNoShowReason(vcnt,vData_Ary[2]);							 
              ProceedNextToOperation(vSelfCaller);
                   
         }
         
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsGetCategory"))
         {            
                
              Log.i("RRRRRRRRRRRRRRRRRR", vData_Ary[2]);
              DropDBStructure_4_GetCategory();															 
              CreateDBStructure_4_GetCategory();													 
              // Category_ID, Category_Nm and Category_Fare from each element become Category rows.
              Process_JSONArry_Service_DA_113_wsGetCategory(vcnt,vData_Ary[2]);							 
              ProceedNextToOperation(vSelfCaller);
                   
         }
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsGetMessage_Lkup"))
         {            
                 // Here the drop, build and load sit in a try whose finally calls
                 // ProceedNextToOperation. The chain therefore continues even if one of them
                 // throws past its own handler.
                 try
                 {
              DropDBStructure_4_GetMessage_Lkup();															 
              CreateDBStructure_4_GetMessage_Lkup();													 
              Process_JSONArry_Service_DA_129_wsGetMessage_Lkup(vcnt,vData_Ary[2]);
                 }
              catch(Exception ex)
              {
                  Log.e("Catch-vService_DA_129_wsGetMessage_Lkup ", " 1"+ ex.getMessage());
              }
              finally
              {
                  Log.i("Finally-vService_DA_129_wsGetMessage_Lkup ", " 1");
                  ProceedNextToOperation(vSelfCaller);
              }
         }
         
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsDuplicateTrip"))
         {            
                 // vData_Ary[4] is the node where actual message is there
                 String[] vDuplicate_Msg_Ary = vData_Ary[4].split("#####"); 
                 Log.i("fnProceedCancel-Trc", " 1 ");                 
                 // Opens B11_Duplicate_Step_2 with node 4's value and then finishes the current
                 // screen. If ctxt is not an Activity, the cast throws after the new screen has
                 // started, and the flow ends in the exception alert. No chained request follows.
                 Intent intent = new Intent(ctxt, B11_Duplicate_Step_2.class);
                 intent.putExtra("WSDuplicateServiceResponse", vDuplicate_Msg_Ary[1]);
		         ctxt.startActivity(intent);
		         ((Activity) ctxt).finish();
		         Log.i("fnProceedCancel-Trc", " 3 ");    
                 Log.i("fnProceedCancel-Trc", " 3 "); 
         }
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsFareCardBalance"))
         {      
                 //wsFareCardBalance
                 DropDBStructure_4_FarecardBalance(); 
                 CreateDBStructure_4_FarecardBalance();                  
                 // Node 4 holds the server time. It is split only after the table has been
                 // rebuilt, so a reply with fewer than five nodes leaves tbl_FarecardBalance empty
                 // and shows the exception alert.
                 String[] vFCBal_ServerTimeStr_Ary = vData_Ary[4].split("#####");
                 
                 Log.e("SERVERTIMESERVERTIMESERVERTIMESERVERTIME-SERVICE-RESPONSE", vFCBal_ServerTimeStr_Ary[1]);
                 Log.i("ProcessServerResponse-SERVICE-RESPONSE", "wsFareCardBalance");
                 // Fills tbl_FarecardBalance from node 2, then opens B08_FareCardBalance with the
                 // server time. This screen is started from vcnt, the current one is not finished,
                 // and no chained request follows.
                 Process_JSONArry_SERVICE_6_wsFareCardBalance(vcnt,vData_Ary[2]);
                 
                 Log.i("A01", "2.2");    
                 Intent intent = new Intent(vcnt, B08_FareCardBalance.class);
                 intent.putExtra("FC_Bal_ServerTime", vFCBal_ServerTimeStr_Ary[1]);
                 vcnt.startActivity(intent);
         }
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsCanWeCancelGivenTrip"))
         {             
             // vData_Ary[4] is the node where the cancellation flag is there
             String[] vCancle_Flag_Ary = vData_Ary[4].split("#####");                   
             
             // Node 4's value decides the outcome. CANCELLATION_ALLOWED opens the first cancel
             // step and finishes the current screen. CANCELLATION_NOT_ALLOWED shows node 5's value
             // in an alert. Any other value does nothing.
             if (vCancle_Flag_Ary[1].equalsIgnoreCase("CANCELLATION_ALLOWED"))
             {                 
                 Intent intent = new Intent(ctxt, B06_SingleTrip_Cancel_Step_1.class);
                 // The stored trip travels as an Intent extra, which compiles only because
                 // Object_SingleTrip is Serializable or Parcelable. A null stored trip is passed
                 // on as null.
                 intent.putExtra("OBJ_vSingleSelectedTripListObject", Mgr_vCurrentTripObject);                
		         ctxt.startActivity(intent);
		         ((Activity) ctxt).finish();		         
             }
             
             else if (vCancle_Flag_Ary[1].equalsIgnoreCase("CANCELLATION_NOT_ALLOWED"))
             {
                 String[] vCancle_Msg_Ary = vData_Ary[5].split("#####");                 
                 Lib_ObrifenAlert vobj= new Lib_ObrifenAlert( vcnt);                 
         	  	 vobj.Build_Show_OK_Alert(vcnt,"FAILED ",vCancle_Msg_Ary[1],"OK");
             }             
         }
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsCancelTrip"))
         {             
                 // vData_Ary[3] is the node where actual message is there
                 String[] vCancle_Flag_Ary = vData_Ary[3].split("#####"); 
                 Log.i("fnProceedCancel-Trc", " 1 ");                 
                 // Opens B09_SingleTrip_Cancel_Step_2 with the stored trip's id and node 3's
                 // value, then finishes the current screen. With no stored trip, the id read
                 // throws into the exception alert before any screen opens.
                 Intent intent = new Intent(ctxt, B09_SingleTrip_Cancel_Step_2.class);
                 intent.putExtra("CancelledTripid", Mgr_vCurrentTripObject.vTrip_ID);
                 intent.putExtra("WSServiceResponse", vCancle_Flag_Ary[1]);
		         ctxt.startActivity(intent);
		         ((Activity) ctxt).finish();
		         Log.i("fnProceedCancel-Trc", " 3 ");    
                 Log.i("fnProceedCancel-Trc", " 3 "); 
         }
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsWhereIsMyBus"))
         {             
             // Reads four 'KEY#####value' nodes at fixed positions 5 to 8 and passes their values
             // under the names in the trailing notes. A reply with fewer than nine nodes throws
             // before the screen opens. The current screen stays open under B07_WhereIsBus.
             String[] vWMB_MapURL_String = vData_Ary[8].split("#####");//MAP_URL 
             String[] vWMB_BusNO_String  = vData_Ary[5].split("#####");// BUS_NO
             String[] vWMB_BusAVLTime_String = vData_Ary[6].split("#####");//  BUS_AVL_TIME
             String[] vWMB_DISCLAIMER_String = vData_Ary[7].split("#####");//  DISCLAIMER_TEXT
             Log.i("ProcessServerResponse", " 4.1 ");                                              
             Intent intent = new Intent(ctxt, B07_WhereIsBus.class);
             intent.putExtra("MAP_URL", vWMB_MapURL_String[1]);
             intent.putExtra("BUS_NO", vWMB_BusNO_String[1]);
             intent.putExtra("BUS_AVL_TIME", vWMB_BusAVLTime_String[1]);
             intent.putExtra("DISCLAIMER_TEXT", vWMB_DISCLAIMER_String[1]);
             ctxt.startActivity(intent);             
         }
         
         else if ( vResp_Title_Ary[1].equalsIgnoreCase("wsGetMessageForDriver_Lkup"))
         {            
                 try
                 {
              // Same guarded order as the wsGetMessage_Lkup branch, run against
              // MessageForDriver_Lookup, with the chained call in the finally.
              DropDBStructure_4_GetMessageForDriver_Lkup();															 
              CreateDBStructure_4_GetMessageForDriver_Lkup();													 
              Process_JSONArry_Service_DA_137_wsGetMessageForDriver_Lkup(vcnt,vData_Ary[2]);
                 }
              catch(Exception ex)
              {
                  Log.e("Catch-Service_DA_137_wsGetMessageForDriver_Lkup ", " 1"+ ex.getMessage());
              }
              finally
              {
                  Log.i("Finally-Service_DA_137_wsGetMessageForDriver_Lkup ", " 1");
                  ProceedNextToOperation(vSelfCaller);
              }
         }
         
         
     }
    }
    catch (Exception ex)
    {
     // Any exception from parsing, indexing or a screen call ends here and is shown in an alert
     // with its message. No chained request is started from this path.
     Log.e("escape escape escape escape  length  ", ex.getMessage());
     Lib_ObrifenAlert vobj= new Lib_ObrifenAlert( vcnt);
     vobj.Build_Show_OK_Alert(vcnt,"Exception in Response From Server","Details are: \n "+ ex.getMessage() ,"OK");
    }                                                                         
   }
    
    
    
 /**
  * Drops MessageForDriver_Lookup. Failures are only logged, so the build step that follows runs
  * either way.
  */
 public void DropDBStructure_4_GetMessageForDriver_Lkup()
    {
        try
         {           
           Log.i("DropDBStructure_4_GetMessageForDriver_Lkup", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);           
           db.DropSpecifiedTable("MessageForDriver_Lookup");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_GetMessageForDriver_Lkup ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_GetMessageForDriver_Lkup ", " 1");
        }
    }   
 
 
 
 
 /**
  * Builds MessageForDriver_Lookup from Lib_Util_Database.vMessageForDriver_Columns_Ary_Name. The
  * CREATE text from getCreateQueryFromArry goes through Create_Specified_Struct, which this class
  * also uses for plain DELETE, UPDATE and INSERT statements.
  */
 public void CreateDBStructure_4_GetMessageForDriver_Lkup()
    {
        try
         {
           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();
           String vqry=vo.getCreateQueryFromArry("MessageForDriver_Lookup",Lib_Util_Database.vMessageForDriver_Columns_Ary_Name);
           Log.i("CreateDBStructure_4_GetMessageForDriver_Lkup",vqry);                      
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CreateDBStructure_4_GetMessageForDriver_Lkup","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_GetMessageForDriver_Lkup ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_GetMessageForDriver_Lkup ", " 1");
        }
    }
 
 
    
    
    /**
     * Passes the callback that came with the reply, which need not be this object, on to the
     * inherited ProceedNextIfAny. Every reply branch that loads trip or lookup data, apart from
     * the fare card branch, ends here.
     */
    public void ProceedNextToOperation(JarTask4CallBack vSelfCaller)
    {
         ProceedNextIfAny(vSelfCaller) ; 
    }
    
    /**
     * Drops tbl_FarecardBalance so that CreateDBStructure_4_FarecardBalance starts it empty.
     * Errors are only logged.
     */
    public void DropDBStructure_4_FarecardBalance() 
    {
        try
         {           
           Log.i("DropDBStructure_4_FarecardBalance", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("tbl_FarecardBalance");
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");
        }
    }
    
    /**
     * Drops only tbl_AnyTrip_Server. This class never drops the android or backup trip tables; the
     * merge empties them with DELETE instead.
     */
    public void DropDBStructure_4_TripsData()
    {
        try
         {           
           Log.i("DropDBStructure_4_TripsData", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("tbl_AnyTrip_Server");
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_TripsData ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_TripsData ", " 1");
        }
    }
    
    /**
     * Builds tbl_FarecardBalance from vFB_Columns_Ary_Name for the fare card branch, which fills
     * it right after.
     */
    public void CreateDBStructure_4_FarecardBalance()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("tbl_FarecardBalance",Lib_Util_Database.vFB_Columns_Ary_Name);
           Log.i("CreateDBStructure_4_FarecardBalance",vqry);
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CreateDBStructure_4_FarecardBalance","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }
    
    /**
     * The server, android and backup trip tables are all built from vAT_Columns_Ary_Name. A change
     * to that array means all three need rebuilding before the merge's whole-row copies line up
     * again.
     */
    public void CreateDBStructure_4_Server_TripsData()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry_Server= vo.getCreateQueryFromArry("tbl_AnyTrip_Server",Lib_Util_Database.vAT_Columns_Ary_Name);
           Log.i("vqry_Server",vqry_Server);
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry_Server);
             
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_Server_TripsData ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_Server_TripsData ", " 1");
        }
    }
    
    /**
     * Builds tbl_AnyTrip_Android with the server table's column array, as the merge's SELECT *
     * copies require.
     */
    public void CreateDBStructure_4_Android_TripsData()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry_Server= vo.getCreateQueryFromArry("tbl_AnyTrip_Android",Lib_Util_Database.vAT_Columns_Ary_Name);
           Log.i("vqry_Server",vqry_Server);
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry_Server);
             
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_Android_TripsData ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_Android_TripsData ", " 1");
        }
    }
    
    /**
     * Builds tbl_AnyTrip_Backup with the same column array, so rows can move between it and the
     * android table in both directions.
     */
    public void CreateDBStructure_4_Backup_TripsData()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry_Server= vo.getCreateQueryFromArry("tbl_AnyTrip_Backup",Lib_Util_Database.vAT_Columns_Ary_Name);
           Log.i("vqry_Server",vqry_Server);
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry_Server);
             
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_Backup_TripsData ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_Backup_TripsData ", " 1");
        }
    }
    
    /**
     * Builds MaintenanceReminder from vMR_Columns_Ary_Name for the maintenance reply branch.
     */
    public void CreateDBStructure_4_Maintenancedata()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("MaintenanceReminder",Lib_Util_Database.vMR_Columns_Ary_Name);
           Log.i("CallBack_General",vqry);
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_Maintenancedata ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_Maintenancedata ", " 1");
        }
    }
    
    /**
     * Returns alert text listing the trips in the NEW set and then those in the CANCEL set, each
     * under its own heading. It returns an empty string when both sets are empty. Two new trips
     * give the heading and then '1.<name> @ Pk <time>' and '2.…', each on its own line. If an
     * exception occurs, the text built so far is still returned.
     */
    public String getNewCancelMessage_String()
    {
        String vRetStr = "";
        try
         {
            // A fresh instance on the same context does the reads; only its ctxt matters for them.
            Manager_GetMyTrips vobj_Mgn_GetMyTrip = new Manager_GetMyTrips(ctxt);
            ArrayList<Object_SingleTrip> TripList_NEW = new ArrayList<Object_SingleTrip>();            
            TripList_NEW.clear();
            TripList_NEW = vobj_Mgn_GetMyTrip.getTripsArrayOfSingleTripObjects("NEW");
            String[] vNewTrip_Alert = get_1D_Array_of_New_Cancel_Trips_for_Alert_Message(TripList_NEW);
            
            ArrayList<Object_SingleTrip> TripList_CANCEL = new ArrayList<Object_SingleTrip>();            
            TripList_CANCEL.clear();
            TripList_CANCEL = vobj_Mgn_GetMyTrip.getTripsArrayOfSingleTripObjects("CANCEL");
            String[] vCancelTrip_Alert = get_1D_Array_of_New_Cancel_Trips_for_Alert_Message(TripList_CANCEL);
            
            
            // The i == 0 test adds each heading once, before the first entry, so an empty set adds
            // no heading.
            if (vNewTrip_Alert.length >0)
            for(int i = 0; i< vNewTrip_Alert.length ;i++ )
            { 
                if( i == 0) {vRetStr += "\n New Trip(s) Received : \n --------------------------- \n"; }
                vRetStr += vNewTrip_Alert[i];
                vRetStr += "\n";                
            }
            
            
            if (vCancelTrip_Alert.length >0)
            for(int i = 0; i< vCancelTrip_Alert.length ;i++ )
            { 
                if( i == 0) {vRetStr += "\n Cancel trips  : \n --------------------------- \n"; }
                vRetStr += vCancelTrip_Alert[i];
                vRetStr += "\n";                
            }
            
         }        
        catch (Exception ex)
         {
          Log.e("Catch-getNewCancelMessage_String ", " 1"+ ex.getMessage());
         }      
        finally
         {           
          Log.i("Finally-getNewCancelMessage_String ", " 1");
         }   
        return  vRetStr;
    }
    
    
    /**
     * Turns a trip list into numbered one-line entries, counting from 1, of client name and pickup
     * time. Index 0 with client A and pickup 06:30 gives '1.A @ Pk 06:30'. An empty list gives an
     * empty array, and a null list throws at the size call.
     */
    public String[] get_1D_Array_of_New_Cancel_Trips_for_Alert_Message(ArrayList<Object_SingleTrip> TripList_NEW_Cancel )
    { 
        String[] vNew_Cancel_Trip_Alert = new String[TripList_NEW_Cancel.size()];
        Log.i("loadAll TripList_NEW_Cancel_Size= ", String.valueOf(TripList_NEW_Cancel.size()));
        if ( TripList_NEW_Cancel.size() >0)
		{
			for (int i1 = 0; i1 < TripList_NEW_Cancel.size(); i1++)
          {            
						vNew_Cancel_Trip_Alert[i1]=(i1 + 1) + "." +TripList_NEW_Cancel.get(i1).vClientName + " @ Pk " + TripList_NEW_Cancel.get(i1).getvPickup_Time()  ;						
          }			
    	}       
        return  vNew_Cancel_Trip_Alert;
    }
    
    
    /**
     * Passes the set name, such as NEW or CANCEL as used above, straight to DatabaseHandler. A new
     * handler is made for each call.
     */
    public ArrayList<Object_SingleTrip>  getTripsArrayOfSingleTripObjects(String vTripSet_WhereCond )
    {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          return  db.getTripsArrayOfSingleTripObjects(vTripSet_WhereCond );           	
    }
    
    /**
     * Returns whatever inspection objects DatabaseHandler builds, through a new handler made for
     * each call.
     */
    public ArrayList<Object_Inspection> getArrayOf_ObjectInspection()
    {
        DatabaseHandler db = new DatabaseHandler(ctxt);
        return  db.getArrayOf_ObjectInspection();		
    }
    
    /**
     * Returns the break data objects from DatabaseHandler, through a new handler made for each
     * call.
     */
    public ArrayList<Object_BreakData> getArrayOf_ObjectBreakData()
    {
        DatabaseHandler db = new DatabaseHandler(ctxt);
        return  db.getArrayOf_ObjectBreakData();		
    }
    
    /**
     * Returns the fare card balance rows that Process_JSONArry_SERVICE_6_wsFareCardBalance stored.
     */
    public ArrayList<Object_SingleFarecardBalanceRecord>  getTripsArrayOfSingleFCBalObjects()
    {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          return  db.getTripsArrayOfSingleFCBalObjects();           	
    }    
    
    
    /**
     * Loads the fare card array into tbl_FarecardBalance, using the array index as the row
     * sequence. Fc_bal is read as a number and stored as text with two decimals in the default
     * locale, so 12.5 becomes 12.50. A missing key ends the loop with earlier rows kept. The error
     * is only logged, so the caller still opens the balance screen.
     */
    public void Process_JSONArry_SERVICE_6_wsFareCardBalance(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
          String vFB_Fc_id, vFB_Fc_bal;          
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.e("json-item-seq",String.valueOf(i));
            Log.e("json-1",c.getString("Fc_id"));
            vFB_Fc_id = c.getString("Fc_id");
            Log.e("json-2", String.format("%.2f", c.getDouble("Fc_bal")));      
            vFB_Fc_bal=  String.format("%.2f", c.getDouble("Fc_bal"));          
            
            db.InsertSingleFareBalanceRecord(String.valueOf(i), vFB_Fc_id, vFB_Fc_bal );            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }
    
    /**
     * Rebuilds tbl_AnyTrip_Android from the server rows while keeping each trip's earlier state.
     * Old android rows go to tbl_AnyTrip_Backup and the server rows replace them. PENDING trips
     * that were NORMAL or NEW keep that type, and CANCEL trips the server no longer sends are put
     * back. For example, given 1 NORMAL, 2 NEW, 3 CANCEL and a server sending 1, 2, 4 as PENDING
     * plus 5 with cancel true, the result is 1 NORMAL, 2 NEW, 3 CANCEL, 4 NEW, 5 CANCEL.
     */
    public void Process_Trips_Table_Android_Server_Backup_CancelBasedOnFlag_NotPlusMinusLogic(Context ctxt)
    {
           // The ctxt parameter hides the field; ProcessServerJsonResponse passes the reply's
           // context here.
           DatabaseHandler db = new DatabaseHandler(ctxt);
           try
            {
                Log.i("Process_Trips_Table_Android_Server_Backup2"," START");
                
                // The count is taken before anything changes, so it tells whether the device held
                // trips before this reply. It decides at the end whether leftover PENDING trips
                // become NORMAL or NEW. A count that does not parse as an integer throws into the
                // catch, and no statement runs.
                String vS0_Query = "select count(*) as cnt from tbl_AnyTrip_Android";
                String v_Table_Android_Count = db.getSingleColumnSingleRecordFromQry(vS0_Query);
                int vAndroid_Count= Integer.parseInt(v_Table_Android_Count);
                Log.i("Process_Trips_Table_Android_Server_Backup2"," 0");
                
                
               // The backup is cleared at the start, not the end, so between runs it still holds
               // the previous android rows with the PROCESSED marks set below.
               String vSA0_Query = "delete from  tbl_AnyTrip_Backup";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA0_Query);
                db.Create_Specified_Struct(ctxt,vSA0_Query);
                Log.i("SQLITEQUERY","vSA0_Query-"+ vSA0_Query);
              
				// mark server trips with the cancel flag set as CANCEL
				String vSA1_Query = "update tbl_AnyTrip_Server set Trip_Type_For_Android='CANCEL' "+ 
				 " where cancel in ( 'true', 1, 'TRUE', 'True') "+
				 "  ";                
				// The cancel test matches the texts true, TRUE and True or the number 1, and it
				// overrides whatever Trip_Type_For_Android the server sent.
				Log.i("Process_Trips_Table_Android_Server_Backup2",vSA1_Query);
				db.Create_Specified_Struct(ctxt,vSA1_Query);
				Log.i("SQLITEQUERY","vSA1_Query-"+ vSA1_Query);
               
               
               // Copying the old android rows out before deleting them keeps their types for the
               // lookups that follow; without this copy every earlier NORMAL or NEW state would be
               // lost.
               String vSA2_Query = "insert into tbl_AnyTrip_Backup select * from tbl_AnyTrip_Android";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA2_Query);
                db.Create_Specified_Struct(ctxt,vSA2_Query);
                Log.i("SQLITEQUERY","vSA2_Query-"+ vSA2_Query);
                
                String vSA3_Query = "delete from  tbl_AnyTrip_Android";
                 Log.i("Process_Trips_Table_Android_Server_Backup2",vSA3_Query);
                 db.Create_Specified_Struct(ctxt,vSA3_Query);
                 Log.i("SQLITEQUERY","vSA3_Query-"+ vSA3_Query);
                // 3. insert the server table data into android table
                Log.i("Process_Trips_Table_Android_Server_Backup2"," 2");
                // After this insert the android table holds exactly the server rows, each with the
                // type the server sent or with CANCEL from the mark above.
                String vSA4_Query = "insert into tbl_AnyTrip_Android select * from tbl_AnyTrip_Server";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA4_Query);
                db.Create_Specified_Struct(ctxt,vSA4_Query);
                Log.i("SQLITEQUERY","vSA4_Query-"+ vSA4_Query);
    
               // 9. Normalize ALL as   normal where Trip_Type_For_Android = 'PENDING' and
               // tripid in ( select tripid from backup where TRIP_Type_For_android = 'NORMAL')
               Log.i("Process_Trips_Table_Android_Server_Backup2"," 3");
              String vSA5_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NORMAL' where   Trip_Type_For_Android='PENDING' and tripid in ( select tripid from tbl_AnyTrip_Backup where Trip_Type_For_Android ='NORMAL' )";
              Log.i("Process_Trips_Table_Android_Server_Backup2",vSA5_Query);
              db.Create_Specified_Struct(ctxt,vSA5_Query);
              Log.i("SQLITEQUERY","vSA5_Query-"+ vSA5_Query);
    
              //10.  Update Flag as PROCESSED for All from Backup Tab which has earlier Flag NORMAL
              String vSA6_Query = "update tbl_AnyTrip_Backup set Trip_Type_For_Android='NORMAL_PROCESSED' where tripid in ( select tripid from tbl_AnyTrip_Android where Trip_Type_For_Android ='NORMAL' )";
              Log.i("Process_Trips_Table_Android_Server_Backup2",vSA6_Query);
              db.Create_Specified_Struct(ctxt,vSA6_Query);
              Log.i("SQLITEQUERY","vSA6_Query-"+ vSA6_Query);
    
              // 11.  Mark PENDING trips as NEW where the backup has them as NEW
                Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
                String vSA7_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NEW' where  Trip_Type_For_Android='PENDING' and  tripid in ( select tripid from tbl_AnyTrip_Backup where Trip_Type_For_Android ='NEW' )";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA7_Query);
                db.Create_Specified_Struct(ctxt,vSA7_Query);
                Log.i("SQLITEQUERY","vSA7_Query-"+ vSA7_Query);
                
                
                // 12.  Update Flag as PROCESSED for All from Backup Tab which has earlier Flag NEW
                Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
                String vSA8_Query = "update tbl_AnyTrip_Backup set Trip_Type_For_Android='NEW_PROCESSED' where tripid in ( select tripid from tbl_AnyTrip_Android where Trip_Type_For_Android ='NEW' )";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA8_Query);
                db.Create_Specified_Struct(ctxt,vSA8_Query);
                Log.i("SQLITEQUERY","vSA8_Query-"+ vSA8_Query);
                
                // 11_#.  Mark CANCEL trips as ACK_CANCEL where the backup has them as ACK_CANCEL
				 Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
				 // Keeps an acknowledgement made on the device: a trip the server still flags as
				 // cancelled stays ACK_CANCEL instead of returning to CANCEL.
				 String vSA9_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='ACK_CANCEL' where  Trip_Type_For_Android='CANCEL' and  tripid in ( select tripid from tbl_AnyTrip_Backup where Trip_Type_For_Android ='ACK_CANCEL' )";
				 Log.i("Process_Trips_Table_Android_Server_Backup2",vSA9_Query);
				 db.Create_Specified_Struct(ctxt,vSA9_Query);
				 Log.i("SQLITEQUERY","vSA9_Query-"+ vSA9_Query);
				 		                
			   // 12_#.  Update Flag as PROCESSED for All from Backup Tab which has earlier Flag ACK_CANCEL
				 Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
				 String vSA10_Query = "update tbl_AnyTrip_Backup set Trip_Type_For_Android='ACK_CANCEL_PROCESSED' where tripid in ( select tripid from tbl_AnyTrip_Android where Trip_Type_For_Android='ACK_CANCEL'  )";
				 Log.i("Process_Trips_Table_Android_Server_Backup2",vSA10_Query);
				 db.Create_Specified_Struct(ctxt,vSA10_Query);
				 Log.i("SQLITEQUERY","vSA10_Query-"+ vSA10_Query);
				 
				
			   // 13_#.  Update Flag as PROCESSED for All from Backup Tab which has earlier Flag CANCEL
				 Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
				 // The PROCESSED marks record which backup rows matched a trip still sent by the
				 // server. The reinsert below takes only backup rows still typed CANCEL whose trip
				 // is absent from the android table.
				 String vSA11_Query = "update tbl_AnyTrip_Backup set Trip_Type_For_Android='CANCEL_PROCESSED' where tripid in ( select tripid from tbl_AnyTrip_Android where Trip_Type_For_Android='CANCEL'  )";
				 Log.i("Process_Trips_Table_Android_Server_Backup2",vSA11_Query);
				 db.Create_Specified_Struct(ctxt,vSA11_Query);
				 Log.i("SQLITEQUERY","vSA11_Query-"+ vSA11_Query);
				 
				    
					// 10.  Cancelled trips still need an acknowledgement, so CANCEL trips left only in the backup are put back into the android table
					 Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
					 // Only CANCEL rows come back. A NORMAL, NEW or ACK_CANCEL trip that the
					 // server stopped sending drops out of the android table, while a CANCEL one
					 // is carried over on each run until its type changes.
					 String vSA12_Query = "insert into tbl_AnyTrip_Android select * from tbl_AnyTrip_Backup where  Trip_Type_For_Android='CANCEL' and  tripid not in ( select tripid from tbl_AnyTrip_Android)";
					 Log.i("Process_Trips_Table_Android_Server_Backup2",vSA12_Query);
					 db.Create_Specified_Struct(ctxt,vSA12_Query);
					 Log.i("SQLITEQUERY","vSA12_Query-"+ vSA12_Query);
					
				 
                
               // 14_#. Remaining PENDING trips: NORMAL when the android table was empty, otherwise NEW
               Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
               // A zero count means the android table was empty, so all PENDING trips become
               // NORMAL; otherwise they become NEW. A first load of three trips therefore flags
               // none as NEW, while one extra trip on a later load is flagged NEW. A count read as
               // an integer is never negative, so one of the two branches always runs.
               if(vAndroid_Count==0)
               {
                   // IF THE ANDROID count == 0 i.e. first time login : Make all as normal
                	   Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.1");
                   String vSA13_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NORMAL' where Trip_Type_For_Android='PENDING'";                                              
                   Log.i("Process_Trips_Table_Android_Server_Backup2",vSA13_Query);
                   db.Create_Specified_Struct(ctxt,vSA13_Query);
                   Log.i("SQLITEQUERY","vSA13_Query-"+ vSA13_Query);
                   Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.2");
               }
               else if(vAndroid_Count >0)
               {
                   // IF THE ANDROID count > 0  : Make all PENDING as NEW
                	   Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.3");
                	   
                     String vSA14_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NEW' where Trip_Type_For_Android='PENDING'";                     
                     Log.i("Process_Trips_Table_Android_Server_Backup2",vSA14_Query);
                     db.Create_Specified_Struct(ctxt,vSA14_Query);
                     Log.i("SQLITEQUERY","vSA14_Query-"+ vSA14_Query);
                     Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.4");
               }
                                
               Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 7");
               
              Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 8");
            }          
            catch (Exception ex)
             {
              // Statements run one at a time with no rollback, so after a failure the earlier
              // statements stay applied and the rest are skipped.
              Log.e("Catch-Process_Trips_Table_Android_Server_Backup2 ", " 9" + ex.getMessage());
             }
            finally
            {
               // Closes the handler whether or not a statement failed.
               db.close();
               Log.i("Finally-Process_Trips_Table_Android_Server_Backup2 ", " 10");
            }
        }
    
    
    
    
    /**
     * Rebuilds tbl_AnyTrip_Android from the server rows through tbl_AnyTrip_Backup. PENDING trips
     * that were NORMAL or NEW keep that type, server-cancelled trips become CANCEL, CANCEL rows
     * the server no longer sends are reinserted, and leftover PENDING trips become NORMAL on an
     * empty table or NEW otherwise. No step reads ACK_CANCEL, so a trip the server still flags as
     * cancelled shows CANCEL whatever its device type was. ProcessServerJsonResponse calls
     * Process_Trips_Table_Android_Server_Backup_CancelBasedOnFlag_NotPlusMinusLogic instead.
     */
    public void Process_Trips_Table_Android_Server_Backup_CancelBasedOnFlag_NotPlusMinusLogic_V01(Context ctxt)
    {
           DatabaseHandler db = new DatabaseHandler(ctxt);
           try
            {
                Log.i("Process_Trips_Table_Android_Server_Backup2"," START");
                
                // Counted before the android rows are moved out, so zero means the device held no
                // trips before this reply.
                String vS0_Query = "select count(*) as cnt from tbl_AnyTrip_Android";
                String v_Table_Android_Count = db.getSingleColumnSingleRecordFromQry(vS0_Query);
                int vAndroid_Count= Integer.parseInt(v_Table_Android_Count);
                Log.i("Process_Trips_Table_Android_Server_Backup2"," 0");
                
                
               String vSA0_Query = "delete from  tbl_AnyTrip_Backup";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA0_Query);
                db.Create_Specified_Struct(ctxt,vSA0_Query);
                Log.i("SQLITEQUERY","vSA0_Query-"+ vSA0_Query);
              
				String vSA1_Query = "update tbl_AnyTrip_Server set Trip_Type_For_Android='CANCEL' "+ 
				 " where cancel in ( 'true', 1, 'TRUE', 'True') "+
				 "  ";                
				Log.i("Process_Trips_Table_Android_Server_Backup2",vSA1_Query);
				db.Create_Specified_Struct(ctxt,vSA1_Query);
				Log.i("SQLITEQUERY","vSA1_Query-"+ vSA1_Query);
               
               
               // The old android rows are copied out before the delete so their NORMAL and NEW
               // types can be looked up after the server rows are in.
               String vSA2_Query = "insert into tbl_AnyTrip_Backup select * from tbl_AnyTrip_Android";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA2_Query);
                db.Create_Specified_Struct(ctxt,vSA2_Query);
                Log.i("SQLITEQUERY","vSA2_Query-"+ vSA2_Query);
                
                String vSA3_Query = "delete from  tbl_AnyTrip_Android";
                 Log.i("Process_Trips_Table_Android_Server_Backup2",vSA3_Query);
                 db.Create_Specified_Struct(ctxt,vSA3_Query);
                 Log.i("SQLITEQUERY","vSA3_Query-"+ vSA3_Query);
                // 3. insert the server table data into android table
                Log.i("Process_Trips_Table_Android_Server_Backup2"," 2");
                String vSA4_Query = "insert into tbl_AnyTrip_Android select * from tbl_AnyTrip_Server";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA4_Query);
                db.Create_Specified_Struct(ctxt,vSA4_Query);
                Log.i("SQLITEQUERY","vSA4_Query-"+ vSA4_Query);
    
               // 9. Normalize ALL as   normal where Trip_Type_For_Android = 'PENDING' and
               // tripid in ( select tripid from backup where TRIP_Type_For_android = 'NORMAL')
               Log.i("Process_Trips_Table_Android_Server_Backup2"," 3");
              String vSA5_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NORMAL' where   Trip_Type_For_Android='PENDING' and tripid in ( select tripid from tbl_AnyTrip_Backup where Trip_Type_For_Android ='NORMAL' )";
              Log.i("Process_Trips_Table_Android_Server_Backup2",vSA5_Query);
              db.Create_Specified_Struct(ctxt,vSA5_Query);
              Log.i("SQLITEQUERY","vSA5_Query-"+ vSA5_Query);
    
              //10.  Update Flag as PROCESSED for All from Backup Tab which has earlier Flag NORMAL
              String vSA6_Query = "update tbl_AnyTrip_Backup set Trip_Type_For_Android='NORMAL_PROCESSED' where tripid in ( select tripid from tbl_AnyTrip_Android where Trip_Type_For_Android ='NORMAL' )";
              Log.i("Process_Trips_Table_Android_Server_Backup2",vSA6_Query);
              db.Create_Specified_Struct(ctxt,vSA6_Query);
              Log.i("SQLITEQUERY","vSA6_Query-"+ vSA6_Query);
    
              // 11.  Mark PENDING trips as NEW where the backup has them as NEW
                Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
                String vSA7_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NEW' where  Trip_Type_For_Android='PENDING' and  tripid in ( select tripid from tbl_AnyTrip_Backup where Trip_Type_For_Android ='NEW' )";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA7_Query);
                db.Create_Specified_Struct(ctxt,vSA7_Query);
                Log.i("SQLITEQUERY","vSA7_Query-"+ vSA7_Query);
                
                
                // 12.  Update Flag as PROCESSED for All from Backup Tab which has earlier Flag NEW
                Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
                String vSA8_Query = "update tbl_AnyTrip_Backup set Trip_Type_For_Android='NEW_PROCESSED' where tripid in ( select tripid from tbl_AnyTrip_Android where Trip_Type_For_Android ='NEW' )";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vSA8_Query);
                db.Create_Specified_Struct(ctxt,vSA8_Query);
                Log.i("SQLITEQUERY","vSA8_Query-"+ vSA8_Query);
                
    
					// 13.  Update Flag as PROCESSED for All from Backup Tab which has earlier Flag CANCEL
				 Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
				 String vSA9_Query = "update tbl_AnyTrip_Backup set Trip_Type_For_Android='CANCEL_PROCESSED' where tripid in ( select tripid from tbl_AnyTrip_Android where Trip_Type_For_Android='CANCEL'  )";
				 Log.i("Process_Trips_Table_Android_Server_Backup2",vSA9_Query);
				 db.Create_Specified_Struct(ctxt,vSA9_Query);
				 Log.i("SQLITEQUERY","vSA9_Query-"+ vSA9_Query);
				
				  
					// 10.  Cancelled trips still need an acknowledgement, so CANCEL trips left only in the backup are put back into the android table
					 Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
					 // Takes only backup rows typed CANCEL, so an ACK_CANCEL trip that the server
					 // no longer sends is dropped from the android table.
					 String vSA10_Query = "insert into tbl_AnyTrip_Android select * from tbl_AnyTrip_Backup where  Trip_Type_For_Android='CANCEL' and  tripid not in ( select tripid from tbl_AnyTrip_Android)";
					 Log.i("Process_Trips_Table_Android_Server_Backup2",vSA10_Query);
					 db.Create_Specified_Struct(ctxt,vSA10_Query);
					 Log.i("SQLITEQUERY","vSA10_Query-"+ vSA10_Query);
					
				 
                
               // 14.    Remaining PENDING trips
               Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
               if(vAndroid_Count==0)
               {
                   // IF THE ANDROID count == 0 i.e. first time login : Make all as normal
                	   Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.1");
                   String vSA11_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NORMAL' where Trip_Type_For_Android='PENDING'";                                              
                   Log.i("Process_Trips_Table_Android_Server_Backup2",vSA11_Query);
                   db.Create_Specified_Struct(ctxt,vSA11_Query);
                   Log.i("SQLITEQUERY","vSA11_Query-"+ vSA11_Query);
                   Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.2");
               }
               else if(vAndroid_Count >0)
               {
                   // IF THE ANDROID count > 0  : Make all PENDING as NEW
                	   Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.3");
                	   
                     String vSA12_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NEW' where Trip_Type_For_Android='PENDING'";                     
                     Log.i("Process_Trips_Table_Android_Server_Backup2",vSA12_Query);
                     db.Create_Specified_Struct(ctxt,vSA12_Query);
                     Log.i("SQLITEQUERY","vSA12_Query-"+ vSA12_Query);
                     Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.4");
               }
                                
               Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 7");
               
              Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 8");
            }          
            catch (Exception ex)
             {
              Log.e("Catch-Process_Trips_Table_Android_Server_Backup2 ", " 9" + ex.getMessage());
             }
            finally
            {
               db.close();
               Log.i("Finally-Process_Trips_Table_Android_Server_Backup2 ", " 10");
            }
        }
    
    
    
    
    /**
     * Rebuilds tbl_AnyTrip_Android from the server rows without reading the server's cancel flag;
     * a trip becomes CANCEL when it was on the device and the server no longer sends it. Trips
     * that were NORMAL or NEW keep that type, and leftover PENDING ones become NORMAL on an empty
     * table or NEW otherwise. For example, 1 NORMAL and 2 NEW before, with a server sending 1 and
     * 3 as PENDING, give 1 NORMAL, 2 CANCEL, 3 NEW. The backup is expected to be empty on entry.
     */
    public void Process_Trips_Table_Android_Server_Backup( Context ctxt )
    {
           DatabaseHandler db = new DatabaseHandler(ctxt);
           try
            {
                Log.i("Process_Trips_Table_Android_Server_Backup2"," START");
                
                String vS0_Query = "select count(*) as cnt from tbl_AnyTrip_Android";
                String v_Table_Android_Count = db.getSingleColumnSingleRecordFromQry(vS0_Query);
                int vAndroid_Count= Integer.parseInt(v_Table_Android_Count);
                Log.i("Process_Trips_Table_Android_Server_Backup2"," 0");
                
               
               // The backup is not cleared first; it is cleared only as the last step, so a run
               // that stopped early leaves its rows there for this insert to add to.
               String vS1_Query = "insert into tbl_AnyTrip_Backup select * from tbl_AnyTrip_Android";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vS1_Query);
                db.Create_Specified_Struct(ctxt,vS1_Query);
                
                String vS2_Query = "delete from  tbl_AnyTrip_Android";
                 Log.i("Process_Trips_Table_Android_Server_Backup2",vS2_Query);
                db.Create_Specified_Struct(ctxt,vS2_Query);
                
                // 3. insert the server table data into android table
                Log.i("Process_Trips_Table_Android_Server_Backup2"," 2");
                String vS3_Query = "insert into tbl_AnyTrip_Android select * from tbl_AnyTrip_Server";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vS3_Query);
                db.Create_Specified_Struct(ctxt,vS3_Query);
    
               // 9. Mark trips as NORMAL where the backup has them as NORMAL
               Log.i("Process_Trips_Table_Android_Server_Backup2"," 3");
              // There is no PENDING test here, so any type the server sent for a trip that was
              // NORMAL on the device is replaced by NORMAL.
              String vS4_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NORMAL' where tripid in ( select tripid from tbl_AnyTrip_Backup where Trip_Type_For_Android ='NORMAL' )";
              Log.i("Process_Trips_Table_Android_Server_Backup2",vS4_Query);
              db.Create_Specified_Struct(ctxt,vS4_Query);
    
             
        	Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
        	// This has the same effect for NEW: a trip that was NEW before stays NEW whatever type
        	// the server sent.
        	String vS4_1_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NEW' where tripid in ( select tripid from tbl_AnyTrip_Backup where Trip_Type_For_Android ='NEW' )";
            Log.i("Process_Trips_Table_Android_Server_Backup2",vS4_1_Query);
            db.Create_Specified_Struct(ctxt,vS4_1_Query);
                          
                Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 4");
                
                // mark every backed up trip as CANCEL
                String vS5_Query = "update tbl_AnyTrip_Backup set Trip_Type_For_Android='CANCEL'";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vS5_Query);
                db.Create_Specified_Struct(ctxt,vS5_Query);
                
                
    			Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 5");
                // Cancelled trips still need an acknowledgement, so backed up trips missing from the server data are put back as CANCEL
                String vS6_Query = "insert into tbl_AnyTrip_Android select * from tbl_AnyTrip_Backup where tripid not in ( select tripid from tbl_AnyTrip_Android)";
                Log.i("Process_Trips_Table_Android_Server_Backup2",vS6_Query);
                db.Create_Specified_Struct(ctxt,vS6_Query);
                
                
    			Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6");
                // The count was taken before the android rows moved, so zero means the device held
                // no trips before this reply.
                if(vAndroid_Count==0)
                {
                    // IF THE ANDROID count == 0 i.e. first time login : Make all as normal
                	Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.1");
                    String vS7_b_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NORMAL' where Trip_Type_For_Android='PENDING'";                    
                    Log.i("Process_Trips_Table_Android_Server_Backup2",vS7_b_Query);
                    db.Create_Specified_Struct(ctxt,vS7_b_Query);
                    Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.2");
                }
                else if(vAndroid_Count >0)
                {
                    // IF THE ANDROID count > 0  : Make all PENDING as NEW
                	Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.3");
                	
                    String vS7_a_Query = "update tbl_AnyTrip_Android set Trip_Type_For_Android='NEW' where Trip_Type_For_Android='PENDING'";                      
                    Log.i("Process_Trips_Table_Android_Server_Backup2",vS7_a_Query);
                    db.Create_Specified_Struct(ctxt,vS7_a_Query);
                    Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 6.4");
                }
                
             
                Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 7");
                // 14. clear the backup table
                String vS8_Query = "delete from  tbl_AnyTrip_Backup";
                 Log.i("Process_Trips_Table_Android_Server_Backup2",vS8_Query);
                db.Create_Specified_Struct(ctxt,vS8_Query);
               
              Log.i("Process_Trips_Table_Android_Server_Backup2 ", " 8");
            }          
            catch (Exception ex)
             {
              Log.e("Catch-Process_Trips_Table_Android_Server_Backup2 ", " 9" + ex.getMessage());
             }
            finally
            {
               db.close();
               Log.i("Finally-Process_Trips_Table_Android_Server_Backup2 ", " 10");
            }
        }
    
    
    /**
     * Loads the trip array into tbl_AnyTrip_Server. Every listed key is required: a missing key
     * ends the loop, leaves the earlier rows inserted and is thrown on to the caller. The array
     * index is stored as the row sequence. Trip_Type_For_Android is stored as sent, and the merge
     * then reclassifies it when it is PENDING.
     */
    public void Process_JSONArry_Service_DA_105_WsGetTripData(Context vcnt, String vServerReturnJsonArryObjectValue)
    {   
        // One handler serves the whole loop and is closed in the finally, including when an
        // exception is rethrown.
        DatabaseHandler db = new DatabaseHandler(ctxt);
        try
         {
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
          
          // Rows go in in array order. An empty array leaves tbl_AnyTrip_Server empty, so after
          // the merge the android table holds only the earlier CANCEL trips that were carried
          // over.
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
                    
            String vPhoneNo, vClient_Cellphone,  vClientID, vTripID, vStart_Dt, vPersons, vAgency, vSPickupTime, vAddress, vAddress2, vStart_Phone, vDest_Phone;
    		String vWheelChair, vDispatch, vCancel, vActual_Pickup, vActual_DropOff, vOdometer, vOdom_End, vETA, vFare;
            String vUGroup, vName, vMedicaidNum, vRun, vTrip_Typ, vRoute, vSpecial_Need, vEsc_Need, vWillCall, vEscort_Nm ;
            String vTripStatus, vAgencyID, vPhone, vAgencyMask, vComments, vFareType, vBusstop_ID, vNeedLift, vUpdt_Rec_Dt_Time, vTrip_Type_For_Android;
            
            
                    // Each getString call throws for an absent key; a present number or boolean
                    // value comes back as its text.
                    vPhoneNo= c.getString("PhoneNo");
    			 vClient_Cellphone= c.getString("Client_Cellphone");
    	         vClientID= c.getString("ClientID");vTripID= c.getString("TripID");
    	         vStart_Dt= c.getString("Start_Dt");vPersons= c.getString("Persons");vAgency= c.getString("Agency");
    	         vSPickupTime= c.getString("SPickupTime");vAddress= c.getString("Address");vAddress2= c.getString("Address2");
    	         vStart_Phone= c.getString("Start_Phone");vDest_Phone= c.getString("Dest_Phone");
    	         vWheelChair= c.getString("WheelChair");vDispatch= c.getString("Dispatch");vCancel= c.getString("Cancel");
    	         vActual_Pickup= c.getString("Actual_Pickup");vActual_DropOff= c.getString("Actual_DropOff");vOdometer= c.getString("Odometer");
    	         vOdom_End= c.getString("Odom_End");vETA= c.getString("ETA"); vFare= c.getString("Fare");
    			 vUGroup= c.getString("UGroup");vName= c.getString("Name");vMedicaidNum= c.getString("MedicaidNum");vRun= c.getString("Run");
    			 vTrip_Typ= c.getString("Trip_Typ"); vRoute=c.getString("Route"); vSpecial_Need=c.getString("Special_Need"); vEsc_Need=c.getString("Esc_Need"); vWillCall=c.getString("WillCall");
    			 vEscort_Nm=c.getString("Escort_Nm");vTripStatus=c.getString("TripStatus"); vAgencyID=c.getString("AgencyID");vPhone=c.getString("Phone");vAgencyMask=c.getString("AgencyMask");
    	         vComments= c.getString("Comments");vFareType= c.getString("FareType");vBusstop_ID= c.getString("Busstop_ID");vNeedLift= c.getString("NeedLift");             
    			 vUpdt_Rec_Dt_Time= c.getString("Updt_Rec_Dt_Time"); 
    			 vTrip_Type_For_Android= c.getString("Trip_Type_For_Android");			
     			 // Passes 42 values in InsertGetMyTrip's order, with the loop index third. A key
     			 // added to the reply has to be read above and passed here before it is stored.
     			 db.InsertGetMyTrip(vPhoneNo, vClient_Cellphone, String.valueOf(i), vClientID,vTripID, vStart_Dt, vPersons, vAgency,
     					 vSPickupTime, vAddress, vAddress2, vStart_Phone, vDest_Phone, vWheelChair, vDispatch, vCancel, vActual_Pickup,
     					 vActual_DropOff, vOdometer, vOdom_End, vETA, vFare, vUGroup, vName, vMedicaidNum, vRun, vTrip_Typ, vRoute,
     					 vSpecial_Need, vEsc_Need, vWillCall, vEscort_Nm ,vTripStatus, vAgencyID, vPhone, vAgencyMask,
     					 vComments, vFareType, vBusstop_ID, vNeedLift, vUpdt_Rec_Dt_Time, vTrip_Type_For_Android );
        	  }         
              }  
       catch (Exception ex)
        {
         Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1"+ ex.getMessage());
         // Wrapping lets the failure reach ProcessServerJsonResponse, whose catch shows it in the
         // exception alert. Because the cause is wrapped, the alert's message begins with the
         // JSONException class name.
         throw new RuntimeException(ex);
        }      
       finally
        {
             db.close();			        
			Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
        }
    }
    
    
        
   
    /**
     * Writes fixed sample trips into tbl_AnyTrip, then opens R01_AnyTripDb and finishes the
     * current screen, which must be an Activity. Each insert lists 13 values without column names,
     * so the table must have exactly 13 columns. v1, v3 and the fifth statement carry the same
     * values, as do v2, v4 and the sixth. An error at any insert skips the remaining inserts and
     * the screen change, and is only logged.
     */
    public void fnAnyTripWithStaticData()
    {
        try
         {
        	DatabaseHandler db = new DatabaseHandler(ctxt);
        	Log.i("CallBack_General","2");
        	String v1="insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOUSER','01-16-2017','06:30','08:00','Sample Transit Lot',"+
      				"'(S) 100 Sample Ave','Example Care Center','200 Example Rd')";
        	String v2="insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOUSER','01-16-2017','17:00','19:00','Example Care Center',"+
      				"'(S) 200 Example Rd','Sample Transit Lot','100 Sample Ave')";
        	String v3="insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOUSER','01-16-2017','06:30','08:00','Sample Transit Lot',"+
      				"'(S) 100 Sample Ave','Example Care Center','200 Example Rd')";
          	String v4="insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOUSER','01-16-2017','17:00','19:00','Example Care Center',"+
      				"'(S) 200 Example Rd','Sample Transit Lot','100 Sample Ave')";
          	db.Create_Specified_Struct(ctxt,v1);
        	db.Create_Specified_Struct(ctxt,v2);
        	db.Create_Specified_Struct(ctxt,v3);
        	db.Create_Specified_Struct(ctxt,v4);
        	db.Create_Specified_Struct(ctxt,"insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOUSER','01-16-2017','06:30','08:00','Sample Transit Lot',"+
         			"'(S) 100 Sample Ave','Example Care Center','200 Example Rd')");
        	db.Create_Specified_Struct(ctxt,"insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOUSER','01-16-2017','17:00','19:00','Example Care Center',"+
          				"'(S) 200 Example Rd','Sample Transit Lot','100 Sample Ave')");
              	
          	
        	Log.i("A01", "2.2");      
        	Intent intent = new Intent(ctxt, R01_AnyTripDb.class); 
  		    ctxt.startActivity(intent);
  		    ((Activity) ctxt).finish();
  		        	
         }
        catch (Exception ex)
         {
          Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ ex.getMessage());
         }      
        finally
         {           
          Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
         }   
    }
     
    
    /**
     * Asks wsWhereIsMyBus about the passenger's bus, and the reply opens B07_WhereIsBus. The
     * posted text is a single 'PASSENGER_ID:<id>' pair with one colon, unlike the ':::::' format
     * the driver requests use.
     */
    public void fnWhereIsMyBus()
    {
        try
         {
          Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt); 
          String vPostedData = "PASSENGER_ID:"+ vObj_Psg.getPASSENGER_CLIENTID();
          JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
          vObj.PreProcessing(this, "Fetching bus location details ....", vPostedData, "wsWhereIsMyBus"  );
          vObj.processRequest();
         }        
        catch (Exception ex)
         {
          Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ ex.getMessage());
         }      
        finally
        {           
          Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }      
      } 
    
     
    /**
     * Requests the passenger's fare card balances from wsFareCardBalance in the same one-colon
     * format; the reply fills tbl_FarecardBalance and opens B08_FareCardBalance.
     */
    public void fnFarecardBalance()
    {
        try
         {
          Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt); 
          String vPostedData = "PASSENGER_ID:"+ vObj_Psg.getPASSENGER_CLIENTID();
          JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
          vObj.PreProcessing(this, "Fetching your Farecard balance details ....", vPostedData, "wsFareCardBalance"  );
          vObj.processRequest();
         }        
        catch (Exception ex)
         {
          Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ ex.getMessage());
         }      
        finally
        {           
          Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }      
      } 
    
    /**
     * Sends the passenger id to wsAnyTripForToday in the same one-colon format, with
     * processRequest.
     */
    public void fnAnyTrip()
    {
        try
         {
          Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt); 
          String vPostedData = "PASSENGER_ID:"+ vObj_Psg.getPASSENGER_CLIENTID();
          JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
          vObj.PreProcessing(this, "Checking : \n  for your trips ....", vPostedData, "wsAnyTripForToday"  );
          vObj.processRequest();
         }        
        catch (Exception ex)
         {
          Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ ex.getMessage());
         }      
        finally
        {           
          Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }      
      } 
    
    /**
     * Posts the trip id, the new date, the pickup and drop-off times and the passenger id as
     * 'KEY$value' pairs joined by '#', for example
     * TRIP_ID$5#DUPLICATETRIP_DATE$<date>#…#PASSENGER_ID$<id>. The reply's node 4 value is passed
     * to B11_Duplicate_Step_2.
     */
    public void fnDuplicateTrip( String vTripID, String vDupcateTripDate, String vTripTime_PickTime, String vTripTime_DropOff )
    {
        try
         {
          Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt); 
          String vPostedData = "TRIP_ID$"+ vTripID+"#"+
        		               "DUPLICATETRIP_DATE$"+ vDupcateTripDate+"#"+
        		               "DUPLICATETRIP_PICKUPTIME$"+ vTripTime_PickTime+"#"+
        		               "DUPLICATETRIP_DROPOFFPTIME$"+ vTripTime_DropOff+"#"+
        		               "PASSENGER_ID$"+ vObj_Psg.getPASSENGER_CLIENTID();
          JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
          vObj.PreProcessing(this, "Duplicating your trip ....", vPostedData, "wsDuplicateTrip"  );
          vObj.processRequest();
         }        
        catch (Exception ex)
         {
          Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ ex.getMessage());
         }      
        finally
        {           
          Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }      
      }
    
    
    /**
     * Stores the trip before sending because the wsCanWeCancelGivenTrip reply passes the stored
     * object on to the first cancel step. The posted text is 'PASSENGER_ID:<id>#TRIP_ID:<trip>'. A
     * null trip is stored and then throws at the id read; the throw is caught and logged, and
     * nothing is sent.
     */
    public void fnCheckCanWeCanelTrip(Object_SingleTrip vCurrentTripObject)
    {
        try
         {
           Mgr_vCurrentTripObject = vCurrentTripObject ;   
            String vTripID = Mgr_vCurrentTripObject.vTrip_ID;
          Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt); 
                            
          String vPostedData = "PASSENGER_ID:"+ vObj_Psg.getPASSENGER_CLIENTID()+"#"+ "TRIP_ID:"+ vTripID;
          JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
          vObj.PreProcessing(this, "Processing for cancellation ....", vPostedData, "wsCanWeCancelGivenTrip"  );
          vObj.processRequest();
         }        
        catch (Exception ex)
         {
          Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ ex.getMessage());
         }      
        finally
        {           
          Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }      
      }
    
    
    /**
     * Stores the trip in the same way for wsCancelTrip, whose reply reads the stored trip's id.
     * Here the trip id comes first in the posted text: 'TRIP_ID:<trip>#PASSENGER_ID:<id>'.
     */
    public void fnProceedCancel(Object_SingleTrip vCurrentTripObject)
    {
        try
         {
          Log.i("fnProceedCancel-Trc", " 3 ");                   
          Mgr_vCurrentTripObject = vCurrentTripObject ;   
          String vTripID = Mgr_vCurrentTripObject.vTrip_ID;
                     
          Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt); 
          Log.i("fnProceedCancel-Trc", " 2 ");                   
          String vPostedData = "TRIP_ID:"+ vTripID+"#"+ "PASSENGER_ID:"+ vObj_Psg.getPASSENGER_CLIENTID() ;                               
          
          JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
          vObj.PreProcessing(this, "Cancellation is in process....", vPostedData, "wsCancelTrip"  );
          vObj.processRequest();          
         }        
        catch (Exception ex)
         {
          Log.e("Catch-fnGetAndCreateREGDataSturcture ", " 1"+ ex.getMessage());
         }      
        finally
        {           
          Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
        }      
      }   
/**
 * Posts the vehicle id, driver id and the vehicle's last odometer to WsMaintenanceReminderData in
 * the ':::::' and '#####' format. The odometer is VEH_Vehicle_LastOdom from the VehicleData row
 * whose VEH_Vehicle_ID is the driver's vehicle. The reply rebuilds MaintenanceReminder.
 */
public void fnGetMaintenancedata()
    {
         try
           {
                Manager_Driver vObj_Driver = new Manager_Driver(ctxt);
                String vDriverID_Str = vObj_Driver.getDRIVER_DRIVERID();
                String vVEHICLE_ID = vObj_Driver.getDRIVER_VehicleID();   
                String vLAST_ODOMETER_VALUE= new DatabaseHandler(ctxt).GetSpecificValueForSpecificColumnfromSpecificTable("VEH_Vehicle_LastOdom","VEH_Vehicle_ID",vVEHICLE_ID,"VehicleData");
                String vPostedData = "";                                   
                vPostedData = vPostedData + "VEHICLE_ID:::::"+vVEHICLE_ID ; 
                vPostedData = vPostedData + "#####DRIVER_ID:::::"+vDriverID_Str;
                vPostedData = vPostedData + "#####LAST_ODOMETER_VALUE:::::"+vLAST_ODOMETER_VALUE;
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "WsMaintenanceReminderData"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetMaintenancedata ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetMaintenancedata ", " 1");
            } 
    }
    
    /**
     * Drops MaintenanceReminder ahead of CreateDBStructure_4_Maintenancedata in the maintenance
     * reply branch. Errors are only logged.
     */
    public void DropDBStructure_4_Maintenancedata()
    {
        try
         {           
           Log.i("DropDBStructure_4_Maintenancedata", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("MaintenanceReminder");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_Maintenancedata ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_Maintenancedata ", " 1");
        }
    }
    
    /**
     * Requests the pre-inspection items with empty posted data; the reply rebuilds PreInspection.
     */
    public void fnGetPreInspectionData()
    {
         try
           {
                String vPostedData = "";
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "WsPreInspectionItems"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetPreInspectionData ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetPreInspectionData ", " 1");
            } 
    }
    
    
    /**
     * Drops PreInspection, the same table that DropDBStructure_4_PreInspectionItems drops; the
     * reply branch calls that one.
     */
    public void DropDBStructure_4_PreInspectionData()
    {
        try
         {           
           Log.i("DropDBStructure_4_PreInspectionData", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("PreInspection");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_PreInspectionData ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_PreInspectionData ", " 1");
        }
    }
    
    
    /**
     * Requests the driver lookup list with empty posted data; the reply rebuilds Driver_Lkup.
     */
    public void fnGetDriverLookup()
    {
         try
           {
                String vPostedData = "";
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetDriverLookup"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetDriverLookup ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetDriverLookup ", " 1");
            } 
    }
    
    
    /**
     * Requests the driver preferences with empty posted data; the reply rebuilds DriverPreference.
     */
    public void fnGetDriverPreference()
    {
         try
           {
                String vPostedData = "";
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetDriverPreference"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetDriverPreference ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetDriverPreference ", " 1");
            } 
    }
    
    
    /**
     * Requests the fare types with empty posted data; the reply rebuilds FareType.
     */
    public void fnGetFareType()
    {
         try
           {
                String vPostedData = "";
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetFareType"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetFareType ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetFareType ", " 1");
            } 
    }
    
    /**
     * Requests the bus stop list with empty posted data; the reply rebuilds BusStopsLookup.
     */
    public void fnGetBusStopsLookup()
    {
         try
           {
                String vPostedData = "";
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetBusStopsLookup"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetBusStopsLookup ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetBusStopsLookup ", " 1");
            } 
    }
    
    /**
     * Requests the message lookup from wsGetMessage_Lkup with empty posted data; the reply
     * rebuilds MessageLookup under the guarded order that always chains.
     */
    public void fnGetMessageLookup()
    {
         try
           {
                String vPostedData = "";
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetMessage_Lkup"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetBusStopsLookup ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetBusStopsLookup ", " 1");
            } 
    }
    
    /**
     * Requests the no-show reasons with empty posted data; the reply rebuilds NoShowReason.
     */
    public void fnGetNoShowReason()
    {
         try
           {
                String vPostedData = "";
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetNoShowReason"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetNoShowReason ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetNoShowReason ", " 1");
            } 
    }
    
    /**
     * Requests the categories with empty posted data; the reply rebuilds Category.
     */
    public void fnGetCategory()
    {
         try
           {
                String vPostedData = "";
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetCategory"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetCategory ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetCategory ", " 1");
            } 
    }
    
    /**
     * Drops PreInspection so that CreateDBStructure_4_PreInspectionItems starts it empty for the
     * new items.
     */
    public void DropDBStructure_4_PreInspectionItems()
    {
        try
         {           
           Log.i("DropDBStructure_4_PreInspectionItems", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("PreInspection");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_PreInspectionItems ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_PreInspectionItems ", " 1");
        }
    }
    
    /**
     * Builds PreInspection from vPI_Columns_Ary_Name.
     */
    public void CreateDBStructure_4_PreInspectionItems()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("PreInspection",Lib_Util_Database.vPI_Columns_Ary_Name);
           Log.i("CallBack_General",vqry);
 
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_PreInspectionItems ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_PreInspectionItems ", " 1");
        }
    }
    
    /**
     * Drops Driver_Lkup ahead of its rebuild; errors are only logged.
     */
    public void DropDBStructure_4_DriverLookup()
    {
        try
         {           
           Log.i("DropDBStructure_4_DriverLookup", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("Driver_Lkup");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_DriverLookup ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_DriverLookup ", " 1");
        }
    }
    
    /**
     * Builds Driver_Lkup from vDL_Columns_Ary_Name.
     */
    public void CreateDBStructure_4_DriverLookup()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("Driver_Lkup",Lib_Util_Database.vDL_Columns_Ary_Name);
           Log.i("CallBack_General",vqry);
 
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_DriverLookup ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_DriverLookup ", " 1");
        }
    }
    
    /**
     * Drops DriverPreference ahead of its rebuild; errors are only logged.
     */
    public void DropDBStructure_4_DriverPreference()
    {
        try
         {           
           Log.i("DropDBStructure_4_DriverPreference", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("DriverPreference");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_DriverPreference ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_DriverPreference ", " 1");
        }
    }
    
    /**
     * Builds DriverPreference from vDPRF_Columns_Ary_Name.
     */
    public void CreateDBStructure_4_DriverPreference()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("DriverPreference",Lib_Util_Database.vDPRF_Columns_Ary_Name);
           Log.i("CallBack_General",vqry);
 
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_DriverPreference ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_DriverPreference ", " 1");
        }
    }
    
    /**
     * Drops FareType ahead of its rebuild; errors are only logged.
     */
    public void DropDBStructure_4_FareType()
    {
        try
         {           
           Log.i("DropDBStructure_4_FareType", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("FareType");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_FareType ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_FareType ", " 1");
        }
    }
    
    
    /**
     * Builds FareType from vFT_Columns_Ary_Name.
     */
    public void CreateDBStructure_4_FareType()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("FareType",Lib_Util_Database.vFT_Columns_Ary_Name);
           Log.i("CallBack_General",vqry);
 
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_FareType ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_FareType ", " 1");
        }
    }
    
    /**
     * Drops BusStopsLookup ahead of its rebuild; errors are only logged.
     */
    public void DropDBStructure_4_BusStopsLookup()
    {
        try
         {           
           Log.i("DropDBStructure_4_BusStopsLookup", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("BusStopsLookup");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_BusStopsLookup ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_BusStopsLookup ", " 1");
        }
    }
    
    
    /**
     * Builds BusStopsLookup from vBSL_Columns_Ary_Name.
     */
    public void CreateDBStructure_4_BusStopsLookup()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("BusStopsLookup",Lib_Util_Database.vBSL_Columns_Ary_Name);
           Log.i("CallBack_General",vqry);
 
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_BusStopsLookup ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_BusStopsLookup ", " 1");
        }
    }
    
    /**
     * Drops NoShowReason ahead of its rebuild; errors are only logged.
     */
    public void DropDBStructure_4_NoShowReason()
    {
        try
         {           
           Log.i("DropDBStructure_4_NoShowReason", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("NoShowReason");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_NoShowReason ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_NoShowReason ", " 1");
        }
    }
    
    
    /**
     * Builds NoShowReason from vRE_Columns_Ary_Name.
     */
    public void CreateDBStructure_4_NoShowReason()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("NoShowReason",Lib_Util_Database.vRE_Columns_Ary_Name);
           Log.i("CallBack_General",vqry);
 
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_NoShowReason ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_NoShowReason ", " 1");
        }
    }
    
    /**
     * Drops Category ahead of its rebuild; errors are only logged.
     */
    public void DropDBStructure_4_GetCategory()
    {
        try
         {           
           Log.i("DropDBStructure_4_GetCategory", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("Category");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_GetCategory ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_GetCategory ", " 1");
        }
    }
    
    
    /**
     * Drops MessageLookup ahead of its rebuild in the wsGetMessage_Lkup branch.
     */
    public void DropDBStructure_4_GetMessage_Lkup()
    {
        try
         {           
           Log.i("DropDBStructure_4_GetMessage_Lkup", "1");
           DatabaseHandler db = new DatabaseHandler(ctxt);
           db.DropSpecifiedTable("MessageLookup");          
         }
        catch (Exception ex)
         {
          Log.e("Catch-DropDBStructure_4_GetMessage_Lkup ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-DropDBStructure_4_GetMessage_Lkup ", " 1");
        }
    }
    
    
    /**
     * Builds Category from vCAT_Columns_Ary_Name.
     */
    public void CreateDBStructure_4_GetCategory()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("Category",Lib_Util_Database.vCAT_Columns_Ary_Name);
           Log.i("CallBack_General",vqry);
 
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_GetCategory ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_GetCategory ", " 1");
        }
    }
    
    
    /**
     * Builds MessageLookup from vMSGL_Columns_Ary_Name.
     */
    public void CreateDBStructure_4_GetMessage_Lkup()
    {
        try
         {           
           Lib_Obrifen_Common_Util vo= new Lib_Obrifen_Common_Util();            
           String vqry= vo.getCreateQueryFromArry("MessageLookup",Lib_Util_Database.vMSGL_Columns_Ary_Name);
           Log.i("CallBack_General",vqry);
 
           DatabaseHandler db = new DatabaseHandler(ctxt);
           Log.i("CallBack_General","2");
           db.Create_Specified_Struct(ctxt,vqry);           
          }
        catch (Exception ex)
         {
          Log.e("Catch-CreateDBStructure_4_GetCategory ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-CreateDBStructure_4_GetCategory ", " 1");
        }
    }
    
   
    /**
     * Loads MaintenanceReminder by passing, for each element, the index, then Message, then
     * Mileage to InsertSingleMaintenanceReminderData. A parse error or missing key ends the loop
     * with earlier rows kept and is only logged, so the branch still chains.
     */
    public void Process_JSONArry_Service_DA_106_WsMaintenanceReminderData(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            String vRT_Route_Name= c.getString("Message");
            String vRT_Route_ID = c.getString("Mileage");
            db.InsertSingleMaintenanceReminderData(String.valueOf(i),  vRT_Route_Name, vRT_Route_ID);            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_106_WsMaintenanceReminderData ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_106_WsMaintenanceReminderData ", " 1");
        }
    } 
    
    /**
     * Loads PreInspection with the index, PID and PreInspectionName in that order. Errors end the
     * loop with earlier rows kept and are only logged.
     */
    public void Process_JSONArry_Service_DA_107_WsPreInspectionItems(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            String vRT_Route_Name= c.getString("PID");
            String vRT_Route_ID = c.getString("PreInspectionName");
            db.InsertSinglePreInspectionItems(String.valueOf(i),  vRT_Route_Name, vRT_Route_ID);            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_107_WsPreInspectionItems ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_107_WsPreInspectionItems ", " 1");
        }
    } 
    
    /**
     * Loads Driver_Lkup with the index and then DriverID, FirstNm, LastNm and Username in that
     * order. A failure keeps the rows inserted so far.
     */
    public void Process_JSONArry_Service_DA_108_wsGetDriverLookup(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            String vRT_Route_Name= c.getString("DriverID");
            String vRT_Route_ID = c.getString("FirstNm");
            String vRT_Route_Dir = c.getString("LastNm");
            String vRT_Route_ColorCode = c.getString("Username");
            db.InsertSingleDriverLookup(String.valueOf(i),  vRT_Route_Name, vRT_Route_ID,vRT_Route_Dir,vRT_Route_ColorCode);            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_108_wsGetDriverLookup ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_108_wsGetDriverLookup ", " 1");
        }
    }
    
    
    
    /**
     * Loads DriverPreference with the index and each Pref_Name and Pref_Value pair. A failure
     * keeps the rows inserted so far.
     */
    public void Process_JSONArry_Service_DA_109_wsGetDriverPreference(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            String v_Pref_Name= c.getString("Pref_Name");
            String v_Pref_Value = c.getString("Pref_Value");
            
            db.InsertSingleDriverPreference(String.valueOf(i),  v_Pref_Name, v_Pref_Value);            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_109_wsGetDriverPreference ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_109_wsGetDriverPreference ", " 1");
        }
    }
    
    /**
     * Loads FareType with the index and each TypeOfFare. Errors are only logged.
     */
    public void Process_JSONArry_Service_DA_110_wsGetFareType(Context vcnt,String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            
            String vTypeOfFare = c.getString("TypeOfFare");
            
            db.InsertSingleGetFareType(String.valueOf(i),  vTypeOfFare);            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_110_wsGetFareType ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_110_wsGetFareType ", " 1");
        }
    }
    
    /**
     * Loads BusStopsLookup with the index, BusStop_ID and BusStop_Name. A failure keeps the rows
     * inserted so far.
     */
    public void Process_JSONArry_Service_DA_111_wsGetBusStopsLookup(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            String vBusStop_ID = c.getString("BusStop_ID");
            String vBusStop_Name = c.getString("BusStop_Name");
            
            db.InsertSingleGetBusStopsLookup(String.valueOf(i),  vBusStop_ID, vBusStop_Name );            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_111_wsGetBusStopsLookup ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_111_wsGetBusStopsLookup ", " 1");
        }
    }
    
    
    /**
     * Loads NoShowReason with the index and each RE_Reason. Errors are only logged.
     */
    public void Process_JSONArry_Service_DA_112_wsGetNoShowReason(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            String vRE_Reason = c.getString("RE_Reason");
                        
            db.InsertSingleGetNoShowReason(String.valueOf(i), vRE_Reason);            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_112_wsGetNoShowReason ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_112_wsGetNoShowReason ", " 1");
        }
    }
    
    
    /**
     * Loads Category with the index, Category_ID, Category_Nm and Category_Fare. The fare is kept
     * as the text getString returns.
     */
    public void Process_JSONArry_Service_DA_113_wsGetCategory(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            String vCategory_ID = c.getString("Category_ID");
            String vCategory_Nm = c.getString("Category_Nm");
            String vCategory_Fare = c.getString("Category_Fare");
            
            db.InsertSingleGetCategory(String.valueOf(i),  vCategory_ID, vCategory_Nm, vCategory_Fare);            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_113_wsGetCategory ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_113_wsGetCategory ", " 1");
        }
    }
    
    
    /**
     * Loads MessageLookup through InsertSingleGetMessage_Lkup with the index, Message_ID,
     * Message_Desc and Message_Type. Errors are only logged, and the branch's finally still
     * chains.
     */
    public void Process_JSONArry_Service_DA_129_wsGetMessage_Lkup(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            String vMessage_ID = c.getString("Message_ID");
            String vMessage_Desc = c.getString("Message_Desc");
            String vMessage_Type = c.getString("Message_Type");             
            db.InsertSingleGetMessage_Lkup(String.valueOf(i),  vMessage_ID, vMessage_Desc, vMessage_Type);            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_113_wsGetCategory ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_113_wsGetCategory ", " 1");
        }
    }
    
    
    
    
    /**
     * Reads the same three message keys as the message lookup, but stores them through
     * InsertMessageForDriver_Lkup into the driver message table.
     */
    public void Process_JSONArry_Service_DA_137_wsGetMessageForDriver_Lkup(Context vcnt, String vServerReturnJsonArryObjectValue)
    {
        try
         {
          DatabaseHandler db = new DatabaseHandler(ctxt);
          Log.e("escape escape escape escape",vServerReturnJsonArryObjectValue);
          JSONArray vJsoArrObj = new JSONArray(vServerReturnJsonArryObjectValue);
          Log.e("escape escape escape escape  length  ", String.valueOf(vJsoArrObj.length()));
    
                    
          for (int i=0; i< vJsoArrObj.length();i++) 
          {
            JSONObject c = vJsoArrObj.getJSONObject(i);
            Log.i("json-item-seq",String.valueOf(i));
        
            String vMessage_ID = c.getString("Message_ID");
            String vMessage_Desc = c.getString("Message_Desc");
            String vMessage_Type = c.getString("Message_Type");             
            db.InsertMessageForDriver_Lkup(String.valueOf(i),  vMessage_ID, vMessage_Desc, vMessage_Type);            
          }
        }
        catch (Exception ex)
         {
          Log.e("Catch-Process_JSONArry_Service_DA_113_wsGetCategory ", " 1"+ ex.getMessage());
         }
        finally
        {
           Log.i("Finally-Process_JSONArry_Service_DA_113_wsGetCategory ", " 1");
        }
    }
    
    /**
     * Requests the driver messages from wsGetMessageForDriver_Lkup with empty posted data; the
     * reply rebuilds MessageForDriver_Lookup and always chains.
     */
    public void fnGetMessageForDriver_Lkup()
    {
         try
           {
                String vPostedData = "";
                JarTask4All_PreProcessing vObj= new JarTask4All_PreProcessing( ctxt);
                vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsGetMessageForDriver_Lkup"  );
                vObj.processRequest();  
           }        
            catch (Exception ex)
             {
              Log.e("Catch-fnGetMessageForDriver_Lkup ", " 1"+ ex.getMessage());
             }      
            finally
            {
              Log.i("Finally-fnGetMessageForDriver_Lkup ", " 1");
            } 
    }
    
  
}
