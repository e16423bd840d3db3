/*
 * Fills a grid of player statistics, one item_new_5 cell per OptionListBean, pairing a label with
 * the item's value string. The list comes from the constructor and the count is capped at nine, so
 * entries past index 8 are never bound. Each bind maps the entry's item_key through switchDataText
 * to a fixed label.
 */
package com.mivevel.esportst.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevel.esportst.NetWork.respond.XuanShouData;
import com.mivevel.esportst.R;

import java.util.ArrayList;

public class News5Adapter extends RecyclerView.Adapter<News5Adapter.ViewHolder>{

    ArrayList<XuanShouData.ResultBean.DataBean.OptionListBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    /*
        define interface
    */
    public interface OnItemClickListener {
        void onClick(int position,View v);
    }

    /**
     * The given list is kept as is; News4Adapter passes each row's option_list here.
     */
    public News5Adapter(Context context, ArrayList<XuanShouData.ResultBean.DataBean.OptionListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_5, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // A key outside the nine known ones yields an empty label while the value text still
        // shows.
        holder.tv_item_key.setText(switchDataText(datas.get(position).getItem_key()));
        holder.tv_item.setText(datas.get(position).getItem_str());

    }

    /**
     * At most 9 items, fewer when datas holds fewer.
     */
    @Override
    public int getItemCount() {
        // Example: 12 options show 9 cells, 4 options show 4, and an empty list shows none.
        return Math.min(9, datas.size());
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_item_key;
        TextView tv_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item_key = itemView.findViewById(R.id.tv_item_key);
            tv_item = itemView.findViewById(R.id.tv_item);

        }
    }

    /**
     * Maps each of nine known statistic keys to its display label, each label ending in a
     * full-width colon, and any other key to an empty string. item_key must not be null, since a
     * switch on a null String throws NullPointerException.
     */
    private String switchDataText(String item_key){
        String code;

        switch(item_key){
            case "kda":
                code = "KDA：";
                break;
            case "play_count":
                code = "比赛场次：";
                break;
            case "kill_average":
                code = "场均杀人：";
                break;
            case "assist_average":
                code = "场均助攻：";
                break;
            case "death_average":
                code = "场均死亡：";
                break;
            case "economic_minute":
                code = "分钟经济：";
                break;
            case "hit_minute":
                code = "分钟补刀：";
                break;
            case "offered_rate":
                code = "参团率：";
                break;
            case "damage_deal_rate":
                code = "伤害占比：";
                break;
            default:
                code = "";
                break;
        }
        return code;
    }

}
