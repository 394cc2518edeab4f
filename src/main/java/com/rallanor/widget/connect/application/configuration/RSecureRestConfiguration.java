/*
 * Builds Spring RestTemplate clients whose HTTPS behaviour is chosen by an integer SSL mode
 * compared against SslTypeEnum values. Either constructor fixes the mode, store locations and
 * timeouts. getRestTemplateClient then either uses RestTemplateBuilder directly for the NONE mode,
 * or goes through createClientHttp, which picks a socket factory for the mode and wraps it in an
 * Apache HttpClient request factory. Every returned client gets an ISO-8859-1 string converter at
 * the head of its converter list and the logging interceptor appended. Store-based modes read
 * their files only when a client is built, so missing settings or bad stores surface as exceptions
 * then, not at construction.
 */
package com.rallanor.widget.connect.application.configuration;

import com.rallanor.widget.connect.application.interceptors.RRestTemplateLoggerInterceptor;
import com.rallanor.widget.connect.domain.enumerable.ErrorCodeMessageEnum;
import com.rallanor.widget.connect.domain.enumerable.SslTypeEnum;
import com.rallanor.widget.connect.infrastructure.exceptions.ClientCommunicationException;
import com.rallanor.widget.connect.infrastructure.exceptions.ServerException;
import com.rallanor.widget.connect.infrastructure.factories.RTimeOutConfigurationFactory;
import com.rallanor.widget.connect.infrastructure.loggers.DaviLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.time.Duration;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;

import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.client5.http.impl.io.BasicHttpClientConnectionManager;
import org.apache.hc.client5.http.socket.ConnectionSocketFactory;
import org.apache.hc.client5.http.socket.PlainConnectionSocketFactory;
import org.apache.hc.client5.http.ssl.NoopHostnameVerifier;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.http.config.Registry;
import org.apache.hc.core5.http.config.RegistryBuilder;
import org.apache.hc.core5.ssl.SSLContextBuilder;
import org.apache.hc.core5.ssl.SSLContexts;
import org.apache.hc.core5.ssl.TrustStrategy;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestTemplate;

/**
 * Builds RestTemplate clients using the configured SSL mode, timeouts and logging interceptor.
 */
public class RSecureRestConfiguration {

    private static final DaviLogger LOGGER = DaviLogger.getLogger(RSecureRestConfiguration.class);
    /**
     * Key and trust store settings are read only by mutualTLS and tls; the key store password also
     * unlocks the private key.
     */
    private String keyStorePath;
    private String trustStorePath;
    private String keyStorePass;
    private String trustStorePass;
    private String keystoreAlias;
    /**
     * Compared with SslTypeEnum values through getValue(); a value matching none of them falls to
     * the default socket factory in createClientHttp.
     */
    private int sslType;
    private RTimeOutConfiguration timeOutConfiguration;
    private RRestTemplateLoggerInterceptor interceptor;
    /**
     * Socket factory supplied by the caller and used as is in CUSTOM mode; only the second
     * constructor sets it.
     */
    private SSLConnectionSocketFactory csfReceive;

    /**
     * Store-based setup that keeps every argument as given, with no defaults, so
     * timeOutConfiguration must be non-null before a client is built.
     */
    public RSecureRestConfiguration(String keyStorePath, String trustStorePath, String keyStorePass,
                                    String trustStorePass, String keystoreAlias, int sslType, RTimeOutConfiguration timeOutConfiguration,
                                    RRestTemplateLoggerInterceptor interceptor) {
        this.keyStorePath = keyStorePath;
        this.trustStorePath = trustStorePath;
        this.keyStorePass = keyStorePass;
        this.trustStorePass = trustStorePass;
        this.keystoreAlias = keystoreAlias;
        this.sslType = sslType;
        this.timeOutConfiguration = timeOutConfiguration;
        this.interceptor = interceptor;
    }

    public RSecureRestConfiguration(RRestTemplateLoggerInterceptor interceptor,
                                    SSLConnectionSocketFactory csfReceive,
                                    RTimeOutConfiguration timeOutConfiguration) {
        this.interceptor = interceptor;
        this.csfReceive = csfReceive;
        this.timeOutConfiguration = timeOutConfiguration;

        // The mode follows the factory: a supplied factory means CUSTOM and a null one means NONE,
        // so this constructor never selects the store-based modes.
        sslType = SslTypeEnum.CUSTOM.getValue();
        if (csfReceive == null) {
            sslType = SslTypeEnum.NONE.getValue();
        }

        // Missing timeouts default to 60000 ms, or 60 s, for both read and connect.
        if (timeOutConfiguration == null) {
            this.timeOutConfiguration = RTimeOutConfigurationFactory.timeOutConfiguration()
                    .setReadTimeTimeOut(60000).setConnectTimeout(60000);
        }
    }

    /**
     * Builds a new client on each call and caches nothing, so outside NONE mode each call also
     * builds a new HttpClient and connection manager.
     */
    public RestTemplate getRestTemplateClient() {
        RestTemplate client;

        // NONE mode skips the Apache factory and lets RestTemplateBuilder apply the timeouts,
        // turning the int milliseconds into Durations.
        if (sslType == SslTypeEnum.NONE.getValue()) {
            client = new RestTemplateBuilder()
                    .setConnectTimeout(Duration.ofMillis(this.timeOutConfiguration.getConnectTimeout()))
                    .setReadTimeout(Duration.ofMillis(this.timeOutConfiguration.getReadTimeTimeOut()))
                    .build();
        } else {
            client = new RestTemplate(createClientHttp());
        }

        // Inserting at index 0 puts this converter ahead of the defaults, so String bodies are
        // read and written as ISO-8859-1 rather than by a later string converter.
        client.getMessageConverters().add(0, new StringHttpMessageConverter(StandardCharsets.ISO_8859_1));

        var interceptors = client.getInterceptors();
        // An empty or null list is replaced by a fresh ArrayList before the logger is appended;
        // setInterceptors then installs the list, so the logger runs after any interceptors
        // already present.
        if (CollectionUtils.isEmpty(interceptors)) {
            interceptors = new ArrayList<>();
        }

        interceptors.add(interceptor);

        client.setInterceptors(interceptors);

        return client;
    }

    /**
     * Picks the HTTPS socket factory for the mode and registers it under "https", with a plain
     * factory for "http". It then wraps an HttpClient built on a single-connection
     * BasicHttpClientConnectionManager in a Spring request factory.
     */
    private HttpComponentsClientHttpRequestFactory createClientHttp() {
        SSLConnectionSocketFactory csf;

        if (sslType == SslTypeEnum.MUTUALTLS.getValue()) {
            LOGGER.info("mutualTLS");
            csf = mutualTLS();
        } else if (sslType == SslTypeEnum.TLS.getValue()) {
            LOGGER.info("TLS");
            csf = tls();
        } else if (sslType == SslTypeEnum.CUSTOM.getValue()) {
            LOGGER.info("CUSTOM");
            csf = csfReceive;
        } else if (sslType == SslTypeEnum.DISABLED.getValue()) {
            LOGGER.info("disableSSL");
            csf = disableSSL();
        } else {
            // Unknown mode values use HttpClient's default socket factory.
            csf = SSLConnectionSocketFactory.getSocketFactory();
        }
        Registry<ConnectionSocketFactory> socketFactoryRegistry =
                RegistryBuilder.<ConnectionSocketFactory>create().register("https", csf)
                        .register("http", new PlainConnectionSocketFactory()).build();

        BasicHttpClientConnectionManager connectionManager =
                new BasicHttpClientConnectionManager(socketFactoryRegistry);
        CloseableHttpClient httpClient =
                HttpClients.custom().setConnectionManager(connectionManager).build();
        HttpComponentsClientHttpRequestFactory clientHttpRequestFactory =
                new HttpComponentsClientHttpRequestFactory(httpClient);
        // Timeouts are applied here in milliseconds; for example, 60000 gives a one-minute connect
        // and read limit.
        clientHttpRequestFactory.setConnectTimeout(timeOutConfiguration.getConnectTimeout());
        clientHttpRequestFactory.setReadTimeout(timeOutConfiguration.getReadTimeTimeOut());
        return clientHttpRequestFactory;
    }

    /**
     * Requires all four store settings; any null among them throws ClientCommunicationException
     * before a file is opened.
     */
    private SSLConnectionSocketFactory mutualTLS() {

        if (keyStorePass == null || keyStorePath == null || trustStorePass == null || trustStorePath == null) {
            throw new ClientCommunicationException("jks not set for SSL");
        }
        SSLContext sslContext;
        try {
            // The key store password both opens the store and recovers the key. With an alias set,
            // the key selection callback returns that alias whatever aliases are offered; with
            // none, the builder's default selection is used.
            sslContext = SSLContextBuilder.create()
                    .loadKeyMaterial(new File(keyStorePath), keyStorePass.toCharArray(),
                            keyStorePass.toCharArray(),
                            keystoreAlias != null ? ((aliases, socket) -> keystoreAlias) : null)
                    .loadTrustMaterial(new File(trustStorePath), trustStorePass.toCharArray())
                    .build();
        } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException
                | CertificateException | IOException e) {

            // Each checked loading or parsing failure is wrapped in a ServerException that carries
            // the SSL_ERROR code and message.
            throw new ServerException(ErrorCodeMessageEnum.SSL_ERROR.getCode(),
                    ErrorCodeMessageEnum.SSL_ERROR.getMessage(), e);
        }
        return new SSLConnectionSocketFactory(sslContext);
    }

    /**
     * Needs only the trust store, so the client presents no certificate and verifies the server
     * against the loaded trust material alone.
     */
    private SSLConnectionSocketFactory tls() {
        if (trustStorePass == null || trustStorePath == null) {
            throw new ClientCommunicationException("jks not set for SSL");
        }
        SSLContext sslContext;
        try {
            sslContext = SSLContextBuilder.create()
                    .loadTrustMaterial(new File(trustStorePath), trustStorePass.toCharArray())
                    .build();
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException | CertificateException
                | IOException e) {

            throw new ServerException(ErrorCodeMessageEnum.SSL_ERROR.getCode(),
                    ErrorCodeMessageEnum.SSL_ERROR.getMessage(), e);
        }
        return new SSLConnectionSocketFactory(sslContext);
    }

    private static SSLConnectionSocketFactory disableSSL() {
        SSLContext sslContext;
        TrustStrategy acceptingTrustStrategy = (chain, authType) -> true;
        try {
            sslContext = SSLContexts.custom().loadTrustMaterial(null, acceptingTrustStrategy).build();
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {

            throw new ServerException(ErrorCodeMessageEnum.SSL_ERROR.getCode(),
                    ErrorCodeMessageEnum.SSL_ERROR.getMessage(), e);
        }
        return new SSLConnectionSocketFactory(sslContext, new NoopHostnameVerifier());
    }

}
