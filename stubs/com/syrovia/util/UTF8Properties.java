// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class UTF8Properties extends Properties {
	public void load(InputStream in, String encoding) throws IOException {
		load(new InputStreamReader(in, encoding));
	}

	public String getPropertyTrim(String key) {
		String value = getProperty(key);
		return value == null ? null : value.trim();
	}
}
