/*
 * Plugs the proxy's singleton name factory into the XML adapter wrapper, so SetServer resolves to
 * the proxy's own worker.
 */
package com.syrovia.proxy.server;

import com.syrovia.WorkDefine.WorkerFromNameFactory;
import com.syrovia.WorkDefine.XmlWorkAdapterWrapper;

public class XmlWorkAdapterWrapperForProxy extends XmlWorkAdapterWrapper {

	@Override
	public WorkerFromNameFactory getWokerFromNameFactory() {
		return ProxyWorkerFromNameFactory.getinstance();
	}

}
