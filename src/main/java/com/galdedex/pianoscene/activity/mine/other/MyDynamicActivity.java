/*
 * Shows the user's own posts in a paged, refreshable list and keeps an unread-message indicator in
 * the title bar current. Each successful list load is followed by loadMsgNotice, which also runs
 * on resume. loadMsgNotice shows or hides the notice icon and posts the count on EventBus. Items
 * open a detail screen, the edit button opens the publish screen, and the chat icon opens
 * MsgListActivity. The activity registers on EventBus in initData, takes in posted DynamicModel
 * objects to replace or remove matching items, and unregisters in onDestroy.
 */
package com.galdedex.pianoscene.activity.mine.other;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.explore.DynamicDetailActivity;
import com.galdedex.pianoscene.activity.explore.PublishDynamicActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.DynamicModel;
import com.galdedex.pianoscene.domain.SystemMsgCountModel;
import com.galdedex.pianoscene.holder.PublishContentHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDynamicActivity extends WzhBaseActivity {
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;
    @BindView(R.id.iv_md_edit)
    ImageView ivMdEdit;

    private MyDynamicAdapter mMyDynamicAdapter;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("我的动态");
        iv_base_right.setVisibility(View.VISIBLE);
        iv_base_right.setImageResource(R.mipmap.icon_chats);
    }

    @Override
    protected void loadHttpData() {
        loadMyDynamicData(false);
    }

    /**
     * Pages the same way as the message list: page comes from mCurrentPage, there are 10 items per
     * page, and isLoadMore is forwarded to refreshListData.
     */
    private void loadMyDynamicData(final boolean isLoadMore){
        Map<String,String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("page",String.valueOf(mCurrentPage));
        map.put("pageSize",String.valueOf(10));
        WzhOkHttpManager.wzhPost(HttpUrl.GET_MY_DIARY_LIST, map, new WzhRequestCallback<List<DynamicModel>>() {
            @Override
            public void onResponse(List<DynamicModel> dynamicModels) {
                stopRefresh(srlBase);
                refreshListData(dynamicModels,mMyDynamicAdapter,isLoadMore);
                // The unread count is fetched only after the list succeeds, so a failed list load
                // leaves the notice icon as it was.
                loadMsgNotice();
            }

            @Override
            public void onError() {
                stopRefresh(srlBase);
                loadDataFinish();
                setLoadList(null,mMyDynamicAdapter);
            }
        });
    }

    private void loadMsgNotice(){
        Map<String,String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        WzhOkHttpManager.wzhPost(HttpUrl.GET_MSG_COUNT_UNREAD, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String num) {
                // num must be a decimal integer string, because parseInt throws otherwise. A count
                // above 0 shows the notice icon, and every count is posted to EventBus
                // subscribers.
                iv_base_notice.setVisibility(Integer.parseInt(num)>0?View.VISIBLE:View.GONE);

                SystemMsgCountModel systemMsgCountModel = new SystemMsgCountModel();
                systemMsgCountModel.setMsgCount(Integer.parseInt(num));
                EventBus.getDefault().post(systemMsgCountModel);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(getRefreshList());
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initData() {
        mMyDynamicAdapter = new MyDynamicAdapter(lvBase);
        lvBase.setAdapter(mMyDynamicAdapter);
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                loadMyDynamicData(false);
            }
        });
        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<DynamicModel> dynamicModels = mMyDynamicAdapter.getListData();
                // Opens the detail screen only for a real item. A null or empty list opens
                // nothing, and a position equal to the list size, the row after the last item, is
                // skipped. The model is passed as a Serializable extra under the key dynamicModel.
                if (dynamicModels != null && dynamicModels.size() > 0 && dynamicModels.size() != position){
                    WzhUIUtil.startActivity(DynamicDetailActivity.class,null,null,
                            new String[]{"dynamicModel"},new Serializable[]{dynamicModels.get(position)});
                }
            }
        });
        // Registered only after the adapter exists; refreshDynamicModel still checks the adapter
        // for null before using it.
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void refreshDynamicModel(DynamicModel dynamicModel){
        if (mMyDynamicAdapter != null){
            List<DynamicModel> dynamicModels = mMyDynamicAdapter.getListData();
            for (int i = 0; i < dynamicModels.size(); i++) {
                DynamicModel dm = dynamicModels.get(i);
                if (dynamicModel.getId().equals(dm.getId())){
                    if (dynamicModel.isDelete()){
                        dynamicModels.remove(i);
                    }else {
                        dynamicModels.set(i,dynamicModel);
                    }
                }
            }
            mMyDynamicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is reloaded on each resume, but only while iv_base_notice is set.
        if (iv_base_notice != null){
            loadMsgNotice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_md_edit)
    @Override
    public void onClick(View v) {
        // The base handler runs first. Besides the edit button, this method handles iv_base_right,
        // the chat icon set up in initTitleBar, whenever that click is routed here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_md_edit:
                WzhUIUtil.startActivity(PublishDynamicActivity.class);
                break;
            case R.id.iv_base_right:
                WzhUIUtil.startActivity(MsgListActivity.class);
                break;
        }
    }

    public class MyDynamicAdapter extends WzhBaseListAdapter{

        public MyDynamicAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new PublishContentHolder(MyDynamicActivity.this);
        }

        @Override
        protected void adapterLoad() {
            // Advances the page before requesting it with isLoadMore true.
            mCurrentPage += 1;
            loadMyDynamicData(true);
        }
    }
}
