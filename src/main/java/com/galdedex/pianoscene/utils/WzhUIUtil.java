/*
 * Static helpers for screen and UI work: thread checks and posting to the main thread, unit
 * conversion, toasts, image loading through Glide, launching activities with extras, and several
 * dialog builders. Most helpers take the global context from MainApp and its main thread id and
 * handler, so MainApp must be set up before any of them is called. The dialog helpers share one
 * pattern: inflate a layout into a Dialog with the same style, show it, then wire buttons that
 * dismiss the dialog before calling the caller's listener. The photo picker and the navigation
 * chooser both build on the two-choice bottom dialog, and the toast helpers share one cached
 * Toast.
 */
package com.galdedex.pianoscene.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.galdedex.pianoscene.MainApp;
import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.adapter.TextAdapter;
import com.galdedex.pianoscene.base.WzhBaseActivity;
import com.galdedex.pianoscene.interfaces.ISelectIosDialogListener;
import com.galdedex.pianoscene.interfaces.OnBottomTypeDialogClickListener;
import com.galdedex.pianoscene.interfaces.OnDialogNegativeAndPositiveListener;
import com.galdedex.pianoscene.interfaces.OnIosDialogClickListener;
import com.galdedex.pianoscene.interfaces.OnMeasuredViewListener;
import com.galdedex.pianoscene.utils.commonUtil.WzhCommonUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 跟界面相关工具类
 */
public class WzhUIUtil {

    /**主线程的上下文(全局)*/
    public static Context getMainContext(){
        // Application-wide context from MainApp, so it has no activity theme and outlives any
        // single screen.
        return MainApp.getContext();
    }
    /**判断当前线程是否在主线程*/
    public static boolean isRunOnMainThread(){
        // Compares the kernel thread id of the caller with the main thread id that MainApp
        // recorded; both are Linux thread ids, not Java Thread ids.
        long currentTid = Process.myTid();
        long mainTid = MainApp.getMainThreadId();
        return currentTid == mainTid;
    }

    /**在主线程运行任务*/
    public static void postMainThread(Runnable runnable){
        // On the main thread the task runs at once, before this method returns. From any other
        // thread it is only queued on MainApp's handler, so callers must not assume it has run
        // when this returns.
        if (isRunOnMainThread()){
            runnable.run();
        }else{
            MainApp.getHandler().post(runnable);
        }
    }

    
    /**获取布局对象*/
    public static View getContentView(@LayoutRes int layoutId){
        // Inflates with the application context, so the view gets no activity theme; use the
        // overload below when theming matters.
        return getContentView(getMainContext() , layoutId);
    }
    /**获取布局对象*/
    public static View getContentView(Context ctx , @LayoutRes int layoutId){
        // A null parent means the root layout params of the inflated layout are not applied.
        return View.inflate(ctx, layoutId, null);
    }
    /**获取Resources对象*/
    public static Resources getResources(){
        return getMainContext().getResources();
    }


    /**
     * Multiplies by the screen density and adds 0.5 so the cast rounds to the nearest pixel for
     * positive values; at density 2.0, 10 dip gives 20.5, which becomes 20 px.
     */
    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding; at density 3.0, 25 px gives 8.33 plus 0.5, which
     * truncates to 8 dip.
     */
    public static int px2dip(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * One Toast shared by every message, so a new message replaces the text of the visible one
     * instead of queuing behind it. It is created once from the application context.
     */
    private static Toast sToast;

    /**
     * 显示toast
     */
    public static void showSafeToast(final String msg) {
        // Can be called from any thread; the Toast itself is only ever touched on the main thread.
        if (isRunOnMainThread()) {
            // 执行到这里说明现在运行在主线程中
            showT(msg);
        } else {
            // 子线程中将一个Runnable对象传入到主线程的handler中的post方法，
            // 让这个代码块在主线程中执行
            postMainThread(new Runnable() {
                @Override
                public void run() {
                    showT(msg);
                }
            });
        }
    }

    // 复用同一个Toast对象
    // 注：当前方法只能运行在主线程中
    private static void showT(String msg) {
        // The first call creates the Toast with the message; later calls only swap its text and
        // show it again.
        if(sToast == null){
            sToast = Toast.makeText(getMainContext(), msg, Toast.LENGTH_SHORT);
        }else{
            sToast.setText(msg);
        }
        sToast.show();
    }
    /**设置app背景透明度*/
    public static void setBackground(Activity ctx, float f) {
        // Changes the alpha of the whole activity window; the value runs from 0 (fully
        // transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = ctx.getWindow().getAttributes();
        lp.alpha = f;
        ctx.getWindow().setAttributes(lp);
    }
    /**关闭软键盘*/
    public static void closeKeyboard(Activity context) {
        // Nothing to hide when no view in the activity has focus, because the window token comes
        // from the focused view.
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getMainContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**修剪文字*/
    public static String etTextWithTrim(EditText editText) {
        // A null EditText yields an empty string, so callers can check the result without a null
        // check.
        return editText != null ? editText.getText().toString().trim() : "";
    }
    /**获取text*/
    public static String tvTextContent(TextView textView) {
        // Same null handling as etTextWithTrim, but the text is returned untrimmed.
        return textView != null ? textView.getText().toString() : "";
    }
    /**加载gif图片*/
    public static void loadGif(Context context, ImageView imageView , @DrawableRes int gifResId) {
        // SOURCE caching stores the original GIF data on disk, not decoded frames; the request is
        // bound to the lifecycle of the given context.
        Glide.with(context)
                .load(gifResId)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**加载gif图片，只加载一次*/
    public static void loadGifOne(Context context, ImageView imageView , @DrawableRes int gifResId) {
        // The target's second argument is the maximum loop count, so the GIF plays once and then
        // stops.
        Glide.with(context)
                .load(gifResId)
                .into(new GlideDrawableImageViewTarget(imageView , 1));
    }

    /**加载图片*/
    public static void loadImage(String imgUrl, ImageView imageView) {
        // Uses the default avatar drawable as the error image.
        loadImage(imgUrl, imageView, R.mipmap.pic_default_avatar);
    }
    /**
     * 加载图片
     */
    public static void loadImage(String imgUrl, ImageView imageView, @DrawableRes int errorId) {
        // Bound to the application context, so the request is not cancelled when an activity or
        // fragment stops. The errorId drawable is shown when loading fails.
        Glide.with(MainApp.getContext())
                .load(imgUrl)
                .error(errorId)
                .into(imageView);
    }
    /**开启Activity*/
    public static void startActivity(Class<?> clazz) {
        // All optional extras are null, so the intent carries no data.
        startActivity(clazz, null, null, null, null);
    }
    /**开启Activity for result*/
    public static void startActivityForResult(Activity activity, Class<?> clazz) {
        // Request code 0 is used through the full overload.
        startActivityForResult(activity, clazz, null, null, null, null);
    }
    /**fragment开启Activity for result*/
    public static void startActivityForResult(Activity activity, Fragment fragment, Class<?> clazz) {
        // The fragment starts the activity, so the result is delivered to the fragment's
        // onActivityResult.
        startActivityForResult(activity, fragment, clazz, null, null, null, null);
    }

    /**开启Activity
     * @param objNames 基本数据类型存储
     * @param objs 基本数据数据值
     * @param serializableNames 序列化对象存储
     * @param serializables 序列化对象值
     */
    public static void startActivity(Class<?> clazz, String[] objNames, Object[] objs, String[] serializableNames, Serializable[] serializables) {
        // Both the intent context and the launcher are the activity returned by
        // WzhBaseActivity.getWzhBaseActivity(), so one must be available when this runs.
        WzhBaseActivity ctx = WzhBaseActivity.getWzhBaseActivity();
        Intent intent = new Intent(ctx, clazz);
        // Extras are filled before the launch because the intent is delivered as it stands at
        // startActivity time.
        intentExtras(objNames, objs, serializableNames, serializables, intent);
        ctx.startActivity(intent);
    }
    /**开启Activity for result
     * @param objNames 基本数据类型存储
     * @param objs 基本数据数据值
     * @param serializableNames 序列化对象存储
     * @param serializables 序列化对象值
     */
    public static void startActivityForResult(Activity activity, Class<?> clazz, String[] objNames, Object[] objs, String[] serializableNames, Serializable[] serializables) {
        // The result always comes back with request code 0, so callers that launch several screens
        // this way cannot tell the results apart by request code.
        Intent intent = new Intent(activity, clazz);
        intentExtras(objNames, objs, serializableNames, serializables, intent);
        activity.startActivityForResult(intent, 0);
    }
    /**fragment开启Activity for result
     * @param objNames 基本数据类型存储
     * @param objs 基本数据数据值
     * @param serializableNames 序列化对象存储
     * @param serializables 序列化对象值
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, Class<?> clazz, String[] objNames,
                                              Object[] objs, String[] serializableNames, Serializable[] serializables) {
        // The activity is only used to build the intent; the fragment does the launch, which
        // routes the result to the fragment.
        Intent intent = new Intent(activity, clazz);
        intentExtras(objNames, objs, serializableNames, serializables, intent);
        // Also uses request code 0.
        fragment.startActivityForResult(intent, 0);
    }
    //intent putExtras
    private static void intentExtras(String[] objNames, Object[] objs, String[] serializableNames, Serializable[] serializables, Intent intent) {
        // Both arrays must be non-null to add anything. objs must be at least as long as objNames,
        // or indexing throws ArrayIndexOutOfBoundsException.
        if(objNames != null && objs != null){
            for (int i=0;i<objNames.length;i++) {
                String key = objNames[i];
                Object v = objs[i];
                // Entries with an empty key or a null value are skipped instead of putting a null
                // extra.
                if (TextUtils.isEmpty(key) || v == null) {
                    continue;
                }
                // Only Integer, String and Boolean values become extras; a value of any other
                // type, such as Long or Double, is dropped without notice.
                if (v instanceof Integer) {
                    intent.putExtra(key, (Integer) v);
                } else if (v instanceof String) {
                    intent.putExtra(key, (String) v);
                } else if (v instanceof Boolean) {
                    intent.putExtra(key, (Boolean) v);
                }
            }
        }
        // Same pairing rule as above: serializables must be at least as long as serializableNames.
        if(serializableNames != null && serializables != null) {
            // The serializable values are gathered in one Bundle and merged into the intent, so a
            // key that is also used in the primitive pass is overwritten here.
            Bundle bundle = new Bundle();
            for (int i=0;i<serializableNames.length;i++) {
                if (TextUtils.isEmpty(serializableNames[i]) || serializables[i] == null)
                    continue;
                bundle.putSerializable(serializableNames[i], serializables[i]);
            }
            intent.putExtras(bundle);
        }
    }

    /**显示ios风格的dialog*/
    public static void showIosStyleDialog(Activity ctx, String title, View contentView, final OnIosDialogClickListener onIosDialogClickListener) {
        // Fills in the default confirm and cancel labels, so this form always shows two buttons.
        showIosStyleDialog(ctx, title, contentView, "确定", "取消", onIosDialogClickListener);
    }
    /**显示ios风格的dialog*/
    public static void showIosStyleDialog(Activity ctx, String title, View contentView, String okText, String cancelText, final OnIosDialogClickListener onIosDialogClickListener) {
        // The dialog is styled with DialogBlackBgStyle and the dialog_ios_style layout; all child
        // views are looked up from that inflated layout.
        final Dialog mDialog = new Dialog(ctx, R.style.DialogBlackBgStyle);
        View dialogView = View.inflate(ctx, R.layout.dialog_ios_style, null);
        TextView tv_dialog_title = (TextView) dialogView
                .findViewById(R.id.tv_dialog_title);

        LinearLayout ll_dialog_content = (LinearLayout) dialogView
                .findViewById(R.id.ll_dialog_content);
        LinearLayout ll_dialog_bottom_btn = (LinearLayout) dialogView
                .findViewById(R.id.ll_dialog_bottom_btn);
        TextView tv_dialog_cancel = (TextView) dialogView
                .findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_ok = (TextView) dialogView
                .findViewById(R.id.tv_dialog_ok);
        TextView tv_dialog_one_ok = (TextView) dialogView
                .findViewById(R.id.tv_dialog_one_ok);

        // The dialog is shown before the texts are set; this works because the views already
        // belong to the shown content view and update in place.
        mDialog.setContentView(dialogView);
        mDialog.show();

        // An empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tv_dialog_title.setText(title);
        }
        // The caller's view is added to the content container; a view that already has a parent
        // would make addView throw.
        if (contentView != null) {
            ll_dialog_content.addView(contentView);
        }
        // The confirm label goes to both the two-button and the single-button variants, since only
        // one of them will be visible.
        if (!TextUtils.isEmpty(okText)){
            tv_dialog_ok.setText(okText);
            tv_dialog_one_ok.setText(okText);
        }
        // 没有取消文字时只显示一个确定按钮
        ll_dialog_bottom_btn.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // The two visibility lines are mirror images: an empty or null cancelText hides the row
        // with two buttons and shows the single confirm button, and a non-empty one does the
        // reverse.
        tv_dialog_one_ok.setVisibility(TextUtils.isEmpty(cancelText) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(cancelText)){
            tv_dialog_cancel.setText(cancelText);
        }
        // Each button dismisses first, then calls the listener with the now-dismissed dialog; the
        // listener is optional.
        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (onIosDialogClickListener != null) {
                    onIosDialogClickListener.onOkClick(mDialog);
                }
            }
        });
        // The single confirm button reports the same onOkClick as the two-button confirm, so
        // listeners need not know which variant was shown.
        tv_dialog_one_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (onIosDialogClickListener != null) {
                    onIosDialogClickListener.onOkClick(mDialog);
                }
            }
        });
        // Only reachable when cancelText is non-empty, since otherwise its row is hidden.
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (onIosDialogClickListener != null) {
                    onIosDialogClickListener.onCancelClick(mDialog);
                }
            }
        });
    }


    /**判断service是否正在运行*/
    public static boolean currentServiceRunning(Context ctx, String className) {
        // An empty className returns false without asking the system.
        boolean flag = false;
        if (!TextUtils.isEmpty(className)) {
            ActivityManager am = (ActivityManager) ctx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most 100 running services, so a service beyond that count is not found.
            List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(100);
            if (list != null) {
                for (ActivityManager.RunningServiceInfo info : list) {
                    ComponentName componentName = info.service;
                    String name = componentName.getClassName();
                    // The match is an exact compare against the fully qualified class name of each
                    // running service.
                    if (name.equals(className)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }
    /**设置SnackBar颜色*/
    public static void setSnackBarColor(Snackbar snackBar , int snackBarBackground , int messageColor , int actionColor) {
        // Looks up the message and action views inside the Snackbar layout by the support design
        // library's ids, then colors the background, text and action.
        View view = snackBar.getView();
        TextView messageTextView = (TextView)view.findViewById(R.id.snackbar_text);
        Button actionBtn = (Button) view.findViewById(R.id.snackbar_action);  //设置Action颜色
        view.setBackgroundColor(snackBarBackground);
        messageTextView.setTextColor(messageColor);
        actionBtn.setTextColor(actionColor);
    }
    /**复制*/
    public static void copy(String content , Context ctx) {
        // Empty or null content only shows a toast; nothing is written to the clipboard.
        if(TextUtils.isEmpty(content)){
            showSafeToast("无法复制");
        }else{
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            // The content is trimmed before copying, so leading and trailing whitespace never
            // reaches the clipboard.
            cmb.setText(content.trim());
            showSafeToast("已复制");
        }
    }
    /**设置SwipeRefreshLayout渐变色*/
    public static void setSwipeRefreshLayoutColor(SwipeRefreshLayout swipeRefreshLayout) {
        // The refresh spinner cycles through these three colors in order.
        swipeRefreshLayout.setColorSchemeResources(R.color.black, R.color.yellow_light,
                R.color.gray_text);
    }

    /**设置禁止edittext输入空格*/
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // The filter returns an empty string to drop input and null to accept it as typed.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is dropped; text that is pasted or
                // entered in one go and contains spaces among other characters is accepted
                // unchanged.
                if (source.equals(" "))// 不能输入空格
                    return "";

                return null;
            }
        };
        // setFilters replaces any filters already on the EditText, such as a maximum length set in
        // the layout.
        editText.setFilters(new InputFilter[]{filter});
    }
    /**选择照片的dialog*/
    public static void showSelectPhotoIosDialog(Fragment fragment){
        // Uses WzhCommonUtil.SELECT_IMG as the request code for both camera and album.
        showSelectPhotoIosDialog(null, fragment, WzhCommonUtil.SELECT_IMG);
    }
    public static void showSelectPhotoIosDialog(Activity activity){
        showSelectPhotoIosDialog(activity, null, WzhCommonUtil.SELECT_IMG);
    }
    /**
     * Exactly one of activity and fragment is expected to be non-null; when activity is null the
     * fragment's host activity is used to build the dialog.
     */
    private static void showSelectPhotoIosDialog(Activity activity , Fragment fragment , int requestCode){
        // Stops with a toast when WzhToolUtil reports no SD card, before any dialog is shown.
        if (!WzhToolUtil.isSDCardAvailable()) {
            WzhUIUtil.showSafeToast("当前没有sd卡");
            return ;
        }
        final Activity context;
        if(activity == null){
            context = fragment.getActivity();
        }else{
            context = activity;
        }
        // The first choice opens the camera and the second opens the album, both with the same
        // request code.
        showIosSelectDialog(context, "照相机", "相册", new ISelectIosDialogListener() {
            @Override
            public void onFirstSelect() {
                // 启动系统相机
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // A fragment, when given, launches the intent so the result reaches the fragment;
                // otherwise the activity launches it.
                if (fragment != null) {
                    fragment.startActivityForResult(intent,requestCode);
                } else {
                    context.startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onSecondSelect() {
                // 启动系统相册
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                // Picks from the images in external storage, with a MIME filter that accepts any
                // image type.
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                if (fragment != null) {
                    fragment.startActivityForResult(intent,requestCode);
                } else {
                    context.startActivityForResult(intent, requestCode);
                }
            }
        });
    }
    /**
     * 底部展现的dialog
     */
    public static void showBottomTypeDialog(Activity ctx, List<String> textList, final OnBottomTypeDialogClickListener onBottomTypeDialogClickListener){
        // Builds a list dialog whose rows come from textList through TextAdapter, then positions
        // it at the bottom before showing it.
        final Dialog dialog = new Dialog(ctx, R.style.DialogBlackBgStyle);
        View view = View.inflate(ctx, R.layout.dialog_list, null);
        ListView lv_dialog_type = (ListView) view.findViewById(R.id.lv_dialog_type);
        TextAdapter textAdapter = new TextAdapter(textList,lv_dialog_type);
        lv_dialog_type.setAdapter(textAdapter);
        dialog.setContentView(view);
        // Window attributes are set before show so the dialog opens at the bottom at full width
        // with the slide animation.
        setBottomWindowAttr(dialog, ctx);
        dialog.show();
        lv_dialog_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                if (onBottomTypeDialogClickListener != null){
                    // Reports the zero-based row position, which matches the index in textList.
                    onBottomTypeDialogClickListener.onTypeItemClick(i);
                }
            }
        });
    }

    /**
     * 底部popwindow
     */
    public static void setBottomWindowAttr(Dialog dialog, Context ctx) {
        Window window = dialog.getWindow();
        // Bottom gravity plus the pop_translate_up animation makes the dialog slide up from the
        // screen edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pop_translate_up);
        WindowManager windowManager = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        // Width in pixels of the default display, taken from the context's window manager.
        int width = d.getWidth();

        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog window is stretched to the full display width.
        wl.width = width;
        window.setAttributes(wl);
    }
    /**
     * 居中的popwindow
     *
     */
    public static void setCenterWindowAttr(Dialog dialog, Context ctx) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        int width = d.getWidth();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is 150 px narrower than the display; on a 1080 px wide screen that gives 930
        // px.
        wl.width = width - 150;
        window.setAttributes(wl);
    }
    /**
     * 开始旋转条目倒立的箭头
     */
    public static void setArrowRotateBegin(ImageView img) {
        // Rotates 0 to 180 degrees about the image's own center.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // Keeps the final angle after the animation ends, so the arrow stays flipped until
        // setArrowRotateEnd runs.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        img.startAnimation(rotateAnimation);
    }
    /**
     * 结束旋转条目倒立的箭头
     */
    public static void setArrowRotateEnd(ImageView img) {
        // Reverse of setArrowRotateBegin: 180 back to 0 degrees over the same 200 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        img.startAnimation(rotateAnimation);
    }

    /**
     * 普通的dialog
     *
     * @param activity 必须要用activity
     */
    public static void showNormalDialog(final Activity activity, String title, String content,
                                        String negativeBtnName, String positiveBtnName,
                                        final OnDialogNegativeAndPositiveListener onDialogNegativeAndPositiveListener) {
        // Needs an Activity because the AlertDialog is built with its context and theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.mipmap.ic_launcher);
        // Null title and content become empty strings before being set on the builder.
        title = TextUtils.isEmpty(title)?"":title;
        builder.setTitle(title);
        content = TextUtils.isEmpty(content)?"":content;
        builder.setMessage(content);
        // Without a listener the dialog is shown without buttons.
        if(onDialogNegativeAndPositiveListener != null){
            // Empty button names fall back to the default labels.
            negativeBtnName = TextUtils.isEmpty(negativeBtnName)?"取消":negativeBtnName;
            builder.setNegativeButton(negativeBtnName, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onDialogNegativeAndPositiveListener.onCancel();
                }
            });
            positiveBtnName = TextUtils.isEmpty(positiveBtnName)?"确定":positiveBtnName;
            builder.setPositiveButton(positiveBtnName, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onDialogNegativeAndPositiveListener.onOk();
                }
            });
        }
        // builder.show() creates and shows the dialog; the buttons close it on click and then call
        // the listener.
        builder.show();
    }
    /**设置text的leftDrawable*/
    public static void setTextLeftImg(TextView tv , int leftImg){
        // A resource id of 0 leaves the drawable null, which clears the image.
        Drawable drawable = null;
        if(leftImg != 0){
            drawable = getResources().getDrawable(leftImg);
            // setCompoundDrawables draws nothing unless bounds are set, so they are set to the
            // drawable's intrinsic minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        // Top, right and bottom are passed as null, so this also clears any images already on
        // those sides.
        tv.setCompoundDrawables(drawable, null, null, null);// 分别给四个位置的image设置位置他们的位置为：左，上，右，下
    }
    /**设置text的rightDrawable*/
    public static void setTextRightImg(TextView tv , int rightImg){
        // Same flow as setTextLeftImg, but for the right side.
        Drawable drawable = null;
        if(rightImg != 0){
            drawable = getResources().getDrawable(rightImg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        // Left, top and bottom are cleared by this call.
        tv.setCompoundDrawables(null, null, drawable, null);// 分别给四个位置的image设置位置他们的位置为：左，上，右，下
    }
    /**设置text的leftDrawable*/
    public static void setTextLeftImg(EditText tv , int leftImg){
        // Same logic as the TextView overload; an EditText is a TextView, so both versions behave
        // the same.
        Drawable drawable = null;
        if(leftImg != 0){
            drawable = getResources().getDrawable(leftImg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        tv.setCompoundDrawables(drawable, null, null, null);// 分别给四个位置的image设置位置他们的位置为：左，上，右，下
    }
    /**获取view的宽高, 只回调一次*/
    public static void getViewWidthWithHeight(final View view, final OnMeasuredViewListener onMeasuredViewListener) {
        // Waits for the next layout pass, since getWidth and getHeight return 0 until the view has
        // been laid out.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once; without this it would fire on
                // every later layout.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = view.getWidth();
                int height = view.getHeight();
                System.out.println("width:" + width);
                System.out.println("height:" + height);
                if(onMeasuredViewListener != null){
                    // The size is in pixels, as measured by the layout pass.
                    onMeasuredViewListener.onMeasureWH(width , height);
                }
            }
        });
    }
    /**获取video的uri*/
    public static Uri getVideoUri(int videoIds){
        Uri mUri = Uri.parse("android.resource://" + MainApp.getContext().getPackageName()  //item1 包名
                + "/" + videoIds);    //item2 资源id
        return mUri;
    }
    /**设置numberpicker分割线的颜色*/
    public static void setNumberPickerDividerColor(NumberPicker picker) {
        // Scans NumberPicker's declared fields for the private divider drawable and replaces it
        // with a plain black ColorDrawable.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // If no field has this name, the loop ends and the picker is left unchanged.
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // Any reflection or resource failure is only printed; the picker keeps its old
                    // divider.
                    pf.set(picker, new ColorDrawable(getResources().getColor(android.R.color.black)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first matching field.
                break;
            }
        }
    }
    /**sp2px*/
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting; at 3.0, 14 sp gives 42.5, which
        // becomes 42 px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Linear interpolation between the two values: a fraction of 0.25 from 100 to 200 gives 100 +
     * 0.25 × 100 = 125.
     */
    public static Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    /**
     * 获取屏幕宽度
     * @return 屏幕宽度
     */
    public static int getScreenWidth(){
        // Width in pixels of the default display, read through the application context.
        WindowManager wm = (WindowManager)MainApp.getContext().getSystemService(MainApp.getContext().WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
    /**
     * 获取屏幕高度
     * @return 屏幕高度
     */
    public static int getScreenHeight(){
        // Height in pixels of the default display, read the same way as the width.
        WindowManager wm = (WindowManager)MainApp.getContext().getSystemService(MainApp.getContext().WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 显示二选一的ios风格dialog
     */
    public static void showIosSelectDialog(Activity context , String firstSelectName , String secondSelectName ,
                                                  final ISelectIosDialogListener iSelectIosDialogListener){
        // Unlike showBottomTypeDialog, the window attributes here are set after the dialog is
        // shown.
        final Dialog dialog = new Dialog(context, R.style.DialogBlackBgStyle);
        View view = View.inflate(context, R.layout.dialog_ios_select, null);
        dialog.setContentView(view);
        dialog.show();
        Button btn_dialog_first_select = (Button) view.findViewById(R.id.btn_dialog_first_select);
        Button btn_dialog_second_select = (Button) view.findViewById(R.id.btn_dialog_second_select);
        Button btn_dialog_cancel = (Button) view.findViewById(R.id.btn_dialog_cancel);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pop_translate_up);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is 10 dip narrower than the display; at density 3.0 that is 30 px, so 1080 px
        // becomes 1050 px.
        wl.width = width - dip2px(MainApp.getContext(),10);
        window.setAttributes(wl);
        // Empty names keep the button texts from the layout.
        if (!TextUtils.isEmpty(firstSelectName)){
            btn_dialog_first_select.setText(firstSelectName);
        }
        if (!TextUtils.isEmpty(secondSelectName)){
            btn_dialog_second_select.setText(secondSelectName);
        }
        // Cancel only dismisses and calls no listener.
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both choices dismiss before calling the optional listener.
        btn_dialog_first_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (iSelectIosDialogListener != null){
                    iSelectIosDialogListener.onFirstSelect();
                }
            }
        });
        btn_dialog_second_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (iSelectIosDialogListener != null){
                    iSelectIosDialogListener.onSecondSelect();
                }
            }
        });
    }
    /**跳转已安装的地图app*/
    public static void showNavigationDialog(final Activity activity , final LatLng startLatLng , final LatLng endLatLng){
        // Both coordinates are required; if either is null only a toast is shown.
        if (endLatLng != null && startLatLng != null){
            // The two choices hand the activity and both points to WzhBaiduLocation, which opens
            // the matching navigation app.
            showIosSelectDialog(activity, "百度地图", "高德地图", new ISelectIosDialogListener() {
                @Override
                public void onFirstSelect() {
                    WzhBaiduLocation.goToBaiduNavi(activity ,startLatLng , endLatLng);
                }

                @Override
                public void onSecondSelect() {
                    WzhBaiduLocation.goToAmapNavi(activity ,startLatLng ,endLatLng);
                }
            });
        }else{
            showSafeToast("位置坐标有误");
        }
    }
    public static Bitmap getViewShot(View view){
        // Turns on the drawing cache and builds it so getDrawingCache returns the view as it is
        // currently drawn.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The cache is copied into a new bitmap before the cache is turned off, because turning it
        // off releases the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
    /**获取状态栏高度*/
    public static int getStatusBarHeight() {
        // Stays 0 when the lookup below fails for any reason.
        int statusBarHeight = 0;
        try {
            @SuppressWarnings({ "rawtypes", "once" })
            Class c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            // getDimensionPixelSize turns the dimension into whole pixels for the current density.
            statusBarHeight = getResources().getDimensionPixelSize(x);
            System.out.println("statusBarHeight:" + statusBarHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
    /**
     * 创造透明处理后的bitmap
     * @param mBitmap 要提取的bitmap
     * @param mColor 颜色
     * @return 返回处理后的bitmap
     */
    public static Bitmap getAlphaBitmap(Bitmap mBitmap,int mColor) {
        // The output has the same size as the input and uses ARGB_8888 so it keeps transparency.
        Bitmap mAlphaBitmap = Bitmap.createBitmap(mBitmap.getWidth(),
                mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mAlphaBitmap);
        Paint mPaint = new Paint();
        mPaint.setColor(mColor);
        // extractAlpha keeps only the alpha channel; drawing it with a painted color fills the
        // source's shape with that one color, and the transparent areas stay transparent.
        Bitmap alphaBitmap = mBitmap.extractAlpha();
        mCanvas.drawBitmap(alphaBitmap, 0, 0, mPaint);
        return mAlphaBitmap;
    }
}
