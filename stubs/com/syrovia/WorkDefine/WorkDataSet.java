// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine;

import java.io.Serializable;

public class WorkDataSet implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String FunctionName;
	private boolean ReturnFlag = false;

	public static WorkDataSet getDefalutWorkDataSet() {
		return new WorkDataSet();
	}

	public String getFunctionName() {
		return FunctionName;
	}

	public boolean getReturnFlag() {
		return ReturnFlag;
	}

	public void setReturnFlag(boolean ReturnFlag) {
		this.ReturnFlag = ReturnFlag;
	}
}
