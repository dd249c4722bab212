/*
 * Shows stored history numbers (ModelShowHistory hnum values) as RecyclerView rows from the hrow
 * layout, and hands a tapped number and its position to the receiver set through
 * setonclicktransfer. A tap goes from ViewHolder.onClick to the static clickListener. Each
 * onBindViewHolder call replaces that listener with one that reads the tapped position from
 * modelList. setonclicktransfer must run before the first tap, as the listener calls clicktransfer
 * without a check.
 */
package com.fenvelia.directmsgforwhatsp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

public class AdapterHis extends RecyclerView.Adapter<AdapterHis.ViewHolder> {
    /**
     * Static, so one listener serves every row and every adapter instance, and the most recent
     * bind decides which listener it is.
     */
    public static ClickListener clickListener;
    List<ModelShowHistory> modelList;
    ModelShowHistory modelShowHistory;

    public interface clicktransfer {

        public void clicktrnfr(String hnum,int position) throws IOException;


    }

    private AdapterHis.clicktransfer clicktransfer;

    public void setonclicktransfer(AdapterHis.clicktransfer clicktransfer){
        this.clicktransfer = clicktransfer;
    }

    /**
     * The list is kept by reference, and the context argument is not stored.
     */
    public AdapterHis(Context context, List<ModelShowHistory> modelList) {
        this.modelList = modelList;
    }

    @Override
    public AdapterHis.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrow,parent,false);
        AdapterHis.ViewHolder vh = new AdapterHis.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(AdapterHis.ViewHolder viewHolder, int i) {

        modelShowHistory = modelList.get(i);


        viewHolder.hnum.setText(modelShowHistory.getHnum());


        viewHolder.setOnItemClickListener(new AdapterHis.ClickListener() {
            @Override
            public void onItemClick(int rpos, View v) {

                // Looks up by the tapped position because the shared listener does not carry the
                // bound index.
                modelShowHistory=modelList.get(rpos);

                try {
                    clicktransfer.clicktrnfr(modelShowHistory.getHnum(),rpos);

                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });

    }

    @Override
    public int getItemCount() {

        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView hnum;


        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            hnum = itemView.findViewById(R.id.hnum);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition gives the row's current index in the adapter, and the listener
            // uses that index to read modelList.
            clickListener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onItemLongClick(getAdapterPosition(), v);
            return false;
        }

        public void setOnItemClickListener(AdapterHis.ClickListener clickListener) {
            AdapterHis.clickListener = clickListener;
        }
    }

    public interface ClickListener {
        public void onItemClick(int pos, View v);

        public void onItemLongClick(int pos, View v);
    }

}
