/*
 * Shows piano rooms in a grid whose data is passed in from outside rather than fetched here.
 * setRoomModels creates the adapter on its first call and afterwards only swaps the adapter's
 * data. setAllRoomModels stores a separate full list, which each holder reads back through the
 * adapter it receives.
 */
package com.galdedex.pianoscene.fragment.enjoy;

import android.widget.GridView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseAdapter;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.RoomModel;
import com.galdedex.pianoscene.holder.PianoRoomHolder;

import java.util.List;

/**
 * @description 琴房fragment
 */
public class PianoRoomFragment extends WzhBaseFragment {
    @BindView(R.id.gv_pr_room)
    GridView gvPrRoom;
    private PianoRoomAdapter mPianoRoomAdapter;
    private List<RoomModel> mAllRoomModels;

    @Override
    protected int successViewIds() {
        return R.layout.fragment_piano_room;
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置琴房数据并通知gridview刷新
     *
     */
    public void setRoomModels(List<RoomModel> roomModels) {
        // gvPrRoom must already be bound. The first call builds and attaches the adapter, and
        // later calls reuse it.
        if (mPianoRoomAdapter == null) {
            mPianoRoomAdapter = new PianoRoomAdapter(roomModels, gvPrRoom);
            gvPrRoom.setAdapter(mPianoRoomAdapter);
        } else {
            mPianoRoomAdapter.setAdapterData(roomModels);
        }
    }

    public void setAllRoomModels(List<RoomModel> roomModels) {
        mAllRoomModels = roomModels;
    }

    /**
     * @description ：琴房Adapter
     */
    public class PianoRoomAdapter extends WzhBaseAdapter {

        public PianoRoomAdapter(List listData, GridView gridView) {
            super(listData, gridView);
            // Load more is turned off, which is why adapterLoad and loadMoreData do nothing.
            setLoadMoreMode(false); //不需要loadMore
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new PianoRoomHolder(this);
        }

        @Override
        protected void adapterLoad() {
        }

        @Override
        protected List loadMoreData() {
            return null;
        }

        /**
         * 供holder使用
         *
         */
        public List<RoomModel> getAllRoomModels() {
            // Returns the list last passed to setAllRoomModels, or null if that method has not
            // been called yet.
            return mAllRoomModels;
        }
    }
}
