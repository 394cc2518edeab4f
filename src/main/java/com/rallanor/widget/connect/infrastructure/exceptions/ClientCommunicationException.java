package com.rallanor.widget.connect.infrastructure.exceptions;

/**
 * Unchecked parent of the exceptions that the client communication throws to its caller, such as
 * {@link ResponseErrorException}.
 */
public class ClientCommunicationException extends RuntimeException {

	/** Serial ID. */
	private static final long serialVersionUID = 2630585467254960518L;

	/**
	 * Construct a new instance of {@link ClientCommunicationException}.
	 */
	public ClientCommunicationException() {
		super();
	}

	/**
	 * Construct a new instance of {@link ClientCommunicationException}.
	 * 
	 * @param message of the error.
	 */
	public ClientCommunicationException(String message) {
		super(message);
	}

	/**
	 * Construct a new instance of {@link ClientCommunicationException}.
	 * 
	 * @param message of the error.
	 * @param cause   of the original exception.
	 */
	public ClientCommunicationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Construct a new instance of {@link ClientCommunicationException}.
	 * 
	 * @param cause of the original exception.
	 */
	public ClientCommunicationException(Throwable cause) {
		super(cause);
	}

}
