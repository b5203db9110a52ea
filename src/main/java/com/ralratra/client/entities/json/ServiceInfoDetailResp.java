/*
 * Response extending BaseResp whose payload is a single ServiceInfo held in data, with plain
 * accessors.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.ServiceInfo;

public class ServiceInfoDetailResp extends BaseResp
{
    private ServiceInfo data;

    public ServiceInfo getData()
    {
        return data;
    }

    public void setData(ServiceInfo data)
    {
        this.data = data;
    }
}
