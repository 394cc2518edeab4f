/*
 * Sends a POST through a supplied RestTemplate and returns the deserialized body, filling in JSON
 * headers when the caller gave none or gave no content type. The error handler from the
 * constructor is installed on the RestTemplate before every exchange. A RestClientException or
 * URISyntaxException is logged and rethrown as ServerException with the INTERNALSERVER_ERROR code.
 */
package com.rallanor.widget.connect.application.service.impl;

import com.rallanor.widget.connect.application.service.RClientCommunication;
import com.rallanor.widget.connect.domain.enumerable.ErrorCodeMessageEnum;
import com.rallanor.widget.connect.infrastructure.exceptions.ServerException;
import com.rallanor.widget.connect.infrastructure.loggers.DaviLogger;

import java.net.URI;
import java.net.URISyntaxException;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class RClientCommunicationImpl implements RClientCommunication {

	private static final DaviLogger LOGGER = DaviLogger.getLogger(RClientCommunicationImpl.class);
	private RestTemplate client;
	private ResponseErrorHandler responseErrorHandler;
	
	
	public RClientCommunicationImpl(RestTemplate client, ResponseErrorHandler responseErrorHandler) {
		super();
		this.client = client;
		this.responseErrorHandler = responseErrorHandler;
	}

	/**
	 * Envia una peticion POST; si no se reciben headers se usan headers json por defecto, y si no traen content-type se asigna json.
	 */
	@Override
	public <T, U> U request(String url, T body, HttpHeaders headers, Class<U> classToDeserialize) {
		// send the request and receive response
		ResponseEntity<U> response = null;
		HttpEntity<T> requestWithHeaders ;
		
		try {
			
			// The handler is reassigned on each call, so this handler governs the exchange even if
			// the RestTemplate's handler was changed elsewhere.
			client.setErrorHandler(responseErrorHandler);
			
			if(headers == null) {
				headers = new HttpHeaders();
				headers.add("Content-Type", "application/json");
				headers.add("Accept", "application/json;charset=UTF-8");
			}else if(headers.getContentType() == null){
				LOGGER.info("content is null");
				headers.setContentType(MediaType.APPLICATION_JSON);
			}
			
			requestWithHeaders = new HttpEntity<>(body, headers);
			// A malformed url, such as one containing a space, fails in new URI before any request
			// is sent and ends in the catch below.
			response = client.exchange(new URI(url), HttpMethod.POST, requestWithHeaders,
					classToDeserialize);
			
			return response.getBody();

		} catch (RestClientException | URISyntaxException e) {
			LOGGER.error("Rest or ", " Uri error == ", e, true);
	        throw new ServerException(ErrorCodeMessageEnum.INTERNALSERVER_ERROR.getCode(), e.getMessage(), e);
		}
		
	}
	
}
