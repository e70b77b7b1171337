// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine;

public abstract class WorkerFromNameFactory {
	public abstract String getFunctionNameFromCode(char code);

	public abstract WorkAdapter getWorkerFromName(String FunctionName);

	public abstract boolean isBackGroudFunction(String FunctionName);

	/** A search function goes to the DOR searcher, every other one to the indexer. */
	public static boolean isSearchFunction(String FunctionName) {
		return FunctionName.startsWith("Search");
	}
}
