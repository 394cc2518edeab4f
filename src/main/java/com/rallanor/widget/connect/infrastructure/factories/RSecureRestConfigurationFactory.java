package com.rallanor.widget.connect.infrastructure.factories;

import com.rallanor.widget.connect.application.configuration.RSecureRestConfiguration;
import com.rallanor.widget.connect.application.configuration.RTimeOutConfiguration;
import com.rallanor.widget.connect.application.interceptors.RRestTemplateLoggerInterceptor;

import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;

/**
 * Certificate factory configuration
 */
public class RSecureRestConfigurationFactory {

	/**
	 * Private constructor
	 */
	private RSecureRestConfigurationFactory() {
	}

	/**
	 * Secure Rest configuration builder
	 * @param keyStorePath
	 * @param trustStorePath
	 * @param keyStorePass
	 * @param trustStorePass
	 * @param keyStoreAlias
	 * @param sslType
	 * @param timeConfiguration
	 * @param interceptor
	 * @return
	 */
	public static RSecureRestConfiguration secureRestConfiguration(
		final String keyStorePath,
		final String trustStorePath,
		final String keyStorePass,
		final String trustStorePass,
		final String keyStoreAlias,
		final int sslType,
		final RTimeOutConfiguration timeConfiguration,
		final RRestTemplateLoggerInterceptor interceptor
	) {
		// This passes the eight settings through in the same order. Swapping the two path or
		// password arguments would compile but mix up key store and trust store.
		return new RSecureRestConfiguration(
			keyStorePath,
			trustStorePath,
			keyStorePass,
			trustStorePass,
			keyStoreAlias,
			sslType,
			timeConfiguration,
			interceptor);
	}

	/**
	 * Secure Rest configuration builder for CSF with interceptor.
	 * @param interceptor
	 * @param csfReceive
	 * @param timeConfiguration
	 * @return
	 */
	public static RSecureRestConfiguration secureRestConfigurationOnlyCsf(
		final RRestTemplateLoggerInterceptor interceptor,
		final SSLConnectionSocketFactory csfReceive,
		final RTimeOutConfiguration timeConfiguration) {
		// This uses the three-argument constructor, so no key store or trust store settings are
		// involved on this path.
		return new RSecureRestConfiguration(
			interceptor,
			csfReceive,
			timeConfiguration);
	}
}
