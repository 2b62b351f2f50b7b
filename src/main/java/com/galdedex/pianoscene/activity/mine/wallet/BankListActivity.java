/*
 * Lists the banks a user can pick as the account-opening bank and returns the choice over
 * EventBus. The base activity drives loading: loadHttpData fetches the list with the user id and
 * token, fills the adapter through refreshListData and reports completion, and loadHttpDataResult
 * judges the outcome from the refreshed list. Tapping a row posts that BankCardModel on the
 * default bus and closes the page; MyBankCardActivity subscribes to that type.
 */
package com.galdedex.pianoscene.activity.mine.wallet;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.BankCardModel;
import com.galdedex.pianoscene.holder.BankHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：选择开户银行
 */
public class BankListActivity extends WzhBaseActivity {
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.lv_base)
    ListView lvBase;

    private BankAdapter mBankAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("开户银行");
    }

    @Override
    protected void loadHttpData() {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_BANK_LIST, map, new WzhRequestCallback<List<BankCardModel>>() {
            @Override
            public void onResponse(List<BankCardModel> bankCardModels) {
                refreshListData(bankCardModels, mBankAdapter, false);
                // loadDataFinish runs on both success and error, so the loading state is closed
                // either way.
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
        // The page state is decided from the list the response just filled, not from whether the
        // request succeeded.
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // The swipe layout is disabled, so the list cannot be reloaded by a swipe on this page.
        srlBase.setEnabled(false);
        mBankAdapter = new BankAdapter(lvBase);
        lvBase.setAdapter(mBankAdapter);
        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<BankCardModel> bankCardModels = mBankAdapter.getListData();
                // position indexes the adapter's data list directly.
                BankCardModel bankCardModel = bankCardModels.get(position);
                // Posting before finish hands the choice to any subscriber for BankCardModel, such
                // as MyBankCardActivity, before this page closes.
                EventBus.getDefault().post(bankCardModel);
                finish();
            }
        });
    }

    private class BankAdapter extends WzhBaseListAdapter {
        public BankAdapter(ListView listView) {
            super(listView);
            // The whole bank list arrives in one response, so load-more is switched off and
            // adapterLoad stays empty.
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new BankHolder();
        }

        @Override
        protected void adapterLoad() {

        }
    }
}
