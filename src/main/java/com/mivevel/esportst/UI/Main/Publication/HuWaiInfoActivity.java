/*
 * Shows one venue or coach entry picked by a list position, and lets the user dial a number or
 * book it. onCreate fills the views from the launching intent's title, addr and text extras and
 * loads the header image chosen by the pos extra. onClick then handles the back, phone and book
 * buttons. Booking first asks for confirmation in a dialog; on confirm it opens YuYueActivity with
 * details read from the local arrays at that same pos.
 */
package com.mivevel.esportst.UI.Main.Publication;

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

import java.io.Serializable;

public class HuWaiInfoActivity extends BasicActivity implements Serializable {

    private ImageView iv_pic;
    private TextView tv_title, tv_address, tv_name, tv_text;
    /**
     * Index shared by every array below, taken from the pos extra. It must be 0 to 4 for url and 0
     * to 3 for the booking arrays.
     */
    private int pos;
    private final String[] url = new String[]{
            "http://tyggfw.ty.sx.gov.cn:9999/api-file/foreign/files-anon/download?fileID=7ae07d7fa6224cb3b664cc507b33e055",
            "http://tyggfw.ty.sx.gov.cn:9999/api-file/foreign/files-anon/download?fileID=010d77a3409f43a19b3f1cc49d4af72f",
            "http://tyggfw.ty.sx.gov.cn:9999/api-file/foreign/files-anon/download?fileID=30308acdc2c14c838544fa566bdc563e",
            "http://tyggfw.ty.sx.gov.cn:9999/api-file/foreign/files-anon/download?fileID=5e509862259544ebb210e6ee9b36647a",
            "http://tyggfw.ty.sx.gov.cn:9999/api-file/foreign/files-anon/download?fileID=1a50738d797a4cdb99065367aa948722"
    };
    private String[] name = new String[]{"羽毛球", "篮球", "乒乓球", "乒乓球"};
    /**
     * names, banji, qiulei, jianjie and changdi are parallel: one index describes one booking, and
     * the confirm handler reads all of them at pos.
     */
    private String[] names = new String[]{"张三", "李四", "王五", "赵六"};
    private String[] banji = new String[]{"基础班", "中级班", "基础班", "中级班"};
    private String[] qiulei = new String[]{"羽毛球", "篮球", "乒乓球", "乒乓球"};
    private String[] jianjie = new String[]{"2013年4月13日获得羽毛球教练员资格证书",
            "荣获2007-2010全州体育先进个人",
            "青年男子团体品势",
            "2014年8月13日获得优胜奖"};
    private String[] changdi = new String[]{"南洲名苑小区", "浩洋羽毛球篮球管", "华美中学运动营", "军雄羽毛球馆"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hu_wai_info);
        // The activity itself handles these three clicks, and onClick tells them apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_phone).setOnClickListener(this);
        findViewById(R.id.tv_send_out).setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        String addr = getIntent().getStringExtra("addr");
        String text = getIntent().getStringExtra("text");
        // -1 comes back only when the extra is absent; callers must supply a valid pos because it
        // indexes url a few lines below.
        pos = getIntent().getIntExtra("pos", -1);
        iv_pic = findViewById(R.id.iv_pic);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_text = findViewById(R.id.tv_text);
        tv_address = findViewById(R.id.tv_address);
        tv_title.setText(title);
        // The name line shows the same title extra as the heading.
        tv_name.setText(title);
        tv_address.setText(addr);
        tv_text.setText(text);
        // Glide loads the image asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(url[pos]).into(iv_pic);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private void CallPhone(String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone:
                CallPhone("150000000");
                break;
            case R.id.tv_send_out:
                MyCancelDialog dialog = new MyCancelDialog(HuWaiInfoActivity.this);
                // Only the confirm button is given a listener, and it is the only path to the
                // booking screen.
                dialog.builder().setTitle(getString(R.string.hint))
                        .setMsg("确定是否预约此场馆")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null).setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the booking screen the coach and the fields for the same pos. "banqiu"
                        // joins class and ball type with "/", e.g. "基础班/羽毛球" for pos 0.
                        startActivity(new Intent(HuWaiInfoActivity.this, YuYueActivity.class).putExtra("name",names[pos])
                        .putExtra("jianjie",jianjie[pos]).putExtra("weizhi",changdi[pos]).putExtra("banqiu",banji[pos]+"/"+qiulei[pos]));
                    }
                }).show();
                break;
        }
    }

}
