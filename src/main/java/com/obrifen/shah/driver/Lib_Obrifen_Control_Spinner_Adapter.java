/*
 * Spinner adapter whose rows are loaded from a database table by the base-class constructor. Each
 * row is drawn by inflating lib_obrifen_control_spinner_adapter_list_item and setting the visible
 * text for that position.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Lib_Obrifen_Control_Spinner_Adapter extends	Lib_Obrifen_Control_Spinner_Adapter_BaseClass {

	public Lib_Obrifen_Control_Spinner_Adapter(Context applicationContext,String vTableName,String vTable_Invisible_ID_Column_Name,String vTable_Visible_Text_Column_Name, String vSelectTitle) 
	{
		super(applicationContext, vTableName, vTable_Invisible_ID_Column_Name,vTable_Visible_Text_Column_Name, vSelectTitle);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A new view is inflated on every call, and the passed-in view is replaced rather than
		// reused.
		view = inflter.inflate(R.layout.lib_obrifen_control_spinner_adapter_list_item, null);
		TextView names = (TextView) view.findViewById(R.id.textView);
		names.setText(vDDL_Array_Of_Visible_Text[i]);
		return view;
	}
	
}
