/*
 * Shows the coupon centre: it fetches the list of claimable cards, renders each one as a coupon
 * row, and claims a card when its row is tapped. initView builds the adapter with no data and sets
 * the click handler. initData then loads the list through HomePageLoader, and setData fills the
 * adapter and attaches it to the RecyclerView. A successful claim only flips the tapped row's
 * visible state. The bound empty-state text is set, but only its button is hidden here.
 */
package com.telbevan.college.view.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.CardListsBean;
import com.telbevan.college.net.HomePageLoader;
import com.telbevan.college.net.MySubscriber;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.util.List;

public class CouponActivity extends BaseAct {

    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;
    @BindView(R.id.layout_empty)
    RelativeLayout layout_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.btn_empty)
    Button btn_empty;
    /**
     * Created in initView and filled later by setData, so initView must run before the list
     * arrives.
     */
    private BaseRecyclerAdapter<CardListsBean> adapter;

    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("领券中心");
        tv_empty.setText("暂无可领取的卡券哦");
        btn_empty.setVisibility(View.GONE);
        rv_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<CardListsBean>(mContext, null) {
            @Override
            public void bindData(RecyclerViewHolder holder, int pos, CardListsBean item) {
                TextView tv_coupon_price = holder.getTextView(R.id.tv_coupon_price);
                TextView tv_coupon_tag = holder.getTextView(R.id.tv_coupon_tag);
                TextView tv_coupon_use = holder.getTextView(R.id.tv_use);
                TextView tv_coupon_end = holder.getTextView(R.id.tv_end);
                TextView tv_coupon_usedetail = holder.getTextView(R.id.tv_use_detail_bottom);
                TextView tv_getnow = holder.getTextView(R.id.tv_now_get_coupon);
                ImageView iv_already = holder.getImageView(R.id.iv_get_old);
                LinearLayout llyout_item = holder.getLinearLayout(R.id.all_coupon_item_left);
                ImageView bg_mjian_rage = holder.getImageView(R.id.iv_right_coupon);
                // Both branches set both views because row holders are reused. A status of "1"
                // shows the claimed icon, and any other value shows the claim button.
                if (item.getCard_status().equals("1")){//已领取
                    tv_getnow.setVisibility(View.GONE);
                    iv_already.setVisibility(View.VISIBLE);
                } else {
                    tv_getnow.setVisibility(View.VISIBLE);
                    iv_already.setVisibility(View.GONE);
                }
                tv_coupon_price.setText(item.getCard_count());
                // The type string chooses the tag text and three matching drawables: "1" is
                // full-reduction, "2" is instant-reduction and "3" is discount. Any other value
                // leaves them unchanged.
                if (item.getCard_type().equals("1")) {//满减
                    tv_coupon_tag.setText("满减券");
                    llyout_item.setBackground(getResources().getDrawable(R.mipmap.bg_mjian_left));
                    bg_mjian_rage.setImageDrawable(getResources().getDrawable(R.mipmap.bg_mjian_rage));
                    tv_getnow.setBackground(getResources().getDrawable(R.drawable.bg_coupon_f1ae2c_mjian));
                } else if (item.getCard_type().equals("2")) {//立减
                    tv_coupon_tag.setText("立减券");
                    tv_getnow.setBackground(getResources().getDrawable(R.drawable.bg_coupon_f1ae2c));
                    llyout_item.setBackground(getResources().getDrawable(R.mipmap.bg_lijian_left));
                    bg_mjian_rage.setImageDrawable(getResources().getDrawable(R.mipmap.bg_lijian_rage));
                } else if (item.getCard_type().equals("3")) {//打折券
                    tv_coupon_tag.setText("打折券");
                    llyout_item.setBackground(getResources().getDrawable(R.mipmap.bg_zhe_left));
                    bg_mjian_rage.setImageDrawable(getResources().getDrawable(R.mipmap.bg_zhe_rage));
                    tv_getnow.setBackground(getResources().getDrawable(R.drawable.bg_coupon_f1ae2c_zhe));
                }
                tv_coupon_use.setText(item.getCard_title());
                tv_coupon_end.setText(item.getCard_validity());
                tv_coupon_usedetail.setText(item.getCard_scope());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_layout_coupon_youhui;
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View itemView, final int pos) {
                // Claims the card at the tapped position by its card id, and only a success
                // callback changes the row.
                new HomePageLoader(CouponActivity.this).receiveCard(adapter.getData().get(pos).getCard_id()).subscribe(new MySubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Passes the tapped row view so that the update touches only that row and
                        // does not rebind the whole list.
                        upDataitem(pos, itemView);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
            }
        });

    }
    /**
     * Hides the claim button and shows the claimed icon inside the given row view. It changes
     * views only, not the item's card status.
     */
    private void upDataitem(int position, View view) {
        TextView tv_getnow = view.findViewById(R.id.tv_now_get_coupon);
        ImageView iv_already = view.findViewById(R.id.iv_get_old);
        tv_getnow.setVisibility(View.GONE);
        iv_already.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each successful response replaces the whole list through setData.
        new HomePageLoader(this).cardLists().subscribe(new MySubscriber<BaseBean<List<CardListsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<CardListsBean>> bean) {
                setData(bean.getData());
            }

            @Override
            protected void onFinish() {
            }
        });
    }



    /**
     * Replaces the content instead of appending. For example, if 3 cards are shown and a response
     * brings 5, clear() removes the 3 and addAll leaves exactly the 5. The adapter is then
     * attached to rv_coupon again.
     */
    private void setData(List<CardListsBean> cardListsBeans) {
        if (adapter.getData().size() != 0) {
            adapter.getData().clear();
        }
        adapter.addAll(cardListsBeans);
        rv_coupon.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }
}
