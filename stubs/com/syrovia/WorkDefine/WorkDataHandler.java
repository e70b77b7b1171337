// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine;

public class WorkDataHandler {
	final DataGenerator Generator;

	public WorkDataHandler(DataGenerator Generator) {
		this.Generator = Generator;
	}

	public WorkDataSet getInputData() {
		return Generator.inputData;
	}

	public WorkDataSet getOutputData() {
		return Generator.outputData;
	}
}
