/*
 * Renders AuctionInfo items as notice rows in recycled list views. A placeholder item shows
 * mNoDataView and hides the tappable row. A real item fills date, name and title, and a tap opens
 * WebViewActivity on the notice page for that item's id. A spacer view is shown only above the
 * first row.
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
import com.valrevel.win.flash.ui.activity.WebViewActivity;

import java.util.List;

import unnamed.AppConstants;
import unnamed.AuctionInfo;
import unnamed.BaseListAdapter;
import unnamed.DateUtils;

public class TipAdapter extends BaseListAdapter<AuctionInfo> {

  public TipAdapter(Context context, List<AuctionInfo> data) {
    super(context, data);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup viewGroup) {
    ViewHolder holder = null;
    if (null == convertView) {
      convertView = View.inflate(mContext, R.layout.adapter_tip, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    // Every label is cleared before it is filled, so a recycled row never keeps text from an
    // earlier item when a field is empty.
    AuctionInfo info = getPositionItem(position);
    if (info.isNoData()) {
      holder.mNoDataView.setVisibility(View.VISIBLE);
      holder.mTipAction.setVisibility(View.GONE);
    } else {
      holder.mNoDataView.setVisibility(View.GONE);
      holder.mTipAction.setVisibility(View.VISIBLE);
      // Empty fields leave the label blank.
      holder.mTimeLabel.setText("");
      holder.mTipLabel.setText("");
      holder.mBriefLabel.setText("");
      if (!TextUtils.isEmpty(info.notice_date)) {
        // Only the first ten characters of notice_date are formatted, so a non-empty value shorter
        // than ten throws.
        holder.mTimeLabel.setText(DateUtils.formatDay(info.notice_date.substring(0, 10)));
      }
      if (!TextUtils.isEmpty(info.auction_name)) {
        holder.mTipLabel.setText(info.auction_name);
      }
      if (!TextUtils.isEmpty(info.title)) {
        holder.mBriefLabel.setText(info.title);
      }

      // The listener reads getPositionItem(position) when tapped rather than the captured info, so
      // it uses whatever item sits at that position at click time.
      holder.mTipAction.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(mContext, WebViewActivity.class);
          String url =
              AppConstants.HtmlUrls.AUCTION_NOTICE_PAGE_URL + "?id=" + getPositionItem(position).id;
          intent.putExtra("web_url", url);
          mContext.startActivity(intent);
        }
      });
      // The spacer is set only in this branch, so a placeholder row keeps whatever spacer
      // visibility its recycled view had.
      holder.mHolderView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through the generated TipAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder{
        @BindView(R.id.mBriefLabel) TextView mBriefLabel;
        @BindView(R.id.mTimeLabel) TextView mTimeLabel;
        @BindView(R.id.mTipLabel) TextView mTipLabel;
        @BindView(R.id.mTipAction) View mTipAction;
        @BindView(R.id.mCircleImg) View mCircleImg;
        @BindView(R.id.mHolderView)  View mHolderView;
        @BindView(R.id.mNoDataView)  View mNoDataView;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
