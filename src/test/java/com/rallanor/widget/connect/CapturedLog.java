/*
 * Captures the java.util.logging records of one named logger so tests can assert on logged
 * messages. The constructor attaches this handler and close detaches it, so an unclosed instance
 * keeps collecting records in later tests.
 */
package com.rallanor.widget.connect;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Collects the records that JBoss Logging writes to java.util.logging for one class's logger.
 */
class CapturedLog extends Handler implements AutoCloseable {

	final List<LogRecord> records = new ArrayList<>();
	private final Logger logger;

	CapturedLog(Class<?> clazz) {
		logger = Logger.getLogger(clazz.getName());
		// Level.ALL lets FINE records reach the handler, which the debug assertions need.
		logger.setLevel(Level.ALL);
		logger.addHandler(this);
	}

	String text() {
		return String.join("\n", records.stream().map(LogRecord::getMessage).toList());
	}

	@Override
	public void publish(LogRecord logRecord) {
		records.add(logRecord);
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
		logger.removeHandler(this);
	}

}
