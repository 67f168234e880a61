/*
 * Draws the category menu, one row per MenuItem, which pairs a BannerItem with a selected flag.
 * getView reuses the row's holder via the tag and writes the category title. A selected row gets a
 * white background and red text; an unselected row gets the category background and black text.
 * The adapter only reads selected, so callers change it on the items and must refresh the list to
 * show the new colors.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.BannerItem;
import unnamed.BaseListAdapter;

public class CategoryMenuAdapter extends BaseListAdapter<CategoryMenuAdapter.MenuItem> {

    public CategoryMenuAdapter(Context context, List<MenuItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        View view = null;
        // Any exception while building the row is printed and swallowed. The method then returns
        // the view it had reached, which is null if inflation itself failed.
        try {
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.adapter_category_menu, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }

            BannerItem category = getPositionItem(position).category;
            // A MenuItem with a null category writes nothing, so a recycled row keeps the previous
            // title and colors.
            if (category != null) {
                viewHolder.mTitleLabel.setText(category.title);
                if (getPositionItem(position).selected) {
                    view.setBackgroundResource(R.color.white);
                    viewHolder.mTitleLabel.setTextColor(AndroidContext.getColor(R.color.flash_red));
                } else {
                    view.setBackgroundResource(R.color.fragment_category_bg);
                    viewHolder.mTitleLabel.setTextColor(AndroidContext.getColor(R.color.flash_text_black));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    class ViewHolder {

        @BindView(R.id.mTitleLabel)
        TextView mTitleLabel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Pairs a category with its selection state. Every new item starts unselected.
     */
    public static class MenuItem {
        public BannerItem category;
        public boolean selected;

        public MenuItem(BannerItem category) {
            this.category = category;
            this.selected = false;
        }
    }

}
