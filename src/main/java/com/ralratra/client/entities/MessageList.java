package com.ralratra.client.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageList implements Serializable {

	private List<Message> list;

	public MessageList(List<Message> list) {
		this.list = list;
	}

	public List<Message> getList() {
		return list;
	}
}
