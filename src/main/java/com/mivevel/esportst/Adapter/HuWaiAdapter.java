/*
 * Shows a list of SaiShiData DataBean entries, one item_wenti row each, with a logo loaded by
 * Glide, two names and a status label. A caller builds it with a Context and a click listener,
 * then hands it data through setDatas, which replaces the list and redraws every row. Each bind
 * reads the entry at its position, picks the status background from status_type and sends taps on
 * cl_tiyu to the listener.
 */
package com.mivevel.esportst.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivevel.esportst.NetWork.respond.SaiShiData;
import com.mivevel.esportst.R;

import java.util.ArrayList;

public class HuWaiAdapter extends RecyclerView.Adapter<HuWaiAdapter.ViewHolder>{
    /**
     * Starts empty, so the list shows no rows until setDatas is called.
     */
    ArrayList<SaiShiData.ResultBean.DataBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    /*
        define interface
    */
    public interface OnItemClickListener {
        /**
         * Receives the row position given when the row was bound and the view that was tapped.
         */
        void onClick(int position,View v);
    }


    public HuWaiAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<SaiShiData.ResultBean.DataBean> datas) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify call.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wenti, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final int status_type = datas.get(position).getStatus_type();

        Glide.with(context).load(datas.get(position).getLogo()).into(holder.iv_pic);
        holder.tv_name.setText(datas.get(position).getShort_name());
        holder.tv_game_name.setText(datas.get(position).getName());
        holder.tv_state.setText(datas.get(position).getStatus_str());
        // Only status_type 2 gets the green line background; any other value, such as 0 or 1, gets
        // bg_color_cd.
        holder.tv_state.setBackground(status_type==2? context.getDrawable(R.drawable.bg_color_green_line):context.getDrawable(R.drawable.bg_color_cd));

        holder.cl_tiyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position passed to this bind together with the tapped view.
                onItemClickListener.onClick(position,v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_pic;
        TextView tv_state;
        TextView tv_name;
        TextView tv_game_name;
        ConstraintLayout cl_tiyu;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_game_name = itemView.findViewById(R.id.tv_game_name);
            cl_tiyu = itemView.findViewById(R.id.cl_tiyu);

        }
    }
}
