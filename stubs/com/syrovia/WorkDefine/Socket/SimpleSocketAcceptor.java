// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine.Socket;

import com.syrovia.WorkDefine.WorkAdapterWrapper;
import com.syrovia.util.LogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/** Listens on the loopback address; each of its threads has its own worker and serves one connection at a time. */
public class SimpleSocketAcceptor implements SocketAcceptable {
	private final ServerSocket server;
	private final String ServerName;
	private final int SoTimeout;
	private final int ThreadCount;
	private final Class<? extends SimpleSocketWorker> WorkerClass;
	private final Class<? extends WorkAdapterWrapper> AdapterClass;

	public SimpleSocketAcceptor(String ServerName, int port, int SoTimeout, int ThreadCount, int BackLog,
			Class<? extends SimpleSocketWorker> WorkerClass, Class<? extends WorkAdapterWrapper> AdapterClass)
			throws IOException {
		server = new ServerSocket(port, BackLog, InetAddress.getLoopbackAddress());
		this.ServerName = ServerName;
		this.SoTimeout = SoTimeout;
		this.ThreadCount = ThreadCount;
		this.WorkerClass = WorkerClass;
		this.AdapterClass = AdapterClass;
	}

	public void start() throws Exception {
		for (int i = 0; i < ThreadCount; i++) {
			SimpleSocketWorker worker = WorkerClass.getConstructor(String.class, Integer.class, Class.class)
					.newInstance(ServerName, SoTimeout, AdapterClass);
			new Thread(() -> {
				while (true) {
					try {
						worker.serve(server.accept());
					} catch (IOException e) {
						LogUtil.log(LogUtil.ERROR, LogUtil.getTrace(e));
					}
				}
			}, ServerName + " " + i).start();
		}
	}
}
