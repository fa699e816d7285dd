package com.obrifen.shah.driver;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Screen for duplicating the trip passed in the intent. The user picks a new date and new pickup
 * and drop-off times, and the shown text is submitted through Manager_AnyTrip.
 */
public class B10_Duplicate_Step_1 extends Lib_ObrifenActivity {

    Button vBtnLogin;
    Button vBtnLogout;
    String vRefreshBtnClickStatus = "";
    TextView vtxtLoginLogoutdetails;
    TextView vTripDetails;
    String vServerResponse = "";
    String vAuthentication_Result = "";

    TextView vtv_Pickup_Time;
    TextView vtv_Start_Desc;
    TextView vtv_Start_Addr1;
    TextView vtv_PickPerform;
    TextView vtv_status;
    TextView vtv_Dropoff_Time;
    TextView vtv_Dest_Desc;
    TextView vtv_Dest_Addr1;
    TextView vtv_DropPerform;
    Object_SingleTrip vCurrentTripObject;

    // variable to track event time  for Date Selection
    private Calendar calendar;
    private TextView dateView;
    private int year, month, day;

    // variable to track event time  for Pick Time  Selection
    private TextView vtxtDupPickTime;
    private int hour;
    private int minute;

    // variable to track event time  for Drop Time  Selection
    private TextView vtxtDupDropTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.b10_duplicate_step_1);

        // common lib
        fnCreateMasterPage(this,
                (ImageView) findViewById(R.id.btnDriverIcon),
                (TextView) findViewById(R.id.txtDriverName),
                (TextView) findViewById(R.id.CompanyName));

        vtxtLoginLogoutdetails = (TextView) findViewById(R.id.txtLoginLogoutDetails);

        //  reference to the TextView of DATE Selection of attribute "id/tv_DupDate"
        dateView = (TextView) findViewById(R.id.tv_DupDate);
        //  reference to the TextView of PICK TIME Selection of attribute "id/txtDupPickTime"
        vtxtDupPickTime = (TextView) findViewById(R.id.txtDupPickTime);
        //  reference to the TextView of DROPOFF TIME Selection of attribute "id/txtDupDropTime"
        vtxtDupDropTime = (TextView) findViewById(R.id.txtDupDropTime);
        //  get current date here
        calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so January is 0. showDate takes a 1-based month and subtracts
        // 1 again, which is why the next line passes month + 1.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        showDate(year, month + 1, day);
        // show incoming object data
        vtv_Pickup_Time = (TextView) findViewById(R.id.tv_Pickup_Time);
        vtv_Start_Desc = (TextView) findViewById(R.id.tv_Start_Desc);
        vtv_Start_Addr1 = (TextView) findViewById(R.id.tv_Start_Addr1);
        vtv_PickPerform = (TextView) findViewById(R.id.tv_PickPerform);
        vtv_status = (TextView) findViewById(R.id.tv_status);
        vtv_Dropoff_Time = (TextView) findViewById(R.id.tv_Dropoff_Time);
        vtv_Dest_Desc = (TextView) findViewById(R.id.tv_Dest_Desc);
        vtv_Dest_Addr1 = (TextView) findViewById(R.id.tv_Dest_Addr1);
        vtv_DropPerform = (TextView) findViewById(R.id.tv_DropPerform);

        // vCurrentTripObject is only set when extras exist, but the lines below read it anyway.
        // Callers must pass OBJ_vSingleSelectedTripListObject.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            // This statement fetches TripID from INTENT
            intent.getString("TripID");
            Object_SingleTrip vObje = (Object_SingleTrip) intent.getSerializable("OBJ_vSingleSelectedTripListObject");
            vCurrentTripObject = vObje;
        }
        // split the trip's HH:mm pickup time into hour and minute
        hour = Integer.parseInt(vCurrentTripObject.getvPickup_Time().toString().split(":")[0]);
        // Each time must have digits on both sides of a colon. For example, "7:05" gives hour 7
        // and minute 5 and is shown as "07:05". Without a colon or digits, parsing throws out of
        // onCreate.
        minute = Integer.parseInt(vCurrentTripObject.getvPickup_Time().toString().split(":")[1]);
        // set PICK time
        showPickTime(hour, minute);

        // split the trip's HH:mm drop-off time into hour and minute
        hour = Integer.parseInt(vCurrentTripObject.getvDropoff_Time().toString().split(":")[0]);
        minute = Integer.parseInt(vCurrentTripObject.getvDropoff_Time().toString().split(":")[1]);
        // set DROP time
        showDropTime(hour, minute);

        vtv_Pickup_Time.setText(vCurrentTripObject.getPickup_Time_WithPrefix());
        vtv_Start_Desc.setText(vCurrentTripObject.vStart_Desc);
        vtv_Start_Addr1.setText(vCurrentTripObject.vStart_Addr1);
        vtv_PickPerform.setText(vCurrentTripObject.vDest_Addr1);

        vtv_Dropoff_Time.setText(vCurrentTripObject.getvDropoff_Time_WithPrefix());
        vtv_Dest_Desc.setText(vCurrentTripObject.vDest_Desc);
        vtv_Dest_Addr1.setText(vCurrentTripObject.vDest_Addr1);
    }

    private void showPickTime(int hour, int minute) {

        // "%02d" pads to two digits, so 9 and 5 become "09:05". fnProceedDuplicate reads this text
        // back, so this is the format that gets sent.
        vtxtDupPickTime.setText(new StringBuilder().append(String.format("%02d", hour)).append(":")
                .append(String.format("%02d", minute)));
    }

    private void showDropTime(int hour, int minute) {

        vtxtDupDropTime.setText(new StringBuilder().append(String.format("%02d", hour)).append(":")
                .append(String.format("%02d",minute)));
    }



    /**
     * Takes a 1-based month and converts it back to Calendar's 0-based month. The Calendar starts
     * at the current moment, so only year, month and day change.
     */
    private void showDate(int year, int month, int day) {
        int selectedYear = year, selectedDay = day, selectedMonth = month - 1;
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, selectedYear);
        cal.set(Calendar.DAY_OF_MONTH, selectedDay);
        cal.set(Calendar.MONTH, selectedMonth);
        // The pattern gives a short weekday, a short month, an unpadded day and a four-digit year.
        // Names follow the device's default locale, and this exact text is what gets submitted.
        String format = new SimpleDateFormat("EEE, MMM d, yyyy").format(cal.getTime());
        dateView.setText(format);
    }

    public void setDate(View view) {
        showDialog(999);

    }


    //OnDateSetListener to handel User ACTIONS - Set the selected date in the TextView
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker arg0,
                              int arg1, int arg2, int arg3) {

            //  show selected date
            showDate(arg1, arg2 + 1, arg3);

        }
    };

    //OnTimeSetListener to handel  PICK TIME User ACTIONS - Set the selected time in the TextView
    private TimePickerDialog.OnTimeSetListener mPickTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Log.i("", hourOfDay + ":" + minute);
            showPickTime(hourOfDay, minute);
        }
    };

    //OnTimeSetListener to handel DROP TIME User ACTIONS - Set the selected time in the TextView
    private TimePickerDialog.OnTimeSetListener mDropTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Log.i("", hourOfDay + ":" + minute);
            showDropTime(hourOfDay, minute);
        }
    };


    public void setPickTime(View view) {
        showDialog(888);
    }


    public void setDropTime(View view) {
        showDialog(666);
    }

    /**
     * Managed dialogs are created once per id and then reused. The pickers keep the year, month,
     * day, hour and minute held at their first showing. The final true selects a 24-hour time
     * picker.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == 999) {
            return new DatePickerDialog(this,
                    myDateListener, year, month, day);
        } else if (id == 888) {
            return new TimePickerDialog(this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, mPickTimeSetListener,
                    Integer.parseInt(vCurrentTripObject.getvPickup_Time().toString().split(":")[0]),
                    Integer.parseInt(vCurrentTripObject.getvPickup_Time().toString().split(":")[1]), true);
        } else if (id == 666) {
            return new TimePickerDialog(this, TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, mDropTimeSetListener, hour, minute, true);
        }

        return null;
    }

    // SUBMIT Method linked to button
    public void fnProceedDuplicate(View v) {
        // Any exception here, including one from a missing trip object, is only logged. The user
        // gets no message.
        try {
            // 1. binding TripID , TripDate PickTime DropOfftime,
            String vTripID = vCurrentTripObject.vTrip_ID;
            // The date and times sent are the display strings, not parsed values.
            String vDuplicateTripDate = dateView.getText().toString();
            String vTripTime_PickTime = vtxtDupPickTime.getText().toString();
            String vTripTime_DropOff = vtxtDupDropTime.getText().toString();

            // 2.  handover to required java class
            Manager_AnyTrip vObjMgrAT;
            vObjMgrAT = new Manager_AnyTrip(this);
            // send for processing
            vObjMgrAT.fnDuplicateTrip(vTripID,vDuplicateTripDate,vTripTime_PickTime,vTripTime_DropOff);

        } catch (Exception ex) {
            Log.i("fnDuplicateTrip-exce", " 8 " + ex.getMessage());
        }

    }

}
