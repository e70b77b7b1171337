/*
 * Command-line check: sends the given server IP, searcher port and indexer port to the proxy set
 * by PROXY_IP and PROXY_PORT, or their defaults, and prints the boolean result.
 */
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
		runner.setServer(System.getProperty("PROXY_IP", "203.0.113.10"), Integer.getInteger("PROXY_PORT", 8080));
		System.out.println(runner.setDorServer(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2])));
	}
}
