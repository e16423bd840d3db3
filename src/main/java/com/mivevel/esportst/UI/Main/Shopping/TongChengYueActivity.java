/*
 * Shows a form for proposing an event, titled by the "title" extra. The "+" button in the header
 * shows or hides an extra section. Tapping the date field opens a picker whose choice is written
 * back as year-month-day text. Send checks that the three text inputs are filled and that a date
 * was chosen, then shows a non-cancellable notice whose confirm closes the screen. The input
 * values are read only for that check and sent nowhere.
 */
package com.mivevel.esportst.UI.Main.Shopping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicActivity;
import com.mivevel.esportst.UI.View.MyDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TongChengYueActivity extends BasicActivity {
    /**
     * et_text_4 is a plain TextView used as the date field. It is filled by the picker, not by
     * typing.
     */
    private TextView tv_title,tv_right_btn,et_text_4;
    private EditText et_text_1,et_text_2,et_text_3;
    private LinearLayout ll_text;
    /**
     * Kept as a field but rebuilt on each picker open, so it always ends one year after that
     * moment.
     */
    private Calendar endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tong_cheng_yue);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send_out).setOnClickListener(this);
        //活动名称
        String name =getIntent().getStringExtra("title");

        tv_title = findViewById(R.id.tv_title);
        ll_text = findViewById(R.id.ll_text);
        tv_right_btn = findViewById(R.id.tv_right_btn);
        et_text_1 = findViewById(R.id.et_text_1);
        et_text_2 = findViewById(R.id.et_text_2);
        et_text_3 = findViewById(R.id.et_text_3);
        et_text_4 = findViewById(R.id.et_text_4);
        et_text_4.setOnClickListener(this);
        tv_title.setText(name);
        // setTextSize takes sp by default, so the "+" grows with the user's font scale.
        tv_right_btn.setTextSize(30);
        tv_right_btn.setText("+");
        tv_right_btn.setOnClickListener(this);
    }

    // 日期选择
    private void showDateDialog(TextView tv_time) {

        // The range runs from the moment the picker opens to a year later, rebuilt on every open.
        Calendar startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);

        boolean[] type = new boolean[]{true, true, true, false, false, false};//显示 年月日
        // The selection is written only to the field passed in, which is et_text_4 from onClick.
        TimePickerView pvStartTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_time.setText(getTime(date));
            }
        }).setType(type)
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否显示为对齐样式
                .build();
        pvStartTime.show();
    }
    /**
     * Zero-padded year-month-day text, which replaces the prompt text in the date field.
     */
    private String getTime(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_btn:
                // GONE removes the section from layout entirely, so each tap collapses or restores
                // its space.
                ll_text.setVisibility(ll_text.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            case R.id.et_text_4:
                showDateDialog(et_text_4);
                break;
            case R.id.tv_send_out:
                //获取输入内容
                String s1 = et_text_1.getText().toString();
                String s2 = et_text_2.getText().toString();
                String s3 = et_text_3.getText().toString();
                String s4 = et_text_4.getText().toString();
                // The date counts as missing only while the field still holds that exact prompt
                // text. Any picked date replaces it and passes. The three edits fail only when
                // empty, so whitespace alone passes.
                if(TextUtils.isEmpty(s1)|| TextUtils.isEmpty(s2)|| TextUtils.isEmpty(s3) || s4.equals("请选择活动日期")){
                    showToast("请将资料补充完整");
                    return;
                }
                // Being non-cancellable, the dialog can be left only through confirm, which
                // finishes the activity and discards the form.
                new MyDialog(this).builder()
                        .setTitle("提示")
                        .setMsg("已提交，请等待工作人员审核")
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
                break;
        }
    }


}
