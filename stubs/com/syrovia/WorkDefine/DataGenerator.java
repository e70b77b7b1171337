// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine;

public abstract class DataGenerator {
	protected WorkDataSet inputData;
	protected WorkDataSet outputData;

	public DataGenerator(WorkDataSet inputData, WorkDataSet outputData) {
		this.inputData = inputData;
		this.outputData = outputData;
	}

	public abstract String client_build() throws Exception;

	public abstract void client_parse(String xml) throws Exception;

	public abstract String server_build() throws Exception;

	public abstract void server_parse(String xml) throws Exception;
}
