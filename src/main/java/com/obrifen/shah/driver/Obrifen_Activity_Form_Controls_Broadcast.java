/*
 * Shows two live values fed by broadcasts. onCreate binds the two display views and then registers
 * a receiver, and onDestroy unregisters it. The receiver handles two actions: the system minute
 * tick, and an app-defined odometer-updated action named by a string resource. On a tick it shows
 * the current minute. On an odometer update it reads the login odometer and a cumulative odometer
 * through DatabaseHandler, adds them and shows the sum. The receiver writes straight into this
 * activity's TextViews, so those must be bound before it is registered.
 */
package com.obrifen.shah.driver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class Obrifen_Activity_Form_Controls_Broadcast extends Lib_ObrifenActivity  {

	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	Button vbtnObrifen_Activity_Form;
	/**
	 * Registered by onCreate and released by onDestroy.
	 */
	private 	BroadcastReceiver 	All_Possible_Broadcast_Receiver;
	public Context ctxt;
	/**
	 * These are set in onCreate before Receive_Broadcast runs, because the receiver dereferences
	 * them on every matching broadcast.
	 */
	private TextView vtxtBR_Minutes=null;
	private TextView vtxtBR_Odometer=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("Obrifen_Activity_Form_Controls_Broadcast","1");
		setContentView(R.layout.obrifen_activity_form_controls_broadcast);
		Log.i("Obrifen_Activity_Form_Controls_Broadcast","2");

		vtxtBR_Minutes = (TextView) findViewById(R.id.txtBR_Minutes);
		vtxtBR_Odometer= (TextView) findViewById(R.id.txtBR_Odometer);

		Log.i("Obrifen_Activity_Form_Controls_Broadcast","3");

		ImageView vbtnDriverIcon = (ImageView) findViewById(R.id.btnDriverIcon);
		TextView vtxtDriverName = (TextView) findViewById(R.id.txtDriverName);
		TextView vtxtCompanyName = (TextView) findViewById(R.id.CompanyName);

		Log.i("Obrifen_Activity_Form_Controls_Broadcast","4");

		fnCreateMasterPage(this, vbtnDriverIcon, vtxtDriverName, vtxtCompanyName);

		Log.i("Obrifen_Activity_Form_Controls_Broadcast","5");
		// This call must follow the findViewById calls above. A broadcast arriving before the
		// views were bound would hit null views.
		Receive_Broadcast();
		Log.i("Obrifen_Activity_Form_Controls_Broadcast","6");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// unregisterReceiver throws IllegalArgumentException for a receiver that was never
			// registered, as happens if registration failed in Receive_Broadcast. The catch keeps
			// onDestroy from crashing in that case.
			unregisterReceiver(All_Possible_Broadcast_Receiver);
		}catch(Exception ex){
			Log.e("Obrifen_Activity_Form_Controls_Broadcast ","msg"+ ex.getMessage());
		}
	}



	public void Receive_Broadcast(){

		Log.i("Obrifen_Activity_Form_Controls_Broadcast","5.1");

		try{

			// Registered without a Handler, so onReceive runs on the main thread and can set view
			// text directly.
			All_Possible_Broadcast_Receiver=new BroadcastReceiver() {  
				@Override  
				public void onReceive(Context context, Intent intent) 
				{  

					Log.i("Obrifen_Activity_Form_Controls_Broadcast","5.2");
					// The action name is read from the same string resource that the filter
					// registers below, so both sides change together when the resource changes.
					if (context.getString(R.string.BROADCAST_3_ODOMETER_UPDATED).toString().equals(intent.getAction())) 
					{
						Log.i("Obrifen_Activity_Form_Controls_Broadcast","5.3");
						Toast.makeText(context,"BROADCAST_3_ODOMETER_UPDATED Received ", Toast.LENGTH_LONG).show();
						
						
						DatabaseHandler db 							=	new DatabaseHandler(context);
						String vCODE								=db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
						vCODE="DEMOCO";
						String vLogin_Odometer               		= db.GetValueOfNameFromtbl_AndroidRegistration("LOGIN_ODOMETER");
						String vCumulative_Odometer             	= db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_Cumulative_Odometer","ODOM_Current_SeqNo", "1","Driver_Odometer");	
						
						
						Log.i("Obrifen_Activity_Form_Controls_Broadcast vCODE",vCODE);
						Log.i("Obrifen_Activity_Form_Controls_Broadcast vLogin_Odometer",vLogin_Odometer);
						Log.i("Obrifen_Activity_Form_Controls_Broadcast vCumulative_Odometer",vCumulative_Odometer);
						
						
						// These start at 0.0 so the catch block has a value to fall back on. For
						// example, login "120.5" and cumulative "30" display "150.5". If the
						// cumulative value fails to parse, the total becomes the login value. If
						// the login value fails to parse, the total stays 0.0.
						Double vLogin_Odometer_1 = 0.0;
						Double vCumulative_Odometer_1=0.0;
						Double vTotalOdometer =0.0;
						
						try{
							
							// Double.parseDouble throws NullPointerException for null and
							// NumberFormatException for malformed text, and the catch below
							// handles both.
							vLogin_Odometer_1=Double.parseDouble(vLogin_Odometer);
							vCumulative_Odometer_1=Double.parseDouble(vCumulative_Odometer);
						vTotalOdometer=  vLogin_Odometer_1+vCumulative_Odometer_1;
						
						}
						catch (Exception e) {
							vTotalOdometer=vLogin_Odometer_1;

						}
						finally{
							// Running in finally means the odometer text is updated on every
							// odometer broadcast, even after a parse failure. It is formatted by
							// Double.toString, for example "150.5" or "0.0".
							vtxtBR_Odometer.setText(vTotalOdometer.toString());
						}
						
					}
					else if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0)
					{
						Log.i("Obrifen_Activity_Form_Controls_Broadcast","5.4");
						Toast.makeText(context,"ACTION_TIME_TICK called ", Toast.LENGTH_LONG).show();
						final Calendar c = Calendar.getInstance();
					
						// Calendar.MINUTE runs from 0 to 59 and is shown unpadded, so five past
						// shows "5".
						vtxtBR_Minutes.setText(String.valueOf(c.get(Calendar.MINUTE)));
					}
					Log.i("Obrifen_Activity_Form_Controls_Broadcast","5.5");
				} 
			}; 

			IntentFilter filter = new IntentFilter(); 

			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(getString(R.string.BROADCAST_3_ODOMETER_UPDATED).toString());
			

			// Any exception from building or registering the receiver is caught below. This leaves
			// the screen static, and the unregister in onDestroy then fails and is logged there.
			registerReceiver(All_Possible_Broadcast_Receiver, filter); 
			Log.i("Obrifen_Activity_Form_Controls_Broadcast","5.6");
		}catch(Exception ex){
			Log.e("Obrifen_Activity_Form_Controls_Broadcast ","msg"+ ex.getMessage());
		}
	}
}
