/*
 * Loads a list of matches for one day from a remote match API and shows it in a RecyclerView
 * through News2Adapter. At view creation it requests today's list. Tapping the date label opens a
 * picker limited to dates up to today, and choosing a date sets the label and requests that day
 * again. Each request is an asynchronous OkHttp form POST whose answer Gson parses into
 * SaiChengData. Rows move into scData on the UI thread. The pull-to-refresh and load-more gestures
 * only end their animations and never fetch again.
 */
package com.mivevel.esportst.UI.Main.Shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.mivevel.esportst.Adapter.News2Adapter;
import com.mivevel.esportst.NetWork.respond.SaiChengData;
import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicFragment;
import com.mivevel.esportst.utils.DateTimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShoppingFragment extends BasicFragment  {
    private TextView tv_time;
    private RecyclerView rv_saicheng;
    private News2Adapter newsAdapter;
    private SmartRefreshLayout srf_content;
    /**
     * Cleared and filled on the UI thread with each answer, so each load replaces the previous
     * day's rows.
     */
    private ArrayList<SaiChengData.ResultBean.ListBean> scData = new ArrayList<>();

    /**
     * Does nothing when the fragment is shown again, so the list keeps whatever day was last
     * loaded.
     */
    @Override
    public void reShow() {

    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout-params of the root XML element are not
        // applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping, null);
        tv_time = view.findViewById(R.id.tv_time);
        tv_time.setOnClickListener(this);
        srf_content = view.findViewById(R.id.refreshLayout);
        rv_saicheng = view.findViewById(R.id.rv_saicheng);
        // initAdapter runs before the first request so that newsAdapter already exists when the
        // answer reaches the UI thread.
        initAdapter();
        // Calendar.MONTH counts from zero, hence the +1. The parts are not zero-padded: month
        // index 2 and day 5 give "-3-5", while a date chosen in the picker gives "-03-05" through
        // getTime.
        getSaiChengData(Calendar.getInstance().get(Calendar.YEAR)+"-"+(Calendar.getInstance().get(Calendar.MONTH)+1)+"-"+Calendar.getInstance().get(Calendar.DATE));
        return view;
    }


    private void getSaiChengData(String time){
        // A new client is built for each request.
        OkHttpClient client = new OkHttpClient();
        // The form carries the chosen day as time and a fixed type of "1".
        RequestBody requestBody=new FormBody.Builder()
                .add("time", time)
                .add("type", "1")
                .build();
        Request request =new Request.Builder()
                .post(requestBody)
                .url("http://api.saishikong.com/data/match-api/get-match-list")
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once, and both callbacks run on an OkHttp background thread, not the
        // UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so that the raw text is at hand.
                // string() consumes the body and cannot be called a second time.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    showToast(response.toString());
                    return;
                }
                SaiChengData data = new Gson().fromJson(body, SaiChengData.class);
                // The check stops on an empty body, for which Gson returns null, and on JSON that
                // lacks result or list. In both cases the raw body is shown as a toast and the
                // current rows stay.
                if (data == null || data.getResult() == null || data.getResult().getList() == null) {
                    showToast(body);
                    return;
                }
                // Rows go into scData and the adapter in the runOnUiThread block, because views
                // may only be touched on the main thread and one answer may come while another is
                // being shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means a day with an empty list empties the screen instead
                        // of keeping the previous day's rows.
                        scData.clear();
                        scData.addAll(data.getResult().getList());
                        newsAdapter.setDatas(scData);
                    }
                });

            }
        });
    }

    private void initAdapter() {
        //下拉刷新
        srf_content.setRefreshHeader(new TwoLevelHeader(getActivity()));
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends the refresh animation after 1000 ms without loading anything new.
                refreshlayout.finishRefresh(1000);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more likewise only stops its animation after 1000 ms, so there is no
                // paging.
                refreshlayout.finishLoadMore(1000);
            }
        });

        rv_saicheng.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping an item does nothing.
        newsAdapter = new News2Adapter(getActivity(), new News2Adapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
            }
        });
        rv_saicheng.setAdapter(newsAdapter);
    }


    // 日期格式处理
    private String getTime(Date date){
        // Gives zero-padded year-month-day text. This is what the label shows and what the request
        // sends after a pick.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    private void showDate(TextView tv_time) {

        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(DateTimeUtil.parseStringToDate(Calendar.getInstance().get(Calendar.YEAR)+"-"+Calendar.getInstance().get(Calendar.MONTH)+"-"+Calendar.getInstance().get(Calendar.DATE)));
        } catch (ParseException e) {
            // If parsing throws, startDate keeps the current time that getInstance gave it.
            e.printStackTrace();
        }
        // endDate is now, used both as the picker's initial selection and as its upper bound, so
        // future days cannot be picked.
        Calendar endDate = Calendar.getInstance();
        boolean[] type = new boolean[]{true, true, true, false, false, false};//显示 年月日
        TimePickerView pvStartTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing a date updates the label and starts a new request for that day at once.
                tv_time.setText(getTime(date));
                getSaiChengData(getTime(date));
            }
        }).setType(type)
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setDate(endDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否显示为对齐样式
                .build();
        pvStartTime.show();
    }
    @Override
    public void onClick(View v) {
        // Only tv_time is registered with this fragment as its listener.
        switch (v.getId()){
            case R.id.tv_time:
                showDate(tv_time);
                break;
        }
    }
}
