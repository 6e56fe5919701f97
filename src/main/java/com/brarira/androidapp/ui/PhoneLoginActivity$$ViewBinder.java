/*
 * Connects PhoneLoginActivity's seven view fields to the views of its inflated layout and routes
 * clicks to the activity. bind looks up each view by id, requires it to exist, casts it to the
 * field's type and stores it on the target. Four of these views also get a listener that forwards
 * the clicked view to target.onClick: the back image, the login text, the SMS login text and the
 * forgot-password text. The activity's switch on view id then picks the action, and unbind later
 * clears the same fields.
 */
package com.brarira.androidapp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarira.androidapp.R;

public class PhoneLoginActivity$$ViewBinder<T extends com.brarira.androidapp.ui.PhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // binding stops here rather than leaving returnIv null.
    view = finder.findRequiredView(source, R.id.img_back, "field 'returnIv' and method 'onClick'");
    target.returnIv = finder.castView(view, R.id.img_back, "field 'returnIv'");
    // DebouncingOnClickListener ignores a click that lands while an earlier one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_userName, "field 'edtUserName'");
    target.edtUserName = finder.castView(view, R.id.edt_userName, "field 'edtUserName'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.response, "field 'response'");
    target.response = finder.castView(view, R.id.response, "field 'response'");
    view = finder.findRequiredView(source, R.id.tv_short_msg, "field 'tvShortMsg' and method 'onClick'");
    target.tvShortMsg = finder.castView(view, R.id.tv_short_msg, "field 'tvShortMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field assigned in bind; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.returnIv = null;
    target.edtUserName = null;
    target.edtPwd = null;
    target.loginTv = null;
    target.response = null;
    target.tvShortMsg = null;
    target.tvForgetPwd = null;
  }
}
