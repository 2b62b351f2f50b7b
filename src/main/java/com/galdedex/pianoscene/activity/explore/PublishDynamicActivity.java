/*
 * Lets the user publish a new dynamic (text, one photo, or both) or forward an existing one passed
 * in the "dynamicModel" intent extra. initData sets the mode once from whether that extra exists,
 * and mIsTransDiary then controls which views show, how publishDynamic validates, which endpoint
 * and parameters it sends, and what happens after success. selectPhoto opens a single-image
 * picker, and onActivityResult stores the chosen file in mSelectImgFile. On success, a forward
 * bumps the model's turn count and posts it on EventBus, while a new post opens
 * PublishDynamicSuccessActivity with a share model from goToShare; both paths then finish the
 * activity.
 */
package com.galdedex.pianoscene.activity.explore;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.domain.DynamicModel;
import com.galdedex.pianoscene.domain.SharePianoModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhImgUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

/**
 * @className PublishDynamicActivity
 * @description 发表动态
 */

public class PublishDynamicActivity extends WzhBaseActivity {
    @BindView(R.id.et_pd_content)
    EditText etPdContent;
    @BindView(R.id.iv_pd_photo)
    ImageView ivPdPhoto;
    @BindView(R.id.iv_pd_img)
    ImageView ivPdImg;
    @BindView(R.id.tv_pd_name)
    TextView tvPdName;
    @BindView(R.id.tv_pd_content)
    TextView tvPdContent;
    @BindView(R.id.ll_pd_diary)
    LinearLayout llPdDiary;

    /**
     * Set only by onActivityResult; null means no photo, which changes both the upload parameters
     * and the shape of the share model.
     */
    private File mSelectImgFile;
    private DynamicModel mDynamicModel;
    /**
     * True exactly when the intent carried a model, and never changed after initData.
     */
    private boolean mIsTransDiary;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("动态");
        // The right title text acts as the publish button; its click is handled by the
        // tv_base_right case in onClick.
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("发布");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void initData() {
        mDynamicModel = (DynamicModel) getIntent().getSerializableExtra("dynamicModel");
        mIsTransDiary = mDynamicModel != null;
        // Forward mode shows the quoted preview and hides the photo picker, so a forward never
        // carries a new image.
        llPdDiary.setVisibility(mIsTransDiary ? View.VISIBLE : View.GONE);
        ivPdPhoto.setVisibility(mIsTransDiary ? View.GONE : View.VISIBLE);

        if (mDynamicModel != null) {
            setDynamicData();
        }
    }

    /**
     * 设置转发需要的数据
     */
    private void setDynamicData() {
        // The preview picks its source in order: nested diary, then article, then the dynamic
        // itself. For example, a model with no diary but an article shows the article's face,
        // title and content.
        DynamicModel diary = mDynamicModel.getDiary(); //日记信息
        ArticleModel article = mDynamicModel.getArticle(); //文章信息
        String img; //图片
        String name; //标题
        String content; //内容
        if (diary != null) {
            img = diary.getImg();
            // A diary with no user gets an empty name instead of failing.
            name = diary.getUser() == null ? "" : diary.getUser().getName();
            content = diary.getContent();
        } else if (article != null) {
            img = article.getFace();
            name = article.getTitle();
            content = article.getContent();
        } else {
            img = mDynamicModel.getImg();
            // Only this fallback branch prefixes the author's name with "@".
            name = "@" + mDynamicModel.getUser().getName();
            content = mDynamicModel.getContent();
        }

        // pic_loading shows while the image loads and stays if loading fails.
        Glide.with(this).load(img).error(R.mipmap.pic_loading).placeholder(R.mipmap.pic_loading).into(ivPdImg);
        tvPdName.setText(name);
        tvPdContent.setText(content);
    }

    @OnClick(R.id.iv_pd_photo)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pd_photo: //选择照片
                selectPhoto();
                break;
            case R.id.tv_base_right: //发布
                publishDynamic();
                break;
        }
    }

    /**
     * 发表动态
     */
    private void publishDynamic() {
        final String content = WzhUIUtil.etTextWithTrim(etPdContent);
        // A new post needs trimmed text or a photo; whitespace-only text with no photo is rejected
        // here.
        if (!mIsTransDiary && TextUtils.isEmpty(content) && mSelectImgFile == null) {
            WzhUIUtil.showSafeToast("请输入内容或者选择图片");
            return;
        }

        // A forward always needs its own text, even though the preview already shows content.
        if (mIsTransDiary && TextUtils.isEmpty(content)) {
            WzhUIUtil.showSafeToast("请输入内容");
            return;
        }

        String url = mIsTransDiary ? HttpUrl.TRANS_DIARY
                : HttpUrl.ADD_DIARY;
        Map<String, Object> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        // Content is left out when empty, which can only happen for a new post that has a photo.
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }

        //转发需要传递三个参数
        if (mIsTransDiary && mDynamicModel != null) {
            // The forward parameters identify what is forwarded by type and id, alongside the
            // content and credentials.
            map.put("type", "1");
            map.put("objectId", mDynamicModel.getId());
        }

        if (!mIsTransDiary && mSelectImgFile != null) {
            // The File object itself goes into the map, and wzhPostFile sends it with the other
            // fields.
            map.put("img", mSelectImgFile);//发送图片
        }

        WzhWaitDialog.showDialog(PublishDynamicActivity.this);
        WzhOkHttpManager.wzhPostFile(url, map, new WzhRequestCallback<String >() {
            @Override
            public void onResponse(String response) {
                // The turn count is raised locally, for example from 4 to 5, and the same model is
                // posted so EventBus subscribers can refresh.
                if (mIsTransDiary) {
                    WzhUIUtil.showSafeToast("已转发");
                    mDynamicModel.setTurnNum(mDynamicModel.getTurnNum() + 1);
                    EventBus.getDefault().post(mDynamicModel);
                } else {
                    //设置分享的内容
                    goToShare(content);
                }

                // Reached after either branch, so the page closes on any successful response.
                finish();
            }

            // Failures are not handled here, so the activity stays open with the user's input
            // intact.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 点击发布跳转到跳转到分享页面
     */
    private void goToShare(String content) {
        SharePianoModel sharePianoModel = new SharePianoModel();
        // With a photo, the text and URL fields are null and only the image path is set; without
        // one, the title is the app name, the content is the posted text, and both URL fields are
        // a single space.
        sharePianoModel.setShareTitle(mSelectImgFile != null ? null : getResources().getString(R.string.app_name));
        sharePianoModel.setShareContent(mSelectImgFile != null ? null : content);
        sharePianoModel.setQqAndZoneTitleUrl(mSelectImgFile != null ? null : " ");
        sharePianoModel.setqZoneAndWechatUrl(mSelectImgFile != null ? null : " ");
        if (mSelectImgFile != null) {
            sharePianoModel.setShareImgPath(mSelectImgFile.getAbsolutePath());
        }

        // The key "sharePianoModel" must match the one PublishDynamicSuccessActivity reads in
        // initData.
        WzhUIUtil.startActivity(PublishDynamicSuccessActivity.class, null, null, new String[]{"sharePianoModel"}, new Serializable[]{sharePianoModel});
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        final MultiImageSelector selector = MultiImageSelector.create();
        // Limits the picker to one image and offers a camera option; the result returns under
        // request code MULTI_IMG.
        selector.single();
        selector.showCamera(true);
        selector.start(this, WzhCommonUtil.MULTI_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, and the photo state stays unchanged.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case WzhCommonUtil.MULTI_IMG:  //选择图片回调
                ArrayList<String> imgList = data.getStringArrayListExtra("select_result");
                // Only the first path is used, matching single selection, and that file is then
                // previewed in ivPdPhoto.
                if (imgList != null && imgList.size() > 0) {
                    WzhImgUtil.getCompressImgFile(imgList.get(0));//压缩图片
                    mSelectImgFile = new File(imgList.get(0));
                    WzhUIUtil.loadImage(mSelectImgFile.getAbsolutePath(), ivPdPhoto);
                }
                break;
        }
    }
}
