package com.rallanor.widget.connect.infrastructure.exceptions;

import org.springframework.http.HttpHeaders;

/**
 * This type of exception will be used when some error operation is returned by
 * the target host. It's an exception to handle and distinguish 4xx (Client)
 * errors of a server.
 * 
 * @see ResponseServerErrorException
 */
public class ResponseClientErrorException extends ResponseErrorException {

	/** Serial ID. */
	private static final long serialVersionUID = -7291599161255934589L;

	/**
	 * Construct a new instance of {@link ResponseClientErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 */
	public ResponseClientErrorException(int httpStatus, HttpHeaders httpHeaders, String body) {
		// The status is stored as passed. Nothing here checks that it is a 4xx code, so the caller
		// chooses this subclass over the server or undefined one.
		super(httpStatus, httpHeaders, body);
	}

	/**
	 * Construct a new instance of {@link ResponseClientErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param message     of the original exception.
	 */
	public ResponseClientErrorException(int httpStatus, HttpHeaders httpHeaders, String body, String message) {
		// The message is handed up the chain, while status, headers and body are kept as separate
		// fields for the handler to read.
		super(httpStatus, httpHeaders, body, message);
	}

	/**
	 * Construct a new instance of {@link ResponseClientErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param message     of the original exception.
	 * @param cause       of the original exception.
	 */
	public ResponseClientErrorException(int httpStatus, HttpHeaders httpHeaders, String body, String message,
			Throwable cause) {
		// Message and cause both go to the parent, so the cause stays reachable through
		// getCause().
		super(httpStatus, httpHeaders, body, message, cause);
	}

	/**
	 * Construct a new instance of {@link ResponseClientErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param cause       of the original exception.
	 */
	public ResponseClientErrorException(int httpStatus, HttpHeaders httpHeaders, String body, Throwable cause) {
		// Only the cause is passed up. Any message comes from the chain above, not from the body.
		super(httpStatus, httpHeaders, body, cause);
	}
}
