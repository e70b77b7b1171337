// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine;

import java.io.StringReader;

import org.jdom.input.SAXBuilder;

public abstract class XmlDataGenerator extends DataGenerator {
	protected StringBuffer xmlString = new StringBuffer();
	protected SAXBuilder builder = new SAXBuilder();

	public XmlDataGenerator(WorkDataSet inputData, WorkDataSet outputData) {
		super(inputData, outputData);
	}

	public static String defaultReturn(String FunctionName, boolean ReturnFlag) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<API><FUNCTION>" + FunctionName
				+ "</FUNCTION><RETURN>" + ReturnFlag + "</RETURN></API>\n";
	}

	public String buildDefaultReturn() {
		return defaultReturn(inputData.getFunctionName(), outputData.getReturnFlag());
	}

	public void parseDefaultReturn(String xml) throws Exception {
		String flag = builder.build(new StringReader(xml)).getRootElement().getChildTextTrim("RETURN");
		outputData.setReturnFlag("true".equals(flag));
	}
}
