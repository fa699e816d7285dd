/*
 * Records one fuel expense in the local Insert_Expense table, sends it to the
 * wsInsertFuelExpense_TXN service, and writes the server's verdict back into that table.
 * fn_Insert_Expense recreates the table, inserts the row, builds a "$$$$$"-joined payload and
 * sends it through JarTask4All_PreProcessing with this object as the callback. The reply goes
 * through ProcessServerJsonResponse, which updates the row, continues the broker chain and then
 * sends a broadcast.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

public class Manager_Expense_TXN extends JarTask4CallBack {
	public Context					ctxt;

	public Manager_Expense_TXN(Context cnt) {
		super();
		Log.i("Manager_Expense_TXN with context", " 1 ");
		ctxt = cnt;
	}

	/**
	 * Keeps the loop object in vCalling_BrokerObj so that ProceedNextIfAny can continue the chain
	 * after the reply.
	 */
	public Manager_Expense_TXN(Context cnt, Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		super();
		Log.i("Manager_Expense_TXN with context", " 1 ");
		ctxt = cnt;
		vCalling_BrokerObj = vLoopObj;
	}

	public void CreateTable_Expense() {
		try {
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			String vqry = vo.getCreateQueryFromArry("Insert_Expense", Lib_Util_Database.vExpense_Columns_Ary_Name);
			Log.i("CreateTable_Expense", vqry);
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("CreateTable_Expense", "2");
			db.Create_Specified_Struct(ctxt, vqry);

		} catch (Exception ex) {
			Log.e("Catch-CreateTable_Expense ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-CreateTable_Expense ", " 1");
		}
	}

	public void DropDBStructure_4_Expense() {
		try {
			Log.i("DropDBStructure_4_Expense", "1");
			DatabaseHandler vobj = new DatabaseHandler(ctxt);
			vobj.DropSpecifiedTable("Insert_Expense");
		} catch (Exception ex) {
			Log.e("Catch-DropDBStructure_4_Expense ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-DropDBStructure_4_Expense ", " 1");
		}
	}

	/**
	 * Expects at least seven elements in this order: vendor, quantity, cost, odometer, login user,
	 * driver and vehicle. A shorter array throws and the exception is only logged.
	 */
	public void fn_Insert_Expense(String[] vExpenseArray) {
		try {
			Log.i("fn_Insert_Expense Trace=", " 1");
			String vFuel_VendorID = vExpenseArray[0];
			String vFuel_Quantity = vExpenseArray[1];
			String vFuel_Cost = vExpenseArray[2];
			String vFuel_Odometer = vExpenseArray[3];
			String vFuel_LoginUser = vExpenseArray[4];
			String vFuel_DriverID = vExpenseArray[5];
			String vFuel_VehicleID = vExpenseArray[6];
			// Dropping and recreating the table on every call leaves it holding only this expense,
			// and only the first four values are stored locally.
			DropDBStructure_4_Expense();
			CreateTable_Expense();
			fnInsertTable_Expense_TXN(vFuel_VendorID, vFuel_Quantity, vFuel_Cost, vFuel_Odometer);
			Log.i("fn_Insert_Expense Trace=", " 2");
			String vPostedData;
			// The vehicle is placed before the driver here, so [0..6] = v,q,c,o,u,d,h are sent as
			// "v$$$$$q$$$$$c$$$$$o$$$$$u$$$$$h$$$$$d".
			vPostedData = vFuel_VendorID + "$$$$$" + vFuel_Quantity + "$$$$$" + vFuel_Cost + "$$$$$" + vFuel_Odometer + "$$$$$" + vFuel_LoginUser + "$$$$$" + vFuel_VehicleID + "$$$$$" + vFuel_DriverID;
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
			vObj.PreProcessing(this, "Loading Data...", vPostedData, "wsInsertFuelExpense_TXN");
			vObj.processRequest();
			Log.i("fn_Insert_Expense Trace=", " 3");
		} catch (Exception ex) {
			Log.e("Catch-fn_Insert_Expense ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fn_Insert_Expense ", " 1");
		}
	}

	public void fnInsertTable_Expense_TXN(String vFuel_VendorID, String vFuel_Quantity, String vFuel_Cost, String vFuel_Odometer) {
		try {
			Log.i("fn_Insert_Expense Trace=", " 1.1");
			DatabaseHandler db = new DatabaseHandler(ctxt);
			db.InserTable_Expense_TXN(vFuel_VendorID, vFuel_Quantity, vFuel_Cost, vFuel_Odometer);
			Log.i("fn_Insert_Expense Trace=", " 1.2");
		} catch (Exception e) {
			Log.e(" fn_Insert_Expense Excp TXN=", e.getMessage());
		} finally {
			Log.i("Finally-fn_Insert_Expense TXN ", " 1");
		}
	}

	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
		/* Not in Use */
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt, JSONObject vServerReturnJSonObject) {
		try {
			Log.i("ProcessServerResponse_Expense Response", vServerReturnJSonObject.toString());
			// SUCCESS or FAILURE
			Log.i("ProcessServerResponse_Expense Trace_01", " 1 ");
			
			// Layer_Response is read before the success check, so a reply without it goes to the
			// alert even when it reports failure.
			String vData = vServerReturnJSonObject.getString("Layer_Response").toString();
			
			if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS") == true) {
				Log.i("ProcessServerResponse_Expense Trace_02", " 2 ");
				String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
					// The service name is the part after "-@-" in Layer_Name.
					if (vResp_Title[1].equalsIgnoreCase("wsInsertFuelExpense_TXN")) {
						Log.i("ProcessServerResponse_Expense Trace_04", " 5 ");
						Process_JSONArry_Service_DA_136_wsInsertFuelExpense_TXN(vcnt, vData);
						
						// The order is: update the local row, let the broker go on, then
						// broadcast.
						ProceedNextIfAny(vSelfCaller);
						// Broadcast that the fuel expense has been sent to the server
						
						Intent intent = new Intent();
						// The broadcast action name comes from a string resource, and receivers
						// have to register for that same value.
						intent.setAction(ctxt.getString(R.string.BROADCAST_6_FUEL_EXPENSE_SENT_TO_SERVER).toString());
						ctxt.sendBroadcast(intent);		
					}
			} else {
				Log.i("ProcessServerResponse_Expense Trace_06", " 5 ");
			}
		} catch (Exception ex) {
			Log.e("ProcessServerResponse_Expense Excp=" , ex.getMessage());
			Lib_ObrifenAlert v_Alert = new Lib_ObrifenAlert(vcnt);
			v_Alert.Build_Show_OK_Alert(vcnt, "Exception in ProcessServerResponse_Vendor", "Details are: \n " + ex.getMessage(), "OK");
		}
	}

	
	/**
	 * Splits the reply on "#####" into a value, a success flag and a message. A reply with fewer
	 * than three fields throws at the logging below and changes nothing.
	 */
	public void Process_JSONArry_Service_DA_136_wsInsertFuelExpense_TXN(Context vcnt, String vServerReturnJsonArryObjectValue) {
		try {
			Log.i("Process_JSONArry_Service_DA_136_wsInsertFuelExpense_TXN", "1");
			String[] vData = vServerReturnJsonArryObjectValue.split("#####");
			Log.i("Process_JSONArry_Service_DA_136_wsInsertFuelExpense_TXN", "2");
			Log.i("Process_JSONArry_Service_DA_136_wsInsertFuelExpense_TXN", vData[0].toString());
			Log.i("Process_JSONArry_Service_DA_136_wsInsertFuelExpense_TXN", vData[1].toString());
			Log.i("Process_JSONArry_Service_DA_136_wsInsertFuelExpense_TXN", vData[2].toString());
			DatabaseHandler db = new DatabaseHandler(ctxt);
			for (int i = 0; i < vData.length; i++) {
				Log.i("FuelExpense_TXNArray=[" + i + "]", vData[i]);
				String vFuelExpense_FirstValue = vData[0];
				String vFuelExpense_SuccessFailure = vData[1];
				String vFuelExpense_SuccessFailureMSG = vData[2];
				// Sets column 5 to PROCESSED and stores the flag and message in columns 6 and 7
				// for the row whose column 0 is '1'. Each pass builds this statement from the same
				// fields 1 and 2.
				String vqry = "update Insert_Expense Set " + Lib_Util_Database.vExpense_Columns_Ary_Name[5][0] + "='PROCESSED' " + " ," + Lib_Util_Database.vExpense_Columns_Ary_Name[6][0] + " = '" + vFuelExpense_SuccessFailure.replace("'", "''") + "' " + " ," + Lib_Util_Database.vExpense_Columns_Ary_Name[7][0] + " = '" + vFuelExpense_SuccessFailureMSG.replace("'", "''")
						+ "'  where " + Lib_Util_Database.vExpense_Columns_Ary_Name[0][0] + "='1'";
				Log.i("FuelExpense_TXNArray-vqry=", vqry);

				Log.i("FuelExpense_TXNArray", "2");
				db.Create_Specified_Struct(ctxt, vqry);
			}
		} catch (Exception ex) {
			Log.e("Process_JSONArry_Service_DA_136_wsInsertFuelExpense_TXN Excp= ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-Process_JSONArry_Service_DA_136_wsInsertFuelExpense_TXN ", " 1");
		}
	}
}
