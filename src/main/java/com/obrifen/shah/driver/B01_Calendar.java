/*
 * Lists fare card scans that carry a comment, joined with the client's name, and lets the driver
 * add checked rows as calendar events on a chosen date. The fields year, month and day are set to
 * today in onCreate, replaced by the date picker's listener, shown by showDate and read by
 * fnTraverseThroughTableLayout when it inserts events. The events cursor is opened in onCreate and
 * closed in onDestroy. Each insert makes a fixed one-hour event whose title is the checkbox tag of
 * its row.
 */
package com.obrifen.shah.driver;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.TimeZone;

public class B01_Calendar extends Lib_ObrifenActivity {

	private TextView vtxtShowDate;
	/**
	 * Request code for the date picker; showDialog passes it and onCreateDialog matches it.
	 */
	static final int DATE_PICKER_ID = 1111;
	private int year;
	/**
	 * Zero-based like Calendar.MONTH, so showDate adds one for display and DatePickerDialog and
	 * Calendar.set take it as is.
	 */
	private int month;
	private int day;
	 public TableLayout table_layout=null;
	 public TableLayout table_layout_showme=null;
	 private TextView vCompanyName=null;
	 private TextView vReportName=null;
	 /**
	  * Projection for the events query: only the title and start time columns are fetched.
	  */
	 private static final String[] COLS = {
         
	        CalendarContract.Events.TITLE,
	        CalendarContract.Events.DTSTART,
	    };
	 private Cursor mCursor = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b01_calendar);

		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		// Reading CalendarContract.Events needs the calendar read permission.
		mCursor = getContentResolver().query (CalendarContract.Events.CONTENT_URI, COLS, null, null, null);
	      mCursor.moveToFirst();
	    
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		

		// get the showDate textview
	
		vtxtShowDate = (TextView) findViewById(R.id.txtShowDate);
		
		showDate();
	
		Manager_Passenger_Registration vReg=new Manager_Passenger_Registration(this);
		table_layout=(TableLayout)findViewById(R.id.tableLayout1);
		table_layout_showme=(TableLayout)findViewById(R.id.tableLayout_show);
		vCompanyName=(TextView)findViewById(R.id.Rp_CompanyName);
		vReportName=(TextView)findViewById(R.id.Rp_Title);
		
			 
		  try{
            
            vReportName.setText("");
            vCompanyName.setText(vReg.GetValueOfNameFromtbl_AndroidRegistration("COMPANY"));
            
            // Name is first name, last name and middle initial joined by single spaces; only scans
            // whose comment is not the empty string are listed.
            String vQuery="select fareClientData.FClient_FirstNm || ' ' || fareClientData.FClient_LastNm || ' ' || fareClientData.FClient_MI AS Name," +
            		"androidFCScanTXN.farecardId," +
            		"androidFCScanTXN.TXNType," +
            		"androidFCScanTXN.comment," +
            		"androidFCScanTXN.scanUpdatedTime " +
            		"from androidFCScanTXN " +
            		"inner join fareClientData on androidFCScanTXN.FarecardId =  fareClientData.fC_FareCardUniqueID where androidFCScanTXN.comment<>''";
          
      
            // fnTraverseThroughTableLayout reads these rows back: row 0 is skipped, and each later
            // row's first cell must be a LinearLayout whose first child is a CheckBox tagged with
            // the event title.
            Lib_TableDataBinderZebra_CalendarTask_RawQuery vObj2 = new Lib_TableDataBinderZebra_CalendarTask_RawQuery(this, vQuery);
	        vObj2.BuildTable(table_layout);  
          
          }
          catch(Exception ex)
          {
               Log.i("fnShowStoredData",String.valueOf(ex.getMessage()));
          }

			Log.i("fnShowStoredData ", " 1");
	
	}

	@Override
	protected void onDestroy() {
		if (mCursor != null) {
			mCursor.close();
			mCursor = null;
		}
		super.onDestroy();
	}
	
	// display current date
	public void showDate() {

		// The text is month-day-year with a trailing space; a month index of 11 shows as 12.
		vtxtShowDate.setText(new StringBuilder().append(month + 1)
				.append("-").append(day).append("-").append(year).append(" "));

	}
	
	public void OpenCalendarDialogue(View v) {
		// Managed dialogs are built through onCreateDialog on the first call and reused
		// afterwards.
		showDialog(DATE_PICKER_ID);
		  
	}
	

public void fnTraverseThroughTableLayout(View v) {
		
   	 
   	 Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
        v.startAnimation(anim);
        
		try {
	 
			   		View tr=null;
			        View view=null;
			        int i=0;
			 
			        //traversing through table layout
			        for (i=0; i<table_layout.getChildCount(); i++)
			        {
			            tr = table_layout.getChildAt(i);
			            
			            //To check view is instaceof TableRow
			            if(tr instanceof TableRow){
			            	TableRow row = (TableRow)tr;
			                
			                int x=0;
			                //traversing through tablerow
			                for (x=0; x<row.getChildCount(); x++) {
			                	

				
								// ini phase
				
								if (i > 0 && x == 0) {

							
										// traversin through LinearLayout(table column cell)
										 
				                               view =row.getChildAt(x);
				                            if(view instanceof LinearLayout){
				                               LinearLayout cellLayout= (LinearLayout)view;
												View cb_view=cellLayout.getChildAt(0);
												// A first child that is not a CheckBox, or a null
												// tag, throws; the catch below stops the loop, so
												// later rows are not added while events already
												// inserted remain.
												CheckBox vCB = (CheckBox) cb_view;
												if (vCB.isChecked()) {
													// Call the insert method
													insertIntoGoogleCalendar(year, month, day,vCB.getTag().toString());
												}
				                            }
				                        }
								
									}
			                }
						}
				
	
			
		} catch (Exception ex) {
			Log.e("Catch ", " fnTraverseThroughTableLayout msg" + ex.getMessage());
			Toast.makeText(this, "Not all checked rows could be added to the calendar", Toast.LENGTH_LONG).show();
		} finally {
			Log.i("Finally ", " fnTraverseThroughTableLayout");
		}

	}
	

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_PICKER_ID:

			// open datepicker dialog.
			// set date picker for current date
			// add pickerListener listner to date picker
			return new DatePickerDialog(this, pickerListener, year, month, day);
		}
		// Any other dialog id yields no dialog.
		return null;
	}
	
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.

		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			// Stored so that showDate and later inserts use the picked date.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			// set selected date into textview
			showDate();

		}
	};
	
	// Call the insert method
	public void insertIntoGoogleCalendar(int vyear, int vmonth, int vday,String vTitle) {
		Log.i("Trc", "1");
		Calendar beginTime = Calendar.getInstance();
		// Only year through minute are set, so seconds and milliseconds keep the values from
		// getInstance.
		beginTime.set(vyear, vmonth, vday, 7, 30);
		Calendar endTime = Calendar.getInstance();
		endTime.set(vyear, vmonth, vday, 8, 30);

		Log.i("Trc", "2");
		// Insert the event into the Google Calendar database
		ContentValues calEvent = new ContentValues();
		// Every event goes to the calendar with id 1.
		calEvent.put(CalendarContract.Events.CALENDAR_ID, 1);
		calEvent.put(CalendarContract.Events.TITLE, vTitle);
		calEvent.put(CalendarContract.Events.DTSTART, beginTime.getTimeInMillis());
		calEvent.put(CalendarContract.Events.EVENT_TIMEZONE, "calendar_timezone");
		calEvent.put(CalendarContract.Events.DTEND, endTime.getTimeInMillis());
		// Same key as above; ContentValues keeps this later value, the device's default zone ID.
		calEvent.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		// insert returns the new event's URI, or null if the provider did not store it.
		Uri uri = getContentResolver().insert(CalendarContract.Events.CONTENT_URI,  calEvent);
		Log.i("Trc", "3");

		// The ID of the Event just stored
		if (uri != null) {
			Integer.parseInt(uri.getLastPathSegment());
		}
		Log.i("Trc", "4");

	}


}
