/*
 * Shows a centered dialog with one piano store from a list and lets the user step through the
 * list, open the store's details, book it or start navigation to it. showBookingPianoDialog
 * inflates the layout and stores the text and image views in fields. setBookingPianoData then
 * fills them for the current store, so those fields must be set before any data is shown.
 * mChangerPosition tracks the store on screen, and every click handler reads it at click time
 * rather than keeping the starting position.
 */
package com.galdedex.pianoscene.other;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.enjoy.PianoBookingActivity;
import com.galdedex.pianoscene.activity.enjoy.PianoDetailMsgActivity;
import com.galdedex.pianoscene.activity.mine.wallet.PayDepositActivity;
import com.galdedex.pianoscene.domain.SellerModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;

import java.io.Serializable;
import java.util.List;

public class BookingPianoDialog {
    //views
    private CircleImageView mCiv_dialog_bp_avatar;
    private TextView mTv_dialog_bp_name;
    private TextView mTv_dialog_bp_num;
    private TextView mTv_dialog_bp_time;
    private TextView mTv_dialog_bp_km;

    //data
    private int mChangerPosition=0;

    //constructor
    public BookingPianoDialog(){}

    /**
     * position must be a valid index into a non-empty sellerModels. myLatLng may be null, which
     * only disables navigation.
     */
    public void showBookingPianoDialog(final Activity activity, final List<SellerModel> sellerModels, int position, final LatLng myLatLng){
        final Dialog dialog=new Dialog(activity, R.style.DialogBlackBgStyle);
        View view= WzhUIUtil.getContentView(activity, R.layout.dialog_booking_piano);

        ImageView iv_dialog_bp_close= (ImageView) view.findViewById(R.id.iv_dialog_bp_close);
        mCiv_dialog_bp_avatar= (CircleImageView) view.findViewById(R.id.civ_dialog_bp_avatar);
        mTv_dialog_bp_name= (TextView) view.findViewById(R.id.tv_dialog_bp_name);
        mTv_dialog_bp_num= (TextView) view.findViewById(R.id.tv_dialog_bp_num);
        mTv_dialog_bp_time= (TextView) view.findViewById(R.id.tv_dialog_bp_time);
        mTv_dialog_bp_km= (TextView) view.findViewById(R.id.tv_dialog_bp_km);
        TextView tv_dialog_bp_change= (TextView) view.findViewById(R.id.tv_dialog_bp_change);
        Button btn_dialog_bp_booking= (Button) view.findViewById(R.id.btn_dialog_bp_booking);
        LinearLayout ll_dialog_navigation = (LinearLayout) view.findViewById(R.id.ll_dialog_navigation);

        dialog.setContentView(view);

        WzhUIUtil.setCenterWindowAttr(dialog,activity);

        dialog.show();

        iv_dialog_bp_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The first store is shown before the switch listener exists, and mChangerPosition starts
        // at the given index.
        setBookingPianoData(sellerModels.get(position));
        mChangerPosition=position;

        //切换钢琴店
        tv_dialog_bp_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size=sellerModels.size();
                // Wraps around to the start. With 3 stores at position 2, it is set to -1 and the
                // pre-increment shows index 0; with one store, index 0 keeps showing.
                if(mChangerPosition>=size-1){
                    mChangerPosition=-1;
                }
                setBookingPianoData(sellerModels.get(++mChangerPosition));
            }
        });

        //头像点击
        mCiv_dialog_bp_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Uses the store currently on screen, which may differ from the one the dialog
                // opened with.
                WzhUIUtil.startActivity(PianoDetailMsgActivity.class,null,null,
                        new String[]{"sellerModel"},
                        new Serializable[]{sellerModels.get(mChangerPosition)});
            }
        });

        //订琴
        btn_dialog_bp_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                UserModel userModel=MainApp.sUserModel;
                // A prePay of "0" means no deposit was paid, so the user is sent to pay first. Any
                // other value, including null, goes straight to booking.
                boolean noDeposit="0".equals(userModel.getPrePay());

                if(noDeposit){
                    WzhUIUtil.showSafeToast("请先支付押金");
                    WzhCommonUtil.goToActivityWithUserModel(PayDepositActivity.class,userModel);
                }else {
                    WzhUIUtil.startActivity(PianoBookingActivity.class,null,null,
                            new String[]{"sellerModel"},
                            new Serializable[]{sellerModels.get(mChangerPosition)});
                }
            }
        });

        //导航
        ll_dialog_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the user's position the tap does nothing.
                if(myLatLng!=null){
                    SellerModel sellerModel = sellerModels.get(mChangerPosition);
                    WzhUIUtil.showNavigationDialog(activity,myLatLng,sellerModel.getLatLng());
                }
            }
        });
    }

    /**
     * 当切换商家的时候 设置商家的信息
     * @param sellerModel 商家数据
     */
    private void setBookingPianoData(SellerModel sellerModel){
        // Called on open and on every switch. It overwrites all five views, so nothing from the
        // previous store remains.
        WzhUIUtil.loadImage(sellerModel.getStoreLogo(),mCiv_dialog_bp_avatar);
        mTv_dialog_bp_name.setText(sellerModel.getStoreName());
        mTv_dialog_bp_num.setText(String.valueOf(sellerModel.getRoomNum()));
        mTv_dialog_bp_time.setText(sellerModel.getBookingTime());
        mTv_dialog_bp_km.setText(sellerModel.getPianoDistance());
    }
}
