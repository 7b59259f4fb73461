package com.draveno.patientportal.core.utils;

import android.util.Log;

import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.net.SocketException;

import rx.core.f_2;
import rx.core.g_2;
import rx.core.h_2;
import rx.core.k_2;
import rx.core.m_2;
import rx.core.n_2;

public abstract class RxSchedulers {

	public static void installErrorHandler() {
		ve.a_2.u(RxSchedulers::handleUndeliverable);
	}

	public static h_2 singleSchedulers() {
		return RxSchedulers::applyCompletableSchedulers;
	}

	public static n_2 observableSchedulers() {
		return RxSchedulers::applySingleSchedulers;
	}

	/**
	 * Applies the background schedulers for subscribing and unsubscribing only,
	 * without switching to the main thread for the results
	 */
	public static h_2 singleSubscribeOnly() {
		return RxSchedulers::applyCompletableSubscribeOnly;
	}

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

	private static g_2 applyCompletableSchedulers(f_2 upstream) {
		return upstream.n(gf.a_2.b())
		               .f(ne.a_2.a())
		               .q(gf.a_2.b());
	}

	private static m_2 applySingleSchedulers(k_2 upstream) {
		return upstream.s(gf.a_2.b())
		               .m(ne.a_2.a())
		               .v(gf.a_2.b());
	}

	private static g_2 applyCompletableSubscribeOnly(f_2 upstream) {
		return upstream.n(gf.a_2.b())
		               .q(gf.a_2.b());
	}

}
