/*
 * Response extending BaseResp carrying one SMSData in data, set and read through plain accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.SMSData;

public class SMSVerifyResp extends BaseResp
{
    private SMSData data;

    public SMSData getData()
    {
        return data;
    }

    public void setData(SMSData data)
    {
        this.data = data;
    }
}
