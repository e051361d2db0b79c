/*
 * Shows one teacher's profile from values handed over in the launching Intent, and offers two
 * actions: signing up for a fixed free course through a network request, and opening a
 * customer-service web page. initView wires the back button, the sign-up button and the consulting
 * row. initData reads six string extras and passes them to setData, which fills the picture and
 * text views. The signed-in user's stored profile supplies the id, mobile and nickname sent with
 * the sign-up, and also the cache signature for the picture.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.net.MyLoader;
import com.telbevan.college.utils.DbUserInfoUtils;
import com.telbevan.college.utils.DialogUtils;
import com.telbevan.college.view.my.activity.WebViewActivity;
import com.telbevan.college.widget.GlideCircleTransform;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.video.ImageUtils;

/**
 * @功能描述:老师详情
 */
public class TecherInfoActivity extends BaseAct {
    @BindView(R.id.iv_techet_det_return)
    ImageView iv_techet_det_return;
  @BindView(R.id.ll_consulting)
    LinearLayout ll_consulting;
    @BindView(R.id.bt_course_promptly_sign)
    Button bt_course_promptly_sign;
    @BindView(R.id.iv_techer_pic)
    ImageView iv_techer_pic;
    @BindView(R.id.tv_techer_name)
    TextView tv_techer_name;
    @BindView(R.id.tv_teacher_tags)
    TextView tv_teacher_tags;
    @BindView(R.id.tv_feature)
    TextView tv_feature;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_send_world)
    TextView tv_send_world;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_techer_info;
    }

    @Override
    protected void initView() {
        super.initView();
        iv_techet_det_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_course_promptly_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user info is read three times, and each call must return a non-null
                // profile or this click throws. A null uid is sent as the text "null" because of
                // the string concatenation below.
                Long uid = DbUserInfoUtils.getInstance(mContext).getUserInfo().getUid();
                String mobile = DbUserInfoUtils.getInstance(mContext).getUserInfo().getMobile();
                String nickname = DbUserInfoUtils.getInstance(mContext).getUserInfo().getNickname();
                // The id "1", the title and course id "448" are fixed, so this button always asks
                // for the same course whatever teacher is shown.
                getCourse(uid + "", "1", mobile, nickname, "免费试听", "448");
            }
        });
        ll_consulting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Passes a fixed customer-service page address and a title as extras named path
                // and title for WebViewActivity to read.
                intent.putExtra("path", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1");
                intent.putExtra("title", "客服");
                intent.setClass(mContext, WebViewActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Any extra the caller did not put comes back as null, and setText then shows empty text.
        // Only send_world gets an explicit null check, because it is parsed as HTML.
        String teacher_picture = intent.getStringExtra("teacher_picture");
        String teachername = intent.getStringExtra("teachername");
        String teacher_tags = intent.getStringExtra("teacher_tags");
        String feature = intent.getStringExtra("feature");
        String send_world = intent.getStringExtra("send_world");
        String introduction = intent.getStringExtra("introduction");
        setData(teacher_picture, teachername, teacher_tags, feature,send_world,introduction);
    }

    private void setData(String teacher_picture, String teachername, String teacher_tags, String feature,String send_world,String introduction) {
        RequestOptions options = new RequestOptions();
        // The signature uses the signed-in user's head update time, not anything about the
        // teacher, so Glide keeps reusing the cached teacher picture until that value changes. The
        // placeholder and the error image are both the default avatar, and the loaded image goes
        // through GlideCircleTransform.
        options.signature(new ObjectKey(DbUserInfoUtils.getInstance(mContext).getUserInfo().getHeadUpdateTime()))
                .placeholder(R.mipmap.icon_my_avator)
                .error(R.mipmap.icon_my_avator)
                .transform(new GlideCircleTransform());
        ImageUtils.setImage(mContext,iv_techer_pic,teacher_picture,options);
        tv_techer_name.setText(teachername);
        tv_teacher_tags.setText(teacher_tags);
        tv_feature.setText(feature);
        tv_introduction.setText(introduction);
        if (send_world!=null){
            // send_world is rendered as HTML, so tags in it become formatting instead of visible
            // text.
            tv_send_world.setText(Html.fromHtml(send_world));
        }
    }

    //获取免费课程
    private void getCourse(String uid, String id, String mobile, String nickname,String title,String course_id) {
        // mContext must be a FragmentActivity here, otherwise the cast throws before any request
        // is made.
        MyLoader myLoader = new MyLoader((FragmentActivity) mContext);
        // Only success gives feedback, by showing the course dialog. onFinish does nothing, so
        // this method itself shows nothing when the request fails.
        myLoader.insclue(uid, id, mobile, nickname,title,course_id).subscribe(new SxlSubscriber<BaseBean>() {
            @Override
            protected void onFinish() {

            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                DialogUtils.showGetCourseDialog(mContext);
            }
        });
    }
}
