/*
 * Carries the settings that RestTemplateAliadosComuniticationConfig copies into
 * RClientCommunicationBuilder: timeouts, an error handler, and either store security with an SSL
 * type or a prebuilt socket factory. Each constructor fills one of these two sets and leaves the
 * other at null or 0.
 */
package com.rallanor.widget.connect.infrastructure.configuration;

import com.rallanor.widget.connect.domain.model.RAliadosSecurity;

import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.springframework.web.client.ResponseErrorHandler;

public class RConnectionConfiguration {

	private int connectTimeout;
	private int readTimeout;
	private RAliadosSecurity security; 
	private int sslType;
	private ResponseErrorHandler responseErrorHandler;
	private SSLConnectionSocketFactory csfReceive;
	
	
	/**
	 * Store-based form for getClientCommunication; csfReceive stays null.
	 */
	public RConnectionConfiguration(int connectTimeout, int readTimeout, RAliadosSecurity security, int sslType,
			ResponseErrorHandler responseErrorHandler) {
		super();
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.security = security;
		this.sslType = sslType;
		this.responseErrorHandler = responseErrorHandler;
	}

	/**
	 * Socket-factory form for getClientCommunicationCsf. Here security stays null and sslType
	 * stays 0. getClientCommunication calls getSecurity().getPathKeyStore(), so it needs
	 * setSecurity to be called first.
	 */
	public RConnectionConfiguration(int connectTimeout, int readTimeout, ResponseErrorHandler responseErrorHandler,
			SSLConnectionSocketFactory csfReceive) {
		super();
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.responseErrorHandler = responseErrorHandler;
		this.csfReceive = csfReceive;
	}
	
	public int getConnectTimeout() {
		return connectTimeout;
	}
	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}
	public int getReadTimeout() {
		return readTimeout;
	}
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
	
	/**
	 * Only the security accessors are synchronized, so a security object set on one thread is seen
	 * by another thread that reads it through getSecurity; the other fields have no such guard.
	 */
	public synchronized RAliadosSecurity getSecurity() {
		return security;
	}
	public synchronized void setSecurity(RAliadosSecurity security) {
		this.security = security;
	}
	public int getSslType() {
		return sslType;
	}
	public void setSslType(int sslType) {
		this.sslType = sslType;
	}
	
	public ResponseErrorHandler getResponseErrorHandler() {
		return responseErrorHandler;
	}

	public void setResponseErrorHandler(ResponseErrorHandler responseErrorHandler) {
		this.responseErrorHandler = responseErrorHandler;
	}

	public SSLConnectionSocketFactory getCsfReceive() {
		return csfReceive;
	}

	public void setCsfReceive(SSLConnectionSocketFactory csfReceive) {
		this.csfReceive = csfReceive;
	}
	
}
