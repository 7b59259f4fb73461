/*
 * Title-cases words, turns snake_case names into spaced title case, and strips accents.
 * capitalizeWords does the casing work. The other case methods lowercase first, or pass a null
 * array so that whitespace acts as the delimiter.
 */
package com.draveno.patientportal.core.utils;

import android.text.TextUtils;

import java.text.Normalizer;
import java.util.Locale;

public abstract class TextCaseUtils {

	public static String capitalizeWords(String source, char... delimiters) {
		// A null array becomes -1, so isDelimiter falls back to whitespace. An empty array returns
		// the source unchanged.
		final int length = (delimiters == null) ? -1 : delimiters.length;
		if (TextUtils.isEmpty(source) || length == 0) {
			return source;
		}
		char[] buffer = source.toCharArray();
		boolean capitalizeNext = true;
		for (int i = 0; i < buffer.length; i++) {
			char ch = buffer[i];
			if (isDelimiter(ch, delimiters)) {
				capitalizeNext = true;
			} else if (capitalizeNext) {
				// Only the first character of each word changes: "john smith" becomes "John
				// Smith", and the later letters keep their case.
				buffer[i] = Character.toTitleCase(ch);
				capitalizeNext = false;
			}
		}
		return new String(buffer);
	}

	public static String toTitleCase(String name) {
		return toTitleCaseLower(name, null);
	}

	/**
	 * "MARY ANN" becomes "mary ann", then "Mary Ann". Locale.US keeps the lowercasing independent
	 * of the device locale.
	 */
	public static String toTitleCaseLower(String name, char... delimiters) {
		final int length = (delimiters == null) ? -1 : delimiters.length;
		return (TextUtils.isEmpty(name) || length == 0)
				? name
				: capitalizeWords(name.toLowerCase(Locale.US), delimiters);
	}

	public static String fromSnakeCase(String name) {
		// "FIRST__NAME" becomes "FIRST_NAME", then "FIRST NAME", then "First Name".
		return toTitleCase(name.replace("__", "_").replace("_", " "));
	}

	private static boolean isDelimiter(char ch, char[] delimiters) {
		if (delimiters == null) {
			return Character.isWhitespace(ch);
		}
		for (char delimiter : delimiters) {
			if (ch == delimiter) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Strip accents from the input string
	 *
	 * @param inputText The input string
	 * @return The stripped input string
	 */
	public static String stripAccents(String inputText) {
		if (inputText == null) {
			return null;
		}
		// NFD splits "é" into "e" plus a combining accent, and the regex then removes the accent,
		// so "José" becomes "Jose".
		inputText = Normalizer.normalize(inputText, Normalizer.Form.NFD);
		inputText = inputText.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
		return inputText;
	}
}
