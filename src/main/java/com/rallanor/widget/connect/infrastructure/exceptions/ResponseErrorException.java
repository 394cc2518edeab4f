package com.rallanor.widget.connect.infrastructure.exceptions;

import org.springframework.http.HttpHeaders;

/**
 * Parent class of {@link ResponseClientErrorException} and
 * {@link ResponseServerErrorException}.
 */
public class ResponseErrorException extends ClientCommunicationException {

	/** Serial ID. */
	private static final long serialVersionUID = 4949946338995827974L;

	/** Http status response. */
	private final int httpStatus;

	/** Http headers of the response error. */
	private final HttpHeaders httpHeaders;

	/** Body of the response error. */
	private final String body;

	/**
	 * Construct a new instance of {@link ResponseErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 */
	public ResponseErrorException(int httpStatus, HttpHeaders httpHeaders, String body) {
		// No message or cause is given to ClientCommunicationException here. The headers are kept
		// as the same object the caller passed, so later changes to it show through.
		this.httpStatus = httpStatus;
		this.httpHeaders = httpHeaders;
		this.body = body;
	}

	/**
	 * Construct a new instance of {@link ResponseErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param message     of the original exception.
	 */
	public ResponseErrorException(int httpStatus, HttpHeaders httpHeaders, String body, String message) {
		// The message goes to the parent. Status, headers and body are stored unchanged and
		// unchecked, and body or headers may be null.
		super(message);
		this.httpStatus = httpStatus;
		this.httpHeaders = httpHeaders;
		this.body = body;
	}

	/**
	 * Construct a new instance of {@link ResponseErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param message     of the original exception.
	 * @param cause       of the original exception.
	 */
	public ResponseErrorException(int httpStatus, HttpHeaders httpHeaders, String body, String message, Throwable cause) {
		// Both message and cause are forwarded, and the three response fields are stored exactly
		// as given.
		super(message, cause);
		this.httpStatus = httpStatus;
		this.httpHeaders = httpHeaders;
		this.body = body;
	}

	/**
	 * Construct a new instance of {@link ResponseErrorException}.
	 * 
	 * @param httpStatus  of the response.
	 * @param httpHeaders of the response.
	 * @param body        of the response error.
	 * @param cause       of the original exception.
	 */
	public ResponseErrorException(int httpStatus, HttpHeaders httpHeaders, String body, Throwable cause) {
		// Only the cause is forwarded. The fields are final, so every constructor assigns all
		// three.
		super(cause);
		this.httpStatus = httpStatus;
		this.httpHeaders = httpHeaders;
		this.body = body;
	}

	/**
	 * Obtain Http status of the response.
	 * 
	 * @return {@link #httpStatus}
	 */
	public int getHttpStatus() {
		// The status is a raw int, not an enum, so codes outside the standard set are kept as they
		// are.
		return httpStatus;
	}

	/**
	 * Obtain Http headers of the response.
	 * 
	 * @return {@link #httpHeaders}
	 */
	public HttpHeaders getHttpHeaders() {
		// This returns the stored reference itself, so a caller changing it changes what later
		// readers see.
		return httpHeaders;
	}

	/**
	 * Obtain Http body on the error response.
	 * 
	 * @return {@link #body}
	 */
	public String getBody() {
		// The body is the raw error text as passed and may be null.
		return body;
	}

}
