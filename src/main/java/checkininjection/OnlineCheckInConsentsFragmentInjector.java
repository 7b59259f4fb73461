package checkininjection;

import com.draveno.patientportal.features.onlinecheckin.fragments.OnlineCheckInConsentsFragment;

/**
 * Component contract that fills the injected fields of OnlineCheckInConsentsFragment.
 */
public interface OnlineCheckInConsentsFragmentInjector {
    void inject(OnlineCheckInConsentsFragment onlineCheckInConsentsFragment);
}
