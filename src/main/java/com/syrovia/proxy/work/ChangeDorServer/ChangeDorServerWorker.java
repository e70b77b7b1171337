/*
 * Applies a server-change request by copying its IP and ports into the static IN2ProxyProperties
 * fields and then marking the response successful. newDataGenerator supplies the XML generator for
 * this request type and returns null for any other type.
 */
package com.syrovia.proxy.work.ChangeDorServer;

import com.syrovia.WorkDefine.DataGenerator;
import com.syrovia.WorkDefine.WorkAdapter;
import com.syrovia.WorkDefine.WorkDataSet;
import com.syrovia.proxy.util.IN2ProxyProperties;
import com.syrovia.util.LogUtil;

public class ChangeDorServerWorker extends WorkAdapter
{	
	//=====================================================================================
	public void Excute()
	{	
		// 1. data entry
		ChangeDorServerInputDataSet requestData = (ChangeDorServerInputDataSet)DataHandler.getInputData();
		WorkDataSet responseData = DataHandler.getOutputData();

		//Doremi 서버 정보 적용
		synchronized (IN2ProxyProperties.class)
		{
			// All three assignments sit under the class lock, so readers locking the same monitor
			// see a matching IP and port set and never a mix of old and new values.
			IN2ProxyProperties.SearcherIp = requestData.getServerIp();
			IN2ProxyProperties.SearcherPort = requestData.getSearcherPort();
			IN2ProxyProperties.IndexerPort = requestData.getIndexerPort();
			
			LogUtil.log(LogUtil.INFO, "Set Server OK " + IN2ProxyProperties.SearcherIp +":"+IN2ProxyProperties.SearcherPort+":"+IN2ProxyProperties.IndexerPort);
		}
		// Success is reported for any values, including the defaults "" and -1.
		responseData.setReturnFlag(true);
	}

	//=====================================================================================
	public DataGenerator newDataGenerator(int type)
	{	if(type == WorkAdapter.XML)
			return new ChangeDorServerGeneratorXml(new ChangeDorServerInputDataSet(), WorkDataSet.getDefalutWorkDataSet());
		else
			return null;
	}
}
