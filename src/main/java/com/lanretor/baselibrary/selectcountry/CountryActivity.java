/*
 * Lists Constants.COUNTRIES through a BaseRecyclerAdapter, and each row binds a name and a calling
 * code. A tap stores the code in the shared static Constants.COUNTRYNUMBER and finishes the
 * screen. The caller therefore reads the choice from that field when it resumes, not from an
 * activity result.
 */
package com.lanretor.baselibrary.selectcountry;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanretor.baselibrary.base.BaseActivity;
import com.lanretor.baselibrary.utils.recycler.BaseRecyclerAdapter;
import com.lanretor.baselibrary.utils.recycler.RecyclerViewHolder;
import com.telbevan.college.R;

import java.util.Arrays;

/**
 * The list of countries; picking one sets Constants.COUNTRYNUMBER and closes the list.
 */
public class CountryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country;
    }

    @Override
    protected void initView() {
        // The back arrow only finishes, so COUNTRYNUMBER keeps its previous value.
        findViewById(R.id.iv_country_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvCountry = findViewById(R.id.rv_country);
        rvCountry.setLayoutManager(new LinearLayoutManager(this));
        // Arrays.asList gives a fixed-size list backed by the array, so the adapter's add, addAll
        // and addPage would throw on it; the rows stay as defined.
        final BaseRecyclerAdapter<String[]> adapter = new BaseRecyclerAdapter<String[]>(this, Arrays.asList(Constants.COUNTRIES)) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.country_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String[] country) {
                holder.setText(R.id.tv_country_name, country[0]);
                holder.setText(R.id.tv_country_code, country[1]);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // This adapter has no head rows, so position is also the index into the data: for
                // example, position 1 gives "+852".
                Constants.COUNTRYNUMBER = adapter.getData().get(position)[1];
                finish();
            }
        });
        rvCountry.setAdapter(adapter);
    }
}
