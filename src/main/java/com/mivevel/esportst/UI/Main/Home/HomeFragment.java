/*
 * Builds the home tab: a fixed four-slide image banner at the top, a pull-to-refresh wrapper, and
 * a news list filled by one asynchronous HTTP GET of a match list. initView finds the views, then
 * initAdapter configures the banner, the refresh layout and the adapter before getHomeData starts
 * the request, so the adapter field is set before the response callback can use it. The OkHttp
 * callback parses the JSON with Gson on a background thread, appends the entries to listData and
 * posts adapter.setDatas to the UI thread. Item taps read the same listData by position and open
 * JianShenInfoActivity with the chosen entry's fields as extras.
 */
package com.mivevel.esportst.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mivevel.esportst.Adapter.NewsAdapter;
import com.mivevel.esportst.NetWork.respond.HomeData;
import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HomeFragment extends BasicFragment {
    private Banner banner;
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private NewsAdapter adapter;
    /**
     * Shared by the network callback, which appends to it, and the item-click listener, which
     * reads it by adapter position; nothing here clears it, so each successful fetch adds to the
     * entries already present.
     */
    private ArrayList<HomeData.DataBean.ListBean> listData = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);
        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.refreshLayout);
        banner = view.findViewById(R.id.banner);
        initAdapter();
        getHomeData();
        return view;
    }


    /**
     * A new client is built per call and the request is enqueued, so this method returns at once
     * and the result arrives later on an OkHttp worker thread, not the main thread.
     */
    private void getHomeData() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("https://apis.zhanqi.com/esports/v1/match/list/0/4/1/20.json")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            // Runs on an OkHttp worker thread; the body is read in full before the status check,
            // so it is consumed on both the success and error paths.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status, or a body without data or list, is shown as a failure.
                String jsonStr = response.body().string();
                if (!response.isSuccessful()) {
                    showToast(response.toString());
                    return;
                }
                // Gson returns null for an empty body, so the null checks below also catch an
                // empty response and report it by toasting the raw text.
                HomeData homeData = new Gson().fromJson(jsonStr, HomeData.class);
                if (homeData == null || homeData.getData() == null || homeData.getData().getList() == null) {
                    showToast(jsonStr);
                    return;
                }
                // Appends off the main thread; the adapter only receives the list when setDatas
                // runs on the UI thread below.
                listData.addAll(homeData.getData().getList());
                // Does nothing if the fragment was detached before the response arrived.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the whole accumulated listData, not just this response's entries,
                        // so the adapter shows every entry fetched so far.
                        adapter.setDatas(listData);
                    }
                });

            }
        });

    }

    /**
     * Sets up all three widgets, not only the adapter: the banner's content and playback, the
     * refresh header, footer and listener, then the list's layout manager and adapter.
     */
    private void initAdapter() {
        // images and titles are parallel lists in which slide i is shown with title i, so both
        // hold four entries and a new slide needs a new title too.
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        //轮播图图片地址
        images.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3485077467,2529436542&fm=26&gp=0.jpg");
        images.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3404034138,3039894237&fm=26&gp=0.jpg");
        images.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=138297616,974291887&fm=26&gp=0.jpg");
        images.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=4150070553,192200941&fm=26&gp=0.jpg");

        //轮播标题
        titles.add(getResources().getString(R.string.app_name)+",欢迎您1");
        titles.add(getResources().getString(R.string.app_name)+",欢迎您2");
        titles.add(getResources().getString(R.string.app_name)+",欢迎您3");
        titles.add(getResources().getString(R.string.app_name)+",欢迎您4");

        //设置图片集合
        banner.setImages(images);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(3);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(6000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        //轮播图点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }

        });
        //开始轮播
        banner.start();

        // 下拉刷新
        srf_content.setRefreshHeader(new BezierRadarHeader(getActivity()).setEnableHorizontalDrag(true));
        // The footer enables the pull-up gesture that triggers onLoadMore below.
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));

        // onRefresh only closes the header after a 1000 ms delay and leaves listData untouched;
        // onLoadMore toasts that there is no more data and closes the footer the same way.
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showToast("没有更多了");
                refreshLayout.finishLoadMore(1000);
            }
        });


        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Positions from the adapter index into listData, the same list handed to setDatas. The
        // date extra joins start and end with a tilde; when both are null, Java string
        // concatenation yields "null~null", which JianShenInfoActivity checks before showing a
        // date.
        adapter = new NewsAdapter(getActivity(), new NewsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(getActivity(), JianShenInfoActivity.class)
                .putExtra("pic", listData.get(position).getBanner())
                        .putExtra("game_name", listData.get(position).getGameName())
                        .putExtra("name", listData.get(position).getName())
                        .putExtra("date", listData.get(position).getStartTime() +"~"+ listData.get(position).getEndTime()));

            }
        });

        rv_content.setAdapter(adapter);
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }

    }

    /**
     * The banner calls displayImage for each slide, passing the entry from the images list as
     * path; Glide loads that URL into the slide's ImageView.
     */
    private class GlideImageLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

    }



}
