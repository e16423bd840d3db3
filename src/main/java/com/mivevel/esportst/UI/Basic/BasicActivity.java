package com.mivevel.esportst.UI.Basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: status-bar helpers, toasts from any thread, and the screen as the click
 * listener of its own views.
 */
public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {

    /** Dark status-bar text for light bar colours, light text otherwise. */
    public void setBlackTextStatusBar(boolean black) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(black
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Keeps the screen's content below the status bar. */
    public void setSystemBarHeight() {
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(true);
    }

    public void setSystemBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /** May be called from a network thread: the toast is shown on the UI thread. */
    public void showToast(String msg) {
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }
}
