package com.ralratra.client.entities.json;


/**
 * 余额查询：data 为账户余额
 */
public class BalanceResp extends BaseResp
{
    private String data;

    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }
}
