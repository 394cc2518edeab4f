/*
 * Static factory whose only method returns a new RestTemplateResponseErrorHandler on each call;
 * the private constructor prevents instantiation.
 */
package com.rallanor.widget.connect.infrastructure.factories;

import com.rallanor.widget.connect.application.service.impl.RestTemplateResponseErrorHandler;

/**
 * Response error handler factory
 */
public class RRestTemplateClientReponseHandlerFactory {

	private RRestTemplateClientReponseHandlerFactory() {

	}

	public static RestTemplateResponseErrorHandler restTemplateClientErrorHandler() {
		return new RestTemplateResponseErrorHandler();
	}
}
