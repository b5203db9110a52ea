package com.ralratra.client.entities;

import java.io.Serializable;
import java.util.Set;

/**
 * 用户已点开过的首页消息
 */
public class SetMessage implements Serializable {

	private Set<Message> msgs;

	public Set<Message> getMsgs() {
		return msgs;
	}

	public void setMsgs(Set<Message> msgs) {
		this.msgs = msgs;
	}
}
