/*
 * Courses tab: lists the titles with a plain ArrayAdapter and, on a tap, starts HuWaiInfoActivity
 * with the row index as pos plus that row's title, address and text from the parallel arrays.
 */
package com.mivevel.esportst.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicFragment;
import com.mivevel.esportst.UI.Main.Publication.HuWaiInfoActivity;

/**
 * Courses tab: the four courses that HuWaiInfoActivity knows by pos 0..3; a tap opens one.
 */
public class RegProgrammeFragment extends BasicFragment {
    /**
     * The three arrays are parallel: index i of each describes the same course, so they must stay
     * the same length as title, which sets the row count. Tapping row 2, for example, sends pos 2,
     * title[2], addr[2] and text[2].
     */
    private final String[] title = new String[]{"羽毛球基础班", "篮球中级班", "乒乓球基础班", "乒乓球中级班"};
    private final String[] addr = new String[]{"南洲名苑小区", "浩洋羽毛球篮球管", "华美中学运动营", "军雄羽毛球馆"};
    private final String[] text = new String[]{"从握拍、发球和步法学起，适合零基础学员。",
            "运球、传球与战术配合，适合有一定基础的学员。",
            "从握拍和基本击球学起，适合零基础学员。",
            "旋转、步法与比赛技巧，适合有一定基础的学员。"};

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_programme, container, false);
        ListView lv_course = view.findViewById(R.id.lv_course);
        lv_course.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, title));
        lv_course.setOnItemClickListener((parent, v, pos, id) ->
                startActivity(new Intent(getActivity(), HuWaiInfoActivity.class).putExtra("pos", pos)
                        .putExtra("title", title[pos]).putExtra("addr", addr[pos]).putExtra("text", text[pos])));
        return view;
    }

    /**
     * No data is loaded here, so reShow has nothing to refresh.
     */
    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {

    }
}
