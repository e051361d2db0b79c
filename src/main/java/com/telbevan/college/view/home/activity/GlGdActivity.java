/*
 * Shows a list of documents fetched for one of three fixed pid values, with three header tabs that
 * switch between them. initView wires the back button, the list's layout manager and the tab
 * clicks, and initData then loads the same pid that the ll_home_jd tab loads. Every load, whether
 * from initData or from a tab click in onClick, goes through MyLoader.document_lists and hands the
 * result to DocumentAdaple, which builds a fresh adapter for rv_gk_gl. Tapping a row opens
 * RealinfoActivity with that document's id.
 */
package com.telbevan.college.view.home.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telbevan.college.R;
import com.telbevan.college.base.BaseAct;
import com.telbevan.college.model.bean.BaseBean;
import com.telbevan.college.model.bean.DocumentlistsBean;
import com.telbevan.college.net.MyLoader;
import com.lanretor.baselibrary.http.SxlSubscriber;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.lanretor.video.ImageUtils;

/**
 * 高考日语
 */
public class GlGdActivity extends BaseAct implements View.OnClickListener{
    /**
     * Each tab is made of three views: a clickable container, a title whose text size marks the
     * selection, and an indicator view that is visible only under the selected tab.
     */
    @BindView(R.id.ll_home_jd)
    LinearLayout ll_home_jd;
    @BindView(R.id.tv_home_jd)
    TextView tv_home_jd;
    @BindView(R.id.v_home_jd)
    View v_home_jd;
    @BindView(R.id.ll_home_gl)
    LinearLayout ll_home_gl;
    @BindView(R.id.tv_home_gl)
    TextView tv_home_gl;
    @BindView(R.id.v_home_gl)
    View v_home_gl;
    @BindView(R.id.ll_home_jq)
    LinearLayout ll_home_jq;
    @BindView(R.id.tv_home_jq)
    TextView tv_home_jq;
    @BindView(R.id.v_home_jq)
    View v_home_jq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gl_gd;
    }

    @BindView(R.id.rv_gk_gl)
    RecyclerView rv_gk_gl;

    private BaseBean<DocumentlistsBean> indexlists;

    @Override
    protected void initView() {
        // The back icon provided by BaseAct simply closes this screen.
        getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleView().setText("高考日语政策攻略");
        // The RecyclerView lays out no rows until it has a layout manager, so this must be in
        // place before DocumentAdaple sets an adapter.
        rv_gk_gl.setLayoutManager(new LinearLayoutManager(mContext));
        ll_home_jd.setOnClickListener(this);
        ll_home_gl.setOnClickListener(this);
        ll_home_jq.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The loader needs a FragmentActivity, so mContext must be this activity itself; the cast
        // throws a ClassCastException otherwise.
        final MyLoader myLoader = new MyLoader((FragmentActivity) mContext);
        // This is the same pid that the ll_home_jd branch of onClick loads, so the first list
        // shown matches that tab.
        String pid="3131";
        Log.e(TAG, "initData  pid:  "+pid);   //3127, 3131, 3128
        myLoader.document_lists(pid, "20").subscribe(new SxlSubscriber<BaseBean<DocumentlistsBean>>() {
            @Override
            public void onSuccess(BaseBean<DocumentlistsBean> bean) {
                // bean.getData() is a DocumentlistsBean, and its own getData() list becomes the
                // adapter's rows.
                DocumentAdaple(rv_gk_gl,bean.getData());
            }

            @Override
            protected void onFinish() {

            }
        });
    }
    /**
     * Builds a new adapter over documentlistsBean.getData() and sets it on the given RecyclerView,
     * which replaces any previous adapter. As a result, each load shows only the latest result and
     * does not append to it. The click listener reads rows from this same adapter, so a tap maps
     * to the list that is currently shown.
     */
    private void DocumentAdaple(RecyclerView recyclerView, DocumentlistsBean documentlistsBean) {
        final BaseRecyclerAdapter<DocumentlistsBean.DataDTO> adapter = new BaseRecyclerAdapter<DocumentlistsBean.DataDTO>(mContext,documentlistsBean.getData()) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, DocumentlistsBean.DataDTO object) {
                ImageView iv_home_one_index_cover = holder.getImageView(R.id.iv_index_cover);
                TextView tv_home_one_index_title = holder.getTextView(R.id.tv_index_title);
                TextView tv_home_one_index_description = holder.getTextView(R.id.tv_index_description);

                Log.e(TAG, "getCover:"+object.getCover());
                Log.e(TAG, "getTitle:"+object.getTitle());
                Log.e(TAG, "getDescription:"+object.getDescription());

                ImageUtils.setImage(mContext, iv_home_one_index_cover, object.getCover(),
                        R.mipmap.list_loading);
                tv_home_one_index_title.setText(object.getTitle());
                tv_home_one_index_description.setText(object.getDescription());

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.gk_gl_item;
            }
        };
        recyclerView.setAdapter(adapter);
        Log.e(TAG, "bindData: adapter-->"+ adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Concatenating with an empty string turns the id into text, so RealinfoActivity
                // receives a String extra under "id" whatever type getId() returns.
                intent.putExtra("id", ""+adapter.getData().get(position).getId());
                intent.setClass(mContext, RealinfoActivity.class);
                Log.e(TAG, "bindData: intent-->"+ intent);
                startActivity(intent);
            }
        });

    }
    /**
     * Sends the same request as initData, but for a pid chosen by the caller; onClick calls it
     * once for each tab tap. The result again goes through DocumentAdaple, so the list is replaced
     * and not extended.
     */
    public void loadDocumentLists(String pid){
        final MyLoader myLoader = new MyLoader((FragmentActivity) mContext);
        Log.e(TAG, "initData  pid:  "+pid);   //3127, 3131, 3128
        myLoader.document_lists(pid, "20").subscribe(new SxlSubscriber<BaseBean<DocumentlistsBean>>() {
            @Override
            public void onSuccess(BaseBean<DocumentlistsBean> bean) {
                DocumentAdaple(rv_gk_gl,bean.getData());
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG, "onClick:"+v.getId());

        // Exactly one tab ends up with text size 15 and a visible indicator, while the other two
        // get 13 and GONE; then that tab's pid is loaded. Example: tapping ll_home_gl enlarges
        // tv_home_gl, shows v_home_gl, hides the other two indicators and loads "3127".
        switch (v.getId()){
            case R.id.ll_home_jd:
                tv_home_jd.setTextSize(15);
                v_home_jd.setVisibility(View.VISIBLE);

                tv_home_gl.setTextSize(13);
                v_home_gl.setVisibility(View.GONE);

                tv_home_jq.setTextSize(13);
                v_home_jq.setVisibility(View.GONE);

                loadDocumentLists("3131");

                break;
            case R.id.ll_home_gl:
                tv_home_jd.setTextSize(13);
                v_home_jd.setVisibility(View.GONE);

                tv_home_gl.setTextSize(15);
                v_home_gl.setVisibility(View.VISIBLE);

                tv_home_jq.setTextSize(13);
                v_home_jq.setVisibility(View.GONE);
                loadDocumentLists("3127");

                break;
            case R.id.ll_home_jq:
                tv_home_jd.setTextSize(13);
                v_home_jd.setVisibility(View.GONE);

                tv_home_gl.setTextSize(13);
                v_home_gl.setVisibility(View.GONE);

                tv_home_jq.setTextSize(15);
                v_home_jq.setVisibility(View.VISIBLE);
                loadDocumentLists("3128");

                break;
        }
    }
}
