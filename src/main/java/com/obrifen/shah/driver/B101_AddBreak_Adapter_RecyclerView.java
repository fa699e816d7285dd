/*
 * Lists break records as card rows, each showing a break type, start time and end time from a
 * shared list of Object_BreakData. Tapping a card opens B102_AddBreakDetails with that row's three
 * values as extras. addItem and deleteItem change the same list the caller passed in and then
 * notify RecyclerView. DataObjectHolder can also forward row clicks to a MyClickListener, which
 * must be set through setOnItemClickListener.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class B101_AddBreak_Adapter_RecyclerView extends RecyclerView.Adapter<B101_AddBreak_Adapter_RecyclerView.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * The caller's list object itself is stored, so addItem and deleteItem also change the
     * caller's list.
     */
    private ArrayList<Object_BreakData> mDataset;
    /**
     * Read by DataObjectHolder.onClick through the holder's adapter back-reference.
     */
    private MyClickListener myClickListener;
    /**
     * Context used to build and start the details Intent when a card is tapped.
     */
    public Context ctxt;

	
    /**
     * Looks up the card and its three text views once per inflated row. The adapter field is
     * filled by onCreateViewHolder, and onClick needs it to reach the adapter's listener.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView vcard_view;
        TextView vtxtBreakType;
        TextView vtxtBreakStartTime;
        TextView vtxtBreakEndTime;
		
		
        B101_AddBreak_Adapter_RecyclerView adapter;

        public DataObjectHolder(View itemView) {
            super(itemView);

            vcard_view = (CardView) itemView.findViewById(R.id.card_view);
            vtxtBreakType = (TextView) itemView.findViewById(R.id.txtBreakType);
            vtxtBreakStartTime = (TextView) itemView.findViewById(R.id.txtBreakStartTime);
            vtxtBreakEndTime = (TextView) itemView.findViewById(R.id.txtBreakEndTime);

            Log.i(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the holder's position at click time, not the position it was bound at.
            adapter.myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public B101_AddBreak_Adapter_RecyclerView(ArrayList<Object_BreakData> myDataset, Context vctxt) {
        mDataset = myDataset;
        ctxt = vctxt;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.b101_addbreak_card_view_row, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        // Must be set before any click reaches onClick, which goes through this back-reference.
        dataObjectHolder.adapter = this;
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
	
        // Tells RecyclerView not to reuse this holder for another position.
        holder.setIsRecyclable(false);
		

        holder.vtxtBreakType.setText(mDataset.get(position).getTXT_BreakType());
        holder.vtxtBreakStartTime.setText(mDataset.get(position).getTXT_BreakStartTime());
        holder.vtxtBreakEndTime.setText(mDataset.get(position).getTXT_BreakEndTime());

        // The listener is set on every bind and reads the position only when clicked, so it
        // follows rows that have moved.
        holder.vcard_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("Clicked");

                int pos = holder.getAdapterPosition();
                // NO_POSITION (-1) means the row is no longer in the adapter, so returning here
                // avoids mDataset.get(-1).
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }

                Intent intent2 = new Intent(ctxt, B102_AddBreakDetails.class);
                // These keys must match the ones B102_AddBreakDetails.onCreate reads: "BreakType",
                // "BreakStartTime" and "BreakEndTime".
                intent2.putExtra("BreakType", mDataset.get(pos).getTXT_BreakType());
                intent2.putExtra("BreakStartTime", mDataset.get(pos).getTXT_BreakStartTime());
                intent2.putExtra("BreakEndTime", mDataset.get(pos).getTXT_BreakEndTime());

                ctxt.startActivity(intent2);

            }
        });
    }

    /**
     * index must be between 0 and size() inclusive, or ArrayList.add throws. The notify call
     * follows the change so the view matches the list.
     */
    public void addItem(Object_BreakData dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be between 0 and size()-1. The notify call comes after the removal so
     * RecyclerView sees the new count.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
