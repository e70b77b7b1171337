package com.syrovia.proxy.test;

import com.syrovia.proxy.api.ChangeDorServer;

public class testChangeDorServer {
	
	public static void main(String args[])
	{
		if(args.length < 3) {
			System.out.println("USE serverip searcherport indexerport");
			System.exit(-1);
		}
		ChangeDorServer runner = new ChangeDorServer();
		runner.setServer("203.0.113.10", 8080);
		runner.setDorServer("192.168.0.126", 10000, 10200);
	}
}
