/*
 * Shows a searchable list of contracts. onCreate puts one ContractAdapter in a RecyclerView, sets
 * a pull-to-refresh listener and then loads once. Every load sends the trimmed search text as
 * keyword to HttpPath.ContractList, parses the response body as a JSON array and gives it to the
 * adapter. It also shows the empty-state layout when the array is empty. A load can start in
 * onCreate, on pull-to-refresh or through onViewClicked. Both callbacks stop the refresh animation
 * before doing anything else.
 */
package com.lanvalor.hbhuoxingtianxiantocctmsdriver.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvalor.hbhuoxingtianxiantocctmsdriver.R;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.adapter.ContractAdapter;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.ErrorBean;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.HttpPath;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.MyStringCallback;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.OkgoUtils;
import com.lanvalor.hbhuoxingtianxiantocctmsdriver.utils.ToolAlert;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

// 我的合同
public class ContractActivity extends Activity {
    EditText searchCount;
    ImageView imageSearch;
    RecyclerView recyclerView;
    LinearLayout layNoData;
    SmartRefreshLayout refreshLayout;

    /**
     * Comes from ButterKnife.bind in onCreate and is released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * One adapter lives for the whole screen. Each load replaces its data rather than creating a
     * new adapter.
     */
    private final ContractAdapter adapter = new ContractAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        unbinder = ButterKnife.bind(this);
        // The layout manager and adapter are set before the first getData, so the success callback
        // always has an adapter to fill.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A pull-to-refresh repeats the same request with whatever keyword is in the search box at
        // that moment.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(SmartRefreshLayout refreshLayout) {
                getData();
            }
        });
        getData();
    }

    /**
     * Search action: it reloads with the current text, so an empty box reloads the full list.
     */
    public void onViewClicked() {
        getData();
    }

    // 按搜索框的关键字加载合同, 空关键字加载全部
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        // Trimming means a keyword of only spaces is sent as an empty string.
        params.put("keyword", searchCount.getText().toString().trim());
        OkgoUtils.get(HttpPath.ContractList, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String content) {
                // The refresh is finished first on both paths, so the spinner stops even when
                // parsing then fails.
                refreshLayout.finishRefresh();
                try {
                    JSONArray data = new JSONArray(content);
                    adapter.setData(data);
                    // For example, a response of [] gives length 0, which shows layNoData and
                    // clears the list through setData.
                    layNoData.setVisibility(data.length() == 0 ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    // On a parse failure the adapter keeps its previous rows and only a toast is
                    // shown.
                    ToolAlert.toastShort("数据解析失败");
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                refreshLayout.finishRefresh();
                ToolAlert.toastShort(errorBean.msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy so view references are dropped while the activity still
        // exists.
        unbinder.unbind();
        super.onDestroy();
    }
}
