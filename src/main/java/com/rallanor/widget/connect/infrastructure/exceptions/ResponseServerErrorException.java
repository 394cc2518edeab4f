package com.rallanor.widget.connect.infrastructure.exceptions;

import org.springframework.http.HttpHeaders;

/**
 * This type of exception will be used when some error operation is returned by
 * the target host. It's an exception to handle and distinguish 5xx (Server)
 * errors of a server.
 * 
 * @see ResponseClientErrorException
 */
public class ResponseServerErrorException extends ResponseErrorException {

	/** Serial ID. */
	private static final long serialVersionUID = -530586462945966502L;

	/**
	 * Construct a new instance of {@link ResponseServerErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 */
	public ResponseServerErrorException(int httpStatus, HttpHeaders httpHeaders, String body) {
		// The status is not checked to be 5xx here. The caller decides which subclass to throw.
		super(httpStatus, httpHeaders, body);
	}

	/**
	 * Construct a new instance of {@link ResponseServerErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param message     of the original exception.
	 */
	public ResponseServerErrorException(int httpStatus, HttpHeaders httpHeaders, String body, String message) {
		// The message goes up to ClientCommunicationException, and the response fields are kept in
		// ResponseErrorException.
		super(httpStatus, httpHeaders, body, message);
	}

	/**
	 * Construct a new instance of {@link ResponseServerErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param message     of the original exception.
	 * @param cause       of the original exception.
	 */
	public ResponseServerErrorException(int httpStatus, HttpHeaders httpHeaders, String body, String message,
			Throwable cause) {
		// Message and cause are both forwarded, so the original failure stays reachable through
		// getCause().
		super(httpStatus, httpHeaders, body, message, cause);
	}

	/**
	 * Construct a new instance of {@link ResponseServerErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param cause       of the original exception.
	 */
	public ResponseServerErrorException(int httpStatus, HttpHeaders httpHeaders, String body, Throwable cause) {
		// Only the cause is forwarded. Status, headers and body are stored in the parent
		// unchanged.
		super(httpStatus, httpHeaders, body, cause);
	}

}
