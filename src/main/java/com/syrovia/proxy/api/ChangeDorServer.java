/*
 * Client-side command that asks the proxy to switch its searcher and indexer target. The
 * constructor builds a request data set and a handler around it. setDorServer fills the request,
 * runs Excute, and returns the response's return flag, turning any exception into false.
 */
package com.syrovia.proxy.api;

import com.syrovia.WorkDefine.Runable;
import com.syrovia.WorkDefine.WorkDataHandler;
import com.syrovia.WorkDefine.WorkDataSet;
import com.syrovia.proxy.work.ChangeDorServer.ChangeDorServerGeneratorXml;
import com.syrovia.proxy.work.ChangeDorServer.ChangeDorServerInputDataSet;

public class ChangeDorServer extends Runable {

	private ChangeDorServerInputDataSet requestData = null;
	private WorkDataSet responseData = WorkDataSet.getDefalutWorkDataSet();

	public ChangeDorServer() {
		newCommand();
	}

	/**
	 * Each call replaces requestData with a new empty set and rebinds the handler, while
	 * responseData stays the same object.
	 */
	public void newCommand() {
		init();
	}

	protected void init() {
		requestData = new ChangeDorServerInputDataSet();
		initDataHandler(new WorkDataHandler(new ChangeDorServerGeneratorXml(requestData,responseData)));
		
	}

	public void setDirectCommand() {
		throw new RuntimeException("not support function");
	}

	public boolean setDorServer(String Ip , int SearcherPort , int IndexerPort) {
		boolean Result = false;
		requestData.setDorServer(Ip , SearcherPort , IndexerPort);
		try {
			Excute();
			Result=responseData.getReturnFlag();
		} catch (Exception e) 
		{
			Result = false;
		}
		return Result;
	}
}
