/*
 * Provides RxJava transformers that subscribe and dispose on the io scheduler, two of which also
 * deliver results on the Android main thread. It also installs a global handler for errors RxJava
 * cannot deliver to a subscriber. Callers apply the transformers with compose(). Errors raised
 * before installErrorHandler runs get RxJava's default handling.
 */
package com.draveno.patientportal.core.utils;

import android.util.Log;

import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.net.SocketException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public abstract class RxSchedulers {

	public static void installErrorHandler() {
		RxJavaPlugins.setErrorHandler(RxSchedulers::handleUndeliverable);
	}

	/**
	 * Returns an Observable transformer that subscribes and disposes on io and emits downstream on
	 * the main thread.
	 */
	public static <T> ObservableTransformer<T, T> singleSchedulers() {
		return RxSchedulers::applyCompletableSchedulers;
	}

	/**
	 * Returns a Single transformer that subscribes and disposes on io and emits on the main
	 * thread.
	 */
	public static <T> SingleTransformer<T, T> observableSchedulers() {
		return RxSchedulers::applySingleSchedulers;
	}

	/**
	 * Applies the background schedulers for subscribing and unsubscribing only,
	 * without switching to the main thread for the results
	 */
	public static <T> ObservableTransformer<T, T> singleSubscribeOnly() {
		return RxSchedulers::applyCompletableSubscribeOnly;
	}

	/**
	 * Unwraps an UndeliverableException so the decision is based on its cause. I/O errors and
	 * interruptions are dropped. Null pointer, illegal argument and illegal state errors go to the
	 * current thread's uncaught-exception handler. Anything else is logged as a warning.
	 */
	private static void handleUndeliverable(Throwable throwable) {
		Throwable e = throwable;
		if (e instanceof UndeliverableException) {
			e = e.getCause();
		}
		if ((e instanceof IOException) || (e instanceof SocketException)) {
			// network errors are ignored
			return;
		}
		if (e instanceof InterruptedException) {
			return;
		}
		if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
			return;
		}
		if (e instanceof IllegalStateException) {
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
			return;
		}
		Log.w("Undeliverable exception received, stacktrace: ", e);
	}

	private static <T> ObservableSource<T> applyCompletableSchedulers(Observable<T> upstream) {
		// subscribeOn places the source on io, and observeOn switches only the downstream
		// emissions to the main thread.
		return upstream.subscribeOn(Schedulers.io())
		               .observeOn(AndroidSchedulers.mainThread())
		               .unsubscribeOn(Schedulers.io());
	}

	private static <T> SingleSource<T> applySingleSchedulers(Single<T> upstream) {
		return upstream.subscribeOn(Schedulers.io())
		               .observeOn(AndroidSchedulers.mainThread())
		               .unsubscribeOn(Schedulers.io());
	}

	private static <T> ObservableSource<T> applyCompletableSubscribeOnly(Observable<T> upstream) {
		return upstream.subscribeOn(Schedulers.io())
		               .unsubscribeOn(Schedulers.io());
	}

}
