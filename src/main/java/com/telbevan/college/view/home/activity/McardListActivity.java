/*
 * Shows the user's coupon cards in a recycler list. initView sets up the empty-state layout, the
 * layout manager and an adapter with no data. The cards are fetched through HomePageLoader.myCard
 * in initData and again in every onResume. Each successful fetch replaces the adapter's contents
 * and sets the adapter on the list, and onFinish shows the empty layout when the adapter holds no
 * cards. A usable card's 去使用 button opens MuserCardCourseActivity with the card's card_id extra.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.lanretor.baselibrary.utils.IntentUtils;
import com.lanretor.baselibrary.utils.ToastUtils;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;

import java.util.List;

public class McardListActivity extends BaseAct {

    @BindView(R.id.rv_coupon_mcardlist)
    RecyclerView rv_coupon_mcardlist;

    @BindView(R.id.layout_empty)
    RelativeLayout layout_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.btn_empty)
    Button btn_empty;

    private BaseRecyclerAdapter<CardListsBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mcard_list;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleView().setText("优惠卡券");
        tv_empty.setText("暂无卡券哦");
        btn_empty.setText("领取卡券");
        // Hidden at first; the onFinish of each fetch decides whether it shows.
        layout_empty.setVisibility(View.GONE);
        //初始化些可以点击，的事件
        rv_coupon_mcardlist.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty-state button leads to CouponActivity so the user can get cards.
        btn_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mContext, CouponActivity.class);
            }
        });
        // The adapter is not attached here; setData attaches it after a fetch succeeds.
        adapter = new BaseRecyclerAdapter<CardListsBean>(mContext, null) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, final CardListsBean item) {
                TextView tv_coupon_price = holder.getTextView(R.id.tv_coupon_price);
                TextView tv_coupon_tag = holder.getTextView(R.id.tv_coupon_tag);
                TextView tv_use = holder.getTextView(R.id.tv_use);
                TextView tv_end = holder.getTextView(R.id.tv_end);
                TextView tv_use_detail_bottom = holder.getTextView(R.id.tv_use_detail_bottom);
                // Declared final so that the click listener below can read its label.
                final TextView tv_now_get_coupon = holder.getTextView(R.id.tv_now_get_coupon);
                ImageView iv_get_old = holder.getImageView(R.id.iv_get_old);


                //可使用，已失效
                if(item.getCard_status().equals("0")){
                    // Only status "0" shows the button, labelled 去使用, and hides the badge; status
                    // "1" hides the button and shows the expired badge, and any other status hides
                    // it and shows the used badge.
                    tv_now_get_coupon.setText("去使用");
                    tv_now_get_coupon.setVisibility(View.VISIBLE);
                    iv_get_old.setImageDrawable(getResources().getDrawable(R.mipmap.icon_get_old));
                    iv_get_old.setVisibility(View.GONE);
                }else if(item.getCard_status().equals("1")){
                    tv_now_get_coupon.setVisibility(View.GONE);
                    iv_get_old.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yiguoqi));
                    iv_get_old.setVisibility(View.VISIBLE);
                }else{
                    tv_now_get_coupon.setVisibility(View.GONE);
                    iv_get_old.setImageDrawable(getResources().getDrawable(R.mipmap.icon_yishiyon));
                    iv_get_old.setVisibility(View.VISIBLE);
                }
                tv_coupon_price.setText(item.getCard_facevalue());
                // Types 1, 2 and 3 pick the tag label; any other type skips setting the tag text.
                if(item.getCard_type().equals("1")){
                    tv_coupon_tag.setText("满减券");
                }else if(item.getCard_type().equals("2")){
                    tv_coupon_tag.setText("立减券");
                }else if(item.getCard_type().equals("3")){
                    tv_coupon_tag.setText("打折");
                }


                tv_use.setText(item.getCard_title());
                tv_end.setText(item.getCard_validity());
                tv_use_detail_bottom.setText(item.getCard_scope());

                // The click decision reads the button's label, not the card status; only status 0
                // sets the label to 去使用 and makes the button visible.
                tv_now_get_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(tv_now_get_coupon.getText().equals("去使用")){
                                //去使用，跳转到使用课程界面
                                Intent intent = new Intent();
                                // MuserCardCourseActivity reads this card_id in initData and sends
                                // it with its course list request.
                                intent.putExtra("card_id", item.getCard_id());
                                intent.setClass(McardListActivity.this, MuserCardCourseActivity.class);
                                McardListActivity.this.startActivity(intent);
                        }else{
                            ToastUtils.ToastMessage(mContext, "不可使用请选择其他优惠券");
                        }
                    }
                });

            }

            @Override
            public int getItemLayoutId(int viewType) {
                // Every row uses the same coupon item layout, whatever the view type.
                return R.layout.item_layout_coupon_youhui;
            }
        };

    }

    @Override
    protected void initData() {
        super.initData();
        // Fetches the cards; onResume repeats the same request.
        getmCardlists();
    }

    private void getmCardlists() {
        new HomePageLoader(this).myCard().subscribe(new MySubscriber<BaseBean<List<CardListsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<CardListsBean>> bean) {
                setData(bean.getData());
            }

            @Override
            protected void onFinish() {
                // The empty layout shows when the adapter holds no rows after the request: 0 cards
                // gives VISIBLE, and 1 or more gives GONE.
                layout_empty.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the activity comes back to the foreground, so the list is rebuilt
        // from a fresh response.
        getmCardlists();
    }

    private void setData(List<CardListsBean> cards) {
        // Clearing first makes each fetch replace the rows rather than append to them: 3 cards
        // from initData and the same 3 from onResume leave 3 rows, not 6.
        if (adapter.getData().size()!=0) {
            adapter.getData().clear();
        }
        adapter.addAll(cards);
        // Setting the adapter again after filling it also makes the list redraw with the new rows.
        rv_coupon_mcardlist.setAdapter(adapter);
    }
}
