/*
 * Renders share records into recycled list rows for a BaseListAdapter. getView reuses the
 * ViewHolder stored as the row's tag, or inflates and binds a new one. It then shows either a "no
 * share" placeholder or the record itself: cover, title, date, content, up to three thumbnails and
 * a status label whose value decides which actions appear. Taps start activities through mContext,
 * and delete posts an event on the default EventBus for another component to handle. A
 * Resources.NotFoundException while binding is caught, and the row is returned partly filled.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.entity.ShareRecordEntity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.ShareActivity;
import com.valrevel.win.flash.ui.activity.ShareDetailActivity;
import com.valrevel.win.flash.ui.fragment.HomeFragment;

import java.util.List;

import unnamed.AndroidContext;
import unnamed.BaseListAdapter;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.Logger;
import unnamed.DeleteShareEvent;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;

public class ShareRecordAdapter extends BaseListAdapter<ShareRecordEntity> {

  public ShareRecordAdapter(Context context, List<ShareRecordEntity> data) {
    super(context, data);
  }

  /**
   * Rows are recycled, so each visibility that differs between cases is set again on every call.
   * For example, mCheckDetailAction is hidden first and shown again only in the status -1 branch.
   */
  @Override
  public View getView(final int position, View convertView, ViewGroup viewGroup) {
    try {
      ViewHolder holder = null;
      // A non-null convertView must carry, as its tag, the ViewHolder set when this method
      // inflated it.
      if (null != convertView) {
        holder = (ViewHolder) convertView.getTag();
      } else {
        convertView = View.inflate(mContext, R.layout.activity_share_record_item, null);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }
      holder.mCheckDetailAction.setVisibility(View.GONE);
      final ShareRecordEntity item = getPositionItem(position);
      // The placeholder branch returns early. The recycled holder's other fields keep their old
      // contents, but they are hidden together with mRootView.
      if (item.isNoShare()) {
        holder.mNoShareLayout.setVisibility(View.VISIBLE);
        holder.mRootView.setVisibility(View.GONE);
        holder.mStrollFromShare.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            openMainHome();
          }
        });
        return convertView;
      } else {
        holder.mNoShareLayout.setVisibility(View.GONE);
        holder.mRootView.setVisibility(View.VISIBLE);
      }

      // item is final, so each listener captures this row's record. putExtra only accepts it if
      // ShareRecordEntity is Serializable or Parcelable.
      holder.mRootView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          Intent intent = new Intent(mContext, ShareDetailActivity.class);
          intent.putExtra("share_entity", item);
          intent.putExtra("share_type", "share_type_my");
          mContext.startActivity(intent);
        }
      });

      ImageLoader.loadImageSkipMemory(mContext,ImageUrls.getUrl(item.avatar), holder.mCoverImg);
      holder.mTitleLabel.setText(item.title);
      // Only the first ten characters of show_time are passed on. A shorter string throws
      // StringIndexOutOfBoundsException, which the catch below does not handle.
      String date = item.show_time.substring(0, 10);
      holder.mTimeLabel.setText(DateUtils.formatTimestamp(date));
      holder.mContentLabel.setText(item.content);

      // Both sizes come from dimension resources, truncated to int, and set the thumbnail size
      // requested for each image.
      int width = (int) AndroidContext.getDimension(R.dimen.x200);
      int height = (int) AndroidContext.getDimension(R.dimen.x180);
      // At most three images are shown; entries after the third are ignored. An empty imgs, or a
      // string of only commas such as ",", gives none.
      String[] showImages = item.imgs.isEmpty() ? new String[0] : item.imgs.split(",");
      if (showImages.length > 0) {
        // Each slot loads a thumbnail URL built from the full URL and the sizes above. Slots with
        // no entry are hidden, so a recycled row does not show an earlier record's picture.
        Glide.with(mContext).load(ImageUrls.getThumbnailUrl(ImageUrls.getUrl(showImages[0]), width, height)).centerCrop().crossFade().dontAnimate().into(holder.mImg1);
        holder.mImg1.setVisibility(View.VISIBLE);
      } else {
        holder.mImg1.setVisibility(View.GONE);
      }
      if (showImages.length > 1) {
        Glide.with(mContext).load(ImageUrls.getThumbnailUrl(ImageUrls.getUrl(showImages[1]), width, height)).centerCrop().crossFade().dontAnimate().into(holder.mImg2);
        holder.mImg2.setVisibility(View.VISIBLE);
      } else {
        holder.mImg2.setVisibility(View.GONE);
      }
      if (showImages.length > 2) {
        Glide.with(mContext).load(ImageUrls.getThumbnailUrl(ImageUrls.getUrl(showImages[2]), width, height)).centerCrop().crossFade().dontAnimate().into(holder.mImg3);
        holder.mImg3.setVisibility(View.VISIBLE);
      } else {
        holder.mImg3.setVisibility(View.GONE);
      }
      // Delete is visible by default and hidden only for status 2. Status -1 sets the label's text
      // and colour but not its visibility, and any other status leaves the label as the recycled
      // row had it.
      holder.mDelAction.setVisibility(View.VISIBLE);
      if (item.status == 1) { //审核中
        Logger.getInstance().error("devil", "status=" + item.status);
        holder.mStateLabel.setVisibility(View.VISIBLE);
        holder.mStateLabel.setText(AndroidContext.getString(R.string.is_checking));
        holder.mStateLabel.setTextColor(mContext.getResources().getColor(R.color.flash_yellow));
      } else if (item.status == 2) {
        holder.mStateLabel.setVisibility(View.VISIBLE);
        Logger.getInstance().error("devil", "status=" + item.status);
        holder.mStateLabel.setText(AndroidContext.getString(R.string.success_post));
        holder.mStateLabel.setTextColor(mContext.getResources().getColor(R.color.green));
        holder.mDelAction.setVisibility(View.GONE);
      } else if (item.status == -1) { //不匹配
        holder.mStateLabel.setText(AndroidContext.getString(R.string.post_image_not_match));
        Logger.getInstance().error("devil", "status=" + item.status);
        holder.mStateLabel.setTextColor(mContext.getResources().getColor(R.color.red));
        holder.mCheckDetailAction.setVisibility(View.VISIBLE);
        // Opens ShareActivity with share_type "share_update", passing the record's id, product
        // type and content.
        holder.mCheckDetailAction.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(mContext, ShareActivity.class);
            intent.putExtra("share_delivery_id", item.id);
            intent.putExtra("share_product_type", item.product_type);
            intent.putExtra("share_type", "share_update");
            intent.putExtra("share_content", item.content);
            mContext.startActivity(intent);
          }
        });
      }
      // Delete only posts a DeleteShareEvent with the record id. The item is not removed from the
      // list here.
      holder.mDelAction.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          EventBus.getDefault().post(new DeleteShareEvent(item.id));
        }
      });
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }
    return convertView;
  }

  /**
   * ButterKnife.bind in the constructor fills these fields through the generated
   * ShareRecordAdapter$ViewHolder_ViewBinding.
   */
  class ViewHolder {

    @BindView(R.id.mCoverImg) ImageView mCoverImg; //头像
    @BindView(R.id.mTitleLabel) TextView mTitleLabel; //标题
    @BindView(R.id.mTimeLabel) TextView mTimeLabel; //发表时间
    @BindView(R.id.mContentLabel) TextView mContentLabel; //评论内容
    @BindView(R.id.mStateLabel) TextView mStateLabel; //审核状态
    @BindView(R.id.mImg1) ImageView mImg1;
    @BindView(R.id.mImg2) ImageView mImg2;
    @BindView(R.id.mImg3) ImageView mImg3;
    @BindView(R.id.mCheckDetailAction) View mCheckDetailAction;
    @BindView(R.id.mRootView) View mRootView;
    @BindView(R.id.mNoShareLayout) View mNoShareLayout;
    @BindView(R.id.mStrollFromShare) View mStrollFromShare;
    @BindView(R.id.mDelAction) Button mDelAction;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Used by the placeholder's button. It starts MainActivity with main_type set to HomeFragment's
   * simple class name.
   */
  private void openMainHome() {
    Intent backIt = new Intent(mContext, MainActivity.class);
    backIt.putExtra("main_type", HomeFragment.class.getSimpleName());
    mContext.startActivity(backIt);
  }
}
