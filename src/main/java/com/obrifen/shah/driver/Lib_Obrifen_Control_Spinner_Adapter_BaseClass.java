/*
 * Base spinner adapter that holds two parallel arrays, hidden IDs and visible texts. They are
 * either passed in directly or loaded from a table through Lib_Obrifen_Control_Spinner_Data_Model.
 * getCount is the length of the ID array, so the text array must be at least as long. getItem,
 * getItemId and getView return fixed placeholders, and subclasses such as
 * Lib_Obrifen_Control_Spinner_Adapter supply the row views.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class Lib_Obrifen_Control_Spinner_Adapter_BaseClass extends BaseAdapter {
	Context context;
	LayoutInflater inflter;
	String[] vDDL_Array_Of_Invisible_ID;
	String[] vDDL_Array_Of_Visible_Text;

	/**
	 * The first array is stored as IDs and the second as visible text, and each is read at the
	 * same position.
	 */
	public Lib_Obrifen_Control_Spinner_Adapter_BaseClass(Context applicationContext,	String[] flags, String[] countryNames) {		
		this.context = applicationContext;
		this.vDDL_Array_Of_Invisible_ID = flags;
		this.vDDL_Array_Of_Visible_Text = countryNames;
		inflter = (LayoutInflater.from(applicationContext));
	}	
	

	public Lib_Obrifen_Control_Spinner_Adapter_BaseClass(Context applicationContext,String vTableName,String vTable_Invisible_ID_Column_Name,String vTable_Visible_Text_Column_Name, String vSelectTitle) 
	{		
		context = applicationContext;
		
		Lib_Obrifen_Control_Spinner_Data_Model vObj = new Lib_Obrifen_Control_Spinner_Data_Model(applicationContext);
		// The returned model carries vArr_ID and vArr_Text; the model object created above is used
		// only to make this call.
		Lib_Obrifen_Control_Spinner_Data_Model vRetObj = vObj.get2ArrayForSpinnerFromGivenTableAndColumnNames(applicationContext, vTableName, vTable_Invisible_ID_Column_Name,vTable_Visible_Text_Column_Name, vSelectTitle);
		
		// An empty table leaves both lists unset; the spinner then holds the prompt alone.
		if (vRetObj.vArr_ID == null || vRetObj.vArr_Text == null) {
			vRetObj.vArr_ID = new ArrayList<String>(Collections.singletonList("-1"));
			vRetObj.vArr_Text = new ArrayList<String>(Collections.singletonList(vSelectTitle));
		}
		// The lists are copied into arrays of the same size. For example, the empty-table fallback
		// gives arrays {"-1"} and {vSelectTitle}, so getCount returns 1.
		vDDL_Array_Of_Invisible_ID =vRetObj.vArr_ID.toArray(new String[vRetObj.vArr_ID.size()]);
		vDDL_Array_Of_Visible_Text =vRetObj.vArr_Text.toArray(new String[vRetObj.vArr_Text.size()]);
		// Logs index 1 only when each list holds at least two entries.
		if (vRetObj.vArr_ID.size() > 1 && vRetObj.vArr_Text.size() > 1) {
			Log.i("SS_Control_Spinner_2_ArrayList555",vRetObj.vArr_ID.get(1));
			Log.i("SS_Control_Spinner_2_ArrayList555",vRetObj.vArr_Text.get(1));
		}
		inflter = (LayoutInflater.from(applicationContext));
	}


	@Override
	public int getCount() {
		// The count comes from the ID array alone; a shorter text array would make getView fail at
		// the missing positions.
		return vDDL_Array_Of_Invisible_ID.length;
	}

	@Override
	public Object getItem(int i) {
		// Every position reports a null item and ID 0. Lib_Obrifen_Control_Spinner instead looks
		// up the selected ID in its own ID array by position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		return null;
	}
	

}
