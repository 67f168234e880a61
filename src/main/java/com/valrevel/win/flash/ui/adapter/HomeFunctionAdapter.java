/*
 * Shows home shortcuts, each an image and a title taken from a ShortcutItem, and turns a tap into
 * an Activity launch. item.function names the target Activity as a full class name, and
 * item.params become intent extras. Rows reuse views through a ViewHolder stored in the tag. The
 * listener captures the current item on every bind, so a recycled row launches its new item.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.CircleImageView;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.Analytics;
import unnamed.ParamItem;
import unnamed.ShortcutItem;

public class HomeFunctionAdapter extends BaseListAdapter<ShortcutItem> {

    public HomeFunctionAdapter(Context context, List<ShortcutItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_home_function, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShortcutItem item = getPositionItem(position);
        ImageLoader.loadImage(mContext, ImageUrls.toUrl(item.img), holder.mIconImg);
        holder.mTitleLabel.setText(item.title);

        holder.mFunctionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty function, or the literal "NULL", makes the tap do nothing and records
                // no event.
                if (TextUtils.isEmpty(item.function) || "NULL".equals(item.function)) {
                    return;
                }
                Analytics.onEvent("A01", "108");
                Intent intent = new Intent();
                // params must be non-null. Each key/value pair becomes an extra, and a value equal
                // to do_action also logs a second event tagged with that value.
                for (ParamItem paramItem : item.params) {
                    intent.putExtra(paramItem.key, paramItem.value);
                    if ("do_action".equals(paramItem.value)){
                        Analytics.onEvent("A01", "108*" + paramItem.value);
                    }
                }
                // Class.forName resolves the name only when the user taps. An unknown name is
                // printed as a stack trace and nothing starts, but the analytics events above have
                // already been sent.
                try {
                    intent.setClass(mContext, Class.forName(item.function));
                    mContext.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife fills the fields from the adapter_home_function ids when
     * the holder is constructed.
     */
    class ViewHolder {
        @BindView(R.id.mIconImg)
        CircleImageView mIconImg;

        @BindView(R.id.mTitleLabel)
        TextView mTitleLabel;

        @BindView(R.id.mFunctionView)
        View mFunctionView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
