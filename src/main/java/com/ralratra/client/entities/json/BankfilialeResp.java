/*
 * Response extending BaseResp whose payload is a list of Bankfiliale held in data, although its
 * accessors are named getList and setList.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Bankfiliale;

import java.util.List;

public class BankfilialeResp extends BaseResp
{
    private List<Bankfiliale> data;
    
    public List<Bankfiliale> getList()
    {
        return data;
    }
    
    public void setList(List<Bankfiliale> list)
    {
        this.data = list;
    }
}
