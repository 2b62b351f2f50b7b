/*
 * An abstract frame that stacks loading, error and empty views plus a success view added later,
 * and shows at most one of them at a time. Subclasses supply three methods. loadData is run by
 * showUi on the main thread. createSuccessPager builds the success view. reloadData is called by
 * the error and empty views after they switch back to loading. When called from another thread,
 * showUi posts itself to the main thread, so loadData always runs there.
 */
package com.galdedex.pianoscene.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 多状态页面：加载中、加载失败（点击重试）、暂无数据、成功页面
 * showUi()读取loadData()的结果并显示对应的页面，成功页面只创建一次
 */
public abstract class WzhLoadPagerView extends FrameLayout {

    public enum LoadTaskResult {
        SUCCESS, ERROR, EMPTY
    }

    /**
     * Bound to the main looper, so a post from any thread lands on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final View mLoadingView;
    private final View mErrorView;
    private final View mEmptyView;
    /**
     * Null until the first successful load; showState skips it until then.
     */
    private View mSuccessView;
    private boolean isSuccessCreated;

    public WzhLoadPagerView(Context context) {
        super(context);
        mLoadingView = addStateView(true, "加载中...");
        mErrorView = addStateView(false, "加载失败，点击重试");
        mEmptyView = addStateView(false, "暂无数据，点击刷新");
        // Starts in the loading state; nothing loads until showUi is called.
        showState(null);
    }

    /**
     * 状态页面：居中的进度条和文字，失败和空页面点击后重新加载
     */
    private View addStateView(boolean isLoading, String text) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (isLoading) {
            layout.addView(new ProgressBar(getContext()));
        } else {
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to loading before reloadData, so the spinner shows while the
                    // subclass reloads.
                    showState(null);
                    reloadData();
                }
            });
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xff999999);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * 根据加载结果显示页面，可在子线程调用
     */
    public void showUi() {
        // Any thread other than the main one, even one with its own looper, reposts the call.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showUi();
                }
            });
            return;
        }
        // Runs on the main thread here, so a slow loadData blocks the UI.
        LoadTaskResult result = loadData();
        // Later successes reuse the existing view; the flag, not mSuccessView, controls creation.
        if (result == LoadTaskResult.SUCCESS && !isSuccessCreated) {
            // 先置标志：创建成功页面时可能再次调用showUi
            isSuccessCreated = true;
            View successView = createSuccessPager();
            addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mSuccessView = successView;
        }
        showState(result);
    }

    /**
     * null为加载中
     */
    private void showState(LoadTaskResult result) {
        // null means loading; any actual result hides the loading view.
        mLoadingView.setVisibility(result == null ? VISIBLE : GONE);
        mErrorView.setVisibility(result == LoadTaskResult.ERROR ? VISIBLE : GONE);
        mEmptyView.setVisibility(result == LoadTaskResult.EMPTY ? VISIBLE : GONE);
        if (mSuccessView != null) {
            mSuccessView.setVisibility(result == LoadTaskResult.SUCCESS ? VISIBLE : GONE);
        }
    }

    protected abstract View createSuccessPager();

    protected abstract void reloadData();

    protected abstract LoadTaskResult loadData();
}
