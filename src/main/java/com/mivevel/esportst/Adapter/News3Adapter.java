/*
 * Renders a list of matches, one item_apply_module row per MatchListBean, with both team names,
 * both logos, the start time and the score. The list is supplied once through the constructor and
 * there is no setter to replace it, so an owner that needs new data builds a new adapter, as
 * News2Adapter does on every bind. No click handler is attached to the rows here.
 */
package com.mivevel.esportst.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivevel.esportst.NetWork.respond.SaiChengData;
import com.mivevel.esportst.R;

import java.util.ArrayList;

public class News3Adapter extends RecyclerView.Adapter<News3Adapter.ViewHolder>{

    /**
     * Overwritten by the constructor's argument, so this empty list is only a default.
     */
    ArrayList<SaiChengData.ResultBean.ListBean.DataListBean.MatchListBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    /*
        define interface
    */
    public interface OnItemClickListener {
        void onClick(int position,View v);
    }

    /**
     * The list given here is used as is, not copied.
     */
    public News3Adapter(Context context, ArrayList<SaiChengData.ResultBean.ListBean.DataListBean.MatchListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_module, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tv_name_1.setText(datas.get(position).getTeam_a_name());
        holder.tv_name_2.setText(datas.get(position).getTeam_b_name());
        holder.tv_date.setText(datas.get(position).getStart_time());
        // Builds the score as team A wins, a spaced colon, then team B wins; 3 and 1 give "3 : 1".
        holder.tv_team.setText(datas.get(position).getTeam_a_win() + " : " + datas.get(position).getTeam_b_win());
        // Both logos load through Glide with this adapter's Context, one request per image view.
        Glide.with(context).load(datas.get(position).getTeam_a_logo()).into(holder.iv_img_1);
        Glide.with(context).load(datas.get(position).getTeam_b_logo()).into(holder.iv_img_2);

    }

    @Override
    public int getItemCount() {
        // One row per match with no cap, unlike the nine-cell grids of News5Adapter and
        // News6Adapter.
        return datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_img_1;
        TextView tv_name_1;
        ImageView iv_img_2;
        TextView tv_name_2;
        TextView tv_date;
        TextView tv_team;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_img_1 = itemView.findViewById(R.id.iv_img_1);
            tv_name_1 = itemView.findViewById(R.id.tv_name_1);
            iv_img_2 = itemView.findViewById(R.id.iv_img_2);
            tv_name_2 = itemView.findViewById(R.id.tv_name_2);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_team = itemView.findViewById(R.id.tv_team);

        }
    }
}
