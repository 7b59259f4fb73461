/*
 * Supplies the class-name string from StatementDetailViewModelNames through a not-null check that
 * throws NullPointerException if it were null.
 */
package com.draveno.patientportal.features.billing.viewmodels;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class StatementDetailViewModelClass implements Factory {
  public static String className() {
    return (String) Preconditions
        .checkNotNullFromProvides(StatementDetailViewModelNames.className());
  }
}
