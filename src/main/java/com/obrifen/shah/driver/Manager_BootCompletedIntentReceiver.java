/*
 * On any received broadcast this shows a toast. Only for BOOT_COMPLETED does it create a
 * Manager_BGServiceUtility and start its background jobs.
 */
package com.obrifen.shah.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class Manager_BootCompletedIntentReceiver extends BroadcastReceiver{
 
@Override
public void onReceive(Context context, Intent intent) {
	Log.i("BroadCastReceiver_Started","-----------");
 String toast = "onReceive";
 
	Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();

	 
	 Log.i("BroadCastReceiver_Started" ,"Action name " +intent.getAction());
 // Other actions get only the toast above.
 if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
  Toast.makeText(context, toast + " 2", Toast.LENGTH_SHORT).show();
  ScheduleBGService(context,intent);
 }
}
 

 public void ScheduleBGService(Context context, Intent intent)
 {
	 try
	 {
		 Toast.makeText(context, "Driver Service",Toast.LENGTH_SHORT).show();
		 // Built with the context-only constructor, so no broker object is attached. Any exception
		 // thrown by startup is logged here.
		 Manager_BGServiceUtility vObj_MgrBGServ = new Manager_BGServiceUtility(context);
		 vObj_MgrBGServ.StartAllBGServices();
		 
	 }catch(Exception ex){
		 Log.i("Manager_BootCompletedIntentReceiver-Exception", "3" + ex.getMessage());

	 }
 }
 
}
