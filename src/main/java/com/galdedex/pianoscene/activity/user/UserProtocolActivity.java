/*
 * Shows the text of the bundled asset piano_protocol.txt under a fixed title. The file is read in
 * initData, after the layout's TextView is bound. A read failure is only printed, and the view
 * keeps its layout text.
 */
package com.galdedex.pianoscene.activity.user;

import android.widget.TextView;

import butterknife.BindView;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.utils.WzhToolUtil;

import java.io.IOException;
import java.io.InputStream;

public class UserProtocolActivity extends WzhBaseActivity {

    @BindView(R.id.tv_up_content)
    TextView tvUpContent;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setText("用户协议");
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void initData() {
        try {
            // Opened from the app's assets and handed to WzhToolUtil, which turns the stream into
            // one string.
            InputStream inputStream = getAssets().open("piano_protocol.txt");
            String protocol = WzhToolUtil.getStringWithFile(inputStream);
            tvUpContent.setText(protocol);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
