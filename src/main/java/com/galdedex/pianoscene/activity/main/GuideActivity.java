/*
 * Entry screen that picks the next page. If the stored IS_FIRST_APP flag is false it forwards at
 * once. Otherwise it shows a pager of guide texts whose last page reveals a start button. Pressing
 * start stores the flag as false and forwards, so the guide is shown only until it has been
 * completed once. goToNext opens MainActivity when MainApp.sUserModel is set, otherwise
 * LoginActivity, and finishes this activity so back does not return here.
 */
package com.galdedex.pianoscene.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.user.LoginActivity;
import com.galdedex.pianoscene.utils.WzhSpUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

/**
 * 启动页：首次打开显示引导页，之后有保存的用户进入主页，否则进入登录页
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default of true makes a missing key count as a first launch.
        if (!WzhSpUtil.getSp().getBoolean(WzhCommonUtil.IS_FIRST_APP, true)) {
            goToNext();
            // Returning before setContentView means no guide layout is inflated on later launches.
            return;
        }
        setContentView(R.layout.activity_guide);
        final String[] guideTexts = getResources().getStringArray(R.array.guide_texts);
        final View btnGuideStart = findViewById(R.id.btn_guide_start);
        ViewPager vpGuide = findViewById(R.id.vp_guide);
        // Pages are built in code, one TextView per entry of guide_texts, so the page count equals
        // the array length.
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guideTexts.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView tvGuide = new TextView(GuideActivity.this);
                tvGuide.setGravity(Gravity.CENTER);
                tvGuide.setTextSize(18);
                tvGuide.setText(guideTexts[position]);
                tvGuide.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.pic_guide, 0, 0);
                container.addView(tvGuide);
                return tvGuide;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three texts, the button shows only at position 2. Until the first page
                // change it keeps the visibility the layout gives it.
                btnGuideStart.setVisibility(position == guideTexts.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnGuideStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before leaving, so the next launch takes the early exit in
                // onCreate.
                WzhSpUtil.putSp(WzhCommonUtil.IS_FIRST_APP, false);
                goToNext();
            }
        });
    }

    //有保存的用户进入主页，否则去登录
    private void goToNext() {
        startActivity(new Intent(this, MainApp.sUserModel != null ? MainActivity.class : LoginActivity.class));
        // Finishing removes the guide from the back stack whichever page is opened.
        finish();
    }
}
