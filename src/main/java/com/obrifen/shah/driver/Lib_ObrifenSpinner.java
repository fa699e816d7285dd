package com.obrifen.shah.driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Open helper for the "shahdriver" database at version 1. onCreate and onUpgrade create and change
 * nothing, so these methods only read tables that already exist.
 */
public class Lib_ObrifenSpinner extends SQLiteOpenHelper {

	 // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    static final String DATABASE_NAME = "shahdriver"; 
  
    public Lib_ObrifenSpinner (Context cntxt) {
		super(cntxt, DATABASE_NAME, null, DATABASE_VERSION);
	}
 
	@Override
	public void onCreate(SQLiteDatabase db) {

	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	   	 
	}
	
	/**
     * getSpinnerIDArray: Storing Complete SpinnerID in ArrayList
     */
    public ArrayList<Object_Spinner_Attribute> getSpinnerIDArray(String vIDName,String vTableName){
    	// The column and table names are pasted into the SQL, so both must be plain identifiers.
    	// Each row's ID is read from the vIDName column. Any exception is logged and the rows
    	// added so far are returned, possibly none.
    	ArrayList<Object_Spinner_Attribute> SpinnerIDList = new ArrayList<Object_Spinner_Attribute>();
        SQLiteDatabase db = this.getReadableDatabase();
 
        String selectQuery;
        Cursor cursor = null;
        try {
	        selectQuery = "SELECT " +vIDName+ " from " +vTableName;
	        Log.i("getSpinnerIDArray","1");
	        // looping through all rows and adding to list
	       cursor = db.rawQuery(selectQuery, null);
	       if (cursor.moveToFirst()){
	        		Log.i("getSpinnerIDArray","2");
		    	     // Starts on the first row and advances once per pass, so each of the getCount
		    	     // rows is visited once.
		    	     for (int i = 0; i < cursor.getCount(); i++) {
		    	    	 Object_Spinner_Attribute vSpinnerID_Obj = new Object_Spinner_Attribute();
					     Log.i("getSpinnerIDArray-" + vIDName + "=",cursor.getString(cursor.getColumnIndex(vIDName)));
		    	    	 vSpinnerID_Obj.setSpinner_ID(cursor.getString(cursor.getColumnIndex(vIDName)));
		    	         SpinnerIDList.add(vSpinnerID_Obj);
		    	         cursor.moveToNext();
		    	     }
	 	       }
	       cursor.close();
        }catch (Exception e) {
        	Log.i("Catch-getSpinnerIDArray","exception"+e.getMessage());
		}finally {
			Log.i("Finally-getSpinnerIDArray","16");
			// Runs on every path, including after an exception.
			if (cursor != null) cursor.close();
			db.close();
		}

        return SpinnerIDList;
    }

    /**
     * getSpinnerIDValue: Storing Complete SpinnerValue in ArrayList
     */
    public ArrayList<Object_Spinner_Attribute> getSpinnerIDValue(String vValueName,String vTableName){
    	// Same pattern as getSpinnerIDArray: each object's value is read from the vValueName
    	// column.
    	ArrayList<Object_Spinner_Attribute> SpinnerValueList = new ArrayList<Object_Spinner_Attribute>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery;
        Cursor cursor = null;
        try { 
           selectQuery = "SELECT " +vValueName+ " from " +vTableName;
            Log.i("getSpinnerIDValue","14");
	        cursor = db.rawQuery(selectQuery, null);
	       if (cursor.moveToFirst()){
	        		Log.i("getSpinnerIDValue","15");
		    	     for (int i = 0; i < cursor.getCount(); i++) {
		    	    	 Object_Spinner_Attribute vSpinnerValue_Obj = new Object_Spinner_Attribute();
		    	    	 vSpinnerValue_Obj.setSpinner_Value(cursor.getString(cursor.getColumnIndex(vValueName)));
		    	         SpinnerValueList.add(vSpinnerValue_Obj);
		    	         cursor.moveToNext();
		    	     }
	 	       }
	       cursor.close();
        }catch (Exception e) {
        	Log.i("Catch-getSpinnerIDValue","exception"+e.getMessage());
		}finally {
			Log.i("Finally-getSpinnerIDValue","16");
			if (cursor != null) cursor.close();
			db.close();
		}
        
        return SpinnerValueList;
    }
	
}
