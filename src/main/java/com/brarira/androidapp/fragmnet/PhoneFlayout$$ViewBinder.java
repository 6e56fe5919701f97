/*
 * Wires the views of a PhoneFlayout layout into its fields. It routes clicks on the update button
 * and the code text to the fragment's onClick, which tells them apart by view id. bind looks up
 * each required id in the source view, casts it to the field's type and assigns it, and the quoted
 * descriptions appear in the error when an id is missing. unbind sets all six fields to null so
 * the fragment releases its destroyed views.
 */
package com.brarira.androidapp.fragmnet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarira.androidapp.R;

public class PhoneFlayout$$ViewBinder<T extends com.brarira.androidapp.fragmnet.PhoneFlayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
    // Debouncing suppresses rapid repeat taps, so a quick double tap on update does not submit the
    // reset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // The code text shares the same onClick, so both listeners funnel into one switch on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.edt_pwd_confirm, "field 'edtPwdConfirm'");
    target.edtPwdConfirm = finder.castView(view, R.id.edt_pwd_confirm, "field 'edtPwdConfirm'");
  }

  @Override public void unbind(T target) {
    target.btnUpdate = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.tvCode = null;
    target.edtPwd = null;
    target.edtPwdConfirm = null;
  }
}
