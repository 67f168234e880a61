/*
 * Turns a list of Album entries into rows that show a cover from each album's first file, the
 * album name, a count of its images, and a selection mark on rows whose name equals
 * defaultAlbumName. Rows are recycled through a ViewHolder kept in the view's tag.
 * setDefaultAlbumName changes which row gets the mark in later getView calls.
 */
package com.valrevel.win.flash.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.multiimageselect.models.Album;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ImageLoader;

public class AlbumListAdapter extends BaseListAdapter<Album>{

    /**
     * Compared with equals against each album's name, so every row with exactly this name gets the
     * mark, including duplicates.
     */
    private String defaultAlbumName = "所有图片" ;		// 所有图片相册

    public AlbumListAdapter(Context context, List<Album> dataList) {
        super(context, dataList) ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated, and its holder stored as the tag, only when there is no view to
        // reuse. A reused view already carries its holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_album, null);
            ViewHolder holder = new ViewHolder(convertView) ;
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        Album album = getPositionItem(position) ;

        // mContext is cast to Activity, so this adapter must be built with an Activity context or
        // the cast throws. Albums with no files skip the cover load.
        if(!album.files.isEmpty())ImageLoader.loadActivityImage((Activity) mContext, album.files.get(0).path, holder.mCoverImg);		// 显示第一张图片路径
        holder.mAlbumNameLabel.setText(album.name);								// 相册名称
        // For example, three files give "3张", and an empty album shows an empty string.
        holder.mAlbumDesLabel.setText(album.files.size() == 0 ? "" : String.format("%d张", album.files.size())); // 相册图片统计
        holder.mSelectedImg.setVisibility(defaultAlbumName.equals(album.name) ? View.VISIBLE : View.GONE);      // 默认展示所有图片选中状态

        return convertView;
    }

    /**
     * 设置默认相册名称
     */
    public void setDefaultAlbumName(String defaultAlbumName) {
        // Takes effect only in later getView calls. Rows already on screen keep their mark until
        // they are bound again.
        this.defaultAlbumName = defaultAlbumName ;
    }

    class ViewHolder{
        @BindView(R.id.mCoverImg) ImageView mCoverImg ;
        @BindView(R.id.mAlbumNameLabel) TextView mAlbumNameLabel ;
        @BindView(R.id.mAlbumDesLabel) TextView mAlbumDesLabel ;
        @BindView(R.id.mSelectedImg) ImageView mSelectedImg ;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
