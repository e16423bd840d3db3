/*
 * Lists HomeData entries, one item_downloads row each, with a Glide-loaded banner, a game name,
 * the entry's name and its end time. A caller builds it with a Context and a click listener and
 * supplies rows through setDatas, which swaps the list and redraws. Only the ll_date area gets a
 * tap handler, which passes the row's position and that view to the listener.
 */
package com.mivevel.esportst.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivevel.esportst.NetWork.respond.HomeData;
import com.mivevel.esportst.R;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder>{
    /**
     * Holds the rows shown; it is empty until setDatas, so the list starts with no rows.
     */
    ArrayList<HomeData.DataBean.ListBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    /*
        define interface
    */
    public interface OnItemClickListener {
        void onClick(int position,View v);
    }


    public NewsAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<HomeData.DataBean.ListBean> datas) {
        // Keeps the given list by reference, so the caller and the adapter share it.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        Glide.with(context).load(datas.get(position).getBanner()).into(holder.iv_pic);

        // tv_title carries the game name and tv_name the entry's own name.
        holder.tv_title.setText(datas.get(position).getGameName());
        holder.tv_name.setText(datas.get(position).getName());
        holder.tv_date.setText(datas.get(position).getEndTime());

        // This adapter attaches no listener to the rest of the row, banner included.
        holder.ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null by tap time, as it is called without a check.
                onItemClickListener.onClick(position,v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        LinearLayout ll_date;
        TextView tv_date;
        TextView tv_name;
        ImageView iv_pic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            ll_date = itemView.findViewById(R.id.ll_date);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_pic = itemView.findViewById(R.id.iv_pic);

        }
    }
}
