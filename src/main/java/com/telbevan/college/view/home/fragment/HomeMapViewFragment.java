/*
 * Shows one campus's name, phone number, address and logo, taken from the Serializable "data"
 * argument. Tapping the phone number dials it. The map button first passes through the permissions
 * dispatcher, which checks coarse location access before onNeed opens MapWebViewActivity with the
 * campus data. onShow, onDeni and onNever are the dispatcher's callbacks for the rationale, a
 * refusal, and a refusal with no further prompt.
 */
package com.telbevan.college.view.home.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseLazyFrag;
import com.telbevan.college.model.bean.CampusEnvironmentBean;
import com.telbevan.college.utils.CommonUtils;
import com.telbevan.college.view.home.activity.MapWebViewActivity;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.video.ImageUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * 首页校区地址及地图入口
 */
public class HomeMapViewFragment extends BaseLazyFrag {
    @BindView(R.id.tv_item_map_title)
    TextView tvItemMapTitle;
    @BindView(R.id.tv_map_tel)
    TextView tvMapTel;
    @BindView(R.id.btn_look_map)
    Button btnLookMap;
    @BindView(R.id.iv_item_map_logo)
    ImageView ivItemMapLogo;
    @BindView(R.id.tv_map_adress)
    TextView tvMapAdress;
    @BindView(R.id.all)
    LinearLayout all;
    private CampusEnvironmentBean data;

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_map_view;
    }

    @Override
    protected void getData() {
        // The arguments must be present; a null "data" leaves every view blank and makes the map
        // button do nothing.
        data = (CampusEnvironmentBean) getArguments().getSerializable("data");
        if (data != null) {
            tvItemMapTitle.setText(data.getCampus_name());
            tvMapTel.setText(data.getCampus_phone());
            tvMapTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.setTel(getActivity(), data.getCampus_phone());
                }
            });
            tvMapAdress.setText(data.getCampus_address());
            ImageUtils.setImage(context, ivItemMapLogo, data.getCampus_img(), R.mipmap.list_loading);
        }
    }

    @Override
    protected void initView(View view) {
    }

    /**
     * Reached only through the dispatcher, once location permission is held.
     */
    void onNeed() {
        if (data != null)
            IntentUtils.startActivity(context, MapWebViewActivity.class, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that the dispatcher can choose between onNeed, onDeni and
        // onNever.
        HomeMapViewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The rationale dialog: "下一步" makes the system request the permission, while "取消" ends in
     * onDeni.
     */
    void onShow(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setMessage("该功能需要定位权限,请允许!")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).show();
    }

    void onDeni() {
        ToastUtils.ToastMessage(context, "未允许定位权限,该功能无法使用!");
    }

    /**
     * Used when the system will no longer ask, so the positive button opens the settings screen
     * where the user can grant the permission.
     */
    void onNever() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请允许定位权限,以免影响您的使用");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.openSetting(context);
            }
        });
        builder.create().show();
    }
    @OnClick(R.id.btn_look_map)
    void setBtnLookMap() {
        // The map button never calls onNeed directly; the dispatcher checks the permission first.
        HomeMapViewFragmentPermissionsDispatcher.onNeedWithPermissionCheck(this);
    }
}
