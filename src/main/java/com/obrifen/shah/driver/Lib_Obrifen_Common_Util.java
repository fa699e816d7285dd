/*
 * Supplies the driver app's shared helpers: the current time as text in several formats, CREATE
 * TABLE text built from a name/type array, lookups between table names and display names, and
 * feedback sounds. It also holds a family of schedulers. Each one reads a seconds value from the
 * DriverPreference table through DatabaseHandler and, only while Manager_Driver reports a
 * logged-in driver, sets a one-shot AlarmManager start of one service class. Other methods run SQL
 * over Pick_TXN, Drop_TXN and tbl_AnyTrip_Android to count the riders still aboard, list their
 * names and describe the last pick or drop. The odometer methods add the stored login reading to
 * one of two cumulative readings; the instance field that picks between them is the only state
 * kept between calls, so set it before calling Get_ODOMETER to get the other reading. Every
 * database-backed method creates a new DatabaseHandler on each call.
 */
package com.obrifen.shah.driver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holds no connection or cache of its own, and each call works from fresh reads, so instances can
 * be created freely, as Adjust_Odometer_By_Driver and fn_ReturnCursor_For_GivenQuery do. The one
 * field that matters between calls, vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_INPUT, belongs to each
 * instance, so setting it on one object has no effect on another.
 */
public class Lib_Obrifen_Common_Util {
	
	/**
	 * Selector read by Get_ODOMETER. When it equals
	 * vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_BING_VALUE_02, ignoring case, the cumulative value
	 * from Driver_Odometer_With_BingMap is added to the login reading. Any other text selects the
	 * Driver_Odometer value instead.
	 */
	public String vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_INPUT="";
	/**
	 * Value the constructor copies into the selector; it never matches VALUE_02 in any letter
	 * case, so a fresh instance always uses the Driver_Odometer reading.
	 */
	public String vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_BING_VALUE_01="DEFAULT";
	/**
	 * Value a caller assigns to the selector to make Get_ODOMETER use the
	 * Driver_Odometer_With_BingMap reading, as Adjust_Odometer_By_Driver does on its own private
	 * instance.
	 */
	public String vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_BING_VALUE_02="RUN_FOR_BING_CONDITION";
	
	public Lib_Obrifen_Common_Util()
	{
		// Sets the selector to the default, so every new instance starts on the Driver_Odometer
		// path whatever other instances were set to.
		vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_INPUT=vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_BING_VALUE_01;
	}
	
	/**
	 * Delegates the count to DatabaseHandler.Rec_Count_From_SpecifiedTable and passes its text
	 * through unchanged. If constructing the handler or the count call throws, the exception is
	 * logged and the initial "0" is returned, so a caller cannot tell a failed count from an empty
	 * table.
	 */
	public String Get_Records_Cnt_for_GivenTable(String vAndroidTblNm, Context ctxt) {
		
		// --'---------------------------------
		// -- Function : To get the record count 
		// -- when onlt Android tablename is passed
		// -- INPUT: vAndroidTblNm, ctxt
		// -- OUTPUT : vAnd_RecordCount
		// --'---------------------------------
		
		String vAnd_RecordCount = "0";
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("Get_Records_Cnt_for_GivenTable", "01");
			
			// The table name is passed on exactly as given; nothing here checks that it names a
			// known table.
			vAnd_RecordCount=db.Rec_Count_From_SpecifiedTable(vAndroidTblNm);
			
			Log.i("Get_Records_Cnt_for_GivenTable", vAnd_RecordCount);
			
			Log.i("Get_Records_Cnt_for_GivenTable ", " 1");
		} catch (Exception ex) {
			Log.e("Catch-Get_Records_Cnt_for_GivenTable ", " 1" + ex.getMessage());
		
		} finally {
			Log.i("Finally-Get_Records_Cnt_for_GivenTable ", " 1");
		}
		
		return vAnd_RecordCount;
	}
	
	
	/**
	 * Builds the statement by plain string joining: row i contributes element 0 as the column name
	 * and element 1 as the type text, which may also carry constraints. Example: name "T" with
	 * rows {"id","INTEGER PRIMARY KEY"} and {"nm","TEXT"} gives "CREATE TABLE T ( id INTEGER
	 * PRIMARY KEY, nm TEXT );". A row with fewer than two elements throws
	 * ArrayIndexOutOfBoundsException to the caller, since nothing is caught.
	 */
	public String getCreateQueryFromArry(String vTableName, String[][] vNon_Static_Ary_Column) 
	{
		
		// --'---------------------------------
		// -- Function : To create dynamic querty from Multi-Dimentioanl-Array
		// -- INPUT: vTableName, vNon_Static_Ary_Column
		// -- OUTPUT : CREATE TABLE statement
		// --'---------------------------------
		
		String vReturnCreateString="CREATE TABLE "+vTableName + " ( " ;
		for (int i=0; i<vNon_Static_Ary_Column.length; i++)
		{
			vReturnCreateString = vReturnCreateString + vNon_Static_Ary_Column[i][0] + " " + vNon_Static_Ary_Column[i][1];
			// The comma goes after every row except the last, so no separator comes before the
			// closing parenthesis. An empty array gives "CREATE TABLE T (  );", which SQLite
			// rejects because a table needs a column.
			if (i!=(vNon_Static_Ary_Column.length-1))
					{
						vReturnCreateString=vReturnCreateString+", ";
					}
		}
		
		
		// Closes the column list and adds the semicolon; the text is only returned, never executed
		// here.
		vReturnCreateString+= " );";
		
		return vReturnCreateString;
	}
	
	
	
	/**
	 * Formats the device's current local time in the default time zone. The zero-padded,
	 * largest-field-first layout means two such strings compare in time order as plain text.
	 */
	public String getObrifen_DateNow()
	{
		// --'---------------------------------
		// -- Function : To get current date & time
		// -- INPUT: 
		// -- OUTPUT : yyyy-MM-dd HH:mm:ss	
		// --'---------------------------------
		
		Calendar c = Calendar.getInstance();
		// A new SimpleDateFormat is made on every call, so callers on different threads never
		// share one formatter's mutable state.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentTimeStamp = dateFormat.format(c.getTime());
		return currentTimeStamp;
	}
	
	/**
	 * Example: at five past nine in the morning the result is "09:05AM". The AM/PM marker text
	 * comes from the default locale.
	 */
	public String getObrifen_DateNow_HHMM_AMPM()
	{
		// --'---------------------------------
		// -- Function : To get current time with AM/PM marker
		// -- INPUT: 
		// -- OUTPUT :HH:mma	
		// --'---------------------------------
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mma");
		String currentTimeStamp = dateFormat.format(c.getTime());
		return currentTimeStamp;
	}
	
	/**
	 * Example: at three minutes past seven in the evening it returns "19:03"; hour and minute are
	 * always two digits each.
	 */
	public String getObrifen_DateNow_In_HHMM()
	{
		// --'---------------------------------
		// -- Function : Get time now in HH:MM format
		// -- INPUT: 
		// -- OUTPUT : HH:mm	
		// --'---------------------------------
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String currentTimeStamp = dateFormat.format(c.getTime());
		return currentTimeStamp;
	}
	
	/**
	 * Returns the full yyyy-MM-dd HH:mm:ss timestamp followed by a space and a second HH:mm:ss.
	 * The two parts come from separate clock reads, so across a second boundary the appended time
	 * can be one second later than the one inside the timestamp.
	 */
	public String getObrifen_DateNow_In_YYYYMMDD_HHMMSS()
	{
		// --'---------------------------------
		// -- Function : getObrifen_DateNow_In_YYYYMMDD_HHMMSS
		// -- INPUT: 
		// -- OUTPUT : yyyy-MM-dd HH:mm:ss HH:mm:ss
		// --'---------------------------------
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentTimeStamp = dateFormat.format(c.getTime());
		
		// Reuses getObrifen_DateNow_In_HHMMSS instead of the Calendar above, which is why the
		// clock is read twice.
		String dateFormat_HHMMSS=getObrifen_DateNow_In_HHMMSS();
		
		
		
		return currentTimeStamp+" "+dateFormat_HHMMSS;

	}
	
	public String getObrifen_DateNow_In_HHMMSS()
	{
		// --'---------------------------------
		// -- Function : getObrifen_DateNow_In_HHMMSS
		// -- INPUT: 
		// -- OUTPUT : HH:mm:ss
		// --'---------------------------------
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		String currentTimeStamp = dateFormat.format(c.getTime());
		return currentTimeStamp;
	}
	
	/**
	 * Eight digits with no separators, year first, so the values sort in date order both as text
	 * and, after parsing, as integers.
	 */
	public String getObrifen_DateNow_IN_YYYYMMDD()
	{
		// --'---------------------------------
		// -- Function : getObrifen_DateNow_IN_YYYYMMDD
		// -- INPUT: 
		// -- OUTPUT : yyyyMMdd
		// --'---------------------------------
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		String currentTimeStamp = dateFormat.format(c.getTime());
		return currentTimeStamp;
	}
	
	/**
	 * Month first with zero padding, so the result is always ten characters with slashes at
	 * positions 2 and 5.
	 */
	public String getObrifen_DateNow_IN_MMDDYYYY()
	{
		// --'---------------------------------
		// -- Function : getObrifen_DateNow_IN_MMDDYYYY
		// -- INPUT: 
		// -- OUTPUT : MM/dd/yyyy
		// --'---------------------------------
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		String currentTimeStamp = dateFormat.format(c.getTime());
		return currentTimeStamp;
	}
	
	/**
	 * Only the seconds of the current minute, "00" to "59", without the minute or hour.
	 */
	public String getObrifen_DateNow_In_SS()
	{
		// --'---------------------------------
		// -- Function : getObrifen_DateNow_In_SS
		// -- INPUT: 
		// -- OUTPUT : ss
		// --'---------------------------------
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("ss");
		String currentTimeStamp = dateFormat.format(c.getTime());
		return currentTimeStamp;
	}
	
	/**
	 * Turns the current wall-clock time into seconds since local midnight. Example: at 14:05:09 it
	 * returns 14*3600 + 5*60 + 9 = 50709. The result runs from 0 to 86399 and drops back to 0 at
	 * midnight, so a difference taken across midnight comes out negative.
	 */
	public int getObrifen_Time_In_Seconds()
	{
		// --'---------------------------------
		// -- Function : getObrifen_Time_In_Seconds
		// -- INPUT: 
		// -- OUTPUT : seconds elapsed since midnight
		// --'---------------------------------
		
		Calendar c = Calendar.getInstance();
		
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("HH");
		
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("mm");
		
		SimpleDateFormat dateFormat3 = new SimpleDateFormat("ss");
		
		// All three fields come from the same Calendar snapshot c, so hour, minute and second stay
		// consistent even if the clock ticks between the format calls.
		String currentTimeStamp_HH = dateFormat1.format(c.getTime());
		String currentTimeStamp_MM = dateFormat2.format(c.getTime());
		String currentTimeStamp_SS = dateFormat3.format(c.getTime());
		
		Log.i("getObrifen_Time_In_Seconds currentTimeStamp_HH", currentTimeStamp_HH);
		Log.i("getObrifen_Time_In_Seconds currentTimeStamp_MM", currentTimeStamp_MM);
		Log.i("getObrifen_Time_In_Seconds currentTimeStamp_SS", currentTimeStamp_SS);
		
		// Two-digit strings such as "05" parse as 5; Integer.parseInt accepts the leading zero.
		int vHH=Integer.parseInt(currentTimeStamp_HH);
		int vMM=Integer.parseInt(currentTimeStamp_MM);
		int vSS=Integer.parseInt(currentTimeStamp_SS);
		
		int vTotal_Time_In_Seconds=(vHH*3600)+(vMM*60)+(vSS);
		
		
		return vTotal_Time_In_Seconds;
	}
	
	
	/**
	 * Copies element vindex of each row into a new array with one entry per row. Example: vindex 1
	 * over {{"id","INTEGER"},{"nm","TEXT"}} gives {"INTEGER","TEXT"}. A row shorter than vindex+1,
	 * or a negative vindex, throws ArrayIndexOutOfBoundsException out of the method, since nothing
	 * is caught.
	 */
	public String[] get_i_Th_Column_from_MD_Arry(int vindex, String[][] vNon_Static_Ary_Column) 
	{
		
		// --'---------------------------------
		// -- Function : To create one single array from Multi-Dimentioanl-Array
		// -- INPUT: index number of column, multi dimentional array
		// -- OUTPUT : single dimentional array
		// --'---------------------------------
		
		Log.i("get_i_Th_Column_from_MD_Arry", "1");
		
		String[] vReturnCreateString=new String[vNon_Static_Ary_Column.length] ;
		
		Log.i("get_i_Th_Column_from_MD_Arry", "2");
		
		for (int i=0; i<vNon_Static_Ary_Column.length; i++)
		{	
			Log.i("get_i_Th_Column_from_MD_Arry", String.valueOf(i)+" bef");
			
			// The logs before and after each copy show, when a row is too short, the row index at
			// which the exception happened.
			vReturnCreateString[i] = vNon_Static_Ary_Column[i][vindex];
			
			Log.i("get_i_Th_Column_from_MD_Arry", String.valueOf(i)+" aft");
			
		}
		
		
		
		return vReturnCreateString;
	}
	
	
	/**
	 * Linear search over two arrays in Lib_Util_Database that must stay index-aligned: position i
	 * of vAllTableList pairs with position i of vAllTableList_UserDispName. Matching ignores case
	 * and the first match wins. The result is "" when nothing matches, including a null
	 * vTableName, because equalsIgnoreCase(null) is false.
	 */
	public String getUserDisplayableForThisTable(String vTableName) {
		
		// --'---------------------------------
		// -- Function : To get display name from a table name
		// -- INPUT: table name
		// -- OUTPUT : display name
		// --'---------------------------------
		
			for (int i=0; i<Lib_Util_Database.vAllTableList.length;i++)
			{
				// If the display-name array is shorter than the table list, a match past its end
				// throws ArrayIndexOutOfBoundsException to the caller.
				if (Lib_Util_Database.vAllTableList[i].equalsIgnoreCase(vTableName)) { return Lib_Util_Database.vAllTableList_UserDispName[i]; }
			}
			return "";
		}
	
	/**
	 * Reverse of getUserDisplayableForThisTable over the same aligned arrays: finds the display
	 * name ignoring case and returns the table name at that index, or "" when there is none. Two
	 * display names that differ only in case both resolve to the first one.
	 */
	public String getAndroidTableNameFromUserFriendlyName(String vTableName) 
	{
		
		// --'---------------------------------
		// -- Function : get android table name from user friendly name
		// -- INPUT: display name
		// -- OUTPUT : table name
		// --'---------------------------------
		
		for (int i=0; i<Lib_Util_Database.vAllTableList_UserDispName.length;i++)
		{
			if (Lib_Util_Database.vAllTableList_UserDispName[i].equalsIgnoreCase(vTableName)) { return Lib_Util_Database.vAllTableList[i]; }
		}
		return "";
	}
	
	
	
	/**
	 * Plays the new-information sound only when the driver preference allows it. Any failure, from
	 * the preference read or from the player, is shown to the user as a long Toast built with ctxt
	 * instead of being thrown.
	 */
	public void MakeNewInformation_DetectedSound(Context ctxt)
	{
		try 
		{
			// Reads the IS_NEED_TO_REFRESH_MUSIC_ON_OFF row of DriverPreference on every call, so
			// a change to the preference applies from the next call on.
			String vPref_IS_NEED_TO_REFRESH_MUSIC_ON_OFF=new DatabaseHandler(ctxt).GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "IS_NEED_TO_REFRESH_MUSIC_ON_OFF", "DriverPreference");
			Log.i("MakeNewInformation_DetectedSound vPref_IS_NEED_TO_REFRESH_MUSIC_ON_OFF", vPref_IS_NEED_TO_REFRESH_MUSIC_ON_OFF);
			
			// --Play the sound only when the preference is switched on
			if (vPref_IS_NEED_TO_REFRESH_MUSIC_ON_OFF.equals("ON"))
			{
				Log.i("MakeNewInformation_DetectedSound", "PLAY_MUSIC");
				// The match on "ON" is case-sensitive, so "on" or "On" stays silent.
				// MediaPlayer.create returns null when the resource cannot be prepared, and
				// start() then throws; that ends in the catch along with any database failure.
				MediaPlayer mp = MediaPlayer.create(ctxt, R.raw.new_info_detected);
				mp.start();
			}
		} 
		catch (Exception ex)
		{
			Toast.makeText(ctxt, "Music Exception : " + ex.getMessage(), Toast.LENGTH_LONG).show();
			
		}
	}
	
	/**
	 * Plays the toggle beep with no preference check and no catch, so a failure to create the
	 * player reaches the caller as an exception.
	 */
	public void MakeSucessToggleBeep(Context ctxt)
	{
		// --'---------------------------------
		// -- Function : MakeSucessToggleBeep
		// -- INPUT: Context
		// -- OUTPUT : songs
		// --'---------------------------------
		
				MediaPlayer mp = MediaPlayer.create(ctxt, R.raw.togglebeep);
				mp.start();
	}
	
	/**
	 * Same pattern with the pass sound; unlike MakeNewInformation_DetectedSound it ignores the
	 * music preference.
	 */
	public void MakeSucessSOUND(Context ctxt)
	{
		// --'---------------------------------
		// -- Function : Make Success SOUND
		// -- INPUT: Context
		// -- OUTPUT : songs
		// --'---------------------------------
		
				MediaPlayer mp = MediaPlayer.create(ctxt, R.raw.pass);
				mp.start();
	}
	
	/**
	 * Same pattern with the failed sound; a null player from MediaPlayer.create makes start()
	 * throw NullPointerException to the caller.
	 */
	public void MakeFailedSOUND(Context ctxt)
	{
		// --'---------------------------------
		// -- Function : Make failed SOUND
		// -- INPUT: Context
		// -- OUTPUT : songs
		// --'---------------------------------
		
				MediaPlayer mp = MediaPlayer.create(ctxt, R.raw.failed);
				mp.start();
	}
	
	/**
	 * Returns whatever DatabaseHandler.GetValueOfSingleColumnFromQuery gives for vQuery. It
	 * singles out "-1", the same marker other methods in this class treat as no value found. A
	 * null from the handler throws NullPointerException at the comparison, and nothing here
	 * catches it.
	 */
	public String GetValueOfSingleColumnFromQuery(Context vCntx,String vQuery)
	{
		// --'---------------------------------
		// -- Function : GetValueOfSingleColumnFromQuery
		// -- INPUT: Context, vQuery
		// -- OUTPUT : vReturnValue
		// --'---------------------------------
		
		DatabaseHandler db = new DatabaseHandler(vCntx);    					
    	
		String vReturnValue=db.GetValueOfSingleColumnFromQuery(vQuery);
		if (vReturnValue.equalsIgnoreCase("-1"))
		{
			vReturnValue="-1";
		}
		
		
    	return vReturnValue;
	}
	
	/**
	 * Only constructs a Manager_Passenger with the context and discards it, so the effect depends
	 * entirely on that constructor; no alarm is set in this method.
	 */
	public void ScheduleBG_Sending_Service(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_Sending_Service
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		
		new Manager_Passenger(context);
	}
	
	
	/**
	 * Same body as ScheduleBG_Sending_Service, so calling both runs the Manager_Passenger
	 * construction twice.
	 */
	public void ScheduleBG_Receiving_Service(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_Receiving_Service
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		
		new Manager_Passenger(context);
	
	}
		
		

	
	public void ScheduleBG_ForceUnlock_Service(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_ForceUnlock_Service
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		
		// -- intentionally does nothing
	} 
		
		
	//-----------' To schedule the AVL_RECORD insert service once after the preferred delay
	
	public void ScheduleBG_Sending_Service_AVL_RECORD_INSERT(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_Sending_Service_AVL_RECORD_INSERT
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		
		try
		{

			// Built before the preference read; if its construction throws, the catch logs it and
			// nothing is scheduled.
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
		
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			
			Log.d("ScheduleBG_Sending_Service_AVL_RECORD_INSERT", " 1 ");
			
			
			// Looks up the FREQ_IN_SEC_TO_INSERT_AVL_RECORD row of DriverPreference. The value is
			// a delay in seconds held as text, and the code treats "" and "-1" as the markers for
			// a missing value.
			String vPref_Value_TO_AVL_RECORD_INSERT= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_INSERT_AVL_RECORD","DriverPreference");
			
			Log.d("ScheduleBG_Sending_Service_AVL_RECORD_INSERT", " 2 ");
			
			// The parse runs before the guard below, so text that is not an integer, "" included,
			// throws NumberFormatException here; the catch logs it and no alarm is set. A value
			// such as "30" becomes 30 and is used as the delay.
			Integer vInt_AVL_RECORD_INSERT_FREQ = Integer.parseInt(vPref_Value_TO_AVL_RECORD_INSERT);
			
			if (vPref_Value_TO_AVL_RECORD_INSERT!="" && vPref_Value_TO_AVL_RECORD_INSERT!="-1")
			{
				vInt_AVL_RECORD_INSERT_FREQ = Integer.parseInt(vPref_Value_TO_AVL_RECORD_INSERT);
			}
			
			
			Log.d("ScheduleBG_Sending_Service_AVL_RECORD_INSERT", " 3 ");
		
			
			// For a logged-out driver the method returns quietly without scheduling. Because the
			// alarm below is one-shot, nothing further is started from here until the method is
			// called again.
			if (vObj_Drvr.isDriverLogin() )
			{
				Calendar cur_cal = Calendar.getInstance(); 
				cur_cal.setTimeInMillis(System.currentTimeMillis());
				// The delay is added to the current wall-clock time: with a preference of 30 and a
				// call at 10:00:00, the alarm targets 10:00:30. Calendar.add carries into minutes,
				// hours and days as needed.
				cur_cal.add(Calendar.SECOND, vInt_AVL_RECORD_INSERT_FREQ);
				
				// The intent names Manager_Service_AVL_RECORD_INSERT explicitly.
				// PendingIntent.getService with request code 0 and this intent matches any earlier
				// one for the same class, so a repeat call replaces the pending alarm rather than
				// adding a second.
				Intent vintent = new Intent(context, Manager_Service_AVL_RECORD_INSERT.class);								
				Log.d("ScheduleBG_Sending_Service_AVL_RECORD_INSERT", "Intent created");
				//pending intent contains intent to start when it satisfies time expression
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				
				Log.i("ScheduleBG_Sending_Service_AVL_RECORD_INSERT", "msg"); 
				// this is the most important part , for working schedule we need AlarmManager
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				// RTC counts wall-clock milliseconds and does not wake a sleeping device, and
				// set() fires only once. The system may deliver the alarm later than the requested
				// time, and changing the device clock shifts the effective delay.
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(),pi);
			}
		}
		catch (Exception e)
		{ 
			
			// Every failure in the method ends here: a bad preference, a database error or a
			// missing system service. In each case no alarm is set on this call.
			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_AVL_RECORD_INSERT", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_AVL_RECORD_INSERT", "01");
		}
		
		
	}
		
		
	//-----------' To schedule the AVL_CURRENT insert service once after the preferred delay
	public void ScheduleBG_Sending_Service_AVL_CURRENT_INSERT(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_Sending_Service_AVL_CURRENT_INSERT
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		
		
		try
		{
			
			// Same sequence as the AVL_RECORD insert scheduler, with the
			// FREQ_IN_SEC_TO_INSERT_AVL_CURRENT preference and the
			// Manager_Service_AVL_CURRENT_INSERT service. A non-integer preference throws at the
			// parse and leaves nothing scheduled.
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			
			Log.d("ScheduleBG_Sending_Service_AVL_CURRENT_INSERT", " 1 ");
			
			
			String vPref_Value_TO_AVL_CURRENT_INSERT= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_INSERT_AVL_CURRENT","DriverPreference");
			
			Log.d("ScheduleBG_Sending_Service_AVL_CURRENT_INSERT", " 2 ");
			
			Integer vInt_AVL_CURRENT_INSERT_FREQ = Integer.parseInt(vPref_Value_TO_AVL_CURRENT_INSERT);
			
			if (vPref_Value_TO_AVL_CURRENT_INSERT!="" && vPref_Value_TO_AVL_CURRENT_INSERT!="-1")
			{
				vInt_AVL_CURRENT_INSERT_FREQ = Integer.parseInt(vPref_Value_TO_AVL_CURRENT_INSERT);
			}
			
			
			Log.d("ScheduleBG_Sending_Service_AVL_CURRENT_INSERT", " 3 ");
			
			
			// The login check comes after the parse, so a bad preference stops scheduling even for
			// a logged-in driver.
			if (vObj_Drvr.isDriverLogin())
			{
				Calendar cur_cal = Calendar.getInstance(); 
				cur_cal.setTimeInMillis(System.currentTimeMillis());
				cur_cal.add(Calendar.SECOND, vInt_AVL_CURRENT_INSERT_FREQ);
				
				// A different service class gives a different PendingIntent, so this alarm and the
				// AVL_RECORD one each replace only their own earlier copy, never each other.
				Intent vintent = new Intent(context, Manager_Service_AVL_CURRENT_INSERT.class);								
				Log.d("ScheduleBG_Sending_Service_AVL_CURRENT_INSERT", "Intent created");
				//pending intent contains intent to start when it satisfies time expression
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				
				Log.i("ScheduleBG_Sending_Service_AVL_CURRENT_INSERT", "msg"); 
				// this is the most important part , for working schedule we need AlarmManager
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
			}
			
		}
		catch (Exception e)
		{ 
			

			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_AVL_CURRENT_INSERT", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_AVL_CURRENT_INSERT", "01");
		}
	
	}
	
		
	//-----------' To schedule the AVL_RECORD send service once after the preferred delay
	public void ScheduleBG_Sending_Service_AVL_RECORD_SEND(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_Sending_Service_AVL_RECORD_SEND
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		
		
		try
		{
			
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			
			// Reads FREQ_IN_SEC_TO_SEND_AVL_RECORD. As in the insert schedulers, the integer parse
			// below runs before the guard, so only numeric text gets as far as the login check.
			String vPref_Value_TO_SEND_AVL_RECORD= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_SEND_AVL_RECORD","DriverPreference");
			Log.d("ScheduleBG_Sending_Service_AVL_RECORD_SEND", " 1 ");
			
			Integer vInt_AVL_RECORD_SEND_FREQ = Integer.parseInt(vPref_Value_TO_SEND_AVL_RECORD);
		
			if (vPref_Value_TO_SEND_AVL_RECORD!="" && vPref_Value_TO_SEND_AVL_RECORD!="-1")
			{
				vInt_AVL_RECORD_SEND_FREQ = Integer.parseInt(vPref_Value_TO_SEND_AVL_RECORD);
			}
			
			
			Log.d("ScheduleBG_Sending_Service_AVL_RECORD_SEND", " 2 ");
			if (vObj_Drvr.isDriverLogin() )
			{
				Calendar cur_cal = Calendar.getInstance(); 
				cur_cal.setTimeInMillis(System.currentTimeMillis());
				// Example: a preference of "60" puts the Manager_Service_AVL_RECORD_SEND start one
				// minute after this call.
				cur_cal.add(Calendar.SECOND, vInt_AVL_RECORD_SEND_FREQ);
				
				Intent vintent = new Intent(context, Manager_Service_AVL_RECORD_SEND.class);								
				//pending intent contains intent to start when it satisfies time expression
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				
				// this is the most important part , for working schedule we need AlarmManager
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
			} 
				
			
		}
		catch (Exception e)
		{ 
			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_AVL_RECORD_SEND", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_AVL_RECORD_SEND", "01");
		}

		
	
	}
	
		
	//-----------' To schedule the AVL_CURRENT send service once after the preferred delay
	
	public void ScheduleBG_Sending_Service_AVL_CURRENT_SEND(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_Sending_Service_AVL_CURRENT_SEND
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
	
		try
		{
			
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			// Reads FREQ_IN_SEC_TO_SEND_AVL_CURRENT, the delay before
			// Manager_Service_AVL_CURRENT_SEND starts.
			String vPref_Value_TO_SEND_AVL_CURRENT= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_SEND_AVL_CURRENT","DriverPreference");
			
			Log.d("ScheduleBG_Sending_Service_AVL_CURRENT_SEND", " 3 ");
			
			// A delay of 0 asks for an immediate start. A negative value puts the target time in
			// the past, which AlarmManager delivers at once.
			Integer vInt_AVL_CURRENT_SEND_FREQ = Integer.parseInt(vPref_Value_TO_SEND_AVL_CURRENT);
		
			if (vPref_Value_TO_SEND_AVL_CURRENT!="" && vPref_Value_TO_SEND_AVL_CURRENT!="-1")
			{
				vInt_AVL_CURRENT_SEND_FREQ = Integer.parseInt(vPref_Value_TO_SEND_AVL_CURRENT);
			}
			
			
			Log.d("ScheduleBG_Sending_Service_AVL_CURRENT_SEND", " 4 ");
			if (vObj_Drvr.isDriverLogin())
			{
				Calendar cur_cal = Calendar.getInstance(); 
				cur_cal.setTimeInMillis(System.currentTimeMillis());
				cur_cal.add(Calendar.SECOND, vInt_AVL_CURRENT_SEND_FREQ);
				
				Intent vintent = new Intent(context, Manager_Service_AVL_CURRENT_SEND.class);								
				//pending intent contains intent to start when it satisfies time expression
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				
				// this is the most important part , for working schedule we need AlarmManager
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				// Only Manager_Service_AVL_CURRENT_SEND alarms share this PendingIntent, so only
				// an earlier alarm for that service is replaced.
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
			}
			
		}
		catch (Exception e)
		{ 
			
			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_AVL_CURRENT_SEND", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_AVL_CURRENT_SEND", "01");
		}

	
	 
	}
	
	//-----------' PICK TXN TO SEND -Send the stored data to the server on schedule
	
	public void ScheduleBG_Sending_Service_PICK_TXN(Context context)
	{
		// PICK TXN = Pick_TXN
		// --'---------------------------------
		// -- Function : ScheduleBG_Sending_Service_PICK_TXN
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		try
		{
			
			Log.d("ScheduleBG_Sending_Service_PICK_TXN", " 1 ");
			
			
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			
			Log.d("ScheduleBG_Sending_Service_PICK_TXN", " 2 ");
			
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			// Reads FREQ_IN_SEC_TO_SEND_PICKUP_TXN, the delay before Manager_Service_PICK_TXN is
			// started.
			String vPref_Value_TO_SEND_PICKUP_TXN= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_SEND_PICKUP_TXN","DriverPreference");
			
			Log.d("ScheduleBG_Sending_Service_PICK_TXN", " 3 ");
			
			Integer vInt_PICKUP_TXN_FREQ = Integer.parseInt(vPref_Value_TO_SEND_PICKUP_TXN);
			
			if (vPref_Value_TO_SEND_PICKUP_TXN!="" && vPref_Value_TO_SEND_PICKUP_TXN!="-1")
			{
				vInt_PICKUP_TXN_FREQ = Integer.parseInt(vPref_Value_TO_SEND_PICKUP_TXN);
			}
			
			Log.d("ScheduleBG_Sending_Service_PICK_TXN", " 4 ");
			
			
			if (vObj_Drvr.isDriverLogin())
			{
			
				 // A Manager_Passenger_Registration is constructed and discarded before the alarm
				 // is set, and only while the driver is logged in. Its constructor runs before
				 // scheduling, and if it throws, no alarm is set.
				 new Manager_Passenger_Registration(context);
			
				 Calendar cur_cal = Calendar.getInstance(); 
				 cur_cal.setTimeInMillis(System.currentTimeMillis());
				 cur_cal.add(Calendar.SECOND, vInt_PICKUP_TXN_FREQ);
				 Intent vintent = new Intent(context, Manager_Service_PICK_TXN.class);								
				 Log.d("Testing", "Intent created");
				//pending intent contains intent to start when it satisfies time expression
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				Log.i("S05", "msg"); 
				// this is the most important part , for working schedule we need AlarmManager
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				// Replaces any pending Manager_Service_PICK_TXN alarm with one at now plus the
				// preference delay.
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
			}
		}
		catch (Exception e)
		{ 
			
			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_PICK_TXN", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_PICK_TXN", "01");
		
		}
	
	}	
	
	//-----------' DRIVER ARRIVAL TIME TXN TO SEND -Send the stored data to the server on schedule
	
	public void ScheduleBG_Sending_Service_DriverArrivalTime_TXN(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_Sending_Service_DriverArrivalTime_TXN
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		try
		{
			
			Log.d("ScheduleBG_Sending_Service_DriverArrivalTime_TXN", " 1 ");
			
			
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			
			Log.d("ScheduleBG_Sending_Service_DriverArrivalTime_TXN", " 2 ");
			
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			// Reads FREQ_IN_SEC_TO_SEND_DRIVER_ARRIVAL_TIME_TXN, the same key that
			// ScheduleBG_Sending_Arrival_Time_TXN uses.
			String vPref_Value_TO_SEND_ARRIVAL_TXN= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_SEND_DRIVER_ARRIVAL_TIME_TXN","DriverPreference");
			
			Log.d("ScheduleBG_Sending_Service_DriverArrivalTime_TXN", " 3 ");
			
			// Parses before any guard, so non-numeric text ends the method here through the catch.
			Integer vInt_ARRIVAL_TXN_FREQ = Integer.parseInt(vPref_Value_TO_SEND_ARRIVAL_TXN);
			
			if (vPref_Value_TO_SEND_ARRIVAL_TXN!="" && vPref_Value_TO_SEND_ARRIVAL_TXN!="-1")
			{
				vInt_ARRIVAL_TXN_FREQ = Integer.parseInt(vPref_Value_TO_SEND_ARRIVAL_TXN);
			}
			
			Log.d("ScheduleBG_Sending_Service_DriverArrivalTime_TXN", " 4 ");
			
			
			if (vObj_Drvr.isDriverLogin())
			{
			
				 Calendar cur_cal = Calendar.getInstance(); 
				 cur_cal.setTimeInMillis(System.currentTimeMillis());
				 cur_cal.add(Calendar.SECOND, vInt_ARRIVAL_TXN_FREQ);
				 // Manager_Service_DriverArrivalTime_TXN is also the target of
				 // ScheduleBG_Sending_Arrival_Time_TXN. Both build an equal PendingIntent with
				 // request code 0, so whichever method runs last decides when the single pending
				 // start happens.
				 Intent vintent = new Intent(context, Manager_Service_DriverArrivalTime_TXN.class);								
				 Log.d("Testing", "Intent created");
				//pending intent contains intent to start when it satisfies time expression
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				Log.i("S05", "msg"); 
				// this is the most important part , for working schedule we need AlarmManager
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
			}
		}
		catch (Exception e)
		{ 
			
			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_DriverArrivalTime_TXN", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_DriverArrivalTime_TXN", "01");
		
		}
	
	}	 	
	
	//-----------' To get the driver messages from the server on schedule
	public void ScheduleBG_GET_DRIVER_MSG_FROM_SERVER(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_GET_DRIVER_MSG_FROM_SERVER
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		try
		{
			
			Log.d("ScheduleBG_GET_DRIVER_MSG_FROM_SERVER", " 1 ");
			
			
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			
			Log.d("ScheduleBG_GET_DRIVER_MSG_FROM_SERVER", " 2 ");
			
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			// Reads FREQ_IN_SEC_TO_GET_DRIVER_MESSAGE, the delay before
			// Manager_Service_GET_DRIVER_MESSAGE starts.
			String vPref_Value_TO_GET_DRIVER_MESSAGE= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_GET_DRIVER_MESSAGE","DriverPreference");
			
			Log.d("ScheduleBG_GET_DRIVER_MSG_FROM_SERVER", " 3 ");
			
			Integer vInt_GET_DRIVER_MESSAGE_FREQ = Integer.parseInt(vPref_Value_TO_GET_DRIVER_MESSAGE);
			
			if (vPref_Value_TO_GET_DRIVER_MESSAGE!="" && vPref_Value_TO_GET_DRIVER_MESSAGE!="-1")
			{
				vInt_GET_DRIVER_MESSAGE_FREQ = Integer.parseInt(vPref_Value_TO_GET_DRIVER_MESSAGE);
			}
			
			Log.d("ScheduleBG_GET_DRIVER_MSG_FROM_SERVER", " 4 ");
			
			
			if (vObj_Drvr.isDriverLogin())
			{
			
				 // As in the PICK_TXN scheduler, a Manager_Passenger_Registration is built and
				 // discarded first; a failure there skips the alarm.
				 new Manager_Passenger_Registration(context);
			
				 Calendar cur_cal = Calendar.getInstance(); 
				 cur_cal.setTimeInMillis(System.currentTimeMillis());
				 cur_cal.add(Calendar.SECOND, vInt_GET_DRIVER_MESSAGE_FREQ);
				 Intent vintent = new Intent(context, Manager_Service_GET_DRIVER_MESSAGE.class);								
				 Log.d("Testing", "Intent created");
				//pending intent contains intent to start when it satisfies time expression
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				Log.i("S05", "msg"); 
				// this is the most important part , for working schedule we need AlarmManager
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
			}
		}
		catch (Exception e)
		{ 
			
			Log.e(" Catch - StartAllBGServices  ScheduleBG_GET_DRIVER_MSG_FROM_SERVER", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_GET_DRIVER_MSG_FROM_SERVER", "01");
		
		}
	
	}
	
	//-----------' To schedule sending the driver messages stored on the device
	public void ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID
		// -- INPUT: Context
		// -- OUTPUT : 
		// -- Calls : Manager_Service_SEND_DRIVER_MESSAGE
		// --'---------------------------------
		
		try
		{
			Log.d("ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID", " 1 ");
			
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			
			Log.d("ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID", " 2 ");
			
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			String vPref_Value_TO_SEND_DRIVER_MESSAGE= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_SEND_DRIVER_MESSAGE","DriverPreference");
			
			Log.d("ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID", " 3 ");
			
			// Starts at 0 and is overwritten only inside the guard, so when the guard is skipped
			// the delay stays 0 and the service starts right away.
			Integer vInt_SEND_DRIVER_MESSAGE_FREQ = 0;
			
				
			if (vPref_Value_TO_SEND_DRIVER_MESSAGE!="" && vPref_Value_TO_SEND_DRIVER_MESSAGE!="-1")
			{
				// Non-integer text that passes the guard still throws NumberFormatException here,
				// ending in the catch with nothing scheduled.
				vInt_SEND_DRIVER_MESSAGE_FREQ = Integer.parseInt(vPref_Value_TO_SEND_DRIVER_MESSAGE);
			}
			Log.d("ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID", " 4 ");
				
			
			
			if (vObj_Drvr.isDriverLogin())
			{
				
				Calendar cur_cal = Calendar.getInstance(); 
				cur_cal.setTimeInMillis(System.currentTimeMillis());
				cur_cal.add(Calendar.SECOND, vInt_SEND_DRIVER_MESSAGE_FREQ);
				
				// Targets Manager_Service_SEND_DRIVER_MESSAGE. Its own PendingIntent keeps this
				// alarm independent of the GET_DRIVER_MESSAGE and
				// CHECK_IS_THERE_ANY_DRIVER_MESSAGE alarms.
				Intent vintent = new Intent(context, Manager_Service_SEND_DRIVER_MESSAGE.class);								
				Log.d("Testing", "Intent created");
				//pending intent contains intent to start when it satisfies time expression
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				
				Log.i("S05", "msg"); 
				// this is the most important part , for working schedule we need AlarmManager
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
			}
			
		}
		catch (Exception e)
		{ 
			
			Log.e(" Catch - StartAllBGServices  ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID", "01");
		
		}
		
		
	}
	
	
	public void ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE(Context context)
	{ 
		// --'---------------------------------
		// -- Function : ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE
		// -- INPUT: Context
		// -- OUTPUT : 
		// -- Calls : Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE
		// --'---------------------------------
		
		try
		{
			Log.d("ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 1 ");
			
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			
			Log.d("ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 2 ");
			
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			// The value read is the FREQ_IN_SEC_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE preference,
			// even though the variable shares its name with the one in the send-message scheduler.
			String vPref_Value_TO_SEND_DRIVER_MESSAGE= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE","DriverPreference");
			
			Log.d("ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 3 "+vPref_Value_TO_SEND_DRIVER_MESSAGE);
			
			// Same zero default as the send-message scheduler: the delay stays 0 unless the guard
			// lets the parse run.
			Integer vInt_SEND_DRIVER_MESSAGE_FREQ = 0;
				
			if (vPref_Value_TO_SEND_DRIVER_MESSAGE!="" && vPref_Value_TO_SEND_DRIVER_MESSAGE!="-1")
			{
				vInt_SEND_DRIVER_MESSAGE_FREQ = Integer.parseInt(vPref_Value_TO_SEND_DRIVER_MESSAGE);
			}
			Log.d("ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 4 ");
				
			
			
			if (vObj_Drvr.isDriverLogin())
			{
				Log.d("ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 5 ");
				Calendar cur_cal = Calendar.getInstance(); 
				cur_cal.setTimeInMillis(System.currentTimeMillis());
				cur_cal.add(Calendar.SECOND, vInt_SEND_DRIVER_MESSAGE_FREQ);
				
				// Targets Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE, so a repeat call
				// replaces only this service's pending start.
				Intent vintent = new Intent(context, Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.class);								
				Log.d("Testing", "Intent created");
				//pending intent contains intent to start when it satisfies time expression
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				
				Log.i("S05", "msg"); 
				// this is the most important part , for working schedule we need AlarmManager
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
			}
			
		}
		catch (Exception e)
		{ 
			
			Log.e(" Catch - StartAllBGServices  ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", "01");
		
		}

	}
	
	//-----------' DROP TXN TO SEND -Send the stored data to the server on schedule
	
		public void ScheduleBG_Sending_Service_DROP_TXN(Context context)
		{
			// --'---------------------------------
			// -- Function : ScheduleBG_Sending_Service_DROP_TXN
			// -- INPUT: Context
			// -- OUTPUT : 
			// --'---------------------------------
			try
			{
				
				Log.d("ScheduleBG_Sending_Service_DROP_TXN", " 1 ");
				
				
				Manager_Driver vObj_Drvr = new Manager_Driver(context);
				
				Log.d("ScheduleBG_Sending_Service_DROP_TXN", " 2 ");
				
				
				DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
				// Reads FREQ_IN_SEC_TO_SEND_DROPOFF_TXN, the delay before
				// Manager_Service_DROPOFF_TXN starts.
				String vPref_Value_TO_SEND_DROPOFF_TXN= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_SEND_DROPOFF_TXN","DriverPreference");
				
				Log.d("ScheduleBG_Sending_Service_DROP_TXN", " 3 ");
				
				Integer vInt_DROPOFF_TXN_FREQ = Integer.parseInt(vPref_Value_TO_SEND_DROPOFF_TXN);
				
				if (vPref_Value_TO_SEND_DROPOFF_TXN!="" && vPref_Value_TO_SEND_DROPOFF_TXN!="-1")
				{
					vInt_DROPOFF_TXN_FREQ = Integer.parseInt(vPref_Value_TO_SEND_DROPOFF_TXN);
				}
				
				Log.d("ScheduleBG_Sending_Service_DROP_TXN", " 4 ");
				
				
				if (vObj_Drvr.isDriverLogin())
				{
				
					 // Like the PICK_TXN scheduler, it builds and discards a
					 // Manager_Passenger_Registration inside the login check, before scheduling.
					 new Manager_Passenger_Registration(context);
				
					 Calendar cur_cal = Calendar.getInstance(); 
					 cur_cal.setTimeInMillis(System.currentTimeMillis());
					 cur_cal.add(Calendar.SECOND, vInt_DROPOFF_TXN_FREQ);
					 Intent vintent = new Intent(context, Manager_Service_DROPOFF_TXN.class);								
					 Log.d("Testing", "Intent created");
					//pending intent contains intent to start when it satisfies time expression
					PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
					Log.i("S05", "msg"); 
					// this is the most important part , for working schedule we need AlarmManager
					AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
					alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
				}
			}
			catch (Exception e)
			{ 
				
				Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_DROP_TXN", e.getMessage() ); 
			}
			finally 
			{
				Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_DROP_TXN", "01");
			
			}
		
		}

	
	
	//-----------' To schedule the local check whether a refresh is needed
	
	public void ScheduleBG_CHECK_LOCALLY_WHETHER_TO_REFRESH(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_CHECK_LOCALLY_WHETHER_TO_REFRESH
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		try
		{
			
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			// Reads FREQ_IN_SEC_TO_CHECK_LOCALLY_WHETHER_TO_REFRESH. Every log tag in this method
			// contains ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_INSERT, so search
			// logcat for that name to follow it.
			String vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME= new DatabaseHandler(context).GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_CHECK_LOCALLY_WHETHER_TO_REFRESH","DriverPreference");
			
			Log.d("ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_INSERT", " 3 ");
			
			Integer vInt_LAST_SERVER_SCHEDULE_UPDATED_TIME_SEND_FREQ = Integer.parseInt(vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME);
			if (vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME!="" && vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME!="-1")
			{
				vInt_LAST_SERVER_SCHEDULE_UPDATED_TIME_SEND_FREQ = Integer.parseInt(vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME);
			}
			
			
			Log.d("ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_INSERT", " 4 ");
			if (vObj_Drvr.isDriverLogin())
			{
				Calendar cur_cal = Calendar.getInstance(); 
				cur_cal.setTimeInMillis(System.currentTimeMillis());
				cur_cal.add(Calendar.SECOND, vInt_LAST_SERVER_SCHEDULE_UPDATED_TIME_SEND_FREQ);
				
				// Targets Manager_Service_CHECK_LOCALLY_WHETHER_TO_REFRESH. That is a different
				// class from the CheckForRefresh_SEND scheduler's
				// Manager_Service_CHECK_FOR_SERVER_MAX_UPDATE_TIME, so the two alarms never
				// replace each other.
				Intent vintent = new Intent(context, Manager_Service_CHECK_LOCALLY_WHETHER_TO_REFRESH.class);
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(),pi);
			}
		}
		catch (Exception e)
		{ 
			
			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_INSERT", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_INSERT", "01");
		
		}

		
	
	}
	
	
public void ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL(Context context)
{
	// --'---------------------------------
		// -- Function : ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
	try
	{
		
		Manager_Driver vObj_Drvr = new Manager_Driver(context);
		// Reads FREQ_IN_SEC_TO_ODOMETER_UPDATE_IN_LOCAL; a non-integer value throws at the parse
		// below and nothing is scheduled.
		String vPref_Value_TO_UPDATE_ODOMETER_IN_LOCAL= new DatabaseHandler(context).GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_ODOMETER_UPDATE_IN_LOCAL","DriverPreference");
		
		Log.d("ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL", " 3 ");
		
		Integer vInt_Pref_Value_TO_UPDATE_ODOMETER_IN_LOCAL = Integer.parseInt(vPref_Value_TO_UPDATE_ODOMETER_IN_LOCAL);
		if (vPref_Value_TO_UPDATE_ODOMETER_IN_LOCAL!="" && vPref_Value_TO_UPDATE_ODOMETER_IN_LOCAL!="-1")
		{
			vInt_Pref_Value_TO_UPDATE_ODOMETER_IN_LOCAL = Integer.parseInt(vPref_Value_TO_UPDATE_ODOMETER_IN_LOCAL);
		}
		
		
		Log.d("ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL", " 4 ");
		if (vObj_Drvr.isDriverLogin())
		{
			Calendar cur_cal = Calendar.getInstance(); 
			cur_cal.setTimeInMillis(System.currentTimeMillis());
			cur_cal.add(Calendar.SECOND, vInt_Pref_Value_TO_UPDATE_ODOMETER_IN_LOCAL);
			
			// Starts Manager_Service_ODOMETER_UPDATE_LOCALLY once after the delay; repeated calls
			// keep only the latest target time.
			Intent vintent = new Intent(context, Manager_Service_ODOMETER_UPDATE_LOCALLY.class);
			PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
			AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(),pi);
		}
	}
	catch (Exception e)
	{ 
		
		Log.e(" Catch - StartAllBGServices  ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL", e.getMessage() ); 
	}
	finally 
	{
		Log.i(" finally - StartAllBGServices ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL", "01");
	
	}

}
	
	//-----------' To schedule the check of the server's last schedule update time
	public void ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND(Context context)
	{
		// --'---------------------------------
		// -- Function : ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND
		// -- INPUT: Context
		// -- OUTPUT : 
		// --'---------------------------------
		try
		{
			
			Manager_Driver vObj_Drvr = new Manager_Driver(context);
			// Reads FREQ_IN_SEC_TO_GET_LAST_SERVER_SCHEDULE_UPDATED_TIME, a different key from the
			// local refresh check, so the two intervals are set independently.
			String vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME= new DatabaseHandler(context).GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_GET_LAST_SERVER_SCHEDULE_UPDATED_TIME","DriverPreference");
			
			Log.d("ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND", " 3 ");
			
			Integer vInt_LAST_SERVER_SCHEDULE_UPDATED_TIME_SEND_FREQ = Integer.parseInt(vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME);
			if (vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME!="" && vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME!="-1")
			{
				vInt_LAST_SERVER_SCHEDULE_UPDATED_TIME_SEND_FREQ = Integer.parseInt(vPref_Value_TO_SEND_LAST_SERVER_SCHEDULE_UPDATED_TIME);
			}
			
			
			Log.d("ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND", " 4 ");
			if (vObj_Drvr.isDriverLogin())
			{
				Calendar cur_cal = Calendar.getInstance(); 
				cur_cal.setTimeInMillis(System.currentTimeMillis());
				cur_cal.add(Calendar.SECOND, vInt_LAST_SERVER_SCHEDULE_UPDATED_TIME_SEND_FREQ);
				
				Intent vintent = new Intent(context, Manager_Service_CHECK_FOR_SERVER_MAX_UPDATE_TIME.class);
				PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
				AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(),pi);
			}
		}
		catch (Exception e)
		{ 
			
			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND", e.getMessage() ); 
		}
		finally 
		{
			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND", "01");
		
		}

		
	
	}
		
		
		
	
	
	
	//-----------' To get total # PErson In Bus  every time
	
	public String Get_PassengerCount_Inside_BUS(Context context) {


		// --'---------------------------------
		// -- Function : Get_PassengerCount_Inside_BUS
		// -- INPUT: Context
		// -- OUTPUT : vCount_For_NoOfPersonInBUS
		// --'---------------------------------
		
		String vCount_For_NoOfPersonInBUS = "0";

		// getReadableDatabase is called outside the try, so a failure to open the database reaches
		// the caller instead of returning "0".
		DatabaseHandler vDBObj = new DatabaseHandler(context);
		SQLiteDatabase db = vDBObj.getReadableDatabase();
		Log.i("Get_PassengerCount_Inside_BUS", "1");

	    Cursor cursor = null;
		try {

			  // The LEFT JOIN with "IS null" keeps only Pick_TXN rows whose trip ID has no
			  // Drop_TXN row. Example: picks for trips A, B and C with a drop only for B give 2. A
			  // trip with two pick rows and no drop counts twice, and a trip that appears only in
			  // Drop_TXN is not counted.
			  String selectQuery = "SELECT COUNT(*) AS cnt"
					+" FROM Pick_TXN LEFT JOIN Drop_TXN ON Pick_TXN.Pick_TXN_TripID = Drop_TXN.Drop_TXN_TripID WHERE Drop_TXN.Drop_TXN_TripID IS null";

			Log.i("Get_PassengerCount_Inside_BUS", "2");
			Log.i("Get_PassengerCount_Inside_BUS selectQuery", selectQuery);

			cursor = db.rawQuery(selectQuery, null);

			Log.i("Get_PassengerCount_Inside_BUS", "3");

			// COUNT(*) without GROUP BY always yields exactly one row, so moveToFirst succeeds
			// whenever the query ran; the count is read as text, e.g. "2".
			if (cursor.moveToFirst()) {
				vCount_For_NoOfPersonInBUS = cursor.getString(cursor
						.getColumnIndex("cnt"));
			}

			Log.i("Get_PassengerCount_Inside_BUS", "4");

		} catch (Exception e) {
			Log.e("Catch-Get_PassengerCount_Inside_BUS", e.getMessage());
		} finally {
			// Closing in finally releases the cursor both after success and after a failed read.
			if (cursor != null) {
				cursor.close();
			}
			Log.i("Get_PassengerCount_Inside_BUS finally", "4");
		}

		// "0" is returned both for an empty bus and after any exception inside the try.
		return vCount_For_NoOfPersonInBUS;
	}
	
	


	/**
	 * Computes login odometer plus one cumulative reading, floored and returned as integer text.
	 * Example: login "1000", Driver_Odometer cumulative "12.7" and the default selector give
	 * 1012.7, returned as "1012". With the selector set to VALUE_02 and a BING cumulative of
	 * "15.2", the result is "1015".
	 */
	public String Get_ODOMETER(Context context) {


		// --'---------------------------------
		// -- Function : Get_ODOMETER
		// -- INPUT: Context
		// -- OUTPUT : String.valueOf(vTotalOdometer_Floor_Integer)
		// --'---------------------------------
		
		Log.i("Get_ODOMETER ","1");
		
		Double vTotalOdometer;
		Double vLoginOdometer;
		Double vCumulative_Odometer_1,vCumulative_Odometer_1_FromBING;
		Integer vTotalOdometer_Floor_Integer=0;
		try
		{

    			Log.i("Get_ODOMETER ","2");
				DatabaseHandler db = new DatabaseHandler(context);
				
				Log.i("Get_ODOMETER ","3");

				// Reads LOGIN_ODOMETER from the registration table; "-1" from the lookup is taken
				// as no reading and becomes 0.
				String vLogin_Odometer = db.GetValueOfNameFromtbl_AndroidRegistration("LOGIN_ODOMETER");
				
				if (vLogin_Odometer.equals("-1"))
				{
					vLogin_Odometer="0";
				}
				
				Log.i("Get_ODOMETER ","4");
				Log.i("Get_ODOMETER Login_Odometer", vLogin_Odometer);
			
				// Only the Driver_Odometer row whose ODOM_Current_SeqNo is "1" is read; "-1" from
				// the lookup becomes 0.
				String vCumulative_Odometer =db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_Cumulative_Odometer","ODOM_Current_SeqNo","1", "Driver_Odometer");
				
				if (vCumulative_Odometer.equals("-1"))
				{
					vCumulative_Odometer="0";
				}
				
				Log.i("Get_ODOMETER ","5");
				Log.i("Get_ODOMETER Cumulative_Odometer", vCumulative_Odometer);
				
				 vCumulative_Odometer_1 =Double.parseDouble(vCumulative_Odometer);
				 
				 
				 // Both cumulative values are read and parsed whichever one the selector picks, so
				 // a non-numeric value in the table not being used still sends the method to the
				 // catch and a "0" result.
				 String vCumulative_Odometer_From_BING =db.GetSpecificValueForSpecificColumnfromSpecificTable("ODOM_BING_Cumulative_Odometer","ODOM_BING_Current_SeqNo","1", "Driver_Odometer_With_BingMap");
					
					if (vCumulative_Odometer_From_BING.equals("-1"))
					{
						vCumulative_Odometer_From_BING="0";
					}
					
					Log.i("Get_ODOMETER ","5.1");
					Log.i("Get_ODOMETER vCumulative_Odometer_From_BING", vCumulative_Odometer_From_BING);
				 
				 vCumulative_Odometer_1_FromBING =Double.parseDouble(vCumulative_Odometer_From_BING);
				 
				 vLoginOdometer=Double.parseDouble(vLogin_Odometer);
				
				 
					// equalsIgnoreCase against VALUE_02 decides the source; the default "DEFAULT"
					// and any other text fall through to the Driver_Odometer value.
					if (vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_INPUT.equalsIgnoreCase(vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_BING_VALUE_02))
					{	 
						 vTotalOdometer=vLoginOdometer+ vCumulative_Odometer_1_FromBING;
					}
					else
					{
						 vTotalOdometer=vLoginOdometer+ vCumulative_Odometer_1 ; 
					}
				
				Log.i("Get_ODOMETER ","6");
				
				// Flooring drops the fraction instead of rounding: 1012.9 becomes 1012, and a
				// negative total such as -0.5 becomes -1.
				vTotalOdometer = Math.floor(vTotalOdometer);
				
				double vDODM_IN_Decimal = Math.floor(vTotalOdometer); //here it will be 1.0 or 1.00...
				
				// The cast to int saturates: a total above Integer.MAX_VALUE becomes 2147483647
				// instead of wrapping.
				vTotalOdometer_Floor_Integer=(int) vDODM_IN_Decimal;
				 
				 Log.i("Get_ODOMETER ","7");
		} 
		catch (Exception ex) 
		{
			// Any parse or database failure skips the assignment to vTotalOdometer_Floor_Integer,
			// so the caller receives "0", the same text as a real zero reading.
			Log.e("Get_ODOMETER EXCP=", ex.getMessage());
		}
		Log.i("Get_ODOMETER ","8");
		
		
		return String.valueOf(vTotalOdometer_Floor_Integer);
	
	
	}
	
	/**
	 * Returns the stored LOGIN_ODOMETER text without parsing it, so "1000.5" comes back unchanged
	 * rather than floored as in Get_ODOMETER. Its log tags match Get_ODOMETER's, so its lines
	 * appear under "Get_ODOMETER" in logcat.
	 */
	public String Get_LOGIN_ODOMETER(Context context)
	{
		// --'---------------------------------
		// -- Function : Get_LOGIN_ODOMETER
		// -- INPUT: Context
		// -- OUTPUT : login odometer, "0" when not found
		// --'---------------------------------
		
		Log.i("Get_ODOMETER ","1");
		
		String vTotalOdometer;
		String vLogin_Odometer="0";
		
		
		try
		{

    			Log.i("Get_ODOMETER ","2");
				DatabaseHandler db = new DatabaseHandler(context);
				
				Log.i("Get_ODOMETER ","3");

				vLogin_Odometer= db.GetValueOfNameFromtbl_AndroidRegistration("LOGIN_ODOMETER");
				
				// "-1" from the lookup becomes "0", and an exception in the lookup leaves the
				// initial "0" in place.
				if (vLogin_Odometer.equals("-1"))
				{
					vLogin_Odometer="0";
				}
				
				Log.i("Get_ODOMETER ","4");
				Log.i("Get_ODOMETER Login_Odometer", vLogin_Odometer);
				Log.i("Get_ODOMETER ","7");
			
		} 
		catch (Exception ex) 
		{
			Log.e("Get_ODOMETER EXCP=", ex.getMessage());
		}
		Log.i("Get_ODOMETER ","8");
		
		
		
		vTotalOdometer=vLogin_Odometer;
		
		return String.valueOf(vTotalOdometer);
		
	}
	
	
	
	/**
	 * Consults WHETHER_TO_DISPLAY_ODOMETER_IN_APP. Exactly "YES" returns Get_ODOMETER on this same
	 * instance, so this object's selector field decides which cumulative value is used. "NO", any
	 * other text and any exception return "".
	 */
	public String Get_ODOMETER_BASED_ON_PREFERENCE(Context context) {


		// --'---------------------------------
		// -- Function : Get_ODOMETER_BASED_ON_PREFERENCE
		// -- INPUT: Context
		// -- OUTPUT : odometer when it is to be displayed, otherwise ""
		// --'---------------------------------
		
		String vODOMETER_BASED_ON_PREFERENCE="";
		String vOdometer_Display_in_Pref;
		// The handler is created outside the try, so a failure to construct it reaches the caller.
		DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
		
		Log.i("Get_ODOMETER_BASED_ON_PREFERENCE ","1");
		try
		{
		vOdometer_Display_in_Pref=vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "WHETHER_TO_DISPLAY_ODOMETER_IN_APP","DriverPreference");
		
		Log.i("Get_ODOMETER_BASED_ON_PREFERENCE ","2");
				
		
		
		// Case-sensitive: "yes" gets the same "" as "NO".
		if (vOdometer_Display_in_Pref.equals("YES"))
		{
			vODOMETER_BASED_ON_PREFERENCE = Get_ODOMETER(context);
		}
		else if (vOdometer_Display_in_Pref.equals("NO"))
		{
			vODOMETER_BASED_ON_PREFERENCE = "";
		}
		
		
		Log.i("Get_ODOMETER_BASED_ON_PREFERENCE ","3");
		Log.i("Get_ODOMETER_BASED_ON_PREFERENCE vODOMETER_BASED_ON_PREFERENCE",vODOMETER_BASED_ON_PREFERENCE );
		}
		catch (Exception ex) 
		{
			Log.e("Get_ODOMETER_BASED_ON_PREFERENCE EXCP=", ex.getMessage());
		}
		
		Log.i("Get_ODOMETER_BASED_ON_PREFERENCE ","4");
		return vODOMETER_BASED_ON_PREFERENCE;
	}
	
	
	/**
	 * Describes the latest pick or drop as "PICK@Name@sPickupTime" or "DROP@Name@sPickupTime", or
	 * "" when nothing can be built. The first query chooses the table; the second reads the newest
	 * row of that table and takes Name and sPickupTime from tbl_AnyTrip_Android for its trip.
	 */
	public String Get_Driver_LastActionPerform_Status(Context context) {


		// --'---------------------------------
		// -- Function : Get_Driver_LastActionPerform_Status
		// -- INPUT: Context
		// -- OUTPUT : vDriver_LastActionPerform_Status
		// --'---------------------------------
		
		
		String vDriver_LastActionPerform_Status = "";
		String vQry_1_OP="", vQry_1;
		DatabaseHandler vDBObj = new DatabaseHandler(context);
		SQLiteDatabase db = vDBObj.getReadableDatabase();
		Log.i("Get_Driver_LastActionPerform_Status", "1");

		try {
			
			// -- PICK when the latest pickup is later than the latest drop, otherwise DROP
			vQry_1="SELECT CASE WHEN ((max(Pick_TXN_LocalTime) > max(Drop_TXN_LocalTime))=0) THEN ('DROP') ELSE ('PICK') END AS Status"
					+" from Pick_TXN left join Drop_TXN ON Pick_TXN.Pick_TXN_TripID = Drop_TXN.Drop_TXN_TripID ";

			Log.i("Get_Driver_LastActionPerform_Status", "2");
			Log.i("Get_Driver_LastActionPerform_Status selectQuery", vQry_1);

			// The CASE gives DROP only when the latest pick time is not later than the latest drop
			// time, ties included. Example: latest pick 10:05 and latest drop 10:20 give DROP.
			// With no matching drop rows, max(Drop_TXN_LocalTime) is NULL, the comparison is NULL
			// and the ELSE gives PICK. Drop times enter only through the join, so drops for trips
			// with no Pick_TXN row are ignored.
			Cursor cursor = db.rawQuery(vQry_1, null);

			Log.i("Get_Driver_LastActionPerform_Status", "3");

			// An aggregate without GROUP BY always returns one row, so even empty tables give
			// "PICK" here.
			if (cursor.moveToFirst()) {
				vQry_1_OP = cursor.getString(cursor.getColumnIndex("Status"));
			}
			Log.i("Get_Driver_LastActionPerform_Status vQry_1_OP", vQry_1_OP);
			
			cursor.close();
			
			Log.i("Get_Driver_LastActionPerform_Status", "4");
			
			
			String vQry_2="";
			
			// With "PICK", the newest Pick_TXN row by Pick_TXN_LocalTime is described; if Pick_TXN
			// is empty the second query returns no rows and the result stays "".
			if (vQry_1_OP.equals("PICK"))
			{
				// The scalar subquery matches tbl_AnyTrip_Android.TripID to the outer row's trip
				// ID. A NULL Name or sPickupTime also makes the whole result NULL, because || with
				// NULL yields NULL in SQLite.
				vQry_2 = "select ('PICK'|| '@' ||(select (Name|| '@' ||sPickupTime) from tbl_AnyTrip_Android where TripID=Pick_TXN_TripID)) as Last_TXN_Status"
				+" from Pick_TXN order by Pick_TXN_LocalTime desc limit 1";
				
			}
			else if (vQry_1_OP.equals("DROP"))
			{
				 // Same shape for the newest Drop_TXN row by Drop_TXN_LocalTime, looked up through
				 // Drop_TXN_TripID.
				 vQry_2 = "select ('DROP'|| '@' ||(select (Name|| '@' ||sPickupTime) from tbl_AnyTrip_Android where TripID=Drop_TXN_TripID)) as Last_TXN_Status"
				+" from Drop_TXN order by Drop_TXN_LocalTime desc limit 1";
			}
			
			Log.i("Get_Driver_LastActionPerform_Status", "4.1");
			Log.i("Get_Driver_LastActionPerform_Status ", vQry_2);
			
			// Reuses the variable for the second result set; the first cursor was closed just
			// above.
			cursor=db.rawQuery(vQry_2, null);
			Log.i("Get_Driver_LastActionPerform_Status", "5");

			// A trip without its tbl_AnyTrip_Android row gives NULL here, and the status stays "".
			if (cursor.moveToFirst() && !cursor.isNull(cursor.getColumnIndex("Last_TXN_Status"))) {
				vDriver_LastActionPerform_Status = cursor.getString(cursor.getColumnIndex("Last_TXN_Status"));
			}

			Log.i("Get_Driver_LastActionPerform_Status vStatus", vDriver_LastActionPerform_Status);
			
			Log.i("Get_Driver_LastActionPerform_Status", "6");

			cursor.close();
			
			Log.i("Get_Driver_LastActionPerform_Status", "7");
			

		} catch (Exception e) {
			Log.e("Catch-Get_Driver_LastActionPerform_Status", String.valueOf(e.getMessage()));
		} finally {

			Log.i("Get_Driver_LastActionPerform_Status finally", "4");
		}

		// After any exception the status is whatever had been set before it, which is "" unless
		// the final read completed.
		return vDriver_LastActionPerform_Status;
	
	}
	
	
	//-----------' To get the names of the passengers currently in the bus
	
	public String Get_PassengersList_Inside_BUS(Context context) {


		// --'---------------------------------
		// -- Function : Get_PassengersList_Inside_BUS
		// -- INPUT: Context
		// -- OUTPUT : vPassengersList
		// --'---------------------------------
		
		String vPassengersList="";
		
		DatabaseHandler vDBObj = new DatabaseHandler(context);
		// The limit comes from LIMIT_TO_STORE_NO_OF_PASSENGER_NAME_LIST and is pasted into the SQL
		// as text. A number caps the rows, and "-1" becomes "limit -1", which SQLite treats as no
		// limit. Non-numeric text makes the query fail and the method returns "". This read and
		// the database open run outside the try, so their failures reach the caller.
		String vPrefValue_FOR_LIMIT_OF_PASSENGER_NAME_LIST =vDBObj.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "LIMIT_TO_STORE_NO_OF_PASSENGER_NAME_LIST", "DriverPreference");

		SQLiteDatabase db = vDBObj.getReadableDatabase();
		Log.i("Get_PassengersList_Inside_BUS", "1");

		try {
			
			  // Selects the names of trips that have a Pick_TXN row with no matching Drop_TXN row
			  // and a TripStatus of 'P'. IN ignores duplicate trip IDs, so a trip picked twice is
			  // listed once, unlike in Get_PassengerCount_Inside_BUS. There is no ORDER BY, so the
			  // names come in whatever order SQLite returns.
			  String vQry="select Name from tbl_AnyTrip_Android where TripID in" + 
			  		" (SELECT Pick_TXN_TripID FROM Pick_TXN LEFT JOIN Drop_TXN" + 
			  		" ON Pick_TXN.Pick_TXN_TripID = Drop_TXN.Drop_TXN_TripID WHERE Drop_TXN.Drop_TXN_TripID IS null)" + 
			  		" and TripStatus='P' limit "+vPrefValue_FOR_LIMIT_OF_PASSENGER_NAME_LIST;
			 
			
			Log.i("Get_PassengersList_Inside_BUS selectQuery", vQry);
			
			Log.i("Get_PassengersList_Inside_BUS", "2");

			Cursor cursor = db.rawQuery(vQry, null);

			Log.i("Get_PassengersList_Inside_BUS", "3");
			
			int rows=cursor.getCount();
			String vSinglePassengerName;
			
			Log.i("Get_PassengersList_Inside_BUS", "3.11");

			// moveToFirst plus a loop bounded by the row count, with moveToNext at the end of each
			// pass, visits each row once.
			if (cursor.moveToFirst()) {
				for (int i=0; i<rows; i++)
				{
					Log.i("Get_PassengersList_Inside_BUS", "3."+i);
					
					// A NULL Name makes length() throw below; the catch then returns the names
					// gathered so far.
					vSinglePassengerName=cursor.getString(cursor.getColumnIndex("Name"));
					
					Log.i("Get_PassengersList_Inside_BUS", "3.1."+i);
					
					// The first name starts the list only if it is at most 256 characters long.
					if (i==0)
					{
						if (vSinglePassengerName.length()<=256)
						{
							vPassengersList=vSinglePassengerName;
						}	
					}
					else 
					{
						// A name is appended whenever the list is still at most 256 characters, so
						// the text can pass 256 by the last name added. Once it is longer than
						// 256, later rows add "..." instead of a name. Example: names Ann, Bob and
						// Cy give "Ann,Bob,Cy".
						if (vPassengersList.length()<=256)
						{
							vPassengersList=vPassengersList+ "," +vSinglePassengerName;
						}
						
						else if (vPassengersList.length()>256)
						{
							vPassengersList=vPassengersList+"...";
						}
						
						
						
					}
					
					
					Log.i("Get_PassengersList_Inside_BUS vPassengersList ", vPassengersList);
					cursor.moveToNext();
				}	
				
			}

			Log.i("Get_PassengersList_Inside_BUS", "4");

			cursor.close();
			
			Log.i("Get_PassengersList_Inside_BUS", "5");
			

		} catch (Exception e) {
			Log.e("Catch-Get_PassengersList_Inside_BUS", e.getMessage());
		} finally {

			Log.i("Get_PassengersList_Inside_BUS finally", "6");
		}

		return vPassengersList;
	
	
		
	
	}
	
	
	
	
	/**
	 * Rewrites the stored cumulative odometer so that login plus cumulative equals the reading the
	 * driver typed. In every branch the new cumulative is typed minus login, and only the branch
	 * for a typed value below the current total turns a negative result into "0.0". The value goes
	 * to both cumulative stores and to
	 * Manager_Odometer_With_BingMap.Process_GPS_and_CalculateOdometer.
	 */
	public void  Adjust_Odometer_By_Driver(Context context, String vDriver_Enter_Odometer)
	{
			
		

	// --'---------------------------------
	// -- Function : Adjust_Odometer_By_Driver
	// -- INPUT: Context, @vDriver_Enter_Odometer
	// -- OUTPUT : 
	// --'---------------------------------
		
		
		DatabaseHandler dbHandler = new DatabaseHandler(context);
		
		// A separate instance is used, so setting its selector to VALUE_02 below leaves this
		// object's selector unchanged.
		Lib_Obrifen_Common_Util vObj_LibComUtil = new Lib_Obrifen_Common_Util();
    	
    	// One timestamp is taken up front and passed to both updates, so both stores record the
    	// same time.
    	String vDTNow = vObj_LibComUtil.getObrifen_DateNow();
    	
		
		try
		{
			
			Log.i("Adjust_Odometer_By_Driver ","1");
			
		// Read again here, independently of the read inside Get_ODOMETER; "-1" counts as no login
		// reading and becomes 0.
		String vLogin_Odometer = dbHandler.GetValueOfNameFromtbl_AndroidRegistration("LOGIN_ODOMETER");
		
		if (vLogin_Odometer.equals("-1"))
		{
			vLogin_Odometer="0";
		}
		
		
		Log.i("Adjust_Odometer_By_Driver ","2");
		
		
		// -- the current odometer is taken from the Bing map based cumulative odometer
		vObj_LibComUtil.vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_INPUT = vObj_LibComUtil.vSPECIAL_CONDITION_FOR_SINGLETRIPSCREEN_BING_VALUE_02;
		// Get_ODOMETER returns a floored integer string, so the comparisons below are against a
		// whole number. With a true total of 1012.8, shown as "1012", typing 1012.5 takes the
		// greater-than branch.
		String vCurrentOdometer = vObj_LibComUtil.Get_ODOMETER(context);
		
		Log.i("Adjust_Odometer_By_Driver ","3");
		Log.i("Adjust_Odometer_By_Driver vLogin_Odometer",vLogin_Odometer);
		Log.i("Adjust_Odometer_By_Driver vCurrentOdometer",vCurrentOdometer);
		Log.i("Adjust_Odometer_By_Driver vDriver_Enter_Odometer",vDriver_Enter_Odometer);
		
		
		
		
		Log.i("Adjust_Odometer_By_Driver ","4");
		

		
		String vCumulative_ODOM;
		
		double vLogin_Odometer_In_Double= Double.parseDouble(vLogin_Odometer);
		
		double vCurrentOdometer_In_Double= Double.parseDouble(vCurrentOdometer);
		
		// A non-numeric entry throws NumberFormatException here; the catch logs it and no store is
		// changed.
		double vDriver_Enter_Odometer_In_Double= Double.parseDouble(vDriver_Enter_Odometer);
		
		
		Log.i("Adjust_Odometer_By_Driver ","5");
		
		// Example: login 1000, current "1012", typed 1020 gives a cumulative of "20.0".
		if (vDriver_Enter_Odometer_In_Double >vCurrentOdometer_In_Double)
		{
			
			
				Log.i("Adjust_Odometer_By_Driver ","5.1");
		
				 vCumulative_ODOM = Double.toString(vDriver_Enter_Odometer_In_Double - vLogin_Odometer_In_Double);
				 dbHandler.Update_Only_Cumulative_ODOMETER_Locally(vCumulative_ODOM,vDTNow);
				 dbHandler.Update_Only_Cumulative_ODOMETER_Locally_WithBingMap(vCumulative_ODOM,vDTNow);
				 Manager_Odometer_With_BingMap vobj_Odometer_With_BingMap = new Manager_Odometer_With_BingMap(context);
				 vobj_Odometer_With_BingMap.Process_GPS_and_CalculateOdometer(vCumulative_ODOM);
			
				 
		}
		else if (vDriver_Enter_Odometer_In_Double ==vCurrentOdometer_In_Double)
		{
				
			Log.i(" OODOM","34");
			
			
			// Same writes as the greater-than branch; String.valueOf and Double.toString give the
			// same text for a double.
			vCumulative_ODOM = String.valueOf(vDriver_Enter_Odometer_In_Double - vLogin_Odometer_In_Double);
			dbHandler.Update_Only_Cumulative_ODOMETER_Locally(vCumulative_ODOM,vDTNow);
			dbHandler.Update_Only_Cumulative_ODOMETER_Locally_WithBingMap(vCumulative_ODOM,vDTNow);
			Manager_Odometer_With_BingMap vobj_Odometer_With_BingMap = new Manager_Odometer_With_BingMap(context);
			vobj_Odometer_With_BingMap.Process_GPS_and_CalculateOdometer(vCumulative_ODOM);
				
			
			Log.i("Adjust_Odometer_By_Driver ","5.2");
			
		}
		else if (vDriver_Enter_Odometer_In_Double < vCurrentOdometer_In_Double)
		{
			
			Log.i("Adjust_Odometer_By_Driver ","5.3");
			
			// Example: login 1000, current "1012", typed 1005 gives "5.0". Typed 990 would give
			// -10, which becomes "0.0" and leaves the total at the login reading.
			double vCalculatedValue = vDriver_Enter_Odometer_In_Double - vLogin_Odometer_In_Double;
			
			if (vCalculatedValue<0)
			{
				vCumulative_ODOM="0.0";
			}
			else
			{
				vCumulative_ODOM = Double.toString(vDriver_Enter_Odometer_In_Double - vLogin_Odometer_In_Double);
			}
			
			
			
			// All three branches run the two updates and then the processing call, in that order.
			// If one throws, the later ones are skipped and the catch only logs, so the two stores
			// can end up holding different values.
			dbHandler.Update_Only_Cumulative_ODOMETER_Locally(vCumulative_ODOM,vDTNow);
			dbHandler.Update_Only_Cumulative_ODOMETER_Locally_WithBingMap(vCumulative_ODOM,vDTNow);
			
			Manager_Odometer_With_BingMap vobj_Odometer_With_BingMap = new Manager_Odometer_With_BingMap(context);
			vobj_Odometer_With_BingMap.Process_GPS_and_CalculateOdometer(vCumulative_ODOM);
			
		}
		
		Log.i("Adjust_Odometer_By_Driver ","6");
			
		} catch (Exception ex)
		{
			// Failures are only logged; the caller gets no sign that the adjustment did not
			// happen.
			Log.e("Adjust_Odometer_By_Driver ", ex.getMessage());
		}

	}
	
	
	
	/**
	 * Maps the unit preference to a radius: exactly "MPH" gives 3961 and "KPH" gives 6371.
	 * Anything else, including a missing preference, and any exception leave 0.0, so a caller
	 * multiplying by it gets 0.
	 */
	public double Get_ConversionFactor_For_EARTH_RADIUS(Context context)
	
	{
		
		// --'---------------------------------
		// -- Function :  Get_ConversionFactor_For_EARTH_RADIUS
		// -- INPUT: Context
		// -- OUTPUT : vConversionFactor_For_EARTH_RADIUS
		// --'---------------------------------
		
		double vConversionFactor_For_EARTH_RADIUS=0.0; 
		
		
		DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
		// The handler and a Manager_Odometer_QualityChecker are both constructed outside the try;
		// the checker is discarded, and a failure in either constructor reaches the caller.
		new Manager_Odometer_QualityChecker(context);
		
		
		
		Log.i("Get_ConversionFactor_For_EARTH_RADIUS ","1");
		
		try
		{
			
			Log.i("Get_ConversionFactor_For_EARTH_RADIUS ","2");
			
			String vPref_Unit_Of_Measurement=vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP", "DriverPreference");
			
			
			Log.i("Get_ConversionFactor_For_EARTH_RADIUS ","3");
			
			
			if (vPref_Unit_Of_Measurement.equals("MPH"))
			{
				
				Log.i("Get_ConversionFactor_For_EARTH_RADIUS ","4");
				
				// To Calc in Miles
				vConversionFactor_For_EARTH_RADIUS = 3961; // Earth's Radius in Miles
			}
			else if (vPref_Unit_Of_Measurement.equals("KPH"))
			{
				Log.i("Get_ConversionFactor_For_EARTH_RADIUS ","5");
				
				// To Calc in Kilometers
			    vConversionFactor_For_EARTH_RADIUS = 6371; // Earth's Radius in Kilometers
			}
			
			Log.i("Get_ConversionFactor_For_EARTH_RADIUS ","6");
		}

		catch (Exception e) 
		{
			Log.e("Catch-Get_ConversionFactor_For_EARTH_RADIUS ", e.getMessage());
		}
		

		Log.i("Get_ConversionFactor_For_EARTH_RADIUS ","7");
		
		return vConversionFactor_For_EARTH_RADIUS;
		
	} 





/**
 * Reads the same preference as Get_ConversionFactor_For_EARTH_RADIUS and returns the multiplier
 * that turns metres per second into the chosen unit. It returns 0.0 when the preference is neither
 * "MPH" nor "KPH" or the read throws.
 */
public double Get_ConversionFactor_For_SPEED(Context context)

{   // --'---------------------------------
	// -- Function :  Get_ConversionFactor_For_SPEED
	// -- INPUT: Context
	// -- OUTPUT : vConversionFactor_For_SPEED
	// --'---------------------------------

	double vConversionFactor_For_SPEED=0.0; 
	
	
	DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
	
	Log.i("Get_ConversionFactor_For_SPEED ","1");
	
	
	try
	{
		
		Log.i("Get_ConversionFactor_For_SPEED ","2");
		
		
		
		
		String vPref_Unit_Of_Measurement=vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP", "DriverPreference");
		
		
		Log.i("Get_ConversionFactor_For_SPEED ","3");
		
		
		// Example: 10 m/s times 2.23694 is 22.3694 mph, and times 3.6 is 36.0 km/h.
		if (vPref_Unit_Of_Measurement.equals("MPH"))
		{
			
			Log.i("Get_ConversionFactor_For_SPEED ","4");
			
			// -- m/s to mph
			vConversionFactor_For_SPEED=2.23694;
		}
		else if (vPref_Unit_Of_Measurement.equals("KPH"))
				
		{
			
			Log.i("Get_ConversionFactor_For_SPEED ","5");
			
			// -- m/s to km/h
			vConversionFactor_For_SPEED=3.6;
		}
		
		Log.i("Get_ConversionFactor_For_SPEED ","6");
		
	} catch (Exception e)
	{
		Log.e("Catch-Get_ConversionFactor_For_SPEED ", e.getMessage());
	}
	
	Log.i("Get_ConversionFactor_For_SPEED ","7");

	return vConversionFactor_For_SPEED;
}	


/**
 * Converts a speed string in metres per second into text in the preferred unit, rounded to two
 * decimals. Example: "10" with "MPH" gives 22.3694, which Round turns into 22.37, returned as
 * "22.37"; with "KPH" it returns "36.0".
 */
public String   Get_GPS_SPEED(Context context, String vSpeed_In_mps)
{
	
		// --'---------------------------------
		// -- Function : Get_GPS_SPEED
		// -- INPUT: Context, vSpeed_In_mps
		// -- OUTPUT : vSpeed
		// --'---------------------------------

	
		String   vSpeed="0";
		// A DatabaseHandler is constructed and discarded; the preference is read through
		// Get_ConversionFactor_For_SPEED instead.
		new DatabaseHandler(context);
		Log.i("Get_SPEED_WITH_CONVERSION_FACTOR ","1");
			
			try
			{
				
				Log.i("Get_SPEED_WITH_CONVERSION_FACTOR ","2");
				
				// Null or non-numeric input throws here and the method returns "0". "NaN" parses
				// but fails the > 0 test, so it also returns "0".
				double vSpeed_In_double=Double.parseDouble(vSpeed_In_mps);
				
				// Zero and negative speeds return "0", whose text differs from converted results
				// such as "36.0".
				if (vSpeed_In_double>0)
				{
				
					Log.i("Get_SPEED_WITH_CONVERSION_FACTOR ","3");
					
					double vConversionFactor =Get_ConversionFactor_For_SPEED(context); 
					
					Log.i("Get_SPEED_WITH_CONVERSION_FACTOR ","4");
					
					double vSPEED= vConversionFactor * vSpeed_In_double; 
					
					// With an unknown unit the factor is 0.0, so a positive speed comes back as
					// "0.0".
					vSPEED=Round(vSPEED);
					Log.i("Get_SPEED_WITH_CONVERSION_FACTOR ","5");
					
					vSpeed =Double.toString(vSPEED);
				
				}
				
				Log.i("Get_SPEED_WITH_CONVERSION_FACTOR ","6");

			}

			catch (Exception ex) 
			{
				Log.e("Get_SPEED_WITH_CONVERSION_FACTOR ", ex.getMessage());
			}

			Log.i("Get_SPEED_WITH_CONVERSION_FACTOR ","7");
			
			return vSpeed;
		
	}



/**
 * Returns a label for vUnitType, chosen by the same MPH/KPH preference as the conversion factors:
 * "UNIT_FOR_ODOMETER" gives "miles" or "km", and "UNIT_FOR_SPEED" gives "mph" or "kph". Any other
 * type, an unknown preference or an exception gives "". A null vUnitType throws at the first
 * equals and is caught, so it gives "" too.
 */
public String Get_UNIT_OF_MEASUREMENT(Context context, String vUnitType)
{
	
	// --'---------------------------------
	// -- Function : Get_UNIT_OF_MEASUREMENT
	// -- INPUT: vUnitType
	// -- OUTPUT : vUNIT
	// --'---------------------------------
	
			String   vUNIT="";
			
			
			DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
			
			
			
			Log.i("Get_UNIT_OF_MEASUREMENT ","1");
			
			
			try
			{
				
				Log.i("Get_UNIT_OF_MEASUREMENT ","2");
				
				String vPref_Unit_Of_Measurement=vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP", "DriverPreference");
				
				
				Log.i("Get_UNIT_OF_MEASUREMENT ","3");
				
				
				if (vUnitType.equals("UNIT_FOR_ODOMETER"))
				{
				
					Log.i("Get_UNIT_OF_MEASUREMENT ","4");
					
					
					if (vPref_Unit_Of_Measurement.equals("MPH"))
					{
						vUNIT ="miles"; 
						
					}
					else if (vPref_Unit_Of_Measurement.equals("KPH"))
					{
						vUNIT ="km";
					}
					
					Log.i("Get_UNIT_OF_MEASUREMENT vUNIT",vUNIT+"5");
				
					
				}
				
				
				
				else if (vUnitType.equals("UNIT_FOR_SPEED"))
				{
					
					

					Log.i("Get_UNIT_OF_MEASUREMENT vUNIT","6");
				
					if (vPref_Unit_Of_Measurement.equals("MPH"))
					{
						
						vUNIT ="mph"; 
					}
					else if (vPref_Unit_Of_Measurement.equals("KPH"))
					{
						
						vUNIT ="kph";
					}
					
					Log.i("Get_UNIT_OF_MEASUREMENT vUNIT",vUNIT+"7");
					
				}
			
				Log.i("Get_UNIT_OF_MEASUREMENT vUNIT","8");
			
			} 

			catch (Exception ex) 
			{
				Log.e("Get_UNIT_OF_MEASUREMENT ", ex.getMessage());
			}
			
			Log.i("Get_UNIT_OF_MEASUREMENT ","9");
		
			return vUNIT;
		
}

/**
 * Rounds to two decimals by formatting and parsing back. Locale.US fixes the decimal separator as
 * ".", which Double.parseDouble needs; under a locale that writes "," the formatted text would not
 * parse.
 */
public double Round(double vInputValue)
	{
		// --'---------------------------------
		// -- Function : Round
		// -- INPUT: vInputValue
		// -- OUTPUT :  vReturn rounded to 2 decimals, 0.0 on error
		// --'---------------------------------

		double vReturn;
		
		Log.i("Round ","1");

		try
		{
			
			Log.i("Round ","2");
			
			// Example: 22.3694 formats as "22.37", and 36.0 as "36.00", which parses back to 36.0,
			// so trailing zeros are not kept in the returned double.
			String vInputValue_After_Round = String.format(Locale.US, "%.2f", vInputValue);

			vReturn= Double.parseDouble(vInputValue_After_Round);
			
			
			Log.i("Round ","3");
			
			
			
		} catch(Exception ex)
		{
			
			Log.e("Round ", ex.getMessage());
			vReturn=0.0;

		}
		
		Log.i("Round ","4");
		return vReturn ;
	}


/**
 * Shows at most one icon on vImageView, based on two flag strings that each count as set when they
 * are "1" or "true" in any letter case. Both flags set, or only the wheelchair flag, show the
 * wheelchair icon. Only the lift flag shows the lift icon. Neither hides the view with GONE, so it
 * takes no layout space. The icon is applied with setBackgroundResource, not as the image source.
 */
public void DecideWheelChairOrNeedLift(ImageView vImageView , String vStr_NeedLift, String vStr_WheelChair)
{
	// --'---------------------------------
	// -- Function : DecideWheelChairOrNeedLift
	// -- INPUT: vImageView, vStr_NeedLift, vStr_WheelChair
	// -- OUTPUT :  
	// --'---------------------------------
	
try
{
		
		Log.i("DecideWheelChairOrNeedLift ","2");
	// Example: ("1", "true") lands here; ("TRUE", "0") skips this branch and the next and shows
	// the lift icon.
	if ((vStr_NeedLift.equalsIgnoreCase("1") || vStr_NeedLift.equalsIgnoreCase("true")) && (vStr_WheelChair.equalsIgnoreCase("1") || vStr_WheelChair.equalsIgnoreCase("true")))
	{

		vImageView.setVisibility(View.VISIBLE);
		
		vImageView.setBackgroundResource(R.drawable.icon_wheelchair);
	}
	else if (vStr_WheelChair.equalsIgnoreCase("1") || vStr_WheelChair.equalsIgnoreCase("true"))
	{
		
		vImageView.setVisibility(View.VISIBLE);
		vImageView.setBackgroundResource(R.drawable.icon_wheelchair);
	
	}
	else if (vStr_NeedLift.equalsIgnoreCase("1") || vStr_NeedLift.equalsIgnoreCase("true") )
	{
		vImageView.setVisibility(View.VISIBLE);
		vImageView.setBackgroundResource(R.drawable.icon_needlift);
	
	}
	else 
	{
		vImageView.setVisibility(View.GONE);
	}
	
	Log.i("DecideWheelChairOrNeedLift ","3");
}
catch (Exception ex)
{
	// A null flag string throws NullPointerException in the tests above; it is caught and logged,
	// and the view keeps the visibility and background it had before.
	Log.e("DecideWheelChairOrNeedLift ", ex.getMessage());
}
Log.i("DecideWheelChairOrNeedLift ","4");
}


/**
 * Runs vSQL on the writable database and returns the open cursor moved to its first row, or null
 * if the query throws. The caller owns the cursor and must close it. An empty result comes back as
 * a cursor with no rows, not as null.
 */
public Cursor fn_ReturnCursor_For_GivenQuery(String vSQL, Context ctxt) 
{
	
	DatabaseHandler vobj = new DatabaseHandler(ctxt);
	
	// The TOTAL_BATCHSIZE_TO_SEND_AVL_RECORD preference is read and the result discarded; the
	// query text is used exactly as passed in.
	vobj.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "TOTAL_BATCHSIZE_TO_SEND_AVL_RECORD","DriverPreference");
		
		Cursor c = null;
	
		   try {
			   
				Log.i("trace", " 3.1 ");
			    SQLiteDatabase db = vobj.getWritableDatabase();
				
				
		    	// Constructs and discards a utility instance; it does not affect the query.
		    	new Lib_Obrifen_Common_Util();
		    	
		    	Log.i("prepareCursor_AVLREcord", " 3.4 ");
		    	
		    	Log.i("prepareCursor_AVLREcord vSQL ", vSQL);
				
				c = db.rawQuery(vSQL, null);
			
		    	
		        if (c != null)
		        {
					Log.i("prepareCursor_AVLREcord", " 3.9 ");
					
					// moveToFirst returns false on an empty result and that result is ignored
					// here, so callers need to check getCount() before reading columns.
					c.moveToFirst();
					
					Log.i("prepareCursor_AVLREcord", " 4.0 ");
		        	
		        }
	            
				Log.i("prepareCursor_AVLREcord", " 4.1 ");
				
		   } catch(Exception e) {
				Log.e("prepareCursor_AVLREcord"+" catch", e.getMessage());
				
			} 
	   
		   
		   return c;
  
}

/**
 * Schedules a one-shot start of Manager_Service_Digital_SIGN_TXN after
 * FREQ_IN_SEC_TO_SEND_DIGITAL_SIGN_TXN seconds, only for a logged-in driver. It uses the
 * zero-default pattern: the delay stays 0 unless the guard lets the parse run.
 */
public void ScheduleBG_Sending_Digital_SIGN_TXN(Context context)
{
	// SEND_DIG_SIGN_TXN = Dig_SIGN_TXN
	// --'---------------------------------
	// -- Function : ScheduleBG_Sending_Digital_SIGN_TXN
	// -- INPUT: Context
	// -- OUTPUT : 
	// --'---------------------------------
	
	
	try
	{

		Log.i("ScheduleBG_Sending_Digital_SIGN_TXN", " 1 ");
		
		Manager_Driver vObj_Drvr = new Manager_Driver(context);
		
		Log.i("ScheduleBG_Sending_Digital_SIGN_TXN", " 2 ");

		
		DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
		
		
		String vPref_Value_TO_SEND_DIGITAL_SIGN= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_SEND_DIGITAL_SIGN_TXN","DriverPreference");

			Log.i("ScheduleBG_SEND_DIG_SIGN_TXN vPref_Value_TO_SEND_DIGITAL_SIGN=", vPref_Value_TO_SEND_DIGITAL_SIGN);

		
		Integer vInt_DIGITAL_SIGN_TXN_FREQ = 0;
		
		if (vPref_Value_TO_SEND_DIGITAL_SIGN!="" && vPref_Value_TO_SEND_DIGITAL_SIGN!="-1")
		{
			vInt_DIGITAL_SIGN_TXN_FREQ = Integer.parseInt(vPref_Value_TO_SEND_DIGITAL_SIGN);
		}
		
		Log.i("ScheduleBG_SEND_DIG_SIGN_TXN", " 4 ");

		Log.i("ScheduleBG_SEND_DIG_SIGN_TXN vInt_DIGITAL_SIGN_TXN_FREQ=", String.valueOf(vInt_DIGITAL_SIGN_TXN_FREQ));
			
		if (vObj_Drvr.isDriverLogin())
		{
			Log.i("ScheduleBG_SEND_DIG_SIGN_TXN isDriverLogin=", "YES "+ "");
		
			Calendar cur_cal = Calendar.getInstance(); 
			cur_cal.setTimeInMillis(System.currentTimeMillis());
			cur_cal.add(Calendar.SECOND, vInt_DIGITAL_SIGN_TXN_FREQ);
			Intent vintent = new Intent(context, Manager_Service_Digital_SIGN_TXN.class);								
			Log.d("Testing", "Intent created");
			//pending intent contains intent to start when it satisfies time expression
			PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
			Log.i("S05", "msg"); 
			// this is the most important part , for working schedule we need AlarmManager
			AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			// Replaces any pending alarm for Manager_Service_Digital_SIGN_TXN only; other
			// schedulers' alarms are untouched.
			alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
		}
	}
	catch (Exception e)
	{ 
		
		Log.e(" Catch - StartAllBGServices  ScheduleBG_SEND_DIG_SIGN_TXN", e.getMessage() ); 
	}
	finally 
	{
		Log.i(" finally - StartAllBGServices ScheduleBG_SEND_DIG_SIGN_TXN", "01");
	
	}

}	

/**
 * A second scheduler for Manager_Service_DriverArrivalTime_TXN, reading the same
 * FREQ_IN_SEC_TO_SEND_DRIVER_ARRIVAL_TIME_TXN key as
 * ScheduleBG_Sending_Service_DriverArrivalTime_TXN. It differs by starting the delay at 0, parsing
 * only inside the guard, and logging under "DriverArrivalTime" tags.
 */
public void ScheduleBG_Sending_Arrival_Time_TXN(Context context)
{
	// --'---------------------------------
	// -- Function : ScheduleBG_Sending_Arrival_Time_TXN
	// -- INPUT: Context
	// -- OUTPUT : 
	// --'---------------------------------
	
	
	
	try
	{

		Log.i("DriverArrivalTime ScheduleBG_Sending_Arrival_Time_TXN", " 1 ");
		
		Manager_Driver vObj_Drvr = new Manager_Driver(context);
		
		Log.i("DriverArrivalTime ScheduleBG_Sending_Arrival_Time_TXN", " 2 ");

		
		DatabaseHandler vobj_DBHandler = new DatabaseHandler(context);
		
		
		String vPREF_VALUE_TO_SEND_ARRIVAL_TIME= vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "FREQ_IN_SEC_TO_SEND_DRIVER_ARRIVAL_TIME_TXN","DriverPreference");

			Log.i("DriverArrivalTime ScheduleBG_Sending_Arrival_Time_TXN vPREF_VALUE_TO_SEND_ARRIVAL_TIME=", vPREF_VALUE_TO_SEND_ARRIVAL_TIME);

		
		Integer vInt_ARRIVAL_TIME_TXN_FREQ = 0;
		
		if (vPREF_VALUE_TO_SEND_ARRIVAL_TIME!="" && vPREF_VALUE_TO_SEND_ARRIVAL_TIME!="-1")
		{
			vInt_ARRIVAL_TIME_TXN_FREQ = Integer.parseInt(vPREF_VALUE_TO_SEND_ARRIVAL_TIME);
		}
		
		Log.i("DriverArrivalTime ScheduleBG_Sending_Arrival_Time_TXN", " 4 ");

		Log.i("DriverArrivalTime ScheduleBG_Sending_Arrival_Time_TXN vInt_ARRIVAL_TIME_TXN_FREQ=", String.valueOf(vInt_ARRIVAL_TIME_TXN_FREQ));
			
		if (vObj_Drvr.isDriverLogin())
		{
			Log.i("DriverArrivalTime ScheduleBG_Sending_Arrival_Time_TXN isDriverLogin=", "YES "+ "");
		
			Calendar cur_cal = Calendar.getInstance(); 
			cur_cal.setTimeInMillis(System.currentTimeMillis());
			cur_cal.add(Calendar.SECOND, vInt_ARRIVAL_TIME_TXN_FREQ);
			Intent vintent = new Intent(context, Manager_Service_DriverArrivalTime_TXN.class);								
			Log.d("Testing", "Intent created");
			//pending intent contains intent to start when it satisfies time expression
			PendingIntent pi = PendingIntent.getService(context, 0, vintent,0);
			Log.i("S05", "msg"); 
			// this is the most important part , for working schedule we need AlarmManager
			AlarmManager alarm_manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			// This PendingIntent equals the one from
			// ScheduleBG_Sending_Service_DriverArrivalTime_TXN, so this call replaces an alarm set
			// there, and a later call there replaces this one.
			alarm_manager.set(AlarmManager.RTC, cur_cal.getTimeInMillis(), pi);
		}
	}
	catch (Exception e)
	{ 
		
		Log.e(" Catch - DriverArrivalTime StartAllBGServices  ScheduleBG_Sending_Arrival_Time_TXN", e.getMessage() ); 
	}
	finally 
	{
		Log.i(" finally - DriverArrivalTime StartAllBGServices ScheduleBG_Sending_Arrival_Time_TXN", "01");
	
	}

}	


}
