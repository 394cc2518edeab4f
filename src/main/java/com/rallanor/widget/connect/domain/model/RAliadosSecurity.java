/*
 * Holds the store settings for a connection: two store paths, a key alias, and two store values.
 * RestTemplateAliadosComuniticationConfig passes those two values to the builder as the key store
 * and trust store passwords.
 */
package com.rallanor.widget.connect.domain.model;

public class RAliadosSecurity {

	private String trustStore;
	private String keyStore;
	private String pathTrustStore;
	private String pathKeyStore;
	private String keystoreAlias;
	
	public RAliadosSecurity() {
		
	}
	
	/**
	 * Leaves keystoreAlias null; use the five-argument constructor or setKesytoreAlias when an
	 * alias must reach the builder.
	 */
	public RAliadosSecurity(String trustStore, String keyStore, String pathTrustStore, String pathKeyStore) {
		super();
		this.trustStore = trustStore;
		this.keyStore = keyStore;
		this.pathTrustStore = pathTrustStore;
		this.pathKeyStore = pathKeyStore;
	}
	
	public RAliadosSecurity(String trustStore, String keyStore, String pathTrustStore, String pathKeyStore, String keystoreAlias) {
		super();
		this.trustStore = trustStore;
		this.keyStore = keyStore;
		this.pathTrustStore = pathTrustStore;
		this.pathKeyStore = pathKeyStore;
		this.keystoreAlias = keystoreAlias;
	}

	public String getTrustStore() {
		return trustStore;
	}

	public void setTrustStore(String trustStore) {
		this.trustStore = trustStore;
	}

	public String getKeyStore() {
		return keyStore;
	}

	public void setKeyStore(String keyStore) {
		this.keyStore = keyStore;
	}

	public String getPathTrustStore() {
		return pathTrustStore;
	}

	public void setPathTrustStore(String pathTrustStore) {
		this.pathTrustStore = pathTrustStore;
	}

	public String getPathKeyStore() {
		return pathKeyStore;
	}

	public void setPathKeyStore(String pathKeyStore) {
		this.pathKeyStore = pathKeyStore;
	}

	/**
	 * Accessors for keystoreAlias under the names getKesytoreAlias and setKesytoreAlias;
	 * RestTemplateAliadosComuniticationConfig reads the alias through getKesytoreAlias to fill the
	 * builder.
	 */
	public String getKesytoreAlias() {
		return keystoreAlias;
	}

	public void setKesytoreAlias(String keystoreAlias) {
		this.keystoreAlias = keystoreAlias;
	}
	
}
