// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine;

public abstract class XmlWorkAdapterWrapper extends WorkAdapterWrapper {
	public String Excute(String message, String FunctionName) throws Exception {
		WorkAdapter worker = getWokerFromNameFactory().getWorkerFromName(FunctionName);
		if (worker == null)
			throw new Exception("unknown function " + FunctionName);
		DataGenerator generator = worker.newDataGenerator(WorkAdapter.XML);
		generator.server_parse(message);
		worker.DataHandler = new WorkDataHandler(generator);
		worker.Excute();
		return generator.server_build();
	}
}
