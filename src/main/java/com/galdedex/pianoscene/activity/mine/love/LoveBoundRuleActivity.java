/*
 * Fetches the love-bound rules and renders them in a WebView. loadHttpData posts the user id and
 * token to GET_RULE and keeps the returned list. loadHttpDataResult reports ERROR for a null or
 * empty list, and otherwise checks the first element. initData loads that first element's HTML
 * content into the page.
 */
package com.galdedex.pianoscene.activity.mine.love;

import android.webkit.WebView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.LoveRuleModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爱的牵绊-规则
 */

public class LoveBoundRuleActivity extends WzhBaseActivity {

    @BindView(R.id.wv_rule)
    WebView wvRule;

    /**
     * Holds the server's rule list; only element 0 is ever read, by loadHttpDataResult and
     * initData.
     */
    private List<LoveRuleModel> mLoveRuleModels;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("规则");
    }

    @Override
    protected void loadHttpData() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_RULE, map, new WzhRequestCallback<List<LoveRuleModel>>() {
            @Override
            public void onResponse(List<LoveRuleModel> loveRuleModels) {
                mLoveRuleModels = loveRuleModels;
                loadDataFinish();
            }

            @Override
            public void onError() {
                loadDataFinish();
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // The null or empty check comes first and returns ERROR, so checkLoadData only ever sees
        // element 0 of a non-empty list. This is the guard that initData's get(0) relies on.
        return mLoveRuleModels == null || mLoveRuleModels.isEmpty() ? WzhLoadPagerView.LoadTaskResult.ERROR : checkLoadData(mLoveRuleModels.get(0));
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_love_rule;
    }

    @Override
    protected void initData() {
        // JavaScript is switched on before the content is loaded, so any scripts in the rule HTML
        // can run.
        wvRule.getSettings().setJavaScriptEnabled(true);
        // The content string is loaded as text/html in utf-8 with no base URL or history URL, so
        // relative links in it have no base to resolve against.
        wvRule.loadDataWithBaseURL(null, mLoveRuleModels.get(0).getContent(), "text/html", "utf-8", null);
    }

}
