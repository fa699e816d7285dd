/*
 * Loads route details, vehicle details and driver preferences in that order using a step chain.
 * The argument is the last finished step; the method runs the next step and then calls itself with
 * that step's number. Calling with 0 runs all three steps. An error in a step is logged and the
 * chain continues.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

public class Manager_Initialization_Tables_RouteAndVehicleData {


    public Context ctxt ;

    public Manager_Initialization_Tables_RouteAndVehicleData(Context cnt){
        Log.i("Manager_Initialization_Tables_LookUp with context", " 1 ");
        ctxt = cnt ; 
        }
        

        // Loads route, vehicle and driver preference data one after another
        public void CallBack_AsynOneAferAnother(int vCurrentStep){

        int vNextStep = vCurrentStep + 1 ;

        Log.i("Manager_Initialization_Tables_RouteAndVehicleData _ Step number ",String.valueOf(vNextStep));

        if(vNextStep ==1){
            Log.i("Manager_Initialization_Tables_RouteAndVehicleData _ ifcond ",String.valueOf(vNextStep));

            try {
                Manager_Route vObjMgrRoute = new Manager_Route(ctxt);
                vObjMgrRoute.fngetRouteDetails();
            } catch (Exception ex) {
                Log.e("Manager_Initialization_Tables_RouteAndVehicleData vCurrentStep==1", "msg" + ex.getMessage());
            }

            CallBack_AsynOneAferAnother(1);


        }else if(vNextStep ==2){

            Log.i("Manager_Initialization_Tables_RouteAndVehicleData vCurrentStep==2 _ ifcond ",String.valueOf(vNextStep));
            // Vehicle details come from Manager_VehicleData, while the third step uses
            // Manager_GetMyTrips.
            try {
                Manager_VehicleData vObjMgrVehicleData = new Manager_VehicleData(ctxt);
                vObjMgrVehicleData.fnGetVehicleDetails();
            } catch (Exception ex) {
                Log.e("Manager_Initialization_Tables_RouteAndVehicleData vCurrentStep==2", "msg" + ex.getMessage());
            }

            CallBack_AsynOneAferAnother(2);


        }else if(vNextStep ==3){
            Log.i("Manager_Initialization_Tables_RouteAndVehicleData vCurrentStep==3 _ ifcond ",String.valueOf(vNextStep));
            try {
                Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(ctxt);
                vObjMgrGetMyTrips.fnGetDriverPreference();
            } catch (Exception ex) {
                Log.e("Manager_Initialization_Tables_RouteAndVehicleData vCurrentStep==3", "msg" + ex.getMessage());
            }

            // The next call computes step 4, matches no branch and stops the chain.
            CallBack_AsynOneAferAnother(3);


        }

        }
}
