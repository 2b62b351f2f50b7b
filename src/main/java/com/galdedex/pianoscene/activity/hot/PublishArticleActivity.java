/*
 * Shows an ArticleModel passed in through the Intent and lets the user repost it with their own
 * text. initData fills the preview from the "articleModel" extra. Tapping the title bar's right
 * text reaches publishArticle through onClick. publishArticle checks the input, posts a form to
 * HttpUrl.TRANS_DIARY, and on a response increments the model's turn count, posts the model on
 * EventBus and closes the page.
 */
package com.galdedex.pianoscene.activity.hot;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.domain.ArticleModel;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @className PublishArticleActivity
 * @description 转发文章为动态
 */
public class PublishArticleActivity extends WzhBaseActivity {
    @BindView(R.id.et_pa_content)
    EditText etPaContent;
    @BindView(R.id.iv_pa_img)
    ImageView ivPaImg;
    @BindView(R.id.tv_pa_name)
    TextView tvPaName;
    @BindView(R.id.tv_pa_content)
    TextView tvPaContent;

    /**
     * Null when the Intent carries no "articleModel" extra. publishArticle refuses to send in that
     * case.
     */
    private ArticleModel mArticleModel;

    @Override
    protected void initTitleBar() {
        // The right-hand title text is the publish button. onClick matches its id, tv_base_right.
        tv_base_center_title.setText("转发");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("发布");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_publish_article;
    }

    @Override
    protected void initData() {
        // When the extra is missing this is null, so the preview keeps its layout defaults and the
        // null check below skips Glide.
        mArticleModel = (ArticleModel) getIntent().getSerializableExtra("articleModel");
        if (mArticleModel != null) {
            // The same image serves as placeholder while loading and as the fallback when the load
            // fails.
            Glide.with(this).load(mArticleModel.getFace()).error(R.mipmap.pic_loading).placeholder(R.mipmap.pic_loading).into(ivPaImg);
            tvPaName.setText(mArticleModel.getTitle());
            tvPaContent.setText(mArticleModel.getRemarks());
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the publish id is checked.
        super.onClick(v);
        if (v.getId() == R.id.tv_base_right) {
            publishArticle();
        }
    }

    /**
     * 转发文章
     */
    private void publishArticle() {
        // Text is read through WzhUIUtil.etTextWithTrim. An empty result stops here with a toast,
        // before any request.
        String content = WzhUIUtil.etTextWithTrim(etPaContent);
        if (TextUtils.isEmpty(content)) {
            WzhUIUtil.showSafeToast("请输入内容");
            return;
        }
        // An article without an id cannot be referenced as objectId, so the request is not built.
        if (mArticleModel == null || TextUtils.isEmpty(mArticleModel.getId())) {
            WzhUIUtil.showSafeToast("文章信息有误");
            return;
        }
        // The form carries the user id and token added by WzhCommonUtil, plus content, type "2"
        // and objectId set to the article id.
        Map<String, Object> map = new HashMap<>();
        WzhCommonUtil.putUserIdAndToken(map);
        map.put("content", content);
        map.put("type", "2");
        map.put("objectId", mArticleModel.getId());
        WzhWaitDialog.showDialog(this);
        WzhOkHttpManager.wzhPostFile(HttpUrl.TRANS_DIARY, map, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                WzhUIUtil.showSafeToast("已转发");
                // The count is raised locally, for example 5 to 6, and the same object is posted.
                // Subscribers to ArticleModel can then update the shown count without refetching.
                mArticleModel.setTurnNum(mArticleModel.getTurnNum() + 1);
                EventBus.getDefault().post(mArticleModel);
                finish();
            }

            @Override
            public void onError() {

            }
        });
    }
}
