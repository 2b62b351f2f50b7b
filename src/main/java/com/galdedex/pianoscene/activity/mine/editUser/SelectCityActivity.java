/*
 * Shows a two-step city picker: launched without a "cityInfo" extra it lists all provinces, and
 * launched with one it lists that province's cities. loadHttpData queries CityDao on a background
 * thread, loadHttpDataResult checks the loaded list, and initData binds that list to the list
 * view. Tapping a province opens this activity again for that province, and tapping a city sends
 * it to EditUserActivity under the same extra key.
 */
package com.galdedex.pianoscene.activity.mine.editUser;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseAdapter;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.db.city.CityDao;
import com.galdedex.pianoscene.domain.CityInfo;
import com.galdedex.pianoscene.holder.SelectCityHolder;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.List;

public class SelectCityActivity extends WzhBaseActivity {
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.lv_base)
    ListView lvBase;

    /**
     * Null means province mode; otherwise it is the province whose cities are listed, and it
     * decides the title, the query, the click target and isShowProvince.
     */
    private CityInfo mCityInfo;
    private List<CityInfo> mCityInfos;
    @Override
    protected void initTitleBar() {
        mCityInfo = (CityInfo) getIntent().getSerializableExtra("cityInfo");
        tv_base_center_title.setText(mCityInfo==null?"选择城市":mCityInfo.getProvinceName());
    }

    @Override
    protected void loadHttpData() {
        final CityDao cityDao = new CityDao(this);
        new Thread(){
            @Override
            public void run() {
                // The database query runs off the UI thread, and loadDataFinish is called only
                // after mCityInfos is assigned.
                mCityInfos = mCityInfo==null?cityDao.allProvince():cityDao.findCityByProvinceId(mCityInfo);
                loadDataFinish();
            }
        }.start();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mCityInfos);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // Turns off the swipe layout, since the list comes from the local database in one query.
        srlBase.setEnabled(false);
        SelectCityAdapter selectCityAdapter = new SelectCityAdapter(mCityInfos,lvBase);
        lvBase.setAdapter(selectCityAdapter);
        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CityInfo cityInfo = mCityInfos.get(position);
                // Both levels pass the tapped item as "cityInfo": a province goes back to
                // SelectCityActivity, a city goes to EditUserActivity.
                WzhUIUtil.startActivity(mCityInfo==null?SelectCityActivity.class:EditUserActivity.class,
                        null,null,new String[]{"cityInfo"},new Serializable[]{cityInfo});
            }
        });
    }

    public class SelectCityAdapter extends WzhBaseAdapter<CityInfo> {
        public SelectCityAdapter(List<CityInfo> listData, ListView listView) {
            super(listData, listView);
            // Load-more is off because every row arrives in one query, which is why adapterLoad
            // and loadMoreData do nothing.
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new SelectCityHolder(this);
        }

        @Override
        protected void adapterLoad() {

        }

        @Override
        protected List loadMoreData() {
            return null;
        }

        /**
         * True only in province mode, when the activity was started without a "cityInfo" extra.
         */
        public boolean isShowProvince(){
            return mCityInfo==null;
        }
    }
}
