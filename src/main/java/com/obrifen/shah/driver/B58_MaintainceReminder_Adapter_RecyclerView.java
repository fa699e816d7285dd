/*
 * Binds a list of Object_MaintainceReminder items to RecyclerView card rows. onCreateViewHolder
 * inflates a card and gives its DataObjectHolder a back-reference to the adapter; onBindViewHolder
 * writes the reminder message and a "Mileage: " line into the holder's two TextViews. A click goes
 * from the row view to its holder, then through that back-reference to the MyClickListener set by
 * setOnItemClickListener, with the row's adapter position. The adapter keeps the caller's list
 * object, so the item count and the bound text follow that list at each call.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter that shows each Object_MaintainceReminder as a card row with its message and mileage.
 */
public class B58_MaintainceReminder_Adapter_RecyclerView extends RecyclerView.Adapter<B58_MaintainceReminder_Adapter_RecyclerView.DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * The caller's own list, read again on every getItemCount and onBindViewHolder call.
     */
    private ArrayList<Object_MaintainceReminder> mDataset;
    /**
     * Null until setOnItemClickListener runs; holders read it only when a row is clicked, so a
     * listener set after rows exist still receives their clicks.
     */
    private MyClickListener myClickListener;
    public Context ctxt;


    /**
     * Looks up both TextViews once per inflated card, so binding only sets text; it is also the
     * card's click listener.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView vtxtMaintainceReminderMSG;
        TextView vtxtMileage;


        /**
         * Set by onCreateViewHolder right after construction; it is the only route from a click
         * back to the listener.
         */
        B58_MaintainceReminder_Adapter_RecyclerView adapter;

        public DataObjectHolder(View itemView) {
            super(itemView);

            vtxtMaintainceReminderMSG = (TextView) itemView.findViewById(R.id.txtMaintainceReminderMSG);
            vtxtMileage = (TextView) itemView.findViewById(R.id.txtMileage);

            Log.i(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setOnItemClickListener must have been called before a row is clicked.
            adapter.myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public B58_MaintainceReminder_Adapter_RecyclerView(ArrayList<Object_MaintainceReminder> myDataset, Context vctxt) {
        mDataset = myDataset;
        ctxt = vctxt;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params and RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.b58_maintaincereminder_card_view_row, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        dataObjectHolder.adapter = this;
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        holder.vtxtMaintainceReminderMSG.setText(mDataset.get(position).getvMaintainceReminderMSG());
        // The label is joined to whatever getvMileage returns, e.g. 5000 shows "Mileage: 5000".
        holder.vtxtMileage.setText("Mileage: " + mDataset.get(position).getvMileage());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
