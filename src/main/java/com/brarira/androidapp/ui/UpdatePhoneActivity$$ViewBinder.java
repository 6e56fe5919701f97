/*
 * Binds UpdatePhoneActivity's four view fields to layout views by id and attaches debouncing click
 * listeners. The save button and the title text forward the clicked view to target.onClick. The
 * back image instead calls target.setImgBack with no argument, and unbind nulls the four fields.
 */
package com.brarira.androidapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarira.androidapp.R;

public class UpdatePhoneActivity$$ViewBinder<T extends com.brarira.androidapp.ui.UpdatePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The email field is required but gets no listener; its text is read only when save is
    // clicked.
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onClick'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Routed to setImgBack rather than onClick, matching the activity's separate
    // @OnClick(R.id.img_back) method.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'setImgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImgBack();
      }
    });
  }

  /**
   * Clears only the fields; the listeners set in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.edtEmail = null;
    target.btnSave = null;
    target.titleTv = null;
    target.imgBack = null;
  }
}
