package com.syrovia.proxy.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrovia.WorkDefine.Socket.SimpleSocketClient;
import com.syrovia.dor.DorServerStandIn;
import com.syrovia.dor.clone.CloneProperties;
import com.syrovia.proxy.api.ChangeDorServer;
import com.syrovia.proxy.util.IN2ProxyProperties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServerMainTest {
	private static int ProxyPort;

	@BeforeClass
	public static void startProxy() throws Exception {
		ProxyPort = freePort();
		// No server map is written, so the SOCKETSERVER entries in proxy.ini are the only source
		// of the port and the seven threads.
		IN2ProxyProperties.IN2_HOME = home(settings("SOCKETSERVER", ProxyPort, 7), null);
		// Every test after this relies on main returning while the proxy keeps accepting
		// connections on ProxyPort.
		ServerMain.main(new String[0]);
	}

	@Test
	public void startedProxyTakesSetServer() {
		assertTrue(setDorServer(ProxyPort, "127.0.0.1", 10000, 10200));
		assertEquals("127.0.0.1", IN2ProxyProperties.SearcherIp);
		assertEquals(10000, IN2ProxyProperties.SearcherPort);
		assertEquals(10200, IN2ProxyProperties.IndexerPort);
	}

	@Test
	public void badSetServerOrNoProxyGivesFalse() throws Exception {
		// SEARCHER_PORT is not a number, so the proxy must answer RETURN false.
		assertTrue(sendXml("<API><FUNCTION>SetServer</FUNCTION><SERVER_IP>127.0.0.1</SERVER_IP>"
				+ "<SEARCHER_PORT>x</SEARCHER_PORT><INDEXER_PORT>1</INDEXER_PORT></API>").contains("<RETURN>false</RETURN>"));
		// A valid request right after the bad one must still be taken.
		assertTrue(setDorServer(ProxyPort, "127.0.0.1", 10001, 10201));
		assertEquals(10001, IN2ProxyProperties.SearcherPort);

		// Nothing listens on this fresh port, so the client is expected to return false rather
		// than throw.
		assertFalse(setDorServer(freePort(), "127.0.0.1", 10000, 10200));
	}

	@Test
	public void setServerOnlyFromAllowedAddresses() throws Exception {
		String proxyIni = settings("SOCKETSERVER", ProxyPort, 7) + "SOCKETSERVER.SETSERVER.ALLOW=";
		int IndexerPort = IN2ProxyProperties.IndexerPort;
		// Only a documentation-range address is allowed, not the loopback address the client
		// connects from.
		load(home(proxyIni + "192.0.2.1\n", null));
		boolean taken = setDorServer(ProxyPort, "127.0.0.1", 10002, 10202);

		// The reload happens before any assertion, so a failing check cannot leave the narrow
		// allow list in place for other tests.
		load(home(proxyIni + "192.0.2.1, 127.0.0.1\n", null));
		assertFalse(taken);
		// An unchanged IndexerPort shows that the refused request wrote nothing.
		assertEquals(IndexerPort, IN2ProxyProperties.IndexerPort);
		assertTrue(setDorServer(ProxyPort, "127.0.0.1", 10000, 10200));
	}

	@Test
	public void otherFunctionsPassOnToTheSearcherOrIndexer() throws Exception {
		int searcher = freePort();
		int indexer = freePort();
		DorServerStandIn.main(new String[] { "" + searcher, "" + indexer });
		assertTrue(setDorServer(ProxyPort, "127.0.0.1", searcher, indexer));

		// A function named Search... is expected at the searcher, and AddDocument at the indexer.
		assertTrue(sendXml("<API><FUNCTION>SearchDocument</FUNCTION></API>")
				.contains("<FUNCTION>SearchDocument</FUNCTION><RETURN>true</RETURN><SERVER>DOR Server " + searcher));
		assertTrue(sendXml("<API><FUNCTION>AddDocument</FUNCTION></API>").contains("<SERVER>DOR Server " + indexer));
		// The 8-byte head receives the name's length and 300; the name follows it, then 300 zero
		// bytes. SIZE 300 in the reply proves all the data was forwarded.
		byte[] head = CloneProperties.MakeObjectIndexHeader(new byte[8], "AddDocument", 300);
		assertTrue(send(head, new byte[300]).contains(
				"<FUNCTION>AddDocument</FUNCTION><RETURN>true</RETURN><SERVER>DOR Server " + indexer + "</SERVER><SIZE>300<"));
	}

	@Test
	public void dorServerDownGivesFalse() throws Exception {
		// Two unused ports, so forwarding finds no server and the reply must be false.
		assertTrue(setDorServer(ProxyPort, "127.0.0.1", freePort(), freePort()));
		assertTrue(sendXml("<API><FUNCTION>SearchDocument</FUNCTION></API>").contains("<RETURN>false</RETURN>"));
		assertTrue(setDorServer(ProxyPort, "127.0.0.1", 10000, 10200));
	}

	@Test
	public void settingsComeFromProxyIniOrTheServerMap() throws Exception {
		String proxyIni = settings("SOCKETSERVER", 1111, 3);
		load(home(proxyIni, null));
		assertEquals(1111, IN2ProxyProperties.m_Cms_socketPort);
		assertEquals(3, IN2ProxyProperties.m_Cms_threadCount);

		// When the server map has a full PROXYSERVER entry, it wins over proxy.ini (2222/4 instead
		// of 1111/3).
		load(home(proxyIni, settings("PROXYSERVER", 2222, 4)));
		assertEquals(2222, IN2ProxyProperties.m_Cms_socketPort);
		assertEquals(4, IN2ProxyProperties.m_Cms_threadCount);

		// A PROXYSERVER entry with only PORT is not used; proxy.ini's 1111 stays.
		load(home(proxyIni, "PROXYSERVER.PORT=3333\n"));
		assertEquals(1111, IN2ProxyProperties.m_Cms_socketPort);

		try {
			// The proxy.ini here lacks the queue, timeout and thread keys, so loading must fail
			// with this message.
			load(home("SOCKETSERVER.PORT=1111\n", null));
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("SOCKETSERVER.THREAD.QUEUE error"));
		}
		try {
			// With no proxy.ini at all, load must throw FileNotFoundException.
			load(home(null, null));
			fail();
		} catch (FileNotFoundException e) {
		}
	}

	static boolean setDorServer(int port, String ip, int SearcherPort, int IndexerPort) {
		ChangeDorServer client = new ChangeDorServer();
		client.setServer("127.0.0.1", port);
		return client.setDorServer(ip, SearcherPort, IndexerPort);
	}

	private static String sendXml(String xml) throws IOException {
		return send(xml.getBytes(StandardCharsets.UTF_8), new byte[0]);
	}

	/**
	 * Opens a new connection for each request and returns the whole reply as text.
	 */
	private static String send(byte[] head, byte[] data) throws IOException {
		SimpleSocketClient client = new SimpleSocketClient("127.0.0.1", ProxyPort);
		client.sendCommand(head, data);
		return client.getResponse();
	}

	static int freePort() throws IOException {
		// Port 0 lets the system pick an unused loopback port. The socket is closed before the
		// number is returned, so the port can be bound again.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	/**
	 * For example, ("SOCKETSERVER", 1111, 3) yields PORT=1111, SOCKET.QUEUE=5, SOTIMEOUT=5000,
	 * THREAD=3, one per line.
	 */
	private static String settings(String name, int port, int threads) {
		return name + ".PORT=" + port + "\n" + name + ".SOCKET.QUEUE=5\n" + name + ".SOTIMEOUT=5000\n"
				+ name + ".THREAD=" + threads + "\n";
	}

	/**
	 * Each call makes a new temporary directory. A file is written only when its text is non-null,
	 * and the directory above conf is returned for use as IN2_HOME.
	 */
	private static String home(String proxyIni, String serverMap) throws IOException {
		File conf = new File(Files.createTempDirectory("in2home").toFile(), "conf");
		conf.mkdir();
		if (proxyIni != null)
			Files.writeString(new File(conf, "proxy.ini").toPath(), proxyIni);
		if (serverMap != null)
			Files.writeString(new File(conf, "in2servermap.ini").toPath(), serverMap);
		return conf.getParent();
	}

	private static void load(String home) throws Exception {
		IN2ProxyProperties.IN2_HOME = home;
		// The assertions read static fields, so this load is expected to overwrite them.
		new IN2ProxyProperties().load();
	}
}
