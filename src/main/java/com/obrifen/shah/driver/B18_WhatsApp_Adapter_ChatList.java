package com.obrifen.shah.driver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One chat row per message: the text, its time and its status mark. Messages sent by the driver
 * (type D) sit on the right, messages sent to the driver (type T) on the left.
 */
public class B18_WhatsApp_Adapter_ChatList extends BaseAdapter {
	Context context;
	ArrayList<Object_WhatsAppMessage> WhatsAppMsgList;

	public B18_WhatsApp_Adapter_ChatList(ArrayList<Object_WhatsAppMessage> WhatsAppMsgList,
	Context context) {
		this.context = context;
		this.WhatsAppMsgList = WhatsAppMsgList;
	}

	@Override
	public int getCount() {
		return WhatsAppMsgList.size();
	}

	@Override
	public Object getItem(int position) {
		return WhatsAppMsgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Object_WhatsAppMessage vMessage = WhatsAppMsgList.get(position);

		// A row is inflated only when there is none to reuse. Every part of the row is rewritten
		// on every call, so a reused row shows only the current message.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.b18_whatsapp_chatlist_row, null);
		}

		// Sent by the driver: right side; sent to the driver: left side
		if (vMessage.getvMessageType_Value_D().equals(vMessage.getvMessageType())) {
			((LinearLayout) convertView).setGravity(Gravity.RIGHT);
		} else {
			((LinearLayout) convertView).setGravity(Gravity.LEFT);
		}

		TextView vtv_Message = (TextView) convertView.findViewById(R.id.tv_Message);
		vtv_Message.setText(vMessage.getvMessage());

		TextView vtv_MessageTime = (TextView) convertView.findViewById(R.id.tv_MessageTime);
		vtv_MessageTime.setText(vMessage.getvMessageTime());

		// Status mark: a dot when saved locally, one tick when it reached the server, two ticks
		// when acknowledged. Any other status shows no mark.
		String vStatusMark = "";
		if (vMessage.vMessageStatus_Value_DataSavedLocally.equals(vMessage.getvMessageStatus())) {
			vStatusMark = "\u00B7";
		} else if (vMessage.vMessageStatus_Value_DataReachedServer.equals(vMessage.getvMessageStatus())) {
			vStatusMark = "\u2713";
		} else if (vMessage.vMessageStatus_Value_DataAcknowledged.equals(vMessage.getvMessageStatus())) {
			vStatusMark = "\u2713\u2713";
		}
		TextView vtv_MessageStatus = (TextView) convertView.findViewById(R.id.tv_MessageStatus);
		vtv_MessageStatus.setText(vStatusMark);


		return convertView;
	}

}
