/*
 * Holds a list of Accountdot entries and merges another instance's day-to-reminder maps into it.
 * insertObj pairs each local entry with the first incoming entry whose compareTo returns 1, then
 * decides whether the local entry takes the incoming map. No entries are added or removed.
 */
package com.ralratra.client.entities.json;

import com.ralratra.client.entities.Accountdot;

import java.util.List;
import java.util.Set;

public class AccountListJson
{
    private List<Accountdot> p2pserviceList;
    
    public AccountListJson()
    {
    }
    
    public AccountListJson(List<Accountdot> p2pserviceList)
    {
        this.p2pserviceList = p2pserviceList;
    }

    public List<Accountdot> getP2pserviceList()
    {
        return p2pserviceList;
    }

    public void setP2pserviceList(List<Accountdot> p2pserviceList)
    {
        this.p2pserviceList = p2pserviceList;
    }
    
    /**
     * Both lists must be non-null, since the loops dereference them, and only this instance's
     * entries change.
     */
    public void insertObj(AccountListJson json)
    {
        for(Accountdot acc1 : p2pserviceList)
            for(Accountdot acc2 : json.getP2pserviceList())
                if(1==acc1.compareTo(acc2))
                {
                    if(null != acc1.getDayToReminderMap())
                    {
                        if(null != acc2.getDayToReminderMap())
                        {
                            Set<String> setData1 = acc1.getDayToReminderMap().keySet();
                            Set<String> setData2 = acc2.getDayToReminderMap().keySet();
                            
                            // An empty local key set is replaced outright by the incoming map,
                            // while a non-empty one is kept when the incoming key set is empty.
                            if(null != setData1 && setData1.size() > 0)
                            {
                                String[] item1 = new String[1];
                                
                                item1 = setData1.toArray(item1);
                                
                                if(null != setData2 && setData2.size() > 0)
                                {
                                    String[] item2 = new String[1];
                                    
                                    item2 = setData2.toArray(item2);
                                    
                                    // Parses the first key of each set, in iteration order, as an
                                    // int, and ties go to the incoming map: local "5" against
                                    // incoming "3" or "5" takes the incoming map, but against "7"
                                    // keeps its own. A non-numeric key makes parseInt throw
                                    // NumberFormatException out of insertObj.
                                    if(Integer.parseInt(item2[0]) <= Integer.parseInt(item1[0]))
                                    {
                                        acc1.setDayToReminderMap(acc2.getDayToReminderMap());
                                    }
                                }
                            }
                            else
                            {
                                acc1.setDayToReminderMap(acc2.getDayToReminderMap());
                            }
                        }
                    }
                    else
                    {
                        if(null != acc2.getDayToReminderMap())
                        {
                            acc1.setDayToReminderMap(acc2.getDayToReminderMap());
                        }
                    }
                    // Stops scanning the incoming list after the first match, so each local entry
                    // merges at most once.
                    break;
                }
    }
}
