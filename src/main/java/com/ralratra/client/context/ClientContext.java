package com.ralratra.client.context;

import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.core.SessionStore;

/**
 * 客户端上下文：提供与 AppFlowController 共用的会话数据存储
 */
public class ClientContext {

	private static ClientContext instance;

	private ClientContext() {
	}

	public static synchronized ClientContext getInstance() {
		if (instance == null) {
			instance = new ClientContext();
		}
		return instance;
	}

	public SessionStore getDataStore() {
		return AppFlowController.getInstance().getDataStore();
	}
}
