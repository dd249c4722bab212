/*
 * Binds a list of Model entries into RecyclerView rows showing ccode and cname, and passes a
 * tapped row's values to the receiver set through setonclicktransfer. A tap reaches
 * ViewHolder.onClick, which calls the static clickListener. Each onBindViewHolder call replaces
 * that listener with one that looks up the tapped position in the current list and forwards its
 * ccode, cname and position. setonclicktransfer has to be called before any row is tapped, because
 * the forwarding listener calls clicktransfer directly.
 */
package com.fenvelia.directmsgforwhatsp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdapterCC extends RecyclerView.Adapter<AdapterCC.ViewHolder>{
    /**
     * Current list behind the rows; filterList swaps it for another list.
     */
    List<Model> modelListView;
    Context context;
    /**
     * Scratch field shared by binding and click handling, so it holds whichever row was handled
     * last.
     */
    Model model;
    public interface clicktransfer {
        public void clicktrnfr(String ccode, String cname,int position) throws IOException;
    }

    private AdapterCC.clicktransfer clicktransfer;

    public void setonclicktransfer(clicktransfer clicktransfer){
        this.clicktransfer = clicktransfer;
    }

    public AdapterCC(List<Model> modelListView, Context context) {
        this.modelListView = modelListView;
        this.context = context;
    }

    @Override
    public AdapterCC.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_row,parent,false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public int getItemCount() {
        return modelListView.size();
    }


    /**
     * Replaces the list reference instead of copying it, then redraws all rows, so getItemCount
     * and later clicks use the filtered positions.
     */
    public void filterList(ArrayList<Model> filteredList) {
        modelListView = filteredList;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        model = modelListView.get(position);


        holder.ccode.setText(model.getCcode());
        holder.cname.setText(model.getCname());

        holder.setOnItemClickListener(new AdapterCC.ClickListener() {
            @Override
            public void onItemClick(int rpos, View v) {

                // Uses the tapped position rpos, not the bound position, because one static
                // listener is shared by all rows.
                model = modelListView.get(rpos);




                try {
                    // An IOException from the receiver is printed and dropped, so the tap then has
                    // no further effect.
                    clicktransfer.clicktrnfr(model.getCcode(), model.getCname(),rpos);
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onItemLongClick(int position, View v) {


            }
        });


    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView ccode;
        TextView cname;



        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            ccode = itemView.findViewById(R.id.ccode);
            cname = itemView.findViewById(R.id.cname);
        }

        @Override
        public void onClick(View v) {

            clickListener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onItemLongClick(getAdapterPosition(), v);
            return false;
        }

        public void setOnItemClickListener(AdapterCC.ClickListener clickListener) {
            AdapterCC.clickListener = clickListener;
        }
    }

    public interface ClickListener {
        public void onItemClick(int pos, View v);

        public void onItemLongClick(int pos, View v);
    }



    public static AdapterCC.ClickListener clickListener;

}
