/*
 * Shows the home-screen shortcut entries in a one-row grid. It paints first from a JSON copy
 * cached in UserSession and then replaces that with the server's list. Construction inflates the
 * layout, binds the grid, attaches an adapter over an initially empty list and calls refresh; each
 * later refresh repeats the same cache-then-network sequence. A successful non-empty response
 * updates the grid and overwrites the cache, while failures and empty results leave the current
 * entries in place.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.adapter.HomeFunctionAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShortcutItem;
import unnamed.DataCallback;
import unnamed.EntranceListRequest;
import unnamed.JsonUtils;
import unnamed.UserSession;

public class HomeFunctionView extends FrameLayout {
    private Context mContext;

    @BindView(R.id.mGridView)
    GridView mGridView;

    /**
     * Backing list the adapter starts with; later data reaches the adapter through
     * setDataAndNotify instead.
     */
    private List<ShortcutItem> list = new ArrayList<>();
    private HomeFunctionAdapter adapter;

    public HomeFunctionView(Context context) {
        this(context, null);
    }

    public HomeFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_home_function, this);
        ButterKnife.bind(this);

        adapter = new HomeFunctionAdapter(mContext, list);
        mGridView.setAdapter(adapter);
        refresh();
    }

    public void refresh() {
        //优先使用缓存
        String data = UserSession.getString("home_function");
        // A missing or empty cache skips straight to the network request, and a cached value that
        // parses to null or an empty list is ignored too.
        if (!TextUtils.isEmpty(data)) {
            List<ShortcutItem> list = JsonUtils.fromJsonList(data, new TypeToken<List<ShortcutItem>>() {
            });
            if (list != null && list.size() > 0) {
                // The column count equals the entry count, so 5 shortcuts give 5 columns in a
                // single row.
                mGridView.setNumColumns(list.size());
                adapter.setDataAndNotify(list);
            }
        }
        // Runs even after the cache was shown, so stale cached entries are replaced once the
        // request succeeds.
        queryHomeFunctionData();
    }

    /**
     * 从服务器获取首页功能入口
     */
    private void queryHomeFunctionData() {
        EntranceListRequest request = new EntranceListRequest(mContext);
        request.setListener(new DataCallback<List<ShortcutItem>>() {
            @Override
            public void onDataSuccess(List<ShortcutItem> list) {
                try {
                    if (null != list && list.size() > 0) {
                        mGridView.setNumColumns(list.size());
                        adapter.setDataAndNotify(list);
                        // The list is cached after the grid update so that the next refresh, or a
                        // new instance, can paint from it immediately.
                        UserSession.putString("home_function", JsonUtils.toJson(list));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure is ignored, and the grid keeps its cached or previous entries.
            @Override
            public void onDataFail(String s, String s1) {

            }
        });
        request.execute();
    }
}
