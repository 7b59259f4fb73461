package com.draveno.patientportal;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List collectDependencies() {
    // Only the base adapters mapper is listed; this mapper's own layout table starts empty.
    final ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
