/*
 * Singleton name factory for the proxy. Only SetServer maps to a local worker and any other name
 * yields null. No code maps to a name, nothing is run in the background, and every function is
 * reported as registered.
 */
package com.syrovia.proxy.server;

import com.syrovia.WorkDefine.WorkAdapter;
import com.syrovia.WorkDefine.WorkerFromNameFactory;
import com.syrovia.proxy.work.ChangeDorServer.ChangeDorServerWorker;

public class ProxyWorkerFromNameFactory extends WorkerFromNameFactory {

	private static ProxyWorkerFromNameFactory WorkerMaker = new ProxyWorkerFromNameFactory();

	private ProxyWorkerFromNameFactory()
	{
			
	}

	public static ProxyWorkerFromNameFactory getinstance(){
		return WorkerMaker;
	}
	
	@Override
	public String getFunctionNameFromCode(char code) {
		return null;
	}

	@Override
	public WorkAdapter getWorkerFromName(String FunctionName) {
		WorkAdapter worker = null;
		// The comparison is case-sensitive, and a null FunctionName throws NullPointerException.
		if(FunctionName.equals("SetServer"))
			worker = new ChangeDorServerWorker();
		return worker;
	}

	@Override
	public boolean isBackGroudFunction(String FunctionName) {
		return false;
		
	}
	/**
	 * 해당 함수가 등록된 함수명인지 체크한다.
	 * @return 항상 참
	 */
	public boolean isMyFunction(String DataType ,String FunctionName) {
		return true;
	}

}
