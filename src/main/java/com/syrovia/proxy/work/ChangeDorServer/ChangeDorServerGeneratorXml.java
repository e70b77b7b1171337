/*
 * Turns a server-change request (an IP, a searcher port and an indexer port) into an XML API
 * message on the client side, and reads those fields back into the shared input data set on the
 * server side. client_build writes the whole document into the inherited xmlString buffer.
 * server_parse fills requestData through setDorServer. The replies in both directions go through
 * the inherited default-return build and parse.
 */
package com.syrovia.proxy.work.ChangeDorServer;

import com.syrovia.WorkDefine.WorkDataSet;
import com.syrovia.WorkDefine.XmlDataGenerator;

import java.io.StringReader;

import org.jdom.Element;

public class ChangeDorServerGeneratorXml extends XmlDataGenerator
{
	private ChangeDorServerInputDataSet	requestData	= null;

	//=====================================================================================
	public ChangeDorServerGeneratorXml(WorkDataSet inputData, WorkDataSet outputData)
	{	super(inputData, outputData);
		// The cast needs the input to be a ChangeDorServerInputDataSet, and any other WorkDataSet
		// fails here with a ClassCastException.
		requestData = (ChangeDorServerInputDataSet)inputData;
	}

	//=====================================================================================
	@Override
	public String client_build()
			throws Exception
	{
		// Clears the reused buffer so that a second build does not append a second document after
		// the first.
		xmlString.setLength(0);

		xmlString.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xmlString.append("<API>\n");
		xmlString.append("	<DESCRIPTION>[IN2] GeneralManager API</DESCRIPTION>\n");
		xmlString.append("	<VERSION>1.0</VERSION>\n");
		xmlString.append("	<FUNCTION>" + requestData.getFunctionName() + "</FUNCTION>\n");
		xmlString.append("	<SERVER_IP>");
		xmlString.append(requestData.getServerIp());
		xmlString.append("</SERVER_IP>\n");
		xmlString.append("	<SEARCHER_PORT>");
		// Ints are appended as decimal text, so an unset port shows up as -1.
		xmlString.append(requestData.getSearcherPort());
		xmlString.append("</SEARCHER_PORT>\n");
		xmlString.append("	<INDEXER_PORT>");
		xmlString.append(requestData.getIndexerPort());
		xmlString.append("</INDEXER_PORT>\n");
		xmlString.append("</API>\n");

		return xmlString.toString();
	}

	//=====================================================================================
	@Override
	public void client_parse(String xml)
			throws Exception
	{	parseDefaultReturn(xml);
	}

	//=====================================================================================
	@Override
	public String server_build()
			throws Exception
	{	return buildDefaultReturn();
	}

	//=====================================================================================
	@Override
	public void server_parse(String xml)
			throws Exception
	{
		Element root = builder.build(new StringReader(xml)).getRootElement();


		// getChildTextTrim returns null when the tag is absent, and it strips surrounding
		// whitespace.
		String ip = root.getChildTextTrim("SERVER_IP");
		String sport = root.getChildTextTrim("SEARCHER_PORT");
		String iport = root.getChildTextTrim("INDEXER_PORT");
		// For example, "<SEARCHER_PORT> 8080 </SEARCHER_PORT>" becomes 8080, while a missing or
		// non-numeric port makes parseInt throw NumberFormatException before any field is set.
		requestData.setDorServer(ip,Integer.parseInt(sport),Integer.parseInt(iport));
	}
}
