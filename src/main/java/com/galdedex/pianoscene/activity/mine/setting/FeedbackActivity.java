/*
 * Collects free-text feedback and posts it to the server from the title bar's right-hand button.
 * The title overrides turn that button into a submit control. onClick routes its id to
 * uploadFeedback, which validates the trimmed text, builds the request parameters and closes the
 * page once the server answers.
 */
package com.galdedex.pianoscene.activity.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.http.HttpUrl;
import com.galdedex.pianoscene.http.okhttpUtil.WzhOkHttpManager;
import com.galdedex.pianoscene.http.okhttpUtil.WzhRequestCallback;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：反馈
 */
public class FeedbackActivity extends WzhBaseActivity {
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("反馈");
        tv_base_right.setVisibility(View.VISIBLE);
        tv_base_right.setText("提交");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, so title-bar behaviour shared with other pages still
        // happens before the submit case is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_base_right:
                uploadFeedback();
                break;
        }
    }

    private void uploadFeedback() {
        // The text is trimmed before the check, so input made only of spaces counts as empty and
        // is rejected with a toast, with no request sent.
        String content = WzhUIUtil.etTextWithTrim(etFeedbackContent);
        if (TextUtils.isEmpty(content)) {
            WzhUIUtil.showSafeToast("请输入反馈的内容");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userId", MainApp.getCurrentUserId());
            map.put("tokenName", MainApp.getToken());
            // userType is sent as the fixed string "1" from this page.
            map.put("userType", "1");
            map.put("content", content);
            WzhWaitDialog.showDialog(this);
            WzhOkHttpManager.wzhPost(HttpUrl.ADD_IDEA, map, new WzhRequestCallback<String>() {
                @Override
                public void onResponse(String response) {
                    // Only a successful response closes the page; on error the activity stays open
                    // and the typed text is left in the field.
                    WzhUIUtil.showSafeToast("反馈已提交");
                    finish();
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}
