/*
 * process reads the limit, loadAlbums fills albums from the media store, and showAlbum points
 * currentAlbum at the first album. The inner ImageAdapter draws whatever currentAlbum holds and
 * marks cells whose path is in selectedPaths. Taps go through toggle, which edits selectedPaths
 * and redraws the grid, and confirm turns that list into the activity result. The selection is
 * kept by file path across album switches, so an image ticked in a folder shows as ticked in the
 * all-images album too. The album list is an AlbumListFragment created on first open and
 * afterwards only shown or hidden.
 */
package com.valrevel.win.flash.widget.multiimageselect.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.fragment.AlbumListFragment;
import com.valrevel.win.flash.widget.multiimageselect.models.Album;
import com.valrevel.win.flash.widget.multiimageselect.models.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import unnamed.AndroidContext;

/**
 * The app's own image chooser. It shows the device's images in a grid, all of them at first; the
 * album bar switches to one folder. Up to EXTRA_LIMIT images can be ticked; confirm returns their
 * file paths in EXTRA_PATHS.
 */
public class ImageSelectActivity extends BaseActivity implements AlbumListFragment.OnAlbumSelectedListener {
    public static final String EXTRA_LIMIT = "image_select_limit";
    public static final String EXTRA_PATHS = "image_select_paths";

    /** Name of the album holding every image; AlbumListAdapter ticks this name by default. */
    private static final String ALL_IMAGES_ALBUM = "所有图片";

    @BindView(R.id.mCurrentAlbumLabel)
    TextView mCurrentAlbumLabel;
    @BindView(R.id.mAlbumLayout)
    RelativeLayout mAlbumLayout;
    @BindView(R.id.mAlbumBgView)
    View mAlbumBgView;

    private GridView mImageGrid;
    private final ImageAdapter adapter = new ImageAdapter();
    /**
     * Index 0 is always the all-images album; the folder albums follow.
     */
    private final ArrayList<Album> albums = new ArrayList<>();
    /**
     * Holds paths in the order they were ticked, and confirm returns them in that order.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private Album currentAlbum;
    private AlbumListFragment albumListFragment;
    /**
     * The most images that can be ticked. A value of 1 means a tap replaces the current choice.
     */
    private int limit = 1;

    @Override
    protected int initViewId() {
        return R.layout.activity_image_select;
    }

    @Override
    protected void initTitleBar() {
        setRightLabel(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    @Override
    protected void initView() {
        // the grid takes the place of the album list, which covers it when open
        mImageGrid = new GridView(this);
        mImageGrid.setNumColumns(3);
        int spacing = AndroidContext.dpToPx(2);
        mImageGrid.setHorizontalSpacing(spacing);
        mImageGrid.setVerticalSpacing(spacing);
        mImageGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        ViewGroup parent = (ViewGroup) mAlbumLayout.getParent();
        // Inserted at the album layout's index, so it sits in the same place in the parent. A
        // height of 0 with weight 1 lets it take the space the other children leave.
        parent.addView(mImageGrid, parent.indexOfChild(mAlbumLayout),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mImageGrid.setAdapter(adapter);
        mImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(adapter.getItem(position));
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // A limit of zero, a negative limit or a missing one becomes 1, so the chooser always
        // allows at least one image.
        limit = Math.max(1, getIntent().getIntExtra(EXTRA_LIMIT, 1));
        loadAlbums();
        showAlbum(albums.isEmpty() ? new Album(ALL_IMAGES_ALBUM) : albums.get(0));
    }

    /** Reads the device's images, newest first, into the all-images album and one album per folder. */
    private void loadAlbums() {
        albums.clear();
        Album all = new Album(ALL_IMAGES_ALBUM);
        Map<String, Album> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Entries whose file is gone from disk are skipped, so the grid never shows a dead
                // thumbnail.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                Image image = new Image(path, cursor.getString(1));
                // The same Image object goes into both the all-images album and its folder album.
                all.files.add(image);
                String folder = cursor.getString(2);
                // Images without a folder name appear only in the all-images album.
                if (folder != null) {
                    Album album = folders.get(folder);
                    if (album == null) {
                        album = new Album(folder);
                        // LinkedHashMap keeps folders in the order their newest image was met, so
                        // the folder holding the latest image comes first.
                        folders.put(folder, album);
                    }
                    album.files.add(image);
                }
            }
        } catch (SecurityException e) {
            // no permission to read the images: the chooser stays empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Added whether or not the query ran, so albums is never empty after this.
        albums.add(all);
        albums.addAll(folders.values());
    }

    private void showAlbum(Album album) {
        currentAlbum = album;
        mCurrentAlbumLabel.setText(album.name);
        adapter.notifyDataSetChanged();
    }

    private void toggle(Image image) {
        // There are three cases. A ticked path is unticked. With a limit of 1, a new tap replaces
        // the single choice. Otherwise a path is added only while below the limit: with a limit of
        // 3 and three ticked, a fourth tap does nothing until one is unticked.
        if (selectedPaths.contains(image.path)) {
            selectedPaths.remove(image.path);
        } else if (limit == 1) {
            selectedPaths.clear();
            selectedPaths.add(image.path);
        } else if (selectedPaths.size() < limit) {
            selectedPaths.add(image.path);
        }
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        // Confirming with nothing ticked ends the chooser as cancelled, with no data.
        if (selectedPaths.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            // A copy goes into the intent, so the returned list does not follow later changes to
            // this activity's list.
            data.putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(selectedPaths));
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    /** Opens or closes the album list. */
    public void switchAlbum(View view) {
        if (mAlbumLayout.getVisibility() == View.VISIBLE) {
            hideAlbums();
            return;
        }
        // The fragment is made once, with the album name current at that moment; later opens only
        // show it again.
        if (albumListFragment == null) {
            albumListFragment = AlbumListFragment.newInstance(currentAlbum.name, albums);
            albumListFragment.setOnAlbumSelectedListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.mAlbumLayout, albumListFragment).commit();
        }
        mImageGrid.setVisibility(View.GONE);
        mAlbumLayout.setVisibility(View.VISIBLE);
    }

    /** A tap on the dimmed area closes the album list. */
    public void albumDimAction(View view) {
        hideAlbums();
    }

    private void hideAlbums() {
        mAlbumLayout.setVisibility(View.GONE);
        mImageGrid.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAlbumSelected(Album album) {
        showAlbum(album);
        hideAlbums();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album list and leaves the activity only when the list is
        // already hidden.
        if (mAlbumLayout.getVisibility() == View.VISIBLE) {
            hideAlbums();
        } else {
            super.onBackPressed();
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns zero until showAlbum has set an album.
            return currentAlbum == null ? 0 : currentAlbum.files.size();
        }

        @Override
        public Image getItem(int position) {
            return currentAlbum.files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell;
            ImageView thumb;
            View mark;
            if (convertView == null) {
                cell = new FrameLayout(ImageSelectActivity.this);
                // Cells are a third of the grid's width tall, for example 360px in a 1080px grid,
                // so they come out roughly square. Before the grid is measured, the dpToPx(110)
                // fallback is used. Recycled cells keep the height they were made with.
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : AndroidContext.dpToPx(110);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                thumb = new ImageView(ImageSelectActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mark = new View(ImageSelectActivity.this);
                GradientDrawable frame = new GradientDrawable();
                frame.setStroke(AndroidContext.dpToPx(3), Color.parseColor("#FFB300"));
                frame.setColor(0x33000000);
                mark.setBackground(frame);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                cell = (FrameLayout) convertView;
                // Recycling relies on the child order set up above: the thumbnail at 0 and the
                // selection mark at 1.
                thumb = (ImageView) cell.getChildAt(0);
                mark = cell.getChildAt(1);
            }
            Image image = getItem(position);
            Glide.with(ImageSelectActivity.this).load(new File(image.path)).centerCrop().into(thumb);
            // The mark, a stroked border over a translucent dark fill, shows only for ticked
            // paths.
            mark.setVisibility(selectedPaths.contains(image.path) ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
