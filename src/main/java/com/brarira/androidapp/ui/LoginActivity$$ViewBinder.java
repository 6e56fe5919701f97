/*
 * Connects LoginActivity to its layout. bind looks up each required view by id, stores it in the
 * matching field, and gives the three clickable views one shared listener that forwards to
 * target.onClick. unbind clears those five fields again.
 */
package com.brarira.androidapp.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarira.androidapp.R;

public class LoginActivity$$ViewBinder<T extends com.brarira.androidapp.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One listener instance serves all three views; onClick tells them apart by view id, and the
    // debouncing base drops repeated clicks that come in quick succession.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // The text names the field in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onClick'");
    target.tvPwdLogin = finder.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'");
    view.setOnClickListener(onClick);
  }

  @Override
  public void unbind(T target) {
    target.edtPhone = null;
    target.edtCode = null;
    target.tvCode = null;
    target.loginTv = null;
    target.tvPwdLogin = null;
  }
}
