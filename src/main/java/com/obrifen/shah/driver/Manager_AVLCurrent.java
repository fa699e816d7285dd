/*
 * Keeps a local SQLite queue of location and device status records in the table Driver_AVLCurrent,
 * uploads the pending rows to the wsInsertQAndroidDriver_AVLCurrent service, and writes the
 * server's per-row result back into the table. A row is stored with
 * fnInserTable_AVLCurrent_SingleRecord. A send method calls getPrepared_PostedData, which reads
 * rows marked 'UNPROCESSED' through prepareCursor_AVLCurrent and flattens them into one delimited
 * string. That string goes to JarTask4All_PreProcessing with this object as the callback. The
 * reply comes back to ProcessServerJsonResponse, which updates the matching rows and then calls
 * ProceedNextIfAny. fnCreateTable_AVLCurrent must have created the table before any row is
 * inserted or read.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONObject;

/**
 * Extends JarTask4CallBack so an instance can be handed to JarTask4All_PreProcessing as the object
 * that receives the server reply; vCalling_BrokerObj is the inherited field.
 */
public class Manager_AVLCurrent extends JarTask4CallBack
{
	public B02_LMB_Home myCaller;
	/**
	 * Context used for every DatabaseHandler this class opens and for building requests and
	 * alerts.
	 */
	public Context ctxt;
	String vBlankString="Please fill required information";
	Object_SingleTrip Mgr_vCurrentTripObject;
	
	 /**
	  * The two mode keys checked case-insensitively by fnSend_AVL_CURRENT_BasedOnGivenType; both
	  * wrapper methods pass one of these fields.
	  */
	 String v_Prop_1_Send_AVL_CURRENT_With_Dialogue="Send_AVL_CURRENT_With_Dialogue";
	 String v_Prop_2_Send_AVL_CURRENT_WithOut_Dialogue="Send_AVL_CURRENT_WithOut_Dialogue";

	 
	/**
	 * Sets only the context, so vCalling_BrokerObj keeps whatever value the base class gives it.
	 */
	public Manager_AVLCurrent(Context cnt)
	{
		Log.i("Manager_Registration with context"," 1 ");
		ctxt=cnt;
	}

	/**
	 * Stores the broker object in the inherited vCalling_BrokerObj field alongside the context.
	 */
	public Manager_AVLCurrent(Context cnt,Lib_Obrifen_Manager_AsyncRegister vLoopObj)
	{
		Log.i("Manager_AVLCurrent with context"," 1 ");
		ctxt=cnt;
		vCalling_BrokerObj=vLoopObj;
	}
	
	
	/**
	 * Plain string replies are accepted but nothing is done with them; only the JSON path below
	 * acts on a response.
	 */
	public void  ProcessServerResponse(Context vcnt,String vServerReturnValue)
    {
       
    }

    /**
     * Any exception here, such as a missing JSON key or a malformed Layer_Name, ends in an OK
     * alert built on vcnt rather than being passed on.
     */
    public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller, Context vcnt, JSONObject vServerReturnJSonObject)
    {
        try
        {
            Log.i("ProcessServerJsonResponse-response","1");
            // getString throws JSONException when the key is absent, which jumps to the catch
            // block and the alert.
            Log.i("ProcessServerJsonResponse-Layer_Response=",vServerReturnJSonObject.getString("Layer_Response"));
            // Any value other than SUCCESS, compared without case, leaves the method with no
            // update and no ProceedNextIfAny call.
            if (vServerReturnJSonObject.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS"))
            {
                Log.i("ProcessServerJsonResponse", " 3 ");
                // For Providing callback for particular jsonobject based on Layer_Name From server
                String[] vResp_Title = vServerReturnJSonObject.getString("Layer_Name").split("-@-");
                Log.i("ProcessServerJsonResponse", " 4 ");
                // Index 1 is the text after the first "-@-"; for
                // "X-@-wsInsertQAndroidDriver_AVLCurrent" the split gives ["X",
                // "wsInsertQAndroidDriver_AVLCurrent"]. A name without the marker throws here and
                // reaches the alert.
                Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]);


                // Must match the service name passed to PreProcessing in the send methods, or
                // replies are silently skipped.
                if (vResp_Title[1].equalsIgnoreCase("wsInsertQAndroidDriver_AVLCurrent"))
                {
                    Process_JSONArry_Service_DA_123_wsInsertQAndroidDriver_AVLCurrent(vcnt,vServerReturnJSonObject.getString("Layer_Response"));
                    // Runs after the update method returns; that method catches its own errors, so
                    // the chain continues even if some rows were not updated.
                    ProceedNextIfAny(vSelfCaller);
                }

            }
        }
        catch (Exception ex)
        {
            Log.e("escape escape escape escape  length  ",ex.getMessage());

            Lib_ObrifenAlert vAlt = new Lib_ObrifenAlert(vcnt);
            vAlt.Build_Show_OK_Alert(vcnt, "Exception in Response From Server" , "Details are: \n "+ex.getMessage(), "OK");
        }
    }



    /**
     * Always sends without the processing dialogue and, unlike
     * fnSend_AVL_CURRENT_BasedOnGivenType, does nothing further when there is no data to send.
     */
    public void fnSendAVLCurrentData()
	{
		try
		{
			Log.i("fnSendAVLCurrentData ", "1");


			String vPostedData =getPrepared_PostedData();
			Log.i("fnSendAVLCurrentData ", "2");




			Log.i("fnSendAVLCurrentData-vPostedData ", vPostedData);
			if(vPostedData!="")
			{
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
				// Passing this makes the reply arrive at ProcessServerJsonResponse on this object.
				vObj.PreProcessing(this, "Authentication is in process....", vPostedData, "wsInsertQAndroidDriver_AVLCurrent");
				vObj.processRequestWithOutDialogue();
			}
			 
			Log.i("fnSendAVLCurrentData ", "3");
		}
		catch (Exception ex)
		{
             Log.e("Catch-fnSendAVLCurrentData ", " 4" + ex.getMessage());
		}
		finally
		{
                Log.i("Finally-fnSendAVLCurrentData ", " 5");
		}
	}

	/**
	 * Sends with the processing dialogue shown.
	 */
	public void fnSend_AVL_CURRENT_With_Dialogue()
	{
		fnSend_AVL_CURRENT_BasedOnGivenType(v_Prop_1_Send_AVL_CURRENT_With_Dialogue);
	}

	/**
	 * Sends without the dialogue.
	 */
	public void fnSend_AVL_CURRENT_WithOut_Dialogue()
	{
		fnSend_AVL_CURRENT_BasedOnGivenType(v_Prop_2_Send_AVL_CURRENT_WithOut_Dialogue);
	}

    /**
     * A mode string that matches neither key builds and prepares the request object but never
     * starts it, and no next step is triggered.
     */
    public void fnSend_AVL_CURRENT_BasedOnGivenType(String vWith_Or_WithOut_Dialogue)
    {
        try
        {
            Log.i("fnSend_AVL_CURRENT_BasedOnGivenType ", "1");


            String vPostedData =getPrepared_PostedData();
            Log.i("fnSend_AVL_CURRENT_BasedOnGivenType ", "2");




            Log.i("fnSend_AVL_CURRENT_BasedOnGivenType-vPostedData ", vPostedData);
            if(vPostedData!="")
            {
                JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
                vObj.PreProcessing(this, "Authentication is in process....", vPostedData, "wsInsertQAndroidDriver_AVLCurrent");
                if(vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_1_Send_AVL_CURRENT_With_Dialogue))
                {
                    // processRequest is the variant that shows progress messages;
                    // processRequestWithOutDialogue below runs silently.
                    vObj.processRequest();// with Processing Messages
                }
                else if(vWith_Or_WithOut_Dialogue.equalsIgnoreCase(v_Prop_2_Send_AVL_CURRENT_WithOut_Dialogue))
                {
                    vObj.processRequestWithOutDialogue();
                }

            }

            else
            {
                Log.i("Clear_Logout_Process AVL_CURRENT_TXN_WS called", " 5.3000");

                // When nothing is queued no request is made, so the chain continues here instead
                // of through the server callback.
                ProceedNextIfAny_WhenNoPostedData(this);
            }

            Log.i("fnSend_AVL_CURRENT_BasedOnGivenType ", "3");
        }
        catch (Exception ex)
        {
            Log.e("Catch-fnSend_AVL_CURRENT_BasedOnGivenType ", " 4" + ex.getMessage());
        }
        finally
        {
            Log.i("Finally-fnSend_AVL_CURRENT_BasedOnGivenType ", " 5");
        }
    }

	/**
	 * Returns rows as "f1$$$$$f2...$$$$$f27" joined by "#####". Two rows give
	 * "a1$$$$$...a27#####b1$$$$$...b27". Column 0 of the projection is never sent. With no rows
	 * the initial "" is returned. An exception is logged and the text built so far is returned.
	 */
	public String getPrepared_PostedData()
	{
		String vConStr="";
        DatabaseHandler vobj = new DatabaseHandler(ctxt);
        // Opened only so the finally block can close it; the cursor itself comes from a separate
        // connection opened in prepareCursor_AVLCurrent.
        SQLiteDatabase sqlcon = vobj.getWritableDatabase(); // open database
        Cursor c = null;
        try
        {
        	Log.i("try-getPrepared_PostedData "," 1");

        	Manager_Passenger_Registration vRegMgr =new Manager_Passenger_Registration(ctxt);
        	String vDriverPhoneNumberCode=vRegMgr.GetValueOfNameFromtbl_AndroidRegistration("CODE");
            String vFieldSeperator="$$$$$";
            c = prepareCursor_AVLCurrent();
            Log.i("tracegetPrepared_PostedData", " 4 ");
            // The cursor arrives already on its first row, so the loop reads first and advances at
            // its end rather than calling moveToNext first.
            int rows = c.getCount();
			Log.i("tracegetPrepared_PostedData", " 5 "+String.valueOf(rows));
            int cols = c.getColumnCount();
			Log.i("tracegetPrepared_PostedData", " 6 "+String.valueOf(cols));

            for (int i = 0; i <rows; i++)
	        {
            	Log.i("try-getPrepared_PostedData-in loop "," 2.1");
	           // The row separator goes between rows only, never before the first.
	           if(vConStr.length()>0)
	                {
	                    vConStr=vConStr+"#####";
	                }
                Log.i("try-getPrepared_PostedData-data "," 2.2"+c.getString(1));
	                      // Reads positions 1 to 27, so the projection must have at least 28
	                      // columns or getString throws and the partial string is returned.
	                      vConStr =   vConStr+

	                      c.getString(1)+vFieldSeperator+
	                      c.getString(2)+vFieldSeperator+
	                      c.getString(3)+vFieldSeperator+
	                      c.getString(4)+vFieldSeperator+
	                      c.getString(5)+vFieldSeperator+
	                      c.getString(6)+vFieldSeperator+
	                      c.getString(7)+vFieldSeperator+
	                      c.getString(8)+vFieldSeperator+
	                      c.getString(9)+vFieldSeperator+
	                      c.getString(10)+vFieldSeperator+
	                      c.getString(11)+vFieldSeperator+
	                      c.getString(12)+vFieldSeperator+
	                      c.getString(13)+vFieldSeperator+
	                      c.getString(14)+vFieldSeperator+
	                      c.getString(15)+vFieldSeperator+
	                      c.getString(16)+vFieldSeperator+
	                      c.getString(17)+vFieldSeperator+
	                      c.getString(18)+vFieldSeperator+
	                      c.getString(19)+vFieldSeperator+
	                      c.getString(20)+vFieldSeperator+
	                      c.getString(21)+vFieldSeperator+
	                      c.getString(22)+vFieldSeperator+
	                      c.getString(23)+vFieldSeperator+
	                      c.getString(24)+vFieldSeperator+
	                      c.getString(25)+vFieldSeperator+
	                      c.getString(26)+vFieldSeperator+
	                      c.getString(27);

                   
				
		        	// Advancing after the read keeps each row read once; skipping this would
		        	// resend the first row rows times.
		        	c.moveToNext();
	        }
            Log.i("try-getPrepared_PostedData-vConStr "," =" +vConStr);
        } 
        catch (Exception ex)
        {
			Log.e("Catch-getPrepared_PostedData ", " 3" + ex.getMessage());
        }
        finally
        {
			Log.i("finally-getPrepared_PostedData ", " 4");
				// Closes this method's own connection first.
				sqlcon.close(); // close that database
				if (c != null)
				{
					// Closes the database the cursor belongs to, opened in
					// prepareCursor_AVLCurrent, because that method leaves it open for the
					// cursor's reader.
					SQLiteDatabase vCursorDb = (c instanceof SQLiteCursor) ? ((SQLiteCursor) c).getDatabase() : null;
					c.close();
					if (vCursorDb != null) vCursorDb.close();
				}
         }
		return vConStr;
	}

  /**
   * Returns a cursor already moved to its first row; the caller owns it and must close both the
   * cursor and its database.
   */
  public Cursor prepareCursor_AVLCurrent()
    {
    	DatabaseHandler vobj1 =new DatabaseHandler(ctxt);
    	
    	String[] allColumns;
		Log.i("trace", " 3.1 ");
		SQLiteDatabase db = vobj1.getWritableDatabase();
		Log.i("trace", " 3.2 ");
		Log.i("trace", " 3.3 ");
		
		  Lib_Obrifen_Common_Util vob =new Lib_Obrifen_Common_Util();
		  	Log.i("prepareCursor_AVLCurrent", " 3.4 ");
			 // The update code reads column names as vDAVLCurrent_Columns_Ary_Name[row][0], so
			 // taking index 0 here yields the name of every defined column as the projection.
			 allColumns = vob.get_i_Th_Column_from_MD_Arry(0,Lib_Util_Database.vDAVLCurrent_Columns_Ary_Name);
				Log.i("prepareCursor_AVLCurrent", " 3.5 ");
		  
		  // only rows not yet sent to the server
		  Cursor c = db.query("Driver_AVLCurrent",
                  allColumns, 
                 " DAVL_ProcessUnProcessData='UNPROCESSED' ", 
                 null, 
                  null, 
                  null,
                  null); 
		  
		  Log.i("trace", " 3.4 ");
			if (c != null) 
			{  
					Log.i("trace", " 3.5 ");
				// On an empty result moveToFirst just returns false and getCount is 0, so the
				// caller's loop does not run.
				c.moveToFirst(); 
				Log.i("trace", " 3.6 ");
			 }
			Log.i("trace", " 3.7 ");
	
	return c;	
    }
  
  
  /**
   * Passes all 29 values straight through in the table's column order; a failure is logged with
   * the record sequence and not rethrown, so the caller cannot tell whether the row was stored.
   */
  public void fnInserTable_AVLCurrent_SingleRecord(
		  String vRecSeq								,		//DAVL_RecSeq
		  String vAVL_Vehicle_ID						,		//DAVL_Vehicle_ID
		  String vAVL_Driver_ID						,		//DAVL_Driver_ID
		  String vAVL_DateTime							,		//DAVL_DateTime
		  String vAVL_Latitude							,		//DAVL_Latitude
		  String vAVL_Longitude						,		//DAVL_Longitude
		  String vAVL_CID								,		//DAVL_CID
		  String vAVL_LID								,		//DAVL_LID
		  String vAVL_Speed								,		//DAVL_Speed
		  String vAVL_Odometer							,		//DAVL_Odometer
		  String vAVL_ProcessUnProcessData			,		//DAVL_ProcessUnProcessData
		  String vAVL_DeviceUID						,		//DAVL_DeviceUID
		  String vAVL_GPSTimeStamp						,		//DAVL_GPSTimeStamp
		  String vAVL_DeviceTime						,		//DAVL_DeviceTime
		  String vAVL_Accuracy							,		//DAVL_Accuracy
		  String vAVL_Altitude							,		//DAVL_Altitude
		  String vAVL_Provider						,		//DAVL_Provider
		  String vAVL_Direction						,		//DAVL_Direction
		  String vAVL_LocationAge						,		//DAVL_LocationAge
		  String vBattery_Charge_Percentage			,		//DAVL_Battery_Charge_Percentage
		  String AVL_Vehicle_Number					,		//DAVL_Vehicle_Number
		  String AVL_Driver_Name						,		//DAVL_Driver_Name
		  String AVL_Device_Screen_ON_OFF			,		//DAVL_Device_Screen_ON_OFF
		  String  AVL_Total_Passengers_In_BUS		,		//DAVL_Total_Passengers_In_BUS
		  String  AVL_Passengers_Name_List			,		//DAVL_Passengers_Name_List
		  String  AVL_RouteID						,		//DAVL_RouteID
		  String  AVL_RouteName						,		//DAVL_RouteName
		  String  AVL_Driver_Last_Action_Perform	,		//DAVL_Driver_Last_Action_Perform
		  String  AVL_Is_BUS_Delayed					)		//DAVL_Is_BUS_Delayed
  {
  	
		try
		{
			DatabaseHandler db = new DatabaseHandler(ctxt);

			db.InserTable_Driver_AVLCurrent(
					vRecSeq								,		//DAVL_RecSeq                       1
					vAVL_Vehicle_ID						,		//DAVL_Vehicle_ID                   2
					vAVL_Driver_ID						,		//DAVL_Driver_ID                    3
					vAVL_DateTime							,		//DAVL_DateTime                     4
					vAVL_Latitude							,		//DAVL_Latitude                     5
					vAVL_Longitude						,		//DAVL_Longitude                    6
					vAVL_CID								,		//DAVL_CID                          7
					vAVL_LID								,		//DAVL_LID                          8
					vAVL_Speed								,		//DAVL_Speed                        9
					vAVL_Odometer							,		//DAVL_Odometer                     10
					vAVL_ProcessUnProcessData			,		//DAVL_ProcessUnProcessData         11
					vAVL_DeviceUID						,		//DAVL_DeviceUID                    12
					vAVL_GPSTimeStamp						,		//DAVL_GPSTimeStamp                 13
					vAVL_DeviceTime						,		//DAVL_DeviceTime                   14
					vAVL_Accuracy							,		//DAVL_Accuracy                     15
					vAVL_Altitude							,		//DAVL_Altitude                     16
					vAVL_Provider						,		//DAVL_Provider                     17
					vAVL_Direction						,		//DAVL_Direction                    18
					vAVL_LocationAge						,		//DAVL_LocationAge                  19
					vBattery_Charge_Percentage			,		//DAVL_Battery_Charge_Percentage    20
					AVL_Vehicle_Number					,		//DAVL_Vehicle_Number               21
					AVL_Driver_Name						,		//DAVL_Driver_Name                  22
					AVL_Device_Screen_ON_OFF			,		//DAVL_Device_Screen_ON_OFF         23
					AVL_Total_Passengers_In_BUS			,		//DAVL_Total_Passengers_In_BUS      24
					AVL_Passengers_Name_List				,		//DAVL_Passengers_Name_List         25
					AVL_RouteID							,		//DAVL_RouteID                      26
					AVL_RouteName							,		//DAVL_RouteName                    27
					AVL_Driver_Last_Action_Perform		,		//DAVL_Driver_Last_Action_Perform   28
					AVL_Is_BUS_Delayed						);		//DAVL_Is_BUS_Delayed               29
		} 
		catch (Exception e) 
	    {
			Log.e(" InserTable_AVLCurrent ="+vRecSeq, e.getMessage());
	    }
		finally
		{
			Log.i("Finally-InserTable_AVLCurrent ", " 1");
		}
	}
   

  /**
   * Builds the CREATE statement from the same column array used for reading and updating, so the
   * indices used elsewhere depend on that array's order.
   */
  public void fnCreateTable_AVLCurrent() 
  {
		try
		{
            Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			String vqry = vo.getCreateQueryFromArry("Driver_AVLCurrent",  Lib_Util_Database.vDAVLCurrent_Columns_Ary_Name);

			Log.i("fnCreateTable_AVLCurrent", vqry);
            DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("fnCreateTable_AVLCurrent", "2");
			db.Create_Specified_Struct(ctxt,vqry);
		}
		catch (Exception ex)
		{
			 Log.e("Catch-fnCreateTable_AVLCurrent ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnCreateTable_AVLCurrent ", " 1");
		}
	}
  /**
   * Removes the whole table; fnCreateTable_AVLCurrent must run again before new rows can be
   * inserted.
   */
  public void fnDropTable_AVLCurrent() 
  {
		try
		{
			Log.i("fnDropTable_AVLCurrent", "1");
            DatabaseHandler db = new DatabaseHandler(ctxt);
		    db.DropSpecifiedTable("Driver_AVLCurrent");
		}
		catch (Exception ex)
		{
			 Log.e("Catch-fnDropTable_AVLCurrent ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDropTable_AVLCurrent ", " 1");
		}
  }
  public void fnDeleteTable_AVLCurrent()
  {
  }

 
    /**
     * Groups are split on five literal plus signs. Fields are split on "#####", with field 0 the
     * time and field 2 the message. "T1#####x#####OK+++++T2#####y#####FAIL" updates the rows whose
     * column at index 5 equals T1 with message OK, then T2 with FAIL.
     */
    public void Process_JSONArry_Service_DA_123_wsInsertQAndroidDriver_AVLCurrent(Context vcnt,String vServerReturnJsonArryObjectValue)
    {
        try
        {
            Log.i("Process_JSONArry_Service_DA_123_wsInsertQAndroidDriver_AVLCurrent","1");
            Log.i("Process_JSONArry_Service_DA_123_wsInsertQAndroidDriver_AVLCurrent-vData_0",vServerReturnJsonArryObjectValue);

            String[] vData = vServerReturnJsonArryObjectValue.split("\\+\\+\\+\\+\\+");
            Log.i("Process_JSONArry_Service_DA_123_wsInsertQAndroidDriver_AVLCurrent", "2");
            DatabaseHandler db = new DatabaseHandler(ctxt);
            for (int i = 0; i < vData.length; i++)
            {
                Log.i("AVLArray=["+i+"]",vData[i]);

                // each row: time#####...#####success/failure message
                String[] vAVL_PerRow_RESP = vData[i].split("#####");
                String vAVLCurrentTime=vAVL_PerRow_RESP[0];
                // A group with fewer than three fields throws here; the catch sits outside the
                // loop, so remaining groups are skipped while earlier updates stay.
                String vAVLCurrentSuccessFailureMSG=vAVL_PerRow_RESP[2];
                Log.i("AVLArray-vAVLCurrentTime=["+i+"]",vAVLCurrentTime);
                Log.i("AVLArray-vAVLSuccessFailureMSG=["+i+"]",vAVLCurrentSuccessFailureMSG);

                // Single quotes are doubled so the values stay inside their SQL string literals.
                // Every local row whose index-5 column equals the time is updated, not just one.
                String vqry=        "update Driver_AVLCurrent Set "+
                        Lib_Util_Database.vDAVLCurrent_Columns_Ary_Name[28][0]+"='PROCESSED'"+","+
                        Lib_Util_Database.vDAVLCurrent_Columns_Ary_Name[29][0]+" = '"+vAVLCurrentSuccessFailureMSG.replace("'", "''")+"'" +
                                " " +
                                "where "+Lib_Util_Database.vDAVLCurrent_Columns_Ary_Name[5][0]+"='"+vAVLCurrentTime.replace("'", "''")+"'";

                Log.i("CallBack_General-vqry",vqry);

                Log.i("CallBack_General","2");
                // Create_Specified_Struct is also used here to run the update statement, one call
                // per response group.
                db.Create_Specified_Struct(ctxt, vqry);
            }
        } catch (Exception ex) {

            Log.e("Catch-Process_JSONArry_Service_DA_123_wsInsertQAndroidDriver_AVLCurrent ", " 1" + ex.getMessage());
        } finally {
            Log.i("Finally-Process_JSONArry_Service_DA_123_wsInsertQAndroidDriver_AVLCurrent ", " 1");
        }

    }

}
