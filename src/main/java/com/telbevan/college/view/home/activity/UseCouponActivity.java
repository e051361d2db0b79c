/*
 * Lets the user pick at most one coupon from the list passed in the "quanlist" extra, and returns
 * the choice to the caller with result code 1. The chosen coupon lives in three fields (id, type
 * and face value). These are written by the setup loop, by row binding and by checkbox clicks, and
 * they are read by the title-bar button when it builds the result. A position-to-checked map,
 * shared between the setup loop and the adapter, drives which row shows as checked. The "isck" and
 * "ckCardid" extras let the caller mark one card as already chosen.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.CinfirmOrderbean;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：选择优惠券
 */
public class UseCouponActivity extends BaseAct {
    /**
     * Id of the chosen coupon. The empty string means none is chosen, which the title-bar button
     * reports as isquan "false".
     */
    private String  mUsecouid = "";
    private String mUsecouType ="";
    /**
     * Returned as cardnum when nothing has been chosen, so the caller then receives "0" rather
     * than an empty value.
     */
    private String musecounum = "0";// 面值
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.ll_bton_item)
    LinearLayout ll_bton_item;
    @BindView(R.id.layout_empty)
    RelativeLayout layout_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.btn_empty)
    Button btn_empty;
    /**
     * Maps each list position to whether its checkbox is shown checked. It is filled with false
     * for every position before the adapter is created, so map.get(pos) in bindData always finds a
     * value.
     */
    private HashMap<Integer, Boolean> map;
    /**
     * When this is "1", a row whose card id equals mCkCardid is forced checked on bind, and the
     * first checkbox click sets it to "0" for good. Both this field and mCkCardid are replaced
     * from the Intent in initView.
     */
    private String isck="0";
    private String mCkCardid="未选中";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_empty.setText("暂无可领取的卡券哦");
        btn_empty.setVisibility(View.GONE);
        getTitleView().setText("优惠券");
        getBtRight().setVisibility(View.VISIBLE);
        getBtRight().setText("去使用");
        getBtRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("qqq","优惠券id:"+mUsecouid+"面值:"+musecounum+"类型："+mUsecouType);
                Intent intent =new Intent();
                // An empty id is the only case reported as no coupon. The card extras are sent
                // either way, so they hold "" and "0" when nothing is chosen.
                if(mUsecouid.equals("")){
                    intent.putExtra("isquan","false");
                }else {
                    intent.putExtra("isquan","true");
                }
                intent.putExtra("cardid",mUsecouid);
                intent.putExtra("cardnum",musecounum);
                intent.putExtra("cardtype",mUsecouType);
                // Both exits use result code 1, and the caller tells them apart by isquan and the
                // card extras.
                setResult(1,intent);
                finish();
            }
        });
        ll_bton_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                // Clearing the choice from the bottom item returns an empty id and face value and
                // sends no cardtype extra, unlike the title-bar button.
                intent.putExtra("isquan","false");
                intent.putExtra("cardid","");
                intent.putExtra("cardnum","");
                setResult(1,intent);
                finish();
            }
        });
        final Intent intent = getIntent();
        CinfirmOrderbean mCardlist = (CinfirmOrderbean) intent.getSerializableExtra("quanlist");
        isck = intent.getStringExtra("isck");
        mCkCardid = intent.getStringExtra("ckCardid");
        // Only the size is checked here, so the card list extra is expected to be present. An
        // empty list shows the empty-state layout and no rows.
        if(mCardlist.getCard().size()>0){
            layout_empty.setVisibility(View.GONE);
        }else {
            layout_empty.setVisibility(View.VISIBLE);
        }
        rv_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        map = new HashMap<>();
        // Each position starts unchecked. The preselected card is shown checked later by bindData
        // through isck, not through this map.
        for (int i=0;i<mCardlist.getCard().size();i++){
            map.put(i,false);
            // The caller's card is the selection from the start, bound or not.
            CinfirmOrderbean.CardBean card = mCardlist.getCard().get(i);
            if(isck.equals("1") && card.getCard_id().equals(mCkCardid)){
                mUsecouid = card.getCard_id();
                mUsecouType = card.getCard_type();
                musecounum = card.getCard_facevalue();
            }
        }
        BaseRecyclerAdapter adapter =new BaseRecyclerAdapter<CinfirmOrderbean.CardBean>(mContext,mCardlist.getCard()) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_coupon_youhui;
            }

            // Every entry is cleared before marking position, so at most one coupon is checked at a
            // time.
            public void singlesel(int position){
                for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                    entry.setValue(false);
                }
                // After clearing, the position is set to true even if the map had no entry for it,
                // and the full refresh redraws every row's checkbox.
                map.put(position,true);
                notifyDataSetChanged();
            }
            // These three lookups read the same card list the adapter was given, so for a bound
            // row they return the bean's own values.
            public String getCardType(int position){
                return mCardlist.getCard().get(position).getCard_type();
            }
            public String getCardid(int position){
                return mCardlist.getCard().get(position).getCard_id();
            }
            public String getCardnum(int position){
                return mCardlist.getCard().get(position).getCard_facevalue();
            }
            @Override
            public void bindData(RecyclerViewHolder holder, final int pos, CinfirmOrderbean.CardBean bean) {
                holder.getTextView(R.id.tv_now_get_coupon).setVisibility(View.GONE);
                holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
                // tv_coupon_price shows the card count field, not the face value that is returned
                // to the caller.
                holder.getTextView(R.id.tv_coupon_price).setText(bean.getCard_count());
                TextView tv_coupon_tag = holder.getTextView(R.id.tv_coupon_tag);
                LinearLayout all_coupon_item_left = holder.getLinearLayout(R.id.all_coupon_item_left);
                ImageView iv_right_coupon = holder.getImageView(R.id.iv_right_coupon);
                // Types "3", "2" and "1" each pick a tag text and a matching pair of backgrounds.
                // Any other type changes none of these three views.
                if(bean.getCard_type().equals("3")){
                    tv_coupon_tag.setText("打折券");
                    all_coupon_item_left.setBackground(getResources().getDrawable(R.mipmap.bg_zhe_left));
                    iv_right_coupon.setImageDrawable(getResources().getDrawable(R.mipmap.bg_zhe_rage));
                }else if(bean.getCard_type().equals("2")){
                    tv_coupon_tag.setText("立减券");
                    all_coupon_item_left.setBackground(getResources().getDrawable(R.mipmap.bg_lijian_left));
                    iv_right_coupon.setImageDrawable(getResources().getDrawable(R.mipmap.bg_lijian_rage));
                }else if(bean.getCard_type().equals("1")){
                    tv_coupon_tag.setText("满减券");
                    all_coupon_item_left.setBackground(getResources().getDrawable(R.mipmap.bg_mjian_left));
                    iv_right_coupon.setImageDrawable(getResources().getDrawable(R.mipmap.bg_mjian_rage));
                }

                holder.getTextView(R.id.tv_use).setText(bean.getCard_title());
                holder.getTextView(R.id.tv_end).setText(bean.getCard_validity());
                holder.getTextView(R.id.tv_use_detail_bottom).setText(bean.getCard_scope());
                final CheckBox checkBox = holder.getCheckBox(R.id.iv_select);
                // Map state is applied first and then overridden: while isck is "1", the caller's
                // card is always shown checked and is recorded again as the choice on each bind.
                checkBox.setChecked(map.get(pos));
                Log.e("aaa","mCkCardid:"+mCkCardid+"itemcrid:"+bean.getCard_id());
                if(isck.equals("1")){
                    if(bean.getCard_id().equals(mCkCardid)){
                        mUsecouid = getCardid(pos);
                        mUsecouType = getCardType(pos);
                        musecounum = getCardnum(pos);
                        checkBox.setChecked(true);
                    }
                }
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//设置单选
                        // Turning isck off here stops bind from forcing the caller's card checked,
                        // so after any click only the map decides.
                        isck="0";
                        // The toggle is undone by singlesel, which clears every entry and sets
                        // this position to true. For example, tapping the already checked row at
                        // position 2 flips it to false, then singlesel makes it true again, so a
                        // click always leaves exactly that row checked.
                        map.put(pos, !map.get(pos));
                        notifyDataSetChanged();
                        singlesel(pos);
                        // Records the tapped card as the choice, replacing any preselected or
                        // earlier choice.
                        mUsecouid = getCardid(pos);
                        mUsecouType = getCardType(pos);
                        musecounum = getCardnum(pos);
                    }
                });
            }
        };
        rv_coupon.setAdapter(adapter);

    }
}
