package com.obrifen.shah.driver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * One helper instance owns one cached connection, and every method below shares it. A second
 * DatabaseHandler, as built in InserTable_Driver_DigitalSign, opens its own connection to the same
 * file, so closing one instance's connection leaves the other's open.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Version 1 is paired with an empty onUpgrade. Raising this number makes the framework call
	 * onUpgrade for files created at a lower version, which alters nothing, so schema changes have
	 * to be applied through statements run by this class.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * This file name is passed to the framework and to Context.deleteDatabase in deleteSSDatabase.
	 * exportDB spells the same name inside its hard-coded source path, so renaming the file here
	 * leaves that path pointing at the old file.
	 */
	static final String DATABASE_NAME = "shahdriver";

	/**
	 * The null argument selects the default cursor factory. The file is not opened here but on the
	 * first getReadableDatabase or getWritableDatabase call.
	 */
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs once, when the file is first created, and builds nothing. A fresh file therefore has no
	 * app tables, and queries on them fail into their catch blocks until tables are created, for
	 * example with Create_Specified_Struct or PQRPQR.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Left empty, so raising DATABASE_VERSION keeps all existing tables and rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Copies the raw database file byte for byte to DCIM/shahdriver.sql on external storage.
	 * Despite the extension, the copy is a SQLite binary file, not SQL text. Nothing is returned,
	 * so a caller cannot tell whether the copy happened.
	 */
	public void exportDB() {
		
		// Environment.getDataDirectory() is normally "/data", so the source resolves to
		// /data/data/com.obrifen.shah.driver/databases/shahdriver, the file that DATABASE_NAME
		// names for this package.
		String SRC_FILE = "/data/com.obrifen.shah.driver/databases/shahdriver"; 
		// The destination is resolved against Environment.getExternalStorageDirectory(). The DCIM
		// folder must already exist, because FileOutputStream creates the file but not its parent
		// directories.
		String DEST_FILE = "DCIM/shahdriver.sql";
		
	File sd = Environment.getExternalStorageDirectory();
	File data = Environment.getDataDirectory();
	// Both channels start as null so the finally block closes only the ones that were actually
	// opened. If the source fails to open, the destination is never created.
	FileChannel source = null;
	FileChannel destination = null;
	File currentDB = new File(data, SRC_FILE);
	File backupDB = new File(sd, DEST_FILE);
	try {
	source = new FileInputStream(currentDB).getChannel();
	// FileOutputStream truncates an earlier backup of the same name, so each export replaces the
	// previous copy rather than appending to it.
	destination = new FileOutputStream(backupDB).getChannel();
	// Copies source.size() bytes into the destination, starting at its position 0. The size is
	// taken once, at this call.
	destination.transferFrom(source, 0, source.size());
	// The channels are closed here on success and again in finally. That is harmless, because
	// closing a FileChannel that is already closed has no effect.
	source.close();
	destination.close();
	
	} catch (IOException e) {
	// Any IOException, including a DCIM folder or a source file that does not exist, is only
	// printed, and the method returns normally.
	e.printStackTrace();
	} finally {
	// Each close has its own try, so a failure closing the source still lets the destination be
	// closed.
	try { if (source != null) source.close(); } catch (IOException e) { e.printStackTrace(); }
	try { if (destination != null) destination.close(); } catch (IOException e) { e.printStackTrace(); }
	}
	}
	
	
    /**
     * Deletes the whole database file through Context.deleteDatabase, so every table and row goes
     * with it. The next getWritableDatabase call creates an empty file and runs the empty
     * onCreate. Returns false only when an exception reaches the catch.
     */
    Boolean deleteSSDatabase(Context vc) {
    	Log.i("fnResetDB","1.1");
    	Boolean vResult = false;
    	// Opening the connection first creates the file if it did not exist yet. The handle is
    	// held so that finally can close it.
    	SQLiteDatabase db = this.getWritableDatabase();
    	try {
    		Log.i("fnResetDB","1.2");
    		// The boolean that deleteDatabase returns is not read. vResult is therefore true
    		// whenever no exception is thrown, including when there was no file to delete.
    		vc.deleteDatabase(DATABASE_NAME);
    		vResult = true;
    		Log.i("fnResetDB","1.3");
       } 
    	catch (Exception e) {
    	       Log.e("fnResetDB", e.getMessage()); 
    	       Log.e("catch deleteDatabase ", "1"+ e.getMessage());
    	       vResult = false;
      	} finally {
    		// Closes the connection opened at the start, after the file behind it has been
    		// removed.
    		db.close();
    		Log.i("fnResetDB finally","1.4");
    		Log.i("finally isTableExists ", "2");
    	}
    
    return vResult;
    }
    
    /**
     * Returns true only when DeleteRecordsFromSpecifiedTable returns "SUCCESS"; that method
     * reports its own failures as a returned string.
     */
    Boolean deleteallrecordsfrom_tblReg(Context vc) {
    	Log.i("fnResetDB","1.1");
    	
    	Boolean vResult = false;
    	// DeleteRecordsFromSpecifiedTable fetches this same cached connection and closes it in its
    	// own finally, so db is already closed by the time this method's finally closes it. vc is
    	// not used.
    	SQLiteDatabase db = this.getWritableDatabase();
    	try {
    		String vTableName = "tbl_AndroidRegistration";
    		// Empties tbl_AndroidRegistration. Afterwards every lookup through
    		// GetValueOfNameFromtbl_AndroidRegistration or GetNameFromtbl_AndroidRegistration
    		// returns "-1" until new name/value rows are inserted.
    		vResult = "SUCCESS".equals(DeleteRecordsFromSpecifiedTable(vTableName));
    		Log.i("fnResetDB","1.3");
       } 
    	catch (Exception e) {
    	       Log.e("fnResetDB", e.getMessage()); 
    	       Log.e("catch deleteDatabase ", "1"+ e.getMessage());
    	       vResult = false;
      	} finally {
    		db.close();
    		Log.i("fnResetDB finally","1.4");
    		Log.i("finally isTableExists ", "2");
    	}
    
    return vResult;
    }

    
    /**
     * Reports whether a table with exactly this name is listed in sqlite_master; views and indexes
     * do not count, because type must be 'table'. The name is compared with SQLite's
     * case-sensitive '=', so "route" does not match a table created as "Route".
     */
    boolean isTableExists(String tableName) {
    	Boolean vResult = false;
    	SQLiteDatabase db = this.getWritableDatabase();
        try {
	           // A null name or a closed connection returns false at once. The return inside try
	           // still runs finally, which closes the connection.
	           if (tableName == null || db == null || !db.isOpen()) {
	           	return false;
	           }
	           // Both values are bound, so the name needs no quoting even if it contains a quote
	           // character.
	           Cursor cursor = db.rawQuery( "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
	           if (!cursor.moveToFirst()) {
	           	 return false;
	           }
	           // COUNT(*) yields one row, and table names are unique, so count is 0 or 1 for a
	           // given name. Any positive value is taken as present.
	           int count = cursor.getInt(0);
	           cursor.close();
	           if (count > 0) {
	        	   vResult = true;
	           } else  {
	        	   vResult = false;
	           }
	  	        
       } 
    	catch (Exception e) {
    	       // Query failures land here with vResult still false. A failure of
    	       // getWritableDatabase itself happens before the try and reaches the caller.
    	       Log.i("catch isTableExists ", "1");
      	} finally {
    		db.close();
    		Log.i("finally isTableExists ", "2");
    	}
    
    return vResult;
    }

    /**
     * Appends every row of tbl_Message to tbl_Message_tempbackup. SELECT * maps columns by
     * position, so both tables need the same column count and order. Rows already in the backup
     * stay, so repeated calls copy them again, unless a constraint rejects the statement; then the
     * whole insert is undone and only logged. After this call,
     * getArrayOf_ObjectWhatsApp_WhichAreNew returns only the 'T' messages whose IDs reach
     * tbl_Message later.
     */
    public void Full_Transfer_From_TblMessage_To_TblMessageTempBackup() {
    	Log.i("Full_Transfer_From_TblMessage_To_TblMessageTempBackup", "Db1");
		SQLiteDatabase db = this.getWritableDatabase();
		Log.i("Full_Transfer_From_TblMessage_To_TblMessageTempBackup", "Db2");
		try 
		{
			Log.i("Full_Transfer_From_TblMessage_To_TblMessageTempBackup", "Db3");
			String vQuery_Struc = "insert into tbl_Message_tempbackup select * from tbl_Message;";
			db.execSQL(vQuery_Struc);
			Log.i("Full_Transfer_From_TblMessage_To_TblMessageTempBackup 2", vQuery_Struc);
		} catch (Exception e) {
			// The failure text is built only for the log. This method returns nothing, so callers
			// never see it.
			String vResult = "Failed in Environment Setup. reason ("
					+ e.getMessage();
			Log.e("Process_Trips_Table_Android_Server_Backup", "Exc" + vResult);
		} finally {
			db.close();
			Log.i("Full_Transfer_From_TblMessage_To_TblMessageTempBackup", "FINALLY");
		}
		
		
	}

    
    /**
     * Ignores the statement passed in. vQuery_Struc is overwritten before use, so every call
     * appends all rows of tbl_AnyTrip_Android to tbl_AnyTrip_Backup, again matched by column
     * position. _context is not used. Returns "Success in Environment Setup." or the failure text.
     */
    public String ABCABC(Context _context, String vQuery_Struc) {
    	
    	Log.i("Process_Trips_Table_Android_Server_Backup", "Db1");
		String vResult = "Success in Environment Setup.";
		SQLiteDatabase db = this.getWritableDatabase();
		Log.i("Process_Trips_Table_Android_Server_Backup", "Db2");
		
		try {
			Log.i("Start FareData Structure Query is ", "");
			Log.i("Process_Trips_Table_Android_Server_Backup", "Db3");
			// The parameter is reassigned here, so whatever the caller passed is never executed.
			vQuery_Struc = "insert into tbl_AnyTrip_Backup select * from tbl_AnyTrip_Android;";
			db.execSQL(vQuery_Struc);
			Log.i("Process_Trips_Table_Android_Server_Backup 2", vQuery_Struc);
			Log.i("End FareData Structure Query is ", "");
		} catch (Exception e) {
			// The text is "Failed in Environment Setup. reason (" followed by the exception
			// message, with no closing parenthesis. A result equal to the success text is the only
			// sign that the copy ran.
			vResult = "Failed in Environment Setup. reason ("
					+ e.getMessage();
			Log.e("Process_Trips_Table_Android_Server_Backup", "Exc" + vResult);
		} finally {
			db.close();
			Log.i("Process_Trips_Table_Android_Server_Backup", "FINALLY");
		}
		return vResult;
       }

    
    /**
     * Runs one statement inside a transaction. Blank or whitespace-only text runs nothing and
     * commits an empty transaction. Returns the success text, or, for a failing or null statement,
     * text starting "Failed in Environment Setup." as ABCABC does.
     */
    public String PQRPQR(Context _context, String vQuery_Struc) {
		
		String vResult = "Success in Environment Setup.";
		String cmd = vQuery_Struc;
		SQLiteDatabase db = this.getWritableDatabase();
		Log.i("Process_Trips_Table_Android_Server_Backup PQRPQR", "Db1");
		try {
			Log.i("Process_Trips_Table_Android_Server_Backup", "Db2");
			// The transaction starts before the blank check. A null statement, which throws at
			// cmd.trim(), therefore fails inside the transaction and is undone in finally like any
			// other error.
			db.beginTransaction();
			Log.i("Process_Trips_Table_Android_Server_Backup", "Db3");
			if(cmd.trim().length()>0){
				Log.i("Process_Trips_Table_Android_Server_Backup", "Db4");
				db.execSQL(cmd);
				Log.i("Process_Trips_Table_Android_Server_Backup", "Db5");
			}
			Log.i("Process_Trips_Table_Android_Server_Backup", "Db6");
            // Marking success and ending the transaction inside try commits the statement. Ending
            // it here also means that finally finds no open transaction on the success path.
            db.setTransactionSuccessful();
            Log.i("Process_Trips_Table_Android_Server_Backup", "Db7");
            db.endTransaction();
            Log.i("Process_Trips_Table_Android_Server_Backup", "Db8");
		} catch (Exception e) {
			vResult = "Failed in Environment Setup. reason ("
					+ e.getMessage();
			Log.e("Process_Trips_Table_Android_Server_Backup", "Exc" + vResult);
		} finally {
			// A transaction is still open here only when an exception skipped the endTransaction
			// in try. Ending it without setTransactionSuccessful rolls back whatever execSQL
			// changed, and this happens before the connection is closed.
			if (db.inTransaction()) { db.endTransaction(); }
			db.close(); 
			Log.i("Process_Trips_Table_Android_Server_Backup", "finally");
		}
		return vResult;
		
		
	}

    
    
    /**
     * Runs the caller's single statement directly, with no transaction and no blank check, so a
     * CREATE TABLE, INSERT or DELETE text is applied as given. _context is not used. The statement
     * is logged only after it succeeds.
     */
    public String Create_Specified_Struct(Context _context, String vQuery_Struc) {
    	
    	Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", "Db1");
		String vResult = "Success in Environment Setup.";
		SQLiteDatabase db = this.getWritableDatabase();
		Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", "Db2");
		
		try {
			Log.i("Start FareData Structure Query is ", "");
			Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", "Db3");
			// execSQL takes one statement that returns no rows. Schema creation and bulk copies go
			// through here, and the result text reports their outcome.
			db.execSQL(vQuery_Struc);
			Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", vQuery_Struc);
			Log.i("End FareData Structure Query is ", "");
		} catch (Exception e) {
			vResult = "Failed in Environment Setup. reason ("
					+ e.getMessage();
			Log.e("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", "Exc" + vResult);
		} finally {
			db.close();
			Log.i("Process_Transfer_Data_From_tblMessage_to_tblMessageTempBackup", "FINALLY");
		}
		return vResult;
       }

    /**
     * Inserts one tbl_FarecardBalance row by column position, so the three values fill the table's
     * columns in declaration order, and the table must have exactly three columns. String.valueOf
     * turns a null argument into the text "null", which is stored instead of SQL NULL.
     */
    public void InsertSingleFareBalanceRecord(String vRecSeq, String vFB_Fc_id, String vFB_Fc_bal) {
		Log.i(" InsertSingleAnyTrip RC="+vRecSeq, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" InsertSingleAnyTrip  RC="+vRecSeq, "  2");
			
			String vQry = " insert into tbl_FarecardBalance values (?, ?, ?)  ";
			
			Log.i(" InsertSingleAnyTrip ="+vRecSeq + "query = ",vQry );
			// The values are bound rather than joined into the SQL text, so quotes in the card id
			// or the balance need no escaping.
			db.execSQL(vQry, new Object[] {String.valueOf(vRecSeq), String.valueOf(vFB_Fc_id), String.valueOf(vFB_Fc_bal)});
			 
			Log.i(" InsertSingleAnyTrip ="+vRecSeq, "  3");
		} catch (Exception e) {
			Log.e(" InsertSingleAnyTrip ="+vRecSeq, e.getMessage());
		} finally {
			db.close();
		}
	}
    
    /**
     * Opens no connection of its own. The insert is delegated to
     * InsertSingleRecord_tbl_AndroidRegistration, which catches and logs its own exceptions.
     * vRecSeq appears only in the log tags.
     */
    public void InsertSinglePrefInRegTable(String vRecSeq, String vPref_name, String vPref_Value) {
		try {
			
			Log.i(" InsertSinglePrefInRegTable  RC="+vRecSeq, "  2");
			InsertSingleRecord_tbl_AndroidRegistration(vPref_name, vPref_Value);
			Log.i(" InsertSinglePrefInRegTable ="+vRecSeq, "  3");
		} catch (Exception e) {
			Log.e(" InsertSinglePrefInRegTable ="+vRecSeq, e.getMessage());
		}
	}

   
    /**
     * ContentValues maps values by column name, so, unlike the positional inserts, the table's
     * column order does not matter. SQLiteDatabase.insert reports an error such as an unknown
     * column or a constraint failure by returning -1 instead of throwing. That result is not read,
     * so such a row is dropped without reaching the catch.
     */
    public void InsertSingleRoute(String vRecSeq, String vRT_Route_Name, String vRT_Route_ID) {
		Log.i(" InsertSingleRoute RC="+vRecSeq, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" InsertSingleRoute  RC="+vRecSeq, "  2");
			ContentValues values = new ContentValues();
			values.put("RT_Route_SeqNo",vRecSeq); // Value
			values.put("RT_Route_Name", vRT_Route_Name); // Value
			values.put("RT_Route_ID", vRT_Route_ID); // Value
			db.insert("Route", null, values);  
			Log.i(" InsertSingleRoute ="+vRecSeq, "  3");
		} catch (Exception e) {
			Log.e(" InsertSingleRoute ="+vRecSeq, e.getMessage());
		} finally {
			db.close();
		}
	}
    
    
    /**
     * Same name-mapped insert, into Vendor_lookup. The catch is empty, so a failure here leaves no
     * log line at all.
     */
    public void InsertVendor(String vVendor_ID, String vVendor_TXT) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("Vendorlookup_ID",vVendor_ID); // Value
			values.put("Vendorlookup_TXT", vVendor_TXT); // Value
			db.insert("Vendor_lookup", null, values);  
		} catch (Exception e) {
		} finally {
			db.close();
		}
	}
    
    
    
    /**
     * Adds one VehicleData row per call, with columns mapped by name.
     * Check_Whether_VehicleDetailsStoredInLocal needs at least one row here and one in Route
     * before it reports "1".
     */
    public void InsertSingleVehicleData(String vRecSeq, String vVEH_Vehicle_Number, String vVEH_VehicleID, String vVEH_LastOdom) {
		Log.i(" InsertSingleRoute RC="+vRecSeq, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" InsertSingleVehicleData  RC="+vRecSeq, "  2");
			ContentValues values = new ContentValues();
			values.put("VEH_Vehicle_SeqNo",vRecSeq); // Value
			values.put("VEH_Vehicle_Number", vVEH_Vehicle_Number); // Value
			values.put("VEH_Vehicle_ID", vVEH_VehicleID); // Value
			values.put("VEH_Vehicle_LastOdom", vVEH_LastOdom); // Value
			db.insert("VehicleData", null, values);  
			Log.i(" InsertSingleVehicleData ="+vRecSeq, "  3");
		} catch (Exception e) {
			Log.e(" InsertSingleVehicleData ="+vRecSeq, e.getMessage());
		} finally {
			db.close();
		}
	}
 
    
    
    /**
     * Stores one trip in tbl_AnyTrip_Server, with every column mapped by name. All parameters are
     * String, so a caller that swaps two arguments still compiles and stores them in each other's
     * columns. The parameter order, which starts with the phone number and then the client
     * cellphone, differs from the order of the puts. getTripsArrayOfSingleTripObjects reads
     * tbl_AnyTrip_Android, not this table.
     */
    public void InsertGetMyTrip(String vPhoneNo, String vClient_Cellphone 
    		, String vRecSeq 
    		, String vClientID 
    		, String vTripID 
    		, String vStart_Dt 
    		, String vPersons, String vAgency 
    		, String vSPickupTime, String vAddress 
    		, String vAddress2, String vStart_Phone 
    		, String vDest_Phone, String vWheelChair 
    		, String vDispatch, String vCancel 
    		, String vActual_Pickup, String vActual_DropOff 
    		, String vOdometer, String vOdom_End 
    		, String vETA, String vFare 
    		, String vUGroup, String vName 
    		, String vMedicaidNum, String vRun 
    		, String vTrip_Typ, String vRoute 
    		, String vSpecial_Need, String vEsc_Need 
    		, String vWillCall, String vEscort_Nm 
    		, String vTripStatus, String vAgencyID 
    		, String vPhone, String vAgencyMask, String vComments, String vFareType, String vBusstop_ID
    		, String vNeedLift, String vUpdt_Rec_Dt_Time, String vTrip_Type_For_Android ) {
		Log.i(" InsertGetMyTrip RC="+vRecSeq, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" InsertGetMyTrip  RC="+vRecSeq, "  2");
			ContentValues values = new ContentValues();
			
			values.put("AT_SeqNo", vRecSeq); // Value
			values.put("Client_Cellphone", vClient_Cellphone); // Value
			values.put("PhoneNo", vPhoneNo); // Value
			values.put("ClientID", vClientID); // Value
			values.put("TripID", vTripID); 
			values.put("Start_Dt", vStart_Dt); 
			values.put("Persons", vPersons); 
			values.put("Agency", vAgency); 
    		values.put("SPickupTime", vSPickupTime); 
    		values.put("Address", vAddress); 
    		values.put("Address2", vAddress2); 
    		values.put("Start_Phone", vStart_Phone); 
    		values.put("Dest_Phone", vDest_Phone); 
    		values.put("WheelChair", vWheelChair); 
    		values.put("Dispatch", vDispatch); 
    		values.put("Cancel", vCancel); 
    		values.put("Actual_Pickup", vActual_Pickup); 
    		values.put("Actual_DropOff", vActual_DropOff); 
    		values.put("Odometer", vOdometer); 
    		values.put("Odom_End", vOdom_End); 
    		values.put("ETA", vETA); 
    		values.put("Fare", vFare);
    		values.put("UGroup", vUGroup); 
    		values.put("Name", vName);
    		values.put("MedicaidNum", vMedicaidNum);
    		values.put("Run", vRun);
    		values.put("Trip_Typ", vTrip_Typ);
    		values.put("Route", vRoute);
    		values.put("Special_Need", vSpecial_Need); // Value
    		values.put("Esc_Need", vEsc_Need); // Value
    		values.put("WillCall", vWillCall); // Value
    		values.put("Escort_Nm", vEscort_Nm); // Value
    		values.put("TripStatus", vTripStatus); // Value
    		values.put("AgencyID", vAgencyID); // Value
    		values.put("Phone", vPhone); // Value
    		values.put("AgencyMask", vAgencyMask); // Value
    		values.put("Comments", vComments);
    		values.put("FareType", vFareType);
    		values.put("Busstop_ID", vBusstop_ID);
    		values.put("NeedLift", vNeedLift); // Value
    		values.put("Updt_Rec_Dt_Time", vUpdt_Rec_Dt_Time); // Value
    		values.put("Trip_Type_For_Android", vTrip_Type_For_Android); // Value
    		
			db.insert("tbl_AnyTrip_Server", null, values);  
			Log.i(" InsertGetMyTrip ="+vRecSeq, "  3");
		} catch (Exception e) {
			Log.e(" InsertGetMyTrip ="+vRecSeq, e.getMessage());
		} finally {
			db.close();
		}
	}


    
    /**
     * Writes a fixed sequence value and the fare reformatted to two decimals, so the stored amount
     * is text such as "12.50" whatever form the caller used.
     */
    public void InsertFareReconciliation(String vVehicleNo, String vAgncy_Name, String vFare_Type, String vFareAmount) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// Float.parseFloat followed by "%.02f" gives two decimals: "12.5" becomes "12.50" and
			// "3" becomes "3.00". String.format uses the default locale, so a comma-decimal locale
			// stores "12,50". Null or non-numeric text throws here, and the row is skipped with an
			// error logged.
			String vFormattedFARE = String.format("%.02f", Float.parseFloat(vFareAmount));
			ContentValues values = new ContentValues();
			// Every row gets the same FR_TXN_SeqNo, "1". If that column is a key or unique, only
			// the first row is stored, and later inserts return -1 without an exception.
			values.put("FR_TXN_SeqNo","1"); // Value
			values.put("FR_Vehicle", vVehicleNo); // Value
			values.put("FR_Agncy_Name", vAgncy_Name); // Value
			values.put("FR_Fare_Type", vFare_Type); // Value
			values.put("FR_FareAmount", vFormattedFARE); // Value

			db.insert("FareReconciliation", null, values);  
		} catch (Exception e) {
			Log.e("InsertFareReconciliation", "exception" + e.getMessage());
		} finally {
			db.close();
		}
	}

    
    
    /**
     * Empties the named table with an unfiltered DELETE. The name is joined into the SQL text
     * unquoted, so it has to be a plain table identifier; "Route" yields " delete from  Route".
     * Returns "SUCCESS" even when no row was deleted, or "FAILED - " plus the exception message.
     */
    public String DeleteRecordsFromSpecifiedTable(String vTableName) {
		Log.i(" DeleteRecordsFromSpecifiedTable ="+vTableName, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" DeleteRecordsFromSpecifiedTable ="+vTableName, "  2");
			String vQry = " delete from  " + vTableName;
			Log.i(" DeleteRecordsFromSpecifiedTable ="+vTableName, "  3");
			db.execSQL(vQry);
			Log.i(" DeleteRecordsFromSpecifiedTable ="+vTableName, "  4");
			// The return value is fixed before finally runs, so closing the connection there does
			// not change what the caller receives.
			return "SUCCESS";
		} catch (Exception e) {
			Log.i(" DeleteRecordsFromSpecifiedTable - exce ="+vTableName, e.getMessage());
			return "FAILED - " + e.getMessage();
			
		} finally {

			db.close();
		}
		
	}
    
    
    
    
    /**
     * Deletes the rows in which one column equals a bound value. Only that value is bound; the
     * table and column names are joined into the text. ("Pick_TXN", "Pick_TXN_TripID", "42")
     * becomes " delete from Pick_TXN where Pick_TXN_TripID = ?" with "42" bound. On a column with
     * numeric affinity, SQLite converts that text before comparing, so it still matches 42.
     */
    public String DeleteSpecificRecordsFromSpecifiedTable(String vTableName, String vColumnName, String vTableID) {
		Log.i(" DeleteSpecificRecordsFromSpecifiedTable ="+vTableName, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" DeleteSpecificRecordsFromSpecifiedTable ="+vTableName, "  2");
			String vQry = " delete from " + vTableName + " where " +  vColumnName  + " = ?";
			Log.i(" DeleteSpecificRecordsFromSpecifiedTable ="+vTableName, "  3");
			db.execSQL(vQry, new Object[] {vTableID});
			Log.i(" DeleteSpecificRecordsFromSpecifiedTable ="+vTableName, "  4");
			return "SUCCESS";
		} catch (Exception e) {
			Log.i(" DeleteSpecificRecordsFromSpecifiedTable - exce ="+vTableName, e.getMessage());
			return "FAILED - " + e.getMessage();
			
		} finally {

			db.close();
		}
		
	}
    
    
    
    
    /**
     * Despite its name, this executes any single statement text, not only deletes. A failure
     * returns "FAILED - " plus the message, without a log line.
     */
    public String DeleteRecordsFromSpecifiedTableForGivenQuery(String vDeleteQry) {
		Log.i(" DeleteRecordsFromSpecifiedTableForGivenQuery ="+vDeleteQry, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.execSQL(vDeleteQry);
			return "SUCCESS";
		} catch (Exception e) {
			return "FAILED - " + e.getMessage();
			
		} finally {

			db.close();
		}
		
	}
    
    /**
     * Issues a plain DROP TABLE without IF EXISTS, so dropping a table that does not exist returns
     * "FAILED - " with SQLite's message. On success, both the rows and the table definition are
     * removed.
     */
    public String DropSpecifiedTable(String vTableName) {
		Log.i(" DropSpecifiedTable ="+vTableName, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" DropSpecifiedTable ="+vTableName, "  2");
			String vQry = " drop table  " + vTableName;
			Log.i(" DropSpecifiedTable ="+vTableName, "  3");
			db.execSQL(vQry);
			Log.i(" DropSpecifiedTable ="+vTableName, "  4");
			return "SUCCESS";
		} catch (Exception e) {
			Log.i(" DropSpecifiedTable - exce ="+vTableName, e.getMessage());
			return "FAILED - " + e.getMessage();
			
		} finally {
			db.close();
		}
		
	}
    
    
    
	/**
	 * Counts the AndroidFCScanTXN rows whose flag is exactly 'UNPROCESSED'. The comparison is
	 * case-sensitive, so 'unprocessed' rows are not counted. COUNT(*) always yields one row, so
	 * "-1" is returned only when the query fails, for example because the table does not exist.
	 */
	public String Rec_Count_UnProcessedScanTXN() {
		Log.i("Rec_Count_From_SpecifiedTable", "11");
		String vRecCount = "-1";
		String selectQuery = "";
		
			 selectQuery = " select count(*) from AndroidFCScanTXN where ProcessedUnprocessed='UNPROCESSED' ";
		
		Log.i("Rec_Count_From_SpecifiedTable-qry", selectQuery);
		Log.i("Rec_Count_From_SpecifiedTable", "12");
		// getReadableDatabase returns the same object as getWritableDatabase unless the file can
		// only be opened read-only. The close in finally therefore ends the shared connection for
		// every method of this instance.
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("Rec_Count_From_SpecifiedTable", "13");
		try {
			Log.i("Rec_Count_From_SpecifiedTable", "14");
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("Rec_Count_From_SpecifiedTable", "15");
				vRecCount = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-Rec_Count_From_SpecifiedTable",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Rec_Count_From_SpecifiedTable", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		return vRecCount;
	}
	

/**
 * Returns the first column of the first row of any query the caller supplies, as text. No row and
 * a query failure both give "-1", so a stored value of "-1" cannot be told apart from them. A SQL
 * NULL cell comes back as Java null.
 */
public String getSingleColumnSingleRecordFromQry(String vQry) {
		Log.i("Rec_Count_From_SpecifiedTable", "11");
		String vRecCount = "-1";
		String selectQuery = "";
		
			selectQuery = vQry;
		
		Log.i("Rec_Count_From_SpecifiedTable-qry", selectQuery);
		Log.i("Rec_Count_From_SpecifiedTable", "12");
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("Rec_Count_From_SpecifiedTable", "13");
		try {
			Log.i("Rec_Count_From_SpecifiedTable", "14");
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("Rec_Count_From_SpecifiedTable", "15");
				vRecCount = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-Rec_Count_From_SpecifiedTable",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Rec_Count_From_SpecifiedTable", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", String.valueOf(vRecCount));
		Log.i("Setup", "17");
		return vRecCount;
	}

    
	/**
	 * vTxnType only appears in the logs; the query does not filter on it. The day difference comes
	 * back as text such as "2". "0" stays when the query fails. When the query yields NULL,
	 * getString returns null, so callers receive null rather than "0".
	 */
	public String fnCheckForPreviousDayTXNCount(String vTxnType) {
		Log.i("fnCheckForPreviousDayTXNCleared", "11");
		Log.i("fnCheckForPreviousDayTXNCleared-type ",vTxnType);
		String vRecCount = "0";
		String selectQuery = "";
		
			// Whole calendar days between the date of the oldest scan and today are counted
			// through julianday. Oldest scan on the 3rd and today the 5th gives 2, and a scan from
			// the previous month also gives the full day gap. An empty AndroidFCScanTXN makes Min
			// NULL, ifnull substitutes today, and the result is 0. A ScanUpdatedTime that date
			// cannot parse yields NULL.
			selectQuery = " select  cast(julianday(date('now', 'localtime')) - julianday(date(ifnull(Min(ScanUpdatedTime),date('now', 'localtime')))) as integer)  as DayDiff from AndroidFCScanTXN";
		
		Log.i("fnCheckForPreviousDayTXNCleared-qry", selectQuery);
		Log.i("fnCheckForPreviousDayTXNCleared", "12");
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("fnCheckForPreviousDayTXNCleared", "13");
		try {
			Log.i("fnCheckForPreviousDayTXNCleared", "14");
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("fnCheckForPreviousDayTXNCleared", "15");
				vRecCount = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-fnCheckForPreviousDayTXNCleared",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-fnCheckForPreviousDayTXNCleared", "16");
			db.close();
		}
		Log.i("fnCheckForPreviousDayTXNCleared-QueryOutput", vRecCount);
		Log.i("fnCheckForPreviousDayTXNCleared", "17");
		return vRecCount;
	}
	
	
	

   /**
    * Sums FareAmount over the rows whose TXNType equals vTxnType exactly; rows of 2.5 and 1 give
    * "3.5". With no matching row, SUM is NULL, so the method returns null rather than its "0"
    * default. "0" survives only when the query itself fails.
    */
   public String TotalAmount_GivneTXNType(String vTxnType) {
	Log.i("TotalAmount_GivneTXNType", "11");
	Log.i("TotalAmount_GivneTXNType-type ",vTxnType);
	String vRecCount = "0";
	String selectQuery = "";
	
		selectQuery = " select sum(FareAmount) from AndroidFCScanTXN where TXNType=? ";
	
	Log.i("TotalAmount_GivneTXNType-qry", selectQuery);
	Log.i("TotalAmount_GivneTXNType", "12");
	SQLiteDatabase db = this.getReadableDatabase();

	Log.i("TotalAmount_GivneTXNType", "13");
	try {
		Log.i("TotalAmount_GivneTXNType", "14");
		// String.valueOf turns a null type into the text "null", which then matches only rows
		// whose TXNType is that literal text.
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(vTxnType)});
		if (cursor.moveToFirst()) {
			Log.i("TotalAmount_GivneTXNType", "15");
			vRecCount = cursor.getString(0);
		}
		cursor.close();
	} catch (Exception e) {
		Log.i("Catch-TotalAmount_GivneTXNType",
				"exception" + e.getMessage());
	} finally {
		Log.i("Finally-TotalAmount_GivneTXNType", "16");
		db.close();
	}
	Log.i("TotalAmount_GivneTXNType", String.valueOf(vRecCount));
	Log.i("TotalAmount_GivneTXNType", "17");
	return vRecCount;
}
	
   
   
   /**
    * COUNT(*) always returns one row, so the result is a count such as "0" or "4", and "-1" means
    * that the query failed.
    */
   public String Rec_Count_GivneTXNType(String vTxnType) {
		Log.i("Rec_Count_GivneTXNType", "11");
		Log.i("Rec_Count_GivneTXNType-type ",vTxnType);
		String vRecCount = "-1";
		String selectQuery = "";
		
			selectQuery = " select count(*) from AndroidFCScanTXN where TXNType=? ";
		
		Log.i("Rec_Count_GivneTXNType-qry", selectQuery);
		Log.i("Rec_Count_GivneTXNType", "12");
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("Rec_Count_GivneTXNType", "13");
		try {
			Log.i("Rec_Count_GivneTXNType", "14");
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(vTxnType)});
			if (cursor.moveToFirst()) {
				Log.i("Rec_Count_GivneTXNType", "15");
				vRecCount = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-Rec_Count_GivneTXNType",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Rec_Count_GivneTXNType", "16");
			db.close();
		}
		Log.i("Rec_Count_GivneTXNType", vRecCount);
		Log.i("Rec_Count_GivneTXNType", "17");
		return vRecCount;
	}
	
   
   /**
    * Counts all rows of the named table, whose name is joined unquoted into the SQL. Like the
    * other readers, it closes the shared connection in finally, which is why the odometer methods
    * fetch a connection again after calling it. "-1" means the query failed, for example for a
    * table that does not exist.
    */
   public String Rec_Count_From_SpecifiedTable(String vTableName) {
		Log.i("Rec_Count_From_SpecifiedTable", "11");
		String vRecCount = "-1";
		String selectQuery = "";
		
			selectQuery = " select count(*) from " + vTableName;
		
		Log.i("Rec_Count_From_SpecifiedTable-qry", selectQuery);
		Log.i("Rec_Count_From_SpecifiedTable", "12");
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("Rec_Count_From_SpecifiedTable", "13");
		try {
			Log.i("Rec_Count_From_SpecifiedTable", "14");
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("Rec_Count_From_SpecifiedTable", "15");
				vRecCount = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-Rec_Count_From_SpecifiedTable",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Rec_Count_From_SpecifiedTable", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		return vRecCount;
	}
	
   
   /**
    * Returns the largest value of one column, trimmed. Values compare by their stored type, so
    * text values order character by character, and "9" sorts above "10". An empty table or an
    * all-NULL column makes getString return null; the toString call then throws, and the catch
    * leaves the "-1" default.
    */
   public String Max_TimeStamp_SpecifiedTable(String vTableName,String vColumn) {
		Log.i("Max_TimeStamp_SpecifiedTable", "11");
		String vRecCount = "-1";
		String selectQuery = "";
		// Both names are joined into the text. The Max_ alias is never read, because the value is
		// fetched by index 0.
		selectQuery = " select max("+vColumn+") as Max_"+vColumn+" from " + vTableName;
		Log.i("Max_TimeStamp_SpecifiedTable-qry", selectQuery);
		Log.i("Max_TimeStamp_SpecifiedTable", "12");
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("Max_TimeStamp_SpecifiedTable", "13");
		Cursor cursor = null;
		try {
			Log.i("Max_TimeStamp_SpecifiedTable", "14");
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("Max_TimeStamp_SpecifiedTable", "15");
				vRecCount = cursor.getString(0).toString().trim();
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-Max_TimeStamp_SpecifiedTable",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Max_TimeStamp_SpecifiedTable", "16");
			// Closes the cursor when an exception skipped the close in try. After a normal run it
			// is already closed, and closing it again does nothing.
			if (cursor != null) { cursor.close(); }
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		return vRecCount;
	}
	
    /**
     * Positional insert of five values into AndroidFCVehicleLkup, so the table must have exactly
     * five columns in this order. Null arguments are stored as the text "null".
     */
    public void InsertVehicleTableRecords(
    		String vVehicleSeqNo
    		, String vVehicle_ID
    		, String vVehicle
    		, String vVIN
    		, String vMake
    		) {
		Log.i(" FCRecCnt ="+vVehicleSeqNo, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" FCRecCnt ="+vVehicleSeqNo, "  2");
			
			String vQry = " insert into AndroidFCVehicleLkup  values ( ?, ?, ?, ?, ? )  ";
			Log.i(" FCRecCnt ="+vVehicleSeqNo + "query = ",vQry );
			db.execSQL(vQry, new Object[] {String.valueOf(vVehicleSeqNo), String.valueOf(vVehicle_ID),
					String.valueOf(vVehicle), String.valueOf(vVIN), String.valueOf(vMake)});
			 
			Log.i(" FCRecCnt ="+vVehicleSeqNo, "  3");
		} catch (Exception e) {
			Log.e(" FCRecCnt ="+vVehicleSeqNo, e.getMessage());
		} finally {
			db.close();
		}
	}
    
    /**
     * Positional insert of seven values into AndroidFCDriverLkup. getScannedTAGDriverDetails and
     * GetValud_DriverColumn_FromDriverTable_BasedOn_ColumnName later read these rows by Driver_ID.
     * The log tags reuse the FCRecCnt label.
     */
    public void InsertDriverTableRecords(
    		String vDriverSeqNo
    		, String vDriver_ID
    		, String vDriver_FirstName
    		, String vDriver_LastName
    		, String vDriver_IsDeleted
    		, String vDriver_UpdatedOn
    		, String vDriver_CID
    		) {
		Log.i(" FCRecCnt ="+vDriverSeqNo, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" FCRecCnt ="+vDriverSeqNo, "  2");
			
			String vQry = " insert into AndroidFCDriverLkup values ( ?, ?, ?, ?, ?, ?, ? )  ";
			Log.i(" FCRecCnt ="+vDriverSeqNo + "query = ",vQry );
			db.execSQL(vQry, new Object[] {String.valueOf(vDriverSeqNo), String.valueOf(vDriver_ID),
					String.valueOf(vDriver_FirstName), String.valueOf(vDriver_LastName),
					String.valueOf(vDriver_IsDeleted), String.valueOf(vDriver_UpdatedOn),
					String.valueOf(vDriver_CID)});
			 
			Log.i(" FCRecCnt ="+vDriverSeqNo, "  3");
		} catch (Exception e) {
			Log.e(" FCRecCnt ="+vDriverSeqNo, e.getMessage());
		} finally {
			db.close();
		}
	}
    
    

    /**
     * Positional insert of eight values into AndroidSyncPreference, so the count and order must
     * match the table definition. Each null argument is stored as the text "null".
     */
    public void InsertSyncPreferenceTableRecords(
    		String vSync_SeqNo
    		, String vSync_TableNm
    		, String vSync_Diff_No_of_Rec
    		, String vSync_Category
    		, String vSync_Freq_inMins
    		, String vSync_Latest_Android_UpdTime
    		, String vSync_Latest_Server_UpdTime
    		, String vSync_Lot_Size
    		) {
		Log.i(" FCRecCnt ="+vSync_SeqNo, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" FCRecCnt ="+vSync_SeqNo, "  2");
			
			String vQry = " insert into AndroidSyncPreference  values ( ?, ?, ?, ?, ?, ?, ?, ? )  ";
			Log.i(" FCRecCnt ="+vSync_SeqNo + "query = ",vQry );
			db.execSQL(vQry, new Object[] {String.valueOf(vSync_SeqNo), String.valueOf(vSync_TableNm),
					String.valueOf(vSync_Diff_No_of_Rec), String.valueOf(vSync_Category),
					String.valueOf(vSync_Freq_inMins), String.valueOf(vSync_Latest_Android_UpdTime),
					String.valueOf(vSync_Latest_Server_UpdTime), String.valueOf(vSync_Lot_Size)});
			 
			Log.i(" FCRecCnt ="+vSync_SeqNo, "  3");
		} catch (Exception e) {
			Log.e(" FCRecCnt ="+vSync_SeqNo, e.getMessage());
		} finally {
			db.close();
		}
	}
    
    
    /**
     * Appends a name/value row and never replaces one. Calling it twice for the same name leaves
     * two rows, and the readers, which have no ORDER BY, return whichever matching row SQLite
     * yields first. Call DeleteSingleRecord_tbl_AndroidRegistration first to change a value. Both
     * values are bound by position, so the table must have exactly two columns.
     */
    public void InsertSingleRecord_tbl_AndroidRegistration(String vName, String vValue) {
		Log.i(" Value ="+vValue, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" Value ="+vValue, "  2");
			
			String vQry = " insert into tbl_AndroidRegistration  values (?, ? )  ";
			
			
			Log.i(" Value ="+vValue + "query = ",vQry );
			db.execSQL(vQry, new Object[] {String.valueOf(vName), String.valueOf(vValue)});
			 
			Log.i(" Value ="+vValue, "  3");
		} catch (Exception e) {
			Log.e(" Value ="+vValue, e.getMessage());
		} finally {
			db.close();
		}
	}
    
    
    /**
     * Removes every row whose Name equals vName, including duplicates left by repeated inserts. A
     * name with no rows is not an error.
     */
    public void DeleteSingleRecord_tbl_AndroidRegistration(String vName) {
		Log.i(" Value ="+vName, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" Value ="+vName, "  2");
			
			String vQry = " delete from tbl_AndroidRegistration where Name =?";
			
			
			Log.i(" Value ="+vName + "query = ",vQry );
			db.execSQL(vQry, new Object[] {String.valueOf(vName)});
			 
			Log.i(" Value ="+vName, "  3");
		} catch (Exception e) {
			Log.e(" Value ="+vName, e.getMessage());
		} finally {
			db.close();
		}
	}

    /**
     * Runs the same unfiltered DELETE as DeleteRecordsFromSpecifiedTable, but reports no result,
     * and its empty catch logs nothing.
     */
    public void DeleteRecord_for_Given_table(String vTableName) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String vQry = " delete from "+vTableName;
			db.execSQL(vQry);
			
		} catch (Exception e) {
		} finally {
			db.close();
		}
	}

    
    
    
	/**
	 * Counts the rows for a name. The two OR branches overlap: a row whose Value is '' passes the
	 * first branch, because '' is not null, while a NULL Value fails both, because NULL <> '' is
	 * not true. So '' counts and NULL does not. Returns the count as text, such as "1", or "-1" if
	 * the query fails.
	 */
	public String DoesNameExistIntbl_AndroidRegistration(String vName) {
		Log.i("DoesNameExistIntbl_AndroidRegistration", "11");
		String vRecCount = "-1";
		String selectQuery = "";
		
			selectQuery = " select count(*) from tbl_AndroidRegistration  where (Name = ? and Value is not null) OR  (Name = ? and Value <> '') ";
		
		Log.i("DoesNameExistIntbl_AndroidRegistration-qry", selectQuery);
		Log.i("DoesNameExistIntbl_AndroidRegistration", "12");
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("DoesNameExistIntbl_AndroidRegistration", "13");
		try {
			Log.i("DoesNameExistIntbl_AndroidRegistration", "14");
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(vName), String.valueOf(vName)});
			if (cursor.moveToFirst()) {
				Log.i("DoesNameExistIntbl_AndroidRegistration", "15");
				vRecCount = cursor.getString(0);
				Log.i("DoesNameExistInAndroidRegistration Name="+vName + " and RecCount=" , vRecCount);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-DoesNameExistIntbl_AndroidRegistration",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-DoesNameExistIntbl_AndroidRegistration", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		return vRecCount;
	}

	
	/**
	 * Returns the table's row count as text, not a yes/no. "0" means the table exists and is
	 * empty; "-1" means the query failed, for example because no such table exists.
	 */
	public String DoesRecordExistForGivenTableName(String vTableName) {
		Log.i("DoesRecordExistForGivenTableName", "11");
		String vRecCount = "-1";
		String selectQuery = "";
		
			selectQuery = " select count(*) from "+ vTableName;
		
		Log.i("DoesRecordExistForGivenTableName-qry", selectQuery);
		Log.i("DoesRecordExistForGivenTableName", "12");
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("DoesRecordExistForGivenTableName", "13");
		try {
			Log.i("DoesRecordExistForGivenTableName", "14");
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("DoesRecordExistForGivenTableName", "15");
				vRecCount = cursor.getString(0);
				Log.i("DoesRecordExistForGivenTableName Name="+vTableName + " and RecCount=" , vRecCount);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-DoesRecordExistForGivenTableName",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-DoesRecordExistForGivenTableName", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		return vRecCount;
	}
    
	
	
/**
 * Returns "1" only when both Route and VehicleData hold at least one row, and "-1" otherwise,
 * including when either query fails.
 */
public String Check_Whether_VehicleDetailsStoredInLocal() {
		
		Log.i("Check_Whether_VehicleDetailsStoredInLocal", "11");
		String vRecCount = "-1";
		String vRecForRouteCount = "-1";
		String vRecForVehicleLookupCount = "-1";
		String selectQuery = "";
		String selectQuery2 = "";
		
		selectQuery = " select count(*) from Route";
		selectQuery2 = " select count(*) from VehicleData";
		
		Log.i("Check_Whether_VehicleDetailsStoredInLocal-qry1", selectQuery);
		Log.i("Check_Whether_VehicleDetailsStoredInLocal-qry2", selectQuery2);
		Log.i("Check_Whether_VehicleDetailsStoredInLocal", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		
		Log.i("Check_Whether_VehicleDetailsStoredInLocal", "13");
		try {
			Log.i("Check_Whether_VehicleDetailsStoredInLocal", "14");
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("Check_Whether_VehicleDetailsStoredInLocal", "15");
				vRecForRouteCount = cursor.getString(0);
				
				Log.i("Check_Whether_VehicleDetailsStoredInLocal", "15.11");
				Log.i("Check_Whether_VehicleDetailsStoredInLocal-vRecForRouteCount", vRecForRouteCount);
				Log.i("Check_Whether_VehicleDetailsStoredInLocal", "15.12");
			}
			cursor.close();
			
			Log.i("Check_Whether_VehicleDetailsStoredInLocal", "14.1");
		    // The second count reuses the same open connection. A failure in either query jumps to
		    // the catch and leaves the result at "-1".
		    Cursor cursor2 = db.rawQuery(selectQuery2, null);
		    if (cursor2.moveToFirst()) {
			Log.i("Check_Whether_VehicleDetailsStoredInLocal", "15.2");
			
			vRecForVehicleLookupCount = cursor2.getString(0);
			
			Log.i("Check_Whether_VehicleDetailsStoredInLocal", "15.21");
			Log.i("Check_Whether_VehicleDetailsStoredInLocal-vRecForVehicleLookupCount", vRecForVehicleLookupCount);
			
			
			Log.i("Check_Whether_VehicleDetailsStoredInLocal", "15.22");
			}
		   cursor2.close();
		   
		   // Both counts come from COUNT(*), so they parse as integers. A count left at its "-1"
		   // starting value parses to -1 and fails the test that follows.
		   int vRouteCount = Integer.parseInt(vRecForRouteCount);
		   int vVehicleCount = Integer.parseInt(vRecForVehicleLookupCount);
		   
		   // With 3 routes and 0 vehicles the result stays "-1"; with 3 routes and 2 vehicles it
		   // becomes "1".
		   if (vRouteCount >= 1 &&  vVehicleCount >= 1)
		   {
			   vRecCount = "1";
		   }
			
		} catch (Exception e) {
			Log.e("Catch-Check_Whether_VehicleDetailsStoredInLocal",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-Check_Whether_VehicleDetailsStoredInLocal", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		return vRecCount;
		
	}

	
	
/**
 * Returns the Value column for the name, despite the method's name. The filter and the handling of
 * duplicates are as in DoesNameExistIntbl_AndroidRegistration, so an empty Value comes back as ""
 * and no qualifying row as "-1".
 */
public String GetNameFromtbl_AndroidRegistration(String vName) {
		Log.i("GetNameFromtbl_AndroidRegistration", "11");
		String vRecCount = "-1";
		String selectQuery = "";
		
			selectQuery = " select Value from tbl_AndroidRegistration  where (Name = ? and Value is not null) OR  (Name = ? and Value <> '') ";
		
		Log.i("GetNameFromtbl_AndroidRegistration-qry", selectQuery);
		Log.i("GetNameFromtbl_AndroidRegistration", "12");
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("GetNameFromtbl_AndroidRegistration", "13");
		try {
			Log.i("GetNameFromtbl_AndroidRegistration", "14");
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(vName), String.valueOf(vName)});
			if (cursor.moveToFirst()) {
				Log.i("GetNameFromtbl_AndroidRegistration", "15");
				vRecCount = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-GetNameFromtbl_AndroidRegistration",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-GetNameFromtbl_AndroidRegistration", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		return vRecCount;
	}


/**
 * Reads one column, named by the caller and joined into the SQL text, from the AndroidFCDriverLkup
 * row whose Driver_ID matches the bound id. ("Driver_FirstName", "7") returns that driver's first
 * name, or "-1" when no row matches.
 */
public String GetValud_DriverColumn_FromDriverTable_BasedOn_ColumnName(String vDriver_Table_Column_Name
		,String vDriver_Table_DriverID) {
	String vRecCount = "-1";
	Log.i("GetDriverName_FromDriverTable_BasedOnID", "13");
		// The outer try catches what happens outside the inner one, such as getReadableDatabase
		// failing, and still returns "-1".
		try {
	Log.i("GetDriverName_FromDriverTable_BasedOnID", "11");
	String selectQuery = "";
	
		selectQuery = " select " + vDriver_Table_Column_Name + " from AndroidFCDriverLkup  where (Driver_ID = ?) ";
		
		
	Log.i("GetDriverName_FromDriverTable_BasedOnID-qry", selectQuery);
	Log.i("GetDriverName_FromDriverTable_BasedOnID", "12");
	SQLiteDatabase db = this.getReadableDatabase();

	Log.i("GetDriverName_FromDriverTable_BasedOnID", "13");
	try {
		Log.i("GetDriverName_FromDriverTable_BasedOnID", "14");
		// Only the driver id is bound. The column name is SQL text, so it must name a real column
		// of AndroidFCDriverLkup; otherwise the query fails and "-1" is returned.
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(vDriver_Table_DriverID)});
		if (cursor.moveToFirst()) {
			Log.i("GetDriverName_FromDriverTable_BasedOnID", "15");
			vRecCount = cursor.getString(0);
		}
		cursor.close();
	} catch (Exception e) {
		Log.i("Catch-inner-GetDriverName_FromDriverTable_BasedOnID",
				"exception" + e.getMessage());
	} finally {
		Log.i("Finally-GetDriverName_FromDriverTable_BasedOnID", "16");
		db.close();
	}
	Log.i("Setup_Retn_Cnt", vRecCount);
	Log.i("Setup", "17");
	return vRecCount;
		} catch (Exception e) {
			Log.i("Catch-outer-GetDriverName_FromDriverTable_BasedOnID",
				"exception" + e.getMessage());
			return vRecCount;
		}
}

	/**
	 * Same query and result as GetNameFromtbl_AndroidRegistration, wrapped in an outer try so that
	 * a failure to open the database also returns "-1" instead of throwing.
	 */
	public String GetValueOfNameFromtbl_AndroidRegistration(String vName) {
			String vRecCount = "-1";
			Log.i("GetNameFromtbl_AndroidRegistration", "13");
			try {
			Log.i("GetNameFromtbl_AndroidRegistration", "11");
			String selectQuery = "";
			
				selectQuery = " select Value from tbl_AndroidRegistration  where (Name = ? and Value is not null) OR  (Name = ? and Value <> '') ";
			
			Log.i("GetNameFromtbl_AndroidRegistration-qry", selectQuery);
			Log.i("GetNameFromtbl_AndroidRegistration", "12");
			SQLiteDatabase db = this.getReadableDatabase();

			Log.i("GetNameFromtbl_AndroidRegistration", "13");
			try {
				Log.i("GetNameFromtbl_AndroidRegistration", "14");
				Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(vName), String.valueOf(vName)});
				if (cursor.moveToFirst()) {
					Log.i("GetNameFromtbl_AndroidRegistration", "15");
					vRecCount = cursor.getString(0);
				}
				cursor.close();
			} catch (Exception e) {
				Log.i("Catch-inner-GetNameFromtbl_AndroidRegistration",
						"exception" + e.getMessage());
			} finally {
				Log.i("Finally-GetNameFromtbl_AndroidRegistration", "16");
				db.close();
			}
			Log.i("Setup_Retn_Cnt", vRecCount);
			Log.i("Setup", "17");
			return vRecCount;
			} catch (Exception e) {
				Log.i("Catch-outer-GetNameFromtbl_AndroidRegistration",
					"exception" + e.getMessage());
				return vRecCount;
			}
	}
	
/**
 * Generalises the registration lookup to any table. It returns vValueName's value from the first
 * row whose vColumnName equals the bound vColumnValueName, with the same non-null filter.
 * getTripsArrayOfSingleTripObjects calls it with ("DPRF_PrefValue", "DPRF_PrefName",
 * "TRIP_ORDER_BY_CLAUSE_ETA_TYPE", "DriverPreference").
 */
public String GetSpecificValueForSpecificColumnfromSpecificTable(
		String vValueName
		,String vColumnName
		,String vColumnValueName
		,String vTableName
		) {
			String vDBValue = "-1";
			Log.i("GetSpecificValueForSpecificColumnfromSpecificTable", "13");
			try {
			Log.i("GetSpecificValueForSpecificColumnfromSpecificTable", "11");
			String selectQuery = "";
			
			// That call builds " select DPRF_PrefValue from DriverPreference where (DPRF_PrefName
			// = ? and DPRF_PrefValue is not null) OR (DPRF_PrefName = ? and DPRF_PrefValue <> '')
			// ". The preference name is bound to both placeholders, which is why the argument
			// array repeats it.
			selectQuery = " select " + vValueName + 
			" from " + vTableName +
			"  where (" +vColumnName + " = ? and " + vValueName + " is not null) OR  (" +vColumnName  + " = ? and " + vValueName + " <> '') ";
					
			Log.i("GetSpecificValueForSpecificColumnfromSpecificTable-qry", selectQuery);
			Log.i("GetSpecificValueForSpecificColumnfromSpecificTable", "12");
			SQLiteDatabase db = this.getReadableDatabase();

			Log.i("GetSpecificValueForSpecificColumnfromSpecificTable", "13");
			try {
				Log.i("GetSpecificValueForSpecificColumnfromSpecificTable", "14");
				// Both placeholders receive the same value. String.valueOf turns a null lookup
				// value into "null", which matches only that literal text.
				Cursor cursor = db.rawQuery(selectQuery,
						new String[] {String.valueOf(vColumnValueName), String.valueOf(vColumnValueName)});
				if (cursor.moveToFirst()) {
					Log.i("GetSpecificValueForSpecificColumnfromSpecificTable", "15");
					vDBValue = cursor.getString(0);
				}
				cursor.close();
			} catch (Exception e) {
				Log.e("Catch-inner-GetSpecificValueForSpecificColumnfromSpecificTable",
						"exception" + e.getMessage());
			} finally {
				Log.i("Finally-GetSpecificValueForSpecificColumnfromSpecificTable", "16");
				db.close();
			}
			Log.i("Setup_Retn_Cnt", vDBValue);
			Log.i("Setup", "17");
			return vDBValue;
			} catch (Exception e) {
				Log.e("Catch-outer-GetSpecificValueForSpecificColumnfromSpecificTable",
					"exception" + e.getMessage());
				return vDBValue;
			}
	}

/**
 * Another copy of the single-value reader: it returns the first column of the first row as text,
 * "-1" when there is no row or anything fails, and Java null for a SQL NULL cell. It takes only
 * query text, with no bound arguments.
 */
public String Fn_RunSingleQuery(String selectQuery) {
	
	String vDBValue = "-1";
	Log.i("Fn_RunSingleQuery", "13");
	try {
	Log.i("Fn_RunSingleQuery", "11");
			
	Log.i("Fn_RunSingleQuery-qry", selectQuery);
	Log.i("Fn_RunSingleQuery", "12");
	SQLiteDatabase db = this.getReadableDatabase();

	Log.i("Fn_RunSingleQuery", "13");
	try {
		Log.i("Fn_RunSingleQuery", "14");
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			Log.i("Fn_RunSingleQuery", "15");
			vDBValue = cursor.getString(0);
		}
		cursor.close();
	} catch (Exception e) {
		Log.e("Catch-inner-Fn_RunSingleQuery",
				"exception" + e.getMessage());
	} finally {
		Log.i("Finally-Fn_RunSingleQuery", "16");
		db.close();
	}
	Log.i("Setup_Retn_Cnt", vDBValue);
	Log.i("Setup", "17");
	return vDBValue;
	} catch (Exception e) {
		Log.e("Catch-outer-Fn_RunSingleQuery",
			"exception" + e.getMessage());
		return vDBValue;
	}

}

	/**
	 * Looks up one fare card and returns two parallel arrays, values then column names, both sized
	 * 17 to match the 17 columns of the SELECT. Adding a column to the query without enlarging
	 * them makes index 17 throw inside the loop, and the catch then returns the arrays partly
	 * filled. An unknown card leaves both arrays all null.
	 */
	public String[][] getScannedFarecardDetails(String vScannedFarecard) {

		String[] vReturnValues = new String[17];
		String[] vReturnColNames = new String[17];
		
		Log.i("getScannedFarecardDetails", "11");
		String vRecCount = "-1";
		String selectQuery = "";

		// Balance = stored balance + unprocessed reloads - unprocessed scans for this card
		selectQuery = "SELECT FClient_FirstNm,FClient_LastNm, FClient_MI, IFNULL((FC_Farebalance +  ( IFNULL( ( SELECT SUM(FareAmount) FROM AndroidFCScanTXN WHERE TXNType='RELOAD'  AND ProcessedUnprocessed='UNPROCESSED' AND Fareclientdata.FC_FareCardUniqueID =TRIM(AndroidFCScanTXN.FarecardId) ),0)   - IFNULL( ( SELECT SUM(FareAmount) FROM AndroidFCScanTXN WHERE TXNType='SCAN' AND ProcessedUnprocessed='UNPROCESSED' AND Fareclientdata.FC_FareCardUniqueID =TRIM(AndroidFCScanTXN.FarecardId) ) ,0) )),0) AS FC_Farebalance ,FC_Fare_Swipe, FC_FareCardUniqueID,FC_FareAmount,FC_Stolen,FC_IsActive,FC_IsDeleted,FClient_Inactive,FC_IsSelfPay,FC_NotifyBal,FC_IsDateExpired,FC_CardTransactionID, FC_AllowNegativeBalance as 'FC_AllowNegativeBalance', ( select replace(  IFNULL(max(AndroidFCScanTXN.scanUpdatedTime),'')   ,'.','') from AndroidFCScanTXN where Fareclientdata.FC_FareCardUniqueID =TRIM(AndroidFCScanTXN.FarecardId)  ) as 'LastTxnTime' FROM Fareclientdata WHERE FC_FarecardUniqueid=? ";
		
		
		// Worked balance: a stored FC_Farebalance of 10, one unprocessed RELOAD of 5 and
		// unprocessed SCANs of 2.5 and 1 give 10 + 5 - 3.5 = 11.5. Without matching transactions,
		// each subquery's NULL becomes 0. A NULL stored balance makes the outer IFNULL return 0.
		// LastTxnTime is the latest scanUpdatedTime with every '.' removed, or '' when the card
		// has no scans.
		Log.i("getScannedFarecardDetails-qry", selectQuery);
		Log.i("getScannedFarecardDetails", "12");
		SQLiteDatabase db = this.getReadableDatabase();

		Log.i("getScannedFarecardDetails", "13");
		try {
			Log.i("getScannedFarecardDetails", "14");
			// TRIM on the transaction side lets AndroidFCScanTXN ids stored with surrounding
			// spaces still match. The bound card id itself is compared untrimmed.
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(vScannedFarecard)});
			if (cursor.moveToFirst()) {
				Log.i("getScannedFarecardDetails", "15");
				
				// getColumnCount sets the loop bound, so the arrays follow the SELECT's column
				// order, and index 3 holds the computed balance.
				for (int i=0; i<cursor.getColumnCount(); i++) {
					vReturnValues[i] = cursor.getString(i);
		            Log.i("getScannedFarecardDetails", "col name " + i + "---" + cursor.getColumnName(i));
		            vReturnColNames[i] = cursor.getColumnName(i);
		        }
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-getScannedFarecardDetails",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-getScannedFarecardDetails", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		// Row 0 of the result holds the values and row 1 the matching column names, so
		// result[1][3] is "FC_Farebalance" when a card was found.
		String[][] vClubReturn = {vReturnValues, vReturnColNames };
		return vClubReturn;
	}

	/**
	 * Looks up a driver by bound Driver_ID and returns the values and column names of the five
	 * selected columns in two 5-slot arrays. A driver that is not found leaves both arrays all
	 * null.
	 */
	public String[][] getScannedTAGDriverDetails(String vDriver_ID) {

		String[] vReturnValues = new String[5];
		String[] vReturnColNames = new String[5];
		
		Log.i("getScannedTAGDriverDetails", "11");
		String vRecCount = "-1";
		String selectQuery = "";

		selectQuery = "SELECT Driver_ID,Driver_FirstName,Driver_LastName, Driver_IsDeleted,Driver_CID FROM AndroidFCDriverLkup WHERE Driver_ID=? ";
		
		
		Log.i("getScannedTAGDriverDetails-qry", selectQuery);
		Log.i("getScannedTAGDriverDetails", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("getScannedTAGDriverDetails", "13");
		try {
			Log.i("getScannedTAGDriverDetails", "14");
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(vDriver_ID)});
			if (cursor.moveToFirst()) {
				Log.i("getScannedTAGDriverDetails", "15");
				
				for (int i=0; i<cursor.getColumnCount(); i++) {
					vReturnValues[i] = cursor.getString(i);
		            Log.i("getScannedTAGDriverDetails", "col name " + i + "---" + cursor.getColumnName(i));
		            vReturnColNames[i] = cursor.getColumnName(i);
		        }
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-getScannedTAGDriverDetails",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-getScannedTAGDriverDetails", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		String[][] vClubReturn = {vReturnValues, vReturnColNames };
		return vClubReturn;
	}


	/**
	 * Returns FC_FareCardUniqueID, FC_FareAmount, FC_Stolen, FC_IsActive and FC_IsDeleted, in that
	 * order, picked by column name from a wider SELECT. An unknown card leaves all five slots
	 * null.
	 */
	public String[] ValidateScannedFarecard(String vScannedFarecard) {
		String[] vReturn = new String[5];
		Log.i("ValidateScannedFarecard", "11");
		String vRecCount = "-1";
		String selectQuery = "";

		// TRIM(?) trims the scanned input, so " 123 " matches a stored "123". The stored
		// FC_FareCardUniqueID is compared untrimmed.
		selectQuery = "SELECT FC_FareCardUniqueID,FC_FareAmount,FC_Stolen,FC_IsActive,FC_IsDeleted,FClient_Inactive,FC_IsSelfPay,FC_NotifyBal,FC_IsDateExpired,FClient_FirstNm,FClient_LastNm,FClient_MI,FClient_EmailID,FC_CardTransactionID FROM FareClientData where  FC_FareCardUniqueID =TRIM(?)  ";
		
		Log.i("ValidateScannedFarecard-qry", selectQuery);
		Log.i("ValidateScannedFarecard", "12");
		SQLiteDatabase db = this.getReadableDatabase();
		Log.i("ValidateScannedFarecard", "13");
		try {
			Log.i("ValidateScannedFarecard", "14");
			Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(vScannedFarecard)});
			if (cursor.moveToFirst()) {
				Log.i("ValidateScannedFarecard", "15");
				// getColumnIndex resolves by name, so reordering the SELECT list does not change
				// which value lands in which slot.
				int vFareCardID = cursor.getColumnIndex("FC_FareCardUniqueID");
				int vFareAmount = cursor.getColumnIndex("FC_FareAmount");
				int vFCStolen = cursor.getColumnIndex("FC_Stolen");
				int vFCisActive = cursor.getColumnIndex("FC_IsActive");
				int vFCisDeleted = cursor.getColumnIndex("FC_IsDeleted");
				
				vReturn[0] = cursor.getString(vFareCardID);
				Log.i("ValidateScannedFarecard", "16");
				vReturn[1] = cursor.getString(vFareAmount);
				vReturn[2] = cursor.getString(vFCStolen);
				vReturn[3] = cursor.getString(vFCisActive);
				vReturn[4] = cursor.getString(vFCisDeleted);

				Log.i("ValidateScannedFarecard", 
						vReturn[0] + 
						vReturn[1] + 
						vReturn[2] + 
						vReturn[3] + 
						vReturn[4]
						);
			}
			cursor.close();
		} catch (Exception e) {
			Log.i("Catch-ValidateScannedFarecard",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-ValidateScannedFarecard", "16");
			db.close();
		}
		Log.i("Setup_Retn_Cnt", vRecCount);
		Log.i("Setup", "17");
		return vReturn;

	}

	
	
	/**
	 * Returns one fare-card id that has no row in tbl_NFC_StampTXN and whose flags qualify, or
	 * "-1" when no card qualifies.
	 */
	public String getNext_Pending_FareCardID_For_Stamping() {
				String vRecCount = "-1";
			Log.i("getNext_Pending_FareCardID_For_Stamping", "13");
			try {
			Log.i("getNext_Pending_FareCardID_For_Stamping", "11");
			String selectQuery = "";
			
				// The flags must equal these exact texts: FC_Isactive 'Y', FC_stolen 'N', and 'F'
				// for the deleted, client-inactive and date-expired flags. LIMIT 1 without ORDER
				// BY returns whichever qualifying card SQLite finds first. Under SQL's NOT IN
				// rule, a single NULL farecardid in tbl_NFC_StampTXN makes the test unknown for
				// every card, and the method then returns "-1".
				selectQuery = " select FC_FareCardUniqueID from fareClientData where fareClientData.fc_FareCardUniqueID not in ( select farecardid from tbl_NFC_StampTXN)  and FC_Isactive='Y' and FC_stolen ='N' and FC_isdeleted='F' and Fclient_Inactive='F' and  FC_IsdateExpired='F' limit 1 ";
			
			Log.i("getNext_Pending_FareCardID_For_Stamping-qry", selectQuery);
			Log.i("getNext_Pending_FareCardID_For_Stamping", "12");
			SQLiteDatabase db = this.getReadableDatabase();

			Log.i("getNext_Pending_FareCardID_For_Stamping", "13");
			try {
				Log.i("getNext_Pending_FareCardID_For_Stamping", "14");
				Cursor cursor = db.rawQuery(selectQuery, null);
				if (cursor.moveToFirst()) {
					Log.i("getNext_Pending_FareCardID_For_Stamping", "15");
					vRecCount = cursor.getString(0);
				}
				cursor.close();
			} catch (Exception e) {
				Log.i("Catch-inner-getNext_Pending_FareCardID_For_Stamping",
						"exception" + e.getMessage());
			} finally {
				Log.i("Finally-getNext_Pending_FareCardID_For_Stamping", "16");
				db.close();
			}
			Log.i("Setup_Retn_Cnt", vRecCount);
			Log.i("Setup", "17");
			return vRecCount;
			} catch (Exception e) {
				Log.i("Catch-outer-getNext_Pending_FareCardID_For_Stamping",
					"exception" + e.getMessage());
				return vRecCount;
			}
	}
    
    
    /**
     * Same single-value reader as getSingleColumnSingleRecordFromQry and Fn_RunSingleQuery, plus
     * an outer try that turns a failure to open the database into "-1".
     */
    public String GetValueOfSingleColumnFromQuery(String vQuery) {
			String vRecCount = "-1";
			Log.i("GetValueOfSingleColumnFromQuery", "13");
			try {
			Log.i("GetValueOfSingleColumnFromQuery", "11");
			String selectQuery = "";
			
				selectQuery = vQuery;
			Log.i("GetValueOfSingleColumnFromQuery-qry", selectQuery);
			Log.i("GetValueOfSingleColumnFromQuery", "12");
			SQLiteDatabase db = this.getReadableDatabase();

			Log.i("GetValueOfSingleColumnFromQuery", "13");
			try {
				Log.i("GetValueOfSingleColumnFromQuery", "14");
				Cursor cursor = db.rawQuery(selectQuery, null);
				if (cursor.moveToFirst()) {
					Log.i("GetValueOfSingleColumnFromQuery", "15");
					vRecCount = cursor.getString(0);
				}
				cursor.close();
			} catch (Exception e) {
				Log.i("Catch-inner-GetValueOfSingleColumnFromQuery",
						"exception" + e.getMessage());
			} finally {
				Log.i("Finally-GetValueOfSingleColumnFromQuery", "16");
				db.close();
			}
			Log.i("Setup_Retn_Cnt", vRecCount);
			Log.i("Setup", "17");
			return vRecCount;
			} catch (Exception e) {
				Log.i("Catch-outer-GetValueOfSingleColumnFromQuery",
					"exception" + e.getMessage());
				return vRecCount;
			}
	}

	
	/**
	 * Builds the list of open trips from tbl_AnyTrip_Android. vTripSet_WhereCond must not be null,
	 * since equalsIgnoreCase is called on it before any try.
	 */
	public ArrayList<Object_SingleTrip> getTripsArrayOfSingleTripObjects(String vTripSet_WhereCond) {
		String vQry_Where_Cond = "";
		Log.i("ArrayListQQQQ", "1");
		// The filter names match ignoring case. "" adds no condition; ALL_WO_ACK_CANCEL drops
		// ACK_CANCEL trips; NEW and CANCEL also require TripStatus 'P'; NORMAL and PENDING match
		// their type only. Any other text falls through with no extra condition, the same as "".
		// The SQL comparisons themselves are case-sensitive.
		if (vTripSet_WhereCond.equalsIgnoreCase(""))
		{
			Log.i("ArrayListQQQQ", "2");
			vQry_Where_Cond = "";
		}
		else if(vTripSet_WhereCond.equalsIgnoreCase("ALL_WO_ACK_CANCEL"))
		{
			Log.i("ArrayListQQQQ", "3");
			vQry_Where_Cond = "  and Trip_Type_For_Android<>'ACK_CANCEL' ";
		}
		else if(vTripSet_WhereCond.equalsIgnoreCase("NEW"))
		{
			Log.i("ArrayListQQQQ", "4");
			vQry_Where_Cond = "  and Trip_Type_For_Android='NEW'   and TripStatus='P' ";
		}
		else if(vTripSet_WhereCond.equalsIgnoreCase("NORMAL"))
		{
			Log.i("ArrayListQQQQ", "5");
			vQry_Where_Cond = "  and Trip_Type_For_Android='NORMAL' ";
		}
		else if(vTripSet_WhereCond.equalsIgnoreCase("CANCEL"))
		{
			Log.i("ArrayListQQQQ", "6");
			vQry_Where_Cond = "  and Trip_Type_For_Android='CANCEL'     and TripStatus='P' ";
		}
		else if(vTripSet_WhereCond.equalsIgnoreCase("PENDING"))
		{
			Log.i("ArrayListQQQQ", "7");
			vQry_Where_Cond = "  and Trip_Type_For_Android='PENDING' ";
		}
		
		// When DriverPreference has no such row, the lookup leaves "-1". That matches none of the
		// ETA types and keeps the default ordering.
		String vOrderByClause_FromPreference = "";
		try
		{
			vOrderByClause_FromPreference = GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue"
					, "DPRF_PrefName"
					, "TRIP_ORDER_BY_CLAUSE_ETA_TYPE", "DriverPreference");
			}
		catch (Exception e) {
			Log.e("Catch-vOrderByClause_FromPreference", "exception" + e.getMessage());
		} finally {
			Log.i("Finally-vOrderByClause_FromPreference", "16");
		}
		
		ArrayList<Object_SingleTrip> TripList = new ArrayList<Object_SingleTrip>();
		// This connection is opened after the preference lookup has closed its own, because that
		// lookup closes the shared handle in its finally.
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Log.i("getTripsArrayOfSingleTripObjects", "14");
			
			// Open pickups without a Pick_TXN and open drop-offs without a Drop_TXN
			String selectQuery1 =  " SELECT tbl_AnyTrip_Android.*, CASE eta WHEN 'null' THEN spickuptime  ELSE eta END as OETA FROM tbl_AnyTrip_Android  WHERE  1      and     (       ( TripStatus ='P'  AND TripID NOT IN (SELECT Pick_TXN_TripID FROM Pick_TXN) ) OR ( TripStatus ='D' AND TripID NOT IN (SELECT Drop_TXN_TripID FROM Drop_TXN) )       )      "+vQry_Where_Cond+"   ";
			
			// The WHERE 1 in selectQuery1 is always true and only gives the appended " and ..."
			// condition something to attach to. The default ordering, by sPickupTime then Name, is
			// identical to ETA_TYPE_4.
			String selectQuery = " select * from ( " + 
			selectQuery1 + " ) as op1  order by sPickupTime, Name " ;
			
			// ETA_TYPE_1 sorts by OETA, ETA_TYPE_2 by OETA then Name, and ETA_TYPE_3 by
			// sPickupTime alone. OETA is spickuptime when eta holds the literal text 'null'. A SQL
			// NULL eta does not match that text, so OETA stays NULL and sorts first. Sorting
			// compares stored text, so times order correctly only in a format that sorts as text.
			if ( vOrderByClause_FromPreference.equalsIgnoreCase("ETA_TYPE_1")) 
			{
				selectQuery = " select * from ( " + 
						selectQuery1 + " ) as op1  order by OETA " ;
			}
			else if(vOrderByClause_FromPreference.equalsIgnoreCase("ETA_TYPE_2"))
			{
			    selectQuery = " select * from ( " + 
				selectQuery1 + " ) as op1  order by OETA, Name ";
			}
			else if(vOrderByClause_FromPreference.equalsIgnoreCase("ETA_TYPE_3"))
			{
			    selectQuery = " select * from ( " + 
				selectQuery1 + " ) as op1  order by sPickupTime " ;
			}
			else if(vOrderByClause_FromPreference.equalsIgnoreCase("ETA_TYPE_4"))
			{
			    selectQuery = " select * from ( " + 
				selectQuery1 + " ) as op1  order by sPickupTime, Name " ;
			}
			
			Log.i("FinalizedQuery", selectQuery);
			
			Log.i("getTripsArrayOfSingleTripObjects", "14.1");
			Log.i("getTripsArrayOfSingleTripObjects-selectQuery2=", selectQuery);

			
			
			// A trip is excluded once its TripID appears in Pick_TXN (for status 'P') or in
			// Drop_TXN (for 'D'); those rows are written by InserTable_Pick_TXN and
			// InserTable_Drop_TXN. Under SQL's NOT IN rule, one NULL TripID in either table hides
			// every trip of that status.
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("getTripsArrayOfSingleTripObjects", "15");
				Log.i("getTripsArrayOfSingleTripObjects", "15");
				// looping through all rows and adding to list
				for (int i=0; i<cursor.getCount(); i++) {
					// Builds one object per row, reading columns by name. If the result lacks a
					// column, getColumnIndex returns -1 and getString throws, which ends the loop
					// and returns the trips added so far.
					Object_SingleTrip vSingleTripObje = new Object_SingleTrip();
					vSingleTripObje.setvTrip_ID(cursor.getString(cursor.getColumnIndex("TripID")));
					Log.i("getTripsArrayOfSingleTripObjects", "15-1 Trip ID" + cursor.getString(cursor.getColumnIndex("TripID")));
					Log.i("getTripsArrayOfSingleTripObjects", "15-1");
					vSingleTripObje.setVdt_Start(cursor.getString(cursor.getColumnIndex("Start_Dt")));
					Log.i("getTripsArrayOfSingleTripObjects", "15-21");
					vSingleTripObje.setvPickup_Time(cursor.getString(cursor.getColumnIndex("SPickupTime")));
					vSingleTripObje.setvETA_Time(cursor.getString(cursor.getColumnIndex("ETA")));
					// Each trip also carries the ordering preference read before the query, or
					// "-1" when none was found.
					vSingleTripObje.setvETA_Order_By_Preference(vOrderByClause_FromPreference);
					vSingleTripObje.setvDest_Addr1(cursor.getString(cursor.getColumnIndex("Address")));
					vSingleTripObje.setvDest_Desc(cursor.getString(cursor.getColumnIndex("Address2")));
					vSingleTripObje.setvTrip_Type(cursor.getString(cursor.getColumnIndex("TripStatus")));
					vSingleTripObje.setvClientName(cursor.getString(cursor.getColumnIndex("Name")));
					vSingleTripObje.setvClnt_No(cursor.getString(cursor.getColumnIndex("ClientID")));
					vSingleTripObje.setAgency(cursor.getString(cursor.getColumnIndex("Agency")));
					vSingleTripObje.setFareAmount(cursor.getString(cursor.getColumnIndex("Fare")));
					vSingleTripObje.setNoShow(cursor.getString(cursor.getColumnIndex("Name")));
					vSingleTripObje.setNoOfPerson(cursor.getString(cursor.getColumnIndex("Persons")));
					vSingleTripObje.setComments(cursor.getString(cursor.getColumnIndex("Comments")));
					vSingleTripObje.setWheelChair(cursor.getString(cursor.getColumnIndex("WheelChair")));
					vSingleTripObje.setNeedLift(cursor.getString(cursor.getColumnIndex("NeedLift")));
					vSingleTripObje.setTripTypeForAndroid(cursor.getString(cursor.getColumnIndex("Trip_Type_For_Android")));
					vSingleTripObje.setWillCall(cursor.getString(cursor.getColumnIndex("WillCall")));
					
					vSingleTripObje.setvDest_Phone(cursor.getString(cursor.getColumnIndex("Dest_Phone")));
					vSingleTripObje.setvStart_Phone(cursor.getString(cursor.getColumnIndex("Start_Phone")));
					vSingleTripObje.setvPhone(cursor.getString(cursor.getColumnIndex("Client_Cellphone")));
					
					Log.i("getTripsArrayOfSingleTripObjects", "15-2");
					TripList.add(vSingleTripObje);
					Log.i("getTripsArrayOfSingleTripObjects", "15-3");
					// moveToNext advances to the row that the next iteration reads. The loop runs
					// getCount times from the first row, so each row is visited once.
					cursor.moveToNext();
					Log.i("getTripsArrayOfSingleTripObjects", "15-4");
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("Catch-getTripsArrayOfSingleTripObjects",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-getTripsArrayOfSingleTripObjects", "16");
		
			db.close();
		}
		
		return TripList;

	}

	
	
	

/**
 * Returns every PreInspection row, sorted by item name, as objects. A failed query gives an empty
 * list.
 */
public ArrayList<Object_Inspection> getArrayOf_ObjectInspection() {
	
	ArrayList<Object_Inspection> TripList = new ArrayList<Object_Inspection>();
	SQLiteDatabase db = this.getReadableDatabase();
	try {
		Log.i("getTripsArrayOfSingleTripObjects", "14");
		String selectQuery = "SELECT PreInspection.* FROM PreInspection order by PI_PreInspectionName";
		
		Log.i("getTripsArrayOfSingleTripObjects", "14.1");
		Log.i("getTripsArrayOfSingleTripObjects-selectQuery2=", selectQuery);


		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			Log.i("getTripsArrayOfSingleTripObjects", "15");
			Log.i("getTripsArrayOfSingleTripObjects", "15");
			// looping through all rows and adding to list
			for (int i=0; i<cursor.getCount(); i++) {
				Object_Inspection vSingleTripObje = new Object_Inspection();
				// Each item starts unchecked with empty text; only PI_PID and the item name come
				// from the table.
				vSingleTripObje.setvCheckItem(false);
				vSingleTripObje.setvTxtInsp("");
			    vSingleTripObje.setvInsp_PID(cursor.getString(cursor.getColumnIndex("PI_PID")));
				vSingleTripObje.setvInspItem(cursor.getString(cursor.getColumnIndex("PI_PreInspectionName")));
				Log.i("getTripsArrayOfSingleTripObjects", "15-2");
				TripList.add(vSingleTripObje);
				Log.i("getTripsArrayOfSingleTripObjects", "15-3");
				cursor.moveToNext();
				Log.i("getTripsArrayOfSingleTripObjects", "15-4");
			}
		}
		cursor.close();
	} catch (Exception e) {
		Log.e("Catch-getTripsArrayOfSingleTripObjects",
				"exception" + e.getMessage());
	} finally {
		Log.i("Finally-getTripsArrayOfSingleTripObjects", "16");
	
		db.close();
	}
	
	return TripList;

}
	
	

/**
 * Returns one object per Break_TXN row, holding type, start time and end time. Rows come in
 * SQLite's row order, since no ORDER BY is given. The list is empty on failure.
 */
public ArrayList<Object_BreakData> getArrayOf_ObjectBreakData() {
	
	ArrayList<Object_BreakData> BreakDataList = new ArrayList<Object_BreakData>();
	SQLiteDatabase db = this.getReadableDatabase();
	try {
		
		String selectQuery = "SELECT Break_TXN.* FROM Break_TXN";
		
		Log.i("getTripsArrayOfSingleTripObjects-selectQuery2=", selectQuery);


		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			Log.i("getTripsArrayOfSingleTripObjects", "15");
			Log.i("getTripsArrayOfSingleTripObjects", "15");
			// looping through all rows and adding to list
			for (int i=0; i<cursor.getCount(); i++) {
				Object_BreakData vSingleTripObje = new Object_BreakData();
				// The times are read as stored text; nothing here parses them.
				vSingleTripObje.setTXT_BreakType(cursor.getString(cursor.getColumnIndex("Break_TXN_Type")));
				vSingleTripObje.setTXT_BreakStartTime(cursor.getString(cursor.getColumnIndex("Break_TXN_StartTime")));
				vSingleTripObje.setTXT_BreakEndTime(cursor.getString(cursor.getColumnIndex("Break_TXN_EndTime")));
				Log.i("getTripsArrayOfSingleTripObjects", "15-2");
				BreakDataList.add(vSingleTripObje);
				Log.i("getTripsArrayOfSingleTripObjects", "15-3");
				cursor.moveToNext();
				Log.i("getTripsArrayOfSingleTripObjects", "15-4");
			}
		}
		cursor.close();
	} catch (Exception e) {
		Log.e("Catch-getTripsArrayOfSingleTripObjects",
				"exception" + e.getMessage());
	} finally {
		Log.i("Finally-getTripsArrayOfSingleTripObjects", "16");
	
		db.close();
	}
	
	return BreakDataList;

}
	
	

/**
 * Reads every MaintenanceReminder row into objects that hold the message and the mileage. An error
 * in the middle of the loop returns the reminders read so far.
 */
public ArrayList<Object_MaintainceReminder> getArrayOf_MaintainceReminder() {
	
	ArrayList<Object_MaintainceReminder> MaintainceReminderList = new ArrayList<Object_MaintainceReminder>();
	SQLiteDatabase db = this.getReadableDatabase();
	try {
		
		String selectQuery = "SELECT * FROM MaintenanceReminder";
		
		Log.i("getArrayOf_MaintainceReminder", "14.1");
		Log.i("getArrayOf_MaintainceReminder-selectQuery2=", selectQuery);


		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			Log.i("getArrayOf_MaintainceReminder", "15");
			// looping through all rows and adding to list
			for (int i=0; i<cursor.getCount(); i++) {
				Object_MaintainceReminder vMaintainceReminderObj = new Object_MaintainceReminder();
				vMaintainceReminderObj.setvMaintainceReminderMSG(cursor.getString(cursor.getColumnIndex("MR_Message")));
				vMaintainceReminderObj.setvMileage(cursor.getString(cursor.getColumnIndex("MR_Mileage")));
				Log.i("getArrayOf_MaintainceReminder", "15-2");
				MaintainceReminderList.add(vMaintainceReminderObj);
				Log.i("getArrayOf_MaintainceReminder", "15-3");
				cursor.moveToNext();
				Log.i("getArrayOf_MaintainceReminder", "15-4");
			}
		}
		cursor.close();
	} catch (Exception e) {
		Log.e("Catch-getArrayOf_MaintainceReminder",
				"exception" + e.getMessage());
	} finally {
		Log.i("Finally-getArrayOf_MaintainceReminder", "16");
	
		db.close();
	}
	
	return MaintainceReminderList;

}
	
	
	
	
	/**
	 * Returns the messages sent by 'T' whose IDs are not yet in tbl_Message_tempbackup, that is,
	 * those added since the last Full_Transfer_From_TblMessage_To_TblMessageTempBackup.
	 */
	public ArrayList<Object_WhatsAppMessage> getArrayOf_ObjectWhatsApp_WhichAreNew() {
		
		ArrayList<Object_WhatsAppMessage> WhatsAppMsgList = new ArrayList<Object_WhatsAppMessage>();
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Log.i("getArrayOf_ObjectWhatsApp_WhichAreNew", "14");
			// This object is created only to read the status constants it carries. They are pasted
			// into the SQL as quoted literals, so a constant containing a single quote would break
			// the statement.
			Object_WhatsAppMessage vSingleWhatsAppMsgObject = new Object_WhatsAppMessage();
			// TimeAMPM carries the stored TBLMSG_CreatedOnTime column, while the alias
			// TBLMSG_CreatedOnTime carries TBLMSg_CreatedOnDateTime, so the display time must be
			// read from TimeAMPM. The CASE matches only the exact lowercase texts 'false' and
			// 'true'; any other acknowledgement value gives a NULL status.
			String selectQuery = "select TBLMSG_CreatedOnTime as TimeAMPM,TblMsg_Message_Desc as TBLMSG_Message_Desc, TBLMSg_CreatedOnDateTime as TBLMSG_CreatedOnTime,TBLMSG_Sentby  as TBLMSG_SentBy, 'P' as Msg_State, 'True' as TBLMSG_IsAcknowledged,case TBLMSG_isAcknowledged when 'false' then '" + vSingleWhatsAppMsgObject.vMessageStatus_Value_DataReachedServer+ "' when 'true' then '" + vSingleWhatsAppMsgObject.vMessageStatus_Value_DataAcknowledged + "' end as  Msg_Tick_Status  from tbl_Message where   TBLMSG_Sentby='T'  and   "
					+ "TBLMSG_Message_ID not in( select TBLMSG_Message_ID from tbl_Message_tempbackup )  and "
					+ "((select count(*) from tbl_Message_tempbackup)>=0)  ";
			
			Log.i("getArrayOf_ObjectWhatsApp_WhichAreNew-selectQuery2=", selectQuery);


			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("getArrayOf_ObjectWhatsApp_WhichAreNew", "15");
				Log.i("getArrayOf_ObjectWhatsApp_WhichAreNew", "15");
				// looping through all rows and adding to list
				for (int i=0; i<cursor.getCount(); i++) {
					Object_WhatsAppMessage vSingleTripObje = new Object_WhatsAppMessage();
					vSingleTripObje.setvMessage(cursor.getString(cursor.getColumnIndex("TBLMSG_Message_Desc")));
					vSingleTripObje.setvMessageTime(cursor.getString(cursor.getColumnIndex("TimeAMPM")));
					vSingleTripObje.setvMessageType(cursor.getString(cursor.getColumnIndex("TBLMSG_SentBy")));
					vSingleTripObje.setvMessageStatus(cursor.getString(cursor.getColumnIndex("Msg_Tick_Status")));
					Log.i("getArrayOf_ObjectWhatsApp_WhichAreNew", "15-2");
					WhatsAppMsgList.add(vSingleTripObje);
					Log.i("getArrayOf_ObjectWhatsApp_WhichAreNew", "15-3");
					cursor.moveToNext();
					Log.i("getArrayOf_ObjectWhatsApp_WhichAreNew", "15-4");
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("Catch-getArrayOf_ObjectWhatsApp_WhichAreNew",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-getArrayOf_ObjectWhatsApp_WhichAreNew", "16");
		
			db.close();
		}
		
		return WhatsAppMsgList;

	}
	
	/**
	 * Builds the full conversation from two sources: driver messages in DriverMsg_TXN that have no
	 * twin in tbl_Message, plus every tbl_Message row, sorted by timestamp text. A driver message
	 * is hidden once tbl_Message holds a row with the same text and the same timestamp.
	 */
	public ArrayList<Object_WhatsAppMessage> getArrayOf_WhatsAppMessage() {
		
		ArrayList<Object_WhatsAppMessage> TripList = new ArrayList<Object_WhatsAppMessage>();
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Log.i("getTripsArrayOfSingleTripObjects", "14");
			
			// Driver rows map 'UNPROCESSED' to the saved-locally status and 'PROCESSED' to the
			// reached-server status. The CASE yields NULL for any other flag text.
			Object_WhatsAppMessage vSingleWhatsAppMsgObject = new Object_WhatsAppMessage();
			
			// Driver messages not yet echoed back in tbl_Message, merged with tbl_Message, ordered by time
			String selectQuery = "select * from ( select DRIVERMsg_MsgTimeAMPM as TimeAMPM,DriverMsg_MsgText as TBLMSG_Message_Desc,DriverMsg_MsgTime as TBLMSG_CreatedOnTime,'D' as TBLMSG_SentBy, DriverMsg_TXN_ProcessUnProcessData as Msg_State, 'True' as TBLMSG_IsAcknowledged, case DriverMsg_TXN_ProcessUnProcessData when 'UNPROCESSED' then '"+ vSingleWhatsAppMsgObject.vMessageStatus_Value_DataSavedLocally +"' when 'PROCESSED' then '"+ vSingleWhatsAppMsgObject.vMessageStatus_Value_DataReachedServer +"' end as  Msg_Tick_Status  from DriverMsg_TXN   where ( (DriverMsg_MsgText) NOT IN (select TblMsg_Message_Desc from tbl_Message where TBLMSg_CreatedOnDateTime =DriverMsg_TXN.DriverMsg_MsgTime  )  )   and  ( (DriverMsg_MsgTime) NOT IN (select TBLMSg_CreatedOnDateTime from tbl_Message where TblMsg_Message_Desc =DriverMsg_TXN.DriverMsg_MsgText  )  )    union             select TBLMSG_CreatedOnTime as TimeAMPM,TblMsg_Message_Desc as TBLMSG_Message_Desc, TBLMSg_CreatedOnDateTime as TBLMSG_CreatedOnTime,TBLMSG_Sentby  as TBLMSG_SentBy, 'P' as Msg_State, 'True' as TBLMSG_IsAcknowledged,case TBLMSG_isAcknowledged when 'false' then '"+ vSingleWhatsAppMsgObject.vMessageStatus_Value_DataReachedServer +"' when 'true' then '"+ vSingleWhatsAppMsgObject.vMessageStatus_Value_DataAcknowledged +"' end as  Msg_Tick_Status  from tbl_Message ) order by TBLMSG_CreatedOnTime";
			
			Log.i("getObject_WhatsAppMessage", "14.1");
			Log.i("getTripsArrayOfSingleTripObjects-selectQuery2=", selectQuery);


			// UNION, unlike UNION ALL, collapses rows in which every column is identical, so two
			// identical messages with the same timestamp and status appear once.
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				Log.i("getObject_WhatsAppMessage", "15");
				Log.i("getObject_WhatsAppMessage", "15");
				// looping through all rows and adding to list
				for (int i=0; i<cursor.getCount(); i++) {
					Object_WhatsAppMessage vSingleTripObje = new Object_WhatsAppMessage();
					vSingleTripObje.setvMessage(cursor.getString(cursor.getColumnIndex("TBLMSG_Message_Desc")));
					vSingleTripObje.setvMessageTime(cursor.getString(cursor.getColumnIndex("TimeAMPM")));
					vSingleTripObje.setvMessageType(cursor.getString(cursor.getColumnIndex("TBLMSG_SentBy")));
					vSingleTripObje.setvMessageStatus(cursor.getString(cursor.getColumnIndex("Msg_Tick_Status")));
					Log.i("getObject_WhatsAppMessage", "15-2");
					TripList.add(vSingleTripObje);
					Log.i("getObject_WhatsAppMessage", "15-3");
					cursor.moveToNext();
					Log.i("getObject_WhatsAppMessage", "15-4");
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("Catch-getObject_WhatsAppMessage",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-getObject_WhatsAppMessage", "16");
		
			db.close();
		}
		
		return TripList;

	}
	
	
	
	
	
	/**
	 * Reads every tbl_FarecardBalance row into objects holding the card id and the balance. A
	 * query failure returns an empty list.
	 */
	public ArrayList<Object_SingleFarecardBalanceRecord> getTripsArrayOfSingleFCBalObjects() {
		ArrayList<Object_SingleFarecardBalanceRecord> vFCBalRecord_List = new ArrayList<Object_SingleFarecardBalanceRecord>();
		SQLiteDatabase db = this.getReadableDatabase();
		try {
				String selectQuery = "SELECT * from tbl_FarecardBalance";
				Log.i("getTripsArrayOfSingleFCBalObjects", "14");
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
        	Log.i("getTripsArrayOfSingleFCBalObjects", "15");

        	 // looping through all rows and adding to list
        	for (int i=0; i<cursor.getCount(); i++) {
                	Object_SingleFarecardBalanceRecord vSingleFCBalObje = new Object_SingleFarecardBalanceRecord();
                	// Fc_id and Fc_bal are looked up by name here, while
                	// InsertSingleFareBalanceRecord writes by position, so the table's column
                	// names and its column order must suit both.
                	vSingleFCBalObje.setvFC_ID(cursor.getString(cursor.getColumnIndex("Fc_id")));
                	vSingleFCBalObje.setvFC_BALANCE(cursor.getString(cursor.getColumnIndex("Fc_bal")));
                    
                    vFCBalRecord_List.add(vSingleFCBalObje);
                    cursor.moveToNext();
                    
              }
        }
        cursor.close();
		} catch (Exception e) {
			Log.i("Catch-getTripsArrayOfSingleTripObjects",
					"exception" + e.getMessage());
		} finally {
			Log.i("Finally-getTripsArrayOfSingleTripObjects", "16");
			db.close();
		}
        
		return vFCBalRecord_List;
	}
	

/**
 * Name-mapped insert of one MaintenanceReminder row, later listed by
 * getArrayOf_MaintainceReminder. An insert error returns -1, which is not read.
 */
public void InsertSingleMaintenanceReminderData(String vRecSeq, String vMessage, String vMileage) {
	Log.i(" InsertSingleMaintenanceReminderData RC="+vRecSeq, "  1");
	SQLiteDatabase db = this.getWritableDatabase();
	try {
		Log.i(" InsertSingleMaintenanceReminderData  RC="+vRecSeq, "  2");
		ContentValues values = new ContentValues();
		values.put("MR_SeqNo",vRecSeq); // Value
		
		values.put("MR_Message", vMessage); // Value
		values.put("MR_Mileage", vMileage); // Value
		db.insert("MaintenanceReminder", null, values);  
		Log.i(" InsertSingleMaintenanceReminderData ="+vRecSeq, "  3");
	} catch (Exception e) {
		Log.e(" InsertSingleMaintenanceReminderData ="+vRecSeq, e.getMessage());
	} finally {
		db.close();
	}
}
	
       /**
        * Adds one PreInspection row. getArrayOf_ObjectInspection lists these rows by
        * PI_PreInspectionName and keeps PI_PID as each item's id.
        */
       public void InsertSinglePreInspectionItems(String vRecSeq, String vPID, String vPreInspectionName) {
		Log.i(" InsertSinglePreInspectionItems RC="+vRecSeq, "  1");
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.i(" InsertSinglePreInspectionItems  RC="+vRecSeq, "  2");
			ContentValues values = new ContentValues();
			values.put("PI_SeqNo",vRecSeq); // Value
			values.put("PI_PID", vPID); // Value
			values.put("PI_PreInspectionName",vPreInspectionName); // Value
			db.insert("PreInspection", null, values);  
			Log.i(" InsertSinglePreInspectionItems ="+vRecSeq, "  3");
		} catch (Exception e) {
			Log.e(" InsertSinglePreInspectionItems ="+vRecSeq, e.getMessage());
		} finally {
			db.close();
		}
	}

       
       /**
        * Adds one Driver_Lkup row. That table is separate from AndroidFCDriverLkup, which the
        * driver-tag lookups read.
        */
       public void InsertSingleDriverLookup(String vRecSeq, String vDriverID, String vFirstNm, String vLastNm, String vUsername) {
   		Log.i(" InsertSingleDriverLookup RC="+vRecSeq, "  1");
   		SQLiteDatabase db = this.getWritableDatabase();
   		try {
   			Log.i(" InsertSingleDriverLookup  RC="+vRecSeq, "  2");
   			ContentValues values = new ContentValues();
   			values.put("DL_SeqNo",vRecSeq); // Value
   			values.put("DL_DriverID",vDriverID); // Value
   			values.put("DL_FirstNm", vFirstNm); // Value
   			values.put("DL_LastNm",vLastNm); // Value
   			values.put("DL_Username",vUsername); // Value
   			db.insert("Driver_Lkup", null, values);  
   			Log.i(" InsertSingleDriverLookup ="+vRecSeq, "  3");
   		} catch (Exception e) {
   			Log.e(" InsertSingleDriverLookup ="+vRecSeq, e.getMessage());
   		} finally {
   			db.close();
   		}
   	}
       
       /**
        * Adds one DriverPreference row. The row named TRIP_ORDER_BY_CLAUSE_ETA_TYPE selects the
        * trip-list ordering, and a second row with that name leaves the choice of winner to
        * SQLite's row order.
        */
       public void InsertSingleDriverPreference(String vRecSeq, String vPref_Name, String vPref_Value) {
      		Log.i(" InsertSingleDriverPreference RC="+vRecSeq, "  1");
      		SQLiteDatabase db = this.getWritableDatabase();
      		try {
      			Log.i(" InsertSingleDriverPreference  RC="+vRecSeq, "  2");
      			ContentValues values = new ContentValues();
      			values.put("DPRF_SeqNo",vRecSeq); // Value
      			values.put("DPRF_PrefName",vPref_Name); // Value
      			values.put("DPRF_PrefValue", vPref_Value); // Value
      			
      			db.insert("DriverPreference", null, values);  
      			Log.i(" InsertSingleDriverPreference ="+vRecSeq, "  3");
      		} catch (Exception e) {
      			Log.e(" InsertSingleDriverPreference ="+vRecSeq, e.getMessage());
      		} finally {
      			db.close();
      		}
      	}
       
       /**
        * Adds one fare type. Nothing here checks for an existing entry, so repeated calls add
        * repeated rows.
        */
       public void InsertSingleGetFareType(String vRecSeq, String vTypeOfFare) {
   		Log.i(" InsertSingleGetFareType RC="+vRecSeq, "  1");
   		SQLiteDatabase db = this.getWritableDatabase();
   		try {
   			Log.i(" InsertSingleGetFareType  RC="+vRecSeq, "  2");
   			ContentValues values = new ContentValues();
   			values.put("FT_SeqNo",vRecSeq); // Value
   			values.put("FT_TypeOfFare",vTypeOfFare); // Value
   			db.insert("FareType", null, values);  
   			Log.i(" InsertSingleGetFareType ="+vRecSeq, "  3");
   		} catch (Exception e) {
   			Log.e(" InsertSingleGetFareType ="+vRecSeq, e.getMessage());
   		} finally {
   			db.close();
   		}
   	}
       
       
       /**
        * Name-mapped insert into BusStopsLookup. A failed insert returns -1 unread and is not
        * logged, since insert does not throw.
        */
       public void InsertSingleGetBusStopsLookup(String vRecSeq, String vBusStop_ID, String vBusStop_Name) {
      		Log.i(" InsertSingleGetBusStopsLookup RC="+vRecSeq, "  1");
      		SQLiteDatabase db = this.getWritableDatabase();
      		try {
      			Log.i(" InsertSingleGetBusStopsLookup  RC="+vRecSeq, "  2");
      			ContentValues values = new ContentValues();
      			values.put("BSL_SeqNo",vRecSeq); // Value
      			values.put("BSL_BusStopID",vBusStop_ID); // Value
      			values.put("BSL_BusStopName", vBusStop_Name); // Value
      			
      			db.insert("BusStopsLookup", null, values);  
      			Log.i(" InsertSingleGetBusStopsLookup ="+vRecSeq, "  3");
      		} catch (Exception e) {
      			Log.e(" InsertSingleGetBusStopsLookup ="+vRecSeq, e.getMessage());
      		} finally {
      			db.close();
      		}
      	}
       
       /**
        * Adds one no-show reason row; only the sequence number and the reason text are stored.
        */
       public void InsertSingleGetNoShowReason(String vRecSeq, String vRE_Reason) {
     		Log.i(" InsertSingleGetNoShowReason RC="+vRecSeq, "  1");
     		SQLiteDatabase db = this.getWritableDatabase();
     		try {
     			Log.i(" InsertSingleGetNoShowReason  RC="+vRecSeq, "  2");
     			ContentValues values = new ContentValues();
     			values.put("RE_SeqNo",vRecSeq); // Value
     			values.put("RE_Reason", vRE_Reason); // Value
     			db.insert("NoShowReason", null, values);  
     			Log.i(" InsertSingleGetNoShowReason ="+vRecSeq, "  3");
     		} catch (Exception e) {
     			Log.e(" InsertSingleGetNoShowReason ="+vRecSeq, e.getMessage());
     		} finally {
     			db.close();
     		}
     	}
       
       
       /**
        * Stores the category id, name and fare as the text passed in. Unlike
        * InsertFareReconciliation, the fare is not reformatted.
        */
       public void InsertSingleGetCategory(String vRecSeq, String vCategory_ID, String vCategory_Nm, String vCategory_Fare) {
   		Log.i(" InsertSingleGetCategory RC="+vRecSeq, "  1");
   		SQLiteDatabase db = this.getWritableDatabase();
   		try {
   			Log.i(" InsertSingleGetCategory  RC="+vRecSeq, "  2");
   			ContentValues values = new ContentValues();
   			values.put("CAT_SeqNo",vRecSeq); // Value
   			values.put("CAT_CategoryID",vCategory_ID); // Value
   			values.put("CAT_CategoryNm", vCategory_Nm); // Value
   			values.put("CAT_CategoryFare", vCategory_Fare); // Value
   			db.insert("Category", null, values);  
   			Log.i(" InsertSingleGetCategory ="+vRecSeq, "  3");
   		} catch (Exception e) {
   			Log.e(" InsertSingleGetCategory ="+vRecSeq, e.getMessage());
   		} finally {
   			db.close();
   		}
   	}
       
       
       /**
        * Adds one MessageLookup row, with id, description and type mapped by column name.
        */
       public void InsertSingleGetMessage_Lkup(String vRecSeq, String vMessage_ID, String vMessage_Desc, String vMessage_Type) {
   		Log.i(" InsertSingleGetMessage_Lkup RC="+vRecSeq, "  1");
   		SQLiteDatabase db = this.getWritableDatabase();
   		try {
   			Log.i(" InsertSingleGetMessage_Lkup  RC="+vRecSeq, "  2");
   			ContentValues values = new ContentValues();
   			values.put("MSGL_SeqNo",vRecSeq); // Value
   			values.put("MSGL_Message_ID",vMessage_ID); // Value
   			values.put("MSGL_Message_Desc", vMessage_Desc); // Value
   			values.put("MSGL_Message_Type", vMessage_Type); // Value
			db.insert("MessageLookup", null, values);  
   			Log.i(" InsertSingleGetMessage_Lkup ="+vRecSeq, "  3");
   		} catch (Exception e) {
   			Log.e(" InsertSingleGetMessage_Lkup ="+vRecSeq, e.getMessage());
   		} finally {
   			db.close();
   		}
   	}
       /**
        * Writes the same four MSGL_ columns as InsertSingleGetMessage_Lkup, but into
        * MessageForDriver_Lookup.
        */
       public void InsertMessageForDriver_Lkup(String vRecSeq, String vMessage_ID, String vMessage_Desc, String vMessage_Type) {
      		Log.i(" InsertMessageForDriver_Lkup RC="+vRecSeq, "  1");
      		SQLiteDatabase db = this.getWritableDatabase();
      		try {
      			Log.i(" InsertMessageForDriver_Lkup  RC="+vRecSeq, "  2");
      			ContentValues values = new ContentValues();
      			values.put("MSGL_SeqNo",vRecSeq); // Value
      			values.put("MSGL_Message_ID",vMessage_ID); // Value
      			values.put("MSGL_Message_Desc", vMessage_Desc); // Value
      			values.put("MSGL_Message_Type", vMessage_Type); // Value
   			db.insert("MessageForDriver_Lookup", null, values);  
      			Log.i(" InsertMessageForDriver_Lkup ="+vRecSeq, "  3");
      		} catch (Exception e) {
      			Log.e(" InsertMessageForDriver_Lkup ="+vRecSeq, e.getMessage());
      		} finally {
      			db.close();
      		}
      	}
       
       /**
        * Stores one tbl_Message row. getArrayOf_ObjectWhatsApp_WhichAreNew selects rows whose
        * TBLMSG_SentBy is 'T'. TBLMSG_IsAcknowledged must be lowercase 'true' or 'false' to yield
        * a tick status. TBLMSG_CreatedOnDateTime must match DriverMsg_MsgTime exactly for the
        * driver's own copy to be hidden in getArrayOf_WhatsAppMessage.
        */
       public void InsertSingleTblMessage(
    		   String vRecSeq, 
    		   String vVehicle_ID,
    		   String vRoute_ID ,
    		   String vDriver_ID ,
    		   String vMessage_Desc	,
    		   String vCreatedBy ,
    		   String vCreatedOn ,
    		   String vCreatedOnTime,
    		   String vCreatedOnDateTime,
    		   String vLID,
    		   String vCID,
    		   String vIsAcknowledged,
    		   String vAcknowledgedBy,
    		   String vAcknowledgedOn,
    		   String vSentBy,
    		   String vMessage_ID,
    		   String vLatitude,
    		   String vLongitude,
    		   String vIsAlert
    		   ) {
      		Log.i(" InsertSingleTblMessage RC="+vRecSeq, "  1");
      		SQLiteDatabase db = this.getWritableDatabase();
      		try {
      			Log.i("TBLMSGMSGINSERT " + vRecSeq, "  1");
      			Log.i(" InsertSingleTblMessage  RC="+vRecSeq, "  2");
      			ContentValues values = new ContentValues();
      			Log.i("TBLMSGMSGINSERT ", "  2");
      			values.put("TBLMSG_SeqNo",vRecSeq); // Value
      			values.put("TBLMSG_Vehicle_ID",vVehicle_ID); // Value
      			Log.i("TBLMSGMSGINSERT ", "  3");
      			values.put("TBLMSG_Route_ID",vRoute_ID); // Value
      			values.put("TBLMSG_Driver_ID",vDriver_ID); // Value
      			Log.i("TBLMSGMSGINSERT ", "  4");
      			values.put("TBLMSG_Message_Desc", vMessage_Desc); // Value
      			values.put("TBLMSG_CreatedBy",vCreatedBy); // Value
      			Log.i("TBLMSGMSGINSERT ", "  5");
      			values.put("TBLMSG_CreatedOn", vCreatedOn); // Value
      			values.put("TBLMSG_CreatedOnTime", vCreatedOnTime); // Value
      			Log.i("TBLMSGMSGINSERT ", "  6");
      			values.put("TBLMSG_CreatedOnDateTime", vCreatedOnDateTime); // Value
      			values.put("TBLMSG_LID", vLID); // Value
      			Log.i("TBLMSGMSGINSERT ", "  7");
      			values.put("TBLMSG_CID", vCID); // Value
      			values.put("TBLMSG_IsAcknowledged", vIsAcknowledged); // Value
      			Log.i("TBLMSGMSGINSERT ", "  8");
      			values.put("TBLMSG_AcknowledgedBy", vAcknowledgedBy); // Value
      			values.put("TBLMSG_AcknowledgedOn", vAcknowledgedOn); // Value
      			Log.i("TBLMSGMSGINSERT ", "  9");
      			values.put("TBLMSG_SentBy", vSentBy); // Value
      			values.put("TBLMSG_Message_ID", vMessage_ID); // Value
      			Log.i("TBLMSGMSGINSERT ", "  10");
      			values.put("TBLMSG_Latitude", vLatitude); // Value
      			values.put("TBLMSG_Longitude", vLongitude); // Value
      			Log.i("TBLMSGMSGINSERT ", "  11");
      			values.put("TBLMSG_IsAlert", vIsAlert); // Value
   			// The result of insert is not checked, so the log line after it runs whether or not
   			// the row was stored.
   			db.insert("tbl_Message", null, values);  
   			Log.i("TBLMSGMSGINSERT ", "  12");
   			Log.i(" InsertSingleTblMessage =", "  3");
      		} catch (Exception e) {
      			Log.i("TBLMSGMSGINSERT ", "  13" + e.getMessage());
      			Log.e(" InsertSingleGetMessage_Lkup =", e.getMessage());
      		} finally {
      			db.close();
      		}
      	}
       
       
      /**
       * Appends one location record to Driver_AVLRecord, with every value mapped by column name.
       * Parameters and columns come in different orders, so pair them by name when adding a field.
       */
      public void InserTable_Driver_AVLRecord(
    		  String vRecSeq, 
    		  String vAVL_Vehicle_ID ,
			  String vAVL_Driver_ID ,			
			  String vAVL_DateTime  ,		 
			  String vAVL_Latitude ,  
			  String vAVL_Longitude  ,	 
			  String vAVL_CID  ,			
			  String vAVL_LID   ,			
			  String vAVL_Speed    ,		 
			  String vAVL_Odometer      ,	
			  String vAVL_ProcessUnProcessData     ,  	
			  String vAVL_DeviceUID ,                 	
			  String vAVL_GPSTimeStamp ,               
			  String vAVL_DeviceTime ,                 	
			  String vAVL_Accuracy ,                  	 
			  String vAVL_Altitude ,                  	 
			  String vAVL_Provider ,                   	 
			  String vAVL_Direction ,                  	 
			  String vAVL_LocationAge ,                 	 
			  String vAVL_Battery_Charge_Percentage , 	 
		      String vAVL_Vehicle_Number  , 	
		      String vAVL_Driver_Name ,               		
			  String vAVL_Device_Screen_ON_OFF , 	
			  String vAVL_Total_Passengers_In_BUS ,      		
			  String vAVL_Passengers_Name_List , 	
			  String vAVL_RouteID  ,			
			  String vAVL_RouteName,		 		
			  String vAVL_Driver_Last_Action_Perform , 
			  String vAVL_Is_BUS_Delayed 
    		  
    		  ) {
      		Log.i(" InserTable_Driver_AVLRecord RC=" + vRecSeq, "  1");
      		SQLiteDatabase db = this.getWritableDatabase();
      		try {
      			Log.i(" InserTable_Driver_AVLRecord  RC=" + vRecSeq, "  2");
      			ContentValues values = new ContentValues();
      			values.put("DAVL_Record_SeqNo",vRecSeq); // Value
      			values.put("DAVL_CID",vAVL_CID); // Value
      			values.put("DAVL_LID",vAVL_LID); // Value
      			values.put("DAVL_Vehicle_ID",vAVL_Vehicle_ID); // Value
      			values.put("DAVL_Driver_ID",vAVL_Driver_ID); // Value
      			values.put("DAVL_DateTime",vAVL_DateTime); // Value
					      			
      			values.put("DAVL_DeviceUID",vAVL_DeviceUID); // Value
      			values.put("DAVL_Latitude",vAVL_Latitude); // Value
      			values.put("DAVL_Longitude",vAVL_Longitude); // Value
      			values.put("DAVL_GPSTimeStamp",vAVL_GPSTimeStamp); // Value
      			values.put("DAVL_DeviceTime",vAVL_DeviceTime); // Value
      			values.put("DAVL_Accuracy",vAVL_Accuracy); // Value
      			values.put("DAVL_Altitude",vAVL_Altitude); // Value
      			values.put("DAVL_Provider",vAVL_Provider); // Value
      			values.put("DAVL_Speed", vAVL_Speed); // Value
      			values.put("DAVL_Odometer", vAVL_Odometer); // Value
      			values.put("DAVL_Direction", vAVL_Direction); // Value
      			values.put("DAVL_LocationAge", vAVL_LocationAge); // Value
      			values.put("DAVL_Battery_Charge_Percentage", vAVL_Battery_Charge_Percentage); // Value
      			values.put("DAVL_Device_Screen_ON_OFF", vAVL_Device_Screen_ON_OFF); // Value
      			values.put("DAVL_Driver_Name", vAVL_Driver_Name); // Value
      			values.put("DAVL_Total_Passengers_In_BUS", vAVL_Total_Passengers_In_BUS); // Value
      			values.put("DAVL_Passengers_Name_List", vAVL_Passengers_Name_List); // Value
      			values.put("DAVL_RouteID", vAVL_RouteID); // Value
      			values.put("DAVL_RouteName", vAVL_RouteName); // Value
      			values.put("DAVL_Driver_Last_Action_Perform", vAVL_Driver_Last_Action_Perform); // Value
      			values.put("DAVL_Is_BUS_Delayed", vAVL_Is_BUS_Delayed); // Value
					      			
      			values.put("DAVL_Vehicle_Number", vAVL_Vehicle_Number); // Value
      			values.put("DAVL_ProcessUnProcessData", vAVL_ProcessUnProcessData); // Value
					      					      			
   			db.insert("Driver_AVLRecord", null, values);  
      			Log.i(" InserTable_Driver_AVLRecord =" + vRecSeq, "  3");
      		} catch (Exception e) {
      			Log.e(" InserTable_Driver_AVLRecord =" + vRecSeq, e.getMessage());
      		} finally {
      			db.close();
      		}
      	}
       
       /**
        * Takes the same values as InserTable_Driver_AVLRecord but writes them into
        * Driver_AVLCurrent, under DAVL_Current_SeqNo. It always inserts, so each call adds a row
        * rather than replacing the previous position.
        */
       public void InserTable_Driver_AVLCurrent(
     		  String vRecSeq, 
     		  String vAVL_Vehicle_ID ,
 			  String vAVL_Driver_ID ,			
 			  String vAVL_DateTime  ,		 
 			  String vAVL_Latitude ,  
 			  String vAVL_Longitude  ,	 
 			  String vAVL_CID  ,			
 			  String vAVL_LID   ,			
 			  String vAVL_Speed    ,		 
 			  String vAVL_Odometer      ,	
 			  String vAVL_ProcessUnProcessData     ,  	
 			  String vAVL_DeviceUID ,                 	
 			  String vAVL_GPSTimeStamp ,               
 			  String vAVL_DeviceTime ,                 	
 			  String vAVL_Accuracy ,                  	 
 			  String vAVL_Altitude ,                  	 
 			  String vAVL_Provider ,                   	 
 			  String vAVL_Direction ,                  	 
 			  String vAVL_LocationAge ,                 	 
 			  String vAVL_Battery_Charge_Percentage , 	 
 		      String vAVL_Vehicle_Number  , 	
 		      String vAVL_Driver_Name ,               		
 			  String vAVL_Device_Screen_ON_OFF , 	
 			  String vAVL_Total_Passengers_In_BUS ,      		
 			  String vAVL_Passengers_Name_List , 	
 			  String vAVL_RouteID  ,			
 			  String vAVL_RouteName,		 		
 			  String vAVL_Driver_Last_Action_Perform , 	
 			  String vAVL_Is_BUS_Delayed 
     		  
     		  ) {
     		Log.i(" InserTable_Driver_AVLCurrent RC=" + vRecSeq, "  1");
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i(" InserTable_Driver_AVLCurrent  RC=" + vRecSeq, "  2");
       			ContentValues values = new ContentValues();
       			values.put("DAVL_Current_SeqNo",vRecSeq); // Value
       			values.put("DAVL_CID",vAVL_CID); // Value
       			values.put("DAVL_LID",vAVL_LID); // Value
       			values.put("DAVL_Vehicle_ID",vAVL_Vehicle_ID); // Value
       			values.put("DAVL_Driver_ID",vAVL_Driver_ID); // Value
       			values.put("DAVL_DateTime",vAVL_DateTime); // Value
						      			
       			values.put("DAVL_DeviceUID",vAVL_DeviceUID); // Value
       			values.put("DAVL_Latitude",vAVL_Latitude); // Value
       			values.put("DAVL_Longitude",vAVL_Longitude); // Value
       			values.put("DAVL_GPSTimeStamp",vAVL_GPSTimeStamp); // Value
       			values.put("DAVL_DeviceTime",vAVL_DeviceTime); // Value
       			values.put("DAVL_Accuracy",vAVL_Accuracy); // Value
       			values.put("DAVL_Altitude",vAVL_Altitude); // Value
       			values.put("DAVL_Provider",vAVL_Provider); // Value
       			values.put("DAVL_Speed", vAVL_Speed); // Value
       			values.put("DAVL_Odometer", vAVL_Odometer); // Value
       			values.put("DAVL_Direction", vAVL_Direction); // Value
       			values.put("DAVL_LocationAge", vAVL_LocationAge); // Value
       			values.put("DAVL_Battery_Charge_Percentage", vAVL_Battery_Charge_Percentage); // Value
       			values.put("DAVL_Device_Screen_ON_OFF", vAVL_Device_Screen_ON_OFF); // Value
       			values.put("DAVL_Driver_Name", vAVL_Driver_Name); // Value
       			values.put("DAVL_Total_Passengers_In_BUS", vAVL_Total_Passengers_In_BUS); // Value
       			values.put("DAVL_Passengers_Name_List", vAVL_Passengers_Name_List); // Value
       			values.put("DAVL_RouteID", vAVL_RouteID); // Value
       			values.put("DAVL_RouteName", vAVL_RouteName); // Value
       			values.put("DAVL_Driver_Last_Action_Perform", vAVL_Driver_Last_Action_Perform); // Value
       			values.put("DAVL_Is_BUS_Delayed", vAVL_Is_BUS_Delayed); // Value
						      			
       			values.put("DAVL_Vehicle_Number", vAVL_Vehicle_Number); // Value
       			values.put("DAVL_ProcessUnProcessData", vAVL_ProcessUnProcessData); // Value
						      					      			
       			db.insert("Driver_AVLCurrent", null, values);  
       			Log.i(" InserTable_Driver_AVLCurrent =" + vRecSeq, "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_Driver_AVLCurrent =" + vRecSeq, e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       
       /**
        * Records a pick-up. Once a row here carries a trip's id, getTripsArrayOfSingleTripObjects
        * drops that trip from the trips with status 'P'.
        */
       public void InserTable_Pick_TXN(String vRecSeq,
    		   String vTripID,
			   String vPersons,
			   String vNoShow,
			   String vReason,
			   String vComment,
			   String vTypeofFare,
			   String vPickOdometer,
			   String vCancel,
			   String vAgency_ID,
			   String vFare_Amt,
			   String vLocalTime,
			   String vProcessUnProcessData
   		  ) {
     		Log.i(" InserTable_Pick_TXN RC=" + vRecSeq, "  1");
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i(" InserTable_Pick_TXN  RC=" + vRecSeq, "  2");
       			ContentValues values = new ContentValues();
       			values.put("Pick_TXN_SeqNo",vRecSeq); // Value
       			values.put("Pick_TXN_TripID",vTripID); // Value
       			values.put("Pick_TXN_Persons",vPersons); // Value
       			values.put("Pick_TXN_NoShow",vNoShow); // Value
       			values.put("Pick_TXN_Reason",vReason); // Value
       			values.put("Pick_TXN_Comment",vComment); // Value
					      			
       			values.put("Pick_TXN_TypeofFare",vTypeofFare); // Value
       			values.put("Pick_TXN_PickOdometer",vPickOdometer); // Value
       			values.put("Pick_TXN_Cancel",vCancel); // Value
       			values.put("Pick_TXN_Agency_ID",vAgency_ID); // Value
       			values.put("Pick_TXN_Fare_Amt",vFare_Amt); // Value
       			values.put("Pick_TXN_LocalTime",vLocalTime); // Value
       			values.put("Pick_TXN_ProcessUnProcessData",vProcessUnProcessData); // Value
						      					      			
       			db.insert("Pick_TXN", null, values);  
       			Log.i(" InserTable_Pick_TXN =" + vRecSeq, "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_Pick_TXN =" + vRecSeq, e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       /**
        * Appends a break row. UpdateTable_Break_TXN later changes the rows of the same
        * Break_TXN_Type.
        */
       public void InserTable_Break_TXN(String vRecSeq,
    		   String vBreakType,
			   String vBreakStartTime,
			   String vBreakEndTime,
			   String vProcessUnProcessData,
			   String vException) {
     		Log.i(" InserTable_Break_TXN RC=" + vRecSeq, "  1");
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i(" InserTable_Break_TXN  RC=" + vRecSeq, "  2");
       			ContentValues values = new ContentValues();
       			values.put("Break_TXN_SeqNo",vRecSeq); // Value
       			values.put("Break_TXN_Type",vBreakType); // Value
       			values.put("Break_TXN_StartTime",vBreakStartTime); // Value
       			values.put("Break_TXN_EndTime",vBreakEndTime); // Value
       			values.put("Break_TXN_ProcessUnProcessData",vProcessUnProcessData); // Value
       			values.put("Break_TXN_Exception",vException); // Value
						      			
       			db.insert("Break_TXN", null, values);  
       			Log.i(" InserTable_Break_TXN =" + vRecSeq, "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_Break_TXN =" + vRecSeq, e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       
       /**
        * Updates the times and flag of the break rows of the given type, then sets the process
        * flag on every row of the table.
        */
       public void UpdateTable_Break_TXN(
    		  
			   String vBreakType,
			   String vBreakStartTime,
			   String vBreakEndTime,
			   String vProcessUnProcessData,
			   String vException) {
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			// If no row has this Break_TXN_Type, the update changes nothing and no row is
       			// added. String.valueOf stores a null time as the text "null".
       			String vUpdate_Qry ="update Break_TXN Set Break_TXN_StartTime = ?" + 
    					",Break_TXN_EndTime=?" +
    					",Break_TXN_ProcessUnProcessData=?" +
       					" where Break_TXN_Type=?";
       			
       			
       			Log.i("UpdateTable_Break_TXN-vqry", vUpdate_Qry);
       			
       			Log.i("UpdateTable_Break_TXN", "5.1");
       			// getWritableDatabase returns the same cached connection as db here, so the
       			// finally block closes db3 too.
       			SQLiteDatabase db3 = this.getWritableDatabase();
        	    db3.execSQL(vUpdate_Qry, new Object[] {String.valueOf(vBreakStartTime), String.valueOf(vBreakEndTime),
        	    		String.valueOf(vProcessUnProcessData), String.valueOf(vBreakType)});
       			
       			// This statement has no WHERE clause, so every Break_TXN row, of any type,
       			// receives vProcessUnProcessData.
       			vUpdate_Qry ="update Break_TXN Set Break_TXN_ProcessUnProcessData=?";
       			Log.i("UpdateTable_Break_TXN-vqry", vUpdate_Qry);
       			
       			Log.i("UpdateTable_Break_TXN", "5.1");
       			db3.execSQL(vUpdate_Qry, new Object[] {String.valueOf(vProcessUnProcessData)});
       		} catch (Exception e) {
       			Log.e(" UpdateTable_Break_TXN =", e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       
       
       /**
        * Adds one entry to Break_Type_Lkup with its sequence number. Nothing here prevents the
        * same type from being added twice.
        */
       public void InserTable_Break_Type(String vRecSeq, String vBreakType) {
       		Log.i(" InserTable_Break_Type RC=" + vRecSeq, "  1");
         		SQLiteDatabase db = this.getWritableDatabase();
         		try {
         			Log.i(" InserTable_Break_Type  RC=" + vRecSeq, "  2");
         			ContentValues values = new ContentValues();
         			values.put("Break_Type_SeqNo",vRecSeq); // Value
         			values.put("Break_Type",vBreakType); // Value
  							      			
         			db.insert("Break_Type_Lkup", null, values);  
         			Log.i(" InserTable_Break_Type =" + vRecSeq, "  3");
         		} catch (Exception e) {
         			Log.e(" InserTable_Break_Type =" + vRecSeq, e.getMessage());
         		} finally {
         			db.close();
         		}
         	}
       
       /**
        * Adds one option to Break_StartEndTime_Lkup, stored as the single text passed in.
        */
       public void InserTable_Break_StartEndTime(String vRecSeq, String vBreakStartEndTime) {
    	   		Log.i(" InserTable_Break_StartEndTime RC=" + vRecSeq, "  1");
     		SQLiteDatabase db = this.getWritableDatabase();
     		try {
     			Log.i(" InserTable_Break_StartEndTime  RC=" + vRecSeq, "  2");
     			ContentValues values = new ContentValues();
     			values.put("Break_StartTime_SeqNo",vRecSeq); // Value
     			values.put("Break_StartEndTime",vBreakStartEndTime); // Value
						      			
     			db.insert("Break_StartEndTime_Lkup", null, values);  
     			Log.i(" InserTable_Break_StartEndTime =" + vRecSeq, "  3");
     		} catch (Exception e) {
     			Log.e(" InserTable_Break_StartEndTime =" + vRecSeq, e.getMessage());
     		} finally {
     			db.close();
     		}
     	}
       
       
       
       /**
        * Adds one fuel expense to Insert_Expense, with a fixed Fuel_RecordID of "1" and empty
        * processing and exception fields.
        */
       public void InserTable_Expense_TXN(String vFuel_VendorID,
    		   String vFuel_Quantity,
			   String vFuel_Cost,
			   String vFuel_Odometer
 		  ) {
  		
  		Log.i(" fn_Insert_Expense Trace=", "  1.1.1");
    		SQLiteDatabase db = this.getWritableDatabase();
    		try {
    			Log.i(" fn_Insert_Expense Trace=", "  1.1.2");
    			ContentValues values = new ContentValues();
    			values.put("Fuel_RecordID","1"); // Value
    			values.put("Fuel_VendorID",vFuel_VendorID); // Value
    			values.put("Fuel_Quantity",vFuel_Quantity); // Value
    			values.put("Fuel_Cost",vFuel_Cost); // Value
    			values.put("Fuel_Odometer",vFuel_Odometer); // Value
    			values.put("Fuel_ProcessUnProcessData","");// Value
    			values.put("Fuel_Exception","");// Value
					      			
    			db.insert("Insert_Expense", null, values);  
    			Log.i(" fn_Insert_Expense Trace=", "  1.1.3");
    		} catch (Exception e) {
    			Log.e(" fn_Insert_Expense Excp=", e.getMessage());
    		} finally {
    			db.close();
    		}
    	}
       
       
       
       /**
        * Records an arrival in Driver_ArrivalTime_Details, with trip id, type, time and
        * coordinates. Driver_Arrival_Exception starts as ''.
        */
       public void InserTable_Arrival_TXN(String vRecSeq,
    		   String vTripID,
			   String vTripType,
			   String vArrival_Time,
			   String vArrival_Lat,
			   String vArrival_Long,
			   String vProcessUnProcessData
   		  ) {
     		Log.i(" InserTable_Arrival_TXN RC=" + vRecSeq, "  1");
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i(" InserTable_Arrival_TXN  RC=" + vRecSeq, "  2");
       			ContentValues values = new ContentValues();
       			values.put("Driver_RecordID",vRecSeq); // Value
       			values.put("Driver_TripID",vTripID); // Value
       			values.put("Driver_TripType",vTripType); // Value
       			values.put("Driver_Arrival_Time",vArrival_Time); // Value
       			values.put("Driver_Arrival_Lat",vArrival_Lat); // Value
       			values.put("Driver_Arrival_Long",vArrival_Long); // Value
       			values.put("Driver_Arrival_TXN_ProcessUnProcessData",vProcessUnProcessData); // Value
       			values.put("Driver_Arrival_Exception","");// Value
						      			
       			db.insert("Driver_ArrivalTime_Details", null, values);  
       			Log.i(" InserTable_Arrival_TXN =" + vRecSeq, "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_Arrival_TXN =" + vRecSeq, e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       
       
       /**
        * Records a drop-off. A row here with a trip's id removes that trip from the trips with
        * status 'D' in getTripsArrayOfSingleTripObjects. Drop_TXN_NoShow is always stored as ''.
        */
       public void InserTable_Drop_TXN(String vRecSeq,
    		   String vTripID,
			   String vDropOdometer,
			   String vDropOffLocalTime,
			   String vProcessUnProcessData,
			   String vDropOff_Comments
   		  ) {
     		Log.i(" InserTable_Drop_TXN RC=" + vRecSeq, "  1");
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i(" InserTable_Drop_TXN  RC=" + vRecSeq, "  2");
       			ContentValues values = new ContentValues();
       			values.put("Drop_TXN_SeqNo",vRecSeq); // Value
       			values.put("Drop_TXN_TripID",vTripID); // Value
       			values.put("Drop_TXN_NoShow","");// Value
       			values.put("Drop_TXN_DropOdometer",vDropOdometer); // Value
       			
       			
       			values.put("Drop_TXN_LocalTime",vDropOffLocalTime); // Value
       			values.put("Drop_TXN_DriverComment",vDropOff_Comments); // Value
       			values.put("Drop_TXN_ProcessUnProcessData",vProcessUnProcessData); // Value
						      			
       			db.insert("Drop_TXN", null, values); 
       			Log.i(" InserTable_Drop_TXN =" + vRecSeq, "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_Drop_TXN =" + vRecSeq, e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       
       /**
        * Records in Stop_TXN whether one stop assignment is done, under the caller's sequence
        * number and assignment id.
        */
       public void InserTable_Stop_TXN(String vRecSeq,
    		   String vStopAssignmentID,
			   String vIsStopPerformDone,
			   String vProcessUnProcessData
   		  ) {
     		Log.i(" InserTable_Stop_TXN RC=" + vRecSeq, "  1");
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i(" InserTable_Stop_TXN  RC=" + vRecSeq, "  2");
       			ContentValues values = new ContentValues();
       			values.put("Stop_TXN_SeqNo",vRecSeq); // Value
       			values.put("Stop_TXN_StopAssignmentID",vStopAssignmentID); // Value
       			values.put("Stop_TXN_IsDone",vIsStopPerformDone); // Value
       			values.put("Stop_TXN_ProcessUnProcessData",vProcessUnProcessData); // Value
						      			
       			db.insert("Stop_TXN", null, values);  
       			Log.i(" InserTable_Stop_TXN =" + vRecSeq, "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_Stop_TXN =" + vRecSeq, e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       
       /**
        * The parameter names match the column names one to one, so each put pairs a column with
        * the parameter of the same name.
        */
       public void InserTable_Walkon_TXN(String vRecSeq,
    		   String Walkon_TXN_datetime
    		   ,  String Walkon_TXN_RouteID
    		   ,  String Walkon_TXN_VehicleID
    		   ,  String Walkon_TXN_DriverID
    		   ,  String Walkon_TXN_BusStopID
    		   ,  String Walkon_TXN_CategoryID
    		   ,  String Walkon_TXN_Persons_Pickedup
    		   ,  String Walkon_TXN_Fare
    		   ,  String Walkon_TXN_FareType
    		   ,  String Walkon_TXN_lattitude
    		   ,  String Walkon_TXN_longitude
    		   ,  String Walkon_TXN_Persons_Droppedoff
    		   ,  String Walkon_TXN_Odometer
    		   ,  String Walkon_TXN_ActivityID
    		   ,  String Walkon_TXN_ProcessUnProcessData
   		  ) {
     		Log.i(" InserTable_Walkon_TXN RC=" + vRecSeq, "  1");
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i(" InserTable_Walkon_TXN  RC=" + vRecSeq, "  2");
       			ContentValues values = new ContentValues();
       			
       	        
       	       
       			values.put("Walkon_TXN_SeqNo",vRecSeq); // Value
       			values.put("Walkon_TXN_datetime",Walkon_TXN_datetime); // Value
       			values.put("Walkon_TXN_RouteID",Walkon_TXN_RouteID); // Value
       			values.put("Walkon_TXN_VehicleID",Walkon_TXN_VehicleID); // Value
       			values.put("Walkon_TXN_DriverID",Walkon_TXN_DriverID); // Value
       			values.put("Walkon_TXN_BusStopID",Walkon_TXN_BusStopID); // Value
       			values.put("Walkon_TXN_CategoryID",Walkon_TXN_CategoryID); // Value
       			values.put("Walkon_TXN_Persons_Pickedup", Walkon_TXN_Persons_Pickedup); // Value
       			values.put("Walkon_TXN_Fare",Walkon_TXN_Fare); // Value
       			values.put("Walkon_TXN_FareType",Walkon_TXN_FareType); // Value
       			values.put("Walkon_TXN_lattitude",Walkon_TXN_lattitude); // Value
       			values.put("Walkon_TXN_longitude",Walkon_TXN_longitude); // Value
       			values.put("Walkon_TXN_Persons_Droppedoff",Walkon_TXN_Persons_Droppedoff); // Value
       			values.put("Walkon_TXN_Odometer",Walkon_TXN_Odometer);// Value
       			values.put("Walkon_TXN_ActivityID",Walkon_TXN_ActivityID);// Value
       			values.put("Walkon_TXN_ProcessUnProcessData",Walkon_TXN_ProcessUnProcessData); // Value
						      			
       			db.insert("Walkon_TXN", null, values);  
       			Log.i(" InserTable_Walkon_TXN =" + vRecSeq, "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_Walkon_TXN =" + vRecSeq, e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       
       /**
        * Stores a message typed by the driver. It stamps the message with two device times taken
        * here rather than from the caller: the full timestamp, and an hour-minute AM/PM text that
        * getArrayOf_WhatsAppMessage shows as TimeAMPM.
        */
       public void InserTable_DriverMsg_TXN(String vRecSeq,
    		   String vDriverMsg_MsgText, 
    		   String vLatitude, 
    		   String vLongitude, 
    		   String vProcessUnProcessData
   		  ) {
     		Log.i(" InserTable_DriverMsg_TXN RC=" + vRecSeq, "  1");
       		SQLiteDatabase db = this.getWritableDatabase();
       		// The timestamp is taken before the try, so a failure in the utility's date call
       		// reaches the caller instead of the catch.
       		Lib_Obrifen_Common_Util vObj_Lib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
       		
       		 // getArrayOf_WhatsAppMessage compares this timestamp for equality with
       		 // TBLMSg_CreatedOnDateTime to hide a driver message once it appears in tbl_Message.
       		 // Both values therefore have to come out in the format getObrifen_DateNow produces.
       		 String vDriverMsg_MsgTime = vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow();
       		 
  		       		
       		
       		try {
       			// The AM/PM time is fetched twice, once for the log and once for the row, so near
       			// a minute boundary the logged and the stored values can differ.
       			Log.i("getObrifen_DateNow_HHMM_AMPM", vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow_HHMM_AMPM());
       			
       			String vDriverMsg_MsgTime_AMPM = vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow_HHMM_AMPM();
       			Log.i(" InserTable_DriverMsg_TXN  RC=" + vRecSeq, "  2");
       			ContentValues values = new ContentValues();
       			values.put("DriverMsg_TXN_SeqNo",vRecSeq); // Value
       			values.put("DriverMsg_MsgText",vDriverMsg_MsgText); // Value
       			values.put("DriverMsg_MsgTime",vDriverMsg_MsgTime); // Value
       			values.put("DriverMsg_MsgTimeAMPM",vDriverMsg_MsgTime_AMPM); // Value
       			values.put("DriverMsg_Latitude",vLatitude); // Value
       			values.put("DriverMsg_Longitude",vLongitude); // Value
       			values.put("DriverMsg_TXN_ProcessUnProcessData",vProcessUnProcessData); // Value
						      			
       			db.insert("DriverMsg_TXN", null, values);  
       			Log.i(" InserTable_DriverMsg_TXN =" + vRecSeq, "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_DriverMsg_TXN =" + vRecSeq, e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       /**
        * Stores a signature text with the trip, a device timestamp, and the route, driver, login
        * date and vehicle read from tbl_AndroidRegistration. ctxt is needed only for that read.
        */
       public void InserTable_Driver_DigitalSign(String vRecSeq,
    		   String vDigitalSign_Text,
			   String vTripID,
			   String vTripType,
			   String vProcessUnProcessData,
			   Context ctxt
   		  ) {
     		Log.i(" InserTable_Driver_DigitalSign RC=" + vRecSeq, "  1");
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			
       			Lib_Obrifen_Common_Util vObj_Lib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
       			String v_AndroidLocalTime = vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow();
       			
       			// A second helper, with its own connection, does the reads, so its close on each
       			// call leaves db, which is still needed for the insert, untouched. Any name
       			// without a stored value is written as "-1".
       			DatabaseHandler dbhandler = new DatabaseHandler(ctxt);
    			String vROUTE_ID = dbhandler.GetValueOfNameFromtbl_AndroidRegistration("ROUTE_ID");
    			String vDriverID = dbhandler.GetValueOfNameFromtbl_AndroidRegistration("D_DRIVERID");
    			String vRoute_Date = dbhandler.GetValueOfNameFromtbl_AndroidRegistration("DRIVER_LOGIN_DATE");
    			String vVehicleID = dbhandler.GetValueOfNameFromtbl_AndroidRegistration("VEHICLE_ID");
       			
       			
       			ContentValues values = new ContentValues();
       			values.put("Driver_DigitalSign_SeqNo",vRecSeq); // Value
       			values.put("Driver_DigitalSign_Text",vDigitalSign_Text); // Value
       			values.put("Driver_TripID",vTripID); // Value
       			values.put("Driver_TripType",vTripType); // Value
       			values.put("Driver_AndroidLocalTime",v_AndroidLocalTime); // Value
       			
       			values.put("Driver_RouteID",vROUTE_ID); // Value
       			values.put("DriverID",vDriverID); // Value
       			values.put("Driver_Route_Date",vRoute_Date); // Value
       			values.put("Driver_VehicleID",vVehicleID); // Value
       			
       			values.put("Driver_DigitalSign_ProcessUnProcessData",vProcessUnProcessData); // Value
						      			
       			db.insert("Driver_DigitalSign", null, values);  
       			Log.i(" InserTable_Driver_DigitalSign =" + vRecSeq, "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_Driver_DigitalSign =" + vRecSeq, e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       
       
       /**
        * Keeps Driver_Odometer as a single row keyed by ODOM_Current_SeqNo '1'. The first call
        * inserts that row; later calls overwrite only the cumulative value and the device time.
        */
       public void Update_Only_Cumulative_ODOMETER_Locally(
    		   String vCumulative_Odometer
   		   	, String vDevice_DateTime
   		   ) {
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i("Update_Only_Cumulative_ODOMETER_Locally", "1");
       			String vUpdate_Qry = "";
       			
       			// Rec_Count_From_SpecifiedTable closes the shared connection, so db is closed from
       			// here on, and the writes that follow fetch the connection again.
       			String vODOM_Count = this.Rec_Count_From_SpecifiedTable("Driver_Odometer");
       			int vCount = Integer.parseInt(vODOM_Count);
       			
   				ContentValues values = new ContentValues();
       			
       			// A failed count gives -1, which matches neither branch, so nothing is written.
       			if (vCount == 0)
   				{
       				Log.i("Update_Only_Cumulative_ODOMETER_Locally", "2");
       				// The first row gets placeholder coordinates "0.0" and an empty timestamp and
       				// speed. The next call to Update_ODOMETER_Locally overwrites them.
       				values.put("ODOM_Current_SeqNo","1"); // Value
       				values.put("ODOM_Last_Longitude","0.0"); // Value
       				values.put("ODOM_Last_Lattitude","0.0"); // Value
       				values.put("ODOM_Cumulative_Odometer",vCumulative_Odometer); // Value
       				values.put("ODOM_Current_Location_timestamp",""); // Value
       				values.put("ODOM_Device_DateTime",vDevice_DateTime); // Value
       				values.put("ODOM_Current_Speed", ""); // Value
       				this.getWritableDatabase().insert("Driver_Odometer", null, values);  
       				Log.i("Update_Only_Cumulative_ODOMETER_Locally", "3");
   				}
       			else if (vCount > 0)
   				{
       				// This replaces the stored total with the value given rather than adding to
       				// it, unlike the adding form in Update_ODOMETER_Locally.
       				vUpdate_Qry  = "update Driver_Odometer Set ODOM_Cumulative_Odometer = ?" +
					",ODOM_Device_DateTime=?" +
					
						" where ODOM_Current_SeqNo='1'";
       				Log.i("Update_Only_Cumulative_ODOMETER_Locally-vqry", vUpdate_Qry);
       				
       				Log.i("Update_Only_Cumulative_ODOMETER_Locally", "5.1");
       				SQLiteDatabase db3 = this.getWritableDatabase();
	        	    db3.execSQL(vUpdate_Qry, new Object[] {String.valueOf(vCumulative_Odometer), String.valueOf(vDevice_DateTime)});
	        	    Log.i("Update_Only_Cumulative_ODOMETER_Locally", "5.2");
   				}
       			
       			Log.i("Update_Only_Cumulative_ODOMETER_Locally", "  6");
       		} catch (Exception e) {
       			Log.e("Update_Only_Cumulative_ODOMETER_Locally", e.getMessage());
       		} finally {
       			db.close();
       			Log.i("Update_Only_Cumulative_ODOMETER_Locally finally", "  7");
       		}
       	}
       
       /**
        * Applies the same single-row pattern as Update_Only_Cumulative_ODOMETER_Locally to the
        * ODOM_BING_ columns of Driver_Odometer_With_BingMap, so the two totals are kept
        * separately.
        */
       public void Update_Only_Cumulative_ODOMETER_Locally_WithBingMap(
    		   String vCumulative_Odometer
   		   	, String vDevice_DateTime
   		   ) {
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i("Update_Only_Cumulative_ODOMETER_Locally_WithBingMap", "1");
       			String vUpdate_Qry = "";
       			
       			// Here too a failed count gives -1 and skips both branches, whereas
       			// Update_ODOMETER_Locally_WithBingMap treats -1 as 0.
       			String vODOM_Count = this.Rec_Count_From_SpecifiedTable("Driver_Odometer_With_BingMap");
       			int vCount = Integer.parseInt(vODOM_Count);
       			
   				ContentValues values = new ContentValues();
       			
       			if (vCount == 0)
   				{
       				Log.i("Update_Only_Cumulative_ODOMETER_Locally_WithBingMap", "2");
       				values.put("ODOM_BING_Current_SeqNo","1"); // Value
       				values.put("ODOM_BING_Last_Longitude","0.0"); // Value
       				values.put("ODOM_BING_Last_Lattitude","0.0"); // Value
       				values.put("ODOM_BING_Cumulative_Odometer",vCumulative_Odometer); // Value
       				values.put("ODOM_BING_Current_Location_timestamp",""); // Value
       				values.put("ODOM_BING_Device_DateTime",vDevice_DateTime); // Value
       				values.put("ODOM_BING_Current_Speed", ""); // Value
       				this.getWritableDatabase().insert("Driver_Odometer_With_BingMap", null, values);  
 
       				Log.i("Update_Only_Cumulative_ODOMETER_Locally_WithBingMap", "3");
   				}
       			else if (vCount > 0)
   				{
       				vUpdate_Qry  = "update Driver_Odometer_With_BingMap Set ODOM_BING_Cumulative_Odometer = ?" +
					",ODOM_BING_Device_DateTime=?" +
					
						" where ODOM_BING_Current_SeqNo='1'";
       				Log.i("Update_Only_Cumulative_ODOMETER_Locally_WithBingMap-vqry", vUpdate_Qry);
       				
       				Log.i("Update_Only_Cumulative_ODOMETER_Locally_WithBingMap", "5.1");
       				SQLiteDatabase db3 = this.getWritableDatabase();
	        	    db3.execSQL(vUpdate_Qry, new Object[] {String.valueOf(vCumulative_Odometer), String.valueOf(vDevice_DateTime)});
	        	    Log.i("Update_Only_Cumulative_ODOMETER_Locally_WithBingMap", "5.2");
   				}
       			
       			Log.i("Update_Only_Cumulative_ODOMETER_Locally_WithBingMap", "  6");
       		} catch (Exception e) {
       			Log.e("Update_Only_Cumulative_ODOMETER_Locally_WithBingMap", e.getMessage());
       		} finally {
       			db.close();
       			Log.i("Update_Only_Cumulative_ODOMETER_Locally_WithBingMap finally", "  7");
       		}
       	}
       
       /**
        * Stores the latest position, speed and times in the single Driver_Odometer row. Depending
        * on v_IS_to_Process_ODOMETER, it either replaces the cumulative distance or adds to it.
        */
       public void Update_ODOMETER_Locally(
    		   String vCurrent_Longitude
    		   , String vCurrent_Lattitude
    		   , String vCumulative_Odometer
    		   , String vCurrent_Location_timestamp
   		   	, String vDevice_DateTime
   		   	,String vGPSSpeed
   		   ,boolean v_IS_to_Process_ODOMETER
   		   ) {
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i("Update_ODOMETER_Locally", "1");
       			String vUpdate_Qry = "";
       			
       			// The count call closes the shared connection, which is why the insert and the
       			// update that follow fetch the connection again as db1 and db3.
       			String vODOM_Count = this.Rec_Count_From_SpecifiedTable("Driver_Odometer");
       			int vCount = Integer.parseInt(vODOM_Count);
       			
   				ContentValues values = new ContentValues();
       			
       			// The first call inserts the given values as they are, whatever
       			// v_IS_to_Process_ODOMETER says, so the first distance becomes the starting total.
       			if (vCount == 0)
   				{
       				Log.i("Update_ODOMETER_Locally", "4");
       				values.put("ODOM_Current_SeqNo","1"); // Value
       				values.put("ODOM_Last_Longitude",vCurrent_Longitude); // Value
       				values.put("ODOM_Last_Lattitude",vCurrent_Lattitude); // Value
       				values.put("ODOM_Cumulative_Odometer",vCumulative_Odometer); // Value
       				values.put("ODOM_Current_Location_timestamp",vCurrent_Location_timestamp); // Value
       				values.put("ODOM_Device_DateTime",vDevice_DateTime); // Value
       				values.put("ODOM_Current_Speed", vGPSSpeed); // Value
       				SQLiteDatabase db1 = this.getWritableDatabase();
       				db1.insert("Driver_Odometer", null, values);  
       				Log.i("Update_ODOMETER_Locally", "4.1");
   				}
       			else if (vCount > 0)
   				{
       				Log.i("Update_ODOMETER_Locally", "5");
       				
       				// false copies the given cumulative value into the row: with 10 stored and
       				// "12" passed, the row holds 12.
       				if (v_IS_to_Process_ODOMETER ==  false)
       				{
           				vUpdate_Qry = "update Driver_Odometer Set ODOM_Last_Longitude=?" + 
												",ODOM_Last_Lattitude=?" + 
												",ODOM_Cumulative_Odometer = ?" +
												",ODOM_Current_Location_timestamp=?" +
												",ODOM_Device_DateTime=?" +
												",ODOM_Current_Speed=?" +
						" where ODOM_Current_SeqNo='1'";
       				}
       				else if (v_IS_to_Process_ODOMETER ==  true)
       				{
       					// Adds the given distance to the stored cumulative value
           				vUpdate_Qry = "update Driver_Odometer Set ODOM_Last_Longitude=?" + 
												",ODOM_Last_Lattitude=?" + 
												",ODOM_Cumulative_Odometer = ODOM_Cumulative_Odometer + ?" +
												",ODOM_Current_Location_timestamp=?" +
												",ODOM_Device_DateTime=?" +
												",ODOM_Current_Speed=?" +
						" where ODOM_Current_SeqNo='1'";
       				}
       				
       				// In the adding form, 10 stored and "0.25" passed give 10.25. SQLite converts
       				// the bound text to a number for the addition, and non-numeric text counts as
       				// 0.
       				Log.i("Update_ODOMETER_Locally-vqry", vUpdate_Qry);
       				
       				Log.i("Update_ODOMETER_Locally", "5.1");
       				SQLiteDatabase db3 = this.getWritableDatabase();
	        	    // The six values bind in the same order for both forms, so both statement
	        	    // texts must keep their placeholders in this order.
	        	    db3.execSQL(vUpdate_Qry, new Object[] {String.valueOf(vCurrent_Longitude), String.valueOf(vCurrent_Lattitude),
	        	    		String.valueOf(vCumulative_Odometer), String.valueOf(vCurrent_Location_timestamp),
	        	    		String.valueOf(vDevice_DateTime), String.valueOf(vGPSSpeed)});
	        	    Log.i("Update_ODOMETER_Locally", "5.2");
   				}
       			
       			Log.i("Update_ODOMETER_Locally", "  6");
       		} catch (Exception e) {
       			Log.e("Update_ODOMETER_Locally", e.getMessage());
       		} finally {
       			db.close();
       			Log.i("Update_ODOMETER_Locally finally", "  7");
       		}
       	}
       
       
       /**
        * Same as Update_ODOMETER_Locally, but for the ODOM_BING_ columns of
        * Driver_Odometer_With_BingMap, so that total advances independently of Driver_Odometer.
        */
       public void Update_ODOMETER_Locally_WithBingMap(
    		   String vCurrent_Longitude
    		   , String vCurrent_Lattitude
    		   , String vCumulative_Odometer
    		   , String vCurrent_Location_timestamp
   		   	, String vDevice_DateTime
   		   	,String vGPSSpeed
   		   ,boolean v_IS_to_Process_ODOMETER
   		   ) {
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i("Update_ODOMETER_Locally_WithBingMap", "1");
       			String vUpdate_Qry = "";
       			
       			String vODOM_Count = this.Rec_Count_From_SpecifiedTable("Driver_Odometer_With_BingMap");
       			// Unlike the other odometer methods, this maps a failed count to 0 and goes on to
       			// attempt the insert. If the table does not exist, that insert returns -1 without
       			// an exception.
       			if (vODOM_Count.equals("-1"))
       			{vODOM_Count = "0";}
       			
       			Log.i("Update_ODOMETER_Locally_WithBingMap vODOM_Count==", vODOM_Count);
       			int vCount = Integer.parseInt(vODOM_Count);
       			
   				ContentValues values = new ContentValues();
       			
       			Log.i("Update_ODOMETER_Locally_WithBingMap vCount==", String.valueOf(vCount));
       			
       			if (vCount == 0)
   				{
       				Log.i("Update_ODOMETER_Locally_WithBingMap", "4");
       				values.put("ODOM_BING_Current_SeqNo","1"); // Value
       				values.put("ODOM_BING_Last_Longitude",vCurrent_Longitude); // Value
       				values.put("ODOM_BING_Last_Lattitude",vCurrent_Lattitude); // Value
       				values.put("ODOM_BING_Cumulative_Odometer",vCumulative_Odometer); // Value
       				values.put("ODOM_BING_Current_Location_timestamp",vCurrent_Location_timestamp); // Value
       				values.put("ODOM_BING_Device_DateTime",vDevice_DateTime); // Value
       				values.put("ODOM_BING_Current_Speed", vGPSSpeed); // Value
       				SQLiteDatabase db1 = this.getWritableDatabase();
       				db1.insert("Driver_Odometer_With_BingMap", null, values);  
       				Log.i("Update_ODOMETER_Locally_WithBingMap", "4.1");
   				}
       			else if (vCount > 0)
   				{
       				Log.i("Update_ODOMETER_Locally_WithBingMap", "5");
       				
       				if (v_IS_to_Process_ODOMETER ==  false)
       				{
           				vUpdate_Qry = "update Driver_Odometer_With_BingMap Set ODOM_BING_Last_Longitude=?" + 
												",ODOM_BING_Last_Lattitude=?" + 
												",ODOM_BING_Cumulative_Odometer = ?" +
												",ODOM_BING_Current_Location_timestamp=?" +
												",ODOM_BING_Device_DateTime=?" +
												",ODOM_BING_Current_Speed=?" +
						" where ODOM_BING_Current_SeqNo='1'";
       				}
       				else if (v_IS_to_Process_ODOMETER ==  true)
       				{
       					// Adds the given distance to the stored cumulative value
           				vUpdate_Qry = "update Driver_Odometer_With_BingMap Set ODOM_BING_Last_Longitude=?" + 
												",ODOM_BING_Last_Lattitude=?" + 
												",ODOM_BING_Cumulative_Odometer = ODOM_BING_Cumulative_Odometer + ?" +
												",ODOM_BING_Current_Location_timestamp=?" +
												",ODOM_BING_Device_DateTime=?" +
												",ODOM_BING_Current_Speed=?" +
						" where ODOM_BING_Current_SeqNo='1'";
       				}
       				
       				Log.i("Update_ODOMETER_Locally_WithBingMap-vqry", vUpdate_Qry);
       				
       				Log.i("Update_ODOMETER_Locally_WithBingMap", "5.1");
       				SQLiteDatabase db3 = this.getWritableDatabase();
	        	    db3.execSQL(vUpdate_Qry, new Object[] {String.valueOf(vCurrent_Longitude), String.valueOf(vCurrent_Lattitude),
	        	    		String.valueOf(vCumulative_Odometer), String.valueOf(vCurrent_Location_timestamp),
	        	    		String.valueOf(vDevice_DateTime), String.valueOf(vGPSSpeed)});
	        	    Log.i("Update_ODOMETER_Locally_WithBingMap", "5.2");
   				}
       			
       			Log.i("Update_ODOMETER_Locally_WithBingMap", "  6");
       		} catch (Exception e) {
       			Log.e("Update_ODOMETER_Locally_WithBingMap", e.getMessage());
       		} finally {
       			db.close();
       			Log.i("Update_ODOMETER_Locally_WithBingMap finally", "  7");
       		}
       	}
       
       
       /**
        * Fills a spinner model with two parallel lists taken from any two columns of a table.
        * Index 0 holds "-1" and vSelectTitle, and table row k lands at index k + 1, so a table of
        * two rows gives three entries.
        */
       public Lib_Obrifen_Control_Spinner_Data_Model get2ArrayForSpinnerFromGivenTableAndColumnNames(Context ctxt, 
    		   String vTableName, String vInvisible_ID_ColumnName,String vVisible_Text_ColumnName,String vSelectTitle) {

       	Lib_Obrifen_Control_Spinner_Data_Model vReturnObje = new Lib_Obrifen_Control_Spinner_Data_Model(ctxt);
       	ArrayList<String> vArr_ID = new ArrayList<String>();
       	ArrayList<String> vArr_Text = new ArrayList<String>();
       	
   	SQLiteDatabase db = this.getReadableDatabase();
   	Cursor cursor = null;

   	try {
   		// Table and column names are joined into the SQL text, so the column names passed in must
   		// be exactly the ones getColumnIndex can find in the result.
   		String selectQuery = "SELECT " + vInvisible_ID_ColumnName + " , " + vVisible_Text_ColumnName + "  from " + vTableName;
   		Log.i("SS_Control_Spinner_2_ArrayList", "14");
   		Log.i("SS_Control_Spinner_2_ArrayList", selectQuery);
   		cursor = db.rawQuery(selectQuery, null);
   		if (cursor.moveToFirst()) {
   			Log.i("SS_Control_Spinner_2_ArrayList", "15");

   			// first entry is the "select" prompt, followed by all rows
   			vArr_ID.add("-1");
			vArr_Text.add(vSelectTitle);
   			for (int i = 0; i < cursor.getCount(); i++) {
   				Log.i("SS_Control_Spinner_2_ArrayList", "15-1");
   				vArr_ID.add(cursor.getString(cursor.getColumnIndex(vInvisible_ID_ColumnName)));
   				vArr_Text.add(cursor.getString(cursor.getColumnIndex(vVisible_Text_ColumnName)));
   				Log.i("SS_Control_Spinner_2_ArrayList ID - Text ", cursor.getString(cursor.getColumnIndex(vInvisible_ID_ColumnName)) + " - " + cursor.getString(cursor.getColumnIndex(vVisible_Text_ColumnName)));

   				cursor.moveToNext();
   				Log.i("SS_Control_Spinner_2_ArrayList", "15-4");
   			}
   			// The lists are attached only when the table has at least one row. For an empty table
   			// or a failed query, the model keeps whatever its constructor set in vArr_ID and
   			// vArr_Text.
   			vReturnObje.vArr_ID = vArr_ID;
			vReturnObje.vArr_Text = vArr_Text;
   		}
   		cursor.close();
   	} catch (Exception e) {
   		Log.e("Catch-SS_Control_Spinner_2_ArrayList",
   				"exception" + e.getMessage());
   	} finally {
   		Log.i("Finally-SS_Control_Spinner_2_ArrayList", "16");
   		// This close covers an exception after rawQuery. On the normal path the cursor is already
   		// closed, and the second close does nothing.
   		if (cursor != null) cursor.close();
   		db.close();
   	}

   	return vReturnObje;

   }
		
       /**
        * Writes the refresh times only when Driver_CheckForRefresh is empty. Once a row exists,
        * later calls change nothing, so the first times are kept and never updated here.
        */
       public void InsertTable_Driver_CheckForRefresh(
   		   		String vRecSeq,
   		   		String vLast_Local_Updated_time,
   		   		String vLast_Server_Updated_time
   		   ) {
      	      		
         		
          		SQLiteDatabase db = this.getWritableDatabase();
          		Cursor cursor = null;
          		try {
          			Log.i("InsertTable_Driver_CheckForRefresh", "1");
          			String selectQuery = "SELECT COUNT(*) AS cnt FROM Driver_CheckForRefresh";
          			cursor = db.rawQuery(selectQuery, null);

          			Log.i("InsertTable_Driver_CheckForRefresh", "2");
          			if (cursor.moveToFirst()) 
          			{
          				// Reads the count through its cnt alias; an empty table gives 0 and
          				// triggers the insert.
          				int vCount =  Integer.parseInt(cursor.getString(cursor.getColumnIndex("cnt")));
          				Log.i("InsertTable_Driver_CheckForRefresh", "3");
          				ContentValues values = new ContentValues();
              			if (vCount == 0)
          				{
              				Log.i("InsertTable_Driver_CheckForRefresh", "4");
              				values.put("REFRESH_SeqNo",vRecSeq); // Value
              				values.put("REFRESH_Last_Local_Updated_time",vLast_Local_Updated_time); // Value
              				values.put("REFRESH_Last_Server_Updated_time",vLast_Server_Updated_time); // Value
              				db.insert("Driver_CheckForRefresh", null, values);
              				Log.i("InsertTable_Driver_CheckForRefresh", "4.1");
          				}
              			
          			}
          			
          			Log.i("InsertTable_Driver_CheckForRefresh", "  6");
          		} catch (Exception e) {
          			Log.e("InsertTable_Driver_CheckForRefresh", e.getMessage());
          		} finally {
          			db.close();
          			if (cursor != null) { cursor.close(); }
          			Log.i("InsertTable_Driver_CheckForRefresh finally", "  7");
          		}
          	}
    	
       
       
       /**
        * Records a pre-inspection result in tbl_PreInspection, with the device's current time as
        * INSP_TXN_CreatedOn. INSP_TXN_SeqNo is always "1", so rows differ only in their other
        * columns.
        */
       public void InserTable_Inspection_TXN(
    		   String VehicleID, 
    		   String vRouteID, 
    		   String vInspectionID, 
    		   String vComments, 
    		   String vDriverName, 
    		   String vAllPreInspectionItems_OK,
    		   String vProcessUnProcessData
   		  ) {
     		Log.i(" InserTable_Inspection_TXN RC=", "  1");
     		Lib_Obrifen_Common_Util vObj_Lib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
     		 // The creation time comes from the device clock at the moment of the call, not from
     		 // the caller.
     		 String v_DTNow = vObj_Lib_Obrifen_Common_Util.getObrifen_DateNow();
       		SQLiteDatabase db = this.getWritableDatabase();
       		try {
       			Log.i(" InserTable_Inspection_TXN  RC=", "  2");
       			ContentValues values = new ContentValues();
       			values.put("INSP_TXN_SeqNo","1"); // Value
       			values.put("INSP_TXN_VehicleID",VehicleID); // Value
       			values.put("INSP_TXN_RouteID",vRouteID); // Value
       			values.put("INSP_TXN_PreInspectItemID",vInspectionID); // Value
       			values.put("INSP_TXN_Comment",vComments); // Value
       			values.put("INSP_TXN_CreatedOn",v_DTNow); // Value
       			
       			values.put("INSP_TXN_CreatedBy",vDriverName); // Value
       			values.put("INSP_TXN_AllPreInspectionItems_OK",vAllPreInspectionItems_OK); // Value
       			
       			values.put("INSP_TXN_ProcessUnProcessData",vProcessUnProcessData); // Value
       			
						      			
       			// tbl_PreInspection holds the results, separate from the PreInspection item list
       			// that getArrayOf_ObjectInspection reads.
       			db.insert("tbl_PreInspection", null, values);  
       			Log.i(" InserTable_Inspection_TXN =", "  3");
       		} catch (Exception e) {
       			Log.e(" InserTable_Inspection_TXN =", e.getMessage());
       		} finally {
       			db.close();
       		}
       	}
       
       
       
    
	
}
