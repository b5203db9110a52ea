package com.ralratra.client.entities.json;


/**
 * 领取特权：data 为领取到的兑换码（URL 编码）
 */
public class GetMemberResp extends BaseResp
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
