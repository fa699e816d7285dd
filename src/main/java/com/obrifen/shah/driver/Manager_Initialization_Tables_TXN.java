/*
 * Creates the app's local tables in one pass by building each table manager with the stored
 * Context and calling its create method, then writes one starting record into the refresh table
 * and passes control on through ProceedNextIfAny. Both server-response callbacks are empty and the
 * de-initialise method has no body, so get_All_Table_Initiated is the only method here that does
 * any work.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Manager_Initialization_Tables_TXN extends JarTask4CallBack
{
		public Context		ctxt;	
		
		public Manager_Initialization_Tables_TXN(Context cnt)
		{
			Log.i("Manager_Initialization_Tables_TXN with context" , " 1 ");
		    this.ctxt = cnt ; 
		}	
		/**
		 * Besides the Context, this constructor sets the inherited vCalling_BrokerObj field; the
		 * one-argument constructor leaves that field unset.
		 */
		public Manager_Initialization_Tables_TXN(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj)
		{
			Log.i("Manager_Route with context" , " 1 ");
		    this.ctxt = cnt ; 
		    this.vCalling_BrokerObj = vLoopObj ; 

		}
		
		@Override
		public void ProcessServerResponse(Context vcnt,String vServerReturnValue){}
		@Override
		public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,JSONObject vServerReturnJSonObject){}
    
		public void get_All_Table_Initiated()
		{
			// The steps share one try block, so if any create call throws, the tables after it are
			// skipped and ProceedNextIfAny is never reached, because the catch only logs.
			try
			{	
				    Manager_Pick_TXN obj_Pick_TXN = new Manager_Pick_TXN(ctxt);
					obj_Pick_TXN.fnCreateTable_Pick_TXN();
					Manager_Drop_TXN obj_Drop_TXN = new Manager_Drop_TXN(ctxt);
					obj_Drop_TXN.fnCreateTable_Drop_TXN();
					Manager_AVLRecord obj_AVLRecord = new Manager_AVLRecord(ctxt); 
					obj_AVLRecord.fnCreateTable_AVLRecord();
					Manager_AVLCurrent obj_AVLCurrent = new Manager_AVLCurrent(ctxt); 
					obj_AVLCurrent.fnCreateTable_AVLCurrent();
					Manager_CheckForRefresh obj_CheckForRefresh = new Manager_CheckForRefresh(ctxt); 
					obj_CheckForRefresh.fnCreateTable_Driver_CheckForRefresh();
					// The refresh table gets a record with "2" and two empty strings on every
					// call; whether repeated calls add duplicate rows depends on that insert
					// method.
					obj_CheckForRefresh.fnInserTable_Driver_CheckForRefresh_SingleRecord("2","","");
					Manager_GetMyTrips obj_GetMyTrips=new Manager_GetMyTrips(ctxt); 
					obj_GetMyTrips.CreateDBStructure_4_Android_TripsData();
					obj_GetMyTrips.CreateDBStructure_4_Backup_TripsData();
					Manager_Odometer obj_Odometer=new Manager_Odometer(ctxt); 
					obj_Odometer.fnCreateTable_Odometer();
					Manager_Inspection obj_Inspection=new Manager_Inspection(ctxt); 
					obj_Inspection.fnCreateTable_Inspection_TXN();
					Manager_FareReconciliation obj_FareReconciliation = new Manager_FareReconciliation(ctxt); 
					obj_FareReconciliation.CreateDBStructure_4_FareReconciliation();
					Manager_DriverMessage obj_DriverMessage_TXN = new Manager_DriverMessage(ctxt); 
					obj_DriverMessage_TXN.fnCreateTable_DriverMsg_TXN();
					Manager_DigSignature_TXN obj_DigSignature_TXN = new Manager_DigSignature_TXN(ctxt); 
					obj_DigSignature_TXN.fnCreateTable_DigSignature_TXN();
					Manager_Driver_ArrivalTime obj_Driver_ArrivalTime = new Manager_Driver_ArrivalTime(ctxt);
					obj_Driver_ArrivalTime.fnCreateTable_Driver_ArrivalTime();
					// This runs only after every table step has returned, so the next queued task
					// starts once the tables are in place.
					ProceedNextIfAny(this);
		    }
			catch (Exception ex)
		    {
				Log.e("Catch-get_All_Table_Initiated "," 1"+ ex.getMessage());
		    }
			finally
		    {
				Log.i("Finally-get_All_Table_Initiated "," 1");
		    }

		}
		//*/ Function to De Initiate All tables records
		public void get_All_Table_De_Initiated()
		{
		}
	    
}
