/*
 * Shows a full-screen, swipeable preview of the images passed in by intent. process reads the
 * list, the start index and the edit flag, installs a pager adapter and sets the title as position
 * over total. The page listener keeps that title current as the user swipes. Each page is a
 * zoomable PhotoView built from the image's in-memory bitmap. Drawables are cached by path, so a
 * page rebuilt after being destroyed reuses the same drawable.
 */
package com.valrevel.win.flash.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.HackyViewPager;
import com.valrevel.win.flash.widget.custom.QiniuImg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sf.syt.common.widget.photoview.PhotoView;

public class PhotoPreviewActivity extends BaseActivity {

    /**
     * Intent keys; EXTRA_FILES must hold a parcelable list of QiniuImg.
     */
    public static final String EXTRA_FILES = "files";

    public static final String EXTRA_CURRENT_INDEX = "currentIndex";
    public static final String EXTRA_EDIT_FLAG = "EDIT_FLAG";

    private ArrayList<QiniuImg> images = new ArrayList<>();
    private ArrayList<Integer> positions = new ArrayList<>();
    private ViewPager viewPager;
    private int currentIndex;
    private int pageCount;

    private boolean editable;
    /**
     * Keyed by image path, so two entries with the same path share one drawable, the first one
     * built.
     */
    private Map<String, BitmapDrawable> drawableCache = new HashMap<>();

    @Override
    protected int initViewId() {
        return R.layout.photo_preview;
    }

    @Override
    protected void initView() {
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initViewListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The pager index is zero-based, so showing the third of five images gives "3/5".
                setTitle((i + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        positions.clear();
        // Replaces the initial empty list with the one carried by the intent.
        images = getIntent().getParcelableArrayListExtra(EXTRA_FILES);              //获取文件数据
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_INDEX, 0);             //获取当前图像索引
        // A missing edit flag defaults to true, and a missing index defaults to 0, the first
        // image.
        editable = getIntent().getBooleanExtra(EXTRA_EDIT_FLAG, true);              //获取图片编辑标志
        PhotoPagerAdapter adapter = new PhotoPagerAdapter();                     //设置页面适配器
        viewPager.setAdapter(adapter);
        // Set after the adapter, because the pager can only move to an item its adapter provides.
        viewPager.setCurrentItem(currentIndex);                                     //设置当前图像索引
        setTitle((currentIndex + 1) + "/" + images.size());                         //设置标题
        pageCount = images.size();                                                  //设置当前图像数量
    }

    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public View createPage(final ViewGroup container, final int position) {
            PhotoView mPhotoView = new PhotoView(mContext);
            // On a cache miss the image's bitmap is wrapped in a new drawable and stored; on a hit
            // the stored drawable is reused.
            if (drawableCache.get(images.get(position).path) == null) {
                BitmapDrawable drawable = new BitmapDrawable(getResources(), images.get(position).bitmap);
                drawableCache.put(images.get(position).path, drawable);
                mPhotoView.setImageDrawable(drawable);
            } else {
                mPhotoView.setImageDrawable(drawableCache.get(images.get(position).path));
            }
            container.addView(mPhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return mPhotoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the view; the cached drawable stays for when the page is built again.
            container.removeView((View) object);
        }
    }
}
