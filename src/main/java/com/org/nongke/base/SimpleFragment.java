package com.org.nongke.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment without a presenter: inflates getLayoutId(), then, once the view exists, calls
 * initEventAndData and initViews in that order.
 */
public abstract class SimpleFragment extends Fragment {
  protected View mView;
  protected Context mContext;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mView = inflater.inflate(getLayoutId(), container, false);
    return mView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initEventAndData();
    initViews();
  }

  public Context getMContext() {
    return mContext;
  }

  /** The root view; throws before onCreateView and after onDestroyView. */
  @NonNull
  public View requireView() {
    View view = getView();
    if (view == null) {
      throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
    }
    return view;
  }

  public View findView(int id) {
    return getView() == null ? null : getView().findViewById(id);
  }

  public void clearViewCache() {
  }

  /** Back press for a hosting activity to offer first; true when the fragment used it. */
  public boolean onBackPressedSupport() {
    return false;
  }

  protected void initViews() {
  }

  protected abstract int getLayoutId();

  protected abstract void initEventAndData();
}
