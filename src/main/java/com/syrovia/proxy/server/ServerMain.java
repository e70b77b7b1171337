/*
 * Starts the proxy socket server. main turns on debug logging, logs JVM details, and loads
 * proxy.ini into the shared static settings. It then builds an acceptor that uses
 * ProxySocketWorker for connections and XmlWorkAdapterWrapperForProxy for adapters. The properties
 * must load before RunServer, because the acceptor reads its port, timeout, thread count and
 * backlog from those statics. main logs any startup failure as fatal and does not rethrow it.
 */
package com.syrovia.proxy.server;

import com.syrovia.WorkDefine.Socket.SimpleSocketAcceptor;
import com.syrovia.WorkDefine.Socket.SocketAcceptable;
import com.syrovia.proxy.util.IN2ProxyProperties;
import com.syrovia.util.LogUtil;

import java.net.BindException;
import java.net.SocketException;

public class ServerMain {
		
	public static void displayJVMEnvironment() {
		LogUtil.log(LogUtil.INFO,"=============================================");
		LogUtil.log(	LogUtil.INFO,	"java.version=" + System.getProperty("java.version"));
		LogUtil.log(	LogUtil.INFO,	"java.vendor=" + System.getProperty("java.vendor"));
		LogUtil.log(	LogUtil.INFO,	"java.home=" + System.getProperty("java.home"));
		LogUtil.log(	LogUtil.INFO,	"os.name=" + System.getProperty("os.name"));
		LogUtil.log(	LogUtil.INFO,	"os.arch=" + System.getProperty("os.arch"));
		LogUtil.log(	LogUtil.INFO,	"os.version=" + System.getProperty("os.version"));
		LogUtil.log(	LogUtil.INFO,	"user.name=" + System.getProperty("user.name"));
		LogUtil.log(	LogUtil.INFO,	"user.dir=" + System.getProperty("user.dir"));
		LogUtil.log(			LogUtil.INFO,				"java.class.path="				+ System.getProperty("java.class.path"));
		LogUtil.log(			LogUtil.INFO,				"java.library.path="				+ System.getProperty("java.library.path"));
		
		// When sun.arch.data.model is absent, the default of -1 selects the "could not be
		// determined" message.
		int jvmBits = Integer.getInteger("sun.arch.data.model", -1);
		if (jvmBits > 0) {
			LogUtil.log(LogUtil.INFO,
					"Running a " + jvmBits + "-bit JVM.");
		}
		else {
			LogUtil.log(LogUtil.INFO,
					"The bit depth of this JVM could not be determined.");
		}
		LogUtil.log(LogUtil.INFO,"=============================================");
	}
	
	public static void initProperties () throws Exception 
	{
		displayJVMEnvironment();

		// getInstance creates the singleton on its first call, and load both fills the properties
		// and overwrites the static server settings.
		IN2ProxyProperties prop = IN2ProxyProperties.getInstance();
		prop.load();
	}

	private void RunServer () throws Exception
	{
		try {
			// The int arguments go in the order port, socket timeout, thread count, backlog. The
			// compiler would not catch a swap, since all four are int.
			SocketAcceptable server = new SimpleSocketAcceptor("Proxy Server",
					IN2ProxyProperties.m_Cms_socketPort , IN2ProxyProperties.m_Cms_socketSoTimeout , 
					IN2ProxyProperties.m_Cms_threadCount ,IN2ProxyProperties. m_Cms_nBackLog,
					ProxySocketWorker.class, XmlWorkAdapterWrapperForProxy.class);
			
			server.start();			
			
			LogUtil.log(LogUtil.INFO, "Starting Server:Proxy Server,port="
					+ IN2ProxyProperties.m_Cms_socketPort + ",queue="
					+ IN2ProxyProperties.m_Cms_nBackLog + ",thread="
					+ IN2ProxyProperties.m_Cms_threadCount);
			
		} catch (BindException be) {
			LogUtil.log(LogUtil.ERROR, be.getMessage() + ", Server "
					+ "Proxy Server" + ", Port "
					+ IN2ProxyProperties.m_Cms_socketPort);
			// Each catch logs the port and rethrows, so main still sees the failure, for example a
			// BindException when the port is already in use.
			throw be;

		} catch (SocketException se) {
			LogUtil.log(LogUtil.ERROR, se.getMessage() + ", Server "
					+ "Proxy Server" + ", Port "
					+ IN2ProxyProperties.m_Cms_socketPort);
			throw se;
		} catch (Exception e) {
			LogUtil.log(LogUtil.ERROR, LogUtil.getTrace(e));
			throw e;
		}
		
	}
	
	public static void main(String[] args) 
	{
		try {
			LogUtil.setDebugMode();

			initProperties ();			
			
			ServerMain runner = new ServerMain();
			runner.RunServer();	
			
		} catch (Exception e) {
			LogUtil.log(LogUtil.FATAL, LogUtil.getTrace(e));
		}
	}

	public static void closeMain () {
		LogUtil.log(LogUtil.INFO, "SocketServerStart::closeServer is called!");
	}
	
}
