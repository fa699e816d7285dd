/*
 * Adapter for a RecyclerView that inflates one card layout for each Object_WhatsAppMessage in a
 * list. Each holder keeps a back-reference to its adapter, which is set right after creation, so a
 * tap forwards the holder's adapter position to the listener given to setOnItemClickListener.
 * Binding does not read the message data; it only shows or hides the details field according to
 * the checkbox. addItem and deleteItem change the list and notify the view.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class B18_WhatsApp_Adapter_RecyclerView extends RecyclerView.Adapter<B18_WhatsApp_Adapter_RecyclerView.DataObjectHolder>
 {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * The caller's list object is stored, not copied, so addItem and deleteItem change that same
     * list.
     */
    private ArrayList<Object_WhatsAppMessage> mDataset;
    private MyClickListener myClickListener;

    public Context ctxt;

    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox vchkInspItem;
        EditText vet_Details;
        CardView vcard_view;
        TextView vtxtInspItem;


        /**
         * Set by onCreateViewHolder immediately after construction; onClick relies on it being
         * set.
         */
        B18_WhatsApp_Adapter_RecyclerView adapter;

        public DataObjectHolder(View itemView) {
            super(itemView);

           vcard_view = (CardView) itemView.findViewById(R.id.card_view);
           vchkInspItem = (CheckBox) itemView.findViewById(R.id.chkInspItem);
           vet_Details = (EditText) itemView.findViewById(R.id.et_Details);
           vtxtInspItem = (TextView) itemView.findViewById(R.id.txtInspItem);

            Log.i(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener( this);
        }

        @Override
        public void onClick(View v) {

            // A listener must be set through setOnItemClickListener before a tap, and
            // getAdapterPosition returns NO_POSITION (-1) when the item is no longer in the
            // adapter.
            adapter.myClickListener.onItemClick(getAdapterPosition(), v);

        }

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public B18_WhatsApp_Adapter_RecyclerView(ArrayList<Object_WhatsAppMessage> myDataset, Context vctxt) {
        mDataset = myDataset;
        this.ctxt = vctxt;

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.b18_whatsappmessage_card_view_row, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        dataObjectHolder.adapter = this;

        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder( final DataObjectHolder holder,final  int position)
    {

            // Holders are not recycled, so each checkbox keeps its own checked state instead of
            // carrying it over to another row.
            holder.setIsRecyclable(false);

            // details field is shown only while the item is checked
            if (holder.vchkInspItem.isChecked() == true)
            {
                holder.vet_Details.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.vet_Details.setVisibility(View.GONE);
            }

            // Tagging both views with the holder lets a listener on either view get back to its
            // row.
            holder.vchkInspItem.setTag(holder);
            holder.vet_Details.setTag(holder);

        }


    /**
     * The index must lie between 0 and size() inclusive, otherwise the list throws
     * IndexOutOfBoundsException before the view is notified.
     */
    public void addItem(Object_WhatsAppMessage dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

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
