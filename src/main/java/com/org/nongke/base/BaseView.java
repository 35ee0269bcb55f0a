package com.org.nongke.base;

/**
 * What every screen answers to its presenter. The loading calls fall back to the state calls, so
 * a screen that only knows stateLoading/stateMain still shows and hides its loading view.
 */
public interface BaseView {
  void showErrorMsg(String msg);

  void stateError();

  void stateLoading();

  void stateMain();

  default void showLoading() {
    stateLoading();
  }

  default void hideLoading() {
    stateMain();
  }

  default void dismissLoading() {
    stateMain();
  }
}
