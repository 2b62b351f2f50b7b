/*
 * Shows one followed friend in a swipeable list row and handles its two tap targets. updateView
 * reads the item's user and fills the avatar, name and signature. It also attaches a fresh swipe
 * listener built from the adapter's list and swipe views. A tap on the content opens the user's
 * detail page only when that listener reports the swipe closed. A tap on delete asks for
 * confirmation before posting a cancel request, and a successful response marks the same UserModel
 * as not attended and posts it on the default EventBus. Clicks rely on updateView having run,
 * since they read the model and listener it stores.
 */
package com.galdedex.pianoscene.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.explore.UserDetailActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.AttendFriendModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.fragment.explore.FriendFragment;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.listener.WzhSwipeListener;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhSwipeView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 好友Holder
 */

public class FriendHolder extends WzhBaseHolder<AttendFriendModel> {

    /** Adapter */
    private FriendFragment.FriendAdapter mFriendAdapter;
    /** Activity */
    private WzhBaseActivity mWzhBaseActivity;
    /** Model */
    private AttendFriendModel mAttendFriendModel;
    /** 滑动事件 */
    private WzhSwipeListener mWzhSwipeListener;

    // 变量
    @BindView(R.id.iv_item_af_avatar)
    ImageView ivItemAfAvatar;
    @BindView(R.id.tv_item_af_name)
    TextView tvItemAfName;
    @BindView(R.id.tv_item_af_sign)
    TextView tvItemAfSign;
    @BindView(R.id.ll_item_af_content)
    LinearLayout llItemAfContent;
    @BindView(R.id.tv_item_af_delete)
    TextView tvItemAfDelete;
    @BindView(R.id.wsv_item_af)
    WzhSwipeView wsvItemAf;

    /**
     * The adapter supplies the list view and swipe view for the swipe listener, and the activity
     * hosts the confirm and wait dialogs.
     */
    public FriendHolder(FriendFragment.FriendAdapter friendAdapter, WzhBaseActivity wzhBaseActivity) {
        mFriendAdapter = friendAdapter;
        mWzhBaseActivity = wzhBaseActivity;
    }

    /**
     * 刷新
     */
    @Override
    protected void updateView() {

        // 赋值
        mAttendFriendModel = getItemData();
        UserModel user = mAttendFriendModel.getUser();

        // 滑动控件监听
        mWzhSwipeListener = new WzhSwipeListener(mFriendAdapter.getListView(), mFriendAdapter.getWzhSwipeView());
        // A new listener is made on each update, so goToUserDetail always asks the one tied to the
        // current item.
        wsvItemAf.setOnWzhSwipedListener(mWzhSwipeListener);

        if (user != null) {

            // 用户头像
            WzhUIUtil.loadImage(user.getAvatar(), ivItemAfAvatar);

            // 用户姓名
            tvItemAfName.setText(user.getName());

            // 个性签名
            String label = user.getLabel();
            // A null or empty signature hides its line instead of leaving a blank gap, but the
            // text is still set.
            tvItemAfSign.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
            tvItemAfSign.setText(label);
        } else {
            // With no user, the row is blanked so that no earlier avatar, name or signature stays
            // visible.
            WzhUIUtil.loadImage(null, ivItemAfAvatar);
            tvItemAfName.setText("");
            tvItemAfSign.setVisibility(View.GONE);
        }
    }

    @Override
    protected int viewIds() {
        return R.layout.item_attend_friend;
    }

    @Override
    @OnClick({R.id.ll_item_af_content, R.id.tv_item_af_delete})
    public void onClick(View view) {
        // The view binding routes both ids here; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.ll_item_af_content: // 用户个人内容
                goToUserDetail();
                break;
            case R.id.tv_item_af_delete: // 删除
                showCancelAttend();
                break;
        }
    }

    /**
     * 展示取消关注确认框
     */
    private void showCancelAttend() {

        // 弹出对话框,确认是否取消关注
        WzhUIUtil.showNormalDialog(mWzhBaseActivity, "取消关注", "是否取消关注该好友?", null, null,
                new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {
                        // 啥也不干
                    }

                    // Only confirming sends the request; cancelling leaves the friend followed.
                    @Override
                    public void onOk() {
                        // 取消关注该用户

                        cancelAttendFriend();

                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancelAttendFriend() {

        // The user is final so the response callback can update and post this same object.
        final UserModel user = mAttendFriendModel.getUser();

        // A missing user ends here with a toast, before any dialog or request.
        if (user == null) {
            WzhUIUtil.showSafeToast("用户信息有误");
            return;
        }

        // 请求参数
        Map<String, String> map = new HashMap<>();
        // Credentials are added through WzhCommonUtil.putUserIdAndToken, and then toId names the
        // user to stop following.
        WzhCommonUtil.putUserIdAndToken(map);

        // 数据
        map.put("toId", user.getId());

        // dialog
        WzhWaitDialog.showDialog(mWzhBaseActivity);

        // 取消关注请求
        WzhOkHttpManager.wzhPost(HttpUrl.CANCEL_ATTEND, map,
                new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                // The flag is changed on the shared model before posting, so subscribers receive
                // the updated state.
                user.setIsAttend(false);
                EventBus.getDefault().post(user);
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * 跳转到用户个人内容页
     */
    private void goToUserDetail() {
        boolean closeSwipe = mWzhSwipeListener.isCloseSwipe();
        // A tap on a row whose swipe is open does not navigate; the swipe listener decides this.
        if (closeSwipe) {
            WzhCommonUtil.goToActivityWithUserModel(UserDetailActivity.class, mAttendFriendModel.getUser());
        }
    }
}
