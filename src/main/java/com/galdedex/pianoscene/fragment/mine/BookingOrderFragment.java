package com.galdedex.pianoscene.fragment.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.mine.order.BookingOrderDetailActivity;
import com.galdedex.pianoscene.base.WzhBaseFragment;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.OrderModel;
import com.galdedex.pianoscene.holder.BookingOrderHolder;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.other.QrScan;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhLoadPagerView;
import com.galdedex.pianoscene.view.WzhSwipeRefreshLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingOrderFragment extends WzhBaseFragment {
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    WzhSwipeRefreshLayout srlBase;

    private int mBookingStatus;
    private BookingOrderAdapter mBookingOrderAdapter;
    private boolean isAlreadyLoad;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isNeedLoadingInVisible =true;
        if (isVisibleToUser && !isAlreadyLoad){
            isAlreadyLoad=true;
            mBookingStatus = getArguments().getInt("bookingStatus");
            loadBookingData(false);
        }

    }

    private void loadBookingData(final boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("userType",1+"");
        map.put("status",String.valueOf(mBookingStatus));
        map.put("page",mCurrentPage+"");
        map.put("pageSize",10+"");
        WzhOkHttpManager.wzhPost(HttpUrl.GET_ORDER_LIST,map,new WzhRequestCallback<List<OrderModel>>() {
            @Override
            public void onResponse(List<OrderModel> orderModels) {
                refreshListData(orderModels,mBookingOrderAdapter,isLoadMore);
                stopRefresh(srlBase);
            }

            @Override
            public void onError() {
                stopRefresh(srlBase);
                loadDataFinish();
                setLoadList(null,mBookingOrderAdapter);
            }
        });
    }

    @Override
    protected void loadHttpData() {
        loadBookingData(false);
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
        mBookingOrderAdapter = new BookingOrderAdapter(lvBase);
        lvBase.setAdapter(mBookingOrderAdapter);
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage=0;
                loadBookingData(false);
            }
        });
        lvBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<OrderModel> orderModels = mBookingOrderAdapter.getListData();
                if (orderModels.size() == i) return;
                OrderModel orderModel = orderModels.get(i);
                orderModel.setOrderPosition(i);
                WzhUIUtil.startActivity(BookingOrderDetailActivity.class,null,null,new String[]{"orderModel"},new Serializable[]{orderModel});
            }
        });
    }

    //接收并刷新
    public void refreshOrderModel(OrderModel orderModel){
        List<OrderModel> orderModels = mBookingOrderAdapter.getListData();
        if (orderModel.isDelete()){
            orderModels.remove(orderModel.getOrderPosition());
        }else {
            orderModels.set(orderModel.getOrderPosition(),orderModel);
        }
        mBookingOrderAdapter.setAdapterData(orderModels);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null && requestCode==WzhCommonUtil.QR_CODE){
            String qrResult = data.getStringExtra("qrContent");
            QrScan qrScan = new QrScan();
            qrScan.handleQr(getActivity(),qrResult);
        }
    }

    public class BookingOrderAdapter extends WzhBaseListAdapter{

        public BookingOrderAdapter(ListView listView) {
            super(listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new BookingOrderHolder(BookingOrderFragment.this,this);
        }

        @Override
        protected void adapterLoad() {
            mCurrentPage++;
            loadBookingData(true);
        }
    }
}
