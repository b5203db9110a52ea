package com.ralratra.client.entities.json;

import com.ralratra.client.entities.ServiceInfo;

import java.util.ArrayList;

/**
 * 理财服务列表
 */
public class ServiceInfoResp extends BaseResp
{
    private ArrayList<ServiceInfo> data;

    public ArrayList<ServiceInfo> getData()
    {
        return data;
    }

    public void setData(ArrayList<ServiceInfo> data)
    {
        this.data = data;
    }
}
