/*
 * Static factory returning a new RTimeOutConfiguration, built with its no-argument constructor, on
 * each call; instances are never created.
 */
package com.rallanor.widget.connect.infrastructure.factories;

import com.rallanor.widget.connect.application.configuration.RTimeOutConfiguration;

/**
 * Time out configuration factory
 */
public class RTimeOutConfigurationFactory {

	private RTimeOutConfigurationFactory() { }
	/**
	 * Configuration builder
	 *
	 * @return
	 */
	public static RTimeOutConfiguration timeOutConfiguration() {
		return new RTimeOutConfiguration();
	}

}
