/*
 * Fills a grid of hero statistics from YingXiongData option items, one item_new_5 cell per entry,
 * showing a label and a value cut to four characters. The list is fixed at construction and the
 * cell count is capped at nine. switchDataText turns each item_key into its label using a key set
 * different from News5Adapter's, with pick and ban figures among them.
 */
package com.mivevel.esportst.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevel.esportst.NetWork.respond.YingXiongData;
import com.mivevel.esportst.R;

import java.util.ArrayList;

public class News6Adapter extends RecyclerView.Adapter<News6Adapter.ViewHolder>{

    ArrayList<YingXiongData.ResultBean.DataBean.OptionListBean> datas = new ArrayList<>();
    Context context;
    OnItemClickListener onItemClickListener;

    /*
        define interface
    */
    public interface OnItemClickListener {
        void onClick(int position,View v);
    }

    /**
     * Used as given; YingXiongAdapter passes each row's option_list here.
     */
    public News6Adapter(Context context, ArrayList<YingXiongData.ResultBean.DataBean.OptionListBean> datas) {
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

        holder.tv_item_key.setText(switchDataText(datas.get(position).getItem_key()));
        // Values longer than four characters keep only the first four, so "52.381" shows as "52.3"
        // while "7" stays "7". getItem_one must not return null here, as length() is called on it.
        holder.tv_item.setText(datas.get(position).getItem_one().length()>4?datas.get(position).getItem_one().substring(0,4):datas.get(position).getItem_one());

    }

    /**
     * At most 9 items, fewer when datas holds fewer.
     */
    @Override
    public int getItemCount() {
        // With 10 entries, indexes 0 to 8 show and index 9 is never bound.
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
     * Returns the label for nine known keys and an empty string for anything else, so an unknown
     * key leaves a blank label beside its value; a null key throws NullPointerException from the
     * switch.
     */
    private String switchDataText(String item_key){
        String code;

        switch(item_key){
            case "kda":
                code = "KDA：";
                break;
            case "pick_rate":
                code = "出场率：";
                break;
            case "pick_count":
                code = "出场次数：";
                break;
            case "ban_rate":
                code = "Ban率：";
                break;
            case "ban_count":
                code = "被Ban数：";
                break;
            case "win_rate":
                code = "胜率：";
                break;
            case "win_count":
                code = "胜场：";
                break;
            case "kill_average":
                code = "场均击杀：";
                break;
            case "death_average":
                code = "场均死亡：";
                break;
            default:
                code = "";
                break;
        }
        return code;
    }

}
