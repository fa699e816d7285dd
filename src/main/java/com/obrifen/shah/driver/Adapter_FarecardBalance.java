/*
 * Fills a list with one row per fare card balance record, using the list_item_single_fc_bal_record
 * layout. Each row shows the card id and its balance, and recycled rows are reused when given.
 */
package com.obrifen.shah.driver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter_FarecardBalance extends BaseAdapter {
	Context context;
	ArrayList<Object_SingleFarecardBalanceRecord> FC_Bal_Record;

	public Adapter_FarecardBalance(Context context,
	ArrayList<Object_SingleFarecardBalanceRecord> FC_Bal_Record) {
		this.context = context;
		this.FC_Bal_Record = FC_Bal_Record;
	}

	@Override
	public int getCount() {
		return FC_Bal_Record.size();
	}

	@Override
	public Object getItem(int position) {
		return FC_Bal_Record.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable if the list changes.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Object_SingleFarecardBalanceRecord contactListItems = FC_Bal_Record.get(position);

		// A new row is inflated only without a recycled view; both fields are always set again
		// below.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_item_single_fc_bal_record, null);
		}

		//Farecard ID
		TextView vFC_ID = (TextView) convertView.findViewById(R.id.tv_FC_ID);
		vFC_ID.setText(contactListItems.getvFC_ID());
		 
		//Farecard Balance
		TextView vFC_BALANCE = (TextView) convertView.findViewById(R.id.tv_FC_BALANCE);
		// The balance is shown as given with a "$ " prefix and no number formatting, so "12.5"
		// shows as "$ 12.5".
		vFC_BALANCE.setText("$ " + contactListItems.getvFC_BALANCE());
		
		
		return convertView;
	}

}
