/*
 * Hosts a three-tab pager of league data (schedule, player board, hero board) for the league id
 * passed in the launching intent. onCreate stores that id in the static id field, and initData
 * builds one ItemFragment per tab into the static mFragments list, which ArticleAdapter serves to
 * the ViewPager. Each ItemFragment reads its key argument, shows the matching section of one
 * shared layout and posts the league id to one endpoint. The OkHttp callback parses the JSON with
 * Gson, appends the rows and hands them to that section's adapter on the UI thread.
 */
package com.mivevel.esportst.UI.Main.Publication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mivevel.esportst.Adapter.News2Adapter;
import com.mivevel.esportst.Adapter.News4Adapter;
import com.mivevel.esportst.Adapter.YingXiongAdapter;
import com.mivevel.esportst.NetWork.respond.SaiChengData;
import com.mivevel.esportst.NetWork.respond.XuanShouData;
import com.mivevel.esportst.NetWork.respond.YingXiongData;
import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicActivity;
import com.mivevel.esportst.UI.Basic.BasicFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InfoActivity extends BasicActivity {

    /**
     * Tab keys stored in each ItemFragment's arguments; initView compares against them to choose
     * which section to show and which request to send.
     */
    public static final String SCHEDULE = "1";
    public static final String PLAYER_BOARD = "2";
    public static final String HERO_BOARD = "3";
    /**
     * Static so the nested static ItemFragment can read it. It is set in onCreate and read later,
     * when each fragment builds its view, so it must hold the league id before the pager creates
     * its pages.
     */
    public static String id = "";
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Static, so it outlives any single activity instance. initData clears it before adding the
     * three fragments, keeping its size and order matched to mTitles.
     */
    private static ArrayList<ItemFragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        id = getIntent().getStringExtra("id");
        mTabLayout = findViewById(R.id.tl_my_article_title);
        mVpContent = findViewById(R.id.vp_content);
        initData();

    }

    private void initData() {
        // Clearing first stops a second onCreate from appending three more fragments to the shared
        // static list, which would make getCount report six pages against only three titles.
        mFragments.clear();
        mTitles.clear();
        mFragments.add(ItemFragment.newInstance(SCHEDULE));
        mFragments.add(ItemFragment.newInstance(PLAYER_BOARD));
        mFragments.add(ItemFragment.newInstance(HERO_BOARD));

        mTitles.add("赛程");
        mTitles.add("选手榜");
        mTitles.add("英雄榜");


        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 3 keeps all three pages attached. All three fragments are therefore created,
        // and their requests sent, when the pager first lays out, rather than when each tab is
        // first shown.
        mVpContent.setOffscreenPageLimit(3);

        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from getPageTitle, so a custom view set on a tab
        // must come after this call.
        mTabLayout.setupWithViewPager(mVpContent);
        // A listener added afterwards is told only of later changes. The tab selected at setup
        // therefore gets its custom view here by hand.
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tab.setCustomView(R.layout.item_tab);
        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(tab.getText());

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A custom view replaces the tab's default text display, so the title is copied
                // into tv_tab for it to show.
                tab.setCustomView(R.layout.item_tab);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                textView.setText(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Setting null removes the custom view, so an unselected tab falls back to the
                // default tab text.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Only the back button is registered with this activity, so it is the only case handled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
        }
    }


    /**
     * Serves the prebuilt fragments from mFragments by position, and titles from mTitles at the
     * same index. Both lists must keep the same order and length.
     */
    public class ArticleAdapter extends FragmentPagerAdapter {


        public ArticleAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }


    /**
     * One page of the pager. The same class serves all three tabs; the key argument decides which
     * section is visible and which endpoint it calls.
     */
    public static class ItemFragment extends BasicFragment {

        /**
         * Each fragment inflates all three sections with their refresh layouts, lists and
         * adapters, but makes visible and fills only the one that matches its key.
         */
        private SmartRefreshLayout srf_content1, srf_content2, srf_content3;

        private RecyclerView rv_sai_cheng, rv_xuanshou, rv_jifen;
        private ConstraintLayout cl_sai_heng, cl_xuanshou, cl_jifen;
        private LinearLayout ll_hint;

        private News2Adapter adapter1;
        private News4Adapter adapter2;
        private YingXiongAdapter adapter3;

        /**
         * Rows kept by this fragment. Each response is appended with addAll, so a second request
         * from the same fragment would add its rows after the first ones.
         */
        private ArrayList<SaiChengData.ResultBean.ListBean> scData = new ArrayList<>();
        private ArrayList<XuanShouData.ResultBean.DataBean> xsData = new ArrayList<>();
        private ArrayList<YingXiongData.ResultBean.DataBean> yxData = new ArrayList<>();

        /**
         * The key travels in the arguments bundle, so it is still there if the framework recreates
         * the fragment from saved state.
         */
        public static ItemFragment newInstance(String key) {
            Bundle args = new Bundle();
            args.putString("key", key);
            ItemFragment fragment = new ItemFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void reShow() {

        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_sort_title, container, false);
            ll_hint = view.findViewById(R.id.ll_hint);
            rv_sai_cheng = view.findViewById(R.id.rv_sai_cheng);
            rv_xuanshou = view.findViewById(R.id.rv_xuanshou);
            rv_jifen = view.findViewById(R.id.rv_jifen);
            cl_sai_heng = view.findViewById(R.id.cl_sai_heng);
            cl_xuanshou = view.findViewById(R.id.cl_xuanshou);
            cl_jifen = view.findViewById(R.id.cl_jifen);
            srf_content1 = view.findViewById(R.id.refreshLayout);
            srf_content2 = view.findViewById(R.id.refreshLayout2);
            srf_content3 = view.findViewById(R.id.refreshLayout3);
            // Requires arguments set through newInstance; the branches below compare this value
            // against the three tab keys.
            String key = getArguments().getString("key");

            // Must run before any request starts, because each response callback writes to
            // adapter1, adapter2 or adapter3.
            initAdapter();
            // Example: key "2" hides the schedule and hero sections, shows the player section and
            // requests the player board for id.
            if (key.equals(SCHEDULE)) {
                cl_sai_heng.setVisibility(View.VISIBLE);
                cl_xuanshou.setVisibility(View.GONE);
                cl_jifen.setVisibility(View.GONE);
                getSaiChengData(id);
                //获取赛程数据
            } else if (key.equals(PLAYER_BOARD)) {
                cl_sai_heng.setVisibility(View.GONE);
                cl_xuanshou.setVisibility(View.VISIBLE);
                cl_jifen.setVisibility(View.GONE);
                getXuanShouData(id);
                //获取选手数据
            } else if (key.equals(HERO_BOARD)) {
                cl_sai_heng.setVisibility(View.GONE);
                cl_xuanshou.setVisibility(View.GONE);
                cl_jifen.setVisibility(View.VISIBLE);
                getYingXiongData(id);
                //获取英雄数据
            }
            return view;
        }

        /**
         * Posts the league id with fixed type, time and flag form fields to the match-list
         * endpoint. enqueue runs the call off the main thread and reports back through the
         * callback.
         */
        private void getSaiChengData(String id) {
            OkHttpClient client = new OkHttpClient();
            FormBody requestBody = new FormBody.Builder()
                    .add("league_id", id)
                    .add("type", "1")
                    .add("time", "2020-9-20")
                    .add("flag", "0")
                    .build();
            Request request = new Request.Builder()
                    .post(requestBody)
                    .url("http://api.saishikong.com/data/match-api/get-match-list")
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showToast(e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body and closes it, so it is read once here and
                    // kept in s; the parse check below shows that text when the data is unusable.
                    String s = response.body().string();
                    if (!response.isSuccessful()) {
                        showToast(response.toString());
                        return;
                    }
                    // The next check covers a null parse result and a missing result or list
                    // object, and shows the raw text instead of touching the adapter.
                    SaiChengData saiChengData = new Gson().fromJson(s, SaiChengData.class);
                    if (saiChengData == null || saiChengData.getResult() == null || saiChengData.getResult().getList() == null) {
                        showToast(s);
                        return;
                    }
                    scData.addAll(saiChengData.getResult().getList());
                    // OkHttp delivers callbacks on a background thread, so the views and adapter
                    // are touched only inside this Runnable, on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty list shows the ll_hint notice; nothing here hides it again.
                            if (scData.size() < 1) {
                                ll_hint.setVisibility(View.VISIBLE);
                            }
                            adapter1.setDatas(scData);
                        }
                    });

                }
            });
        }

        /**
         * Same flow as getSaiChengData, posting only the league id and type to the player-board
         * endpoint. Rows come from getData rather than getList.
         */
        private void getXuanShouData(String id) {
            OkHttpClient client = new OkHttpClient();
            FormBody requestBody = new FormBody.Builder()
                    .add("league_id", id)
                    .add("type", "1")
                    .build();
            Request request = new Request.Builder()
                    .post(requestBody)
                    .url("http://api.saishikong.com/data/data-api/league-player-board")
                    .build();
            Call call = client.newCall(request);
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
                    XuanShouData xuanShouData = new Gson().fromJson(s, XuanShouData.class);
                    if (xuanShouData == null || xuanShouData.getResult() == null || xuanShouData.getResult().getData() == null) {
                        showToast(s);
                        return;
                    }
                    // Appended to xsData; adapter2 then gets the whole accumulated list.
                    xsData.addAll(xuanShouData.getResult().getData());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (xsData.size() < 1) {
                                ll_hint.setVisibility(View.VISIBLE);
                            }
                            adapter2.setDatas(xsData);
                        }
                    });

                }
            });
        }

        /**
         * Same flow for the hero-board endpoint, with rows going into yxData and then adapter3.
         */
        private void getYingXiongData(String id) {
            OkHttpClient client = new OkHttpClient();
            FormBody requestBody = new FormBody.Builder()
                    .add("league_id", id)
                    .add("type", "1")
                    .build();
            Request request = new Request.Builder()
                    .post(requestBody)
                    .url("http://api.saishikong.com/data/data-api/league-hero-board")
                    .build();
            Call call = client.newCall(request);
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
                    YingXiongData yingXiongData = new Gson().fromJson(s, YingXiongData.class);
                    if (yingXiongData == null || yingXiongData.getResult() == null || yingXiongData.getResult().getData() == null) {
                        showToast(s);
                        return;
                    }
                    // Appended to yxData before the switch to the UI thread, which then passes the
                    // accumulated list to adapter3.
                    yxData.addAll(yingXiongData.getResult().getData());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (yxData.size() < 1) {
                                ll_hint.setVisibility(View.VISIBLE);
                            }
                            adapter3.setDatas(yxData);
                        }
                    });

                }
            });
        }


        /**
         * Sets up all three refresh layouts and lists, whichever one is visible. Pull-to-refresh
         * sends no new request, and load-more adds no rows; both only close their indicator after
         * a delay.
         */
        private void initAdapter() {
            srf_content1.setRefreshHeader(new TwoLevelHeader(getActivity()));
            // SpinnerStyle.Translate moves the footer together with the content as it is pulled.
            srf_content1.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
            srf_content1.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Closes the refresh header after a 1000 ms delay; the list keeps the rows it
                    // already has.
                    refreshLayout.finishRefresh(1000);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more always reports that there is no more data, then closes the footer
                    // after 1000 ms.
                    showToast("没有更多了");
                    refreshLayout.finishLoadMore(1000);
                }
            });

            srf_content2.setRefreshHeader(new TwoLevelHeader(getActivity()));
            srf_content2.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
            srf_content2.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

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
            srf_content3.setRefreshHeader(new TwoLevelHeader(getActivity()));
            srf_content3.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
            srf_content3.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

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

            // Each list gets a vertical LinearLayoutManager. Its adapter is filled later by
            // setDatas from the matching response callback.
            rv_sai_cheng.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Item clicks reach this listener but are ignored.
            adapter1 = new News2Adapter(getActivity(), new News2Adapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {

                }
            });
            rv_sai_cheng.setAdapter(adapter1);

            rv_xuanshou.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter2 = new News4Adapter(getActivity(), new News4Adapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {

                }
            });
            rv_xuanshou.setAdapter(adapter2);

            rv_jifen.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter3 = new YingXiongAdapter(getActivity(), new YingXiongAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {

                }
            });
            rv_jifen.setAdapter(adapter3);
        }

        /**
         * No view in this fragment is given a click listener here, so this handler does nothing.
         */
        @Override
        public void onClick(View v) {

        }
    }


}
