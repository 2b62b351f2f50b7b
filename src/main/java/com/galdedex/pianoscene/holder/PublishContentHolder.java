/*
 * Binds one DynamicModel into a feed item. The item shows the publisher header, the text and
 * image, a card for a forwarded diary or an article, and the comment, forward and praise counts.
 * updateView stores the model and its praise state in fields that the click handlers later read,
 * so a bind must happen before any click. Taps either open another screen or show a confirm
 * dialog, or they post to the server. After a successful post, the handler changes the model and
 * posts it on the EventBus instead of redrawing the views itself, so list refreshes depend on the
 * event's subscribers.
 */
package com.galdedex.pianoscene.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.explore.DynamicDetailActivity;
import com.galdedex.pianoscene.activity.explore.PublishDynamicActivity;
import com.galdedex.pianoscene.activity.explore.UserDetailActivity;
import com.galdedex.pianoscene.activity.hot.HotDetailActivity;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.domain.DynamicModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PublishContentHolder extends WzhBaseHolder<DynamicModel> {

    @BindView(R.id.civ_item_pc_avatar)CircleImageView civItemPcAvatar;            //发表人头像
    @BindView(R.id.tv_item_pc_name)TextView tvItemPcName;                         //发表人姓名
    @BindView(R.id.tv_item_pc_time)TextView tvItemPcTime;                         //发表时间
    @BindView(R.id.tv_item_pc_delete)TextView tvItemPcDelete;                     //删除动态
    @BindView(R.id.tv_item_pc_follow)TextView tvItemPcFollow;                     //关注用户
    @BindView(R.id.ll_item_pc_right)LinearLayout llItemPcRight;                   //右边信息
    @BindView(R.id.tv_item_pc_content)TextView tvItemPcContent;                   //发表内容
    @BindView(R.id.iv_item_pc_img)ImageView ivItemPcImg;                          //内容图片
    @BindView(R.id.tv_item_pc_time_right)TextView tvItemPcTimeRight;              //发表时间2
    @BindView(R.id.ll_item_pc_diary)LinearLayout llItemPcDiary;                   //日记内容
    @BindView(R.id.iv_item_pc_diary_img)ImageView ivItemPcDiaryImg;               //日记图片
    @BindView(R.id.tv_item_pc_diary_name)TextView tvItemPcDiaryName;              //原发布人
    @BindView(R.id.tv_item_pc_diary_content)TextView tvItemPcDiaryContent;        //原发布内容
    @BindView(R.id.tv_item_pc_comment)TextView tvItemPcComment;                   //评论
    @BindView(R.id.tv_item_pc_relay)TextView tvItemPcRelay;                       //转发
    @BindView(R.id.tv_item_pc_praise)TextView tvItemPcPraise;                     //点赞

    private DynamicModel mDynamicModel;                                     //动态数据
    /**
     * The hosting screen. It decides whether the follow button and the avatar link apply, and it
     * is passed to the dialogs as their parent.
     */
    private WzhBaseActivity mWzhBaseActivity;                               //baseActivity

    /**
     * Praise state as read in the last updateView; the praise callback uses it to choose between
     * taking a praise back and adding one.
     */
    private boolean mPraise ;                                               //是否已经赞过

    public PublishContentHolder(WzhBaseActivity wzhBaseActivity){
        mWzhBaseActivity = wzhBaseActivity;
    }

    @Override
    protected void updateView() {

        // Kept so every click handler acts on the item bound most recently.
        mDynamicModel = getItemData();

        /**
         * 发布者信息
         */
        UserModel user = mDynamicModel.getUser();
        // When there is no user, the else branch resets each header view, so nothing from an
        // earlier bound item stays visible.
        if (user != null){
            WzhUIUtil.loadImage(user.getAvatar(),civItemPcAvatar);   //加载头像

            tvItemPcName.setText(user.getName());                    //姓名
            WzhUIUtil.setTextRightImg(tvItemPcName,user.getGenderImg());

            boolean myPublish = user.isMyUser();                                      //是否是自己的发布
            boolean attend = user.attend();                                           //已经关注该用户
            boolean isUserDetail = mWzhBaseActivity instanceof UserDetailActivity;    //是不是用户详情界面
            // Follow shows only outside the user detail screen, and only for another user who is
            // not yet followed. For example, a stranger's post in a feed shows follow and the left
            // time, and hides the right time.
            boolean isShowAttend = !isUserDetail && !attend && !myPublish;            //显示关注
            tvItemPcFollow.setVisibility(isShowAttend?View.VISIBLE:View.GONE);        //关注
            // The two time views swap with follow, so the time appears in exactly one place.
            tvItemPcTimeRight.setVisibility(isShowAttend?View.GONE:View.VISIBLE);
            tvItemPcTime.setVisibility(isShowAttend?View.VISIBLE:View.GONE);          //显示时间
            // Only the publisher's own posts offer delete.
            tvItemPcDelete.setVisibility(myPublish?View.VISIBLE:View.GONE);           //删除
        } else {
            WzhUIUtil.loadImage(null,civItemPcAvatar);
            tvItemPcName.setText("");
            WzhUIUtil.setTextRightImg(tvItemPcName,0);
            tvItemPcFollow.setVisibility(View.GONE);
            tvItemPcTimeRight.setVisibility(View.VISIBLE);
            tvItemPcTime.setVisibility(View.GONE);
            tvItemPcDelete.setVisibility(View.GONE);
        }

        /**
         * 发布内容
         */
        String content = mDynamicModel.getContent();
        // Empty or null text hides the content view.
        tvItemPcContent.setVisibility(TextUtils.isEmpty(content)?View.GONE:View.VISIBLE);
        tvItemPcContent.setText(content);                                    //内容文字

        String publishTime = WzhCommonUtil.getPublishTime(mDynamicModel.getCreateDate());
        tvItemPcTime.setText(publishTime);                                   //发布时间
        tvItemPcTimeRight.setText(publishTime);                              //发布时间

        String img = mDynamicModel.getImg();
        // With no image address the view is hidden and Glide is not called.
        boolean noImg = TextUtils.isEmpty(img);
        ivItemPcImg.setVisibility(noImg?View.GONE:View.VISIBLE);
        if (!noImg){
            Glide.with(WzhUIUtil.getMainContext())
                    .load(img)
                    .error(R.mipmap.pic_loading)
                    .placeholder(R.mipmap.pic_loading)
                    .into(ivItemPcImg);                                     //内容图片

        }

        /**
         * 转发日记
         */
        DynamicModel diary = mDynamicModel.getDiary();          //日记
        ArticleModel articleModel = mDynamicModel.getArticle();   //热点
        // The card shows when a forwarded diary or an article is attached; both fill the same
        // image, name and content views.
        llItemPcDiary.setVisibility(diary == null && articleModel == null ? View.GONE : View.VISIBLE);
        if (diary != null){
            Glide.with(WzhUIUtil.getMainContext())
                    .load(diary.getImg())
                    .error(R.mipmap.pic_loading)
                    .placeholder(R.mipmap.pic_loading)
                    .into(ivItemPcDiaryImg);
            // The original poster's name gets an @ prefix, or is left blank when the diary has no
            // user.
            tvItemPcDiaryName.setText(diary.getUser() == null ? "" : "@" + diary.getUser().getName());
            tvItemPcDiaryContent.setText(diary.getContent());                //内容
        }

        // This runs after the diary block, so when both are set the article's picture, title and
        // remarks replace the diary's.
        if (articleModel != null){                                      //热点
            Glide.with(WzhUIUtil.getMainContext())
                    .load(articleModel.getFace())
                    .error(R.mipmap.pic_loading)
                    .placeholder(R.mipmap.pic_loading)
                    .into(ivItemPcDiaryImg);
            tvItemPcDiaryName.setText(articleModel.getTitle());
            tvItemPcDiaryContent.setText(articleModel.getRemarks());         //内容
        }

        /**
         * 跟新数量
         */
        tvItemPcComment.setText(String.valueOf(mDynamicModel.getCommentNum()));
        tvItemPcRelay.setText(String.valueOf(mDynamicModel.getTurnNum()));
        tvItemPcPraise.setText(String.valueOf(mDynamicModel.getPraiseNum()));
        // The praise view's selected state mirrors whether the current user has praised this item.
        mPraise = mDynamicModel.praise();
        tvItemPcPraise.setSelected(mPraise);

    }

    @Override
    protected int viewIds() {
        return R.layout.item_publish_content;
    }

    @OnClick({R.id.civ_item_pc_avatar,R.id.tv_item_pc_follow,
            R.id.ll_item_pc_diary,R.id.tv_item_pc_praise,R.id.tv_item_pc_relay,R.id.tv_item_pc_delete})
    @Override
    public void onClick(View view) {
        // Each case matches one id in the @OnClick list. The comment view is not in that list, so
        // it never reaches this switch.
        switch (view.getId()){
            case R.id.civ_item_pc_avatar:
                goToUserDetail();
                break;
            case R.id.tv_item_pc_follow:
                followUser();
                break;
            case R.id.ll_item_pc_diary:
                goToDetail();
                break;
            case R.id.tv_item_pc_praise:
                praiseDiary();
                break;
            case R.id.tv_item_pc_relay:
                relayDiary();
                break;
            case R.id.tv_item_pc_delete:
                showDeleteDiary();
                break;
        }
    }

    /**
     * 转到动态详情
     */
    private void goToDetail(){

        DynamicModel diary = mDynamicModel.getDiary();
        ArticleModel article = mDynamicModel.getArticle();

        // Exactly one of diary or article must be set; when both or neither are set, no screen
        // opens.
        if (diary != null && article == null){
            mDynamicModel.setShowLink(true);
            WzhUIUtil.startActivity(DynamicDetailActivity.class,
                    null,
                    null,
                    new String[]{"dynamicModel"},
                    new Serializable[]{diary});
        }

        if (article != null && diary == null){
            WzhUIUtil.startActivity(HotDetailActivity.class,
                    null,
                    null,
                    new String[]{"articleModel"},
                    new Serializable[]{article});
        }
    }

    /**
     * 转到用户详情
     */
    private void goToUserDetail(){
        // Skipped on the user detail screen itself, so tapping an avatar there does nothing.
        if (!(mWzhBaseActivity instanceof UserDetailActivity)){
            UserModel user = mDynamicModel.getUser();
            // A user with an empty id counts as missing and shows a toast instead.
            if (user != null && !TextUtils.isEmpty(user.getId())){
                WzhUIUtil.startActivity(UserDetailActivity.class,
                        null,
                        null,
                        new String[]{"dynamicModel","userModel"},
                        new Serializable[]{mDynamicModel,user});
            } else {
                WzhUIUtil.showSafeToast("用户不存在");
            }
        }
    }

    /**
     * 转发
     */
    private void relayDiary(){
        String id = mDynamicModel.getUserId();
        // The publisher's id is needed both to check ownership and to allow forwarding.
        if (TextUtils.isEmpty(id)){
            WzhUIUtil.showSafeToast("动态信息有误");
        } else{
            String userId = MainApp.getCurrentUserId();
            // Own posts cannot be forwarded. If no current user id is known, equals returns false
            // and forwarding goes ahead.
            if (id.equals(userId)){
                WzhUIUtil.showSafeToast("不能转发自己发布的动态");
            } else {
                // The whole item is handed to the publish screen under the key dynamicModel.
                WzhUIUtil.startActivity(PublishDynamicActivity.class,null,null,
                        new String[]{"dynamicModel"},new Serializable[]{mDynamicModel});
            }
        }
    }

    /**
     * 删除日记对话框
     */
    private void showDeleteDiary(){
        // Deletion runs only after the positive button; cancel does nothing.
        WzhUIUtil.showNormalDialog(mWzhBaseActivity,
                "删除动态",
                "是否删除该条动态?",
                "取消",
                "删除",
                new OnDialogNegativeAndPositiveListener() {
                    @Override
                    public void onCancel() {}

                    @Override
                    public void onOk() {
                        deleteDiary();
                    }
                });
    }

    /**
     * 删除日记
     */
    private void deleteDiary(){

        String diaryId = mDynamicModel.getId();
        // No request is sent without an id.
        if (TextUtils.isEmpty(diaryId)){
            WzhUIUtil.showSafeToast("该条动态不存在,请刷新列表");
        } else {
            Map<String,String> map = new HashMap<>();
            // The map is filled by putUserIdAndToken first, and diaryId is added afterwards.
            WzhCommonUtil.putUserIdAndToken(map);
            map.put("diaryId",diaryId);
            WzhWaitDialog.showDialog(mWzhBaseActivity);
            WzhOkHttpManager.wzhPost(HttpUrl.DEL_DIARY, map, new WzhRequestCallback<String>() {

                @Override
                public void onResponse(String response) {

                    WzhUIUtil.showSafeToast("已删除");
                    // The item's views are not changed here; the model is flagged deleted and
                    // posted so that subscribers can react.
                    mDynamicModel.setDelete(true);
                    EventBus.getDefault().post(mDynamicModel);

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 关注用户
     */
    private void followUser(){

        UserModel user = mDynamicModel.getUser();
        if (user == null){
            WzhUIUtil.showSafeToast("用户信息有误");
        } else {
            Map<String,String> map = new HashMap<>();
            WzhCommonUtil.putUserIdAndToken(map);
            // toId carries the id of the user being followed.
            map.put("toId",user.getId());
            WzhWaitDialog.showDialog(mWzhBaseActivity);
            WzhOkHttpManager.wzhPost(HttpUrl.ADD_ATTEND, map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String response) {

                    WzhUIUtil.showSafeToast("已关注");
                    // user is the object read from the model before the request. Flagging it
                    // updates that same object, and both the model and the user are then posted as
                    // separate events.
                    user.setIsAttend(true);                    //标记关注

                    mDynamicModel.setUser(user);                   //储存用户
                    EventBus.getDefault().post(mDynamicModel);     //更新列表
                    EventBus.getDefault().post(user);         //更新用户

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 点赞
     */
    private void praiseDiary(){

        // A null map from the model means no request is made; the model also supplies the praise
        // endpoint.
        Map<String, String> map = mDynamicModel.getPraiseMap();
        if (map != null){

            WzhWaitDialog.showDialog(mWzhBaseActivity);
            WzhOkHttpManager.wzhPost(mDynamicModel.getPraiseUrl(), map, new WzhRequestCallback<String>() {

                @Override
                public void onResponse(String response) {

                    // The toggle is based on mPraise as read at bind time. For example, mPraise
                    // true with 5 praises gives isPraise "0" and a count of 4, while false with 5
                    // gives "1" and 6.
                    mDynamicModel.setIsPraise(mPraise ? "0":"1");

                    int praiseNum = mDynamicModel.getPraiseNum();
                    mDynamicModel.setPraiseNum(mPraise ? praiseNum - 1:praiseNum + 1);

                    // Views change only through subscribers to this event, not in this callback.
                    EventBus.getDefault().post(mDynamicModel);
                }

                @Override
                public void onError() {

                }
            });

        }
    }
}
