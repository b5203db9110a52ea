package com.ralratra.client.entities.json;

import com.ralratra.client.entities.OrderList;

/**
 * 订单列表
 */
public class OrderListResp extends BaseResp
{
    private OrderList data;

    public OrderList getData()
    {
        return data;
    }

    public void setData(OrderList data)
    {
        this.data = data;
    }
}
