/*
 * Shows a horizontal strip of shared-record posts. Construction inflates and binds, then loads
 * data, then wires clicks, in that order because data loading and the listeners both use the bound
 * views. Data comes from eight built-in sample items when test_local_data is true, or otherwise
 * from a UserExpShowList request for the current user. The view hides itself on an empty or failed
 * result and becomes visible once the adapter reaches the scroll view. The more button and every
 * item both open UnboxActivity.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.App;
import com.valrevel.win.flash.entity.ShareRecordEntity;
import com.valrevel.win.flash.ui.activity.UnboxActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import unnamed.UserExpShowList;
import unnamed.UserSession;

/**
 * 晒单
 */
public class HomePostView extends FrameLayout {
    /**
     * False, so construction always takes the network request path.
     */
    boolean test_local_data=false;

    /**
     * Never assigned in this class, so the request always asks for offset 0.
     */
    private int offset;
    private Context mContext;
    /**
     * Built from the first list that arrives and handed to the scroll view.
     */
    private PostHorizontalScrollViewAdapter adapter;

    @BindView(R.id.mPostHorizontalScrollView)
    PostHorizontalScrollView mPostHorizontalScrollView;

    @BindView(R.id.mMoreAction)
    View mMoreAction;

    public HomePostView(Context context) {
        this(context, null);
    }

    public HomePostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
        initData();
        initViewListener();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.view_home_post, this);
        ButterKnife.bind(this, view);
    }

    private void initData() {
        if(test_local_data){
            List<ShareRecordEntity> shareRecordList = new ArrayList<>();


            //添加item数据
            for (int i = 0; i <8; i++) {

                ShareRecordEntity item=new ShareRecordEntity();

                // i % 4 cycles through four cover images, so items 0 and 4, 1 and 5, and so on
                // share a cover.
                if(i%4==0){
                    item.img_cover="https://cdn.shop-demo.example/uploads/1513132419330IPAD.jpg";
                }else if(i%4==1){
                    item.img_cover="https://cdn.shop-demo.example/uploads/1513132026909iphoneX.jpg";
                }else if(i%4==2){
                    item.img_cover="https://cdn.shop-demo.example/uploads/1513132203624macbook.jpg";
                }else if(i%4==3){
                    item.img_cover="https://cdn.shop-demo.example/uploads/1513132269631iPhone8.jpg";
                }



                item.title="iphone" + i;
                // The ids run from 236675 to 236682 for i from 0 to 7.
                item.id=""+(236675+i);

                shareRecordList.add(item);
            }

            if (adapter == null) {
                adapter = new PostHorizontalScrollViewAdapter(mContext, shareRecordList);
            }
            mPostHorizontalScrollView.initDatas(adapter);
            setVisibility(View.VISIBLE);
        }else{
            UserExpShowList request = new UserExpShowList(App.getAppContext());
            // getCurrentUser() is dereferenced directly, so a user must be available when the view
            // is built.
            request.setPageWithUser(offset, UserSession.getCurrentUser().id);
            request.setListener(new DataCallback<List<ShareRecordEntity>>() {
                @Override
                public void onDataSuccess(List<ShareRecordEntity> shareRecordList) {

                    // A null or empty result hides the whole strip instead of showing an empty
                    // one.
                    if (shareRecordList == null || shareRecordList.size() <= 0) {
                        setVisibility(View.GONE);
                        return;
                    }

                    if (adapter == null) {
                        adapter = new PostHorizontalScrollViewAdapter(mContext, shareRecordList);
                    }
                    mPostHorizontalScrollView.initDatas(adapter);
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onDataFail(String errorCode, String errorInfo) {
                    // A failed request also hides the strip.
                    setVisibility(View.GONE);

                }

            });
            // The result arrives later through the callback; until then the view keeps its layout
            // visibility.
            request.execute();
        }
    }

    private void initViewListener() {
        mMoreAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UnboxActivity.class);
                mContext.startActivity(intent);
            }
        });

        mPostHorizontalScrollView.setOnItemClickListener(new PostHorizontalScrollView.HomePostOnItemClickListener() {
            @Override
            public void onClick(View view, int position, ShareRecordEntity entityTemp) {
                // The position and entity are ignored, so every item opens the same screen as the
                // more button; a failed launch is printed and swallowed.
                try {
                    Intent intent = new Intent(mContext, UnboxActivity.class);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
