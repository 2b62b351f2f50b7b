/*
 * Attaches LoginActivity's views: welLoginPhone and welLoginPwd inside llLoginContent, welPhone
 * and welCode inside llPhoneCode, two WzhTvWithLineView views, tvLoginForget, btnLoginLogin,
 * tvLoginRegister, the images ivLoginQq, ivLoginWeibo and ivLoginWechat, and llLoginBottom. Eight
 * of the fifteen views are clickable, and all eight call the activity's onClick(View), which
 * receives the tapped view and must switch on it. Lookups run in the order written, so the first
 * id missing from the layout stops binding with an IllegalStateException that names that field.
 */
package com.galdedex.pianoscene.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.view.WzhEtWithLineView;
import com.galdedex.pianoscene.view.WzhTvWithLineView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These are the eight clickable views, kept so unbind can clear their listeners. Non-clickable
   * views such as welLoginPhone get no entry here.
   */
  private View wtlLoginPwdView;
  private View wtlLoginCodeView;
  private View tvLoginForgetView;
  private View btnLoginLoginView;
  private View tvLoginRegisterView;
  private View ivLoginQqView;
  private View ivLoginWeiboView;
  private View ivLoginWechatView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor-view root means the whole window is searched, so this call must follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // A shared temporary for each find, cast and listen sequence below. It is reassigned for every
    // view and also copied into the matching saved field.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // WzhEtWithLineView, and names the field in the message.
    target.welLoginPhone = Utils.findRequiredViewAsType(source, R.id.wel_login_phone, "field 'welLoginPhone'", WzhEtWithLineView.class);
    target.welLoginPwd = Utils.findRequiredViewAsType(source, R.id.wel_login_pwd, "field 'welLoginPwd'", WzhEtWithLineView.class);
    target.llLoginContent = Utils.findRequiredViewAsType(source, R.id.ll_login_content, "field 'llLoginContent'", LinearLayout.class);
    target.welPhone = Utils.findRequiredViewAsType(source, R.id.wel_phone, "field 'welPhone'", WzhEtWithLineView.class);
    target.welCode = Utils.findRequiredViewAsType(source, R.id.wel_code, "field 'welCode'", WzhEtWithLineView.class);
    target.llPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'llPhoneCode'", LinearLayout.class);
    // For clickable views the find and the cast are separate steps, so the raw view can be saved
    // and given a listener. The description string names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.wtl_login_pwd, "field 'wtlLoginPwd' and method 'onClick'");
    target.wtlLoginPwd = Utils.castView(view, R.id.wtl_login_pwd, "field 'wtlLoginPwd'", WzhTvWithLineView.class);
    wtlLoginPwdView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A tap on one
    // button therefore blocks a tap on another until the re-enable it posts has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wtl_login_code, "field 'wtlLoginCode' and method 'onClick'");
    target.wtlLoginCode = Utils.castView(view, R.id.wtl_login_code, "field 'wtlLoginCode'", WzhTvWithLineView.class);
    wtlLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'onClick'");
    target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
    tvLoginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onClick'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    btnLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onClick'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onClick'");
    target.ivLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    ivLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weibo, "field 'ivLoginWeibo' and method 'onClick'");
    target.ivLoginWeibo = Utils.castView(view, R.id.iv_login_weibo, "field 'ivLoginWeibo'", ImageView.class);
    ivLoginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat' and method 'onClick'");
    target.ivLoginWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'ivLoginWechat'", ImageView.class);
    ivLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLoginBottom = Utils.findRequiredViewAsType(source, R.id.ll_login_bottom, "field 'llLoginBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check rather than repeating the
    // work.
    this.target = null;

    // All fifteen activity fields are cleared, clickable or not, so the activity holds none of the
    // window's views after unbind.
    target.welLoginPhone = null;
    target.welLoginPwd = null;
    target.llLoginContent = null;
    target.welPhone = null;
    target.welCode = null;
    target.llPhoneCode = null;
    target.wtlLoginPwd = null;
    target.wtlLoginCode = null;
    target.tvLoginForget = null;
    target.btnLoginLogin = null;
    target.tvLoginRegister = null;
    target.ivLoginQq = null;
    target.ivLoginWeibo = null;
    target.ivLoginWechat = null;
    target.llLoginBottom = null;

    // Listeners are removed only from the eight saved views. Each removal also drops that
    // listener's hold on target.
    wtlLoginPwdView.setOnClickListener(null);
    wtlLoginPwdView = null;
    wtlLoginCodeView.setOnClickListener(null);
    wtlLoginCodeView = null;
    tvLoginForgetView.setOnClickListener(null);
    tvLoginForgetView = null;
    btnLoginLoginView.setOnClickListener(null);
    btnLoginLoginView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    ivLoginQqView.setOnClickListener(null);
    ivLoginQqView = null;
    ivLoginWeiboView.setOnClickListener(null);
    ivLoginWeiboView = null;
    ivLoginWechatView.setOnClickListener(null);
    ivLoginWechatView = null;
  }
}
