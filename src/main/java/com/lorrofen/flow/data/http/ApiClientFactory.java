/*
 * Builds one OkHttp client and a Retrofit ReportService on top of it, all inside the constructor,
 * which callers then read through the getter. The constructor first makes a TLS socket factory
 * from a raw certificate resource, then adds the optional debug interceptors and the
 * header-signing interceptor, and last creates the service against a base URL picked from the two
 * flags or from stored settings. The certificate helpers feed each other: createTrustManagers
 * turns the resource into trust managers, and DelegatingTrustManager pairs those with the
 * platform's default ones.
 */
package com.lorrofen.flow.data.http;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lorrofen.flow.common.MiscUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.R;
import com.lorrofen.flow.data.http.converter.GsonConverterFactory;
import com.lorrofen.flow.data.http.service.ReportService;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ApiClientFactory {

    /**
     * Kept as a field because createService reads it when it builds the JSON converter; it is
     * assigned before initServices runs.
     */
    private final boolean debugMode;
    /**
     * Must be set before the header provider is built and before getBaseUrl reads stored settings.
     */
    private final SharedPreferenceProvider sharedPreferenceProvider;
    /**
     * Stays null until initServices runs at the end of the constructor, and no other shown code
     * assigns it.
     */
    private ReportService reportService;

    public ReportService getReportService() {
        return reportService;
    }

    /**
     * When drawEvenInRelease is true, the debug interceptors are added and the base URL comes from
     * ServerUrls, even with debugMode false.
     */
    public ApiClientFactory(Context context, boolean debugMode, boolean drawEvenInRelease,
                            SharedPreferenceProvider sharedPreferenceProvider) {
        this.debugMode = debugMode;
        this.sharedPreferenceProvider = sharedPreferenceProvider;

        OkHttpClient.Builder httpClientBuilder;
        HeaderSignInterceptor headerSignInterceptor;

        headerSignInterceptor = new HeaderSignInterceptor();
        // createSslSocketFactory turns any failure into an AssertionError, so a bad certificate
        // resource stops construction here.
        httpClientBuilder = new OkHttpClient.Builder().sslSocketFactory(createSslSocketFactory(context));

        // Logging is an application interceptor and Stetho is added before the signing
        // interceptor, so in OkHttp's order both run before HeaderSignInterceptor does.
        if (debugMode || drawEvenInRelease) {
            // Add Stetho interceptor for debugging network requests.
            httpClientBuilder.addNetworkInterceptor(new StethoInterceptor());
            // Add logging interceptor.
            httpClientBuilder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }

        // Added last, so it is the innermost network interceptor and runs closest to the actual
        // network call.
        headerSignInterceptor.setHeaderProvider(new DefaultRequestHeaderProvider(sharedPreferenceProvider.getUserInfoDataProvider()));
        httpClientBuilder.addNetworkInterceptor(headerSignInterceptor);

        // The client is built once and shared by every service made in initServices.
        initServices(debugMode, drawEvenInRelease, httpClientBuilder.build());

    }

    private SSLSocketFactory createSslSocketFactory(Context context) {
        try {
            // One stream is opened and handed to both helpers, so its read position matters.
            InputStream inputStream = context.getResources().openRawResource(R.raw.public_key);

            // pwd is null, so createKeyManagers returns null at once without touching the stream,
            // leaving it unread for createTrustManagers. A null key-manager array makes
            // SSLContext.init use its default key managers.
            KeyManager[] keyManagers = createKeyManagers(inputStream, null);
            // Returns null when parsing fails, and the stream is closed once it has been read
            // successfully.
            TrustManager[] trustManagers = createTrustManagers(inputStream);
            TrustManager trustManager;
            // A null result means the resource could not be turned into a trust store, so only the
            // platform trust store is used.
            if (trustManagers == null) {
                // Fall back to the platform's default trust store
                TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                defaultFactory.init((KeyStore) null);
                trustManager = findX509TrustManager(defaultFactory.getTrustManagers());
            } else {
                // Server chains are checked against the system trust store first and against the
                // resource certificate second.
                trustManager = new DelegatingTrustManager(findX509TrustManager(trustManagers));
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Puts each stream's X.509 certificate into an empty key store under the aliases "0", "1", …
     * in argument order, so a single stream is stored as "0". Returns null for no streams or on
     * any failure.
     */
    private TrustManager[] createTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store for the entries added below.
            trustStore.load(null);
            int index = 0;
            for (InputStream inputStream : certificates) {
                String certificateAlias = Integer.toString(index++);
                trustStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(inputStream));
                // Each stream is closed right after it is parsed.
                MiscUtils.closeQuietly(inputStream);
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads a BKS key store and uses the same password for the store and its keys; returns null if
     * either argument is null or loading fails.
     */
    private KeyManager[] createKeyManagers(InputStream certificate, String pwd) {
        if (certificate == null || pwd == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(certificate, pwd.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, pwd.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initServices(boolean debugMode, boolean drawEvenInRelease, OkHttpClient client) {
        reportService = createService(client, getBaseUrl(debugMode, drawEvenInRelease), ReportService.class);
    }

    /**
     * With debugMode true, ServerUrls gets (false, drawEvenInRelease). With debugMode false and
     * drawEvenInRelease true, it gets (true, true). With both false, the stored current API URL is
     * used.
     */
    private String getBaseUrl(boolean debugMode, boolean drawEvenInRelease) {
        if (debugMode || drawEvenInRelease) {
            return ServerUrls.getApiUrl(!debugMode, drawEvenInRelease);
        }
        return sharedPreferenceProvider.getSettingPageDataProvider().getCurrentBaseApiUrl();
    }

    /**
     * Every service gets the same retry call adapter and a Gson converter that also receives the
     * debug flag.
     */
    private <T> T createService(OkHttpClient client, String baseUrl, Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(new RetryCallAdapterFactory())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getExcludingGson(), debugMode))
                .build();
        return retrofit.create(service);
    }

    /**
     * Returns the first X509TrustManager in the array, or null if none is found.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Accepts a server chain if either the platform trust store or the supplied trust manager
     * accepts it.
     */
    private static class DelegatingTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager fallbackTrustManager;

        DelegatingTrustManager(X509TrustManager fallbackTrustManager)
                throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Built from the platform default store, initialised with a null KeyStore.
            this.systemTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.fallbackTrustManager = fallbackTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ignore) {
                // The system trust manager's CertificateException is dropped, and only the
                // fallback's exception reaches the caller.
                fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
