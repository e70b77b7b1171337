/*
 * Loads the proxy's settings from IN2_HOME/conf/proxy.ini into public static fields that the whole
 * server reads. load reads the file as UTF-8 and takes the SetServer allow list. It then takes the
 * listener settings from the PROXYSERVER entry of in2servermap.ini when that entry supplies all
 * four, and otherwise from the SOCKETSERVER keys in proxy.ini. load does not set SearcherIp,
 * SearcherPort or IndexerPort.
 */
package com.syrovia.proxy.util;

import com.syrovia.util.ServerInfoMap;
import com.syrovia.util.UTF8Properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class IN2ProxyProperties extends UTF8Properties {
	private static IN2ProxyProperties instance = null;

	/**
	 * Read once when the class loads; if the property is unset, load replaces null with "..",
	 * giving ../conf/proxy.ini relative to the working directory.
	 */
	public static String IN2_HOME = System.getProperty("IN2_HOME");
	
	public static int m_Cms_socketPort = 10900;
	public static int m_Cms_nBackLog = 5;
	public static int m_Cms_socketSoTimeout = 180000;
	public static int m_Cms_threadCount = 7;
	
	public static String SetServerAllowIp;
	public static String SearcherIp ;
	public static int SearcherPort ;
	public static int IndexerPort;
	public static int SearcherConnTimeOut=30000;
	public static int SearcherReadTimeOut=30000;
	/**
	 * The lazily created singleton is synchronized, so concurrent first calls create only one
	 * instance.
	 */
	public synchronized static IN2ProxyProperties getInstance() {
		if (instance == null) {
			instance = new IN2ProxyProperties();
		}
		return instance;
	}

	public void load() throws IOException,FileNotFoundException,Exception {

		if (IN2_HOME == null)
			IN2_HOME = "..";
		String trend_ini = IN2_HOME + File.separator + "conf" + File.separator
				+ "proxy.ini";
		File oConfFile = new File(trend_ini);

		if (oConfFile.exists() == false)
			throw new FileNotFoundException(oConfFile.getAbsolutePath()
					+ " file not exists");

		
		FileInputStream is = new FileInputStream(trend_ini);
		
		
		try {
			super.load(is, "UTF-8");
		} finally {
			is.close();
		}
		SetServerAllowIp = getProperty("SOCKETSERVER.SETSERVER.ALLOW", "127.0.0.1").trim();
		// Server-map values win. The four SOCKETSERVER keys are required only when the map cannot
		// supply them, and each missing key aborts load. parseInt throws NumberFormatException on
		// a non-numeric value.
		if (!serverMapLoad()) {
			String socketPortStr = in2getProperty("SOCKETSERVER.PORT");
			String szBackLog = in2getProperty("SOCKETSERVER.SOCKET.QUEUE");
			String socketSoTimeoutStr = in2getProperty("SOCKETSERVER.SOTIMEOUT");
			String threadCountStr = in2getProperty("SOCKETSERVER.THREAD");

			if (socketPortStr == null)
				throw new Exception("SOCKETSERVER.PORT error. check trend.ini file.");
			if (szBackLog == null)
				throw new Exception("SOCKETSERVER.THREAD.QUEUE error. check trend.ini file.");
			if (socketSoTimeoutStr == null)
				throw new Exception("SOCKETSERVER.SOTIMEOUT error. check trend.ini file.");
			if (threadCountStr == null)
				throw new Exception("SOCKETSERVER.THREAD error. check trend.ini file.");
			
			m_Cms_socketPort = Integer.parseInt(socketPortStr);
			m_Cms_nBackLog = Integer.parseInt(szBackLog);
			m_Cms_socketSoTimeout = Integer.parseInt(socketSoTimeoutStr);
			m_Cms_threadCount = Integer.parseInt(threadCountStr);
		}
	}

	private String in2getProperty(String key) {
		String propString = super.getPropertyTrim(key);
		
		// An empty value counts as missing, so the caller's null check rejects it.
		if (propString != null && propString.equals(""))
			propString = null;
		return propString;
	}

	private boolean serverMapLoad() {

		String serverMapFile = IN2_HOME + File.separator + "conf"
				+ File.separator + "in2servermap.ini";

		ServerInfoMap oServerMap = new ServerInfoMap();
		File oServerMapFile = new File(serverMapFile);
		
		if (oServerMapFile.exists()) {

			try {
				oServerMap.load(oServerMapFile);
			} catch (Exception e) {
				System.out.println("in2servermap.ini is not found Load trend.ini");
				return false;
			}
			
			ServerInfoMap.Server oServer = oServerMap.getServerByName("PROXYSERVER");
			
			if (null == oServer)
				return false;
			m_Cms_socketPort = oServer.m_port;
			m_Cms_nBackLog = oServer.m_socketQueue;
			m_Cms_socketSoTimeout = oServer.m_socketSoTimeout;
			m_Cms_threadCount = oServer.m_socketThread;
			// On this failure path the fields already hold the map's values, including -1, and
			// load then overwrites all four from proxy.ini or throws.
			if (m_Cms_socketPort == -1 || m_Cms_nBackLog == -1
					|| m_Cms_socketSoTimeout == -1 || m_Cms_threadCount == -1)
				return false;
			
			return true;
		}
		
		return false;
	}
	
}
