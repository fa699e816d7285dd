/*
 * Holds the local database schema as constants: table names, two literal CREATE TABLE statements,
 * and one column-descriptor array per table. Each descriptor row has five strings: column name,
 * declared type, a SYNC or NOSYNC flag, then a server table and server column. Those last two are
 * filled only on the three SYNC rows and are empty on every NOSYNC row. Four arrays at the end are
 * aligned by index and tie eight of these tables to a display name, a category and their
 * descriptors, so one index walks all four together. No code runs here; every member is a static
 * final value.
 */
package com.obrifen.shah.driver;

/**
 * Declared final, and it has only static members, so nothing subclasses it and callers read each
 * value through the class name. String constants built from literals and other constants are
 * compile-time constants, which Java copies into each class that uses them, so a caller sees a
 * changed name only after it is recompiled. The arrays are not inlined this way.
 */
public final class Lib_Util_Database
{


	//table names starts with v
	/**
	 * Syncing table(s)
	 */
	public final static String vReg_TableName = "tbl_AndroidRegistration";
	/**
	 * Also spliced into vSyncPref_CreateStructure, so changing this value also changes the table
	 * name in that statement.
	 */
	public final static String vSyncPref_TableName = "AndroidSyncPreference";
	/**
	 * Index 0 of vAllTableList, lined up with display name Fare_Client_Table, category
	 * SERVER_TO_ANDROID and vFC_Columns_Ary_Name.
	 */
	public final static String vFC_TableName = "FareClientData";
	/**
	 * Index 2 of vAllTableList, lined up with Scan_Reload_Table, ANDROID_TO_SERVER and
	 * vScan_Columns_Ary_Name.
	 */
	public final static String vScan_TableName = "AndroidFCScanTXN";
	/**
	 * Spliced into vPref_CreateStructure, and listed at index 5 of vAllTableList with display name
	 * Preferences and category INACTIVE.
	 */
	public final static String vPref_TableName = "AndroidFCPref_Avl";
	/**
	 * Index 4 of vAllTableList, lined up with Driver_Table, SERVER_TO_ANDROID and
	 * vDriver_Columns_Ary_Name.
	 */
	public final static String vDriver_TableName = "AndroidFCDriverLkup";
	/**
	 * Index 6 of vAllTableList, lined up with Vehicle_Table and INACTIVE; its descriptor array has
	 * one SYNC row.
	 */
	public final static String vVehicle_TableName = "AndroidFCVehicleLkup";
	/**
	 * Index 7 and the last entry of vAllTableList, lined up with NFC_Stamping and INACTIVE, which
	 * gives each of the four aligned arrays eight elements.
	 */
	public final static String vNFC_StampTXN_TableName = "tbl_NFC_StampTXN";
	
	/***
	 * Only AnyTrip Download(s)
	 */
	public final static String vVendorlookup_TableName = "Vendor_lookup";
	
	/**
	 * AnyTrip Syncing table(s)
	 */
	public final static String vDAVLRecord_TableName = "Driver_AVLRecord";
	/**
	 * Holds the same column layout as the record table above. Its descriptor differs from
	 * vDAVLRecord_Columns_Ary_Name only in the first column name (DAVL_Current_SeqNo) and the last
	 * (DAVL_Current_Exception).
	 */
	public final static String vDAVLCurrent_TableName = "Driver_AVLCurrent";
	/**
	 * Paired with the next table: both descriptor arrays have seven TEXT columns in the same
	 * order, and the second adds ODOM_BING_ to each name.
	 */
	public final static String vODOM_TableName = "Driver_Odometer";
	/**
	 * Column names carry the ODOM_BING_ prefix, so a query written against the plain odometer
	 * table cannot be reused here just by swapping the table name.
	 */
	public final static String vODOM_WithBingMap_TableName = "Driver_Odometer_With_BingMap";
	/**
	 * Its descriptor ends with the ProcessUnProcessData and Exception pair that the trip
	 * transaction tables below also end with.
	 */
	public final static String vDriver_ArrivalTime_Details_TableName = "Driver_ArrivalTime_Details";
	/**
	 * Pick, drop, stop and walk-on each have their own descriptor, and each ends with a
	 * ProcessUnProcessData column followed by an Exception column.
	 */
	public final static String vPick_TXN_TableName = "Pick_TXN";
	/**
	 * Its descriptor is shorter than the pick one, with eight columns and no fare or person count.
	 */
	public final static String vDrop_TXN_TableName = "Drop_TXN";
	/**
	 * Its descriptor has five columns keyed by Stop_TXN_StopAssignmentID, with no trip ID.
	 */
	public final static String vStop_TXN_TableName = "Stop_TXN";
	/**
	 * Its descriptor holds its own route, vehicle, driver and stop IDs rather than a trip ID.
	 */
	public final static String vWalkon_TXN_TableName = "Walkon_TXN";
	/**
	 * The value is tbl_PreInspection, which differs from vPI_TableName (PreInspection) only by the
	 * tbl_ prefix, so the two constants name different tables and are not interchangeable.
	 */
	public final static String vINSP_TXN_TableName = "tbl_PreInspection";
	/**
	 * Its descriptor stores message time and AM/PM marker as separate TEXT columns.
	 */
	public final static String vDriverMsg_TXN_TableName = "DriverMsg_TXN";
	/**
	 * Its descriptor keeps the break type plus start and end times, all as TEXT.
	 */
	public final static String vBreak_TXN_TableName = "Break_TXN";
	/**
	 * Its descriptor holds the signature text alongside trip, route, driver and vehicle columns.
	 */
	public final static String vDriver_DigitalSign_TableName = "Driver_DigitalSign";
	/**
	 * The table is named Insert_Expense, but its descriptor vExpense_Columns_Ary_Name prefixes
	 * every column with Fuel_.
	 */
	public final static String vExpense_TableName = "Insert_Expense";
	/**
	 * Its descriptor has five columns and, unlike the transaction tables around it, no
	 * ProcessUnProcessData or Exception column.
	 */
	public final static String vFR_TableName = "FareReconciliation";
	/**
	 * This name and the next two differ only in their suffix (Server, Backup, Android); no
	 * descriptor array here is named after any of them.
	 */
	public final static String vAT_TableName_Server = "tbl_AnyTrip_Server";
	/**
	 * Differs from the server and Android names only in its last word.
	 */
	public final static String vAT_TableName_Backup = "tbl_AnyTrip_Backup";
	/**
	 * Third of the suffix-distinguished tables.
	 */
	public final static String vAT_TableName_Android = "tbl_AnyTrip_Android";
	
	
	/**
	 * Other table(s)
	 */
	
	public final static String vRT_TableName = "Route";
	/**
	 * The descriptor vCAT_Columns_Ary_Name keeps the category fare as TEXT, not REAL.
	 */
	public final static String vCAT_TableName = "Category";
	/**
	 * Its descriptor has two columns: a sequence number and the fare type text.
	 */
	public final static String vFT_TableName = "FareType";
	/**
	 * The value Driver_Lkup matches the server table named in the SYNC row of
	 * vDriver_Columns_Ary_Name. That row maps the local AndroidFCDriverLkup column
	 * Driver_UpdatedOn to server column UpdatedOn of a table with this same name.
	 */
	public final static String vDL_TableName = "Driver_Lkup";
	/**
	 * Holds vehicle rows per vVEH_Columns_Ary_Name. It is a separate table from
	 * AndroidFCVehicleLkup, whose SYNC row points at a server table Vehicle_Lkup rather than at
	 * this one.
	 */
	public final static String vVEH_TableName = "VehicleData";
	/**
	 * Holds name/value pairs per vDPRF_Columns_Ary_Name, apart from the AndroidFCPref_Avl table.
	 */
	public final static String vDPRF_TableName = "DriverPreference";
	/**
	 * The descriptor stores reminder mileage as TEXT, so any numeric comparison needs a
	 * conversion.
	 */
	public final static String vMR_TableName = "MaintenanceReminder";
	/**
	 * See vINSP_TXN_TableName: that constant adds a tbl_ prefix to this name and refers to a
	 * different table.
	 */
	public final static String vPI_TableName = "PreInspection";
	/**
	 * Its descriptor has two columns, a sequence number and the reason text.
	 */
	public final static String vRE_TableName = "NoShowReason";
	/**
	 * Its descriptor pairs a stop ID with a stop name.
	 */
	public final static String vBSL_TableName = "BusStopsLookup";
	/**
	 * Its descriptor holds one local and one server last-updated time, both TEXT.
	 */
	public final static String vREFRESH_TableName = "Driver_CheckForRefresh";
	/**
	 * Its descriptor is vBreak_Type_Columns_Ary_Name, two columns.
	 */
	public final static String vBreak_Type_TableName = "Break_Type_Lkup";
	/**
	 * The matching descriptor is vBreak_StartTime_Columns_Ary_Name, whose name says StartTime
	 * while this constant says StartEndTime.
	 */
	public final static String vBreak_StartEndTime_TableName = "Break_StartEndTime_Lkup";
	/**
	 * Its descriptor vFB_Columns_Ary_Name stores the balance as TEXT, unlike the REAL balance
	 * columns of FareClientData.
	 */
	public final static String vFB_TableName = "tbl_FarecardBalance";
	/**
	 * This table and the next use identical descriptor arrays, down to the MSGL_ prefix on every
	 * column name.
	 */
	public final static String vMSGL_TableName = "MessageLookup";
	/**
	 * Its columns carry the MSGL_ prefix of MessageLookup rather than a prefix of their own.
	 */
	public final static String vMessageForDriver_TableName = "MessageForDriver_Lookup";
	/**
	 * Its descriptor is vTBLMSG_Columns_Ary_Name, with 19 TEXT columns.
	 */
	public final static String vTBLMSG_TableName = "tbl_Message";
	/**
	 * Same name as tbl_Message with a _tempbackup suffix; no descriptor array here is named after
	 * this constant.
	 */
	public final static String vTBLMSG_TableName_TempBackUp = "tbl_Message_tempbackup";
	
	/**
	 * CreateTable Statements for Preferences and Sync Preference Table
	 */
	
	public final static String vPref_CreateStructure = "CREATE TABLE " + vPref_TableName + " ( " + "SeqNo TEXT, " + 
	                                                "Pref_Name TEXT, " + "Pref_Value TEXT, " + "Pref_Desc TEXT, " + "Pref_LSName TEXT );";
	
	/**
	 * Like vPref_CreateStructure above, this is a literal statement whose columns match its
	 * descriptor array name for name and in order. Here that means all eight columns of
	 * vSyncPref_Columns_Ary_Name, all TEXT; editing one of the pair without the other leaves them
	 * out of step. Worked out, the preference statement reads CREATE TABLE AndroidFCPref_Avl (
	 * SeqNo TEXT, Pref_Name TEXT, Pref_Value TEXT, Pref_Desc TEXT, Pref_LSName TEXT ); and this
	 * one reads CREATE TABLE AndroidSyncPreference ( Sync_SeqNo TEXT, … Sync_Lot_Size TEXT );
	 * followed by a trailing space.
	 */
	public final static String vSyncPref_CreateStructure = "CREATE TABLE " + vSyncPref_TableName + " ( " + "Sync_SeqNo TEXT, " + "Sync_TableNm TEXT, " + 
	                                                "Sync_Diff_No_of_Rec TEXT, " + "Sync_Category TEXT, " + "Sync_Freq_inMins TEXT, " + 
	                                                "Sync_Latest_Android_UpdTime TEXT, " + "Sync_Latest_Server_UpdTime TEXT, " + "Sync_Lot_Size TEXT ); ";

	/**
	 * Columns for the table(s): name, type, sync flag, server table, server column
	 */
	
	public final static String[][] vRT_Columns_Ary_Name = {{"RT_Route_SeqNo","TEXT","NOSYNC","",""},
	                                              {"RT_Route_Name","TEXT","NOSYNC","",""},
	                                              {"RT_Route_ID","TEXT","NOSYNC","",""}};
	
	/**
	 * Three columns; the mileage is TEXT like every other column in the NOSYNC lookup arrays.
	 */
	public final static String[][] vMR_Columns_Ary_Name = {{"MR_SeqNo","TEXT","NOSYNC","",""},
	                                                     {"MR_Message","TEXT","NOSYNC","",""},
	                                                     {"MR_Mileage","TEXT","NOSYNC","",""}};
	
	
	/**
	 * Three columns, pairing an ID with an inspection item name.
	 */
	public final static String[][] vPI_Columns_Ary_Name = {{"PI_SeqNo","TEXT","NOSYNC","",""},
                                                     {"PI_PID","TEXT","NOSYNC","",""},
                                                     {"PI_PreInspectionName","TEXT","NOSYNC","",""}};
	
	/**
	 * Three columns, with the stop ID stored as TEXT.
	 */
	public final static String[][] vBSL_Columns_Ary_Name = {{"BSL_SeqNo","TEXT","NOSYNC","",""},
	                                                     {"BSL_BusStopID","TEXT","NOSYNC","",""},
	                                                     {"BSL_BusStopName","TEXT","NOSYNC","",""}};
	
	
	
	/**
	 * Four columns. vMessageForDriver_Columns_Ary_Name repeats them exactly, so a change to one
	 * array does not carry over to the other.
	 */
	public final static String[][] vMSGL_Columns_Ary_Name = {{"MSGL_SeqNo","TEXT","NOSYNC","",""},
	                                                  {"MSGL_Message_ID","TEXT","NOSYNC","",""},
	                                                  {"MSGL_Message_Desc","TEXT","NOSYNC","",""},
	                                                  {"MSGL_Message_Type","TEXT","NOSYNC","",""}
	                                                       };
	
	/**
	 * A separate array with the same contents as vMSGL_Columns_Ary_Name, including the MSGL_
	 * prefix.
	 */
	public final static String[][] vMessageForDriver_Columns_Ary_Name = {{"MSGL_SeqNo","TEXT","NOSYNC","",""},
                                                      {"MSGL_Message_ID","TEXT","NOSYNC","",""},
                                                      {"MSGL_Message_Desc","TEXT","NOSYNC","",""},
                                                      {"MSGL_Message_Type","TEXT","NOSYNC","",""}
                                                           };
	
	/**
	 * Nineteen columns, all TEXT, including latitude, longitude and the yes/no style flags such as
	 * TBLMSG_IsAcknowledged and TBLMSG_IsAlert.
	 */
	public final static String[][] vTBLMSG_Columns_Ary_Name = {{"TBLMSG_SeqNo","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_Vehicle_ID","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_Route_ID","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_Driver_ID","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_Message_Desc","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_CreatedBy","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_CreatedOn","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_CreatedOnTime","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_CreatedOnDateTime","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_LID","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_CID","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_IsAcknowledged","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_AcknowledgedBy","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_AcknowledgedOn","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_SentBy","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_Message_ID","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_Latitude","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_Longitude","TEXT","NOSYNC","",""},
                                                         {"TBLMSG_IsAlert","TEXT","NOSYNC","",""}
                                                              };
	
	/**
	 * Four columns; CAT_CategoryFare is TEXT.
	 */
	public final static String[][] vCAT_Columns_Ary_Name = {{"CAT_SeqNo","TEXT","NOSYNC","",""},
	                                                  {"CAT_CategoryID","TEXT","NOSYNC","",""},
	                                                  {"CAT_CategoryNm","TEXT","NOSYNC","",""},
	                                                  {"CAT_CategoryFare","TEXT","NOSYNC","",""}};

	/**
	 * Two columns, the shortest form a lookup array takes here.
	 */
	public final static String[][] vFT_Columns_Ary_Name = {{"FT_SeqNo","TEXT","NOSYNC","",""},
	                                                       {"FT_TypeOfFare","TEXT","NOSYNC","",""}};

	/**
	 * Five columns: ID, first and last name, username.
	 */
	public final static String[][] vDL_Columns_Ary_Name = {{"DL_SeqNo","TEXT","NOSYNC","",""},
	                                                 {"DL_DriverID","TEXT","NOSYNC","",""},
	                                                 {"DL_FirstNm","TEXT","NOSYNC","",""},
	                                                 {"DL_LastNm","TEXT","NOSYNC","",""},
	                                                 {"DL_Username","TEXT","NOSYNC","",""}};

	/**
	 * Three columns, holding one preference name and value per row.
	 */
	public final static String[][] vDPRF_Columns_Ary_Name = {{"DPRF_SeqNo","TEXT","NOSYNC","",""},
	                                                       {"DPRF_PrefName","TEXT","NOSYNC","",""},
	                                                       {"DPRF_PrefValue","TEXT","NOSYNC","",""}};

	/**
	 * Two columns; the reason text is what fills the no-show reason lookup.
	 */
	public final static String[][] vRE_Columns_Ary_Name = {{"RE_SeqNo","TEXT","NOSYNC","",""},
	                                                {"RE_Reason","TEXT","NOSYNC","",""}};

	/**
	 * Four columns, with the last odometer reading kept as TEXT.
	 */
	public final static String[][] vVEH_Columns_Ary_Name = {{"VEH_Vehicle_SeqNo","TEXT","NOSYNC","",""},
	                                                  {"VEH_Vehicle_Number","TEXT","NOSYNC","",""},
	                                                  {"VEH_Vehicle_ID","TEXT","NOSYNC","",""},
	                                                  {"VEH_Vehicle_LastOdom","TEXT","NOSYNC","",""}};


	/**
	 * Thirty TEXT columns. The array vDAVLCurrent_Columns_Ary_Name repeats columns two through
	 * twenty-nine in the same order, so a column added to one should land at the same position in
	 * the other for the layouts to stay aligned.
	 */
	public final static String[][] vDAVLRecord_Columns_Ary_Name = {{"DAVL_Record_SeqNo","TEXT","NOSYNC","",""},
        {"DAVL_CID","TEXT","NOSYNC","",""},
        {"DAVL_LID","TEXT","NOSYNC","",""},
        {"DAVL_Vehicle_ID","TEXT","NOSYNC","",""},
        {"DAVL_Driver_ID","TEXT","NOSYNC","",""},
        {"DAVL_DateTime","TEXT","NOSYNC","",""},
        
        {"DAVL_DeviceUID","TEXT","NOSYNC","",""},
        {"DAVL_Latitude","TEXT","NOSYNC","",""},
        {"DAVL_Longitude","TEXT","NOSYNC","",""},
        {"DAVL_GPSTimeStamp","TEXT","NOSYNC","",""},
        {"DAVL_DeviceTime","TEXT","NOSYNC","",""},
        {"DAVL_Accuracy","TEXT","NOSYNC","",""},
        {"DAVL_Altitude","TEXT","NOSYNC","",""},
        {"DAVL_Provider","TEXT","NOSYNC","",""},
        {"DAVL_Speed","TEXT","NOSYNC","",""},
        {"DAVL_Odometer","TEXT","NOSYNC","",""},
        
        {"DAVL_Direction","TEXT","NOSYNC","",""},
        {"DAVL_LocationAge","TEXT","NOSYNC","",""},
        {"DAVL_Battery_Charge_Percentage","TEXT","NOSYNC","",""},
        {"DAVL_Device_Screen_ON_OFF","TEXT","NOSYNC","",""},
        {"DAVL_Driver_Name","TEXT","NOSYNC","",""},
        {"DAVL_Total_Passengers_In_BUS","TEXT","NOSYNC","",""},
        {"DAVL_Passengers_Name_List","TEXT","NOSYNC","",""},
        {"DAVL_RouteID","TEXT","NOSYNC","",""},
        {"DAVL_RouteName","TEXT","NOSYNC","",""},
        {"DAVL_Driver_Last_Action_Perform","TEXT","NOSYNC","",""},
        {"DAVL_Is_BUS_Delayed","TEXT","NOSYNC","",""},
        {"DAVL_Vehicle_Number","TEXT","NOSYNC","",""},
        
        {"DAVL_ProcessUnProcessData","TEXT","NOSYNC","",""},
        {"DAVL_Record_Exception","TEXT","NOSYNC","",""}};

	/**
	 * Same thirty columns as the record array except the first and last names, which use Current
	 * in place of Record.
	 */
	public final static String[][] vDAVLCurrent_Columns_Ary_Name = {{"DAVL_Current_SeqNo","TEXT","NOSYNC","",""},
	                                               {"DAVL_CID","TEXT","NOSYNC","",""},
	                                               {"DAVL_LID","TEXT","NOSYNC","",""},
	                                               {"DAVL_Vehicle_ID","TEXT","NOSYNC","",""},
	                                               {"DAVL_Driver_ID","TEXT","NOSYNC","",""},
	                                               {"DAVL_DateTime","TEXT","NOSYNC","",""},
	                                               
	                                               {"DAVL_DeviceUID","TEXT","NOSYNC","",""},
	                                               {"DAVL_Latitude","TEXT","NOSYNC","",""},
	                                               {"DAVL_Longitude","TEXT","NOSYNC","",""},
	                                               {"DAVL_GPSTimeStamp","TEXT","NOSYNC","",""},
	                                               {"DAVL_DeviceTime","TEXT","NOSYNC","",""},
	                                               {"DAVL_Accuracy","TEXT","NOSYNC","",""},
	                                               {"DAVL_Altitude","TEXT","NOSYNC","",""},
	                                               {"DAVL_Provider","TEXT","NOSYNC","",""},
	                                               {"DAVL_Speed","TEXT","NOSYNC","",""},
	                                               {"DAVL_Odometer","TEXT","NOSYNC","",""},
	                                               
	                                               {"DAVL_Direction","TEXT","NOSYNC","",""},
	                                               {"DAVL_LocationAge","TEXT","NOSYNC","",""},
	                                               {"DAVL_Battery_Charge_Percentage","TEXT","NOSYNC","",""},
	                                               {"DAVL_Device_Screen_ON_OFF","TEXT","NOSYNC","",""},
	                                               {"DAVL_Driver_Name","TEXT","NOSYNC","",""},
	                                               {"DAVL_Total_Passengers_In_BUS","TEXT","NOSYNC","",""},
	                                               {"DAVL_Passengers_Name_List","TEXT","NOSYNC","",""},
	                                               {"DAVL_RouteID","TEXT","NOSYNC","",""},
	                                               {"DAVL_RouteName","TEXT","NOSYNC","",""},
	                                               {"DAVL_Driver_Last_Action_Perform","TEXT","NOSYNC","",""},
	                                               {"DAVL_Is_BUS_Delayed","TEXT","NOSYNC","",""},
	                                               {"DAVL_Vehicle_Number","TEXT","NOSYNC","",""},
	                                               
	                                               {"DAVL_ProcessUnProcessData","TEXT","NOSYNC","",""},
	                                               {"DAVL_Current_Exception","TEXT","NOSYNC","",""}};
	
	/**
	 * Seven columns; the latitude column is spelled ODOM_Last_Lattitude and must be written that
	 * way in any query.
	 */
	public final static String[][] vODOM_Columns_Ary_Name = {{"ODOM_Current_SeqNo","TEXT","NOSYNC","",""},
	                                                   {"ODOM_Last_Longitude","TEXT","NOSYNC","",""},
	                                                   {"ODOM_Last_Lattitude","TEXT","NOSYNC","",""},
	                                                   {"ODOM_Cumulative_Odometer","TEXT","NOSYNC","",""},
	                                                   {"ODOM_Current_Location_timestamp","TEXT","NOSYNC","",""},
	                                                   {"ODOM_Device_DateTime","TEXT","NOSYNC","",""},
	                                                   {"ODOM_Current_Speed","TEXT","NOSYNC","",""}
	                                                  };
	/**
	 * Mirrors vODOM_Columns_Ary_Name with ODOM_BING_ prefixes, keeping the Lattitude spelling.
	 */
	public final static String[][] vODOM_WithBingMap_Columns_Ary_Name = {{"ODOM_BING_Current_SeqNo","TEXT","NOSYNC","",""},
		                                                   {"ODOM_BING_Last_Longitude","TEXT","NOSYNC","",""},
		                                                   {"ODOM_BING_Last_Lattitude","TEXT","NOSYNC","",""},
		                                                   {"ODOM_BING_Cumulative_Odometer","TEXT","NOSYNC","",""},
		                                                   {"ODOM_BING_Current_Location_timestamp","TEXT","NOSYNC","",""},
		                                                   {"ODOM_BING_Device_DateTime","TEXT","NOSYNC","",""},
		                                                   {"ODOM_BING_Current_Speed","TEXT","NOSYNC","",""}
		                                                  };
	
	/**
	 * Fourteen columns, ending with the ProcessUnProcessData and Exception pair; fare amount and
	 * odometer are TEXT.
	 */
	public final static String[][] vPick_TXN_Columns_Ary_Name = {{"Pick_TXN_SeqNo","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_TripID","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_Persons","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_NoShow","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_Reason","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_Comment","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_TypeofFare","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_PickOdometer","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_Cancel","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_Agency_ID","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_Fare_Amt","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_LocalTime","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_ProcessUnProcessData","TEXT","NOSYNC","",""},
	                                                       {"Pick_TXN_Exception","TEXT","NOSYNC","",""}};

	/**
	 * Eight columns, including a driver comment and the same closing processing pair.
	 */
	public final static String[][] vDrop_TXN_Columns_Ary_Name = {{"Drop_TXN_SeqNo","TEXT","NOSYNC","",""},
	                                                       {"Drop_TXN_TripID","TEXT","NOSYNC","",""},
	                                                       {"Drop_TXN_NoShow","TEXT","NOSYNC","",""},
	                                                       {"Drop_TXN_DropOdometer","TEXT","NOSYNC","",""},
	                                                       {"Drop_TXN_LocalTime","TEXT","NOSYNC","",""},
	                                                       {"Drop_TXN_DriverComment","TEXT","NOSYNC","",""},
	                                                       {"Drop_TXN_ProcessUnProcessData","TEXT","NOSYNC","",""},
	                                                       {"Drop_TXN_Exception","TEXT","NOSYNC","",""}};

	/**
	 * Five columns, keyed by stop assignment, with the closing processing pair.
	 */
	public final static String[][] vStop_TXN_Columns_Ary_Name = {{"Stop_TXN_SeqNo","TEXT","NOSYNC","",""},
	                                                       {"Stop_TXN_StopAssignmentID","TEXT","NOSYNC","",""},
	                                                       {"Stop_TXN_IsDone","TEXT","NOSYNC","",""},
	                                                       {"Stop_TXN_ProcessUnProcessData","TEXT","NOSYNC","",""},
	                                                       {"Stop_TXN_Exception","TEXT","NOSYNC","",""}};

	/**
	 * Seventeen columns, with both picked-up and dropped-off person counts in one row; latitude is
	 * spelled Walkon_TXN_lattitude.
	 */
	public final static String[][] vWalkon_TXN_Columns_Ary_Name = {{"Walkon_TXN_SeqNo","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_datetime","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_RouteID","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_VehicleID","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_DriverID","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_BusStopID","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_CategoryID","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_Persons_Pickedup","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_Fare","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_FareType","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_lattitude","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_longitude","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_Persons_Droppedoff","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_Odometer","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_ActivityID","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_ProcessUnProcessData","TEXT","NOSYNC","",""},
	                                                         {"Walkon_TXN_Exception","TEXT","NOSYNC","",""}};

	/**
	 * Three columns, one local and one server timestamp.
	 */
	public final static String[][] vREFRESH_Columns_Ary_Name = {{"REFRESH_SeqNo","TEXT","NOSYNC","",""},
	                                                       {"REFRESH_Last_Local_Updated_time","TEXT","NOSYNC","",""},
	                                                       {"REFRESH_Last_Server_Updated_time","TEXT","NOSYNC","",""}};

	
	/**
	 * Ten columns, including INSP_TXN_AllPreInspectionItems_OK beside the per-item ID, and the
	 * closing processing pair.
	 */
	public final static String[][] vINSP_TXN_Columns_Ary_Name = {{"INSP_TXN_SeqNo","TEXT","NOSYNC","",""},
	{"INSP_TXN_VehicleID","TEXT","NOSYNC","",""},
	{"INSP_TXN_RouteID","TEXT","NOSYNC","",""},
	{"INSP_TXN_PreInspectItemID","TEXT","NOSYNC","",""},
	{"INSP_TXN_Comment","TEXT","NOSYNC","",""},
	{"INSP_TXN_CreatedOn","TEXT","NOSYNC","",""},
	{"INSP_TXN_CreatedBy","TEXT","NOSYNC","",""},
	{"INSP_TXN_AllPreInspectionItems_OK","TEXT","NOSYNC","",""},
	{"INSP_TXN_ProcessUnProcessData","TEXT","NOSYNC","",""},
	{"INSP_TXN_Exception","TEXT","NOSYNC","",""}};
	
	
	 /**
	  * Five columns with no processing pair, unlike the other transaction arrays.
	  */
	 public final static String[][] vFR_Columns_Ary_Name = {{"FR_TXN_SeqNo","TEXT","NOSYNC","",""},
     {"FR_Vehicle","TEXT","NOSYNC","",""},
     {"FR_Agncy_Name","TEXT","NOSYNC","",""},
     {"FR_Fare_Type","TEXT","NOSYNC","",""},
     {"FR_FareAmount","TEXT","NOSYNC","",""}};
	
	 /**
	  * Eight columns, with message time and AM/PM marker stored separately.
	  */
	 public final static String[][] vDriverMsg_TXN_Columns_Ary_Name = {{"DriverMsg_TXN_SeqNo","TEXT","NOSYNC","",""},
     {"DriverMsg_MsgText","TEXT","NOSYNC","",""},
     {"DriverMsg_MsgTime","TEXT","NOSYNC","",""},
     {"DriverMsg_MsgTimeAMPM","TEXT","NOSYNC","",""},
     {"DriverMsg_Latitude","TEXT","NOSYNC","",""},
     {"DriverMsg_Longitude","TEXT","NOSYNC","",""},
     {"DriverMsg_TXN_ProcessUnProcessData","TEXT","NOSYNC","",""},
     {"DriverMsg_TXN_Exception","TEXT","NOSYNC","",""}};
	 
	 /**
	  * Eleven columns; DriverID breaks the Driver_ prefix pattern the other names follow, so it
	  * must be spelled exactly as listed.
	  */
	 public final static String[][] vDriver_DigitalSign_Columns_Ary_Name = {{"Driver_DigitalSign_SeqNo","TEXT","NOSYNC","",""},
     {"Driver_DigitalSign_Text","TEXT","NOSYNC","",""},
     {"Driver_TripID","TEXT","NOSYNC","",""},
     {"Driver_AndroidLocalTime","TEXT","NOSYNC","",""},
     {"Driver_TripType","TEXT","NOSYNC","",""},
     {"Driver_RouteID","TEXT","NOSYNC","",""},
     {"DriverID","TEXT","NOSYNC","",""},
     {"Driver_Route_Date","TEXT","NOSYNC","",""},
     {"Driver_VehicleID","TEXT","NOSYNC","",""},
     {"Driver_DigitalSign_ProcessUnProcessData","TEXT","NOSYNC","",""},
     {"Driver_DigitalSign_Exception","TEXT","NOSYNC","",""}};

	 /**
	  * Nineteen columns, four of them REAL (amount, balance, swipe, notify balance).
	  * FClient_UpdateDtTime is its one SYNC row, mapping to server column UpdateDtTime. That row's
	  * server table is stored as " tbl_FareCard " with a space on each side; the spaces do no harm
	  * inside SQL text but count in a plain string comparison.
	  */
	 public final static String[][] vFC_Columns_Ary_Name = {{"FC_FCLient_SeqNo","TEXT","NOSYNC","",""},
	                                                 {"FC_FareCardUniqueID","TEXT","NOSYNC","",""},
	                                                 {"FC_FareAmount","REAL","NOSYNC","",""},
	                                                 {"FC_FareBalance","REAL","NOSYNC","",""},
	                                                 {"FC_Fare_Swipe","REAL","NOSYNC","",""},
	                                                 {"FC_Stolen","TEXT","NOSYNC","",""},
	                                                 {"FC_IsActive","TEXT","NOSYNC","",""},
	                                                 {"FC_IsDeleted","TEXT","NOSYNC","",""},
	                                                 {"FClient_Inactive","TEXT","NOSYNC","",""},
	                                                 {"FClient_UpdateDtTime","TEXT","SYNC"," tbl_FareCard ","UpdateDtTime"},
	                                                 {"FC_IsSelfPay","TEXT","NOSYNC","",""},
	                                                 {"FC_NotifyBal","REAL","NOSYNC","",""},
	                                                 {"FC_IsDateExpired","TEXT","NOSYNC","",""},
	                                                 {"FClient_FirstNm","TEXT","NOSYNC","",""},
	                                                 {"FClient_LastNm","TEXT","NOSYNC","",""},
	                                                 {"FClient_MI","TEXT","NOSYNC","",""},
	                                                 {"FClient_EmailID","TEXT","NOSYNC","",""},
	                                                 {"FC_CardTransactionID","TEXT","NOSYNC","",""},
	                                                 {"FC_AllowNegativeBalance","TEXT","NOSYNC","",""}};

	 /**
	  * Forty-two TEXT columns. Apart from AT_SeqNo, none carries a table prefix, so names such as
	  * Name, Phone and Route can also appear in other arrays.
	  */
	 public final static String[][] vAT_Columns_Ary_Name = {{"AT_SeqNo","TEXT","NOSYNC","",""},
     {"PhoneNo","TEXT","NOSYNC","",""},
     {"Client_Cellphone","TEXT","NOSYNC","",""},
     {"ClientID","TEXT","NOSYNC","",""},
     {"TripID","TEXT","NOSYNC","",""},
     {"Start_Dt","TEXT","NOSYNC","",""},
     {"Persons","TEXT","NOSYNC","",""},
     {"Agency","TEXT","NOSYNC","",""},
     {"SPickupTime","TEXT","NOSYNC","",""},
     {"Address","TEXT","NOSYNC","",""},
     {"Address2","TEXT","NOSYNC","",""},
     {"Start_Phone","TEXT","NOSYNC","",""},
     {"Dest_Phone","TEXT","NOSYNC","",""},
     {"WheelChair","TEXT","NOSYNC","",""},
     {"Dispatch","TEXT","NOSYNC","",""},
     {"Cancel","TEXT","NOSYNC","",""},
     {"Actual_Pickup","TEXT","NOSYNC","",""},
     {"Actual_DropOff","TEXT","NOSYNC","",""},
     {"Odometer","TEXT","NOSYNC","",""},
     {"Odom_End","TEXT","NOSYNC","",""},
     {"ETA","TEXT","NOSYNC","",""},
     {"Fare","TEXT","NOSYNC","",""},
     {"UGroup","TEXT","NOSYNC","",""},
     {"Name","TEXT","NOSYNC","",""},
     {"MedicaidNum","TEXT","NOSYNC","",""},
     {"Run","TEXT","NOSYNC","",""},
     {"Trip_Typ","TEXT","NOSYNC","",""},
     {"Route","TEXT","NOSYNC","",""},
     {"Special_Need","TEXT","NOSYNC","",""},
     {"Esc_Need","TEXT","NOSYNC","",""},
     {"WillCall","TEXT","NOSYNC","",""},
     {"Escort_Nm","TEXT","NOSYNC","",""},
     {"TripStatus","TEXT","NOSYNC","",""},
     {"AgencyID","TEXT","NOSYNC","",""},
     {"Phone","TEXT","NOSYNC","",""},
     {"AgencyMask","TEXT","NOSYNC","",""},
     {"Comments","TEXT","NOSYNC","",""},
     {"FareType","TEXT","NOSYNC","",""},
     {"Busstop_ID","TEXT","NOSYNC","",""},
     {"NeedLift","TEXT","NOSYNC","",""},
     {"Updt_Rec_Dt_Time","TEXT","NOSYNC","",""},
     {"Trip_Type_For_Android","TEXT","NOSYNC","",""}};
	
	/**
	 * Three columns, with the balance stored as TEXT.
	 */
	public final static String[][] vFB_Columns_Ary_Name = {{"Fc_SeqNo","TEXT","NOSYNC","",""},
	                                                 {"Fc_id","TEXT","NOSYNC","",""},
	                                                 {"Fc_bal","TEXT","NOSYNC","",""}};

	/**
	 * A two-column name/value layout with no sequence-number column, unlike most arrays here.
	 */
	public final static String[][] vReg_Columns_Ary_Name = {{"Name","TEXT","NOSYNC","",""},
	                                                 {"Value","TEXT","NOSYNC","",""}};
	
	/**
	 * Eight columns, starting with Driver_RecordID rather than a SeqNo column.
	 */
	public final static String[][] vDriver_ArrivalTime_Details_Columns_Ary_Name = {{"Driver_RecordID","TEXT","NOSYNC","",""},
        {"Driver_TripID","TEXT","NOSYNC","",""},
        {"Driver_TripType","TEXT","NOSYNC","",""},
        {"Driver_Arrival_Time","TEXT","NOSYNC","",""},
        {"Driver_Arrival_Lat","TEXT","NOSYNC","",""},
        {"Driver_Arrival_Long","TEXT","NOSYNC","",""},
        {"Driver_Arrival_TXN_ProcessUnProcessData","TEXT","NOSYNC","",""},
        {"Driver_Arrival_Exception","TEXT","NOSYNC","",""}};
	
	/**
	 * Two columns, an ID and its text, with no sequence number.
	 */
	public final static String[][] vVendorlookup_Columns_Ary_Name = {{"Vendorlookup_ID","TEXT","NOSYNC","",""},
                                                              {"Vendorlookup_TXT","TEXT","NOSYNC","",""}};
	
	/**
	 * Eight columns; Fuel_SuccessFailed sits between the processing column and the exception
	 * column.
	 */
	public final static String[][] vExpense_Columns_Ary_Name = {{"Fuel_RecordID","TEXT","NOSYNC","",""},
	{"Fuel_VendorID","TEXT","NOSYNC","",""},
	{"Fuel_Quantity","TEXT","NOSYNC","",""},
	{"Fuel_Cost","TEXT","NOSYNC","",""},
	{"Fuel_Odometer","TEXT","NOSYNC","",""},
	{"Fuel_ProcessUnProcessData","TEXT","NOSYNC","",""},
	{"Fuel_SuccessFailed","TEXT","NOSYNC","",""},
	{"Fuel_Exception","TEXT","NOSYNC","",""}};
	
	/**
	 * Ten columns. NoOfPersons and FareAmount declare type Double, spelled differently from the
	 * REAL used in vFC_Columns_Ary_Name; the type string is kept exactly as written.
	 */
	public final static String[][] vScan_Columns_Ary_Name = {{"Scan_SeqNo","TEXT","NOSYNC","",""},
	                                                   {"FarecardId","TEXT","NOSYNC","",""},
	                                                   {"NoOfPersons","Double","NOSYNC","",""},
	                                                   {"FareAmount","Double","NOSYNC","",""},
	                                                   {"Comment","TEXT","NOSYNC","",""},
	                                                   {"ScanUpdatedTime","TEXT","NOSYNC","",""},
	                                                   {"ProcessedUnprocessed","TEXT","NOSYNC","",""},
	                                                   {"TXNType","TEXT","NOSYNC","",""},
	                                                   {"ExceptionIfAny","TEXT","NOSYNC","",""},
	                                                   {"PipeLine","TEXT","NOSYNC","",""}};

	/**
	 * Same eight columns, in the same order, as the literal vSyncPref_CreateStructure statement.
	 */
	public final static String[][] vSyncPref_Columns_Ary_Name = {{"Sync_SeqNo","TEXT","NOSYNC","",""},
	                                                       {"Sync_TableNm","TEXT","NOSYNC","",""},
	                                                       {"Sync_Diff_No_of_Rec","TEXT","NOSYNC","",""},
	                                                       {"Sync_Category","TEXT","NOSYNC","",""},
	                                                       {"Sync_Freq_inMins","TEXT","NOSYNC","",""},
	                                                       {"Sync_Latest_Android_UpdTime","TEXT","NOSYNC","",""},
	                                                       {"Sync_Latest_Server_UpdTime","TEXT","NOSYNC","",""},
	                                                       {"Sync_Lot_Size","TEXT","NOSYNC","",""}};

	/**
	 * Seven columns. Driver_UpdatedOn is its one SYNC row, pointing at server table Driver_Lkup
	 * column UpdatedOn.
	 */
	public final static String[][] vDriver_Columns_Ary_Name = {{"Driver_SeqNo","TEXT","NOSYNC","",""},
	                                                     {"Driver_ID","TEXT","NOSYNC","",""},
	                                                     {"Driver_FirstName","TEXT","NOSYNC","",""},
	                                                     {"Driver_LastName","TEXT","NOSYNC","",""},
	                                                     {"Driver_IsDeleted","TEXT","NOSYNC","",""},
	                                                     {"Driver_UpdatedOn","TEXT","SYNC","Driver_Lkup","UpdatedOn"},
	                                                     {"Driver_CID","TEXT","NOSYNC","",""}};

	/**
	 * Same five columns, in the same order, as vPref_CreateStructure.
	 */
	public final static String[][] vPref_Columns_Ary_Name = {{"SeqNo","TEXT","NOSYNC","",""},
	                                                   {"Pref_Name","TEXT","NOSYNC","",""},
	                                                   {"Pref_Value","TEXT","NOSYNC","",""},
	                                                   {"Pref_Desc","TEXT","NOSYNC","",""},
	                                                   {"Pref_LSName","TEXT","NOSYNC","",""}};

	/**
	 * Five columns. UpdatedOn is its one SYNC row, naming server table Vehicle_Lkup; the local
	 * column has the same name as the server column.
	 */
	public final static String[][] vVehicle_Columns_Ary_Name = {{"Vehicle_SeqNo","TEXT","NOSYNC","",""},
	                                                      {"Vehicle_ID","TEXT","NOSYNC","",""},
	                                                      {"Vehicle","TEXT","NOSYNC","",""},
	                                                      {"UpdatedOn","TEXT","SYNC","Vehicle_Lkup","UpdatedOn"},
	                                                      {"CID","TEXT","NOSYNC","",""}};
	
	
	/**
	 * Five columns with no sequence number. FarecardId and Comment have the same names as columns
	 * in vScan_Columns_Ary_Name, and StampCount declares type Double.
	 */
	public final static String[][] vNFC_StampTXN_Columns_Ary_Name = {{"FarecardId","TEXT","NOSYNC","",""},
	                                                      {"NFC_Tag_GUID","TEXT","NOSYNC","",""},
	                                                      {"NFCStampingTime","TEXT","NOSYNC","",""},
	                                                      {"StampCount","Double","NOSYNC","",""},
	                                                      {"Comment","TEXT","NOSYNC","",""}};
	
	/**
	 * Six columns, with the closing ProcessUnProcessData and Exception pair.
	 */
	public final static String[][] vBreak_TXN_Columns_Ary_Name = {{"Break_TXN_SeqNo","TEXT","NOSYNC","",""},
        {"Break_TXN_Type","TEXT","NOSYNC","",""},
        {"Break_TXN_StartTime","TEXT","NOSYNC","",""},
        {"Break_TXN_EndTime","TEXT","NOSYNC","",""},
        {"Break_TXN_ProcessUnProcessData","TEXT","NOSYNC","",""},
        {"Break_TXN_Exception","TEXT","NOSYNC","",""}};
	
	/**
	 * Two columns, sequence number and break type.
	 */
	public final static String[][] vBreak_Type_Columns_Ary_Name = {{"Break_Type_SeqNo","TEXT","NOSYNC","",""},
        {"Break_Type","TEXT","NOSYNC","",""}};
	
	/**
	 * Two columns. This array belongs with vBreak_StartEndTime_TableName even though its own name
	 * says StartTime.
	 */
	public final static String[][] vBreak_StartTime_Columns_Ary_Name = {{"Break_StartTime_SeqNo","TEXT","NOSYNC","",""},
	        {"Break_StartEndTime","TEXT","NOSYNC","",""}};
	
	
	/**
	 * All table(s) in the AnyTrip database
	 */
	
	public final static String[] vAllTableList = new String[] {vFC_TableName,vReg_TableName,vScan_TableName,vSyncPref_TableName,
	                                                    vDriver_TableName,vPref_TableName,vVehicle_TableName,vNFC_StampTXN_TableName};
	
	/**
	 * Aligned by index with vAllTableList: "Pref_Table" sits at index 3, opposite
	 * AndroidSyncPreference, while index 5, opposite AndroidFCPref_Avl, reads "Preferences". These
	 * labels are matched to tables only by position, never by their text.
	 */
	public final static String[] vAllTableList_UserDispName = new String[] {"Fare_Client_Table","Registration","Scan_Reload_Table",
	                                                                 "Pref_Table","Driver_Table","Preferences","Vehicle_Table",
	                                                                 "NFC_Stamping"};
	
	/**
	 * Aligned by index with vAllTableList, and the following vAllTable_ColumnsAry holds the
	 * descriptor arrays in the same order. For example, index 2 gives table AndroidFCScanTXN,
	 * label Scan_Reload_Table, category ANDROID_TO_SERVER and vScan_Columns_Ary_Name. A new table
	 * must go in at the same position in all four arrays; if one array were shorter, an index
	 * valid in the others would throw ArrayIndexOutOfBoundsException there.
	 */
	public final static String[] vAllTableList_Categories = new String[] {"SERVER_TO_ANDROID","ANDROID","ANDROID_TO_SERVER","INACTIVE",
	                                                               "SERVER_TO_ANDROID","INACTIVE","INACTIVE","INACTIVE"};

	/**
	 * All Columns Array for all table(s) in the AnyTrip database
	 */
	
	public final static String[][][] vAllTable_ColumnsAry = new String[][][] {vFC_Columns_Ary_Name,vReg_Columns_Ary_Name,vScan_Columns_Ary_Name,
	                                                                   vSyncPref_Columns_Ary_Name,vDriver_Columns_Ary_Name,
	                                                                   vPref_Columns_Ary_Name,vVehicle_Columns_Ary_Name,
	                                                                   vNFC_StampTXN_Columns_Ary_Name};
	
}
