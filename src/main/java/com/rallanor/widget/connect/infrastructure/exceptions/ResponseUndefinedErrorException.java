package com.rallanor.widget.connect.infrastructure.exceptions;

import org.springframework.http.HttpHeaders;

/**
 * This type of exception will be used when some error operation is returned by
 * the target host. It's an exception to handle and distinguish undefined
 * errors of a server.
 * 
 * @see ResponseServerErrorException
 */
public class ResponseUndefinedErrorException extends ResponseErrorException {

	/** Serial ID. */
	private static final long serialVersionUID = -530586462945966502L;

	/**
	 * Construct a new instance of {@link ResponseUndefinedErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 */
	public ResponseUndefinedErrorException(int httpStatus, HttpHeaders httpHeaders, String body) {
		// This is used for responses that are neither the client nor the server case. The status
		// is stored without any range check.
		super(httpStatus, httpHeaders, body);
	}

	/**
	 * Construct a new instance of {@link ResponseUndefinedErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param message     of the original exception.
	 */
	public ResponseUndefinedErrorException(int httpStatus, HttpHeaders httpHeaders, String body, String message) {
		// The message goes up the chain, and the response fields are stored in
		// ResponseErrorException.
		super(httpStatus, httpHeaders, body, message);
	}

	/**
	 * Construct a new instance of {@link ResponseUndefinedErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param message     of the original exception.
	 * @param cause       of the original exception.
	 */
	public ResponseUndefinedErrorException(int httpStatus, HttpHeaders httpHeaders, String body, String message,
			Throwable cause) {
		// Message and cause are both forwarded, so the original failure stays reachable through
		// getCause().
		super(httpStatus, httpHeaders, body, message, cause);
	}

	/**
	 * Construct a new instance of {@link ResponseUndefinedErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param cause       of the original exception.
	 */
	public ResponseUndefinedErrorException(int httpStatus, HttpHeaders httpHeaders, String body, Throwable cause) {
		// Only the cause is forwarded. Status, headers and body are kept unchanged by the parent.
		super(httpStatus, httpHeaders, body, cause);
	}

}
