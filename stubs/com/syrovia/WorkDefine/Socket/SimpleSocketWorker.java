// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine.Socket;

import com.syrovia.WorkDefine.WorkAdapterWrapper;
import com.syrovia.WorkDefine.XmlDataGenerator;
import com.syrovia.util.LogUtil;

import java.io.IOException;
import java.io.StringReader;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.jdom.input.SAXBuilder;

/**
 * Reads one request to the end of the stream and answers what AdaptorCall returns. A request that starts
 * with '<' is XML, its function the root's FUNCTION; any other is an object request: the name's and the
 * data's byte lengths as two big-endian ints, then the name, then the data.
 */
public class SimpleSocketWorker {
	protected String ServerName;
	protected int MaxWaitTime;
	protected Class<? extends WorkAdapterWrapper> AdapterClass;
	/** The address of the client whose request is being served. */
	protected String ClientIp;

	public SimpleSocketWorker(String ServerName, Integer MaxWaitTime,
			Class<? extends WorkAdapterWrapper> AdapterClass) throws Exception {
		this.ServerName = ServerName;
		this.MaxWaitTime = MaxWaitTime;
		this.AdapterClass = AdapterClass;
	}

	void serve(Socket socket) throws IOException {
		try (socket) {
			String FunctionName = null;
			String Result;
			try {
				ClientIp = socket.getInetAddress().getHostAddress();
				socket.setSoTimeout(MaxWaitTime);
				byte[] request = socket.getInputStream().readAllBytes();
				String message = null;
				byte[] RawData = null;
				if (request.length > 0 && request[0] == '<') {
					message = new String(request, StandardCharsets.UTF_8);
					FunctionName = new SAXBuilder().build(new StringReader(message)).getRootElement()
							.getChildTextTrim("FUNCTION");
				} else {
					ByteBuffer in = ByteBuffer.wrap(request);
					byte[] name = new byte[in.getInt()];
					RawData = new byte[in.getInt()];
					in.get(name).get(RawData);
					FunctionName = new String(name, StandardCharsets.UTF_8);
				}
				LogUtil.log(LogUtil.DEBUG, ServerName + " " + FunctionName);
				Result = AdaptorCall(message, FunctionName, RawData);
			} catch (Exception e) {
				LogUtil.log(LogUtil.ERROR, ServerName + " " + FunctionName + ": " + LogUtil.getTrace(e));
				Result = XmlDataGenerator.defaultReturn(FunctionName, false);
			}
			socket.getOutputStream().write(Result.getBytes(StandardCharsets.UTF_8));
		}
	}

	protected String AdaptorCall(String message, String FunctionName, byte[] RawData) throws Exception {
		return AdapterClass.getConstructor().newInstance().Excute(message, FunctionName);
	}
}
