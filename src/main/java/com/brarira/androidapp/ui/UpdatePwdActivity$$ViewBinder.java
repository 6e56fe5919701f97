/*
 * Binds UpdatePwdActivity's six view fields. The phone and email tab labels forward clicks to
 * target.onClick, and the back image calls target.setImgBack. The two underline views and the
 * fragment container are bound without listeners, and unbind clears all six fields.
 */
package com.brarira.androidapp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarira.androidapp.R;

public class UpdatePwdActivity$$ViewBinder<T extends com.brarira.androidapp.ui.UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    // viewPhone is declared as a plain View, so it is assigned without castView; viewEmail below
    // is handled the same way.
    target.viewPhone = view;
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onClick'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_email, "field 'viewEmail'");
    target.viewEmail = view;
    // No listener here: flayout is only the container the activity swaps its fragments into.
    view = finder.findRequiredView(source, R.id.flayout, "field 'flayout'");
    target.flayout = finder.castView(view, R.id.flayout, "field 'flayout'");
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
   * Reached through ButterKnife.unbind in the activity's onDestroy; after it runs the fields are
   * null, so no code may touch these views.
   */
  @Override
  public void unbind(T target) {
    target.tvPhone = null;
    target.viewPhone = null;
    target.tvEmail = null;
    target.viewEmail = null;
    target.flayout = null;
    target.imgBack = null;
  }
}
