/*
 * Supplies the TLS pieces an OkHttp client needs, built lazily once and cached in static fields
 * under the class lock. getSSLSocketFactory builds its context from getX509TrustManager, so both
 * share one trust manager. getHostnameVerifier hands back the platform default on each call.
 */
package com.ql.shor.qlive_util;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.KeyStoreException;
import java.security.KeyManagementException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings for the OkHttp clients: the platform's trusted certificates and its standard host
 * name check. The socket factory is built on the same trust manager that getX509TrustManager
 * returns, as OkHttp requires.
 */
public class SSLSocketClient {
    private static X509TrustManager trustManager;
    private static SSLSocketFactory socketFactory;

    public static synchronized X509TrustManager getX509TrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's installed trusted
                // certificates; the first X509TrustManager it offers is kept.
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                // Checked setup exceptions become unchecked ones, so callers need no try block.
                throw new IllegalStateException(e);
            }
            // When none is found nothing is cached, so every later call tries again and throws
            // again.
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        if (socketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // No key managers means no client certificate is offered, and a null random source
                // lets the provider choose its own.
                context.init(null, new TrustManager[]{getX509TrustManager()}, null);
                socketFactory = context.getSocketFactory();
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                throw new IllegalStateException(e);
            }
        }
        return socketFactory;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
