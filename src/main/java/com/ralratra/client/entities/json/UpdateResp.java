package com.ralratra.client.entities.json;

import com.ralratra.client.entities.UpdateData;

/**
 * 版本检查/更新返回
 */
public class UpdateResp extends BaseResp
{
    private UpdateData data;

    public UpdateData getData()
    {
        return data;
    }

    public void setData(UpdateData data)
    {
        this.data = data;
    }
}
