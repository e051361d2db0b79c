/*
 * setLayout builds every screen from activity_base and inflates the subclass's getLayoutId() into
 * its base_content area. It wires the back icon to finish. The title bar's views come from getters
 * that look them up each time; getTitleView also makes the whole bar visible. getIsLogin asks the
 * stored user info for a uid.
 */
package com.telbevan.college.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretor.baselibrary.base.BaseActivity;
import com.telbevan.college.R;
import com.telbevan.college.utils.DbUserInfoUtils;

/**
 * Base of the app's screens: the screen's layout sits below a title bar, which stays hidden
 * until the screen asks for its title view.
 */
public abstract class BaseAct extends BaseActivity {
    /**
     * Set to false by screens that use the right-hand view of the title bar for their own action.
     */
    protected boolean loginStauteShow = true;
    private View allTopBar;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_base);
        // Looked up before the screen's own layout is inflated, so the bar comes from
        // activity_base.
        allTopBar = findViewById(R.id.base_top_bar);
        // attachToRoot true adds the inflated layout under base_content directly.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public boolean getIsLogin() {
        // True only when the stored user has a non-null uid.
        return DbUserInfoUtils.getInstance(this).getUserInfo().getUid() != null;
    }

    public TextView getTitleView() {
        // Getting the title has a side effect: the bar becomes visible, so screens that never ask
        // for it keep it hidden.
        allTopBar.setVisibility(View.VISIBLE);
        return findViewById(R.id.base_tv_title);
    }

    public View getAllTopBar() {
        return allTopBar;
    }

    public ImageView getIvBack() {
        return findViewById(R.id.base_iv_back);
    }

    public ImageView getIvRight() {
        return findViewById(R.id.base_iv_right);
    }

    public TextView getTvUserLogo() {
        return findViewById(R.id.base_tv_user_logo);
    }

    public Button getBtRight() {
        return findViewById(R.id.base_bt_right);
    }

    public TextView getTvUserTestText() {
        return findViewById(R.id.base_tv_user_test_text);
    }
}
