package com.draveno.patientportal.core.interfaces.presenters;

/**
 * An empty interface to hold all adapter presenters
 *
 */
public interface AdapterPresenter {
}
