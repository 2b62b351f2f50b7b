/*
 * Butter Knife binding for BoundMobileActivity. It looks up each required view in the given root,
 * assigns it to the activity's fields, and wires the next button to the activity's onClick. unbind
 * reverses this, and it can run only once per binding.
 */
package com.galdedex.pianoscene.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhEtWithLineView;

public class BoundMobileActivity_ViewBinding implements Unbinder {
    private BoundMobileActivity target;

    /**
     * Kept only so that unbind can detach the click listener.
     */
    private View btnForgetNextView;

    @UiThread
    public BoundMobileActivity_ViewBinding(BoundMobileActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoundMobileActivity_ViewBinding(final BoundMobileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description if the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.btn_forget_next, "field 'btnForgetNext' and method 'onClick'");
        target.btnForgetNext = Utils.castView(view, R.id.btn_forget_next, "field 'btnForgetNext'", Button.class);
        btnForgetNextView = view;
        // The debouncing listener ignores repeat clicks that arrive before the previous click has
        // been handled, then passes the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.welPhone = Utils.findRequiredViewAsType(source, R.id.wel_phone, "field 'welPhone'", WzhEtWithLineView.class);
        target.welCode = Utils.findRequiredViewAsType(source, R.id.wel_code, "field 'welCode'", WzhEtWithLineView.class);
        target.llPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'llPhoneCode'", LinearLayout.class);
        target.welFirstPwd = Utils.findRequiredViewAsType(source, R.id.wel_first_pwd, "field 'welFirstPwd'", WzhEtWithLineView.class);
        target.welSecondPwd = Utils.findRequiredViewAsType(source, R.id.wel_second_pwd, "field 'welSecondPwd'", WzhEtWithLineView.class);
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoundMobileActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnForgetNext = null;
        target.welPhone = null;
        target.welCode = null;
        target.llPhoneCode = null;
        target.welFirstPwd = null;
        target.welSecondPwd = null;
        target.llPwd = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        btnForgetNextView.setOnClickListener(null);
        btnForgetNextView = null;
    }
}
