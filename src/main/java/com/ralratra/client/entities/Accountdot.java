/*
 * Pairs an order number with a map of reminders keyed by days until repayment, and lets one
 * instance take over another's map when both share the order number.
 */
package com.ralratra.client.entities;

import java.util.Map;
import java.util.Set;

public class Accountdot implements Comparable<Accountdot> {
	   private String finOrderNo;
	    //    键值对，key为离现在到还款日的距离，value为还款提示。
	    private Map<String,String> dayToReminderMap;

	    public String getFinOrderNo() {
	        return finOrderNo;
	    }

	    public void setFinOrderNo(String finOrderNo) {
	        this.finOrderNo = finOrderNo;
	    }

	    public Map<String, String> getDayToReminderMap() {
	        return dayToReminderMap;
	    }

	    public void setDayToReminderMap(Map<String, String> dayToReminderMap) {
	        this.dayToReminderMap = dayToReminderMap;
	    }

	    public Accountdot() {
	    }

	   

	    @Override
	    public String toString() {
	        return "Accountdot [finOrderNo=" + finOrderNo
	                + ", dayToReminderMap=" + this.dayToReminderMap + "]";
	    }

	    /**
	     * Returns 1 when both order numbers are equal and 0 otherwise, so it only tests for a
	     * match; it requires this finOrderNo to be non-null.
	     */
	    @Override
	    public int compareTo(Accountdot another) {
	        if (this.finOrderNo.equals(another.getFinOrderNo())) {
	            return 1;
	        }
	        return 0;
	    }

	    /**
	     * Replaces this map with another's, by reference, when the order numbers match and either
	     * this map is null, this map is empty, or both maps have the same first key.
	     */
	    public void insertObj(Accountdot another) {
	        if (this.finOrderNo.equals(another.getFinOrderNo())) {
	            if (this.getDayToReminderMap() != null) {
	                if (another.getDayToReminderMap() != null) {
	                    Set<String> keySet1 = this.getDayToReminderMap().keySet();
	                    Set<String> keySet2 = another.getDayToReminderMap().keySet();
	                    if (keySet1 == null || keySet1.size() <= 0) {
	                        this.setDayToReminderMap(another.getDayToReminderMap());
	                    } else {
	                        String[] arr1 = new String[1];
	                        arr1 = keySet1.toArray(arr1);
	                        if (keySet2 != null && keySet2.size() > 0) {
	                            String[] arr2 = new String[1];
	                            arr2 = keySet2.toArray(arr2);
	                            // First keys come from each map's iteration order and must parse
	                            // as integers; e.g. first keys "3" and "3" replace the map, while
	                            // "3" and "5" leave it.
	                            if (Integer.parseInt(arr2[0]) == Integer.parseInt(arr1[0])) {
	                                this.setDayToReminderMap(another.getDayToReminderMap());
	                            }
	                        }
	                    }
	                }
	            } else {
	                if (another.getDayToReminderMap() != null) {
	                    this.setDayToReminderMap(another.getDayToReminderMap());
	                }
	            }
	        }
	    }

}
