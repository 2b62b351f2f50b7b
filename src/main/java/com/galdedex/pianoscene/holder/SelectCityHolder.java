/*
 * Renders one CityInfo row of a city or province picker. On each updateView it reads the adapter's
 * isShowProvince flag. When the flag is set, the row shows the province name with an arrow;
 * otherwise it shows the city name without an arrow.
 */
package com.galdedex.pianoscene.holder;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.mine.editUser.SelectCityActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.CityInfo;
import com.galdedex.pianoscene.view.WzhItemEnterView;

/**
 * 城市holder
 */
public class SelectCityHolder extends WzhBaseHolder<CityInfo> {
    @BindView(R.id.wie_item_city)
    WzhItemEnterView wieItemCity;
    /**
     * Held only so the flag is read at every updateView, meaning the mode is taken when the row is
     * filled, not when the holder is constructed.
     */
    private SelectCityActivity.SelectCityAdapter mSelectCityAdapter;

    public SelectCityHolder(SelectCityActivity.SelectCityAdapter selectCityAdapter) {
        this.mSelectCityAdapter = selectCityAdapter;
    }

    @Override
    protected void updateView() {
        CityInfo cityInfo = getItemData();
        boolean isShowProvince = mSelectCityAdapter.isShowProvince();
        wieItemCity.setTvTitle(isShowProvince ? cityInfo.getProvinceName() : cityInfo.getCityName());
        wieItemCity.showArrow(isShowProvince);
    }

    @Override
    protected int viewIds() {
        return R.layout.item_city;
    }
}
