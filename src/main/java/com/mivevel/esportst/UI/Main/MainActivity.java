/*
 * Hosts the five bottom tabs as fragments in one container and switches among them by hiding and
 * showing, so each tab keeps its view state. onCreate binds the tab buttons, asks for runtime
 * permissions and publishes itself in the static mainActivity. It then calls initFragment, which
 * adds all five fragments in one transaction, hides all but home, and calls switchFragment with
 * the tab index from the FRAGMENT_TYPE extra. switchFragment resets every tab's look through
 * initStatus, highlights the chosen tab, sets the status bar, swaps the visible fragment and
 * records it in currentFragment. The back key sends the user to the home screen instead of
 * finishing.
 */
package com.mivevel.esportst.UI.Main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mivevel.esportst.R;
import com.mivevel.esportst.UI.Basic.BasicActivity;
import com.mivevel.esportst.UI.Basic.BasicFragment;
import com.mivevel.esportst.UI.Main.Home.HomeFragment;
import com.mivevel.esportst.UI.Main.Member.MemberFragment;
import com.mivevel.esportst.UI.Main.Publication.PublicationFragment;
import com.mivevel.esportst.UI.Main.RegProgramme.RegProgrammeFragment;
import com.mivevel.esportst.UI.Main.Shopping.ShoppingFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasicActivity {

    /**
     * One fragment per tab, in the order of the *_FRAGMENT constants, so a constant used as an
     * index selects the matching fragment; filled once in initFragment.
     */
    private List<BasicFragment> fragmentBeanList;
    /**
     * The fragment now visible; switchFragment compares against it to skip a switch to the same
     * tab, and hides it before showing the next one.
     */
    private BasicFragment currentFragment = null;

    ConstraintLayout
            cl_home,
            cl_reservation,
            cl_shopping,
            cl_member,
            cl_qrcode
            ;

    TextView
            tv_reg_programme,
            tv_home,
            tv_member,
            tv_reservation,
            tv_shopping
            ;

    ImageView
            iv_home,
            iv_member,
            iv_reservation,
            iv_shopping,
            iv_qrcode
            ;

    /**
     * Intent extra key for the tab to open on start; initFragment reads it with HOME_FRAGMENT as
     * the default.
     */
    public final static String FRAGMENT_TYPE = "fragment";

    /**
     * Tab indexes into fragmentBeanList. They must match the add order in initFragment and stay
     * within 0 to 4, or the get in switchFragment throws IndexOutOfBoundsException.
     */
    public final static int
            HOME_FRAGMENT = 0,
            PUBLICATION_FRAGMENT = 1,
            QR_CODE_FRAGMENT = 2,
            SHOPPING_FRAGMENT = 3 ,
            MEMBER_FRAGMENT = 4 ;

    /**
     * Static handle set in onCreate so other screens can reach this activity; cleared when this
     * activity is destroyed.
     */
    public static MainActivity mainActivity;

    int lastIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //浏览按钮
        cl_home = findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        //预约赛事按钮
        cl_reservation = findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        //课程按钮
        cl_qrcode = findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        //商城按钮
        cl_shopping = findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        //设置按钮
        cl_member = findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);

        //tab标题切换字
        iv_home = findViewById(R.id.iv_home);
        tv_home = findViewById(R.id.tv_home);
        iv_reservation = findViewById(R.id.iv_reservation);
        tv_reservation = findViewById(R.id.tv_reservation);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);
        iv_shopping = findViewById(R.id.iv_shopping);
        tv_shopping = findViewById(R.id.tv_shopping);
        iv_member = findViewById(R.id.iv_member);
        tv_member = findViewById(R.id.tv_member);

        // checkPermission only starts the system request and does not wait for an answer, so
        // fragment setup continues at once.
        checkPermission();
        setBlackTextStatusBar(false);
        mainActivity = this;
        initFragment();
    }

    /**
     * Order matters: currentFragment is set to home before switchFragment runs. An extra of
     * HOME_FRAGMENT therefore hits the equality check and returns without a second transaction,
     * while any other index hides home and shows the requested tab.
     */
    protected void initFragment() {
        // 创建各个 Fragment 对象并加入List中，添加顺序对应底部TabItem顺序
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new HomeFragment());
        fragmentBeanList.add(new PublicationFragment());
        fragmentBeanList.add(new RegProgrammeFragment());
        fragmentBeanList.add(new ShoppingFragment());
        fragmentBeanList.add(new MemberFragment());


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // On recreation the system restores the old tab fragments; the new set replaces them.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BasicFragment) {
                ft.remove(restored);
            }
        }

        // 先全部添加，除首页外全部隐藏
        ft.add(R.id.fl_frame, fragmentBeanList.get(0));
        ft.add(R.id.fl_frame, fragmentBeanList.get(1));
        ft.add(R.id.fl_frame, fragmentBeanList.get(2));
        ft.add(R.id.fl_frame, fragmentBeanList.get(3));
        ft.add(R.id.fl_frame, fragmentBeanList.get(4));

        // Only home stays visible after the commit; the other four are attached at the same time
        // but hidden until their tab is chosen.
        ft.hide(fragmentBeanList.get(1));
        ft.hide(fragmentBeanList.get(2));
        ft.hide(fragmentBeanList.get(3));
        ft.hide(fragmentBeanList.get(4));

        // commit() schedules the transaction rather than running it; the hide/show transaction in
        // switchFragment is queued after it, so it acts on fragments that are already added.
        ft.commit();
        currentFragment = fragmentBeanList.get(0);
        switchFragment(getIntent().getIntExtra(FRAGMENT_TYPE, HOME_FRAGMENT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points here, because a newer MainActivity may already
        // have replaced it in its own onCreate before this instance is destroyed.
        if (mainActivity == this) {
            mainActivity = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes a tab index from the *_FRAGMENT constants. Styling always runs first, even when the
     * tab is already current; only the fragment swap is skipped for the same tab. Example: from
     * home, switchFragment(MEMBER_FRAGMENT) resets all tabs, makes the member label black at size
     * 11, sets the bar colour to color_f9 with setBlackTextStatusBar(true), hides HomeFragment,
     * shows MemberFragment and calls its reShow.
     */
    public void switchFragment(int select) {
        BasicFragment to = fragmentBeanList.get(select);

        initStatus();
        switch (select) {
            case HOME_FRAGMENT:
                tv_home.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_home.setImageDrawable(getDrawable(R.mipmap.home_icon));
                tv_home.setTextSize(11);

                if (to == null) {
                    to = new HomeFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                setBlackTextStatusBar(false);
                break;
            case PUBLICATION_FRAGMENT:
                setBlackTextStatusBar(false);
                iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_sai_shi_black));
                tv_reservation.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reservation.setTextSize(11);

                if (to == null) {
                    to = new PublicationFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
            // Only this tab's text is styled here, and initStatus touches neither tv_reg_programme
            // nor iv_qrcode.
            case QR_CODE_FRAGMENT:
                tv_reg_programme.setTextColor(getResources().getColor(R.color.black));
                tv_reg_programme.setTextSize(11);

                if (to == null) {
                    to = new RegProgrammeFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.color_f567));
                break;
            case SHOPPING_FRAGMENT:
                tv_shopping.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shuju_black));
                tv_shopping.setTextSize(11);
                if (to == null) {
                    to = new ShoppingFragment();
                }

                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                setBlackTextStatusBar(false);
                break;
            case MEMBER_FRAGMENT:
                iv_member.setImageDrawable(getDrawable(R.mipmap.member_black));
                tv_member.setTextColor(getResources().getColor(R.color.black));
                tv_member.setTextSize(11);
                if (to == null) {
                    to = new MemberFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.color_f9));
                setBlackTextStatusBar(true);
                break;
        }
        // 开启Fragment事务

        if(currentFragment != null)
        {
            // Tapping the current tab ends here, after the styling above has already been
            // reapplied; currentFragment is left unchanged.
            if (currentFragment.equals(to)) {
                return;
            }
            else{
                // Hide and show go in one transaction so they apply together; reShow is called
                // right after commit() schedules it, so it runs before the show has been applied.
                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment)
                        .show(to)
                        .commit();
                to.reShow();
            }
        }

        currentFragment = to;
    }

    /**
     * Resets the four icon and label pairs to their unselected look, with grey icons and color_d2
     * text at size 10, before switchFragment restyles the chosen one. The second iv_shopping call
     * overrides the first, so the shopping tab's unselected icon is ic_shu_ju.
     */
    private void initStatus() {
        // 重置所有文本的状态
        iv_home.setImageDrawable(getDrawable(R.mipmap.home_gray));
        iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_sai_shi_gray));
        iv_shopping.setImageDrawable(getDrawable(R.mipmap.shopping_gray));
        iv_member.setImageDrawable(getDrawable(R.mipmap.member_gray));

        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_shu_ju));

        tv_home.setTextColor(getResources().getColor(R.color.color_d2));
        tv_shopping.setTextColor(getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(getResources().getColor(R.color.color_d2));

        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);
    }

    /**
     * Maps each bottom-bar container to its tab index: cl_reservation opens PUBLICATION_FRAGMENT
     * and cl_qrcode opens QR_CODE_FRAGMENT, which holds RegProgrammeFragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_home:
                switchFragment(HOME_FRAGMENT);
                break;

            case R.id.cl_shopping:
                switchFragment(SHOPPING_FRAGMENT);
                break;

            case R.id.cl_reservation:
                switchFragment(PUBLICATION_FRAGMENT);
                break;
            case R.id.cl_qrcode:
                switchFragment(QR_CODE_FRAGMENT);
                break;
            case R.id.cl_member:
                switchFragment(MEMBER_FRAGMENT);
                break;
        }
    }


    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Launches the launcher's home intent and returns true, so the default back handling does
        // not run and this activity stays in its task instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //回到桌面，而不是退出
            Intent intent =  new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /******************************权限检查**********************************/

    public void checkPermission(){
        // These four permissions are requested together under request code 1, which
        // onRequestPermissionsResult checks.
        String[] perms={
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // Stays 0 if the package lookup fails, which makes the check below false, so nothing is
        // requested.
        int version=0;
        try {
            version=getPackageManager()
                    .getPackageInfo(getPackageName(),0)
                    .applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runtime requests are made only when both the device and the app's target SDK are at
        // least API 23; the dialog appears only if at least one of the four permissions is
        // missing.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M
                &&version>=Build.VERSION_CODES.M) {
            if (!checkPermissionAllGranted(perms)){
                ActivityCompat.requestPermissions(this,perms,1);
            }
        }
    }

    /**
     * Returns false at the first permission not granted and true when all are granted; an empty
     * array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permission) {
        for (String aPermission : permission) {
            if (ContextCompat.checkSelfPermission(this, aPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry sets isAllGranted to false, and the result is only logged, so the app
        // continues either way. An empty grantResults, as when the request is cancelled, counts as
        // all granted here.
        if (requestCode==1){
            boolean isAllGranted=true;
            for (int i:grantResults){
                if (i==PackageManager.PERMISSION_GRANTED) continue;
                isAllGranted = false;
                break;
            }
            if (isAllGranted) {
                Log.e("err","权限都授权了");
            }
        }
        // A result under request code 111 opens the publication tab whatever the user granted.
        if(requestCode == 111){
            switchFragment(PUBLICATION_FRAGMENT);
        }
    }


}
