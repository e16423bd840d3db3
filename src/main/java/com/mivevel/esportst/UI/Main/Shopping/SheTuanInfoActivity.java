/*
 * Shows a detail screen for one group, whose name and nickname arrive as intent extras, with a
 * fixed title and a picture that Glide loads from a fixed address. Every click goes through
 * onClick: back closes the screen, the phone icon opens the dialer, and the send button starts two
 * dialogs in a chain. The first dialog asks for confirmation and can be cancelled. Its confirm
 * button opens a second, non-cancellable notice whose confirm button finishes the activity, so
 * joining sends nothing and only shows dialogs.
 */
package com.mivevel.esportst.UI.Main.Shopping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicActivity;
import com.mivevel.esportst.UI.View.MyCancelDialog;
import com.mivevel.esportst.UI.View.MyDialog;

public class SheTuanInfoActivity extends BasicActivity {
    private ImageView iv_pic;
    private TextView tv_title,tv_name,tv_nick_name,tv_text,tv_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_tuan_info);
        // The activity registers itself as the listener, so these three views and nothing else
        // reach the switch in onClick below.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_phone).setOnClickListener(this);
        findViewById(R.id.tv_send_out).setOnClickListener(this);

        // getStringExtra gives null when the caller left out the extra, so either label may come
        // out blank.
        String name =getIntent().getStringExtra("name");
        String nickname =getIntent().getStringExtra("nickName");

        iv_pic = findViewById(R.id.iv_pic);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_nick_name = findViewById(R.id.tv_nick_name);
        tv_title.setText("社团介绍");
        tv_name.setText(name);
        tv_nick_name.setText(nickname);
        Glide.with(this).load("http://tyggfw.ty.sx.gov.cn:9999/api-file/foreign/files-anon/download?fileID=7ae07d7fa6224cb3b664cc507b33e055").into(iv_pic);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. NEW_TASK
     * lets the dialer start in its own task.
     */
    private void CallPhone(String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone:
                // The number is fixed here, not read from the intent, so every group shows the
                // same one.
                CallPhone("150000000");
                break;
            case R.id.tv_send_out:
                // The cancel button gets a null listener, so this code runs nothing when the user
                // declines.
                new MyCancelDialog(this).builder().setTitle(getString(R.string.hint)).setMsg("是否加入该社团")
                        .setNegativeButton(getString(R.string.cancel), R.color.black,null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Inside the anonymous listener, this is the listener, so the
                                // outer activity has to be named to build the second dialog.
                                new MyDialog(SheTuanInfoActivity.this).builder()
                                        .setIcon(getDrawable(R.mipmap.app_icon))
                                        .setTitle(getResourcesString(R.string.account_your))
                                        .setMsg("请保持通话畅通，工作人员将与您联系")
                                        .setCancelable(false)
                                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Finishing here closes the info screen once the user
                                        // acknowledges the notice.
                                        finish();
                                    }
                                }).show();
                            }
                        }).show();
                break;
        }
    }
}
