// A small replacement of the maker's server library, written from its callers in this project.
package com.syrovia.WorkDefine.Socket;

public interface SocketAcceptable {
	void start() throws Exception;
}
