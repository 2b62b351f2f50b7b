/*
 * Shows a static about page: the base activity takes the title and the layout resource from these
 * overrides, and this page loads no data.
 */
package com.galdedex.pianoscene.activity.mine.setting;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;

/**
 * 描述：关于我们
 */
public class AboutUsActivity extends WzhBaseActivity {
    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("关于我们");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {

    }
}
