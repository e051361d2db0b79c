/*
 * Shows the details of one payment method, chosen by the "title" argument. 银行转账 opens the bank
 * panel with a coloured line that dials a number when tapped. Any other title opens the offline
 * panel, built from an OrderPayBean in the "data" argument: campus name, an address row that opens
 * a map page, and up to three phone rows that dial. The confirm button closes OrderPayActivity,
 * opens OrderResultActivity with the title (plus the campus details in the offline case) and then
 * finishes its own host activity.
 */
package com.telbevan.college.view.courseonline.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseFrag;
import com.telbevan.college.model.bean.CampusEnvironmentBean;
import com.telbevan.college.model.bean.OrderPayBean;
import com.telbevan.college.utils.CommonUtils;
import com.telbevan.college.view.courseonline.activity.OrderPayActivity;
import com.telbevan.college.view.courseonline.activity.OrderResultActivity;
import com.telbevan.college.view.home.activity.MapWebViewActivity;
import com.lanretor.baselibrary.utils.AppManager;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.edittext.MyOneLineView;

import java.util.List;

/**
 * Receives clicks from the address row and from the phone rows wired in initView.
 */
public class PaySelectFragment extends BaseFrag implements MyOneLineView.OnRootClickListener {
    // Tags passed to setOnRootClickListener to tell the rows apart
    private static final int TEL1 = 1;
    private static final int TEL2 = 2;
    private static final int TEL3 = 3;
    private static final int ADRESS = 4;

    @BindView(R.id.btn_item)
    Button btnItem;
    @BindView(R.id.tv_school_adress)
    TextView tvSchoolAdress;
    @BindView(R.id.item_adress)
    MyOneLineView itemAdress;
    @BindView(R.id.item_tel_1)
    MyOneLineView itemTel1;
    @BindView(R.id.item_tel_3)
    MyOneLineView itemTel3;
    @BindView(R.id.tv_order_select_bottom)
    TextView tvOrderSelectBottom;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.all_bank)
    LinearLayout allBank;
    @BindView(R.id.all_outline)
    RelativeLayout allOutline;
    @BindView(R.id.item_tel_2)
    MyOneLineView itemTel2;
    String title;
    /**
     * Set only on the offline path. A null value means the bank path, which onClick and
     * onRootClick both check.
     */
    private OrderPayBean data;
    /**
     * Index k backs the row tagged TEL(k+1).
     */
    private List<String> phones;

    @Override
     public void initView(View rootView) {
        title = getArguments().getString("title");
        // The title is required and is used both in the button text and to pick the panel.
        btnItem.setText("选择" + title);
        if (title.equals("银行转账")) {
            allBank.setVisibility(View.VISIBLE);
            tvOrderSelectBottom.setText("银行转账成功后，保留转账记录，联系我们\n请拨打400-1234-567");
            CharSequence content = tvOrderSelectBottom.getText();
            // 12 is the length of the trailing number on the second line, so start to end colours
            // exactly that number.
            int start = content.length() - 12;
            int end = content.length();
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0086e6"));
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(blueSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderSelectBottom.setText(spannableString);
            // The tap dials the R.string.tel_number resource through CommonUtils.setTel.
            tvOrderSelectBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.setTel(getActivity(),getResources().getString(R.string.tel_number));
                }
            });

        } else {
            allOutline.setVisibility(View.VISIBLE);
            // On this branch, "data" must hold an OrderPayBean.
            data= (OrderPayBean) getArguments().getSerializable("data");
            tvSchoolAdress.setText(data.getCampus_name());
            itemAdress.initMine(R.mipmap.icon_adress_order,data.getCampus_address(),"",true);
            itemAdress.setOnRootClickListener(this,ADRESS);
            phones=data.getCampus_phones();
            // A row is filled and wired only when its index exists; otherwise it is hidden. For
            // example, with two phones TEL1 and TEL2 show and TEL3 is hidden with no listener, so
            // onRootClick never reaches phones.get(2).
            if (phones.size()>0){
                itemTel1.initMine(R.mipmap.icon_tel_order,"联系电话 : "+phones.get(0),"",true);
                itemTel1.setOnRootClickListener(this,TEL1);
            }else itemTel1.setVisibility(View.GONE);
            if (phones.size()>1){
                itemTel2.initMine(R.mipmap.icon_tel_order,"联系电话 : "+phones.get(1),"",true);
                itemTel2.setOnRootClickListener(this,TEL2);
            } else itemTel2.setVisibility(View.GONE);
            if (phones.size()>2){
                itemTel3.initMine(R.mipmap.icon_tel_order,"联系电话 : "+phones.get(2),"",true);
                itemTel3.setOnRootClickListener(this,TEL3);
            }else itemTel3.setVisibility(View.GONE);
            tvOrderSelectBottom.setText("选择【线下付款】后，可以到示例培训中心付款哦~");
            CharSequence content = tvOrderSelectBottom.getText();
            // Indices 2 to 8 cover the bracketed term 【线下付款】, brackets included.
            int start = 2;
            int end = 8;
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0086e6"));
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(blueSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOrderSelectBottom.setText(spannableString);

        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_select;
    }

    @Override
    public void initData() {



    }

    @OnClick(R.id.btn_item)
    void onClick() {
        // Closes OrderPayActivity through AppManager before the result screen opens.
        AppManager.getAppManager().finishActivity(OrderPayActivity.class);
        // Offline path: the result screen gets the title under "content" plus a
        // CampusEnvironmentBean with name, address and image. On the bank path only the title is
        // passed, through IntentUtils.
        if (data!=null){
            CampusEnvironmentBean campusEnvironmentBean=new CampusEnvironmentBean();
            campusEnvironmentBean.setCampus_name(data.getCampus_name());
            campusEnvironmentBean.setCampus_address(data.getCampus_address());
            campusEnvironmentBean.setCampus_img(data.getCampus_img());
            Intent intent = new Intent(context, OrderResultActivity.class);
            intent.putExtra("content", title);
            intent.putExtra("data",campusEnvironmentBean);
            startActivity(intent);
        }else IntentUtils.startActivity(context, OrderResultActivity.class, title);

        // The host activity finishes after the result screen has been started.
        getActivity().finish();
    }

    @Override
    public void onRootClick(View v) {
        // The tag stored by setOnRootClickListener is read back as an int. TEL1 to TEL3 map to
        // phones indices 0 to 2.
        int id=(int)v.getTag();
        switch (id){
            case ADRESS :
                // The map page gets the same three campus fields that onClick sends to the result
                // screen.
                if (data!=null){
                    CampusEnvironmentBean campusEnvironmentBean=new CampusEnvironmentBean();
                    campusEnvironmentBean.setCampus_name(data.getCampus_name());
                    campusEnvironmentBean.setCampus_address(data.getCampus_address());
                    campusEnvironmentBean.setCampus_img(data.getCampus_img());
                    IntentUtils.startActivity(context,MapWebViewActivity.class,campusEnvironmentBean);
                }
                break;
            case TEL1:
                CommonUtils.setTel(getActivity(),phones.get(0));
                break;
            case TEL2:
                CommonUtils.setTel(getActivity(),phones.get(1));
                break;
            case TEL3:
                CommonUtils.setTel(getActivity(),phones.get(2));
                break;
            default:break;
        }
    }
}
