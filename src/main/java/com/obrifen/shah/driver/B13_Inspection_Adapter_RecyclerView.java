/*
 * Binds a list of Object_Inspection items to card rows that each hold a checkbox, an item label
 * and a details box. Checking a row shows its details box and writing in it saves the text back
 * into the same list the caller passed in, so the caller can read the answers later. Rows find
 * their current position at event time. Row clicks reach the registered MyClickListener through a
 * back-reference to the adapter that every holder gets when it is created.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class B13_Inspection_Adapter_RecyclerView extends RecyclerView.Adapter<B13_Inspection_Adapter_RecyclerView.DataObjectHolder>{

    private static String LOG_TAG = "MyRecyclerViewAdapter";
    /**
     * Kept by reference, not copied: the checkbox and text listeners and addItem/deleteItem all
     * change the caller's list directly.
     */
    private ArrayList<Object_Inspection> mDataset;
    private MyClickListener myClickListener;
    public Context ctxt;

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
    public void setOnItemClickListener(MyClickListener myClickListener){
        this.myClickListener = myClickListener;
    }


    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        CheckBox vchkInspItem;
        TextView vtxtInspItem;
        EditText vet_Details;
        CardView vcard_view;
        /**
         * Set in onCreateViewHolder rather than the constructor; because the holder class is
         * static, this is its only route to the adapter's myClickListener.
         */
        B13_Inspection_Adapter_RecyclerView adapter;
        public DataObjectHolder(View itemView) {
            super(itemView);
            vcard_view= (CardView) itemView.findViewById(R.id.card_view);
            vchkInspItem= (CheckBox) itemView.findViewById(R.id.chkInspItem);
            vet_Details = (EditText) itemView.findViewById(R.id.et_Details);
            vtxtInspItem= (TextView) itemView.findViewById(R.id.txtInspItem);
            Log.i(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            adapter.myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    public B13_Inspection_Adapter_RecyclerView(ArrayList<Object_Inspection> myDataset, Context vctxt) {
        mDataset = myDataset;
        ctxt=vctxt;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.b13_inspection_card_view_row, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        dataObjectHolder.adapter = this;
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        // The holder is not given back to the pool for another row, which keeps the listeners
        // attached below tied to this one item.
        holder.setIsRecyclable(false);
        holder.vchkInspItem.setChecked(mDataset.get(position).getvCheckItem());
        // Visibility follows the stored checked state, so the details box shows only for items
        // saved as checked.
        if(holder.vchkInspItem.isChecked())
        {holder.vet_Details.setVisibility(View.VISIBLE);}
        else
        {holder.vet_Details.setVisibility(View.GONE);}
        // The holder is stored as the tag so the click handler can reach its sibling views from
        // the clicked checkbox alone.
        holder.vchkInspItem.setTag(holder);
        holder.vchkInspItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Checkbox Clicked");
                // The position is read at click time, not taken from the bound position, because
                // addItem/deleteItem may have shifted rows since binding; NO_POSITION means the
                // row is leaving the list, so nothing is stored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if(((DataObjectHolder)v.getTag()).vchkInspItem.isChecked())
                {
                    ((DataObjectHolder)v.getTag()).vet_Details.setVisibility(View.VISIBLE);
                    mDataset.get(pos).setvCheckItem(true);
                }
                else  if (!((DataObjectHolder)v.getTag()).vchkInspItem.isChecked()) {
                    ((DataObjectHolder)v.getTag()).vet_Details.setVisibility(View.GONE);
                    mDataset.get(pos).setvCheckItem(false);
                }
            }
        });
        // The stored text is set before this bind's watcher is attached, so loading it does not
        // write it back.
        holder.vet_Details.setText(mDataset.get(position).getvTxtInsp());
        holder.vtxtInspItem.setText(mDataset.get(position).getvInspItem());
        holder.vet_Details.setTag(holder);
        holder.vet_Details.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Each change replaces the item's details with the whole current text, not only
                // the typed characters.
                mDataset.get(pos).setvTxtInsp(s.toString());
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.vcard_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Clicked");
            }
        });
    }

    /**
     * index must lie between 0 and size inclusive or ArrayList throws; the notify comes after the
     * change so RecyclerView animates one insertion.
     */
    public void addItem(Object_Inspection dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }
    /**
     * index must lie between 0 and size-1.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
