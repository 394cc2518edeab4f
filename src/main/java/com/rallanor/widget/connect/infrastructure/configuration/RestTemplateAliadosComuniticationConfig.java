package com.rallanor.widget.connect.infrastructure.configuration;

import com.rallanor.widget.connect.application.service.RClientCommunication;
import com.rallanor.widget.connect.application.service.impl.RClientCommunicationBuilder;

public class RestTemplateAliadosComuniticationConfig {

	private RConnectionConfiguration connConfig;
	
	public RestTemplateAliadosComuniticationConfig(RConnectionConfiguration connConfig) {
		super();
		this.connConfig = connConfig;
	}
	
	public RConnectionConfiguration getConfig() {
		return connConfig;
	}

	
	/**
	 * This method gets the client to communicate to Aliados and timeout configuration with httpStatus filter
	 *
	 * @return the client comunication
	 */
	public RClientCommunication getClientCommunication() {
		// Needs a non-null security object. getSecurity() is called once per field, so all values
		// come from one object only if it is not replaced during the chain. build() ignores
		// csfReceive.
		return new RClientCommunicationBuilder()
				.setConnectTimeout(connConfig.getConnectTimeout())
				.setReadTimeTimeOut(connConfig.getReadTimeout())
				.setKeyStorePath(connConfig.getSecurity().getPathKeyStore())
				.setKeyStorePass(connConfig.getSecurity().getKeyStore())
				.setTrustStorePath(connConfig.getSecurity().getPathTrustStore())
				.setTrustStorePass(connConfig.getSecurity().getTrustStore())
				.setKeystoreAlias(connConfig.getSecurity().getKesytoreAlias())
				.setSslType(connConfig.getSslType())
				.setResponseErrorHandler(connConfig.getResponseErrorHandler())
				.setCsfReceive(connConfig.getCsfReceive())
				.build();
	}
	
	/**
	 * This method gets the client to communicate to Aliados and timeout configuration with httpStatus filter for CSF
	 *
	 * @return the client comunication csf
	 */
	public RClientCommunication getClientCommunicationCsf() {
		// Sets only what buildCsf reads; security and sslType are not touched, so a null security
		// object is fine here.
		return new RClientCommunicationBuilder()
				.setResponseErrorHandler(connConfig.getResponseErrorHandler())
				.setCsfReceive(connConfig.getCsfReceive())
				.setConnectTimeout(connConfig.getConnectTimeout())
				.setReadTimeTimeOut(connConfig.getReadTimeout())
				.buildCsf();
	}
}
