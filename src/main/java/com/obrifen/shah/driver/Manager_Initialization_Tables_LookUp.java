/*
 * Downloads lookup data in a fixed order through a chain of Manager_GetMyTrips calls: driver
 * lookup, fare type, no-show reason, bus stops, category, maintenance data and pre-inspection
 * data. CallBack_AsynOneAferAnother takes the step just finished, runs the next one, then calls
 * itself with that step. So a call with 0 runs all seven steps, and a call with 7 or more does
 * nothing. CallBack_AsynOneAferAnother_2_Method instead queues route and vehicle jobs on
 * Lib_Obrifen_Manager_AsyncRegister, together with an Intent for R01_AnyTripDb.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Manager_Initialization_Tables_LookUp {

	public Context ctxt ;

	public Manager_Initialization_Tables_LookUp(Context cnt){
			Log.i("Manager_Initialization_Tables_LookUp with context", " 1 ");
			ctxt = cnt ;
		}
	
		public void CallBack_AsynOneAferAnother_2_Method(){
			
				Log.i("OOOOO index is ","1");
				Lib_Obrifen_Manager_AsyncRegister vObj = new Lib_Obrifen_Manager_AsyncRegister(ctxt) ;
				// The array lists the process ids in run order, taken from the register object's
				// own fields.
				String[] vAry = new String[] {vObj.v_P01_GetRoute,vObj.v_P02_GetVehicle};
				
				Intent intent = new Intent(ctxt,R01_AnyTripDb.class);
				vObj.SetArry(vAry, intent);
				// SetArry is called first so the register holds the list and the Intent when
				// execution starts. The index logged next shows which entry is current.
				vObj.ExecuteCurrentProcessID();
				Log.i("OOOOO index is ",String.valueOf(vObj.getIndex_Current_Proc()));
		}
		
		
		// Runs the lookup downloads one after another, steps 1 to 7
		public void CallBack_AsynOneAferAnother(int vCurrentStep){
			
			// The argument is the last finished step; for example, 3 runs step 4, the bus stops
			// lookup, next.
			int vNextStep = vCurrentStep + 1 ;
			
			Log.i("A09_fnContinue _ Step number ",String.valueOf(vNextStep));
			
			if(vNextStep ==1){
				Log.i("vCurrentStep==1 _ ifcond ",String.valueOf(vNextStep));
				
				try {
					Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(ctxt);
					vObjMgrGetMyTrips.fnGetDriverLookup();
				} catch (Exception ex) {
					Log.i("vCurrentStep==1", "msg" + ex.getMessage());
				}

				// Each step's exception is only logged, so a failing download does not stop the
				// later steps. The chain goes on by recursion with this step's number.
				CallBack_AsynOneAferAnother(1);
				
				
			}else if(vNextStep ==2){
				
				Log.i("vCurrentStep==2 _ ifcond ",String.valueOf(vNextStep));
				try {
					Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(ctxt);
					vObjMgrGetMyTrips.fnGetFareType();
				} catch (Exception ex) {
					Log.i("vCurrentStep==2", "msg" + ex.getMessage());
				}

				CallBack_AsynOneAferAnother(2);
				
				
			}else if(vNextStep ==3){
				Log.i("vCurrentStep==3 _ ifcond ",String.valueOf(vNextStep));
				try {
					Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(ctxt);
					vObjMgrGetMyTrips.fnGetNoShowReason();
				} catch (Exception ex) {
					Log.i("vCurrentStep==3", "msg" + ex.getMessage());
				}

				CallBack_AsynOneAferAnother(3);
				
				
			}else if(vNextStep ==4){
				Log.i("vCurrentStep==4 _ ifcond ",String.valueOf(vNextStep));
				try {
					Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(ctxt);
					vObjMgrGetMyTrips.fnGetBusStopsLookup();
				} catch (Exception ex) {
					Log.i("vCurrentStep==4", "msg" + ex.getMessage());
				}

				CallBack_AsynOneAferAnother(4);
				
				
			}else if(vNextStep ==5){
				Log.i("vCurrentStep==5 _ ifcond ",String.valueOf(vNextStep));
				try {
					Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(ctxt);
					vObjMgrGetMyTrips.fnGetCategory();
				} catch (Exception ex) {
					Log.i("vCurrentStep==5", "msg" + ex.getMessage());
				}

				CallBack_AsynOneAferAnother(5);
				
				
			}

        else if(vNextStep ==6){
            Log.i("vCurrentStep==6 _ ifcond ",String.valueOf(vNextStep));
            try {
                Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(ctxt);
                vObjMgrGetMyTrips.fnGetMaintenancedata();
            } catch (Exception ex) {
                Log.i("vCurrentStep==6", "msg" + ex.getMessage());
            }

            CallBack_AsynOneAferAnother(6);
				
				
        }

        else if(vNextStep ==7){
            Log.i("vCurrentStep==7 _ ifcond ",String.valueOf(vNextStep));
            try {
                Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(ctxt);
                vObjMgrGetMyTrips.fnGetPreInspectionData();
            } catch (Exception ex) {
                Log.i("vCurrentStep==7", "msg" + ex.getMessage());
            }

            // After step 7 the next call computes 8, matches no branch, and the chain ends.
            CallBack_AsynOneAferAnother(7);


        }
        }
}
