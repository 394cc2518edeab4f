/*
 * Checks DaviLogger's message layout through CapturedLog on this test class's logger: service and
 * message, then named arguments rendered as JSON, with optional removal or masking of keys,
 * pairing of name and value lists, and a user and IP prefix. Each assertion reads the most recent
 * record, so calls and checks alternate. The handler is removed after each test.
 */
package com.rallanor.widget.connect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallanor.widget.connect.infrastructure.loggers.DaviLogger;

import java.util.List;
import java.util.logging.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DaviLoggerTest {

	/**
	 * JSON expected from Account: fields in declaration order, with Owner nested as an object.
	 */
	private static final String ACCOUNT = "{\"number\":\"1234567890\",\"pin\":\"4321\",\"owner\":{\"name\":\"Ana\",\"id\":\"99887766\"}}";

	private final DaviLogger logger = DaviLogger.getLogger(DaviLoggerTest.class);
	/**
	 * JUnit builds a new instance for each test, so each test gets a fresh handler that closeLog
	 * removes.
	 */
	private final CapturedLog log = new CapturedLog(DaviLoggerTest.class);

	static class Owner {
		String name = "Ana";
		String id = "99887766";
	}

	static class Account {
		String number = "1234567890";
		String pin = "4321";
		Owner owner = new Owner();
	}

	@AfterEach
	void closeLog() {
		log.close();
	}

	/**
	 * info maps to INFO, error to SEVERE and debug to FINE in java.util.logging levels.
	 */
	private void assertLogged(Level level, String message) {
		assertEquals(message, log.records.get(log.records.size() - 1).getMessage());
		assertEquals(level.intValue(), log.records.get(log.records.size() - 1).getLevel().intValue());
	}

	@Test
	void logsServiceMessageAndArgumentAsJsonAtEachLevel() {
		logger.info("Payments", "saved", "account", new Account());
		assertLogged(Level.INFO, "Payments saved, account: " + ACCOUNT + ".");
		logger.error("Payments", "refused", "account", new Account());
		assertLogged(Level.SEVERE, "Payments refused, account: " + ACCOUNT + ".");
		logger.debug("Payments", "checked", "account", new Account());
		assertLogged(Level.FINE, "Payments checked, account: " + ACCOUNT + ".");
	}

	// Rules the job rests on.

	@Test
	void modeOneRemovesModeTwoMasksAndAnyOtherLogsTheWholeJson() {
		// Mode 1 removes the dotted keys, mode 2 masks them to five asterisks plus the last four
		// characters and moves them after the untouched fields, and mode 3 ignores the keys.
		logger.info("Svc", "msg", "account", new Account(), 1, "pin", "owner.id");
		assertLogged(Level.INFO, "Svc msg, account: {\"number\":\"1234567890\",\"owner\":{\"name\":\"Ana\"}}.");
		logger.error("Svc", "msg", "account", new Account(), 2, "number", "owner.id");
		assertLogged(Level.SEVERE,
				"Svc msg, account: {\"pin\":\"4321\",\"owner\":{\"name\":\"Ana\",\"id\":\"*****7766\"},\"number\":\"*****7890\"}.");
		logger.debug("Svc", "msg", "account", new Account(), 3, "pin");
		assertLogged(Level.FINE, "Svc msg, account: " + ACCOUNT + ".");
	}

	@Test
	void keysToMaskAndToRemoveApplyTogether() {
		// The first array is removed and the second masked; "number", present in both, ends up
		// removed, while "owner.id" is masked.
		logger.info("Svc", "msg", "account", new Account(), new String[] {"number", "pin"},
				new String[] {"number", "owner.id"});
		assertLogged(Level.INFO, "Svc msg, account: {\"owner\":{\"name\":\"Ana\",\"id\":\"*****7766\"}}.");
	}

	@Test
	void listPairsAreBoundedByTheShorterList() {
		// Pairs stop at the shorter list: three names with two values log two pairs.
		logger.info("Svc", "msg", List.of("a", "b", "c"), List.of("1", "2"));
		assertLogged(Level.INFO, "Svc msg, a [1], b [2].");
		logger.debug("Svc", "msg", List.of("a"), List.of("1", "2"));
		assertLogged(Level.FINE, "Svc msg, a [1].");
	}

	@Test
	void userAndIpPrefixTheMessage() {
		logger.error("ana", "127.0.0.1", "Svc", "msg", "account", new Account());
		assertLogged(Level.SEVERE, "User: ana, Ip: 127.0.0.1 Svc msg, account: " + ACCOUNT + ".");
	}

	@Test
	void errorsNameTheExceptionClassAndPrintTheStackTraceOnRequest() {
		IllegalStateException failure = new IllegalStateException("boom");
		logger.error("Svc", "msg", failure);
		// The exception's class string is joined to the service with no space between them;
		// passing true adds a separate stack-trace record, giving three records in all.
		assertLogged(Level.SEVERE, "ERROR - class java.lang.IllegalStateExceptionSvc msg.");
		logger.error("ana", "127.0.0.1", "Svc", "msg", failure, true);
		assertEquals("User: ana, Ip: 127.0.0.1 ERROR - class java.lang.IllegalStateExceptionSvc msg.",
				log.records.get(1).getMessage());
		assertTrue(log.records.get(2).getMessage().startsWith("java.lang.IllegalStateException: boom"));
		assertEquals(3, log.records.size());
	}

}
