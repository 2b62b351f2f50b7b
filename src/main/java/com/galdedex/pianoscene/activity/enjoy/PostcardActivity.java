/*
 * Shows a user's practice postcard, taking its data from a UserModel read from the launching
 * intent. setPostcardData fills the avatar, name, grade, practice totals and date, then applies
 * the saved card's image and two-line text. Later image and text changes arrive as EventBus
 * events, and their handlers reuse the same two setters. Tapping the text opens a bottom colour
 * grid that recolours it. Tapping the share button snapshots the content layout on a worker
 * thread, saves it to a file, then opens the share popup on the UI thread with that file's path.
 */
package com.galdedex.pianoscene.activity.enjoy;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.base.WzhBaseAdapter;
import com.galdedex.pianoscene.base.WzhBaseHolder;
import com.galdedex.pianoscene.domain.PostcardImgModel;
import com.galdedex.pianoscene.domain.PostcardTextModel;
import com.galdedex.pianoscene.domain.SharePianoModel;
import com.galdedex.pianoscene.domain.UserModel;
import com.galdedex.pianoscene.holder.PostcardColorHolder;
import com.galdedex.pianoscene.other.SharePop;
import com.galdedex.pianoscene.utils.WzhToolUtil;
import com.galdedex.pianoscene.utils.WzhUIUtil;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;
import com.galdedex.pianoscene.view.CircleImageView;
import com.galdedex.pianoscene.view.WzhTvWithLineView;
import com.galdedex.pianoscene.view.WzhWaitDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostcardActivity extends WzhBaseActivity {
    @BindView(R.id.tv_postcard_content)
    TextView tvPostcardContent;
    @BindView(R.id.iv_postcard_font)
    ImageView ivPostcardFont;
    @BindView(R.id.iv_postcard_img)
    ImageView ivPostcardImg;
    @BindView(R.id.ll_postcard)
    LinearLayout llPostcard;
    @BindView(R.id.tv_postcard_date)
    TextView tvPostcardDate;
    @BindView(R.id.civ_postcard_avatar)
    CircleImageView civPostcardAvatar;
    @BindView(R.id.tv_postcard_name)
    TextView tvPostcardName;
    @BindView(R.id.tv_postcard_status)
    TextView tvPostcardStatus;
    @BindView(R.id.tv_postcard_time)
    WzhTvWithLineView tvPostcardTime;
    @BindView(R.id.tv_postcard_num)
    WzhTvWithLineView tvPostcardNum;
    @BindView(R.id.sl_postcard)
    NestedScrollView slPostcard;
    @BindView(R.id.fab_postcard_share)
    FloatingActionButton fabPostcardShare;
    @BindView(R.id.iv_postcard_bg)
    ImageView ivPostcardBg;
    @BindView(R.id.ll_postcard_img)
    LinearLayout llPostcardImg;
    @BindView(R.id.ll_postcard_content)
    LinearLayout llPostcardContent;

    /**
     * Source of every displayed value. It is null when the intent carries none, and then
     * setPostcardData never runs.
     */
    private UserModel mUserModel;

    @Override
    protected void initTitleBar() {
        tv_base_center_title.setVisibility(View.GONE);
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_postcard;
    }

    @Override
    protected void initData() {
        // Without a user model nothing is filled in and no events are received.
        mUserModel = WzhCommonUtil.getUserModel(getIntent());
        // Loaded before the null check, so the colour picker has its list even without a user
        // model.
        mTextColorArr = getResources().getStringArray(R.array.postcard_color);

        if (mUserModel != null) {
            setPostcardData();

            EventBus.getDefault().register(this);
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on whichever thread posted the event.
     */
    @Subscribe
    public void refreshPostcardText(PostcardTextModel postcardTextModel) {
        setPostcardText(postcardTextModel.getFirstWord(), postcardTextModel.getLastWord());
    }

    @Subscribe
    public void refreshPostcardImg(PostcardImgModel postcardImgModel) {
        setPostcardImg(postcardImgModel.getImg());
    }

    private void setPostcardData() {
        WzhUIUtil.loadImage(mUserModel.getAvatar(), civPostcardAvatar);
        tvPostcardName.setText(mUserModel.getName());
        tvPostcardStatus.setText(mUserModel.getPracticeGradeName());
        // The label and number are joined as plain strings; for example, 30 practice minutes gives
        // "练琴总时长：30min".
        tvPostcardTime.setTvWithLineName("练琴总时长：" + mUserModel.getPracticeMin() + "min");
        tvPostcardNum.setTvWithLineName("练琴次数：" + mUserModel.getPracticeTimes() + "次");
        tvPostcardDate.setText(mUserModel.getYearMonthDay());

        UserModel.CardModel cardModel = mUserModel.getCard();

        // If the user has no card, no background load starts, so cardTarget never runs and the
        // share button is never made visible here.
        if (cardModel != null) {
            setPostcardImg(cardModel.getImg());
            setPostcardText(cardModel.getFirstWord(), cardModel.getLastWord());
        }

    }

    private void setPostcardImg(String img) {
        // Loads into cardTarget rather than straight into the ImageView, so the share button can
        // be shown on success. Glide.with(this) ties the request to this activity's lifecycle.
        Glide.with(this).load(img).into(cardTarget);
    }

    /**
     * A single target is shared by every load, so a new image request takes over this target from
     * the previous one.
     */
    private SimpleTarget<GlideDrawable> cardTarget = new SimpleTarget<GlideDrawable>() {

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
            ivPostcardBg.setImageDrawable(resource);
            // Runs only when a load succeeds, so sharing becomes available only once a background
            // is showing.
            fabPostcardShare.setVisibility(View.VISIBLE);
        }
    };

    private void setPostcardText(String firstWord, String lastWord) {
        // Joins the two parts with a newline; for example, "Hi" and "Bye" become two lines. A null
        // part shows as "null" because of string concatenation.
        tvPostcardContent.setText(firstWord + "\n" + lastWord);
    }

    private void getPostcardShot() {
        // The dialog is shown on the UI thread before the worker starts, and it is hidden again
        // only inside the runOnUiThread callback.
        WzhWaitDialog.showDialog(this);
        new Thread() {
            @Override
            public void run() {
                // The snapshot and file write run off the UI thread. If the bitmap is null,
                // mPostcardImgPath keeps its earlier value, which may be null.
                Bitmap bp = WzhUIUtil.getViewShot(llPostcardContent);

                if (bp != null) {
                    mPostcardImgPath = WzhToolUtil.saveBitmapFile2String(bp);
                }

                // Switches back to the main thread because the dialog and share popup touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WzhWaitDialog.hideDialog();
                        sharePostcard();
                    }
                });
            }
        }.start();
    }

    /**
     * Written by the snapshot thread and read by sharePostcard. It holds the path of the last
     * saved snapshot.
     */
    private String mPostcardImgPath;

    @OnClick({R.id.tv_postcard_content, R.id.iv_postcard_font, R.id.iv_postcard_img, R.id.fab_postcard_share})
    @Override
    public void onClick(View v) {
        // The ids match those bound by @OnClick, and each one routes to a single action.
        switch (v.getId()) {
            case R.id.tv_postcard_content:
                showSelectColor();
                break;
            case R.id.iv_postcard_font:
                goToSelectContent();
                break;
            case R.id.iv_postcard_img:
                goToSelectImg();
                break;
            case R.id.fab_postcard_share:
                getPostcardShot();
                break;
        }
    }

    private void sharePostcard() {
        // A null or empty path means no snapshot was saved yet, so a loading toast is shown
        // instead of sharing.
        if (TextUtils.isEmpty(mPostcardImgPath)) {
            WzhUIUtil.showSafeToast("明信片正在加载中...");
        } else {
            SharePianoModel sharePianoModel = new SharePianoModel();
            sharePianoModel.setShareImgPath(mPostcardImgPath);

            SharePop sharePop = new SharePop(sharePianoModel);
            sharePop.showSharePianoPop(this);
        }
    }

    private String[] mTextColorArr;

    private void showSelectColor() {
        // Full width and half the screen height. Together with focusable, outside-touchable and a
        // background drawable, this lets a touch outside the popup dismiss it.
        final PopupWindow pw = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, WzhUIUtil.getScreenHeight() / 2);
        View view = WzhUIUtil.getContentView(this, R.layout.pop_select_color);
        GridView gv_pop_color = (GridView) view.findViewById(R.id.gv_pop_color);

        pw.setContentView(view);

        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new PaintDrawable());
        //设置动画
        pw.setAnimationStyle(R.style.pop_translate_up);

        // Uses mTextColorArr, loaded in initData.
        gv_pop_color.setAdapter(new PostcardColorAdapter(Arrays.asList(mTextColorArr), gv_pop_color));
        // Anchored to the bottom of the window, and it slides in with the pop_translate_up style.
        pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        gv_pop_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array that backs the adapter. Each entry must be a
                // string Color.parseColor accepts, such as "#FF0000", or it throws
                // IllegalArgumentException.
                tvPostcardContent.setTextColor(Color.parseColor(mTextColorArr[position]));
            }
        });
    }

    /**
     * Grid adapter over the fixed colour strings, with cells built by PostcardColorHolder.
     * Load-more is turned off and both load hooks are empty, because the list never grows.
     */
    private class PostcardColorAdapter extends WzhBaseAdapter<String> {

        public PostcardColorAdapter(List<String> listData, GridView gridView) {
            super(listData, gridView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new PostcardColorHolder();
        }

        @Override
        protected void adapterLoad() {

        }

        @Override
        protected List loadMoreData() {
            return null;
        }
    }

    private void goToSelectImg() {
        // No result is read back from this activity; the postcard changes only through the
        // PostcardImgModel handler.
        WzhUIUtil.startActivity(SelectPostcardImgActivity.class);

    }

    private void goToSelectContent() {
        // No result is read back here either; text updates come only through the PostcardTextModel
        // handler.
        WzhUIUtil.startActivity(SelectPostcardTextActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events reaching this destroyed activity.
        // WzhToolUtil.deleteAllFile is then called on every destroy.
        EventBus.getDefault().unregister(this);

        WzhToolUtil.deleteAllFile();
    }
}
