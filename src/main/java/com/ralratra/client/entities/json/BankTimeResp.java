/*
 * Response extending BaseResp carrying one BankTime in data, with one-line accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.BankTime;

public class BankTimeResp extends BaseResp
{
	private BankTime data;
	public void setData(BankTime data){this.data=data;}
	public BankTime getData(){return this.data;}
}
