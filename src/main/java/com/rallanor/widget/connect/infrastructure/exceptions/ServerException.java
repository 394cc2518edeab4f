package com.rallanor.widget.connect.infrastructure.exceptions;

/**
 * Unchecked exception for a failure on the library's side, such as an SSL set-up that can't be
 * loaded or an exchange that fails. The code tells the failures apart.
 */
public class ServerException extends RuntimeException {

	/** Serial ID. */
	private static final long serialVersionUID = -3318047150375207731L;

	/** Code of the error. */
	private final int code;

	/**
	 * Construct a new instance of {@link ServerException}.
	 * 
	 * @param code    of the error.
	 * @param message of the error.
	 * @param cause   of the original exception.
	 */
	public ServerException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	/**
	 * Obtain the code of the error.
	 * 
	 * @return {@link #code}
	 */
	public int getCode() {
		return code;
	}

}
