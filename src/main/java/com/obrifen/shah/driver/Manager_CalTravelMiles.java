/*
 * Asks a server for the distance travelled between the last and the current position and
 * broadcasts the result inside the app. fn_CallTravelMiles stores the trip type and the caller in
 * fields, gets the posted position data from Manager_Odometer_With_BingMap and sends it through
 * JarTask4All_PreProcessing with this object as the callback. The reply arrives later in
 * ProcessServerJsonResponse, which reads those same fields to fill the broadcast. So
 * fn_CallTravelMiles must run first, and a second call made before the reply overwrites them.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

public class Manager_CalTravelMiles extends JarTask4CallBack
{

 	public B02_LMB_Home myCaller;
	public Context ctxt;
	Object_SingleTrip Mgr_vCurrentTripObject;
	String vBlankString = "Please fill required information";
	
	String v_Prop_1_Send_Break_TXN_With_Dialogue = "Send_Break_TXN_With_Dialogue";
	String v_Prop_2_Send_Break_TXN_WithOut_Dialogue = "Send_Break_TXN_WithOut_Dialogue";
	String vClickFrom_Btn = "";
	String vSelected_BreakType = "";
	/**
	 * Set by fn_CallTravelMiles and read when the reply arrives; a vGlobal_CallingFrom of "LOGOUT"
	 * selects the logout broadcast action.
	 */
	String vSelected_TXN_Type = ""; 
	String vGlobal_CallingFrom = "";
	
	public Manager_CalTravelMiles(Context cnt) 
	{
		Log.i("Manager_Registration with context"," 1 ");
		ctxt=cnt;
	}

	/**
	 * Also stores the given broker object in the inherited vCalling_BrokerObj field.
	 */
	public Manager_CalTravelMiles(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj) 
	{
		Log.i("Manager_VehicleData with context"," 1 ");
		this.ctxt=cnt;
		this.vCalling_BrokerObj = vLoopObj;
	}
	
	
	@Override
	public void ProcessServerResponse(Context vcnt,String vServerReturnValue)
	{
		
		
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,Context vcnt,
			JSONObject vServerReturnJSonObject)
	{
		
		try
		{
				Log.i("ProcessServerJsonResponse-response", "1");
				Log.i("ProcessServerJsonResponse-Layer_Response=",vServerReturnJSonObject.getString("Layer_Response"));
				Log.i("fn_CallTravelMiles_TXNData-RESP= ", vServerReturnJSonObject.getString("Layer_Response"));
	
				// Only a SUCCESS layer result is handled; any other value does nothing and shows
				// no alert.
				if(vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
				{
					Log.i("ProcessServerJsonResponse"," 3 ");
					String[] vResp_Title=vServerReturnJSonObject.getString("Layer_Name").split("-@-");
					// The response holds a status and a distance separated by "#####". A title
					// without a "-@-" part, or a response with only one part, throws, and the
					// catch below turns that into an alert.
					String[] vData = vServerReturnJSonObject.getString("Layer_Response").split("#####");
					
					Log.i("ProcessServerJsonResponse"," 4 ");
					
					if(vResp_Title[1].equalsIgnoreCase("wsCalculate_TravelMiles_Using_BingMap"))
					{
						Log.i("ProcessServerJsonResponse"," 4.1 ");
						if(vData[0].equalsIgnoreCase("SUCCESS"))
						{
							// Rounds to two decimals using the default locale, so "12.3456"
							// becomes "12.35"; a non-numeric distance throws into the catch.
							String vTravelDistance_Upto_02_Digits = String.format("%.2f", Double.parseDouble(vData[1]));
							
							Log.i("ProcessServerJsonResponse"," 4.2 ");
							Log.i("fn_CallTravelMiles RESPONSE==",vTravelDistance_Upto_02_Digits );
							Intent intent = new Intent();
						    intent.putExtra("Bing_Map_TravelDistance", vTravelDistance_Upto_02_Digits);
						    intent.putExtra("Selected_TXN_Type", vSelected_TXN_Type);
						   
						    // If calling from logout
						    if(vGlobal_CallingFrom.equals("LOGOUT"))
						    {
						    	 intent.setAction(ctxt.getString(R.string.BROADCAST_9_ODOMETER_With_BingMap_UPDATED_FROM_LOGOUT).toString());
						    }
						    else
						    {
						    	intent.setAction(ctxt.getString(R.string.BROADCAST_8_ODOMETER_With_BingMap_UPDATED).toString());
						    }
						    
				
						    ctxt.sendBroadcast(intent);
						}
						else if(vData[0].equalsIgnoreCase("FAILED"))
		        		{
							Log.i("ProcessServerResponse"," 7 ");
		        			 // Any status other than SUCCESS or FAILED is ignored.
		        			 new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "FAILED @ ProcessServerResponse ", "Details are: \n"+vData[1], "OK");
		        		}
						
						
					}
					
				}
			
			
		} 
		catch (Exception ex) 
		{
			 Log.e("escape escape escape escape  length  ",ex.getMessage());
			 new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt, "Exception in Response From Server", "Details are: \n "+ex.getMessage() , "OK");
		}
		
		
		
	}


	 public void fn_CallTravelMiles(String vTripType,String vCallingFrom)
	 {
		
		 try
		 	{
			 	Log.i("fn_CallTravelMiles ", "1");
			 	vSelected_TXN_Type =  vTripType;
			 	vGlobal_CallingFrom = vCallingFrom;
			 	
			 	Manager_Odometer_With_BingMap vObj_Mgr_ODOM_With_BingMap=new Manager_Odometer_With_BingMap(ctxt);
			 	
				String vPostedData =  vObj_Mgr_ODOM_With_BingMap.Fn_GetLast_AndCurrent_latLong();
			
				Log.i("fn_CallTravelMiles-vPostedData ", vPostedData);
				
				if(vPostedData!="")
				{
					JarTask4All_PreProcessing vObj=new JarTask4All_PreProcessing(ctxt);
					  // The reply is acted on only if its title names this same service.
					  vObj.PreProcessing(this, "Sending Data...", vPostedData, "wsCalculate_TravelMiles_Using_BingMap");
					
					vObj.processRequest();
				}
				
				
		Log.i("fn_CallTravelMiles ", "3");
			} 
		catch (Exception ex) 
			{
				
				
				// Failures are only logged, and the fields set above keep their new values even
				// though nothing was sent.
				Log.e("Catch-fn_CallTravelMiles ", " 4"+ex.getMessage());
				
			}
		finally
			{
				
				Log.i("Finally-fn_CallTravelMiles ", " 5");
			}
	
	 }

	 

	
	
}
