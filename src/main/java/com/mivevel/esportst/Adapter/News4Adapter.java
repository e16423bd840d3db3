/*
 * Displays XuanShouData entries, each item_article_img row showing a name, a description and a
 * Glide-loaded logo above a nested three-column grid of that entry's statistics. A caller creates
 * it with a Context and a listener, then supplies entries through setDatas, which swaps the list
 * and redraws. Binding hands the entry's option_list to a News5Adapter, so the grid's labels and
 * its nine-item limit come from that class.
 */
package com.mivevel.esportst.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivevel.esportst.NetWork.respond.XuanShouData;
import com.mivevel.esportst.R;

import java.util.ArrayList;

/**
 * Each row shows one DataBean and a three-column grid of its own option items.
 */
public class News4Adapter extends RecyclerView.Adapter<News4Adapter.ViewHolder>{
    /**
     * Empty until setDatas runs, giving zero rows.
     */
    ArrayList<XuanShouData.ResultBean.DataBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    /*
        define interface
    */
    public interface OnItemClickListener {
        void onClick(int position,View v);
    }


    public News4Adapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(ArrayList<XuanShouData.ResultBean.DataBean> datas) {
        // Stores the caller's list itself; passing an empty list clears every row.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares item_article_img with YingXiongAdapter, which binds the same view ids except
        // tv_desc.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_name.setText(datas.get(position).getName());
        holder.tv_desc.setText(datas.get(position).getDesc());
        Glide.with(context).load(datas.get(position).getLogo()).into(holder.iv_pic);

        // Every row gets a new grid adapter over its own option_list. News5Adapter then shows
        // only the first 9 entries of that list.
        holder.rv_list.setLayoutManager(new GridLayoutManager(context,3));
        // Three columns and at most nine items give up to three grid rows; four items, for
        // example, fill one full row and one cell of a second.
        News5Adapter listAdapter = new News5Adapter(context,datas.get(position).getOption_list());
        holder.rv_list.setAdapter(listAdapter);

    }

    @Override
    public int getItemCount() {
        // Counts outer rows only; each nested grid gets its own count from News5Adapter.
        return datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_pic;
        TextView tv_name;
        TextView tv_desc;
        RecyclerView rv_list;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            rv_list = itemView.findViewById(R.id.rv_list);

        }
    }
}
