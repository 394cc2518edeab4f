/*
 * Builds RestTemplate clients by delegating to RSecureRestConfigurationFactory and returning the
 * client held by the RSecureRestConfiguration it creates. One entry point takes key store and
 * trust store paths, passwords, an alias and an SSL type; the other takes a ready
 * SSLConnectionSocketFactory. Both pass the timeout configuration and logging interceptor through
 * unchanged.
 */
package com.rallanor.widget.connect.infrastructure.factories;

import com.rallanor.widget.connect.application.configuration.RTimeOutConfiguration;
import com.rallanor.widget.connect.application.interceptors.RRestTemplateLoggerInterceptor;

import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.springframework.web.client.RestTemplate;

public class RRestTemplateClientBuilderFactory {

	/**
	 * Private constructor
	 */
	private RRestTemplateClientBuilderFactory() {
	}

	/**
	 * RestTemplate builder method
	 * @param keyStorePath
	 * @param trustStorePath
	 * @param keyStorePass
	 * @param trustStorePass
	 * @param keyStoreAlias
	 * @param sslType
	 * @param timeOutConfiguration
	 * @param interceptor
	 * @return
	 */
	public static RestTemplate restTemplateClientBuilder(
		final String keyStorePath,
		final String trustStorePath,
		final String keyStorePass,
		final String trustStorePass,
		final String keyStoreAlias,
		final int sslType,
		final RTimeOutConfiguration timeOutConfiguration,
		final RRestTemplateLoggerInterceptor interceptor
	)
	{
		// Each call builds a new RSecureRestConfiguration from these arguments, in this order, and
		// keeps only its client.
		return RSecureRestConfigurationFactory.secureRestConfiguration(
			keyStorePath,
			trustStorePath,
			keyStorePass,
			trustStorePass,
			keyStoreAlias,
			sslType,
			timeOutConfiguration,
			interceptor
		).getRestTemplateClient();
	}

	/**
	 * RestTemplate csf builder
	 * @param interceptor
	 * @param csfReceive
	 * @param timeOutConfiguration
	 * @return
	 */
	public static RestTemplate restTemplateClientBuilderCsf(final RRestTemplateLoggerInterceptor interceptor,
															final SSLConnectionSocketFactory csfReceive,
															final RTimeOutConfiguration timeOutConfiguration )
	{
		// The caller supplies the socket factory, so no store paths or passwords are involved;
		// note the interceptor comes first here.
		return RSecureRestConfigurationFactory.secureRestConfigurationOnlyCsf(
			interceptor,
			csfReceive,
			timeOutConfiguration
		).getRestTemplateClient();
	}

}
