package com.seldetia.app.data.net.interceptor

import okhttp3.Interceptor
import okhttp3.brotli.BrotliInterceptor

/**
 * Asks the server for brotli- or gzip-compressed answers (Accept-Encoding: br,gzip) and unpacks
 * them, unless the request already names its own Accept-Encoding.
 */
object BrotliHeadInterceptor : Interceptor by BrotliInterceptor
