/*
 * Presenter contract tied to a BaseView type, requiring only a way to detach the view.
 */
package com.org.nongke.base;

public interface BasePresenter<T extends BaseView> {
  void detachView();
}
