package com.tellatia.utils;

public final class T9Encoder {
	
	private static final char[] digitMap = new String(
		"22233344455566677778889999").toCharArray();

	public static char toDigit(char ch) {
		// if it is not a lowercase alphabet character, return as it is
		if (ch < 'a' || ch > 'z') {
			return ch;
		}
		
		int idx = ch - 'a';
		return digitMap[idx];
	}

	public static String encode(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		
		for (int i=0; i<text.length(); i++) {
			char ch = text.charAt(i);
			sb.append(toDigit(ch));
		}
		
		return sb.toString();
	}
	
}
