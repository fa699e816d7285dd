/*
 * Starts the app's background services through Manager_BGServiceUtility; if that fails, the error
 * is logged instead of thrown.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

public class Manager_Initialization_Scheduler {
	
	public Context ctxt ;

	public Manager_Initialization_Scheduler(Context cnt){
			Log.i("Manager_Initialization_Scheduler with context", " 1 ");
			ctxt = cnt ;
		}

		
		public void fnStartAllBGServices(){
			try{
				Log.i(" BG TRC ", " 2 ");
				// A new utility object is built from the stored context on each call.
				Manager_BGServiceUtility vObj_MgrBGServ= new Manager_BGServiceUtility(ctxt) ;
				vObj_MgrBGServ.StartAllBGServices(); 
			}catch (Exception ex){
				Log.e("Catch-get_All_Table_Initiated "," 1"+ ex.getMessage());
			}finally{
				Log.i("Finally-get_All_Table_Initiated "," 1");
			}		
		}
		
		public void get_All_Table_De_Initiated(){
			
		}
		
}
