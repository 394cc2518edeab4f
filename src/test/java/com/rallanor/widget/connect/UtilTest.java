/*
 * Exercises Util's removal and masking of JSON keys by dotted path and its last-four mask,
 * including keys that are skipped.
 */
package com.rallanor.widget.connect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rallanor.widget.connect.infrastructure.utils.Util;

import org.junit.jupiter.api.Test;

class UtilTest {

	private static final String CARD = "{\"id\":\"1234567890\",\"holder\":\"Ana\",\"card\":{\"pan\":\"4111111111111111\",\"cvv\":\"123\"}}";

	@Test
	void removesAndMasksKeysByDottedPath() {
		assertEquals("{\"id\":\"1234567890\",\"holder\":\"Ana\",\"card\":{\"pan\":\"4111111111111111\"}}",
				Util.removeKeysFromGson(CARD, new String[] {"card.cvv"}));
		// Masked keys move after the untouched keys of their object: "id" goes last at the top
		// level and "pan" after "cvv".
		assertEquals("{\"holder\":\"Ana\",\"card\":{\"cvv\":\"123\",\"pan\":\"*****1111\"},\"id\":\"*****7890\"}",
				Util.maskKeysFromGson(CARD, new String[] {"card.pan", "id"}));
		assertEquals("*****7890", Util.maskStringLastFour("1234567890"));
	}

	// Rules the job rests on.

	@Test
	void keysThatCantBeProcessedAreSkipped() {
		assertEquals("{\"id\":\"1234567890\",\"card\":{\"pan\":\"4111111111111111\",\"cvv\":\"123\"}}",
				Util.removeKeysFromGson(CARD, new String[] {"holder.name", "holder", "missing.key"}));
		assertEquals("{\"holder\":\"Ana\",\"card\":{\"pan\":\"4111111111111111\",\"cvv\":\"123\"},\"id\":\"*****7890\"}",
				Util.maskKeysFromGson(CARD, new String[] {"missing", "card", "id"}));
		assertEquals("", Util.maskKeysFromGson("", new String[] {"id"}));
	}

	@Test
	void valuesOfFourCharactersOrFewerStayAsTheyAre() {
		assertEquals("1234", Util.maskStringLastFour("1234"));
		// Values of five or more characters always become five asterisks plus the last four,
		// whatever their length: "12345" gives "*****2345".
		assertEquals("*****2345", Util.maskStringLastFour("12345"));
	}

}
