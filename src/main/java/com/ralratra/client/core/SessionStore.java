/*
 * Keeps app-wide session state: a Properties object set from outside and read by key, and a
 * synchronized Hashtable of named values that callers put, read, remove and clear.
 */
package com.ralratra.client.core;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * 全局的会话状态数据的存储空间
 * 
 */
public class SessionStore {

	// 属性映射
	private Properties properties;
	// 所有存储到会话实例的资源映射
	private Map<String, Object> values = new Hashtable<String, Object>();
	/**
	 * Needs setProperties to have run first, since properties starts out null.
	 */
	public String getProperty(String key){
		return this.properties.getProperty(key);
	}
	/**
	 * 设置属性映射
	 */
	public void setProperties(Properties properties) {
		this.properties = properties;
	}
	
	/**
	 * 获取所有存储的值
	 */
	public Map<String, Object> getValues() {
		return this.values;
	}
	
	public Object get(String key){
		return this.values.get(key);
	}
	
	public String getString(String key){
		return (String)this.values.get(key);
	}

	/**
	 * 存储会话实例的资源
	 */
	public void put(String key, Object value) {
		// Hashtable throws NullPointerException for a null key or a null value.
		values.put(key, value);
	}

	/**
	 * 删除一个会话实例的资源
	 */
	public void remove(String key) {
		values.remove(key);
	}
	
	/**
	 * 清空所有会话
	 */
	public void clear(){
		this.values.clear();
	}
}
