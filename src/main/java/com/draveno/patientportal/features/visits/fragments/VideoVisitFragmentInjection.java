/*
 * Sets a VideoVisitFragment's presenter field directly from the given VideoVisitPresenter, without
 * any checks.
 */
package com.draveno.patientportal.features.visits.fragments;

import videovisit.VideoVisitPresenter;

public abstract class VideoVisitFragmentInjection {
  public static void injectHelper(VideoVisitFragment fragment, VideoVisitPresenter presenter) {
    fragment.presenter = presenter;
  }
}
