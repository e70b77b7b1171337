// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine.Socket;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** Sends one request on a connection of its own, shuts its output, and reads the answer to the end of the stream. */
public class SimpleSocketClient {
	private final String ServerIp;
	private final int ServerPort;
	private int ConnTimeOut = 30000;
	private int ReadTimeOut = 30000;
	private Socket socket;

	public SimpleSocketClient(String ServerIp, int ServerPort) {
		this.ServerIp = ServerIp;
		this.ServerPort = ServerPort;
	}

	public void setTimeOut(int ConnTimeOut, int ReadTimeOut) {
		this.ConnTimeOut = ConnTimeOut;
		this.ReadTimeOut = ReadTimeOut;
	}

	public void sendCommand(String command) throws IOException {
		sendCommand(command.getBytes(StandardCharsets.UTF_8), new byte[0]);
	}

	public void sendCommand(byte[] head, byte[] data) throws IOException {
		socket = new Socket();
		socket.connect(new InetSocketAddress(ServerIp, ServerPort), ConnTimeOut);
		socket.setSoTimeout(ReadTimeOut);
		OutputStream out = socket.getOutputStream();
		out.write(head);
		out.write(data);
		socket.shutdownOutput();
	}

	public String getResponse() throws IOException {
		try (Socket s = socket) {
			return new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
