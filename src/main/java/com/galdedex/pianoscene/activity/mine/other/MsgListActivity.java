/*
 * Lists the user's messages page by page, with pull-to-refresh and load-more. Setting up the title
 * bar posts a message count of 0 on EventBus for its subscribers. loadMsgList posts the user id,
 * the token, a fixed userType of 1, the current page and a page size of 10, then passes the result
 * to refreshListData. A refresh resets mCurrentPage to 0, while the adapter's load callback
 * advances the page and requests with isLoadMore true.
 */
package com.galdedex.pianoscene.activity.mine.other;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.MsgModel;
import com.galdedex.pianoscene.domain.SystemMsgCountModel;
import com.galdedex.pianoscene.holder.MsgListHolder;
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

public class MsgListActivity extends WzhBaseActivity {

    //消息列表
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;

    private MsgListAdapter mMsgListAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("消息列表");

        //更新消息条数信息为0
        SystemMsgCountModel systemMsgCountModel = new SystemMsgCountModel();
        systemMsgCountModel.setMsgCount(0);
        EventBus.getDefault().post(systemMsgCountModel);
    }

    @Override
    protected void loadHttpData() {
        loadMsgList(false);
    }

    /**
     * isLoadMore is passed through to refreshListData and marks a page requested by the adapter's
     * load callback rather than by the first load or a refresh; it is final so the callback can
     * read it.
     */
    private void loadMsgList(final boolean isLoadMore){
        Map<String,String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("userType","1");
        map.put("page",String.valueOf(mCurrentPage));
        map.put("pageSize",String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_MSG_LIST, map, new WzhRequestCallback<List<MsgModel>>() {
            @Override
            public void onResponse(List<MsgModel> msgModels) {
                // The refresh spinner is stopped on both outcomes, so a failed request does not
                // leave it running.
                stopRefresh(srlBase);
                refreshListData(msgModels,mMsgListAdapter,isLoadMore);
            }

            @Override
            public void onError() {
                // There is no list on error, so loadDataFinish and a setLoadList with null are
                // called here to end the loading state for both the page and the adapter.
                stopRefresh(srlBase);
                loadDataFinish();
                setLoadList(null,mMsgListAdapter);
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        mMsgListAdapter = new MsgListAdapter(lvBase);
        lvBase.setAdapter(mMsgListAdapter);
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 0 and requests with isLoadMore false.
                mCurrentPage = 0;
                loadMsgList(false);
            }
        });
    }


    private class MsgListAdapter extends WzhBaseListAdapter{

        public MsgListAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new MsgListHolder();
        }

        @Override
        protected void adapterLoad() {
            // The page counter is advanced before the request, so the request carries the next
            // page number.
            mCurrentPage += 1;
            loadMsgList(true);
        }
    }
}
