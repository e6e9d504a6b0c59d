/*
 * Binds LoginActivity's views and click handlers from a view hierarchy, then releases them in
 * unbind. The constructor looks up each required view by id, stores eight of them in the
 * activity's fields, and wraps the four clickable ones in debouncing listeners that forward to the
 * activity's handler methods. The four click views are also kept in this object's own fields so
 * unbind can detach their listeners. unbind may be called once; after it, both the activity fields
 * and those references are null.
 */
package com.nortevex.driver.components.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.ClearEditText;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View eyeClickView;
  private View loginBtnClickView;
  private View resetPasswordClickView;
  private View regClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
    // iv_eye is both a field and a click target, so it is looked up once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'eyeView' and method 'clickSeePassword'");
    target.eyeView = Utils.castView(view, R.id.iv_eye, "field 'eyeView'", ImageView.class);
    eyeClickView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // quick double tap does not call clickSeePassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSeePassword(p0);
      }
    });
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", ClearEditText.class);
    target.devView = Utils.findRequiredViewAsType(source, R.id.tv_developer_model, "field 'devView'", TextView.class);
    // Same lookup-then-cast pattern as iv_eye; castView throws if this view is not a
    // TouchEffectButton.
    view = Utils.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.login, "field 'loginBtn'", TouchEffectButton.class);
    loginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_login_page, "field 'imgLogo'", ImageView.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", LinkTextView.class);
    // tv_forget_pw and tv_register only have handlers and no fields, so only their views are stored, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "method 'toResetPassword'");
    resetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toResetPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'reg'");
    regClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.eyeView = null;
    target.phoneNumber = null;
    target.devView = null;
    target.loginBtn = null;
    target.imgLogo = null;
    target.llRegister = null;
    target.tvLink = null;

    // Each anonymous listener holds the activity, so the listener is removed as well as the
    // reference dropped.
    eyeClickView.setOnClickListener(null);
    eyeClickView = null;
    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;
    resetPasswordClickView.setOnClickListener(null);
    resetPasswordClickView = null;
    regClickView.setOnClickListener(null);
    regClickView = null;
  }
}
