/*
 * Supplies extra OkHttp interceptors in two separate lists plus an EventListener, with
 * implementers deciding what each returns.
 */
package com.seldetia.app.data.net;

import java.util.List;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public interface OkhttpExtraConfig {
	List<Interceptor> getExtraInterceptor();

	List<Interceptor> getExtraBotInterceptor();

	EventListener getEventListener();
}
