/*
 * Shows the order confirmation screen for buying a course or a class, or for upgrading an existing
 * order, lets the user apply a coupon, and submits the order. initView reads the launching
 * Intent's "tag" and "isWay" extras to pick one of three setups. Each setup calls the loader's
 * confirmOrder to fetch the data kept in cinfirmOrderbean and fills the product card and the total
 * line. Picking a coupon opens UseCouponActivity for a result, and onActivityResult stores the
 * chosen card in cardid, isck and cardType and redraws the total from mPrice. Submitting sends the
 * set, class, card and order ids through sumbitOrder, which opens OrderPayActivity and closes this
 * screen.
 */
package com.telbevan.college.view.courseonline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.CinfirmOrderbean;
import com.telbevan.college.model.bean.ClassBean;
import com.telbevan.college.model.bean.ClassDetailBean;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.net.CourseOnlineLoader;
import com.telbevan.college.net.MySubscriber;
import com.telbevan.college.utils.CommonUtils;
import com.telbevan.college.utils.LoginUtils;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.home.activity.CouponActivity;
import com.telbevan.college.view.home.activity.UseCouponActivity;
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.edittext.MyOneLineView;
import com.lanretor.edittext.MyOneLineViewUtils;
import com.lanretor.video.ImageUtils;

import java.util.HashMap;

/**
 * 确认订单页
 */

public class ConfirmOrderActivity extends BaseAct implements MyOneLineView.OnRootClickListener {

    @BindView(R.id.iv_logo_item)
    ImageView ivLogoItem;
    @BindView(R.id.tv_title_item)
    TextView tvTitleItem;
    @BindView(R.id.tv_num_person)
    TextView tvNumPerson;
    @BindView(R.id.tv_old_price_item)
    TextView tvOldPriceItem;
    @BindView(R.id.tv_now_price_item)
    TextView tvNowPriceItem;
    @BindView(R.id.tv_sum_item)
    TextView tvSumItem;
    @BindView(R.id.tv_course_center)
    TextView tvCourseCenter;
    /**
     * Option rows for the deduction code, coupon and gift card. Both purchase branches set them up
     * with initMine and setViewGone, and tag their root clicks 1, 2 and 3 for onRootClick.
     */
    @BindView(R.id.all_deduction_code)
    MyOneLineView allDeductionCode;
    @BindView(R.id.tv_deduction_record)
    TextView tvDeductionRecord;
    @BindView(R.id.all_discount_coupon)
    MyOneLineView allDiscountCoupon;
    @BindView(R.id.all_gift_card)
    MyOneLineView allGiftCard;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.all_line)
    View allLine;
    @BindView(R.id.btn_sumbit_order)
    Button btnSumbitOrder;
    @BindView(R.id.all_bottom)
    RelativeLayout allBottom;

    /**
     * Second price row, used only by the upgrade branch to show the old course's price under the
     * new one. The purchase branches never touch its visibility.
     */
    @BindView(R.id.tv_num_person_jiu)
    TextView tv_num_person_jiu;
    @BindView(R.id.tv_now_price_item_jiu)
    TextView tv_now_price_item_jiu;
    @BindView(R.id.all_bottom_jiu)
    RelativeLayout all_bottom_jiu;

    /**
     * Coupon row. Every branch makes it visible and gives it a click listener that opens
     * UseCouponActivity for a result.
     */
    @BindView(R.id.all_bottom_quan)
    RelativeLayout all_bottom_quan;

    /**
     * Coupon label inside all_bottom_quan. onActivityResult writes it as a 折 figure or a
     * minus-cash amount, and clears it when no coupon is chosen.
     */
    @BindView(R.id.tv_old_price_item_quan)
    TextView tv_old_price_item_quan;

    /**
     * Link that opens CouponActivity. It is made visible in the upgrade branch and in the purchase
     * branches.
     */
    @BindView(R.id.tv_quan_course)
    TextView tv_quan_course;

    /**
     * Class item passed as the "data" extra when isWay is not "1". Its set and class ids feed both
     * confirmOrder and the submit call.
     */
    private ClassBean data;
    /**
     * Launch mode from the "tag" extra. "upgrade" selects the upgrade branch, and any other value,
     * including null, selects the purchase branches.
     */
    private String tag;
    /**
     * Created at the start of initView, before any request. Both confirmOrder and orderAdd go
     * through it.
     */
    private CourseOnlineLoader loader;
    /**
     * Existing order id in the upgrade branch, sent to confirmOrder as its second argument.
     */
    private String orderid;
    /**
     * Course id read only in the upgrade branch. The course branch declares a local variable of
     * the same name that hides this field.
     */
    private String setid;
    /**
     * Product kind from the "isWay" extra, where "1" means a course detail. The upgrade branch
     * does not set it, so sumbitOrder forwards null to OrderPayActivity in that case.
     */
    private String isWay;
    private ClassDetailBean dataDetail;
    /**
     * Price strings from the server data or the extra bean. They go through Double.parseDouble, so
     * a non-numeric value throws NumberFormatException inside initView or the success callback.
     */
    private String price;
    private String oldprice;
    /**
     * Result of confirmOrder, filled asynchronously and null until a request succeeds. The upgrade
     * submit button checks it for null, and every coupon row passes it to UseCouponActivity as
     * "quanlist".
     */
    private CinfirmOrderbean cinfirmOrderbean;
    /**
     * Total before any coupon. In the upgrade branch it is the new price minus the old price, and
     * otherwise it is the listed price. onActivityResult derives discounted totals from it and
     * shows it again when the coupon is removed.
     */
    private double mPrice;
    /**
     * Total after a coupon, rounded to two decimal places. It is only assigned for card types "2"
     * and "3".
     */
    private Double mNum;
    /**
     * Chosen coupon card id, replaced by every result from the picker. Submit sends it as card_id,
     * and the coupon rows pass it back to UseCouponActivity as "ckCardid".
     */
    private String cardid ="";
    /**
     * Coupon kind from the picker result. onActivityResult treats "3" as a discount in 折 and "2"
     * as a cash amount.
     */
    private String cardType = "";
    private String isquan = "false";
    /**
     * Set to "1" after a coupon is applied and to "0" when it is cleared. It is passed to
     * UseCouponActivity as the "isck" extra.
     */
    private String isck="0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Builds the screen from the launch Intent. The upgrade branch fills every view inside the
     * success callback of confirmOrder. The purchase branches fill the views at once from the
     * Serializable "data" extra and use the request only to fill cinfirmOrderbean.
     */
    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("确认订单");
        loader = new CourseOnlineLoader(this);

        tag = getIntent().getStringExtra("tag");
        // The null check comes first, so a launch without a "tag" extra falls through to the
        // purchase branches instead of throwing on equals.
        if (tag!=null&&tag.equals("upgrade")){

            orderid = getIntent().getStringExtra("order_id");
            setid = getIntent().getStringExtra("course_id");
            String classid = getIntent().getStringExtra("classid");
            btnSumbitOrder.setBackgroundColor(Color.parseColor("#fe6129"));

            // The loading indicator is stopped in this request's onFinish below.
            showLoading();
            // In the upgrade case the existing order id is passed where the purchase branches pass
            // a class id.
            loader.confirmOrder(setid,orderid).subscribe(new MySubscriber<BaseBean<CinfirmOrderbean>>() {
                @Override
                public void onSuccess(BaseBean<CinfirmOrderbean> bean) {
                    // Stored because the coupon picker and the submit button read it later,
                    // outside this callback.
                    cinfirmOrderbean = bean.getData();
                    Log.e("eee",bean.getData().toString());
                    ImageUtils.setImage(mContext, ivLogoItem, bean.getData().getCourse_img(), R.mipmap.list_loading);
                    tvOldPriceItem.setVisibility(View.GONE);
                    tvTitleItem.setText(bean.getData().getCourse_title());
                    tvNumPerson.setText("新课程价格 : ");
                    tvNumPerson.setTextSize(14);
                    tvNumPerson.setTextColor(getResources().getColor(R.color.color_666));
                    tvNowPriceItem.setText("¥" + bean.getData().getCourse_originalPrice());

                    // An upgrade shows two price rows: the new price in the main row and the old
                    // course price in the jiu row. It also shows the coupon row and the redeem
                    // link.
                    all_bottom_jiu.setVisibility(View.VISIBLE);
                    all_bottom_quan.setVisibility(View.VISIBLE);
                    tv_quan_course.setVisibility(View.VISIBLE);
                    tv_num_person_jiu.setText("旧课程价格 : ");
                    tv_num_person_jiu.setTextSize(14);
                    tv_num_person_jiu.setTextColor(getResources().getColor(R.color.color_666));
                    tv_now_price_item_jiu.setText("¥"+bean.getData().getCourse_oldPrice());

                    price = bean.getData().getCourse_originalPrice();
                    oldprice = bean.getData().getCourse_oldPrice();

                    // The amount to pay is the new price minus the old one, rounded to cents. For
                    // example, "399" and "299.5" give 99.5, Math.round(99.5*100) gives 9950, and
                    // dividing by 100 gives 99.5.
                    mPrice = Double.parseDouble(price) - Double.parseDouble(oldprice);
                    mPrice = (double) (Math.round(mPrice * 100)) / 100;
                    tvNowPriceItem.setTextSize(14);
                    tvNowPriceItem.setTextColor(getResources().getColor(R.color.color_ff6029));

                    // Shrinks only the first character, the "¥" sign, to 78% of the text size. The
                    // 0..1 range works only because the text above starts with "¥".
                    CharSequence char_now_price = tvNowPriceItem.getText();
                    SpannableString ss_now_price = new SpannableString(char_now_price);
                    ss_now_price.setSpan(new RelativeSizeSpan(0.78f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNowPriceItem.setText(ss_now_price);

                    tv_now_price_item_jiu.setTextSize(14);
                    tv_now_price_item_jiu.setTextColor(getResources().getColor(R.color.color_ff6029));
                    CharSequence char_now_price1 = tv_now_price_item_jiu.getText();
                    SpannableString ss_now_price1 = new SpannableString(char_now_price1);
                    ss_now_price1.setSpan(new RelativeSizeSpan(0.78f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_now_price_item_jiu.setText(ss_now_price1);

                    tvSumItem.setTextColor(getResources().getColor(R.color.color_666));
                    tvSumItem.setTextSize(12);
                    tvCourseCenter.setText(bean.getData().getClass_type());
                    tvCourseCenter.setTextColor(getResources().getColor(R.color.color_666));
                    tvCourseCenter.setTextSize(12);
                    // The double is turned into text by string concatenation, so 99.5 prints as
                    // "99.5" and a whole amount such as 100 prints as "100.0".
                    tvPrice.setText("合计:  ¥" + mPrice);
                    tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                    // The fixed index 3 covers the three-character label and colon, which are
                    // coloured dark grey. Everything from index 3 onward (the two spaces, "¥" and
                    // the amount) is coloured orange. Changing the label's length would shift this
                    // split.
                    CharSequence char_price = tvPrice.getText();
                    SpannableString ss = new SpannableString(char_price);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333"))
                            , 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6029"))
                            , 3, char_price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(ss);

                }

                @Override
                protected void onFinish() {
                    stopLoading();
                }
            });


            // 选择优惠券
            all_bottom_quan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the confirm data, the current isck flag and the chosen card id, using
                    // request code 1. The choice comes back through onActivityResult.
                    Intent intent = new Intent();
                    intent.putExtra("quanlist",cinfirmOrderbean);
                    intent.putExtra("isck",isck);
                    intent.putExtra("ckCardid",cardid);
                    intent.setClass(ConfirmOrderActivity.this, UseCouponActivity.class);
                    startActivityForResult(intent, 1);
                    Log.e("ttt","跳到优惠券");
                }
            });

            // 立即兑换
            tv_quan_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startActivity(mContext, CouponActivity.class);
                }
            });

            // 下单
            btnSumbitOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires the confirm data to be loaded and LoginUtils.isLogin to pass. The
                    // upgrade is submitted with the server's set id and order id, the current card
                    // id, and "" for the class id.
                    if (cinfirmOrderbean!=null&&LoginUtils.isLogin(mContext, getIsLogin())) {
                        sumbitOrder(cinfirmOrderbean.getSet_id(), "", cardid, cinfirmOrderbean.getOrder_id());
                        Log.e("ttt","下单");

                    }
                }
            });
        }else {

            // Only the purchase branches read isWay. Before the class or course split, both
            // purchase cases show the coupon row and the redeem link.
            isWay = getIntent().getStringExtra("isWay");
            all_bottom_quan.setVisibility(View.VISIBLE);
            tv_quan_course.setVisibility(View.VISIBLE);
            // 立即兑换
            tv_quan_course.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startActivity(mContext, CouponActivity.class);
                }
            });
            // isWay "1" loads a course detail. Any other value, including null, is treated as a
            // class.
            if (isWay != null && isWay.equals("1")) {//课程
                // The caller must pass a ClassDetailBean as "data". An extra of another type fails
                // on this cast, and a missing extra fails at getClass_id below.
                dataDetail = (ClassDetailBean) getIntent().getSerializableExtra("data");
                String setid = getIntent().getStringExtra("setid");
                String classid = dataDetail.getClass_id();

                // No loading indicator is shown for this request, so onFinish has nothing to stop.
                // Until the request succeeds, the coupon row passes null as "quanlist".
                loader.confirmOrder(setid, classid).subscribe(new MySubscriber<BaseBean<CinfirmOrderbean>>() {
                    @Override
                    public void onSuccess(BaseBean<CinfirmOrderbean> bean) {
                        cinfirmOrderbean = bean.getData();
                    }

                    @Override
                    protected void onFinish() {

                    }
                });

                Log.e("qqq", "dataDetail::" + dataDetail.toString());
                ImageUtils.setImage(mContext, ivLogoItem, dataDetail.getCourse_img(), R.mipmap.list_loading);
                tvOldPriceItem.setVisibility(View.GONE);
                tvTitleItem.setText(dataDetail.getCourse_title());
                tvNumPerson.setText("课程价格 : ");
                tvNumPerson.setTextSize(14);
                tvNumPerson.setTextColor(getResources().getColor(R.color.color_666));
                tvNowPriceItem.setText("¥" + dataDetail.getCourse_originalPrice());
                price = dataDetail.getCourse_originalPrice();
                // With no coupon, the total equals the listed price, parsed as it comes and not
                // rounded.
                mPrice = Double.parseDouble(price);

                tvNowPriceItem.setTextSize(14);
                tvNowPriceItem.setTextColor(getResources().getColor(R.color.color_ff6029));
                CharSequence char_now_price = tvNowPriceItem.getText();
                SpannableString ss_now_price = new SpannableString(char_now_price);
                ss_now_price.setSpan(new RelativeSizeSpan(0.78f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNowPriceItem.setText(ss_now_price);


                tvSumItem.setTextColor(getResources().getColor(R.color.color_666));
                tvSumItem.setTextSize(12);
                tvCourseCenter.setText(dataDetail.getClass_type());
                tvCourseCenter.setTextColor(getResources().getColor(R.color.color_666));
                tvCourseCenter.setTextSize(12);
                tvPrice.setText("合计:  ¥" + mPrice);
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                CharSequence char_price = tvPrice.getText();
                SpannableString ss = new SpannableString(char_price);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333"))
                        , 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6029"))
                        , 3, char_price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ss);

                // Each option row is configured, stripped of its icon and dividers by setViewGone,
                // and given a root-click tag (1 deduction code, 2 coupon, 3 gift card) that
                // onRootClick switches on.
                allDeductionCode.initMine(0, "抵扣码", "添加", false);
                setViewGone(allDeductionCode);
                allDeductionCode.getRightTextView().setTextColor(getResources().getColor(R.color.color_blue));
                allDeductionCode.setOnRootClickListener(this, 1);

                allDiscountCoupon.initMine(0, MyOneLineViewUtils.getResourcesText(mContext, R.string.discount_coupon),
                        "无可用优惠券", true);
                allDiscountCoupon.getRightTextView().setTextColor(getResources().getColor(R.color.color_999));
                setViewGone(allDiscountCoupon);
                allDiscountCoupon.setOnRootClickListener(this, 2);

                allGiftCard.initMine(0, "代金卡", "-¥200", true);
                setViewGone(allGiftCard);
                allGiftCard.getRightTextView().setTextColor(getResources().getColor(R.color.color_ff6029));
                allGiftCard.setOnRootClickListener(this, 3);
                tvDeductionRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens CommonActivity with the deduction-record title string as its
                        // argument.
                        IntentUtils.startActivity(mContext, CommonActivity.class, "抵扣记录");
                    }
                });

                // 选择优惠券
                all_bottom_quan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("quanlist",cinfirmOrderbean);
                        intent.putExtra("isck",isck);
                        intent.putExtra("ckCardid",cardid);
                        intent.setClass(ConfirmOrderActivity.this, UseCouponActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });

            } else {//班次

                // The caller must pass a ClassBean as "data". The cast and the getters below
                // depend on it.
                data = (ClassBean) getIntent().getSerializableExtra("data");

                String classid = data.getClass_id();

                // Uses the chosen class's own set and class ids. Like the course branch, the
                // request only fills cinfirmOrderbean.
                loader.confirmOrder(data.getSet_id(), data.getClass_id()).subscribe(new MySubscriber<BaseBean<CinfirmOrderbean>>() {
                    @Override
                    public void onSuccess(BaseBean<CinfirmOrderbean> bean) {

                        cinfirmOrderbean = bean.getData();
                    }

                    @Override
                    protected void onFinish() {

                    }
                });

                Log.e("qqq", "data::" + data.toString());
                ImageUtils.setImage(mContext, ivLogoItem, data.getCourse_img(), R.mipmap.list_loading);
                tvOldPriceItem.setVisibility(View.GONE);
                tvTitleItem.setText(data.getCourse_title());
                tvNumPerson.setText("课程价格 : ");
                tvNumPerson.setTextSize(14);
                tvNumPerson.setTextColor(getResources().getColor(R.color.color_666));
                tvNowPriceItem.setText("¥" + data.getCourse_originalPrice());
                price = data.getCourse_originalPrice();
                mPrice = Double.parseDouble(price);
                tvNowPriceItem.setTextSize(18);
                tvNowPriceItem.setTextColor(getResources().getColor(R.color.color_ff6029));

                CharSequence char_now_price = tvNowPriceItem.getText();
                SpannableString ss_now_price = new SpannableString(char_now_price);
                ss_now_price.setSpan(new RelativeSizeSpan(0.78f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNowPriceItem.setText(ss_now_price);

                tvSumItem.setTextColor(getResources().getColor(R.color.color_666));
                // The summary line joins the class campus and time with three spaces.
                tvSumItem.setText(data.getClass_campus() + "   " + data.getClass_time());
                tvSumItem.setTextSize(12);
                tvCourseCenter.setText(data.getClass_type());
                tvCourseCenter.setTextColor(getResources().getColor(R.color.color_666));
                tvCourseCenter.setTextSize(12);
                tvPrice.setText("合计:  ¥" + mPrice);
                tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                CharSequence char_price = tvPrice.getText();
                SpannableString ss = new SpannableString(char_price);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333"))
                        , 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6029"))
                        , 3, char_price.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ss);


                allDeductionCode.initMine(0, "抵扣码", "添加", false);
                setViewGone(allDeductionCode);
                allDeductionCode.getRightTextView().setTextColor(getResources().getColor(R.color.color_blue));
                allDeductionCode.setOnRootClickListener(this, 1);

                allDiscountCoupon.initMine(0, MyOneLineViewUtils.getResourcesText(mContext, R.string.discount_coupon),
                        "无可用优惠券", true);
                allDiscountCoupon.getRightTextView().setTextColor(getResources().getColor(R.color.color_999));
                setViewGone(allDiscountCoupon);
                allDiscountCoupon.setOnRootClickListener(this, 2);

                allGiftCard.initMine(0, "代金卡", "-¥200", true);
                setViewGone(allGiftCard);
                allGiftCard.getRightTextView().setTextColor(getResources().getColor(R.color.color_ff6029));
                allGiftCard.setOnRootClickListener(this, 3);
                tvDeductionRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startActivity(mContext, CommonActivity.class, "抵扣记录");
                    }
                });
                // 下单
                btnSumbitOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submitting a class does not wait for cinfirmOrderbean. It sends the
                        // class's set and class ids, the current card id, and "" for the order id.
                        if (LoginUtils.isLogin(mContext, getIsLogin())) {
                            sumbitOrder(data.getSet_id(), data.getClass_id(), cardid, "");
                        }
                    }
                });

                // 跳到优惠券列表
                // 选择优惠券
                all_bottom_quan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("quanlist",cinfirmOrderbean);
                        intent.putExtra("isck",isck);
                        intent.putExtra("ckCardid",cardid);
                        intent.setClass(ConfirmOrderActivity.this, UseCouponActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
            }
        }
    }

    /**
     * Applies the coupon chosen in UseCouponActivity. A result code of 1 carries the extras
     * cardid, isquan, cardtype and cardnum. When isquan is "true" the total is recomputed from
     * mPrice; otherwise the coupon is cleared and the base total is shown again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断 resultCode 是否为1
        if (resultCode==1){
            // 接收值
            Bundle bundle = data.getExtras();
            // These values replace the previous choice, so a later submit sends this card id and a
            // later picker launch receives it as "ckCardid".
            cardid = bundle.getString("cardid");
            isquan = bundle.getString("isquan");
            cardType = bundle.getString("cardtype");
            String cardNum = bundle.getString("cardnum");

            if (isquan.equals("true")){
                // cardnum is parsed as a number for both coupon kinds, so a non-numeric value
                // throws NumberFormatException.
                Double discount = Double.parseDouble(cardNum);

                isck = "1";
                // 计算价格
                if (cardType.equals("3")){
                    // 折扣: cardNum is in 折, so 8.5 takes 85% of the total
                    mNum = mPrice * discount / 10;
                    // Rounds to two decimals. For example, mPrice 100 with cardNum "8.5" gives
                    // 100*8.5/10 = 85.0.
                    mNum = (double)(Math.round(mNum*100))/100;
                }else if (cardType.equals("2")){
                    //现金
                    mNum = mPrice - discount;
                    // A cash coupon subtracts its amount and is rounded the same way. For example,
                    // mPrice 100 with cardNum "20" gives 80.0.
                    mNum = (double)(Math.round(mNum*100))/100;
                }
                // Plain text replaces the two-colour span built in initView, so the whole line
                // takes the single colour set at the end of this method.
                tvPrice.setText("合计:  ¥ " + mNum);

                if (cardType.equals("3")){
                    // The same cardNum string, in 折, is both the multiplier above (a tenth of it)
                    // and the label shown with "折".
                    tv_old_price_item_quan.setText( cardNum + "折");
                }else if (cardType.equals("2")){
                    // A cash coupon is labelled as a minus amount next to the coupon row.
                    tv_old_price_item_quan.setText("- ¥" + cardNum);
                }
                tv_old_price_item_quan.setTextSize(14);
                tv_old_price_item_quan.setTextColor(getResources().getColor(R.color.color_ff6029));
            }else {

                // Removing the coupon resets isck and shows mPrice again. cardid still takes the
                // value returned in the extras above.
                isck = "0";
                tvPrice.setText("合计:  ¥ " + mPrice);
                tv_old_price_item_quan.setText("");
            }
            // Applied in both the coupon and no-coupon cases, after the text was replaced.
            tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvPrice.setTextColor(getResources().getColor(R.color.color_ff6029));
        }
    }

    /**
     * 付款时退出支付页面
     */
    private void pop(final String setid, final String classid) {
        // Shows the pending-order dialog built by PopWindowUtils and relabels its message and
        // buttons. The reorder button dismisses the dialog and resubmits with the given set and
        // class ids and the current card id. The cancel button only gets a new label here.
        View popView = PopWindowUtils.showExitOrderPayActivity(this);
        TextView finsh = popView.findViewById(R.id.tv_finsh);
        TextView cancel = popView.findViewById(R.id.tv_cancel);
        TextView tip = popView.findViewById(R.id.tv_pop_content);
        tip.setText("您已有待付款订单");
        finsh.setText("重新下订单");
        cancel.setText("查看订单");
        finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before resubmitting, so it is gone while the loading
                // view of sumbitOrder shows.
                PopWindowUtils.dismissPopupWindow();
                sumbitOrder(setid, classid,cardid, "");
            }
        });
    }

    /**
     * 提交订单
     */
    private void sumbitOrder(String setid, String classid,String cardid ,String order_id) {
        // Posts the order through orderAdd. The set, class, card and order ids are put into the
        // map exactly as passed. The loading view is stopped in onFinish.
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("set_id", setid);
        params.put("class_id", classid);
        params.put("card_id", cardid);
        params.put("order_id", order_id);
        // The remark is trimmed, and the remarks key is added only when the trimmed text is
        // non-empty.
        String remark = editRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            params.put("remarks", remark);
        }

        loader.orderAdd(params).subscribe(new MySubscriber<BaseBean<OrderBean>>() {
            @Override
            public void onSuccess(BaseBean<OrderBean> bean) {
                // Passes isWay and the returned OrderBean to the payment screen.
                Intent intent = new Intent(mContext, OrderPayActivity.class);
                intent.putExtra("isWay", isWay);
                intent.putExtra("data", bean.getData());
                startActivity(intent);
                // Finishing here removes the confirmation screen from the back stack once the
                // order exists, so pressing back from payment does not return to it.
                finish();
            }

            @Override
            protected void onFinish() {
                stopLoading();
            }
        });

    }

    /**
     * Hides the left icon and both dividers of an option row. Despite its name, the row itself
     * stays visible.
     */
    private void setViewGone(MyOneLineView view) {
        view.showLeftIcon(false);
        view.getDividerBottom().setVisibility(View.GONE);
        view.getDividerTop().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        if (tag!=null&&!tag.equals("upgrade")){

        }
    }

    /**
     * Reads back the integer tag given in setOnRootClickListener. Tag 1 opens the deduction-code
     * popup and tag 2 opens CommonActivity with the coupon title. Any other tag, such as the gift
     * card's 3, matches no case.
     */
    @Override
    public void onRootClick(View view) {
        // The cast requires an Integer tag. This local variable hides the field of the same name.
        int tag = (int) view.getTag();
        switch (tag) {
            case 1://抵扣码

                popWindow();
                break;
            case 2://优惠券
                IntentUtils.startActivity(mContext, CommonActivity.class, "优惠券");
                break;
        }
    }

    private void popWindow() {
        // The anchor is the first child of the content frame, which is the activity's own layout
        // root.
        View contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View popView = View.inflate(this, R.layout.pop_layout_coupon, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is sized from the display's width and height, so it takes the full screen size
        // even though the constructor was given WRAP_CONTENT.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        popupWindow.setHeight(height);
        // The window is dimmed to 40% alpha. The dismiss listener below restores full alpha, so
        // any way of closing the popup, including an outside tap, undoes the dimming.
        CommonUtils.setWindowAlpha(0.4f, this);
        // A non-null background together with focusable and outside-touchable lets outside taps
        // and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1, ConfirmOrderActivity.this);
            }
        });
        final EditText edit_pop_coupon = popView.findViewById(R.id.edit_pop_coupon);
        final TextView tv_show_error = popView.findViewById(R.id.tv_show_error);
        popView.setBackgroundColor(Color.parseColor("#fff1f0"));
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popView.findViewById(R.id.tv_sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit dismisses the popup first and then reads the typed code from the edit
                // field.
                popupWindow.dismiss();
                String code = edit_pop_coupon.getText().toString();

            }
        });
    }

}
