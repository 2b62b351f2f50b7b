/*
 * Lists the nearby sellers carried in the UserModel passed in the intent, with no network request
 * and pull-to-refresh turned off. Tapping a row opens PianoDetailMsgActivity with that seller
 * passed as a Serializable under "sellerModel".
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseAdapter;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.NearbyRoomHolder;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.List;

public class NearbyPianoRoomActivity extends WzhBaseActivity {
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("附近琴房");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_nearby_room;
    }

    @Override
    protected void initData() {
        //获取数据
        UserModel userModel = WzhCommonUtil.getUserModel(getIntent());
        // With no user, or a null or empty seller list, no adapter is set and the list stays
        // blank.
        if (userModel != null) {
            // final so the click listener below can read the same list the adapter shows, keeping
            // row positions and list indices the same.
            final List<SellerModel> nearbySellers = userModel.getNearbySellers();
            boolean notNull = nearbySellers != null && nearbySellers.size() > 0;
            if (notNull) {
                NearbyRoomAdapter nearbyRoomAdapter = new NearbyRoomAdapter(nearbySellers, lvBase);
                lvBase.setAdapter(nearbyRoomAdapter);

                //不可刷新
                srlBase.setEnabled(false);

                lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position is used directly as the index into nearbySellers, the list
                        // given to the adapter.
                        WzhUIUtil.startActivity(PianoDetailMsgActivity.class, null, null,
                                new String[]{"sellerModel"}, new Serializable[]{
                                        nearbySellers.get(position)
                                });
                    }
                });
            }
        }
    }

    /**
     * All rows come from the intent at once, so load-more is off, adapterLoad does nothing and
     * loadMoreData returns null.
     */
    private class NearbyRoomAdapter extends WzhBaseAdapter<SellerModel> {

        public NearbyRoomAdapter(List<SellerModel> listData, ListView listView) {
            super(listData, listView);
            // Turned off right after the base constructor, so no load-more footer or paging is
            // used for this fixed list.
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            // Each row is drawn by NearbyRoomHolder.
            return new NearbyRoomHolder();
        }

        @Override
        protected void adapterLoad() {

        }

        @Override
        protected List loadMoreData() {
            return null;
        }
    }
}
