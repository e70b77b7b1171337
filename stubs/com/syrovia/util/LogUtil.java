// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class LogUtil {
	public static final int DEBUG = 0;
	public static final int INFO = 1;
	public static final int ERROR = 2;
	public static final int FATAL = 3;
	private static final String[] LEVELS = { "DEBUG", "INFO", "ERROR", "FATAL" };
	private static boolean debugMode = false;

	public static void setDebugMode() {
		debugMode = true;
	}

	public static void log(int level, String message) {
		if (level != DEBUG || debugMode)
			System.out.println(new Date() + " [" + LEVELS[level] + "] " + message);
	}

	public static String getTrace(Exception e) {
		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		return trace.toString();
	}
}
