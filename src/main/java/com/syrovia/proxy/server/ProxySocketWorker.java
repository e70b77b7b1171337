/*
 * Handles each proxied socket request. SetServer is run locally by the inherited adapter, but only
 * for clients whose IP is in the comma-separated allow setting. Every other function is relayed to
 * the backend and its response text is returned. The backend host and port are read from the
 * shared static settings under a lock on the properties class: the searcher port for search
 * functions, the indexer port otherwise.
 */
package com.syrovia.proxy.server;

import com.syrovia.WorkDefine.Socket.SimpleSocketClient;
import com.syrovia.WorkDefine.Socket.SimpleSocketWorker;
import com.syrovia.WorkDefine.WorkAdapterWrapper;
import com.syrovia.WorkDefine.WorkerFromNameFactory;
import com.syrovia.dor.clone.CloneProperties;
import com.syrovia.proxy.util.IN2ProxyProperties;

import java.util.Arrays;

public class ProxySocketWorker extends SimpleSocketWorker {

	public ProxySocketWorker(String ServerName, Integer MaxWaitTime,
			Class<? extends WorkAdapterWrapper> AdapterClass) throws Exception{
		super(ServerName, MaxWaitTime, AdapterClass);
	}

	protected String AdaptorCall(String message, String FunctionName ,byte[] RawData) throws Exception
	{
		String Result = null;
		if(FunctionName.equals("SetServer"))
		{
			if(!Arrays.asList(IN2ProxyProperties.SetServerAllowIp.split("\\s*,\\s*")).contains(ClientIp))
				throw new Exception("SetServer is not allowed from " + ClientIp);
			Result =super.AdaptorCall(message, FunctionName , RawData);
		}
		else
		{
			Result = GetServerData(message ,FunctionName , RawData);
		}
		return Result;
	}
	
	private String GetServerData  (String InputXml ,String FunctionName , byte[] RawData)throws Exception
	{
		SimpleSocketClient ByPasser;
		synchronized (IN2ProxyProperties.class)
		{
			int Port =IN2ProxyProperties.IndexerPort; 
			if(WorkerFromNameFactory.isSearchFunction(FunctionName))
				Port=IN2ProxyProperties.SearcherPort;
			ByPasser = new SimpleSocketClient(IN2ProxyProperties.SearcherIp, Port);
		}
		ByPasser.setTimeOut(IN2ProxyProperties.SearcherConnTimeOut, IN2ProxyProperties.SearcherReadTimeOut);

		// Binary payloads are sent after a header built into an 8-byte buffer from the function
		// name and payload length; otherwise the XML text is sent as is.
		if(RawData!=null)
		{
			byte[] head = CloneProperties.MakeObjectIndexHeader(new byte[8], FunctionName, RawData.length);
			ByPasser.sendCommand(head, RawData);
		}
		else
			ByPasser.sendCommand(InputXml);
		
		return ByPasser.getResponse();
	}	
}
