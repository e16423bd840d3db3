/*
 * Shows the details of one match picked on the home list. It reads the pic, game_name, name and
 * date extras sent by HomeFragment, loads the picture with Glide and fills the text views. The
 * back button finishes the activity. The chat row opens a non-cancelable dialog whose confirm
 * button calls joinQQ to launch a chat deep link by URI.
 */
package com.mivevel.esportst.UI.Main.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicActivity;
import com.mivevel.esportst.UI.View.MyDialog;

public class JianShenInfoActivity extends BasicActivity {
    private ImageView iv_pic;
    private TextView tv_title,tv_game_name,tv_name,tv_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_shen_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        // The views are crossed: "game_name" goes to tv_name and "name" goes to tv_game_name.
        String gameName = getIntent().getStringExtra("game_name");
        String name = getIntent().getStringExtra("name");
        String date = getIntent().getStringExtra("date");
        String pic = getIntent().getStringExtra("pic");

        iv_pic = findViewById(R.id.iv_pic);
        tv_title = findViewById(R.id.tv_title);
        tv_game_name = findViewById(R.id.tv_game_name);
        tv_name = findViewById(R.id.tv_name);
        tv_date = findViewById(R.id.tv_date);

        Glide.with(this).load(pic).into(iv_pic);
        tv_title.setText("比赛详情");
        tv_game_name.setText(name);
        tv_name.setText(gameName);
        // HomeFragment builds date as start + "~" + end, so two null times arrive as "null~null";
        // in that case tv_date keeps the text from the layout.
        if (!date.equals("null~null"))
        {
            tv_date.setText(date);
        }

    }

    /**
     * Builds a chat URI from the given number and fires an ACTION_VIEW intent. When no installed
     * app handles that scheme, startActivity throws ActivityNotFoundException, which is caught
     * here and reported with a toast.
     */
    public void joinQQ(String qq) {
        try {
            String mqqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="+qq;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mqqUrl));
            startActivity(intent);
        } catch (Exception e)  {
            e.printStackTrace();
            //跳转失败做的操作
            showToast("请检查是否安装QQ");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_qq:
                // setCancelable(false) means the dialog can only be closed through its positive
                // button, whose listener also starts the chat through joinQQ.
                new MyDialog(JianShenInfoActivity.this).builder().setIcon(getDrawable(R.mipmap.ic_app_logo)).
                        setMsg("已复制QQ，快来加入我们吧！").
                        setCancelable(false).
                        setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                joinQQ("12345678");
                            }
                        }).
                        show();
                break;

        }
    }
}
