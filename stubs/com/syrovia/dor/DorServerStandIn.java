// A plain stand-in for the DOR searcher and indexer, which cannot be had; it is not the real DOR server.
package com.syrovia.dor;

import com.syrovia.WorkDefine.WorkAdapterWrapper;
import com.syrovia.WorkDefine.XmlDataGenerator;
import com.syrovia.WorkDefine.Socket.SimpleSocketAcceptor;
import com.syrovia.WorkDefine.Socket.SimpleSocketWorker;
import com.syrovia.util.LogUtil;

import java.nio.charset.StandardCharsets;

/**
 * Serves each port it is given. Every request is answered with the function it received, RETURN true,
 * the server that took it (its name, with the port) and the size of what arrived.
 */
public class DorServerStandIn {
	public static class Worker extends SimpleSocketWorker {
		public Worker(String ServerName, Integer MaxWaitTime, Class<? extends WorkAdapterWrapper> AdapterClass)
				throws Exception {
			super(ServerName, MaxWaitTime, AdapterClass);
		}

		protected String AdaptorCall(String message, String FunctionName, byte[] RawData) {
			int size = RawData != null ? RawData.length : message.getBytes(StandardCharsets.UTF_8).length;
			return XmlDataGenerator.defaultReturn(FunctionName, true)
					.replace("</API>", "<SERVER>" + ServerName + "</SERVER><SIZE>" + size + "</SIZE></API>");
		}
	}

	public static void main(String[] args) throws Exception {
		for (String port : args) {
			new SimpleSocketAcceptor("DOR Server " + port, Integer.parseInt(port), 180000, 2, 5, Worker.class, null)
					.start();
			LogUtil.log(LogUtil.INFO, "Starting Server:DOR Server,port=" + port);
		}
	}
}
