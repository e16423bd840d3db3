/*
 * Booking screen: fills four labelled text views from the name, jianjie, weizhi and banqiu extras,
 * and the send button opens a confirmation whose only button closes the screen. A missing extra
 * shows as the word null after its label, since string concatenation turns a null into that text.
 */
package com.mivevel.esportst.UI.Main.Publication;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicActivity;
import com.mivevel.esportst.UI.View.MyDialog;

/**
 * Booking screen: shows the course that HuWaiInfoActivity hands on and confirms the booking.
 */
public class YuYueActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send_out).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("预约");
        ((TextView) findViewById(R.id.tv_name)).setText("教练：" + getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_jianjie)).setText("教练简介：" + getIntent().getStringExtra("jianjie"));
        ((TextView) findViewById(R.id.tv_weizhi)).setText("场地：" + getIntent().getStringExtra("weizhi"));
        ((TextView) findViewById(R.id.tv_banqiu)).setText("班级：" + getIntent().getStringExtra("banqiu"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow just closes the screen; no request is made anywhere here, so there is
            // nothing to undo.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_out:
                // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the
                // positive button's listener calls finish, after which MyDialog dismisses the
                // dialog itself.
                new MyDialog(this).builder()
                        .setTitle(getString(R.string.hint))
                        .setMsg("预约成功，请按时到场")
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
                break;
        }
    }
}
