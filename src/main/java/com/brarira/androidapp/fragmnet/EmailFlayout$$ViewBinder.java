/*
 * Wires the views of an EmailFlayout layout into its fields and sends clicks on the code text and
 * the confirm button to its onClick. ButterKnife.bind calls bind with the inflated root as source.
 * Each id is looked up, cast to the field's type and assigned. The quoted descriptions name the
 * field in the error raised when a required view is missing. unbind clears all six fields so the
 * fragment no longer holds the destroyed views.
 */
package com.brarira.androidapp.fragmnet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarira.androidapp.R;

public class EmailFlayout$$ViewBinder<T extends com.brarira.androidapp.fragmnet.EmailFlayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.tv_email_code, "field 'tvEmailCode' and method 'onClick'");
    target.tvEmailCode = finder.castView(view, R.id.tv_email_code, "field 'tvEmailCode'");
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.edt_pwd_confirm, "field 'edtPwdConfirm'");
    target.edtPwdConfirm = finder.castView(view, R.id.edt_pwd_confirm, "field 'edtPwdConfirm'");
    // This view gets both a field and a click listener, so one tap on either bound control lands
    // in the same onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.btn_emila_confrim, "field 'btnEmilaConfrim' and method 'onClick'");
    target.btnEmilaConfrim = finder.castView(view, R.id.btn_emila_confrim, "field 'btnEmilaConfrim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtEmail = null;
    target.edtCode = null;
    target.tvEmailCode = null;
    target.edtPwd = null;
    target.edtPwdConfirm = null;
    target.btnEmilaConfrim = null;
  }
}
