/*
 * Cleans a pin name into a single-spaced string with no control or format characters and at most
 * MAX_LENGTH characters.
 */
package fr.jalvavik.teampins.data;

public final class PinNames {
	public static final int MAX_LENGTH = 64;

	private PinNames() {
	}

	public static String normalize(String input) {
		if (input == null) {
			return "";
		}

		// Control characters become spaces and format characters are deleted, then runs of
		// whitespace collapse, so "a\t\tb" becomes "a b".
		String normalized = input.replaceAll("[\\p{Cc}]", " ")
				.replaceAll("[\\p{Cf}]", "")
				.strip()
				.replaceAll("\\s+", " ");
		if (normalized.length() > MAX_LENGTH) {
			// Stripping again keeps a cut at 64 from leaving a trailing space.
			normalized = normalized.substring(0, MAX_LENGTH).stripTrailing();
		}
		return normalized;
	}
}
