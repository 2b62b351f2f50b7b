/*
 * Butter Knife binding for CompleteUserActivity. It looks up the pager, the dot container and the
 * two buttons in the given root and assigns them to the activity's fields. It routes clicks on the
 * next and skip buttons to the activity's shared onClick. unbind clears the fields, detaches both
 * listeners, and can run only once.
 */
package com.galdedex.pianoscene.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhNoScrollViewPager;

public class CompleteUserActivity_ViewBinding implements Unbinder {
    private CompleteUserActivity target;

    /**
     * Both button views are kept so that unbind can remove their listeners.
     */
    private View ibtnNextView;
    private View tvCuSkipView;

    @UiThread
    public CompleteUserActivity_ViewBinding(CompleteUserActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteUserActivity_ViewBinding(final CompleteUserActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if its id is missing or has a different
        // type.
        target.vpCuContent = Utils.findRequiredViewAsType(source, R.id.vp_cu_content, "field 'vpCuContent'", WzhNoScrollViewPager.class);
        target.llCuDot = Utils.findRequiredViewAsType(source, R.id.ll_cu_dot, "field 'llCuDot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ibtn_next, "field 'ibtnNext' and method 'onClick'");
        target.ibtnNext = Utils.castView(view, R.id.ibtn_next, "field 'ibtnNext'", ImageButton.class);
        ibtnNextView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cu_skip, "field 'tvCuSkip' and method 'onClick'");
        target.tvCuSkip = Utils.castView(view, R.id.tv_cu_skip, "field 'tvCuSkip'", TextView.class);
        tvCuSkipView = view;
        // Skip clicks go to the same onClick as next clicks; that method tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteUserActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpCuContent = null;
        target.llCuDot = null;
        target.ibtnNext = null;
        target.tvCuSkip = null;

        // Detaching the listeners stops the views from keeping a reference to the activity after
        // unbind.
        ibtnNextView.setOnClickListener(null);
        ibtnNextView = null;
        tvCuSkipView.setOnClickListener(null);
        tvCuSkipView = null;
    }
}
