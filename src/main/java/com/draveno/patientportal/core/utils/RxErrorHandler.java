package com.draveno.patientportal.core.utils;

import io.reactivex.SingleTransformer;

/**
 * The name most callers use for {@link RxSchedulers}: installErrorHandler and the scheduler
 * transformers are inherited from it.
 */
public abstract class RxErrorHandler extends RxSchedulers {

	/**
	 * Subscribes a Single on the io scheduler and delivers its result on the main thread.
	 */
	public static <T> SingleTransformer<T, T> singleTransformer() {
		return observableSchedulers();
	}
}
