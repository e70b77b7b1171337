// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ServerInfoMap extends UTF8Properties {
	public static class Server {
		public int m_port;
		public int m_socketQueue;
		public int m_socketSoTimeout;
		public int m_socketThread;
	}

	public void load(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			load(in, "UTF-8");
		}
	}

	public Server getServerByName(String name) {
		if (getPropertyTrim(name + ".PORT") == null)
			return null;
		Server server = new Server();
		server.m_port = getInt(name + ".PORT");
		server.m_socketQueue = getInt(name + ".SOCKET.QUEUE");
		server.m_socketSoTimeout = getInt(name + ".SOTIMEOUT");
		server.m_socketThread = getInt(name + ".THREAD");
		return server;
	}

	private int getInt(String key) {
		String value = getPropertyTrim(key);
		return value == null ? -1 : Integer.parseInt(value);
	}
}
