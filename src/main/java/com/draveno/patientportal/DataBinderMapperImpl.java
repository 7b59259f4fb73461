package com.draveno.patientportal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  /**
   * The layout table is empty, so no layout id maps to a binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * No layout tag belongs to this mapper; 0 means unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * This module declares no binding variables of its own.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  @Override
  public List collectDependencies() {
    // Only the base adapters mapper is listed; this mapper's own layout table starts empty.
    final ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
