/*
 * Flattens schedule data into one row per data_list entry, each row showing its group's day, the
 * entry's logo, name and stage, and a nested vertical list of that entry's matches. setDatas walks
 * every ListBean and each of its data_list entries, filling two lists in step so the same index
 * points at both the owning ListBean and the entry. onBindViewHolder reads both lists at its
 * position and hands the entry's match_list to a News3Adapter. The row count comes from the length
 * of those paired lists.
 */
package com.mivevel.esportst.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivevel.esportst.NetWork.respond.SaiChengData;
import com.mivevel.esportst.R;

import java.util.ArrayList;

/**
 * Each row is one data_list entry of a ListBean: the logo, name and stage come from datas[i], the
 * day from data[i], the ListBean that holds it.
 */
public class News2Adapter extends RecyclerView.Adapter<News2Adapter.ViewHolder>{
    /**
     * Paired with datas: index i holds the ListBean that owns datas[i], so a ListBean with three
     * entries appears three times in a row.
     */
    ArrayList<SaiChengData.ResultBean.ListBean> data = new ArrayList<>();
    ArrayList<SaiChengData.ResultBean.ListBean.DataListBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    /*
        define interface
    */
    public interface OnItemClickListener {
        void onClick(int position,View v);
    }


    public News2Adapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * data and datas are rebuilt from the given list on each call, one row per data_list entry.
     */
    public void setDatas(ArrayList<SaiChengData.ResultBean.ListBean> data) {
        // A fresh list is made for data while datas is cleared in place, and both end with the
        // same length. Example: ListBeans A with two entries and B with one give data [A, A, B]
        // and datas [a1, a2, b1].
        this.data = new ArrayList<>();
        datas.clear();
        for (SaiChengData.ResultBean.ListBean bean:data) {
            // A ListBean whose data_list is empty adds no rows at all.
            for (SaiChengData.ResultBean.ListBean.DataListBean entry:bean.getData_list()) {
                this.data.add(bean);
                datas.add(entry);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gupiao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // With the example above, position 1 shows A's day and week text beside a2's logo, name
        // and stage.
        holder.tv_date.setText(data.get(position).getDay_time());
        holder.tv_week.setText(data.get(position).getDay_time_str());
        Glide.with(context).load(datas.get(position).getLogo()).into(holder.iv_pic);
        holder.tv_name.setText(datas.get(position).getName());
        holder.tv_stage.setText(datas.get(position).getStage());

        // A new layout manager and a new inner adapter over the row's own match_list are made on
        // every bind.
        holder.rv_list.setLayoutManager(new LinearLayoutManager(context));
        News3Adapter listAdapter = new News3Adapter(context, datas.get(position).getMatch_list());
        holder.rv_list.setAdapter(listAdapter);

    }

    @Override
    public int getItemCount() {
        // data and datas always have equal size, since both start empty and setDatas adds to them
        // in pairs, so either gives the row count.
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_date;
        TextView tv_week;
        ImageView iv_pic;
        TextView tv_name;
        TextView tv_stage;
        RecyclerView rv_list;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_week = itemView.findViewById(R.id.tv_week);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_stage = itemView.findViewById(R.id.tv_stage);
            rv_list = itemView.findViewById(R.id.rv_list);

        }
    }
}
