package com.rallanor.widget.connect.domain.enumerable;

/**
 * Code and message of each failure that the library reports with a ServerException.
 */
public enum ErrorCodeMessageEnum {
	INTERNALSERVER_ERROR(500, "Internal server error"),
	SSL_ERROR(495, "The key store or trust store could not be loaded");
	
	private final int code;
	private final String message;
	
	ErrorCodeMessageEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }
	
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
