/*
 * Holds the target server IP and its two ports for a server-change request, and names the request
 * "SetServer" as the function written into the XML.
 */
package com.syrovia.proxy.work.ChangeDorServer;

import com.syrovia.WorkDefine.WorkDataSet;

public class ChangeDorServerInputDataSet extends WorkDataSet
{
	private static final long serialVersionUID = -2014820505914209219L;

	public ChangeDorServerInputDataSet()
	{	FunctionName = "SetServer";
	}

	private String ServerIp = "";
	/**
	 * A value of -1 marks a port as not yet set, and close restores this value along with the
	 * empty IP.
	 */
	private int SearcherPort = -1;
	private int IndexerPort = -1;

	public String getServerIp()
	{	return ServerIp;
	}

	public int getSearcherPort()
	{	return SearcherPort;
	}

	public int getIndexerPort()
	{	return IndexerPort;
	}

	public void close()
	{
		ServerIp = "";
		SearcherPort = -1;
		IndexerPort = -1;
	}

	public void setDorServer(String ip,int SearcherPort,int IndexerPort)
	{	ServerIp = ip;
		this.SearcherPort = SearcherPort;
		this.IndexerPort = IndexerPort;
	}
}
