// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine;

import com.syrovia.WorkDefine.Socket.SimpleSocketClient;

public abstract class Runable {
	private WorkDataHandler DataHandler;
	private String ServerIp;
	private int ServerPort;

	public void initDataHandler(WorkDataHandler DataHandler) {
		this.DataHandler = DataHandler;
	}

	public void setServer(String ip, int port) {
		ServerIp = ip;
		ServerPort = port;
	}

	public void Excute() throws Exception {
		SimpleSocketClient client = new SimpleSocketClient(ServerIp, ServerPort);
		client.sendCommand(DataHandler.Generator.client_build());
		DataHandler.Generator.client_parse(client.getResponse());
	}
}
