package com.org.nongke.subscriber;

import android.util.Log;

import com.org.nongke.base.BaseView;
import com.org.nongke.model.http.exception.ApiException;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber for one request: a result goes onNext -> onSuccess -> _onNext (override whichever
 * the caller uses); a failure hides the loading view and shows the server's message, or a
 * network message, on the view.
 */
public abstract class RxSubscriber<T> extends ResourceSubscriber<T> {
  private final BaseView mView;

  public RxSubscriber(BaseView view) {
    this.mView = view;
  }

  @Override
  public void onNext(T t) {
    onSuccess(t);
  }

  public void onSuccess(T t) {
    _onNext(t);
  }

  public void _onNext(T t) {
  }

  @Override
  public void onError(Throwable e) {
    Log.e("RxSubscriber", "request failed", e);
    String msg = e instanceof ApiException ? e.getMessage() : null;
    mView.hideLoading();
    mView.showErrorMsg(msg == null || msg.isEmpty() ? "网络请求失败，请稍后重试" : msg);
  }

  @Override
  public void onComplete() {
  }
}
