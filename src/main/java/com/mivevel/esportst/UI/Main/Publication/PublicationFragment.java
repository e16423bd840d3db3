/*
 * Leagues tab: initView sets up the list and starts one asynchronous POST, whose callback parses
 * the body into SaiShiData, appends the leagues to ssData and hands ssData to the adapter on the
 * UI thread. ssData is written on a network thread and read on the UI thread when a row is tapped;
 * failures end in a toast, not a retry.
 */
package com.mivevel.esportst.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivevel.esportst.Adapter.HuWaiAdapter;
import com.mivevel.esportst.NetWork.respond.SaiShiData;
import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicFragment;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Leagues tab: the league list; a row opens InfoActivity for that league's id.
 */
public class PublicationFragment extends BasicFragment {
    private RecyclerView rv_content;
    private HuWaiAdapter adapter;
    /**
     * Backs both the adapter and the click handler, which reads it by the row's position, so rows
     * are taken to be in ssData's order.
     */
    private ArrayList<SaiShiData.ResultBean.DataBean> ssData = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publication, container, false);
        rv_content = view.findViewById(R.id.rv_content);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HuWaiAdapter(getActivity(), new HuWaiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                startActivity(new Intent(getActivity(), InfoActivity.class).putExtra("id", ssData.get(position).getId()));
            }
        });
        rv_content.setAdapter(adapter);
        getSaiShiData();
        return view;
    }

    private void getSaiShiData() {
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("type", "1")
                .build();
        Request request = new Request.Builder()
                .post(requestBody)
                .url("http://api.saishikong.com/data/league-api/get-league-list")
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once and runs the callback on an OkHttp thread, which is why the
        // callback only reaches the UI through showToast and runOnUiThread from BasicFragment.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                if (!response.isSuccessful()) {
                    showToast(response.toString());
                    return;
                }
                SaiShiData saiShiData = new Gson().fromJson(s, SaiShiData.class);
                // Gson can return null, for example for an empty body, and missing keys leave
                // result or data null; any of these shows the raw body as a toast and leaves the
                // list empty.
                if (saiShiData == null || saiShiData.getResult() == null || saiShiData.getResult().getData() == null) {
                    showToast(s);
                    return;
                }
                ssData.addAll(saiShiData.getResult().getData());
                // If the page has left its activity by now, BasicFragment's runOnUiThread drops
                // this update, so a closed screen is not touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(ssData);
                    }
                });
            }
        });
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {

    }
}
