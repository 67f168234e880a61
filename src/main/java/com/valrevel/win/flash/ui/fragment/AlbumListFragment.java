/*
 * Shows a list of albums passed in through the fragment's arguments and reports a tapped album to
 * a registered listener. newInstance packs the album list and the current album name into the
 * arguments bundle, and process reads them back, builds the adapter and wires the click handler.
 * On a tap, the listener receives the album, and the adapter is told which album name to mark and
 * is then redrawn. Taps do nothing until setOnAlbumSelectedListener has been called.
 */
package com.valrevel.win.flash.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.ui.adapter.AlbumListAdapter;
import com.valrevel.win.flash.widget.multiimageselect.models.Album;

import java.util.ArrayList;

public class AlbumListFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    @BindView(R.id.mListView)
    ListView mListView;
    private ArrayList<Album> albums;
    private AlbumListAdapter albumAdapter;
    private String currentAlbumName;

    /**
     * The keys "files" and "currentAlbum" must match the ones process reads back.
     */
    public static AlbumListFragment newInstance(String curAlbum, ArrayList<Album> files){
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("files", files);
        bundle.putSerializable("currentAlbum", curAlbum);
        AlbumListFragment f = new AlbumListFragment();
        f.setArguments(bundle);
        return f;
    }
    @Override
    protected int initViewId() {
        return R.layout.fragment_album_list;
    }


    @Override
    protected void process() {
        // Expects the fragment to have been created through newInstance, because both the list and
        // the name come only from its arguments.
        albums = getArguments().getParcelableArrayList("files");
        currentAlbumName = getArguments().getString("currentAlbum");

        albumAdapter = new AlbumListAdapter(context, albums);

        mListView.setAdapter(albumAdapter);
        mListView.setOnItemClickListener(this);
    }


    private OnAlbumSelectedListener albumSelectedListener;

    public void setOnAlbumSelectedListener(OnAlbumSelectedListener listener) {
        this.albumSelectedListener = listener;
    }
    /**
     * Listener for album item click
     */
    public interface OnAlbumSelectedListener {
        void onAlbumSelected(Album album);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // With no listener registered, a tap changes neither the stored name nor the adapter's
        // marked album.
        if (albumSelectedListener != null) {
            //取出适配器中的指定模型数据
            Album album = albums.get(position);
            albumSelectedListener.onAlbumSelected(album);
            currentAlbumName = album.name;

            //更新适配器状态
            albumAdapter.setDefaultAlbumName(currentAlbumName);
            albumAdapter.notifyDataSetChanged();
        }
    }
}
