// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine;

public abstract class WorkAdapterWrapper {
	public abstract WorkerFromNameFactory getWokerFromNameFactory();

	/** Runs one request through the worker its factory gives for FunctionName, and returns the answer. */
	public abstract String Excute(String message, String FunctionName) throws Exception;
}
