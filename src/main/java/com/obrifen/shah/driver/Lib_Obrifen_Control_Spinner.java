/*
 * Connects an Obrifen_Control_Spinner to an adapter and two parallel arrays of IDs and values.
 * prepareDDL sets the adapter and adds a listener that copies the ID at the selected position into
 * the spinner's vSelectedID. When _Need_Return_ID_Value_To_Me is true, the listener also passes
 * the spinner, ID and value to the hosting activity's DDL_Selected_Listener. Both arrays are
 * indexed by spinner position, so they must line up with the adapter's rows.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class Lib_Obrifen_Control_Spinner {

	public Lib_Obrifen_Control_Spinner_Adapter_BaseClass _vCustomAdapter = null;
	public Obrifen_Control_Spinner _vObjSpinner = null;
	public String[] _vArrOfValues = null;
	public String[] _vArrOfIDs = null;
	public Context ctxt;
	public boolean _Need_Return_ID_Value_To_Me = false;

	public Lib_Obrifen_Control_Spinner(Context cnt) {
		Log.i("Lib_Obrifen_Control_Spinner with context", " 1 ");
		ctxt = cnt;
	}

	public Lib_Obrifen_Control_Spinner(Context vcnt,Lib_Obrifen_Control_Spinner_Adapter_BaseClass vCustomAdapter,Obrifen_Control_Spinner vObjSpinner,String[] vArrOfIDs, String[] vArrOfValues) {
		ctxt = vcnt;
		_vArrOfValues = vArrOfValues;
		_vCustomAdapter = vCustomAdapter;
		_vObjSpinner = vObjSpinner;
		_vArrOfIDs=vArrOfIDs;
	}

	/**
	 * Call this only after the five-argument constructor or after the fields are set, since the
	 * spinner, adapter and arrays are all used here.
	 */
	public void prepareDDL() {
			_vObjSpinner.setAdapter(_vCustomAdapter); 
			_vObjSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// This line runs outside the try, so an ID array shorter than the adapter's count
				// throws ArrayIndexOutOfBoundsException here. For example, 3 adapter rows and 2
				// IDs fail at position 2.
				_vObjSpinner.vSelectedID =_vArrOfIDs[position];					
				
				try {
					// Only with this flag set is the context cast to Lib_ObrifenActivity for the
					// callback. A failed cast or any other exception is logged, and vSelectedID
					// stays set.
					if (_Need_Return_ID_Value_To_Me == true) {					
						((Lib_ObrifenActivity) ctxt).DDL_Selected_Listener(_vObjSpinner,_vArrOfIDs[position], _vArrOfValues[position]);
					}
				} catch (Exception ex) {
					Log.e("Catch ", " setOnItemSelectedListener msg"+ ex.getMessage());
				} finally {
					Log.i("Finally ", " setOnItemSelectedListener");
				}
			}

		@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
}
