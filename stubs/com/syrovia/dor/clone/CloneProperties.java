// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.dor.clone;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class CloneProperties {
	/** Fills head with the name's byte length and the data's length, and returns head followed by the name. */
	public static byte[] MakeObjectIndexHeader(byte[] head, String FunctionName, int length) {
		byte[] name = FunctionName.getBytes(StandardCharsets.UTF_8);
		ByteBuffer.wrap(head).putInt(name.length).putInt(length);
		return ByteBuffer.allocate(head.length + name.length).put(head).put(name).array();
	}
}
