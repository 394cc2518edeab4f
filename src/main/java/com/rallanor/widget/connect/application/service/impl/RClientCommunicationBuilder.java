/*
 * Collects timeout, key store, trust store, SSL type, error handler and socket factory settings
 * through chained setters, then turns them into an RClientCommunicationImpl that wraps a
 * RestTemplate made by RRestTemplateClientBuilderFactory. build passes the store paths, passwords,
 * alias and SSL type to the factory, while buildCsf passes only the prebuilt socket factory and
 * the timeouts. Both wrap the two timeouts in an RTimeOutConfiguration and attach a new
 * RRestTemplateLoggerInterceptor. Both also fall back to the factory's default error handler when
 * none was set. The setters must run before the build call, because the fields are read only at
 * that moment.
 */
package com.rallanor.widget.connect.application.service.impl;

import com.rallanor.widget.connect.application.configuration.RTimeOutConfiguration;
import com.rallanor.widget.connect.application.interceptors.RRestTemplateLoggerInterceptor;
import com.rallanor.widget.connect.application.service.RClientCommunication;
import com.rallanor.widget.connect.infrastructure.factories.RRestTemplateClientBuilderFactory;
import com.rallanor.widget.connect.infrastructure.factories.RRestTemplateClientReponseHandlerFactory;
import com.rallanor.widget.connect.infrastructure.factories.RTimeOutConfigurationFactory;

import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.springframework.web.client.ResponseErrorHandler;

public class RClientCommunicationBuilder {

	/**
	 * Read timeout handed to RTimeOutConfiguration; it stays 0 when its setter is never called,
	 * and so does connectTimeout.
	 */
	private int readTimeTimeOut;
	private int connectTimeout;
	private String keyStorePath;
	private String trustStorePath;
	private String keyStorePass;
	private String trustStorePass;
	private String keystoreAlias; // alias del certificado a presentar en mutual tls
	/**
	 * Integer SSL mode passed as is to the factory by build only; buildCsf ignores it along with
	 * the store fields.
	 */
	private int sslType;
	private ResponseErrorHandler responseErrorHandler;
	/**
	 * Prebuilt socket factory read only by buildCsf; build never passes it on.
	 */
	private SSLConnectionSocketFactory csfReceive;
	
	public RClientCommunicationBuilder() {
		super();
	}

	/**
	 * Each setter stores its argument and returns this, so calls can be chained in any order
	 * before build or buildCsf.
	 */
	public RClientCommunicationBuilder setReadTimeTimeOut(int readTimeTimeOut) {
		this.readTimeTimeOut = readTimeTimeOut;
		return this;
	}
	
	public RClientCommunicationBuilder setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
		return this;
	}
	
	public RClientCommunicationBuilder setKeyStorePath(String keyStorePath) {
		this.keyStorePath = keyStorePath;
		return this;
	}
	
	public RClientCommunicationBuilder setTrustStorePath(String trustStorePath) {
		this.trustStorePath = trustStorePath;
		return this;
	}
	
	public RClientCommunicationBuilder setKeyStorePass(String keyStorePass) {
		this.keyStorePass = keyStorePass;
		return this;
	}
	
	public RClientCommunicationBuilder setTrustStorePass(String trustStorePass) {
		this.trustStorePass = trustStorePass;
		return this;
	}

	public RClientCommunicationBuilder setSslType(int sslType) {
		this.sslType = sslType;
		return this;
	}

	public RClientCommunicationBuilder setKeystoreAlias(String keystoreAlias) {
		this.keystoreAlias = keystoreAlias;
		return this;
	}
	
	public RClientCommunicationBuilder setResponseErrorHandler(ResponseErrorHandler responseErrorHandler) {
		this.responseErrorHandler = responseErrorHandler;
		return this;
	}
	
	public RClientCommunicationBuilder setCsfReceive(SSLConnectionSocketFactory csfReceive) {
		this.csfReceive = csfReceive;
		return this;
	}
	
	/**
	 * Builds all. (Mutual and basic)
	 *
	 * @return the r client communication
	 */
	public RClientCommunication build() {
		
		RTimeOutConfiguration timeOutConfiguration = RTimeOutConfigurationFactory.timeOutConfiguration().
				setReadTimeTimeOut(readTimeTimeOut).
				setConnectTimeout(connectTimeout);
		
		// A null handler, for example from a RConnectionConfiguration created without one, is
		// replaced by RRestTemplateClientReponseHandlerFactory's default handler.
		return new RClientCommunicationImpl(RRestTemplateClientBuilderFactory.
				restTemplateClientBuilder(keyStorePath, trustStorePath, keyStorePass, trustStorePass, keystoreAlias, sslType, timeOutConfiguration, new RRestTemplateLoggerInterceptor()), 
				responseErrorHandler != null ? responseErrorHandler : RRestTemplateClientReponseHandlerFactory.restTemplateClientErrorHandler());
	}
	
	/**
	 * Builds the client using the configured CSF socket factory.
	 *
	 * @return the r client communication
	 */
	public RClientCommunication buildCsf() {

		RTimeOutConfiguration timeOutConfiguration = RTimeOutConfigurationFactory.timeOutConfiguration().
				setReadTimeTimeOut(readTimeTimeOut).
				setConnectTimeout(connectTimeout);
		
		return new RClientCommunicationImpl(RRestTemplateClientBuilderFactory.
				restTemplateClientBuilderCsf(new RRestTemplateLoggerInterceptor(), csfReceive, timeOutConfiguration),
				responseErrorHandler != null ? responseErrorHandler : RRestTemplateClientReponseHandlerFactory.restTemplateClientErrorHandler());
	}
}
