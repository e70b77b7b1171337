// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine;

public abstract class WorkAdapter {
	public static final int XML = 1;

	public WorkDataHandler DataHandler;

	public abstract void Excute() throws Exception;

	public abstract DataGenerator newDataGenerator(int type);
}
