/*
 * Names the SSL modes numbered 0 to 4; getValue returns a constant's number.
 */
package com.rallanor.widget.connect.domain.enumerable;

public enum SslTypeEnum {
	NONE(0),
	DISABLED(1),
	TLS(2),
	MUTUALTLS(3),
	CUSTOM(4);
	
	private final int value;
	
	SslTypeEnum(int value) {
        this.value = value;
    }
	
    public int getValue() {
        return value;
    }
}
