package com.rallanor.widget.connect.application.service;

import org.springframework.http.HttpHeaders;

/**
 * Sends a request and maps the response to the given type.
 */
public interface RClientCommunication {

    <T, U> U request(final String url, final T body, final HttpHeaders headers, final Class<U> classToDeserialize);

}
