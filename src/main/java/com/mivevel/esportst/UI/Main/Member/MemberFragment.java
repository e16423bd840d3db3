/*
 * Settings tab: inflates three rows and registers the fragment as their click listener, so onClick
 * tells them apart by view id and starts the matching screen.
 */
package com.mivevel.esportst.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicFragment;
import com.mivevel.esportst.UI.Main.Shopping.SheTuanInfoActivity;
import com.mivevel.esportst.UI.Main.Shopping.TongChengYueActivity;

/**
 * Settings tab: rows to the privacy policy, the meetup form and the club.
 */
public class MemberFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        view.findViewById(R.id.tv_privacy).setOnClickListener(this);
        view.findViewById(R.id.tv_meetup).setOnClickListener(this);
        view.findViewById(R.id.tv_club).setOnClickListener(this);
        return view;
    }

    /**
     * The page holds no loaded data, so showing it again needs no refresh.
     */
    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy:
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
            case R.id.tv_meetup:
                // The meetup screen gets only a title extra, and the club screen gets two fixed
                // strings as name and nickName, so neither is given loaded data.
                startActivity(new Intent(getActivity(), TongChengYueActivity.class).putExtra("title", "同城约战"));
                break;
            case R.id.tv_club:
                startActivity(new Intent(getActivity(), SheTuanInfoActivity.class)
                        .putExtra("name", "电竞社团").putExtra("nickName", "社长：电竞小王"));
                break;
        }
    }
}
